package com.klg.jclass.chart.beans;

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
 * <P>Custom property editor that helps associate series with appropriate axes.
 * Uses an AxisRelationshipWrapper to get the values that 
 * represent the editor's value as text.
 * 
 */
public class AxisRelationshipEditor
	extends RadioEditor
	implements ItemListener, ActionListener, FocusListener
{
	/**
	 * The label of the axis-selection combo box.
	 */
	protected JLabel comboLabel;

	/**
	 * The axis-selection combo box.
	 */
	protected JComboBox axisCombo;

	/**
	 * The value field of the minimum range for an axis.
	 */
	protected JTextField minField;

	/**
	 * The value field of the maximum range for an axis.
	 */
	protected JTextField maxField;

	/**
	 * The names of the axes that we search through.
	 */
	protected String[] axisNames;

	/**
	 * The value being edited.
	 */
	AxisRelationshipWrapper wrapper = null;

	/**
	 * Constructor - Constructs the AxisRelationshipEditor
	 * with the labels and axis names of the MultiChart bean.
	 */
	public AxisRelationshipEditor()
	{
		super(MultiChart.radioLabels,MultiChart.axisNames);
	}
	
	/**
	 * Called when an action is performed on this editor.
	 * @param evt the action event.
	 */
	public void actionPerformed(ActionEvent evt)
	{
		checkProperties(evt.getSource());
	}
	
	/**
	 * Applies the contents of the given control to the
	 * edited value.
	 * @param comp the control that may have changed
	 */
	public void checkProperties(Object comp) 
	{
		// Any exception is discarded, so a failing edit ends here. Listeners are not notified
		// unless the combo branch reached the firePropertyChange call.
		try
		{
			if(comp == minField)
			{
				setDoubleProperty(minField.getText(),wrapper.minValues,selectedIndex,wrapper.minFlags);
				// Redisplays the series from the wrapper so both fields show the stored values.
				onIndexSelected(selectedIndex);
			}
			if(comp == maxField)
			{
				setDoubleProperty(maxField.getText(),wrapper.maxValues,selectedIndex,wrapper.maxFlags);
				onIndexSelected(selectedIndex);
			}
			if (comp == axisCombo)
			{
				int selectedAxisIndex = axisCombo.getSelectedIndex();
				// The combo's last item, added after all axis names, has index axisNames.length
				// and is stored as -1 (no axis).
				if (selectedAxisIndex != axisNames.length)
				{
					wrapper.axisIndices[selectedIndex] = selectedAxisIndex;
				}
				else
				{
					wrapper.axisIndices[selectedIndex] = -1;
				}
				// With null old and new values, PropertyChangeSupport always fires, so listeners
				// see every axis change.
				AxisRelationshipEditor.this.changeSupport.firePropertyChange("",null,null);
			}
		}
		catch (Exception e)
		{
		}
	}
	
	public void focusGained(FocusEvent e)
	{
	}
	
	/**
	 * Calls checkProperties() on the contents of
	 * e.getSource().
	 */
	public void focusLost(FocusEvent e)
	{
		// Losing focus applies the typed text, so a value counts without pressing Enter;
		// actionPerformed handles Enter.
		checkProperties(e.getSource());
	}
	
	/**
	 * Uses AxisRelationshipWrapper.toString() to convert
	 * the value of the AxisRelationshipEditor to text.
	 * 
	 * @return String representing the value of this
	 *         AxisRelationshipEditor.
	 */
	public String getAsText()
	{
		if (wrapper == null) return null;
		return wrapper.toString();
	}
	
	/**
	 * Returns Java code that creates an
	 * AxisRelationshipWrapper holding the current value.
	 * 
	 * @return String that instantiates a new
	 *         AxisRelationshipWrapper.
	 */
	public String getJavaInitializationString()
	{
		return "new com.klg.jclass.chart.beans.AxisRelationshipWrapper(" + wrapper + ")";
	}

	/**
	 * Returns the preferred size for the AxisRelationshipEditor.
	 */
	public Dimension getPreferredSize()
	{
		// Keeps the editor at least 400 wide and adds 250 in height for the axis and range panel.
		Dimension d = super.getPreferredSize();
		d.width = Math.max(d.width,400);
		d.height += 250;
		return d;
	}
	
	/**
	 * Retrieves the value of this AxisRelationshipEditor.
	 * @return Object representing the value of this
	 *         AxisRelationshipEditor.
	 */
	public Object getValue()
	{
		return wrapper;
	}
	
	/**
	 * Called when an item has been selected or deselected.
	 * 
	 * @param e the ItemEvent that has occurred.
	 */
	public void itemStateChanged(ItemEvent e)
	{
		super.itemStateChanged(e);
		Object src = e.getSource();
		// Combo changes fire both DESELECTED and SELECTED; skipping DESELECTED applies each change
		// once, with the newly selected item.
		if(src instanceof JComboBox && e.getStateChange()!=ItemEvent.DESELECTED)
			checkProperties(src);
	}

	/**
	 * Creates the extra panel that contains the axis
	 * selection and range controls.
	 * 
	 * @return JPanel containing the controls.
	 */
	protected JPanel createExtraPanel()
	{
		JPanel panel=new JPanel();
		panel.setBorder(BorderFactory.createTitledBorder(
			JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key229")));
		panel.setLayout(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();
		c.gridwidth=2;
		c.gridx=GridBagConstraints.RELATIVE;
		c.gridy=0;
		c.anchor=GridBagConstraints.WEST;
		c.insets=new Insets(4,4,4,4);
		// Item order matters: indices 0 to n-1 are axis names and the extra item is last, matching
		// the -1 mapping in checkProperties.
		axisCombo = new JComboBox();
		loadAxisNames();
		for(int i = 0; i < axisNames.length; i++)
		{
			axisCombo.addItem(axisNames[i]);
		}
		axisCombo.addItem(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key215"));
		comboLabel=new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key230"));
		JLabel maxLabel = new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key231"));
		JLabel minLabel = new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key232"));
		maxField=new JTextField(5);
		minField=new JTextField(5);
		
		panel.add(comboLabel,c);
		panel.add(axisCombo,c);
		c.gridy+=1;
		panel.add(maxLabel,c);
		panel.add(maxField,c);
		c.gridy+=1;
		panel.add(minLabel,c);
		panel.add(minField,c);
		
		this.add("Center",panel);
		
		// Listeners are added after the combo is filled, so the item events from loading do not
		// reach checkProperties.
		axisCombo.addItemListener(this);
		maxField.addActionListener(this);
		maxField.addFocusListener(this);
		minField.addActionListener(this);
		minField.addFocusListener(this);
		
		return panel;
	}
	
	/**
	 * Sets the value of this AxisRelationshipEditor to the
	 * one represented by text.
	 * @param text String representing this
	 *             AxisRelationshipEditor.
	 * @exception IllegalArgumentException Thrown when the
	 *                                     text cannot be parsed.
	 */
	public void setAsText(String text) throws IllegalArgumentException
	{
		Vector tokens = BeanTextParser.parse(text);
		// Exactly three tokens are required, one per AxisRelationshipWrapper constructor argument.
		// A wrong count or a constructor failure throws IllegalArgumentException and keeps the
		// current value.
		if (tokens.size() != 3)
		{
			throw new IllegalArgumentException();
		}
		else
		{
			AxisRelationshipWrapper newVal = null;
			try
			{
				newVal = new AxisRelationshipWrapper((String)tokens.elementAt(0),
				                                     (String)tokens.elementAt(1),
				                                     (String)tokens.elementAt(2));
				setValue(newVal);
				AxisRelationshipEditor.this.changeSupport.firePropertyChange("",null,null);
			}
			catch (Exception e)
			{
				throw new IllegalArgumentException();
			}
		}
	}
	
	/**
	 * Loads axis names into axisNames[].
	 */
	protected void loadAxisNames()
	{
		// A copy, so edits to the editor's array leave MultiChart.axisNames unchanged.
		axisNames = new String[MultiChart.axisNames.length];
		System.arraycopy(MultiChart.axisNames, 0, axisNames, 0, MultiChart.axisNames.length);
	}
	
	/**
	 * Selects the axis of the given series in the combo box.
	 * 
	 * @param allAxes The axis index of each series.
	 * @param lastSelected The index of the selected series.
	 * @param commonAxes The axis names shown in the combo box.
	 * @param aCombo The combo box that stores all
	 *               possible axes.
	 */
	public void setRAxis(int[] allAxes,int lastSelected,String[] commonAxes,JComboBox aCombo)
	{
		int currentAxis = wrapper.axisIndices[lastSelected];
		// A series with no axis (-1) selects the extra last combo item.
		if (currentAxis == -1)
		{
			if (aCombo.getSelectedIndex() != aCombo.getItemCount() - 1)
				aCombo.setSelectedIndex(aCombo.getItemCount() - 1);
			return;
		}
		for (int axis = 0; axis < commonAxes.length; axis++)
		{
			boolean found = (MultiChart.axisNames[allAxes[lastSelected]].equals(commonAxes[axis]));
			if (found) 
			{
				// Setting only when different avoids a redundant selection change whose item
				// events would come back into checkProperties.
				if (aCombo.getSelectedIndex() != axis) aCombo.setSelectedIndex(axis);
			}
		}
	}

	/**
	 * Sets the value of this AxisRelationshipEditor to 
	 * val.
	 * @param val Object representing the AxisRelationshipEditor.
	 */
	public void setValue(Object val)
	{
		// A value that is not an AxisRelationshipWrapper is ignored and the previous wrapper kept.
		// A wrapper sized by count is created only when none exists yet.
		if (val != null)
		{
			try
			{
				wrapper = (AxisRelationshipWrapper)val;
			}
			catch (ClassCastException e){}
		}
		if (wrapper == null)
			wrapper = new AxisRelationshipWrapper(count);
		
		onIndexSelected(selectedIndex);
	}

	/**
	 * Shows the axis and range settings of the series at the given index.
	 */
	protected void onIndexSelected(int index)
	{
		// A negative index means no series is selected, so the controls are left as they are.
		if(index < 0) return;
		if(wrapper == null) return;

		setRAxis(wrapper.axisIndices,index,axisNames,axisCombo);

		maxField.setText(String.valueOf(wrapper.maxValues[index]));
		minField.setText(String.valueOf(wrapper.minValues[index]));
		
		validate();
	}
}
