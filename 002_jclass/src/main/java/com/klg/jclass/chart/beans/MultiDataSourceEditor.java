/*
 * Edits a MultiDataSourceWrapper one data view at a time, using the inherited selectedIndex. The
 * panel built by makeDataEditor shows that view's value in either a multi-line area or a
 * single-line field. Two check boxes in a ButtonGroup pick the control, and inFieldMode records
 * which one holds the primary value while the other control's text is kept as the secondary value.
 * Document and check-box events all go to checkProperties, which copies control text into the
 * wrapper. onIndexSelected loads the controls from the wrapper, so makeDataEditor must run before
 * either method.
 */
package com.klg.jclass.chart.beans;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class MultiDataSourceEditor extends RadioEditor implements DocumentListener, ItemListener {
  
	protected JTextArea textArea;
  protected ButtonGroup radioGroup;
  protected JCheckBox useFieldCheckBox;
  protected JCheckBox useAreaCheckBox;
  protected JTextField textField;
  /**
   * True when the field, not the area, holds the primary value; it starts false to match the area
   * box starting selected.
   */
  boolean inFieldMode = false;
  MultiDataSourceWrapper wrapper = null;
  /**
   * Makes the first setValue load the controls even when the wrapper is unchanged.
   */
  boolean needsInit = true;

  public MultiDataSourceEditor() {
  	super(MultiChart.dataViewLabel, MultiChart.dataViewNames);
  }
  
  public void changedUpdate(DocumentEvent documentEvent) {
    checkProperties(documentEvent.getDocument());
  }
  
  /**
   * Any exception, such as a NullPointerException while no wrapper is set, is caught and ignored.
   */
  public void checkProperties(Object obj) {
  	try {
	  if (obj == textArea.getDocument()) {
	    if (!inFieldMode) {
	      String text = textArea.getText();
	      // Skips the write and the change event when the area already holds the stored value; the
	      // field branch below has no such check.
	      if (text.equals(wrapper.primaryValues[selectedIndex])) {
	        return;
	      }
	      wrapper.primaryValues[selectedIndex] = textArea.getText();
	      if (changeSupport == null) {
	        return;
	      }
	      changeSupport.firePropertyChange("", null, null);
	      return;
	    }
	    wrapper.secondaryValues[selectedIndex] = textArea.getText();
	    return;
	  }
	  if (obj == textField.getDocument()) {
	    if (inFieldMode) {
	      wrapper.primaryValues[selectedIndex] = textField.getText();
	      if (changeSupport == null) {
	        return;
	      }
	      changeSupport.firePropertyChange("", null, null);
	      return;
	    }
	    wrapper.secondaryValues[selectedIndex] = textField.getText();
	    return;
	  }
	  // Switching controls swaps roles: the newly enabled control's text becomes primary and the
	  // other's becomes secondary. checkProperties does not read the event's state, so a
	  // deselection event runs the same branch as a selection.
	  if (obj == useFieldCheckBox) {
	    textField.setEnabled(true);
	    textArea.setEnabled(false);
	    inFieldMode = true;
	    wrapper.primaryValues[selectedIndex] = textField.getText();
	    wrapper.secondaryValues[selectedIndex] = textArea.getText();
	    if (changeSupport == null) {
	      return;
	    }
	    changeSupport.firePropertyChange("", null, null);
	    return;
	  }
	  if (obj == useAreaCheckBox) {
	    textArea.setEnabled(true);
	    textField.setEnabled(false);
	    inFieldMode = false;
	    wrapper.primaryValues[selectedIndex] = textArea.getText();
	    wrapper.secondaryValues[selectedIndex] = textField.getText();
	    if (changeSupport == null) {
	      return;
	    }
	    changeSupport.firePropertyChange("", null, null);
	  }
	} 
    catch (Exception exception) {
	}  	
  }
  
  /**
   * When toggle is 0 and no wrapper is set, this returns null; otherwise it returns the wrapper's
   * string form.
   */
  public String getAsText() {
  	int j = RadioWrapper.toggle;
    MultiDataSourceWrapper multiDSWrap = wrapper;
  	if (j == 0) {
      if (multiDSWrap == null) {
  	    return null;
  	  }
      multiDSWrap = wrapper;
  	}
    return multiDSWrap.toString();
  }
  
  /**
   * StringBuffer.append(Object) uses the wrapper's toString, so the wrapper text ends up inside
   * the constructor call, or "null" does when no wrapper is set.
   */
  public String getJavaInitializationString() {
    return new StringBuffer("new ").
    append
    ("com.klg.jclass.chart.beans.MultiDataSourceWrapper").
    append
    ("(").
    append(wrapper).
    append
    (")").
    toString();
  }
  
  /**
   * Example: a superclass size of 300 by 200 becomes 450 by 550, which leaves room for the data
   * editor panel.
   */
  public Dimension getPreferredSize() {
    Dimension dimension = super.getPreferredSize();
    dimension.width = Math.max(dimension.width, 450);
    dimension.height += 350;
    return dimension;
  }
  
  public Object getValue() {
    return wrapper;
  }
  
  public void insertUpdate(DocumentEvent documentEvent) {
  	checkProperties(documentEvent.getDocument());
  }

  
  /**
   * The superclass handles the event first, and radio-button events stop there. Only check-box
   * events reach checkProperties, and only when toggle is 0.
   */
  public void itemStateChanged(ItemEvent event) {
  	super.itemStateChanged(event);
  	Object object = event.getSource();
  	if (RadioWrapper.toggle == 0) {
  	if (object instanceof JRadioButton) {
  	  return; 
  	} 
  	checkProperties(object);
  	
  	}
  }

  public JPanel makeDataEditor() {
    JPanel panel = new JPanel();
    JPanel panel2 = new JPanel();
    JPanel panel3 = new JPanel();
    textArea = new JTextArea();
    textArea.setText("");
    radioGroup = new ButtonGroup();
    useFieldCheckBox = new JCheckBox(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key171"), false);
    useAreaCheckBox = new JCheckBox(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key172"), true);
    radioGroup.add(useFieldCheckBox);
    radioGroup.add(useAreaCheckBox);
    textField = new JTextField("", 30);
    panel.setLayout(new BorderLayout());
    panel2.setLayout(new FlowLayout(1, 4, 4));
    panel3.setLayout(new FlowLayout(1, 4, 4));
    panel2.add(useAreaCheckBox);
    panel2.add(useFieldCheckBox);
    panel3.add(new JLabel(new StringBuffer(String.valueOf(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key173")))
    .append
    (":")
    .toString()));
    panel3.add(textField);
    // Enabling the area and disabling the field matches the initial inFieldMode of false.
    textArea.setEnabled(true);
    textField.setEnabled(false);
    // Listeners are added after the initial texts are set, so building the panel does not run
    // checkProperties.
    textArea.getDocument().addDocumentListener(this);
    textField.getDocument().addDocumentListener(this);
    useFieldCheckBox.addItemListener(this);
    useAreaCheckBox.addItemListener(this);
    panel.add(panel2, "North");
    panel.add(textArea, "Center");
    panel.add(panel3, "South");
    return panel;
  }
  
  protected JPanel createExtraPanel() {
  	JPanel panel;
  	
  	panel = new JPanel();
  	panel.setBorder(BorderFactory.createTitledBorder(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key269")));
  	panel.setLayout(new GridLayout(1, 1));
  	panel.add(makeDataEditor());
  	add("Center", panel);
  	
	return panel;
  }
  
  public void removeUpdate(DocumentEvent documentEvent) {
    checkProperties(documentEvent.getDocument());
  }
  
  /**
   * The text must parse to exactly one item, which becomes the argument to the string constructor.
   * Any exception while building, setting or announcing the new value is turned into
   * IllegalArgumentException.
   */
  public void setAsText(String string) throws IllegalArgumentException {
  	Vector vector = BeanTextParser.parse(string);
  	if (vector.size() != 1) {
  	  throw new IllegalArgumentException();
  	}
  	Object object = null;
  	try {
  	  object = new MultiDataSourceWrapper((String) vector.elementAt(0));
  	  setValue(object);
  	  changeSupport.firePropertyChange("", null, null);
  	}
  	catch (Exception exception) {
  	  throw new IllegalArgumentException();
  	}
  }
  
  public void setValue(Object arg0) {
  	MultiDataSourceWrapper old = wrapper;
  	int j = RadioWrapper.toggle;
  	MultiDataSourceEditor mDSE2;
  	// Null and non-wrapper arguments are ignored, which leaves the current wrapper in place.
  	if (arg0 != null) {
  	  try {
  	  	wrapper = (MultiDataSourceWrapper) arg0;
  	  }
  	  catch (ClassCastException classCastException) {
   	  }
    }
    MultiDataSourceEditor mDSE = this;
  	if (j == 0) {
  	  if (mDSE.wrapper == null) {
  	  	// With toggle 0 and no wrapper yet, an empty wrapper sized by the inherited count is
  	  	// created.
  	  	wrapper = new MultiDataSourceWrapper(count);
  	  }
  	  mDSE2 = this;
  	  if (j != 0) {
  	  	mDSE2.needsInit = false;
  	  	return;
  	  }
  	  mDSE = mDSE2;
  	}  
    // The controls are loaded from the wrapper on the first call and when the wrapper changes;
    // later calls with the same wrapper leave them as they are.
    if (!mDSE.needsInit && wrapper == old) {
      return;
    } 
    onIndexSelected(selectedIndex);
    mDSE2 = this;
    mDSE2.needsInit = false;
  }
  
  /**
   * A negative index means no view is selected, so nothing is loaded.
   */
  protected void onIndexSelected(int index) {
    if (index < 0) {
      return;
    }
    if (wrapper == null) {
      return;
    }
    // Null or empty primary values are edited in the field. Example: "ARRAY 1 2" is loaded into
    // the area, and "data.txt" into the field.
    if (wrapper.primaryValues[index] == null) {
      inFieldMode = true;
    }
    else if (!wrapper.primaryValues[index].equals("")) {
      // values without an ARRAY marker are edited in the single-line field
      inFieldMode = wrapper.primaryValues[index].indexOf("ARRAY") < 0;
    }
    else {
      inFieldMode = true;
    }
    // inFieldMode is set before the texts so the document listeners store each text in the
    // matching slot. The texts are set before the check box is selected because that selection can
    // run checkProperties, which copies both texts back into the wrapper.
    if (inFieldMode) {
      textField.setText(wrapper.primaryValues[index]);
      textArea.setText(wrapper.secondaryValues[index]);
      if (!useFieldCheckBox.isSelected()) {
        useFieldCheckBox.setSelected(true);
      }
      textArea.setEnabled(!inFieldMode);
      textField.setEnabled(inFieldMode);
      return;
    }  
    
    textArea.setText(wrapper.primaryValues[index]);
    textField.setText(wrapper.secondaryValues[index]);
    if (!useAreaCheckBox.isSelected()) {
      useAreaCheckBox.setSelected(true);
    }
    
    textArea.setEnabled(!inFieldMode);
    textField.setEnabled(inFieldMode);
  }
}
