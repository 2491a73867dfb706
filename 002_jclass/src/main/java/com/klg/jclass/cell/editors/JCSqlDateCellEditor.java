package com.klg.jclass.cell.editors;

import java.text.DateFormat;
import java.util.Date;

/**
 * Edits a java.sql.Date as text in a date format of the locale.
 */
public class JCSqlDateCellEditor extends JCDateCellEditor {

    public JCSqlDateCellEditor() {
        super(new DateFormat[] {
            DateFormat.getDateInstance(DateFormat.MEDIUM),
            DateFormat.getDateInstance(DateFormat.SHORT)});
    }

    protected Object toValue(Date d) {
        return new java.sql.Date(d.getTime());
    }
}
