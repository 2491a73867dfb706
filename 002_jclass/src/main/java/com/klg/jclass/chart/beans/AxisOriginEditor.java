package com.klg.jclass.chart.beans;

import com.klg.jclass.chart.JCChartEnumMappings;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Axis origin property editor for multiple series beans.
 * <p>
 *
 * It allows users to select a given panel axis and view its current
 * origin within the same multiple series bean.
 */

public class AxisOriginEditor extends RadioEditor
							  implements ItemListener,
										 ActionListener,
										 FocusListener {

    protected JTextField valueField;
    protected JComboBox choiceBox;
    protected String[] itemLabels;
    protected int[] itemValues;
    AxisOriginWrapper wrapper = null;

    public AxisOriginEditor() {
        super(MultiChart.axisLabels, MultiChart.axisNames);
    }

    public void actionPerformed(ActionEvent evt) {
	checkProperties(evt.getSource());
    }

    /**
     * Needs a wrapper and a selected axis; any exception is swallowed, and the view is always
     * refreshed from the wrapper afterwards.
     */
    public void checkProperties(Object src) {
		try {
	    if (src==valueField) {
		setDoubleIsDefProperty(valueField.getText(),
				       wrapper.origins,
				       wrapper.originIsDefault,
				       selectedIndex);
		onIndexSelected(selectedIndex);
	    }
	    if (src==choiceBox) {
		int index = choiceBox.getSelectedIndex();
		
		// the item after the placement values stands for the default placement
			if (index >= itemValues.length) {
		  // Fires only when the flag actually changes; the stored placement code is kept.
		  if(!wrapper.placementIsDefault[selectedIndex]) {
		    wrapper.placementIsDefault[selectedIndex] = true;
		    changeSupport.firePropertyChange("", null, null);
		  }
			}
		
			else if (wrapper.placements[selectedIndex] != itemValues[index]) {
		  wrapper.placements[selectedIndex] = itemValues[index];
		  wrapper.placementIsDefault[selectedIndex] = false;
		  changeSupport.firePropertyChange("", null, null);
		}
	    }
	}
	catch (Exception ignore) {
	}
	// Refreshing from the wrapper makes the field and box show the stored values again, including
	// after swallowed failures.
	onIndexSelected(selectedIndex);
    }

    public void focusGained(FocusEvent evt) {
    }

    /**
     * Leaving the text field commits its text just as pressing Enter does.
     */
    public void focusLost(FocusEvent evt) {
	checkProperties(evt.getSource());
    }

/**
 * Returns the property value as a human-editable string.
 */
    public String getAsText() {
	if (wrapper == null) {
	  return null;
	}
	return wrapper.toString();
    }

/**
 * Returns the property value as a string of initialization code used to configure the Bean at design time.
 */
    public String getJavaInitializationString() {
	return new StringBuffer("new com.klg.jclass.chart.beans.AxisOriginWrapper(")
	    .append(wrapper).append(")").toString();
    }

    public Dimension getPreferredSize() {
	Dimension dim = super.getPreferredSize();
	// Keeps the width at least 400 and adds 200 to the height; a 300x150 base becomes 400x350.
	dim.width = Math.max(dim.width, 400);
	dim.height += 200;
	return dim;
    }

    public Object getValue() {
	return wrapper;
    }

/**
 * Handles item events; selections made in the combo box are passed
 * on to <code>checkProperties()</code>.
 */
    public void itemStateChanged(ItemEvent evt) {
	super.itemStateChanged(evt);
	Object obj = evt.getSource();
	// Only combo box events are handled here, and only SELECTED ones, since a change of selection
	// also raises DESELECTED.
	boolean ok = obj instanceof JComboBox;
	if (!ok) return;
	int type = evt.getStateChange();
	if (type == ItemEvent.DESELECTED) {
	  return;
	}
	checkProperties(obj);
    }

/**
 * Creates the extra UI panel and adds it to this editor.
 */
    protected JPanel createExtraPanel() {
	JPanel p = new JPanel();
	p.setBorder(BorderFactory.createTitledBorder(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key216")));
	p.setLayout(new GridBagLayout());
	GridBagConstraints c = new GridBagConstraints();

	c.gridwidth = 2;
	// A gridx of -1 places each component right after the previous one in the row, so label and
	// control share a row.
	c.gridx = -1; c.gridy = 0;
	c.anchor = GridBagConstraints.WEST;
	c.insets = new Insets(4,4,4,4);

	choiceBox = new JComboBox();
	JLabel valueLabel = new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key217"));
	JLabel choiceLabel = new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key218"));
	valueField = new JTextField(5);

	loadItems();
	for (int i=0; i < itemLabels.length; i++) {
		choiceBox.addItem(itemLabels[i]);
	}
	// This extra item sits at index itemLabels.length; checkProperties reads any index at or past
	// itemValues.length as the default placement.
	choiceBox.addItem(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key219"));

	p.add(valueLabel, c);
	p.add(valueField, c);
	c.gridy++;
	p.add(choiceLabel, c);
	p.add(choiceBox, c);

	add("Center", p);

	valueField.addActionListener(this);
	valueField.addFocusListener(this);
	choiceBox.addItemListener(this);

	return p;
    }

/**
 * Update the editor state from a new human-editable string.
 */
    public void setAsText(String parseString) throws IllegalArgumentException {
	Vector values = BeanTextParser.parse(parseString);
	// Exactly two values are accepted: the origins, then the placements.
	if (values.size() != 2) {
	    throw new IllegalArgumentException();
	}
	else {
	    try {
		setValue(new AxisOriginWrapper(
		    (String)values.elementAt(0),
		    (String)values.elementAt(1)));
		changeSupport.firePropertyChange("", null, null);
	    }
	    catch (Exception e) {
		throw new IllegalArgumentException();
	    }
	}
    }

/**
 * Sets list of possible placement values which appear in
 * choice list pull down menu.
 */
    protected void loadItems() {
	// The labels are copied, but itemValues shares the baselineCodes array itself.
	itemLabels = new String[JCChartEnumMappings.baselineNames.length];
	System.arraycopy(JCChartEnumMappings.baselineNames, 0, itemLabels, 0,
			 JCChartEnumMappings.baselineNames.length);
	itemValues = JCChartEnumMappings.baselineCodes;
    }

    public void setValue(Object value) {
	try {
	    if (value != null) {
	      wrapper = ((AxisOriginWrapper)value);
	    }
	}
	catch (ClassCastException ignore) {
	}
	if (wrapper == null) {
	  wrapper = new AxisOriginWrapper(count);
	}
	onIndexSelected(selectedIndex);
    }

    protected void onIndexSelected(int index) {
	if (wrapper == null) {
	    return;
	}
	if (index >= 0) {
	// Double.MAX_VALUE marks an unset origin, shown as an empty field.
	if (wrapper.origins[index] != Double.MAX_VALUE) {
	  valueField.setText(String.valueOf(wrapper.origins[index]));
	}
	else {
	  valueField.setText("");
	}
	int placement;
	// A default placement selects the item after the placement values; otherwise, when no code
	// matches, the box selection is left unchanged.
	if (wrapper.placementIsDefault[index]) {
	  placement = 0;
	  if (choiceBox.getSelectedIndex() != itemValues.length) {
	    choiceBox.setSelectedIndex(itemValues.length);
	  }
	}
	else {
	  placement = wrapper.placements[index];
	}
	for (int i = 0; !wrapper.placementIsDefault[index] && i < itemValues.length; i++) {
		
			if (placement == itemValues[i]) {
		  // Setting only on a change avoids an item event that would re-enter checkProperties.
		  if (choiceBox.getSelectedIndex() != i) {
		    choiceBox.setSelectedIndex(i);
		  }
		  break;
		}
	}
	// The placement box is enabled only while the origin uses its default.
	choiceBox.setEnabled(wrapper.originIsDefault[index]);
      }
    }
}
