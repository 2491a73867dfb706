package com.klg.jclass.cell.editors;

/**
 * Edits a Byte cell value as text; text that is not a Byte is refused.
 */
public class JCByteCellEditor extends JCStringCellEditor {

    protected Object parse(String s) {
        return Byte.valueOf(s.trim());
    }
}
