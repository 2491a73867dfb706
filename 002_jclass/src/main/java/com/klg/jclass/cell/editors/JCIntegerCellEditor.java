package com.klg.jclass.cell.editors;

/**
 * Edits an Integer cell value as text; text that is not an Integer is refused.
 */
public class JCIntegerCellEditor extends JCStringCellEditor {

    protected Object parse(String s) {
        return Integer.valueOf(s.trim());
    }
}
