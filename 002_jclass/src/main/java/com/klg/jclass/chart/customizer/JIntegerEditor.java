/*
 * Presents an integer property as a spin box and acts as a bean property editor for it. The
 * constructor wires the spin box's scroll bar and text field back to this object. Either kind of
 * input updates the spin box and, once a listener has been registered, fires a property change
 * carrying the new Integer. Reads go straight to the spin box, so getValue and getAsText reflect
 * its current state.
 */
package com.klg.jclass.chart.customizer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyEditor;

import javax.swing.JFrame;

public class JIntegerEditor 
	extends JPropertyPage
	implements AdjustmentListener, ActionListener, PropertyEditor
{
	protected JSpinBox spinBox = null;
	/**
	 * Created lazily by the first addPropertyChangeListener call; while it is null, the input
	 * handlers return without firing.
	 */
	protected PropertyChangeSupport propertyChangeSupport = null;
public JIntegerEditor()
{
	this(0);
}
/**
 * The initial value is handed to the spin box; the no-argument constructor passes 0.
 */
public JIntegerEditor(int value)
{
	super.init();
	setToolTipText(getPageTitle());
	setLayout(new GridLayout(1, 1));
	spinBox = new JSpinBox(value);
	spinBox.getScrollBar().addAdjustmentListener(this);
	spinBox.getTextField().addActionListener(this);
	add(spinBox);
}
public void actionPerformed(ActionEvent evt)
{
	if (evt != null && evt.getSource() == spinBox.getTextField())
	{
		// Pressing Enter in the text field delivers the typed text as the action command, which is
		// pushed into the spin box before its int value is read back for the event.
		spinBox.setTextValue(evt.getActionCommand());
		if (propertyChangeSupport == null)
			return;
		// The old value is null, so PropertyChangeSupport delivers the event even if the number
		// did not change.
		propertyChangeSupport.firePropertyChange("", null,
			new Integer(spinBox.getIntValue()));
	}
}
public void addPropertyChangeListener(PropertyChangeListener listener)
{
	if (propertyChangeSupport == null)
		propertyChangeSupport = new PropertyChangeSupport(this);
	propertyChangeSupport.addPropertyChangeListener(listener);
}
public void adjustmentValueChanged(AdjustmentEvent evt)
{
	if (evt != null && evt.getSource() == spinBox.getScrollBar())
	{
		// The scroll bar's value is mirrored into the spin box, and the event carries that scroll
		// bar value directly.
		spinBox.setIntValue(evt.getValue());
		if (propertyChangeSupport == null)
			return;
		propertyChangeSupport.firePropertyChange("", null,
			new Integer(evt.getValue()));
	}
}
public String getAsText()
{
	return spinBox.getTextValue();
}
public Component getCustomEditor()
{
	return null;
}
/**
 * The spin box text is used as the Java literal, so a value of 42 yields "42".
 */
public String getJavaInitializationString()
{
	return getAsText();
}
public static String getPageName()
	{ return "JIntegerEditor"; }
public static String getPageTitle()
	{ return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key131"); }
public String[] getTags()
{
	return null;
}
public Object getValue()
{
	return new Integer(spinBox.getIntValue());
}
public boolean isPaintable()
{
	return false;
}
public static void main(String arg[])
{
	// make a frame
	JFrame f;
	try
	{
		// The frame class is loaded by name, and any failure to create it falls back to a plain
		// JFrame so the demo still runs.
		Class c = Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame");
		f = (JFrame) c.newInstance();
	}
	catch (Exception e)
	{
		System.out.println(e);
		f = new JFrame();
	}
	f.setTitle(getPageTitle());
	JIntegerEditor jie = new JIntegerEditor();
	jie.setBackground(Color.lightGray);
	jie.init();
	Container contentPane = f.getContentPane();
	contentPane.add(jie);
	f.pack();
	Dimension d = jie.getPreferredSize();
	f.setSize(d.width + 200, d.height + 100);
	f.show();
}
public void paintValue(Graphics gfx, Rectangle box)
{
}
public void removePropertyChangeListener(PropertyChangeListener listener)
{
	if (propertyChangeSupport == null)
		return;
	propertyChangeSupport.removePropertyChangeListener(listener);
}
public void setAsText(String text) throws IllegalArgumentException
{
	spinBox.setTextValue(text);
}
public void setBackground(Color c)
{
	if(spinBox != null)
	{
		spinBox.setBackground(c);
	}
}
public void setMaximum(int max)
{
	spinBox.setMaximum(max);
}
public void setMinimum(int min)
{
	spinBox.setMinimum(min);
}
public void setValue(Object value)
{
	// Values that are not Integers, including null, are ignored, and an equal value leaves the
	// spin box untouched.
	if (value instanceof Integer)
	{
		int intValue = ((Integer) value).intValue();
		if (intValue != spinBox.getIntValue())
			spinBox.setIntValue(intValue);
	}
}
public boolean supportsCustomEditor()
{
	return false;
}
}
