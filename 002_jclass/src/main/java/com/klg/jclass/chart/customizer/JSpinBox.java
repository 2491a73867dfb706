/*
 * Integer or string-list spinner made of a text field beside a vertical scroll bar, both kept in
 * step with intValue. In the numeric form the value lies between minimum and maximum; in the
 * string form it is an index into textValues, and the field shows the string at that index. Typed
 * text goes through setTextValue and programmatic values through setIntValue, and both end in
 * applyValue, which limits what is shown to the bounds. The spin box does not listen to its own
 * scroll bar, so an arrow click changes only the bar until a listener added through getScrollBar
 * passes the new value to setIntValue.
 */
package com.klg.jclass.chart.customizer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;

public class JSpinBox extends JPanel {
    private JTextField textField = null;
    private JScrollBar scrollBar = null;

    private int minimum = 0;
    private int maximum = Integer.MAX_VALUE;
    private int intValue = 0;

    private String[] textValues = null;
    /**
     * True only after the string-list constructor; it decides whether the field shows a number or
     * textValues[intValue].
     */
    private boolean textBased = false;

    public JSpinBox() {
        this(0);
    }

    public JSpinBox(int i) {
        setLayout(new FlowLayout(FlowLayout.LEFT, 2, 2));
        setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        intValue=i;
        textField = new JTextField("", 5);
        textField.setText(String.valueOf(i));
        add(textField);
        // The bar has extent one and a maximum of Integer.MAX_VALUE; the negative unit increment
        // reverses the arrows, so the upper arrow raises the value.
        scrollBar = new JScrollBar(JScrollBar.VERTICAL, i, 1, minimum, maximum);
        scrollBar.setPreferredSize(new Dimension(20, 25));
        scrollBar.setUnitIncrement(-1);
        add(scrollBar);
    }

    public JSpinBox(String[] sl) {
        textValues = sl;
        setLayout(new FlowLayout(FlowLayout.LEFT, 2, 2));
        setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        intValue=0;
        textField = new JTextField("", 10);
        textField.setText(textValues[intValue]);
        add(textField);
        // The bar runs from 0 to sl.length with extent one, so its highest value is sl.length - 1,
        // the last index; with three strings the bar's value runs from 0 to 2.
        scrollBar = new JScrollBar(JScrollBar.VERTICAL, 0, 1, 0, sl.length);
        minimum = 0;
        maximum = sl.length - 1;
        scrollBar.setPreferredSize(new Dimension(20, 25));
        scrollBar.setUnitIncrement(-1);
        add(scrollBar);
        textBased = true;
    }

    public int getIntValue() {
        return(intValue);
    }

    public int getMaximum() {
        return(maximum);
    }

    public int getMinimum() {
        return(minimum);
    }

    public JScrollBar getScrollBar() {
        return(scrollBar);
    }

    private int findIndex(String name) {
        int retval = -1;
        // Exact, case-sensitive match; returns the first matching index, or -1 if none matches.
        for (int i = 0; i < textValues.length; i++) {
            int val = name.compareTo(textValues[i]);
            if (val == 0) {
                retval = i;
                break;
            }
        }
        return(retval);
    }

    public JTextField getTextField() {
        return(textField);
    }

    public String getTextValue() {
        return(textField.getText());
    }

    /**
     * Colours only the text field. The null check covers calls made while the JPanel superclass is
     * still being constructed, before textField is assigned.
     */
    public void setBackground(Color c) {
        if (textField != null) {
        textField.setBackground(c);
        }
    }

    public void setIntValue(int i) {
        applyValue(i);
    }

    public void setMaximum(int l) {
        maximum = l;
        // The bar's extent of one keeps its value below its maximum, so the bar reaches one past l.
        scrollBar.setMaximum(l == Integer.MAX_VALUE ? l : l + 1);
        // A current value above the new bound is pulled down to it, and the bar and text are
        // refreshed; setMinimum does the same for the lower bound.
        if (maximum < intValue) {
            intValue = maximum;
            setIntValue(intValue);
        }
    }

    public void setMinimum(int l) {
        minimum = l;
        scrollBar.setMinimum(l);
        if (intValue < minimum) {
            intValue = minimum;
            setIntValue(intValue);
        }
    }

    /**
     * A number that fails to parse, or a string not in the list, restores the field and bar from
     * the current intValue; a parsed number outside the bounds goes to applyValue.
     */
    public void setTextValue(String name) {
        int i = -1;

        try {
            if (textBased) {
                i = findIndex(name);
            } else {
                i = new Integer(name).intValue();
            }

            if (textBased && i == -1) {
                throw(new NumberFormatException());
            } else {
                applyValue(i);
            }
        } catch (NumberFormatException nfe) {
            if (!textBased) {
                textField.setText(String.valueOf(intValue));
            } else {
                textField.setText(textValues[intValue]);
            }
            scrollBar.setValue(intValue);
        }
    }

    // Private Methods ...

    /**
     *  Determine if input value is OK. If OK then set internal state
     *  and update text fields. If not OK then show the minimum or
     *  maximum instead.
     */
    private void applyValue(int i) {
        // Out-of-range input moves the bar and text to the nearer bound, and this method leaves
        // intValue as it was: with bounds -6 to 6 and value 4, applying 9 shows 6 while
        // getIntValue still returns 4.
        if (i >= minimum && i <= maximum) {
            intValue = i;
            scrollBar.setValue(intValue);
            if (!textBased) {
                textField.setText(String.valueOf(intValue));
            } else {
                textField.setText(textValues[intValue]);
            }
        } else if (i < minimum) {
            scrollBar.setValue(minimum);
            if (!textBased) {
                textField.setText(String.valueOf(minimum));
            } else {
                textField.setText(textValues[minimum]);
            }
        } else {
            scrollBar.setValue(maximum);
            if (!textBased) {
                textField.setText(String.valueOf(maximum));
            } else {
                textField.setText(textValues[maximum]);
            }
        }
    }
}
