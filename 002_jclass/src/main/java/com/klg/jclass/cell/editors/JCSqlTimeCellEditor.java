package com.klg.jclass.cell.editors;

import java.sql.Time;
import java.text.DateFormat;
import java.util.Date;

/**
 * Edits a java.sql.Time as text in a time format of the locale.
 */
public class JCSqlTimeCellEditor extends JCDateCellEditor {

    public JCSqlTimeCellEditor() {
        super(new DateFormat[] {
            DateFormat.getTimeInstance(DateFormat.MEDIUM),
            DateFormat.getTimeInstance(DateFormat.SHORT)});
    }

    protected Object toValue(Date d) {
        return new Time(d.getTime());
    }
}
