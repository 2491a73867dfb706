package com.klg.jclass.chart.customizer;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;

/**
 * Property editor for text: one text field. Enter sends the field's value to the listeners;
 * setValue only shows a value and sends nothing.
 */
public class JFieldEditor extends JPropertyPage implements ActionListener {

    public JTextField textField = null;

    public JFieldEditor() {
        this("", 10);
    }

    public JFieldEditor(String text, int columns) {
        super.init();
        setLayout(new GridLayout(1, 1));
        textField = new JTextField(text, columns);
        textField.addActionListener(this);
        add(textField);
    }

    /**
     * Sends the value with a null old value, so every Enter reaches the listeners. A value that
     * cannot be read from the text is not sent.
     */
    public void actionPerformed(ActionEvent evt) {
        Object value = getValue();
        if (value == null || changeSupport == null) {
            return;
        }
        changeSupport.firePropertyChange("", null, value);
    }

    public Object getValue() {
        return textField.getText();
    }

    public void setBackground(Color c) {
        super.setBackground(c);
        if (textField != null) {
            textField.setBackground(c);
        }
    }

    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        textField.setEnabled(enabled);
    }

    /**
     * Shows the value's text; null clears the field.
     */
    public void setValue(Object value) {
        textField.setText(value == null ? "" : value.toString());
    }
}
