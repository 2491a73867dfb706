package com.klg.jclass.chart.beans;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * A RadioEditor subclass to edit the miscellaneous flags of each data set,
 * toggling between sets of chart data.
 */
public class MultiDataMiscEditor extends RadioEditor implements ItemListener {

	protected JCheckBox box0;
	protected JCheckBox box1;
	protected JCheckBox box2;
	protected JCheckBox box3;

	MultiDataMiscWrapper wrapper = null;

public MultiDataMiscEditor() {
	super(MultiChart.datasetCount, MultiChart.datasetLabels);
}
/**
 * Each flag is written only for the dataset shown, and any exception, such as a null wrapper or no
 * selection, is ignored.
 */
public void checkProperties(Object o) {
	try {
		if (o == box0) {
			wrapper.visibleFlags[selectedIndex] = box0.isSelected();
			changeSupport.firePropertyChange("", null, null);
		}
		if (o == box1) {
			wrapper.legendVisibleFlags[selectedIndex] = box1.isSelected();
			changeSupport.firePropertyChange("", null, null);
		}
		if (o == box2) {
			wrapper.frontPlaneFlags[selectedIndex] = box2.isSelected();
			changeSupport.firePropertyChange("", null, null);
		}
		if (o == box3) {
			wrapper.autoLabelFlags[selectedIndex] = box3.isSelected();
			changeSupport.firePropertyChange("", null, null);
		}
	}
	catch (Exception e) {}
}
/**
 * Returns a String description of the value in Beans format.
 * @return String value
 */
public String getAsText() {
	// A null result means no value has been set yet.
	return wrapper == null ? null : wrapper.toString();
}
/**
 * Get an expression to instantiate the current property object.
 * @return the string to be inserted in quotes as the expression
				used to initialize the property according to the 
				current editor settings.
 */
public String getJavaInitializationString() {
	// This relies on wrapper.toString() giving the constructor's argument text.
	return "new com.klg.jclass.chart.beans.MultiDataMiscWrapper(" + wrapper + ")";
}
/**
 * Return the preferred size for the GUI.
 * @return the preferred size
 */
public Dimension getPreferredSize() {
	Dimension d = super.getPreferredSize();
    // The width is at least 300 and the height grows by 350, so 200x100 becomes 300x450.
    d.width = Math.max(d.width, 300);
	d.height += 350;
	return d;
}
/**
 * Returns the value of the property.
 * @return the current value of the property
 */
public Object getValue() {
	return wrapper;
}
/**
 * Invoked when an item has been selected or deselected.
 * @param e an ItemEvent
 */
public void itemStateChanged(ItemEvent e) {
	super.itemStateChanged(e);
	// Deselections are not filtered here because unchecking a box is how a flag becomes false.
	checkProperties(e.getSource());
}
/**
 * Creates the panel for this editor.
 *
 */
protected JPanel createExtraPanel() {
	JPanel extraPanel = new JPanel();
	extraPanel.setBorder(
		BorderFactory.createTitledBorder(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key263"))
		);
	// One check box per row.
	extraPanel.setLayout(new GridLayout(4,1));

	box0 = new JCheckBox(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key191"));
	box1 = new JCheckBox(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key264"));
	box2 = new JCheckBox(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key265"));
	box3 = new JCheckBox(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key266"));

	extraPanel.add(box0);
	extraPanel.add(box1);
	extraPanel.add(box2);
	extraPanel.add(box3);

	box0.addItemListener(this);
	box1.addItemListener(this);
	box2.addItemListener(this);
	box3.addItemListener(this);

	this.add("Center", extraPanel);

	return extraPanel;
}
/**
 * Set the property value by parsing a given String.
 * @param text The string to be parsed.
 */
public void setAsText(String text) throws IllegalArgumentException {
	Vector v = BeanTextParser.parse(text);
	// Exactly four parsed fields are required; constructor failures become
	// IllegalArgumentException.
	if (v.size() != 4) throw new IllegalArgumentException();

	Object value = null;

	try {
		setValue(new MultiDataMiscWrapper(
			(String)v.elementAt(0),
			(String)v.elementAt(1),
			(String)v.elementAt(2),
			(String)v.elementAt(3))
		);
		changeSupport.firePropertyChange("", null, null);				
	}
	catch (Exception e) {
		throw new IllegalArgumentException();
	}
}
/**
 * Set the property data to be edited.
 * @param value The new value
 */
public void setValue(Object value) {
	// A null or non-wrapper value keeps the previous wrapper; a default is built only when none is
	// held.
	if (value != null)
		try {
			wrapper = (MultiDataMiscWrapper)value;
		}
		catch (ClassCastException cce) {
			// ignore; bad object
		}

	if (wrapper == null)
		wrapper = new MultiDataMiscWrapper(count);

	onIndexSelected(selectedIndex);
}
/**
 * called when a dataset is selected, this method updates the UI.
 * @param selected int: index of dataset
 */
protected void onIndexSelected(int selected) {
	if (selected < 0) return;
	if (wrapper == null) return;

	// The guards avoid redundant item events. A changed box still fires one, which writes the same
	// flag back through checkProperties.
	if (box0.isSelected() != wrapper.visibleFlags[selected])
		box0.setSelected(wrapper.visibleFlags[selected]);
	if (box1.isSelected() != wrapper.legendVisibleFlags[selected])
		box1.setSelected(wrapper.legendVisibleFlags[selected]);
	if (box2.isSelected() != wrapper.frontPlaneFlags[selected])
		box2.setSelected(wrapper.frontPlaneFlags[selected]);
	if (box3.isSelected() != wrapper.autoLabelFlags[selected])
		box3.setSelected(wrapper.autoLabelFlags[selected]);
}
}
