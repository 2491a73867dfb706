/*
 * Edits an AppearanceWrapper through a panel of two colour editors, a border editor and three
 * check boxes. setValue stores the wrapper and calls updateControls, which copies its fields into
 * the controls and shows or hides them by lineStyle. createEditorPanel must run first, since
 * updateControls reads editorPanel and every control. Item, focus, action and property-change
 * events all go to checkProperties, which writes the changed control's value back into the wrapper
 * and notifies listeners only when the value differs. getAsText and setAsText convert the wrapper
 * to and from its six-field text form.
 */
package com.klg.jclass.chart.beans;

import com.klg.jclass.beans.BorderEditorPanel;
import com.klg.jclass.beans.ColorEditorPanel;
import com.klg.jclass.util.swing.JCColumnLayout;
import com.klg.jclass.util.swing.JCSwingTypeConverter;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;

public class AppearanceEditor extends BaseEditor implements ItemListener, ActionListener, FocusListener, PropertyChangeListener {
	protected ColorEditorPanel firstColorPanel, secondColorPanel;
	protected JCheckBox firstFlagBox, secondFlagBox, thirdFlagBox;
	protected BorderEditorPanel borderPanel;

	protected JPanel editorPanel;
	/**
	 * The wrapper being edited, changed in place by checkProperties, so the object handed to
	 * setValue receives every edit.
	 */
	AppearanceWrapper appearance=null;

	public void actionPerformed(ActionEvent e) {
		checkProperties(e.getSource());
	}
	/**
	 * Matches the event source against each control. The early returns on an unchanged value keep
	 * updateControls' own setSelected calls from coming back as change notifications.
	 */
	public void checkProperties(Object source) {
		try {
			if (source == firstFlagBox) {
				if (appearance.firstFlag == firstFlagBox.isSelected())
					return;
				appearance.firstFlag = firstFlagBox.isSelected();
				// The event has an empty name and null values, so listeners learn nothing from it
				// and must call getValue for the new state.
				changeSupport.firePropertyChange("", null, null);
			}
			if (source == secondFlagBox) {
				if (appearance.secondFlag == secondFlagBox.isSelected())
					return;
				appearance.secondFlag = secondFlagBox.isSelected();
				changeSupport.firePropertyChange("", null, null);
			}
			if (source == thirdFlagBox) {
				// A disabled third box is ignored, so its state never reaches the wrapper.
				if (!thirdFlagBox.isEnabled())
					return;
				if (appearance.thirdFlag == thirdFlagBox.isSelected())
					return;
				appearance.thirdFlag = thirdFlagBox.isSelected();
				changeSupport.firePropertyChange("", null, null);
			}
			if (source == firstColorPanel) {
				Color c = (Color)firstColorPanel.getValue();
				// Comparison calls equals on the new colour, so a null from the panel throws and
				// ends in the catch below with the wrapper unchanged.
				if (c.equals(appearance.firstColor))
					return;
				appearance.firstColor = c;
				changeSupport.firePropertyChange("", null, null);
			}
			if (source == secondColorPanel) {
				Color c = (Color)secondColorPanel.getValue();
				if (c.equals(appearance.secondColor))
					return;
				appearance.secondColor = c;
				changeSupport.firePropertyChange("", null, null);
			}
			if (source == borderPanel) {
				String s;
				javax.swing.border.Border b = (javax.swing.border.Border)borderPanel.getValue();
				// The border is kept as its converter text, and a change is detected by comparing
				// these specs rather than Border objects.
				s = JCSwingTypeConverter.fromBorder(b, null);
				if (!s.equals(appearance.borderSpec)) {
					appearance.borderSpec = s;
					changeSupport.firePropertyChange("", null, null);
				}
			}
		}
		catch (Exception ee) {
			// Any failure is printed and swallowed, and no change is fired.
			ee.printStackTrace();
		}
	}
	public void focusGained(FocusEvent e) { }
	public void focusLost(FocusEvent e) {
		checkProperties(e.getSource());
	}

