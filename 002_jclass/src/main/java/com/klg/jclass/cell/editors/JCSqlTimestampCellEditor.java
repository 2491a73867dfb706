package com.klg.jclass.cell.editors;

import java.sql.Timestamp;
import java.util.Date;

/**
 * Edits a java.sql.Timestamp as text in a date or date and time format of the locale.
 */
public class JCSqlTimestampCellEditor extends JCDateCellEditor {

    protected Object toValue(Date d) {
        return new Timestamp(d.getTime());
    }
}
