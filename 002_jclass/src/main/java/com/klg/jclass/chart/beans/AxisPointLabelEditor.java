/*
 * Edits the point label text of each axis entry in an AxisPointLabelWrapper through a single text
 * area. Every document change runs checkProperties, which rebuilds the entry from the area's lines
 * and stores it at selectedIndex. onIndexSelected fills the area with defaultText, a newline and
 * the stored labels. setValue only touches the area once createExtraPanel has built it.
 */
package com.klg.jclass.chart.beans;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
*  <tt>PropertyEditor</tt> class for setting the 
*  <tt>pointLabels()</tt> property array of an Axis.
*/
public class AxisPointLabelEditor extends RadioEditor 
				  implements DocumentListener
{
    /** Text area displayed in subpanel. */
    protected JTextArea textArea;

    /**
     * Header text shown above the labels each time an entry is displayed.
     */
    public static final String defaultText = 
		JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key227");
  
    /** Current contents of the text area. */
    protected String text;

    /**
     * The edited value; null until setValue or setAsText provides one.
     */
    AxisPointLabelWrapper wrapper = null;

    /**
     * Default constructor.
     */
    public AxisPointLabelEditor() {
	super (MultiChart.axisLabels, MultiChart.axisNames);
    }

    /**
     * Insert, remove and changed updates all route here, so every edit re-parses the whole text
     * area.
     */
    public void changedUpdate (DocumentEvent ev) { 
	checkProperties (ev.getDocument());
    }

    public void checkProperties (Object src) {
	StringTokenizer tokenizer;
	StringBuffer buffer;
	try {
	    if (src != textArea.getDocument()) {
		return;
	    }
	    text = textArea.getText();
	    // Consecutive delimiters are merged, so blank lines produce no token and every token has a
	    // first character.
	    tokenizer = new StringTokenizer (text, "\n\r");
	    buffer = new StringBuffer();
	}
	catch (Exception e) {
	    return;
	}
	// Tracks whether a line has been kept, so newlines go only between kept lines; "a\n#x\nb"
	// becomes "a\nb".
	boolean edited = false;
	boolean skipCheck = RadioWrapper.toggle != 0;
	try {
	    do {
		while (skipCheck || tokenizer.hasMoreTokens()) {
		    skipCheck = false;
		    String str = tokenizer.nextToken();
		    char firstChar = str.charAt (0);
		    // lines starting with '#' are skipped
		    while (firstChar != '#') {
			if (RadioWrapper.toggle == 0) {
			    if (edited) {
				buffer.append ('\n');
			    }
			    edited = true;
			    buffer.append (str);
			    break;
			}
		    }
		}
		// Stored even when every line was skipped, leaving an empty string for that entry.
		wrapper.pointLabels[selectedIndex] = buffer.toString();
		changeSupport.firePropertyChange("",null,null);
	    } while (RadioWrapper.toggle != 0);
	}
	catch (Exception e) {
	}
    }

    public String getAsText() {
	if (RadioWrapper.toggle == 0) {
	    if (wrapper == null) {
		return null;
	    }
	    return wrapper.toString();
	}
	return wrapper.toString();
    }

    public String getJavaInitializationString() {
	return new StringBuffer("new com.klg.jclass.chart.beans.AxisPointLabelWrapper(").append(wrapper).append(")")
		.toString();
    }
  
    /** Calls the superclass method, widens to at least 400 and adds 250 to the height */
    public Dimension getPreferredSize() {
	Dimension prefSize = super.getPreferredSize();
	prefSize.width = Math.max (prefSize.width, 400);
	prefSize.height += 250;
	return prefSize;
    }

    public Object getValue() {
	return wrapper;
    }

    /** Calls the superclass method and disables the second and fourth buttons. */
    protected void buildUi() {
	super.buildUi();
	buttons[1].setEnabled (false);
	buttons[3].setEnabled (false);
    }

    public void insertUpdate (DocumentEvent ev) { 
	checkProperties (ev.getDocument());
    }

    protected JPanel createExtraPanel() {
	JPanel panel = new JPanel();
	panel.setBorder (BorderFactory.createTitledBorder 
			 (JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key228")));
	panel.setLayout (new GridLayout (1, 1));
	
	textArea = new JTextArea (defaultText);
	
	panel.add (textArea);
	
	add ("Center", panel);
	
	// Registered after the initial text is set, so the default text does not trigger
	// checkProperties.
	textArea.getDocument().addDocumentListener (this);
	return panel;
    }

    public void removeUpdate (DocumentEvent ev) { 
	checkProperties (ev.getDocument());
    }

    public void setAsText (String text) throws IllegalArgumentException {
	Vector vector = BeanTextParser.parse (text);
	// The text must parse into exactly one field for the single-string wrapper constructor.
	if (vector.size() != 1) {
	    throw new IllegalArgumentException();
	}
	try {
	    setValue (new AxisPointLabelWrapper ((String)vector.elementAt(0)));
	    changeSupport.firePropertyChange("",null,null);
	}
	catch (Exception ex) {
	    throw new IllegalArgumentException();
	}
    }

    public void setValue (Object obj) {
	if (obj != null) {
	    try {
		wrapper = (AxisPointLabelWrapper) obj;
	    }
	    catch (ClassCastException ex) {
	    }
	}
	if (RadioWrapper.toggle == 0) {
	    if (wrapper == null) {
		wrapper = new AxisPointLabelWrapper (count);
	    }
	}
	// Before createExtraPanel runs there is no text area to update, so only the wrapper is stored.
	if (textArea == null) {
	    return;
	}
	onIndexSelected (selectedIndex);
    }

    protected void onIndexSelected (int index) {
	if (index >= 0 && wrapper != null) {
	    StringBuffer buffer = new StringBuffer (defaultText);
	    buffer.append ('\n');
	    if (RadioWrapper.toggle == 0) {
		if (wrapper.pointLabels[index] != null) {
		    buffer.append (wrapper.pointLabels[index]);
		}
		text = buffer.toString();
	    }
	    // Replacing the text fires document events, so checkProperties stores the displayed labels
	    // back into the entry with the '#' lines removed.
	    textArea.setText (text);
	}
    }
}
