package com.klg.jclass.chart.customizer;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

/**
 * Property editor for a choice: a combo box of names. Each entry has a code, which is the value;
 * entries given by setItems have their index as code and carry an item, read with getItem. A
 * choice by the user sends the code to the listeners as an Integer; setValue and setItems send
 * nothing.
 */
public class JEnumEditor extends JPropertyPage implements ActionListener {

    protected JComboBox comboBox = null;
    private int[] codes = new int[0];
    private Object[] items = null;
    private boolean adjusting = false;

    public JEnumEditor() {
        this(new String[0], new int[0]);
    }

    public JEnumEditor(String[] names, int[] codes) {
        super.init();
        setLayout(new GridLayout(1, 1));
        comboBox = new JComboBox();
        comboBox.addActionListener(this);
        add(comboBox);
        setChoices(names, codes, null);
    }

    public void actionPerformed(ActionEvent evt) {
        if (adjusting || changeSupport == null || getValue() == null) {
            return;
        }
        changeSupport.firePropertyChange("", null, getValue());
    }

    /**
     * Returns the item at index, or null when there is none.
     */
    public Object getItem(int index) {
        if (items == null || index < 0 || index >= items.length) {
            return null;
        }
        return items[index];
    }

    /**
     * Returns the code of the chosen entry, or null when none is chosen.
     */
    public Object getValue() {
        int index = comboBox.getSelectedIndex();
        return (index < 0) ? null : Integer.valueOf(codes[index]);
    }

    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        comboBox.setEnabled(enabled);
    }

    public void setItems(String[] names, Object[] items) {
        int[] indexes = new int[names.length];
        for (int i = 0; i < indexes.length; i++) {
            indexes[i] = i;
        }
        setChoices(names, indexes, items);
    }

    /**
     * Chooses the entry with the given code (Integer), name (String) or item (any other object).
     * A value that matches no entry, such as "", leaves no entry chosen.
     */
    public void setValue(Object value) {
        int index = -1;
        for (int i = 0; i < codes.length && index < 0; i++) {
            if (value instanceof Integer) {
                if (codes[i] == ((Integer)value).intValue()) index = i;
            } else if (value instanceof String) {
                if (value.equals(String.valueOf(comboBox.getItemAt(i)))) index = i;
            } else if (value != null && getItem(i) == value) {
                index = i;
            }
        }
        adjusting = true;
        comboBox.setSelectedIndex(index);
        adjusting = false;
    }

    private void setChoices(String[] names, int[] codes, Object[] items) {
        adjusting = true;
        this.codes = codes;
        this.items = items;
        comboBox.removeAllItems();
        for (int i = 0; i < names.length; i++) {
            comboBox.addItem(new Choice(names[i]));
        }
        comboBox.setSelectedIndex(-1);
        adjusting = false;
    }

    /**
     * A name in the list. Entries compare by identity, so equal names stay apart.
     */
    private static class Choice {
        private String name;

        Choice(String name) {
            this.name = name;
        }

        public String toString() {
            return name;
        }
    }
}
