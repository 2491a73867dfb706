/*
 * Edits a chart data source property as text through the JavaBeans PropertyEditor interface. The
 * value lives in the text field and the useDefaultSource flag. setValue and setAsText load them.
 * getCustomEditor builds a Swing panel whose text area, text field and two check boxes write back
 * into them as the user types or switches, and each such write fires a property change carrying
 * the current text. getJavaInitializationString turns the same text into a quoted Java string
 * literal, trimming and escaping it differently for each mode. The panel reads the flag and text
 * only when it is built.
 */
package com.klg.jclass.chart.beans;

import com.klg.jclass.chart.data.JCDefaultDataSource;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyEditor;
import java.util.StringTokenizer;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

public class DataSourceEditor implements PropertyEditor {

	/**
	 * Holds the listeners added below. Every change is fired with an empty property name and a
	 * null old value, so PropertyChangeSupport delivers each event even when the text has not
	 * changed.
	 */
	protected PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
    /**
     * Current property value, returned as is by getAsText and getValue; null until setValue or
     * setAsText runs.
     */
    protected String text = null;
	/**
	 * True when the value is the short text typed in the field beside the label rather than a full
	 * data source text; it picks the enabled control and the escaping rules in
	 * getJavaInitializationString.
	 */
	private boolean useDefaultSource = false;

	static boolean isDefaultSource(DataSourceEditor editor) {
        return editor.useDefaultSource;
    }

	/**
	 * The check box listeners in getCustomEditor switch modes through this accessor.
	 */
	static void setDefaultSource(DataSourceEditor editor, boolean defaultSource) {
        editor.useDefaultSource = defaultSource;
    }

