/*
 * Property editor that lets a user choose an axis through the inherited radio selection and edit
 * that axis's time labelling: a base date, a time format string and a time unit. setValue and
 * onIndexSelected copy the wrapper's slot for selectedIndex into the fields. Action, focus-loss
 * and combo item events all route through checkProperties, which writes the edited field back into
 * the wrapper and fires a property change. setAsText builds a fresh wrapper from three parsed text
 * pieces.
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
import java.text.DateFormat;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * AxisTimeLabelEditor allows the editing of the time label
 * for the properties.
 */
public class AxisTimeLabelEditor extends RadioEditor
    implements ItemListener, ActionListener, FocusListener {

    protected JTextField minField;
    protected JTextField maxField;
    protected JComboBox formatCombo;

    protected String optionNames[];
    /**
     * Parallel to optionNames: the combo index selects both the displayed name and the stored unit
     * value.
     */
    protected long optionValues[];

    AxisTimeLabelWrapper wrapper = null;

    public AxisTimeLabelEditor() {
	super(MultiChart.axisLabels, MultiChart.axisValues);
    }

    public void actionPerformed(ActionEvent evt) {
	checkProperties(evt.getSource());
    }

    /**
     * Only the field that raised the event is written back, into the slot at selectedIndex. The
     * base date is reparsed only when its text differs from the formatted stored date, because
     * DateFormat.getInstance uses short styles that drop seconds; reparsing unchanged text would
     * truncate the date and fire a change on every focus loss. Any exception, such as unparsable
     * date text, is caught and leaves the wrapper slot unchanged.
     */
    public void checkProperties(Object source) {
	try {
	    if (source == minField && !minField.getText().equals(
		    DateFormat.getInstance().format(wrapper.baseDates[selectedIndex]))) {
		wrapper.baseDates[selectedIndex] = 
		    DateFormat.getInstance().parse(minField.getText());
		changeSupport.firePropertyChange("", null, null);
	    } else if (source == maxField) {
		setStringIsDefProperty(maxField.getText(), wrapper.timeFormats, 
				       wrapper.timeFormatIsDefault, selectedIndex);
		onIndexSelected(selectedIndex);
	    } else if (source == formatCombo) {
		wrapper.timeUnits[selectedIndex] =
		    optionValues[formatCombo.getSelectedIndex()];
		changeSupport.firePropertyChange("", null, null);
		onIndexSelected(selectedIndex);
	    }
	} catch (Exception e) {
	}
	// Runs after every event, even a failed one, so the format field always shows the wrapper's
	// stored format.
	showMaxValue(selectedIndex);
    }

    public void focusGained(FocusEvent evt) {
    }

    public void focusLost(FocusEvent evt) {
	checkProperties(evt.getSource());
    }

    public String getAsText() {
	if (wrapper == null) return null;
	return wrapper.toString();
    }

    /**
     * This method returns Java code which when evaluated will reproduce
     * the original object.
     *
     * @return Java initialization string.
     *
     * @see #getAsText
     */
    public String getJavaInitializationString() {
	// Embeds the wrapper's toString output as the constructor argument text.
	return "new com.klg.jclass.chart.beans.AxisTimeLabelWrapper(" +
	    wrapper  + ")";
    }

    public Dimension getPreferredSize() {
	Dimension dim = super.getPreferredSize();
	dim.width = Math.max(dim.width, 500);
	dim.height += 250;
	return dim;
    }

    public Object getValue() {
	return wrapper;
    }

    /**
     * Combo selection changes fire a DESELECTED event for the old item and a SELECTED event for
     * the new one; only the latter is forwarded so each change is written once.
     */
    public void itemStateChanged(ItemEvent evt) {
	super.itemStateChanged(evt);
	Object source = evt.getSource();
	if ((source instanceof JComboBox)) {
	    if(evt.getStateChange()!=ItemEvent.DESELECTED) {
		checkProperties(source);
	    }
	}
    }

    protected JPanel createExtraPanel() {
	JPanel panel = new JPanel();
	panel.setBorder(BorderFactory.createTitledBorder(
	    JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key245")));
	panel.setLayout(new GridBagLayout());

	GridBagConstraints gridbagconstraints = new GridBagConstraints();
	gridbagconstraints.gridwidth = 1;
	// A gridx of -1 is GridBagConstraints.RELATIVE, so each label and its field sit side by side
	// in the row, and incrementing gridy starts the next row.
	gridbagconstraints.gridx = -1;
	gridbagconstraints.gridy = 0;
	gridbagconstraints.anchor = GridBagConstraints.WEST;
	gridbagconstraints.insets = new Insets(4, 4, 4, 4);

	formatCombo = new JComboBox();
	// Must run before the loop below, which reads optionNames.
	loadOptions();
	for (int i = 0; i < optionNames.length; i++) {
	    formatCombo.addItem(optionNames[i]);
	}

	JLabel minLabel = new JLabel(
	    JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key246"));
	JLabel maxLabel = new JLabel(
	    JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key247"));
	JLabel formatLabel = new JLabel(
	    JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key248"));

	minField = new JTextField(30);
	maxField = new JTextField(30);

	panel.add(minLabel, gridbagconstraints);
	panel.add(minField, gridbagconstraints);
	gridbagconstraints.gridy++;
	panel.add(maxLabel,gridbagconstraints);
	panel.add(maxField,gridbagconstraints);
	gridbagconstraints.gridy++;
	panel.add(formatLabel,gridbagconstraints);
	panel.add(formatCombo,gridbagconstraints);

	add("Center", panel);

	// Listeners are attached only after the combo is filled, so adding items does not trigger
	// checkProperties.
	minField.addActionListener(this);
	minField.addFocusListener(this);
	maxField.addActionListener(this);
	maxField.addFocusListener(this);
	formatCombo.addItemListener(this);
	return panel;
    }

    public void setAsText(String text) throws IllegalArgumentException {
	Vector pieces = BeanTextParser.parse(text);
	// Exactly three pieces are required; any other count, or any failure building the wrapper,
	// surfaces as IllegalArgumentException.
	if (pieces.size() != 3) throw new IllegalArgumentException();
	AxisTimeLabelWrapper wrapper = null;
	try {
	    wrapper = new AxisTimeLabelWrapper((String) pieces.elementAt(0),
					       (String) pieces.elementAt(1),
					       (String) pieces.elementAt(2));
	    setValue(wrapper);
	    changeSupport.firePropertyChange("", null, null);
	} catch (Exception e) {
	    throw new IllegalArgumentException();
	}
    }

    protected void loadOptions() {
	optionNames = JCChartEnumMappings.timeUnitNames;
	optionValues = JCChartEnumMappings.timeUnitMillis;
    }

    /**
     * A non-wrapper value is ignored and the current wrapper is kept; an empty wrapper sized by
     * count is created only when none exists yet.
     */
    public void setValue(Object value) {
	if (value != null) {
	    try {
		wrapper = (AxisTimeLabelWrapper) value;
	    } catch (ClassCastException e) {
	    }
	}
	if (wrapper == null)
	    wrapper = new AxisTimeLabelWrapper(count);
	onIndexSelected(selectedIndex);
    }

    protected void showMaxValue(int index) {
	if (index >= 0) {
	    if (wrapper == null)
		return;
	    maxField.setText("" + wrapper.timeFormats[index]);
	}
    }

    /**
     * A negative index means no axis is selected, so the fields are left untouched.
     */
    protected void onIndexSelected(int index) {
	if (index >= 0) {
	    if (wrapper == null)
		return;
	    minField.setText(
		DateFormat.getInstance().format(wrapper.baseDates[index]));
	    showMaxValue(index);
	    // select the combo entry whose value matches the wrapper's unit
	    for (int i = 0; i < optionValues.length; i++)
		if (wrapper.timeUnits[index] == optionValues[i]) {
		    // Setting the index fires item events that come back through checkProperties and
		    // onIndexSelected; skipping an already-matching selection ends that cycle. If no
		    // option matches the stored unit, the combo keeps its previous selection.
		    if (formatCombo.getSelectedIndex() != i) {
			formatCombo.setSelectedIndex(i);
		    }
		    break;
		}
	}
    }
}
