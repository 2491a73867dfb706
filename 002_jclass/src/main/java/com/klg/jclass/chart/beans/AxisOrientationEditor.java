package com.klg.jclass.chart.beans;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Axis orientation property editor for multiple series beans.
 * <p>
 *
 * It allows users to select a given panel axis and view its current
 * orientation within the same multiple series bean.
 */

public class AxisOrientationEditor extends RadioEditor {

    protected AxisOrientationAdapter orientationAdapter;
    protected JLabel valueLabel;
    protected String[] itemLabels;
    AxisOrientationWrapper wrapper = null;

    public AxisOrientationEditor() {
	super(MultiChart.axisLabels, MultiChart.axisNames);
    }

/**
 * Returns the property value as a human-editable string.
 */
    public String getAsText() {
	// Before any value is set there is no wrapper, so the text form is null.
	if (wrapper == null) {
	  return null;	
	}
	return wrapper.toString();
    }

/**
 * Returns the property value as a string of initialization code used to configure the Bean at design time.
 */
    public String getJavaInitializationString() {
	return new StringBuffer("new com.klg.jclass.chart.beans.AxisOrientationWrapper(")
	    .append(wrapper).append(")").toString();
    }

    public Dimension getPreferredSize() {
    	Dimension dim = super.getPreferredSize();
	// Keeps the width at least 300 and adds 300 to the height for the extra panel; a 200x150 base
	// becomes 300x450.
	dim.width = Math.max(dim.width, 300);
	dim.height += 300;
	return dim;
    }

    public Object getValue() {
	return wrapper;
    }

/**
 * Creates the extra UI panel and adds it to this editor.
 */
    protected JPanel createExtraPanel() {
	JPanel p = new JPanel();
	p.setBorder(BorderFactory.createTitledBorder(
	        JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key213")));
	p.setLayout(new BorderLayout(1,1));

	JPanel h = (JPanel)new JPanel();
	h.setLayout(new GridLayout(1, 2));
	h.add(new JLabel(new StringBuffer(String.valueOf(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key214")))
	    .append(" : ").toString(), JLabel.RIGHT));
	valueLabel = new JLabel("  ", JLabel.LEFT); // pad with 2 spaces
	h.add(valueLabel);

	orientationAdapter = new AxisOrientationAdapter(this);
	p.add("North", h);
	p.add("Center", orientationAdapter);

	add("Center", p);

	return p;
    }

/**
 * Update the editor state from a new human-editable string.
 */
    public void setAsText(String parseString) throws IllegalArgumentException {
	Vector values = BeanTextParser.parse(parseString);
	// Exactly one parsed value is accepted, and any failure while building the wrapper is also
	// reported as IllegalArgumentException.
	if (values.size() != 1) {
	    throw new IllegalArgumentException();
	}
	else {
	    try {
		setValue(new AxisOrientationWrapper(
		    (String)values.elementAt(0)));
		changeSupport.firePropertyChange("", null, null);
	    }
	    catch (Exception e) {
		throw new IllegalArgumentException();
	    }
	}
    }

/**
 * Sets the placement value of the selected axis, and of its paired
 * axis if it has one.
 */
    protected void setPlacement(int place) {
	// Needs a wrapper and a selected index; a negative pairedIndices entry means the axis has no
	// pair, so only that axis changes.
	wrapper.placements[selectedIndex] = place;
	if (wrapper.pairedIndices[selectedIndex] >= 0) {
	    wrapper.placements[wrapper.pairedIndices[selectedIndex]] = place;
	}
	wrapper.selectedIndex = selectedIndex;
    }

    public void setValue(Object value) {
	try {
	    if (value != null) {
	      wrapper = ((AxisOrientationWrapper)value);
	    }
	}
	catch (ClassCastException ignore) {
	}
	// A null or wrong-typed value keeps the current wrapper; a new one sized by count is made only
	// when there is none yet.
	if (wrapper == null) {
	  wrapper = new AxisOrientationWrapper(count);
	}
	itemLabels = MultiChart.axisNames;
	onIndexSelected(selectedIndex);
    }

    protected void onIndexSelected(int index) {
	if (wrapper == null) {
	    return;
	}
	// A negative index means no axis is selected, so the view is left as it is.
	if (index >= 0) {
	orientationAdapter.selectButtonAt(wrapper.placements[index],
		                  true, false);
	if (wrapper.pairedIndices[index] >= 0) {
	  // Shows the paired axis name, or the bundle text when the axis has no pair.
	  valueLabel.setText(itemLabels[wrapper.pairedIndices[index]]);
	}
	else {
	  valueLabel.setText(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key215"));
	}
	validate();
      }
    }
}
