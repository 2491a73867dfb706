/*
 * Text-field editor for the number spin box that turns numbers into text and back through the
 * owning box's formatValue and parseValue, so the owner's operation mode and number format decide
 * what is shown and read.
 */
package com.klg.jclass.util.swing;

import java.awt.Component;

import javax.swing.JTextField;

class JCSpinNumberBox$NumberEditor
        extends JTextField
        implements JCSpinBoxEditor {

    private final JCSpinNumberBox owner;

    JCSpinNumberBox$NumberEditor(JCSpinNumberBox owner) {
        this.owner = owner;
    }

    @Override
    public Component getEditorComponent() {
        return this;
    }

    @Override
    public Object getItem() {
        // Text that does not parse yields a null item.
        return owner.parseValue(getText());
    }

    @Override
    public void setItem(Object o) {
        // Null clears the field; any other item must be a Number, or the cast throws
        // ClassCastException.
        if (o == null) {
            setText("");
            return;
        }
        setText(owner.formatValue((Number)o));
    }
}
