package com.klg.jclass.chart.beans;

import com.klg.jclass.chart.JCChartUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyEditor;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Property editor for chart 3D View Variables.
 */

public class View3DEditor extends JPanel implements PropertyEditor, ActionListener {

	// Initialize Bean support
	protected PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
	
	// Controls specific to this editor
	protected JTextField xField;
	protected JTextField yField;
	protected JTextField zField;
	protected JCheckBox enabledCheckBox;

	protected View3DCube cube;
	protected String text;

	// Constructor -------------------------------------------------------------
								
	public View3DEditor() {
		buildUi();
	}
	
	// ActionListener interface methods ----------------------------------------
						
	/**
	 * This method is called when the user finishes editing one of the
	 * 3D rotation fields in the editor.
	 */
	public void actionPerformed(ActionEvent ae) {
		Object obj = ae.getSource();
		// Only Enter in one of the three text fields commits. The false flag keeps the drag-only
		// adjustments off typed values.
		JTextField field = (obj instanceof JTextField)
			? (JTextField)ae.getSource() : null;
		if (field == null) { return; }
		this.commitValues(false);
	}

	// PropertyEditor interface methods ----------------------------------------
								
	/**
	 * Adds a PropertyChangeListener to the Bean Property.
	 */
	public void addPropertyChangeListener(PropertyChangeListener pcl) {
		changeSupport.addPropertyChangeListener(pcl);
	}
		 
	/**
	 * Returns the Property Value as a string suitable
	 * for use in a property sheet entry.
	 */
	public String getAsText() {
		// Stays null until setValue or setAsText has been called.
		return text;
	}

	/**
	 * Returns a java.awt.Component that can be used to
	 * edit the Property Value.
	 */
	public Component getCustomEditor() {
		return this;
	}

	/**
	 * Returns a fragment of Java code that will initialize a
	 * Property to a specific value. 
	 */
	public String getJavaInitializationString() {
		// The value is a string, so the emitted Java is a quoted literal of the text.
		return new StringBuffer("\"").append(text).append("\"").toString();
	}
	
	/**
	 * Relays the preferred size of this component.
	 */
	public Dimension getPreferredSize() {
		return new Dimension(400, 300);
	}

	/**
	 * If the Property Value must be one of a set of known
	 * tagged values, then returns the set of tags.
	 */
	public String[] getTags() {
		return null;
	}
		 
	/**
	 * Returns the Property Value as an Object.
	 */
	public Object getValue() {
		return text;
	}
	
	// Internal methods  -----------------------------------------------
						
	/**
	 * Creates the layout of the GUI, instantiates the
	 * editing controls, and attaches them to the layout.
	 */
	protected void buildUi() {
		setLayout(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));

		// The Rotation fields
		JPanel p = new JPanel();
		p.setLayout(new GridLayout(1, 6));

		// Instantiate 3 JTextFields
		xField = new JTextField("", 5);
		yField = new JTextField("", 5);
		zField = new JTextField("", 5);

		// Add listeners to each of the text fields
		xField.addActionListener(this);
		yField.addActionListener(this);
		zField.addActionListener(this);