    public DataSourceEditor() {
		super();

	}
	/**
	 * Adds a property change listener.
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener_) {
		changeSupport.addPropertyChangeListener(listener_);
	}
	public String getAsText() {
		return text;
	}
	public Component getCustomEditor() {
		JPanel panel = new JPanel();
		JPanel pTop = new JPanel();
		JPanel pBottom = new JPanel();
		JScrollPane scroller = new JScrollPane();
		// In default mode the area shows the string built by a fresh JCDefaultDataSource but is
		// disabled, so only the short field can be edited; otherwise the area holds the current
		// text.
		final JTextArea area = new JTextArea(useDefaultSource ? new JCDefaultDataSource().buildDataSourceString() : text);
		// Grouping makes the two boxes behave like radio buttons: selecting one clears the other.
		ButtonGroup group = new ButtonGroup();
		AbstractButton cOn = new JCheckBox(JCChartBeanBundle.string(JCChartBeanBundle.checkboxOnKey),useDefaultSource);
		AbstractButton cOff = new JCheckBox(JCChartBeanBundle.string(JCChartBeanBundle.checkboxOffKey),!useDefaultSource);
		// The field is 30 columns wide and starts empty unless the editor is already in default
		// mode.
		final JTextField tEdit = new JTextField(useDefaultSource ? text : "",30);
		group.add(cOn);
		group.add(cOff);

		panel.setLayout(new BorderLayout());
		pTop.setLayout(new FlowLayout(FlowLayout.CENTER,4,4));
		pBottom.setLayout(new FlowLayout(FlowLayout.CENTER,4,4));
		pTop.add(cOff);
		pTop.add(cOn);
		pBottom.add(new JLabel(JCChartBeanBundle.string(JCChartBeanBundle.labelKey)+":"));
		pBottom.add(tEdit);
		// Only the control for the current mode accepts input; the check box listeners swap these
		// two flags.
		area.setEnabled(!useDefaultSource);
		tEdit.setEnabled(useDefaultSource);

		area.setSize(300,150);
		scroller.setPreferredSize(new Dimension(area.getPreferredScrollableViewportSize()));
		scroller.getViewport().add(area);
		// Caret updates arrive on every edit and also on plain cursor moves, so the whole area
		// text is copied into text and announced each time, possibly repeating the same value.
		area.addCaretListener(new CaretListener() {
			public void caretUpdate(CaretEvent evt) {	
				text = area.getText();
				if(RadioWrapper.toggle != 0 || changeSupport != null)
					changeSupport.firePropertyChange("",null,getValue());
			}
		});
		tEdit.addCaretListener(new CaretListener() {
			public void caretUpdate(CaretEvent evt) {	
				text = tEdit.getText();
				if(RadioWrapper.toggle != 0 || changeSupport != null)
					changeSupport.firePropertyChange("",null,getValue());
			}
		});
		
		// The listener ignores whether the box was selected or deselected, so it also runs when
		// the other box is chosen. It enables the field, sets default mode and takes the field's
		// text as the value.
		cOn.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent itv) {
				tEdit.setEnabled(true);
				area.setEnabled(false);
				DataSourceEditor.setDefaultSource(DataSourceEditor.this,true);
				text = tEdit.getText();
				if(RadioWrapper.toggle != 0 || changeSupport != null)
					changeSupport.firePropertyChange("",null,getValue());
				
			}		
		});
		// Mirror of the listener above: full mode, area enabled, and the area's text becomes the
		// value.
		cOff.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent itv) {
				tEdit.setEnabled(false);
				area.setEnabled(true);
				DataSourceEditor.setDefaultSource(DataSourceEditor.this,false);
				text = area.getText();
				if(RadioWrapper.toggle != 0 || changeSupport != null)
					changeSupport.firePropertyChange("",null,getValue());
			}		
		});

		panel.add(pTop,BorderLayout.NORTH);
		panel.add(scroller,BorderLayout.CENTER);
		panel.add(pBottom,BorderLayout.SOUTH);
		return panel;

	}
	/**
	 * Gets the java initialization string.
	 * @return a string that could be compiled into a valid statement.
	 */
	public String getJavaInitializationString() {
		StringBuffer final_text = new StringBuffer();
		StringTokenizer st = null;
		String token = null;
		boolean foundArray = false;

		// Full mode keeps only what follows the ARRAY token. For example, the lines title, ARRAY 2
		// 3 and "a" give the literal "ARRAY 2 3\"a\"". ARRAY must stand alone between delimiters,
		// and without it the result is the empty literal "".
		if(!useDefaultSource) {
			// The true flag returns each newline, space, backslash and quote as its own token, so
			// they can be dropped or escaped one by one.
			st = new StringTokenizer(text,"\n \\\"",true);
			while(st.hasMoreElements()) {
				token = st.nextToken();
				if(token.compareTo("ARRAY") == 0)
					foundArray = true;
				// everything before the ARRAY keyword is skipped, line breaks are dropped,
				// backslashes and quotes are escaped for the Java literal
				if(foundArray && token.compareTo("\n") != 0) {
					if(token.compareTo("\\") == 0 || token.compareTo("\"") == 0)
						final_text.append("\\");
					final_text.append(token);
				}
			}
		}
		else {
			// Default mode splits only on backslash and quote, so spaces and line breaks pass
			// through unchanged. For example, a\b"c becomes "a\\b\"c".
			st = new StringTokenizer(text,"\\\"",true);
			while(st.hasMoreElements()) {
				token = st.nextToken();
				// backslashes are doubled and quotes escaped for the Java literal
				if(token.compareTo("\\") == 0)
					final_text.append(token);
				else if(token.compareTo("\"") == 0)
					final_text.append("\\");
				final_text.append(token);
			}
		}

		// The escaped body is wrapped in double quotes to form one string literal.
		return new StringBuffer("\"").append(final_text).append("\"").toString();
	}
	/**
	* No fixed tag values are offered.
	*/
	public String[] getTags() {

		return null;

	}
	/**
	 * Gets the value of the property.
	 */
	public Object getValue() {
		return text;
	}
	/**
	* Indicates whether the Property Editor can paint itself.
	*/
	public boolean isPaintable() {

		return true;

	}
	/**
	 * Only clips the graphics to the given box; nothing is drawn.
	 */
	public void paintValue(Graphics gfx, Rectangle box) {
		gfx.setClip(box);
	}
	/**
	 * Removes a property change listener.
	 */
	public void removePropertyChangeListener(PropertyChangeListener listener_) {
		changeSupport.removePropertyChangeListener(listener_);
	}
	/**
	 * Sets the property value from the given text.
	 */
	public void setAsText(String text) {
		// Unlike setValue, this fires a change to listeners.
		this.text = text;
		if(RadioWrapper.toggle != 0 || changeSupport != null)
			changeSupport.firePropertyChange("",null,getValue());
	}
	/**
	 * Sets the property value; a null or empty value falls back to the default data source string.
	 */
	public void setValue(Object value) {
		// A non-empty value sets both text and the mode flag, and nothing is fired.
		int toggle = RadioWrapper.toggle;
		if(toggle != 0 || value != null) {
			if(!value.equals("")) {
				text = (String)value;
				// When toggle is zero, any occurrence maps to 0 and absence maps to 1. The low bit
				// then gives the flag, so text with ARRAY selects full mode and text without it
				// selects default mode.
				int ARRAY_index = text.indexOf("ARRAY");
				if(toggle == 0)
					ARRAY_index = ARRAY_index >= 0 ? 0 : 1;
				// With a nonzero toggle the raw index's parity is used: -1 gives true, an index of
				// 4 gives false and an index of 5 gives true.
				useDefaultSource = (ARRAY_index & 1) != 0;
				// Returning here keeps the given text; otherwise control falls through and text is
				// replaced.
				if(toggle == 0)
					return;
			}
		}
		// Reached when toggle is zero and the value is null or empty, and after every value when
		// toggle is nonzero. The mode flag keeps whatever it held.
		text = new String(new JCDefaultDataSource().buildDataSourceString());
	}
	/**
	* Indicates whether a custom editor is supported for this property.
	*/
	public boolean supportsCustomEditor() {

		return true;

	}
}
