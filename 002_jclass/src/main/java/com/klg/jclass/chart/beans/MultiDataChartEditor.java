package com.klg.jclass.chart.beans;

import com.klg.jclass.chart.JCChartEnumMappings;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A RadioEditor subclass to edit the chart type and the X and Y data
 * of each data set, toggling between sets of chart data.
 */
public class MultiDataChartEditor extends RadioEditor implements ItemListener {

	protected JComboBox typeCombo;
	protected JComboBox xCombo;
	protected JComboBox yCombo;
	protected String[] typeLabels;
	protected int[] typeValues;
	protected String[] xNames;
	protected String[] yNames;

	MultiDataChartWrapper wrapper = null;

public MultiDataChartEditor() {
	super(MultiChart.datasetCount, MultiChart.datasetLabels);
}
/**
 * Any exception, such as a null wrapper or no dataset selected, leaves the wrapper unchanged and
 * fires nothing.
 */
public void checkProperties(Object o) {
	try {
		if (o == typeCombo) {
			wrapper.chartTypes[selectedIndex] = typeValues[typeCombo.getSelectedIndex()];
			changeSupport.firePropertyChange("", null, null);
			return;
		}

		if (o == xCombo) {
			int selected = xCombo.getSelectedIndex();

			// Combo positions differ from dataNames positions, so the name is looked up again. If
			// dataNames were {X1, Y1, X2, Y2}, picking X2 (combo index 1) stores 2. With no match
			// the index stays as it was; with duplicates the last match wins.
			for (int i=0; i < MultiChart.dataNames.length; i++) {
				if (MultiChart.dataNames[i].equals(xNames[selected])) {
					wrapper.xIndices[selectedIndex] = i;
				}						
			}
			changeSupport.firePropertyChange("", null, null);
			return;	
		}			

		if (o == yCombo) {
			int selected = yCombo.getSelectedIndex();

			for (int i=0; i < MultiChart.dataNames.length; i++) {
				if (MultiChart.dataNames[i].equals(yNames[selected])) {
					wrapper.yIndices[selectedIndex] = i;
				}						
			}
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
	// This relies on wrapper.toString() giving the constructor's argument text; a null wrapper
	// gives the argument "null".
	return "new com.klg.jclass.chart.beans.MultiDataChartWrapper(" + wrapper + ")";
}
/**
 * Return the preferred size for the GUI.
 * @return the preferred size
 */
public Dimension getPreferredSize() {
	Dimension d = super.getPreferredSize();
    // The width is at least 300 and the height grows by 350 for the extra panel, so 200x100
    // becomes 300x450.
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
 * Deselection events from the combo boxes are ignored.
 * @param e an ItemEvent
 */
public void itemStateChanged(ItemEvent e) {
	super.itemStateChanged(e);

	Object source = e.getSource();
	// A deselection from a combo box returns early; every other event, radio buttons included,
	// reaches checkProperties, which ignores sources other than the three combos.
	if (source instanceof JComboBox)
		if (e.getStateChange() == ItemEvent.DESELECTED) return;
		checkProperties(source);
}
/**
 * Creates the panel for this editor.
 *
 */
protected JPanel createExtraPanel() {
	JPanel extraPanel = new JPanel();
	extraPanel.setBorder(
		BorderFactory.createTitledBorder(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key257"))
		);
	extraPanel.setLayout(new GridBagLayout());

	GridBagConstraints gbc = new GridBagConstraints();
	gbc.gridwidth = 1;
	gbc.gridx = GridBagConstraints.RELATIVE;
	gbc.gridy = 0;
	gbc.anchor = GridBagConstraints.WEST;
	gbc.insets = new Insets(4,4,4,4);

	typeCombo = new JComboBox();
	xCombo = new JComboBox();
	yCombo = new JComboBox();

	// This must run before the combos are filled, because it creates the arrays they read.
	initLists();
	for (int i=0; i < typeLabels.length; i++)
		typeCombo.addItem(typeLabels[i]);
	for (int i=0; i < xNames.length; i++)
		xCombo.addItem(xNames[i]);
	for (int i=0; i < yNames.length; i++)
		yCombo.addItem(yNames[i]);

	JLabel typeLabel = new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key258"));
	JLabel xLabel = new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key259"));
	JLabel yLabel = new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key260"));
	
	extraPanel.add(typeLabel, gbc);
	extraPanel.add(typeCombo, gbc);
	gbc.gridy++;
	extraPanel.add(xLabel, gbc);
	extraPanel.add(xCombo, gbc);
	gbc.gridy++;
	extraPanel.add(yLabel, gbc);
	extraPanel.add(yCombo, gbc);

	// Listeners are added after filling, so the event fired when the first item is selected does
	// not reach checkProperties.
	typeCombo.addItemListener(this);
	xCombo.addItemListener(this);
	yCombo.addItemListener(this);

	this.add("Center", extraPanel);

	return extraPanel;
}
/**
 * searches a list to see if a given value appears, and, if so, sets
 * the selected index of the combobox to that index.
 * @param indices int[]: X or Y data indices of the data sets
 * @param selected int: index of dataset
 * @param list String[]: X or Y data names
 * @param c JComboBox: corresponding to list
 */
private void selectMatching(int[] indices, int selected, String[] list, JComboBox c) {
	// -1 marks a dataset with no data assigned; the combo keeps its selection.
	if (indices[selected] == -1) return;

	/* scan list for matching entry */
	for (int _j=0; _j < list.length; _j++) {
		if (MultiChart.dataNames[indices[selected]].equals(list[_j])) {
			// The guard skips a redundant selection. A real change still fires an item event,
			// which writes the same index back through checkProperties.
			if (c.getSelectedIndex() != _j)
				c.setSelectedIndex(_j);
		}
	}			
}
/**
 * Set the property value by parsing a given String.
 * @param text The string to be parsed.
 */
public void setAsText(String text) throws IllegalArgumentException {
	Vector v = BeanTextParser.parse(text);
	// Exactly three parsed fields are required, and any constructor failure is reported as
	// IllegalArgumentException.
	if (v.size() != 3) throw new IllegalArgumentException();

	Object value = null;

	try {
		setValue(new MultiDataChartWrapper(
			(String)v.elementAt(0),
			(String)v.elementAt(1),
			(String)v.elementAt(2))
		);
		changeSupport.firePropertyChange("", null, null);				
	}
	catch (Exception e) {
		throw new IllegalArgumentException();
	}
}
/**
 * initialize the list of corresponding name and index
 *
 */
protected void initLists() {
	int _xcount = 0;	
	int _ycount = 0;
	// Each array holds half the names, so the names must split evenly between 'X' and 'Y'
	// prefixes. Six names, three of each, give arrays of 3. A surplus of one prefix throws, and an
	// empty name fails on charAt(0).
	xNames = new String[MultiChart.dataNames.length / 2];
	yNames = new String[MultiChart.dataNames.length / 2];

	for (int i=0; i < MultiChart.dataNames.length; i++) {
		if (MultiChart.dataNames[i].charAt(0) == 'X') {
			xNames[_xcount] = MultiChart.dataNames[i];
			_xcount++;
		}
		if (MultiChart.dataNames[i].charAt(0) == 'Y') {
			yNames[_ycount] = MultiChart.dataNames[i];
			_ycount++;
		}
	}

	typeLabels = JCChartEnumMappings.chartTypeNames;
	typeValues = JCChartEnumMappings.chartTypeCodes;
}
/**
 * Set the property data to be edited.
 * @param value The new value
 */
public void setValue(Object value) {
	// A null or non-wrapper value keeps the previous wrapper; a new default is built only when
	// none is held yet.
	if (value != null)
		try {
			wrapper = (MultiDataChartWrapper)value;
		}
		catch (ClassCastException cce) {
			// ignore; bad object
		}

	if (wrapper == null)
		wrapper = new MultiDataChartWrapper(count);

	onIndexSelected(selectedIndex);
}
/**
 * called when a dataset is selected, this method updates the UI.
 * @param selected int: index of dataset
 */
protected void onIndexSelected(int selected) {
	if (selected < 0) return;
	if (wrapper == null) return;

	selectMatching(wrapper.xIndices, selected, xNames, xCombo);
	selectMatching(wrapper.yIndices, selected, yNames, yCombo);

	// select matching chart type
	for (int _j=0; _j < typeValues.length; _j++) {
		if (wrapper.chartTypes[selected] == typeValues[_j]) {
			if (typeCombo.getSelectedIndex() != _j)
				typeCombo.setSelectedIndex(_j);
		}
	}
}
}
