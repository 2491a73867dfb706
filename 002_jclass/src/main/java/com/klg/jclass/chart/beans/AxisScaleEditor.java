/*
 * Edits per-axis scale settings (minimum, maximum, two interval values and a count) through a
 * radio selector inherited from RadioEditor plus five text fields. The selected radio index
 * chooses which slot of the parallel arrays in AxisScaleWrapper is shown. onIndexSelected copies
 * that slot into the fields, and edits flow back through checkProperties when a field fires Enter
 * or loses focus. setValue and setAsText install a wrapper, while getValue, getAsText and
 * getJavaInitializationString read it back. createExtraPanel must run before any refresh with a
 * non-negative index, because that is where the fields are created.
 */
package com.klg.jclass.chart.beans;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * An editor for axis scale properties.
 */
public class AxisScaleEditor extends RadioEditor 
    implements ActionListener, FocusListener {

    /**
     * Created in createExtraPanel; until then these are null, and onIndexSelected would fail on
     * them for any index of zero or more.
     */
    protected JTextField minField;
    protected JTextField maxField;
    protected JTextField majorIntervalField;
    protected JTextField minorIntervalField;
    protected JTextField tickCountField;

    //hold the axisScale
    AxisScaleWrapper axisScale = null;

    public AxisScaleEditor() {
        super(MultiChart.AXIS_CHOICES, MultiChart.AXIS_CHOICE_NAMES);
    }

    /**
     * Pressing Enter in any of the five fields commits that field's text for the selected axis.
     */
    public void actionPerformed(ActionEvent e) {
        Object object = e.getSource();
        if (object instanceof JTextField)
            checkProperties(object);
    }

    /**
     * The source is matched by identity, so at most one branch runs and only one array slot, the
     * one at selectedIndex, is written. Any exception is swallowed, including a
     * NullPointerException when no wrapper is set yet. onIndexSelected then runs in every case and
     * reloads all five fields from the wrapper, so text that did not end up stored is replaced by
     * the stored value.
     */
    public void checkProperties(Object object) {
        try{
            if (object == minField)
    	        setDoubleIsDefProperty(minField.getText(), axisScale.minValues, axisScale.minIsDefault
                                    ,selectedIndex);
    	    if (object == maxField)
    	        setDoubleIsDefProperty(maxField.getText(), axisScale.maxValues, axisScale.maxIsDefault,
                                    selectedIndex);
    	    if (object == majorIntervalField)
    	        setDoubleIsDefProperty(majorIntervalField.getText(), axisScale.numSpacings,
                            axisScale.numSpacingIsDefault, selectedIndex);
    	    if (object == minorIntervalField)
    	        setDoubleIsDefProperty(minorIntervalField.getText(), axisScale.tickSpacings,
                            axisScale.tickSpacingIsDefault, selectedIndex);
    	    // The count field writes the precisions arrays through the integer setter, unlike the
    	    // four double-valued fields above.
    	    if (object == tickCountField)
                setIntIsDefProperty(tickCountField.getText(), axisScale.precisions, 
                            axisScale.precisionIsDefault, selectedIndex);	    
    	
    	} catch (Exception e) {
    	}
    	onIndexSelected(selectedIndex);
    }

    public void focusGained(FocusEvent e) {
    }

    /**
     * Leaving a field commits it just as Enter does, so tabbing away without pressing Enter still
     * saves the edit.
     */
    public void focusLost(FocusEvent e) {
        Object object = e.getSource();
        if (object instanceof JTextField)
            checkProperties(object);

    }

    public String getAsText() {
        // Returns null while no wrapper has been installed.
        return axisScale == null?null:axisScale.toString();
    }

    public String getJavaInitializationString() {
        // Embeds the wrapper's own string form, the same text getAsText returns, as the
        // constructor argument.
        return new StringBuffer("new com.klg.jclass.chart.beans.AxisScaleWrapper(").append(
                            axisScale).append(")").toString();
    }

    public Dimension getPreferredSize() {
        // Width is raised to at least 400 and height grows by 250 to fit the scale panel; for
        // example, a base of 300 by 100 becomes 400 by 350.
        Dimension size = super.getPreferredSize();
        size.width = Math.max(size.width, 400);
        size.height += 250;
        return size;
    }

    public Object getValue() {
        return axisScale;
    }

    protected JPanel createExtraPanel() {
        JPanel scalePanel = new JPanel();
        scalePanel.setBorder(BorderFactory.createTitledBorder(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key235")));
        // Two columns: minimum and maximum on the left, interval settings on the right.
        scalePanel.setLayout(new GridLayout(1, 2));

        JPanel minMaxPanel = new JPanel();
        minMaxPanel.setBorder(BorderFactory.createTitledBorder(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key236")));
        minMaxPanel.setLayout(new GridBagLayout());
        GridBagConstraints gb = new GridBagConstraints();
        gb.gridwidth = 1;
        // RELATIVE places each added component just right of the previous one in the current row,
        // so each label and field pair shares a row until gridy is incremented.
        gb.gridx = GridBagConstraints.RELATIVE;
        gb.gridy = 0;
        gb.anchor = GridBagConstraints.WEST;
        gb.insets = new Insets(4, 4, 4, 4);

        JPanel intervalPanel = new JPanel();
        intervalPanel.setBorder(BorderFactory.createTitledBorder(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key237")));
        intervalPanel.setLayout(new GridBagLayout());
        GridBagConstraints gb2 = new GridBagConstraints();
        gb2.gridwidth = 1;
        gb2.gridx = GridBagConstraints.RELATIVE;
        gb2.gridy = 1;
        gb2.anchor = GridBagConstraints.WEST;
        gb2.insets = new Insets(4, 4, 4, 4);      

        JLabel minlabel = new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key238"));
        JLabel maxlabel = new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key239"));
        JLabel majorlabel = new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key240"));
        JLabel minorlabel = new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key241"));
        JLabel ticklabel = new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key242"));

        minField = new JTextField(5);
        maxField = new JTextField(5);
        majorIntervalField = new JTextField(5);
        minorIntervalField = new JTextField(5);
        tickCountField = new JTextField(5);

        minMaxPanel.add(minlabel, gb);
        minMaxPanel.add(minField, gb);
        gb.gridy++;
        minMaxPanel.add(maxlabel, gb);
        minMaxPanel.add(maxField, gb);

        intervalPanel.add(majorlabel, gb2);
        intervalPanel.add(majorIntervalField, gb2);
        gb2.gridy++;
        intervalPanel.add(minorlabel, gb2);
        intervalPanel.add(minorIntervalField, gb2);
        gb2.gridy++;
        intervalPanel.add(ticklabel, gb2);
        intervalPanel.add(tickCountField, gb2);

        scalePanel.add(minMaxPanel);
        scalePanel.add(intervalPanel);
        // The panel is added to this editor under the "Center" constraint and also returned to the
        // caller.
        add("Center", scalePanel);
        // Listeners are attached only after the fields are created, and each field reports both
        // Enter and focus loss to this editor.
        minField.addActionListener(this);
        minField.addFocusListener(this);
        maxField.addActionListener(this);
        maxField.addFocusListener(this);
        majorIntervalField.addActionListener(this);
        majorIntervalField.addFocusListener(this);
        minorIntervalField.addActionListener(this);
        minorIntervalField.addFocusListener(this);
        tickCountField.addActionListener(this);
        tickCountField.addFocusListener(this);
        return scalePanel;
    }

    public void setAsText(String text) throws IllegalArgumentException {
        Vector v = BeanTextParser.parse(text);
        // Exactly five tokens are required, one per wrapper constructor argument; any other count
        // is rejected before any parsing.
        if (v.size() != 5)
            throw new IllegalArgumentException();

        Object value = null;
        try {
            // Any failure while building or installing the wrapper is rethrown as an
            // IllegalArgumentException without a message.
            value = new AxisScaleWrapper((String)v.elementAt(0),(String)v.elementAt(1),(String)v.elementAt(2),(String)v.elementAt(3),(String)v.elementAt(4));
            setValue(value);

            // The event has an empty property name and null old and new values, so listeners learn
            // only that something changed.
            changeSupport.firePropertyChange("", null, null);
        } catch (Exception e) {
            throw new IllegalArgumentException();
        }
    }

    public void setValue(Object value) {
        // A null argument keeps the current wrapper, and a value of another type is silently
        // ignored through the caught ClassCastException.
        if (value != null) {
            try {
                axisScale = (AxisScaleWrapper)value;
            } catch (ClassCastException e) {}
        }
        if (axisScale == null) {
            // A fresh wrapper is sized from the inherited count, so the editor always holds a
            // wrapper after this call.
            axisScale = new AxisScaleWrapper(count);
        }
        onIndexSelected(selectedIndex);
    }

    protected void onIndexSelected(int index) {
        // A negative index, meaning no selection, leaves the fields unchanged.
        if (index >= 0){
            if (axisScale == null) {
                return;
            }
            // Double.MAX_VALUE marks an unset slot and is shown as an empty field; a set value
            // appears in Java's double form, for example 10 is shown as "10.0".
            if (axisScale.minValues[index] != Double.MAX_VALUE){
                minField.setText(String.valueOf(axisScale.minValues[index]));
            }else
                minField.setText("");

            if (axisScale.maxValues[index] != Double.MAX_VALUE){
                maxField.setText(String.valueOf(axisScale.maxValues[index]));
            }else
                maxField.setText("");

            if (axisScale.numSpacings[index] != Double.MAX_VALUE){
                majorIntervalField.setText(String.valueOf(axisScale.numSpacings[index]));
            }else
                majorIntervalField.setText("");

            if (axisScale.tickSpacings[index] != Double.MAX_VALUE){
                minorIntervalField.setText(String.valueOf(axisScale.tickSpacings[index]));
            }else
                minorIntervalField.setText("");            

           if (axisScale.precisions[index] != Double.MAX_VALUE){
                tickCountField.setText(String.valueOf(axisScale.precisions[index]));
            }else
                tickCountField.setText("");                                   
        }
    }
}