	public String getAsText() {
		if (appearance == null)
			return null;
		return appearance.toString();
	}

	public String getJavaInitializationString() {
		// Wraps toString's six fields in a call to the six-argument AppearanceWrapper constructor,
		// whose parameter order matches that text.
		return "new " + "com.klg.jclass.chart.beans.AppearanceWrapper(" + appearance + ")";
	}

	public Dimension getPreferredSize() {
		Dimension d = super.getPreferredSize();
		// Example: a base size of 300x200 becomes 400x650; width is raised to at least 400 and
		// height always grows by 450.
		d.width = Math.max(d.width, 400);
		d.height += 450;
		return d;
	}
	public Object getValue() {
		return appearance;
	}
	public void itemStateChanged(ItemEvent e) {
		Object source = e.getSource();
		// A combo box selection fires DESELECTED for the old item and SELECTED for the new one;
		// dropping the first handles each change once. Check-box events of both kinds pass
		// through.
		if (source instanceof JComboBox && (e.getStateChange() == ItemEvent.DESELECTED))
			return;

		checkProperties(source);
	}
	protected JPanel createEditorPanel() {
		JPanel p  = new JPanel();
		p.setBorder(BorderFactory.createTitledBorder(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key184")));
		p.setLayout(new JCColumnLayout(0));

		firstColorPanel = new ColorEditorPanel();
		secondColorPanel = new ColorEditorPanel();

		JPanel colorPanel = new JPanel();
		colorPanel.setLayout(new GridLayout(2, 1));
		JPanel firstColorPanelBorder = new JPanel();
		firstColorPanelBorder.setBorder(BorderFactory.createTitledBorder(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key185")));
		firstColorPanelBorder.setLayout(new GridBagLayout());
		GridBagConstraints gb = new GridBagConstraints();
		gb.gridwidth = 2;
		gb.gridx = GridBagConstraints.RELATIVE;
		gb.gridy = 0;
		gb.anchor = GridBagConstraints.WEST;
		gb.insets = new Insets(4, 4, 4, 4);
		firstColorPanelBorder.add(firstColorPanel, gb);

		JPanel secondColorPanelBorder = new JPanel();
		secondColorPanelBorder.setBorder(BorderFactory.createTitledBorder(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key187")));
		secondColorPanelBorder.setLayout(new GridBagLayout());
		gb = new GridBagConstraints();
		gb.gridwidth = 2;
		gb.gridx = GridBagConstraints.RELATIVE;
		gb.gridy = 0;
		gb.anchor = GridBagConstraints.WEST;
		gb.insets = new Insets(4, 4, 4, 4);
		secondColorPanelBorder.add(secondColorPanel, gb);

		colorPanel.add(firstColorPanelBorder);
		colorPanel.add(secondColorPanelBorder);
		p.add(colorPanel);

		borderPanel = new BorderEditorPanel();
		borderPanel.setBorder(BorderFactory.createTitledBorder(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key188")));
		p.add(borderPanel);

		JPanel flagPanel = new JPanel();
		firstFlagBox = new JCheckBox(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key191"));
		secondFlagBox = new JCheckBox(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key299"));
		thirdFlagBox = new JCheckBox(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key192"));
		flagPanel.setLayout(new GridBagLayout());
		GridBagConstraints g = new GridBagConstraints();
		g.gridwidth = 1;
		g.gridx = GridBagConstraints.RELATIVE;
		g.gridy = 0;
		g.anchor = GridBagConstraints.WEST;
		g.insets = new Insets(4, 4, 4, 4);
		flagPanel.add(firstFlagBox, g);
		// Each box goes on its own row: gridy rises by one while gridx stays RELATIVE.
		g.gridy++;
		flagPanel.add(secondFlagBox, g);
		g.gridy++;
		flagPanel.add(thirdFlagBox, g);

		p.add(flagPanel);
		add("Center", p);
		
		// Listeners are attached only after every control is built, and all of them lead to
		// checkProperties.
		firstFlagBox.addItemListener(this);
		secondFlagBox.addItemListener(this);
		thirdFlagBox.addItemListener(this);
		firstColorPanel.addPropertyChangeListener(this);
		secondColorPanel.addPropertyChangeListener(this);
		borderPanel.addPropertyChangeListener(this);

		// Kept so updateControls can retitle this panel's titled border.
		editorPanel = p;
		return p;
	}
	public void propertyChange(PropertyChangeEvent e) {
		checkProperties(e.getSource());
	}
	public void setAsText(String s) throws IllegalArgumentException {
		// Expects exactly six tokens in toString's order: first colour, second colour, first flag,
		// second flag, border spec, third flag.
		Vector v = BeanTextParser.parse(s);
		if (v.size() != 6) {
			throw new IllegalArgumentException();
		}
		try {
			// Boolean.valueOf gives true only for "true" in any case, so other flag text becomes
			// false; a failing cast or conversion turns into IllegalArgumentException.
			setValue(new AppearanceWrapper((String)v.elementAt(0), (String)v.elementAt(1), Boolean.valueOf((String)v.elementAt(2)).booleanValue(), Boolean.valueOf((String)v.elementAt(3)).booleanValue(), (String)v.elementAt(4), Boolean.valueOf((String)v.elementAt(5)).booleanValue()));
			changeSupport.firePropertyChange("", null, null);
		}
		catch (Exception ee) {
			throw new IllegalArgumentException();
		}
	}
	protected void reset() {
	}
	/**
	 * A null or non-wrapper value keeps the current wrapper; a default one is made only when none
	 * is held yet. updateControls runs in every case.
	 */
	public void setValue(Object value) {
		try {
			if (value != null)
				appearance = (AppearanceWrapper)value;
		}
		catch (ClassCastException e) {
		}
		if (appearance == null)
			appearance = new AppearanceWrapper();
		updateControls();
	}
	protected void updateControls() {
		if (this.appearance == null)
			return;
		javax.swing.border.Border b = editorPanel.getBorder();
		boolean b2 = (b instanceof javax.swing.border.TitledBorder);
		if (b2) {
			((javax.swing.border.TitledBorder)b).setTitle(appearance.titleText + " " + JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key184"));
		}
		// The first flag is only offered for line style 0 and the unset style -1
		if (appearance.lineStyle == 0 || appearance.lineStyle == -1) {
			if (firstFlagBox.isSelected() != appearance.firstFlag)
				firstFlagBox.setSelected(appearance.firstFlag);
			firstFlagBox.setVisible(true);
		}
		else {
			// Forcing the hidden box on raises an item event, so checkProperties also sets
			// firstFlag to true in the wrapper and fires a change if it was false.
			if (!firstFlagBox.isSelected())
				firstFlagBox.setSelected(true);
			firstFlagBox.setVisible(false);
		}
		// Line style 1 swaps the border editor and second box for the third box; every other style
		// shows the border and second box and hides the third.
		if (appearance.lineStyle == 1) {
			borderPanel.setVisible(false);
			thirdFlagBox.setVisible(true);
			if (thirdFlagBox.isSelected() != appearance.thirdFlag)
				thirdFlagBox.setSelected(appearance.thirdFlag);
			// As with the first box, forcing this on sets secondFlag to true through the item
			// listener.
			if (!secondFlagBox.isSelected())
				secondFlagBox.setSelected(true);
			secondFlagBox.setVisible(false);

		}
		else {
			borderPanel.setVisible(true);
			borderPanel.setValue(JCSwingTypeConverter.toBorder(appearance.borderSpec));
			if (secondFlagBox.isSelected() != appearance.secondFlag)
				secondFlagBox.setSelected(appearance.secondFlag);
			secondFlagBox.setVisible(true);
			// Forcing this on sets thirdFlag to true through checkProperties, unless the box is
			// disabled.
			if (!thirdFlagBox.isSelected())
				thirdFlagBox.setSelected(true);
			thirdFlagBox.setVisible(false);
		}
		firstColorPanel.setValue(appearance.firstColor);
		secondColorPanel.setValue(appearance.secondColor);
	}
}
