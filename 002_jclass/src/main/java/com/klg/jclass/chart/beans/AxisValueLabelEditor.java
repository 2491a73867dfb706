/*
 * Edits one multi-line text value per index in an AxisValueLabelWrapper. onIndexSelected fills a
 * text area with defaultText, a newline and the selected entry. Every insert, remove or change in
 * that area's document runs checkProperties, which stores the text back into the same entry
 * without '#' lines or blank lines and fires a property change. The text field keeps the last text
 * loaded or typed, and setValue uses it to decide whether to reload the area.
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
 * This class is a property editor for the AxisValueLabelWrapper.
 */
public class AxisValueLabelEditor extends RadioEditor implements DocumentListener {

  protected JTextArea textArea;
  public static final String defaultText = JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key251"); //$NON-NLS-1$
  /**
   * Null until the first load or edit; after that it holds the area's full text, comment lines
   * included.
   */
  protected String text;
  AxisValueLabelWrapper wrapper = null;

  public AxisValueLabelEditor () {
    super(MultiChart.V, MultiChart.T);
  }

  public void changedUpdate(DocumentEvent e) {
    checkProperties(e.getDocument());
  }

  public void checkProperties(Object source) {
    try {
      // Only events from the text area's own document are acted on.
      if (source != textArea.getDocument()) {
        return;
      }
      else {
        text = textArea.getText();
        // With both CR and LF as delimiters, empty lines produce no tokens, so charAt(0) below
        // always has a character to read.
        StringTokenizer t = new StringTokenizer(text, "\n\r"); //$NON-NLS-1$
        StringBuffer buffer = new StringBuffer();
        boolean first = true;
        while (t.hasMoreTokens()) {
          String token = t.nextToken();
          // Lines starting with '#' are skipped
          if (token.charAt(0) == '#') {
            continue;
          }
          if (!first) {
            buffer.append('\n');
          }
          else {
            first = false;
          }
          buffer.append(token);
        }
        // For example, the text "A\r\n\n#note\nB" is stored as "A\nB".
        wrapper.values[selectedIndex] = buffer.toString();
        changeSupport.firePropertyChange("", null, null); //$NON-NLS-1$
      }
    } catch (Exception e) {}
  }

  public String getAsText() {
    return (wrapper == null) ? null : wrapper.toString();
  }

  public String getJavaInitializationString() {
    return "new com.klg.jclass.chart.beans.AxisValueLabelWrapper(" + wrapper + ")"; //$NON-NLS-1$
  }

  public Dimension getPreferredSize() {
    Dimension dim = super.getPreferredSize();
    dim.width = Math.max(dim.width, 400);
    dim.height += 250;
    return dim;
  }

  public Object getValue() {
    return wrapper;
  }

  public void insertUpdate(DocumentEvent e) {
    checkProperties(e.getDocument());
  }

  protected JPanel createExtraPanel() {
    JPanel panel = new JPanel();
    panel.setBorder(BorderFactory.createTitledBorder(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key252"))); //$NON-NLS-1$
    panel.setLayout(new GridLayout(1,1));
    textArea = new JTextArea(defaultText);
    panel.add(textArea);
    add("Center", panel); //$NON-NLS-1$
    // The listener is added after the default text is set, so building the panel does not write
    // into any wrapper.
    textArea.getDocument().addDocumentListener(this);
    return panel;
  }

  public void removeUpdate(DocumentEvent e) {
    checkProperties(e.getDocument());
  }

  public void setAsText(String name) throws IllegalArgumentException {
    Vector values = BeanTextParser.parse(name);
    // Exactly one parsed value is accepted; any other count, or a failure while building the
    // wrapper, gives IllegalArgumentException.
    if (values.size() != 1) {
      throw new IllegalArgumentException();
    } else {
      try {
	setValue(new AxisValueLabelWrapper((String)values.elementAt(0)));
	changeSupport.firePropertyChange("", null, null); //$NON-NLS-1$
      } catch (Exception e) {
	throw new IllegalArgumentException();
      }
    }
  }

  public void setValue(Object obj) {
    AxisValueLabelWrapper old = wrapper;
    // An object of another type is ignored, and the current wrapper is kept.
    if (obj != null) try {
      wrapper = (AxisValueLabelWrapper)obj;
    } catch (ClassCastException ce) {}
    if (wrapper == null) {
      wrapper = new AxisValueLabelWrapper(count);
    }
    // Once text has been set, by selecting an index or by typing, later setValue calls with the
    // same wrapper leave the text area alone, so typed text is not overwritten.
    if (text == null || wrapper != old) {
      onIndexSelected(selectedIndex);
    }
  }
  
  protected void onIndexSelected(int index) {
    if (index < 0 || wrapper == null) {
      return;
    }
    // The wrapper's value is copied before setText, because the document events that setText
    // raises run checkProperties, which rewrites values[index] with the parsed text.
    StringBuffer buffer = new StringBuffer(defaultText);
    buffer.append('\n');
    buffer.append(wrapper.values[index]);
    text = buffer.toString();
    textArea.setText(text);
  }
}
