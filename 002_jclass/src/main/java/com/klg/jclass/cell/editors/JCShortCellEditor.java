package com.klg.jclass.cell.editors;

/**
 * Edits a Short cell value as text; text that is not a Short is refused.
 */
public class JCShortCellEditor extends JCStringCellEditor {

    protected Object parse(String s) {
        return Short.valueOf(s.trim());
    }
}
