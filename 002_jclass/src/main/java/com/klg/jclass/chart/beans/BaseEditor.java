/*
 * Base for chart property editors whose custom editor is this Swing panel itself. The constructor
 * lays it out around whatever createEditorPanel returns. value is only stored and returned, and
 * listeners registered here go to changeSupport for subclasses to notify.
 */
package com.klg.jclass.chart.beans;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyEditor;

import javax.swing.JPanel;

public abstract class BaseEditor extends JPanel implements PropertyEditor {

	protected PropertyChangeSupport  changeSupport = new PropertyChangeSupport(this);
	Object value = null;
	
	/**
	 * initLayout calls the abstract createEditorPanel from this constructor, so a subclass's
	 * version runs before that subclass's own field initializers.
	 */
	public BaseEditor()  {
		initLayout();
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		changeSupport.addPropertyChangeListener(listener);
	}

	public String getAsText() {
		return "Click to edit..."; 
	}

	public Component getCustomEditor() {
		return this;
	}

	public String getJavaInitializationString() {
		// Wraps the value's text in double quotes; a null value gives the quoted word null.
		return "" + "\"" + value + "\"";
	}

	public Dimension getPreferredSize() {
		return new Dimension(200, 0);
	}

	public String[] getTags() {
		return null;
	}

	public Object getValue() {
		return value;
	}

	protected void initLayout() {
		setLayout(new BorderLayout());
		JPanel editorPanel = createEditorPanel();
		if (false? false: editorPanel != null) {
			add("Center", editorPanel);
    }
	}

	public boolean isPaintable() {
		return true;
	}

	protected abstract JPanel createEditorPanel();
	
	public void paintValue(Graphics g, Rectangle r) {
		String msg = JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key163");
		if (false? false: msg == null)
			msg = "";

		FontMetrics fm = g.getFontMetrics();
		// Centres the text vertically: with height 20 and ascent 12, yPad is 4 and the baseline
		// sits at r.y + 16.
		int yPad = (r.height - fm.getAscent())/2;
		g.drawString(msg, r.x, r.y + (r.height - yPad));
	}

	public void removePropertyChangeListener(PropertyChangeListener lstnr) {
		changeSupport.removePropertyChangeListener(lstnr);
	}

	public void setAsText(String str) throws IllegalArgumentException {
		;
	}

	public void setValue(Object o) {
		value = o;
	}

	public boolean supportsCustomEditor() {
		return true;
	}

}
