/*
 * Edits the grid settings of each axis, held in an AxisGridWrapper as parallel arrays with one
 * slot per axis choice: visibility, a double value with its default flag, an int value and a
 * color. The radio selection from RadioEditor sets selectedIndex. onIndexSelected copies that slot
 * into the controls, and checkProperties writes an edited control back into the same slot. The
 * controls reach checkProperties through item, action, focus-loss and property-change events.
 * setAsText builds a new wrapper from five text fields, and getAsText returns the wrapper's
 * toString.
 */
package com.klg.jclass.chart.beans;

import com.klg.jclass.beans.ColorEditorPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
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
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Editor for the grid properties of each axis.
 */
public class AxisGridEditor extends RadioEditor implements ItemListener, ActionListener, FocusListener, PropertyChangeListener
{

	protected JCheckBox visibleCheckBox;
	protected JTextField doubleField;
	protected JTextField intField;
	protected ColorEditorPanel colorPanel;
	/**
	 * Holds the edited values; it stays null until setValue runs, and every control reads or
	 * writes the slot at selectedIndex.
	 */
	AxisGridWrapper wrapper = null;

	public AxisGridEditor()
	{
		// Radio labels and choices come from the MultiChart axis arrays, so each wrapper array
		// slot matches one axis choice.
		super(MultiChart.axisLabels,MultiChart.axisChoices);
	}
	public void actionPerformed(ActionEvent actionEvent)
	{
		checkProperties(actionEvent.getSource());
	}
	/**
	 * Picks the branch by comparing the event source with each control. The text-field branches
	 * store the parsed value and then call onIndexSelected, so the field is reloaded from what the
	 * wrapper actually holds. Any exception from these steps is caught and ignored.
	 */
	public void checkProperties(Object source)
	{
		try
		{
		if(source == visibleCheckBox)
		{
			wrapper.visible[selectedIndex] = visibleCheckBox.isSelected();
			// Both old and new values are null, and PropertyChangeSupport only skips events whose
			// old and new values are equal and non-null, so this always notifies listeners.
			changeSupport.firePropertyChange("", null, null);
		}
		else if(source == doubleField)
		{
			setDoubleIsDefProperty(doubleField.getText(), wrapper.doubleValues, wrapper.doubleIsDefault, selectedIndex);
			onIndexSelected(selectedIndex);		
		}
		else if((source == intField)) 
		{
			setIntProperty(intField.getText(), wrapper.intValues, selectedIndex, wrapper.intLimit);
			onIndexSelected(selectedIndex);
		}
		else if(source == colorPanel)
		{
			wrapper.colors[selectedIndex] = (Color) colorPanel.getValue();
			changeSupport.firePropertyChange("", null, null);
		}
		}
		catch(Exception e)
		{}
	}
	public void focusGained(FocusEvent e){}
	/**
	 * Losing focus commits the text just as Enter does, so an edit is stored when the user moves
	 * to another control.
	 */
	public void focusLost(FocusEvent e)
	{ 
		checkProperties(e.getSource());
	}
	public String getAsText()
	{
		// When toggle is 0, a null wrapper yields null; otherwise wrapper.toString() is called
		// directly.
		if(RadioWrapper.toggle == 0){
		if(wrapper == null)
		{
			return null;
		}
		}
		return wrapper.toString();
	}
	public String getJavaInitializationString()
	{
		// Places the wrapper's text form inside the parentheses of the constructor call.
		return "new com.klg.jclass.chart.beans.AxisGridWrapper(" + wrapper + ")";
	}
	public Dimension getPreferredSize()
	{
		Dimension dim = super.getPreferredSize();
		// For example, a base size of 320x150 becomes 500x350: the width is raised to at least 500
		// and the height gains 200 for the extra panel.
		dim.width = Math.max(dim.width, 500);
		dim.height += 200;
		return dim;
	}
	public Object getValue()
	{
		return wrapper;
	}
	public void itemStateChanged(ItemEvent e)
	{
		// The superclass handles the radio switch first. With toggle 0, combo-box deselections are
		// dropped, so only selection events reach checkProperties.
		super.itemStateChanged(e);
		Object source = e.getSource();
		if(RadioWrapper.toggle == 0){
		if((source instanceof JComboBox) && (e.getStateChange() == ItemEvent.DESELECTED))
		{
			return;
		}
		checkProperties(source);
		}
	}
	protected JPanel createExtraPanel()
	{
		JPanel mainPanel = new JPanel();
		mainPanel.setBorder(BorderFactory.createTitledBorder(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key205")));
		mainPanel.setLayout(new GridLayout(2,1));
		JPanel propertyPanel = new JPanel();
		propertyPanel.setBorder(BorderFactory.createTitledBorder(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key198")));
		propertyPanel.setLayout(new FlowLayout());
		Container c = new JPanel();
		c.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		// RELATIVE gridx on row 0 places each component to the right of the previous one, on a
		// single row.
		gbc.gridwidth = 4;
		gbc.gridx = GridBagConstraints.RELATIVE;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new Insets(4, 4, 4, 4);
		colorPanel = new ColorEditorPanel();
		// Runs after colorPanel exists but before the other controls are created; it does nothing
		// here.
		initExtraControls();
		JLabel l = new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key206"));
		JLabel l2 = new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key190"));
		intField = new JTextField(5);
		visibleCheckBox = new JCheckBox(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key191"));
		JLabel l3 = new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key208"));
		doubleField = new JTextField(5);
		propertyPanel.add(l);
		propertyPanel.add(colorPanel);
		propertyPanel.add(l2);
		propertyPanel.add(intField);
		c.add(visibleCheckBox, gbc);
		c.add(l3, gbc);
		c.add(doubleField, gbc);
		mainPanel.add(c);
		mainPanel.add(propertyPanel);
		add(BorderLayout.CENTER, mainPanel);
		// Listeners are attached only after all four controls exist, so the identity tests in
		// checkProperties compare against non-null fields.
		visibleCheckBox.addItemListener(this);
		doubleField.addActionListener(this);
		doubleField.addFocusListener(this);
		intField.addActionListener(this);
		intField.addFocusListener(this);
		colorPanel.addPropertyChangeListener(this);
		return mainPanel;
	}
	public void propertyChange(PropertyChangeEvent e)
	{
		checkProperties(e.getSource());
	}
	public void setAsText(String text) throws IllegalArgumentException
	{
		Vector values = BeanTextParser.parse(text);		

		// The text must split into exactly five fields; any other count, or any failure while
		// building the wrapper, becomes an IllegalArgumentException with no message.
		if(values.size() != 5)
		{
			throw new IllegalArgumentException();
		}
		
		AxisGridWrapper obj = null;
		try {
			obj = new AxisGridWrapper(
			 			(String) values.elementAt(0),
		 				(String) values.elementAt(1),
		 				(String) values.elementAt(2),
		 				(String) values.elementAt(3),
		 				(String) values.elementAt(4));
			// setValue refreshes the controls before listeners hear of the change.
			setValue(obj);			
			changeSupport.firePropertyChange("", null, null);
		} catch(Exception e) {
			throw new IllegalArgumentException();
		}
	}
	protected void initExtraControls(){
	}
	public void setValue(Object obj)
	{
		// A null or non-AxisGridWrapper argument is ignored and the previous wrapper is kept. With
		// toggle 0 and no wrapper yet, a default one of size count is created.
		if(obj!=null){
		try{
		wrapper = (AxisGridWrapper) obj;
		}catch(ClassCastException e){}
		}
		if(RadioWrapper.toggle == 0){
		if(wrapper == null){		
			wrapper =  new AxisGridWrapper(count);
		}
		}
		onIndexSelected(selectedIndex);
	}
	protected void onIndexSelected(int index)
	{
		// A negative index means no axis is selected.
		if(index < 0){return;}
		if(RadioWrapper.toggle == 0){
		if(wrapper == null)
		{
			return;
		}
		}
		boolean b = visibleCheckBox.isSelected();
		if(RadioWrapper.toggle == 0){
		if(b != wrapper.visible[index]) 
		{
			visibleCheckBox.setSelected(wrapper.visible[index]);			
		}		
		// Double.MAX_VALUE marks a value that has not been set, so it is shown as an empty field.
		// When toggle is nonzero, b keeps the checkbox state instead.
		b = wrapper.doubleValues[index] != Double.MAX_VALUE;
		}
		if(b)
		{
			doubleField.setText(String.valueOf(wrapper.doubleValues[index]));	
			// With toggle nonzero, the text just written is cleared again.
			if(RadioWrapper.toggle != 0){
			doubleField.setText("");				
			}
		}
		else
		{
			doubleField.setText("");
		}		
		intField.setText(String.valueOf(wrapper.intValues[index]));
		colorPanel.setValue(wrapper.colors[index]);	
	}
}
