/*
 * Edits an AxisPlacementWrapper whose parallel arrays (placements, autoFlags, axisIndices, values,
 * limits) hold one entry per axis and are indexed by the RadioEditor's selectedIndex.
 * createExtraPanel builds a placement combo, an axis combo and a value field. Item, action and
 * focus events all funnel into checkProperties, which writes the changed control into the wrapper
 * at selectedIndex and fires an empty property change. onIndexSelected runs the other way, pushing
 * the wrapper entry back into the three controls. loadItems must fill the name and code arrays
 * before the combos are populated or any event is checked.
 */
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
* A <tt>PropertyEditor</tt> for editing the 
* <tt>placement()</tt> property array of an Axis.
*/
public class AxisPlacementEditor extends RadioEditor
				implements ItemListener, ActionListener, FocusListener
{

    /** Placement combo box. */
    protected JComboBox placementBox;

    /** Text field for properties with double values. */
    protected JTextField valueField;
    /** Label for the axis combo box. */
    protected JLabel valueLabel;

    /** Axis combo box. */
    protected JComboBox axisBox;

    protected String[] placementNames;
    protected int[] placementValues;
    protected String[] axisNames;

    /**
     * The value being edited; it stays null until setValue or setAsText supplies one.
     */
    AxisPlacementWrapper wrapper = null;

    /**
     * Default constructor.
     */
    public AxisPlacementEditor() {
	super (MultiChart.axisLabels, MultiChart.axisNames);
    }

    /**
     * Implements ActionListener interface.
     * Handles user actions on the text field.
     */
    public void actionPerformed (ActionEvent ev) {
	checkProperties (ev.getSource());
    }

    /**
     * Called by actionPerformed, focusLost and itemStateChanged.  It checks the source component
     * to see if any of the properties have been changed.
     */
    public void checkProperties (Object src) {
	try {
	    if (src == placementBox) {
		if (RadioWrapper.toggle == 0) {
		    int placementIndex = placementBox.getSelectedIndex();
		    // The combo holds one item per placement code plus a trailing automatic item, so with
		    // 5 codes index 5 means automatic.
		    if (placementIndex >= placementValues.length) {
			// the entry after the placement codes selects automatic placement
			if (!wrapper.autoFlags[selectedIndex]) {
			    wrapper.autoFlags[selectedIndex] = true;
			    changeSupport.firePropertyChange("",null,null);
			}
		    }
		    else if (wrapper.placements[selectedIndex] != placementValues[placementIndex]) {
			wrapper.placements[selectedIndex] = placementValues[placementIndex];
			wrapper.autoFlags[selectedIndex] = false;
			changeSupport.firePropertyChange("",null,null);
		    }
		    // Refreshes the axis combo and value field, whose enabled state depends on the
		    // automatic flag and the placement code.
		    onIndexSelected (selectedIndex);
		}
		else {
		    wrapper.axisIndices[selectedIndex] = axisBox.getSelectedIndex();
		    changeSupport.firePropertyChange("",null,null);
		}
	    }
	    else if (src == axisBox && RadioWrapper.toggle == 0) {
		int index = axisBox.getSelectedIndex();
		// Index axisNames.length is the trailing no-axis item, stored as -1, which setPAxis maps
		// back to the last combo item.
		if (index != axisNames.length) {
		    wrapper.axisIndices[selectedIndex] = index;
		}
		else {
		    // the entry after the axis names means no axis
		    wrapper.axisIndices[selectedIndex] = -1;
		}
		changeSupport.firePropertyChange("",null,null);
	    }
	    else if (src == valueField) {
		// After setDoubleProperty updates values[selectedIndex], onIndexSelected rewrites the
		// field from the stored value, so the field always shows what was kept.
		setDoubleProperty (valueField.getText(), 
			    wrapper.values, 
			    selectedIndex, 
			    wrapper.limits);
		onIndexSelected (selectedIndex);
	    }
	} 
	catch (Exception e) {
	}
	// Runs even after a swallowed exception, so the placement combo is resynchronised with the
	// wrapper either way.
	selectPlacement (selectedIndex);
    }

    /**
     * Implements FocusListener interface.
     * Does nothing.
     */
    public void focusGained (FocusEvent ev) {
    }

    /**
     * Implements FocusListener interface.
     * Handles focus lost on text field.
     */
    public void focusLost (FocusEvent ev) {
	checkProperties (ev.getSource());
    }

    public String getAsText() {
	if (RadioWrapper.toggle == 0) {
	    if (wrapper == null) {
		return null;
	    }
	    return wrapper.toString();
	}
	return wrapper.toString();
    }

    public String getJavaInitializationString() {
	// The wrapper's toString text becomes the argument list of the generated constructor call.
	return new StringBuffer("new com.klg.jclass.chart.beans.AxisPlacementWrapper(").append(wrapper).append(")").toString();
    }

    /** Calls the superclass method, widens to at least 400 and adds 200 to the height */
    public Dimension getPreferredSize() {
	Dimension prefSize = super.getPreferredSize();
	prefSize.width = Math.max (prefSize.width, 400);
	prefSize.height += 200;
	return prefSize;
    }

    /**
    * Returns the edited placement wrapper.
    */
    public Object getValue() {
	return wrapper;
    }

    /**
    * Implements ItemListener interface.
    * Handles selections in the combo boxes.
    */
    public void itemStateChanged (ItemEvent ev) {
	// A JComboBox change fires DESELECTED for the old item and SELECTED for the new one; when
	// toggle is 0 only the SELECTED event of a combo reaches checkProperties, so each change is
	// applied once.
	super.itemStateChanged (ev);
	Object src = ev.getSource();
	if (RadioWrapper.toggle == 0) {
	    if (!(src instanceof JComboBox)) {
		return;
	    }
	    if (ev.getStateChange() == ItemEvent.DESELECTED) {
		return;
	    }
	}
	checkProperties(src);
    }

    /**
    * Builds the panel of placement controls and adds it to the centre of the editor.
    */
    protected JPanel createExtraPanel() {
	JPanel panel = new JPanel();
	panel.setBorder (BorderFactory.createTitledBorder 
			(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key221")));
	panel.setLayout (new GridBagLayout());

	GridBagConstraints gc = new GridBagConstraints();
	gc.gridwidth = 2;
	gc.gridx = GridBagConstraints.RELATIVE;
	gc.gridy = 0;
	gc.anchor = GridBagConstraints.WEST;
	gc.insets = new Insets (4, 4, 4, 4);

	placementBox = new JComboBox();
	axisBox      = new JComboBox();

	// Must precede the fill loops, which read placementNames and axisNames.
	loadItems();

	int i = 0;
	boolean skipCheck = RadioWrapper.toggle != 0;
	// When toggle is 0 this adds every placement name and then one automatic item before breaking,
	// giving placementNames.length + 1 items.
	while (true) {
	    if (skipCheck || i < placementNames.length) {
		skipCheck = false;
		placementBox.addItem (placementNames[i]);
	    }
	    else {
		// extra entry for automatic placement
		placementBox.addItem (JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key219"));
		if (RadioWrapper.toggle == 0) {
		    break;
		}
	    }
	    i++;
	}

	for (int j = 0; j < axisNames.length; j++) {
	    axisBox.addItem (axisNames[j]);
	}
	// extra entry for no axis
	axisBox.addItem (JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key215"));

	JLabel label1 = new JLabel 
			(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key222"));
	valueLabel = new JLabel 
			(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key223"));
	JLabel label3 = new JLabel 
			(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key224"));
	valueField = new JTextField (5);

	// gridx RELATIVE places label and control side by side; incrementing gridy gives three rows:
	// placement, axis, value.
	panel.add (label1, gc);
	panel.add (placementBox, gc);
	gc.gridy++;
	panel.add (valueLabel, gc);
	panel.add (axisBox, gc);
	gc.gridy++;
	panel.add (label3, gc);
	panel.add (valueField, gc);

	add ("Center", panel);

	// Listeners are attached only after items are added, so filling the combos does not call
	// checkProperties on a half-built editor.
	placementBox.addItemListener (this);
	axisBox.addItemListener (this);
	valueField.addActionListener (this);
	valueField.addFocusListener (this);
	return panel;
    }

    /**
    * Parses the text representation of the placement fields.
    */
    public void setAsText (String text) throws IllegalArgumentException {
	// The text must parse into exactly three fields for the three-string wrapper constructor; a
	// wrong count or a constructor failure becomes IllegalArgumentException.
	Vector vector = BeanTextParser.parse (text);
	if (vector.size() != 3) {
	    throw new IllegalArgumentException();
	}
	try {
	    setValue (new AxisPlacementWrapper ((String)vector.elementAt(0),
	    				    (String)vector.elementAt(1),
	    				    (String)vector.elementAt(2)));
	    changeSupport.firePropertyChange("",null,null);
	}
	catch (Exception ex) {
	    throw new IllegalArgumentException();
	}
    }

    protected void loadItems() {
	// placementNames is copied, while placementValues refers to the shared code array; the two are
	// read as parallel arrays.
	placementNames = new String[JCChartEnumMappings.axisOriginNames.length];
	System.arraycopy (JCChartEnumMappings.axisOriginNames, 0, placementNames, 0, JCChartEnumMappings.axisOriginNames.length);
	placementValues = JCChartEnumMappings.axisOriginCodes;
	axisNames = new String[MultiChart.axisNames.length];
	System.arraycopy (MultiChart.axisNames, 0, axisNames, 0, MultiChart.axisNames.length);
    }

    /**
     * Selects the axis combo item for wrapper.axisIndices[index]. When toggle is 0, -1 selects the
     * last item; otherwise it scans names for the entry equal to
     * MultiChart.axisNames[indices[index]]. For example, axisIndices[index] = 2 matches position
     * 2. The current selection is compared first so an unchanged item is left alone.
     */
    public void setPAxis (int[] indices, int index, String[] names, JComboBox box) {
	int i = wrapper.axisIndices[index];
	if (RadioWrapper.toggle == 0) {
	    if (i == -1) {
		// no axis set, show no axis
		if (box.getSelectedIndex() != box.getItemCount() - 1) {
		    box.setSelectedIndex (box.getItemCount() - 1);
		}
		return;
	    }
	    i = 0;
	}
	boolean skipCheck = RadioWrapper.toggle != 0;
	for (; skipCheck || i < names.length; i++) {
	    skipCheck = false;
	    boolean matches = MultiChart.axisNames[indices[index]].equals (names[i]);
	    if (RadioWrapper.toggle == 0) {
		if (matches && box.getSelectedIndex() != i) {
		    box.setSelectedIndex (i);
		}
	    }
	    else if ((matches ? 1 : 0) != i) {
		box.setSelectedIndex (i);
	    }
	}
    }

    public void setValue (Object obj) {
	if (obj != null) {
	    try {
		// A non-wrapper argument fails the cast and is ignored, keeping the previous wrapper.
		wrapper = (AxisPlacementWrapper) obj;
	    }
	    catch (ClassCastException ex) {
	    }
	}
	if (RadioWrapper.toggle == 0) {
	    if (wrapper == null) {
		// With no wrapper yet, a fresh one sized to the RadioEditor's count is created so the
		// arrays can be indexed.
		wrapper = new AxisPlacementWrapper (count);
	    }
	}
	onIndexSelected (selectedIndex);
    }

    /**
     * Finds the combo position whose code equals the entry's placement and selects it if it
     * differs. When toggle is 0 an automatic entry is looked up as code 0, and a code with no
     * match leaves the combo unchanged.
     */
    protected void selectPlacement (int index) {
	if (index >= 0 && wrapper != null) {
	    int p;
	    if (RadioWrapper.toggle == 0) {
		p = wrapper.autoFlags[index] ? 0 : wrapper.placements[index];
	    }
	    else {
		p = wrapper.autoFlags[index] ? 1 : 0;
	    }
	    boolean skipCheck = RadioWrapper.toggle != 0;
	    for (int pi = 0; ; pi++) {
		if (skipCheck || pi < placementValues.length) {
		    skipCheck = false;
		    if (RadioWrapper.toggle == 0) {
			if (p == placementValues[pi]) {
			    if (placementBox.getSelectedIndex() != pi) {
				placementBox.setSelectedIndex (pi);
			    }
			    return;
			}
		    }
		    else if (p != placementValues[pi]) {
			placementBox.setSelectedIndex (pi);
		    }
		}
		else if (RadioWrapper.toggle == 0) {
		    return;
		}
	    }
	}
    }

    protected void onIndexSelected (int index) {
	if (index >= 0) {
	    if (RadioWrapper.toggle == 0) {
		if (wrapper == null) {
		    return;
		}
		selectPlacement (index);
		setPAxis (wrapper.axisIndices, index, axisNames, axisBox);
		// The axis choice is disabled while placement is automatic.
		axisBox.setEnabled (!wrapper.autoFlags[index]);
		valueField.setText (String.valueOf (wrapper.values[index]));
	    }
	    boolean enabled;
	    if (RadioWrapper.toggle == 0) {
		// the value only applies to placement code 4
		enabled = !wrapper.autoFlags[index] && wrapper.placements[index] == 4;
	    }
	    else {
		enabled = wrapper.autoFlags[index];
	    }
	    valueField.setEnabled (enabled);
	    // Lays the panel out again after the enabled states change.
	    validate();
	}
    }
}
