package com.klg.jclass.chart.customizer;

/**
 * Property editor for double values. setValue takes a Double, or a String such as "" to show
 * text that is not a number.
 */
public class JDoubleEditor extends JFieldEditor {

    public JDoubleEditor(int columns) {
        super("", columns);
    }

    /**
     * Returns the field's number as a Double, or null when the text is not a number.
     */
    public Object getValue() {
        try {
            return Double.valueOf(textField.getText().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
