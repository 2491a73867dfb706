package com.klg.jclass.util.swing.beans;

import java.beans.PropertyEditorSupport;

/**
 * Property editor for a Number property, edited as text and read back as a Double. Empty text
 * stands for no number.
 */
public class DoubleEditor extends PropertyEditorSupport {

    public String getAsText() {
        Object value = getValue();
        return value == null ? "" : value.toString();
    }

    /**
     * @throws IllegalArgumentException if text is not a number.
     */
    public void setAsText(String text) throws IllegalArgumentException {
        if (text == null || text.trim().length() == 0) {
            setValue(null);
            return;
        }
        try {
            setValue(Double.valueOf(text.trim()));
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("invalid number: " + text);
        }
    }

    public String getJavaInitializationString() {
        Object value = getValue();
        if (value == null) {
            return "null";
        }
        return "new Double(" + ((Number) value).doubleValue() + ")";
    }
}
