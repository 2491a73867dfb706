package com.klg.jclass.chart.customizer;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.JCheckBox;

/**
 * Property editor for boolean values: a check box. Every change of its state, by the user or by
 * setValue, is sent to the listening pages as a Boolean; setting the state it already has sends
 * nothing.
 */
public class JBooleanEditor extends JCheckBox implements ItemListener {

    /**
     * Holds the pages listening for the value. Other listeners, such as the look and feel's own,
     * stay on the button and hear its bound properties.
     */
    private PropertyChangeSupport valueSupport = null;

    public JBooleanEditor(String label) {
        super(label);
        addItemListener(this);
    }

    public void addPropertyChangeListener(PropertyChangeListener l) {
        if (!(l instanceof JPropertyPage)) {
            super.addPropertyChangeListener(l);
            return;
        }
        if (valueSupport == null) {
            valueSupport = new PropertyChangeSupport(this);
        }
        valueSupport.addPropertyChangeListener(l);
    }

    public Object getValue() {
        return Boolean.valueOf(isSelected());
    }

    public void itemStateChanged(ItemEvent e) {
        if (valueSupport != null) {
            valueSupport.firePropertyChange("", null, getValue());
        }
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        if (!(l instanceof JPropertyPage)) {
            super.removePropertyChangeListener(l);
        } else if (valueSupport != null) {
            valueSupport.removePropertyChangeListener(l);
        }
    }

    /**
     * Only a Boolean is taken; other values are ignored.
     */
    public void setValue(Object value) {
        if (value instanceof Boolean) {
            setSelected(((Boolean)value).booleanValue());
        }
    }
}
