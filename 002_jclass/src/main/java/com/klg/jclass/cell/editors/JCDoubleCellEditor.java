package com.klg.jclass.cell.editors;

/**
 * Edits a Double cell value as text; text that is not a Double is refused.
 */
public class JCDoubleCellEditor extends JCStringCellEditor {

    protected Object parse(String s) {
        return Double.valueOf(s.trim());
    }
}
