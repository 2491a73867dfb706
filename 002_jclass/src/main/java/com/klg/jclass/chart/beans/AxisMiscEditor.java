/*
 * Edits three per-axis flags: visible, editable and logarithmic. They are stored in
 * AxisMiscWrapper boolean arrays indexed by the radio selection. The checkboxes built in
 * createExtraPanel report to itemStateChanged, which writes the box's state into the slot at
 * selectedIndex and fires a change. onIndexSelected pushes the stored flags back onto the boxes
 * when a value is set. The text form has three comma-separated fields, parsed by setAsText.
 */
package com.klg.jclass.chart.beans;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * Editor for the visible, editable and logarithmic properties of each axis.
 */
public class AxisMiscEditor extends RadioEditor implements ItemListener
{

	protected JCheckBox visibleCheckBox;
	protected JCheckBox editableCheckBox;
	protected JCheckBox logarithmicCheckBox;
	/**
	 * Null until setValue; all three arrays are indexed by selectedIndex.
	 */
	AxisMiscWrapper wrapper = null;

	public AxisMiscEditor()
	{
		super(MultiChart.axisLabels,MultiChart.axisChoices);
	}
	public String getAsText()
	{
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
		return "new com.klg.jclass.chart.beans.AxisMiscWrapper(" + wrapper + ")";
	}
	public Dimension getPreferredSize()
	{
		Dimension dim = super.getPreferredSize();
		// For example, a base width of 300 becomes 400, and the height gains 200 for the checkbox
		// row.
		dim.width = Math.max(dim.width, 400);
		dim.height += 200;
		return dim;
	}
	public Object getValue()
	{
		return wrapper;
	}
	public void itemStateChanged(ItemEvent e)
	{
		// The superclass handles the radio switch first. With toggle 0, only checkbox events go on
		// to update the wrapper.
		super.itemStateChanged(e);
		Object source = e.getSource();
		if(RadioWrapper.toggle == 0){
		if(source instanceof JCheckBox)
		{
		}else{
			return;
		}
		}
		if(source == visibleCheckBox)
		{
			wrapper.visible[selectedIndex] = visibleCheckBox.isSelected();
			// Both values are null, so PropertyChangeSupport always fires, and listeners learn
			// only that something changed.
			changeSupport.firePropertyChange("", null, null);
		}
		else if(source == editableCheckBox)
		{
			wrapper.editable[selectedIndex] = editableCheckBox.isSelected();
			changeSupport.firePropertyChange("", null, null);
		}
		else if(source == logarithmicCheckBox)
		{
			wrapper.logarithmic[selectedIndex] = logarithmicCheckBox.isSelected();
			changeSupport.firePropertyChange("", null, null);
		}		
	}
	protected JPanel createExtraPanel()
	{
		JPanel mainPanel = new JPanel();
		mainPanel.setBorder(BorderFactory.createTitledBorder(
			JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key210")
		));
		mainPanel.setLayout(new GridLayout(1, 3));
		visibleCheckBox = new JCheckBox(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key191"));
		editableCheckBox = new JCheckBox(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key211"));
		logarithmicCheckBox = new JCheckBox(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key212"));
		mainPanel.add(visibleCheckBox);
		mainPanel.add(editableCheckBox);
		mainPanel.add(logarithmicCheckBox);
		// Listeners are added after all three boxes exist, so the identity tests in
		// itemStateChanged see non-null fields.
		add(BorderLayout.CENTER, mainPanel);
		visibleCheckBox.addItemListener(this);
		editableCheckBox.addItemListener(this);
		logarithmicCheckBox.addItemListener(this);
		return mainPanel;
	}
	public void setAsText(String text) throws IllegalArgumentException
	{
		Vector values = BeanTextParser.parse(text);		
		
		// The text must split into exactly three fields; a wrong count or a failed build becomes
		// an IllegalArgumentException.
		if(values.size() != 3)
		{
			throw new IllegalArgumentException();
		}
		
		AxisMiscWrapper obj = null;
		try {
			obj = new AxisMiscWrapper(
			 			(String) values.elementAt(0),
		 				(String) values.elementAt(1),
		 				(String) values.elementAt(2));
			setValue(obj);			
			changeSupport.firePropertyChange("", null, null);
		} catch(Exception e) {
			throw new IllegalArgumentException();
		}
	}
	public void setValue(Object obj)
	{
		// A null or wrongly typed argument keeps the previous wrapper. With toggle 0 and no
		// wrapper yet, a default one of size count is created.
		if(obj!=null){
		try{
		wrapper = (AxisMiscWrapper) obj;
		}catch(ClassCastException e){}
		}
		if(RadioWrapper.toggle == 0){
		if(wrapper == null){		
			wrapper = new AxisMiscWrapper(count);
		}
		}
		onIndexSelected(selectedIndex);
	}
	protected void onIndexSelected(int index)
	{
		if(index < 0){return;}
		if(RadioWrapper.toggle == 0){
		if(wrapper == null)
		{
			return;
		}
		}
		boolean b;
		
		// A box is changed only when it disagrees with the stored flag. Each such change fires
		// itemStateChanged, which writes the same value back into the slot at selectedIndex.
		b = !(visibleCheckBox.isSelected() == wrapper.visible[index]);
		if(RadioWrapper.toggle == 0){
		if(b) 
		{
			visibleCheckBox.setSelected(wrapper.visible[index]);			
		}
		b = !(editableCheckBox.isSelected() == wrapper.editable[index]);
		if(b) 
		{
			editableCheckBox.setSelected(wrapper.editable[index]);			
		}	
		b = !(logarithmicCheckBox.isSelected() == wrapper.logarithmic[index]);
		}
		// With toggle 0, b holds the logarithmic mismatch; otherwise it still holds the visible
		// mismatch computed above.
		if(b) 
		{
			logarithmicCheckBox.setSelected(wrapper.logarithmic[index]);			
		}
	}
}
