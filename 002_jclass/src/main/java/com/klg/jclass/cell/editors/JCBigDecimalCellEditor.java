package com.klg.jclass.cell.editors;

import java.math.BigDecimal;

/**
 * Edits a BigDecimal cell value as text; text that is not a BigDecimal is refused.
 */
public class JCBigDecimalCellEditor extends JCStringCellEditor {

    protected Object parse(String s) {
        return new BigDecimal(s.trim());
    }
}
