package com.klg.jclass.cell.editors;

/**
 * Edits a Long cell value as text; text that is not a Long is refused.
 */
public class JCLongCellEditor extends JCStringCellEditor {

    protected Object parse(String s) {
        return Long.valueOf(s.trim());
    }
}