		// Add the fields to the panel
		p.add(new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key158")));
		p.add(xField);
		p.add(new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key159")));
		p.add(yField);
		p.add(new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key160")));
		p.add(zField);
		add("North", p);

		// A panel to split the checkbox and the documentation
		p = new JPanel();
		p.setLayout(new GridLayout(2, 1));

		// A Checkbox that makes dragging the cube change only the first value
		enabledCheckBox = new JCheckBox(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key161"), false);
		if (enabledCheckBox != null)
		p.add(enabledCheckBox);

		// Some helpful text
		p.add(new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key162")));

		add("South", p);

		// A 3D representation of the 3D angles
		cube = new View3DCube(this);
		add("Center", cube);
	}
	
	/**
	 * Reveals that the editor can paint a representation of its value.
	 */
	public boolean isPaintable() {
		return true;
	}

	/**
	 * Paints a text label representing the Property value.
	 *
	 * @param g The Graphics context to render on.
	 * @param bounds The bounds of the canvas within which to draw the value.
	 */
	public void paintValue(Graphics g, Rectangle bounds) {
		String s = JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key163");

		if (s == null) { s = new String(""); }

		FontMetrics fm = g.getFontMetrics();
		// y is half the height left over after the ascent, which centers the ascent vertically:
		// height 20 and ascent 12 put the baseline 16 pixels below bounds.y.
		int y = (bounds.height - fm.getAscent()) / 2;
		g.drawString(s, bounds.x, bounds.y + bounds.height - y);
	}

	/**
	 * Removes a Property Change Listener.
	 */
	public void removePropertyChangeListener(PropertyChangeListener pcl) {
		changeSupport.removePropertyChangeListener(pcl);
	}

	/**
	 * Sets the Property Value as a string so that the Property 
	 * can be initialized using a property sheet entry. 
	 */
	public void setAsText(String text) throws IllegalArgumentException {
		parseText(text);
	}

	/**
	 * Uses the String that specifies the 3D rotation angles to
	 * populate the values of the three JTextFields.
	 */
	protected void parseText(String txt) {
		// The text is stored as given. Tokens go into the fields unparsed and untrimmed, a missing
		// token clears its field, and tokens past the third are ignored. txt must not be null.
		text = txt;
		StringTokenizer st = new StringTokenizer(txt, ",");
		for (int i = 0; i < 3; i++) {
			String s = st.hasMoreTokens() ? st.nextToken() : null;
			switch (i) {
				case 0: xField.setText(s); break;
				case 1: yField.setText(s); break;
				case 2: zField.setText(s); break;
			}
		}
		// With both values null, PropertyChangeSupport does not treat this as "unchanged", so
		// listeners are always notified.
		changeSupport.firePropertyChange("", null, null);
		cube.repaint();
	}

	/**
	 * Converts the three JTextField entries into a String
	 * that specifies the 3D rotation angles, then
	 * populates the values of the Property Bean.
	 */
	protected void commitValues(boolean cubeChanged) {
		int newX, newY, newZ;
		try {
			// X is kept within 0..500 and both angles within -45..45. Text that does not parse
			// becomes 0.
			newX = JCChartUtil.clamp(Integer.parseInt(xField.getText()), 0, 500);
		} catch (NumberFormatException nfe) {
			newX = 0;
		}
		try {
			newY = JCChartUtil.clamp(Integer.parseInt(yField.getText()), -45, 45);
		} catch (NumberFormatException nfe) {
			newY = 0;
		}
		try {
			newZ = JCChartUtil.clamp(Integer.parseInt(zField.getText()), -45, 45);
		} catch (NumberFormatException nfe) {
			newZ = 0;
		}

		// For changes made by dragging the cube, avoid leaving the
		// first value or both angles alone at zero.
		if (cubeChanged) {
			// Dragging X from 0,0,0 up to 30 yields 30,5,5, and dragging an angle while X is 0
			// raises X to 5.
			if (newX > 0 && newY == 0 && newZ == 0) {
				newY = 5;
				newZ = 5;
			}
			if (newX == 0 && (newY != 0 || newZ != 0)) {
				newX = 5;
			}
		}

		StringBuffer sb = new StringBuffer();
		sb.append(Integer.toString(newX));
		sb.append(",");
		sb.append(Integer.toString(newY));
		sb.append(",");
		sb.append(Integer.toString(newZ));
		// Going back through parseText makes the fields show the clamped values, notifies
		// listeners and repaints the cube.
		parseText(sb.toString());
	}

	/**
	 * @param obj The text representation of the property.
	 */
	public void setValue(Object obj) {
		// The value must be a String, or the cast throws ClassCastException.
		parseText((String)obj);
	}

	/**
	 * Returns the constant value indicating that this editor supports a custom editor.
	 */
	public boolean supportsCustomEditor() {
		return true;
	}

}
