package com.klg.jclass.cell.editors;

/**
 * Edits a Float cell value as text; text that is not a Float is refused.
 */
public class JCFloatCellEditor extends JCStringCellEditor {

    protected Object parse(String s) {
        return Float.valueOf(s.trim());
    }
}
