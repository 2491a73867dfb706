package com.klg.jclass.chart.beans;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyEditor;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * This is a JClass-specific PropertyEditor 
 */
public abstract class RadioEditor extends JPanel implements PropertyEditor, ItemListener {
  protected PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
  protected ButtonGroup    buttonGroup;
  protected JRadioButton[] buttons;
  protected int            selectedIndex = -1;
  protected int            count         = 0;
  protected String[]       labels        = null;
  protected String         title         = null;
  protected String         fallbackText  = null;
  Object value = null;
  
  /**
   * labels must be non-null with at least one entry, since buildUi selects buttons[0]. The array
   * is copied so that later changes by the caller do not reach the editor.
   */
  public RadioEditor(String title, String[] labels) {
    this.count  =  labels.length;
    this.labels = new String[labels.length];
    System.arraycopy(labels, 0, this.labels, 0, labels.length);
    this.title = title;
    // This runs inside the superclass constructor, so createExtraPanel and onIndexSelected are
    // called before any subclass field initializers have run.
    buildUi();
  }

  /**
   *  Register for the PropertyChangeEvent if the text changes
   */
  public void addPropertyChangeListener(PropertyChangeListener l) {changeSupport.addPropertyChangeListener(l);}
  /**
   *  make sure a String is not just spaces or an empty string
   *  return such a string to be null rather than spaces or empty
   */
  public String checkForEmptyString(String token) {
    String returnValue = null;
    if(token != null) {
      // "  " yields null and " 3 " yields "3".
      token = token.trim();
      if(token != null && token.length() != 0) returnValue = token;
    }
    return returnValue;
  }
   /**
    * Returns a fixed prompt shown in the property sheet
    * @see PropertyEditor#getAsText()
    */
  public String getAsText() {
    return "Click to edit...";
  }
  /**
   * This signifies that this property has a custom editor
   * Called by the Designer.
   */
  public Component getCustomEditor() {return (Component)this;}
  /**
   * Convert the property to a java string.
   */
  public String getJavaInitializationString() {
    // The text of value is placed between quotes without escaping, and a null value gives the
    // quoted word null.
    return "\"" + value + "\"";
  }
  public Dimension getPreferredSize() {
    return new Dimension(200, 0);
  }
  public String[] getTags() {return null;}
  /**
   * Gets the property value.
   * @see PropertyEditor#getValue()
   */
  public Object getValue() {return value;}
  
  protected void buildUi() {
    JPanel pNorth = this;
    if (labels == null) {
      return;
    } else {
      pNorth = new JPanel();
      setLayout(new BorderLayout());
    }
    pNorth.setBorder(BorderFactory.createTitledBorder(title));
    pNorth.setLayout(new GridLayout(1, labels.length));
    buttonGroup  =  new ButtonGroup();
    buttons      = new JRadioButton[labels.length];
    for (int x = 0; x < labels.length; x++) {
      buttons[x] = new JRadioButton(labels[x]);
      buttonGroup.add(buttons[x]);
      pNorth.add(buttons[x]);
      buttons[x].addItemListener(this);
    }
    // The listener is already attached, so this fires a SELECTED event and calls
    // onIndexSelected(0) during construction.
    buttons[0].setSelected(true);
    add(BorderLayout.NORTH, pNorth);
    JPanel p = createExtraPanel();
    // Subclasses may return null to leave the centre empty.
    if (p != null) add(BorderLayout.CENTER, p);
  }
  /**
   * Do we paint the button differently?
   */
  public boolean isPaintable() {return true;}
  /**
   * Called if a user selects another item to edit
   */
  public void itemStateChanged(ItemEvent e) {
    if (!(e.getSource() instanceof JRadioButton)) {
      return;
    }
    JRadioButton button = (JRadioButton) e.getSource();
    // Deselection events of the previous button are ignored, so only the newly selected button is
    // reported.
    if (e.getStateChange() == ItemEvent.SELECTED) {
      onButtonSelected(button);
    }
  }
  protected abstract JPanel createExtraPanel();
  /**
   * draws a string vertically centered inside the rectangle sent
   * in the graphics object sent
   * @see PropertyEditor#paintValue(Graphics, Rectangle)
   */
  public void paintValue(Graphics gfx, Rectangle box) {
    String str = JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key163");
    if (str == null) {
      str = new String("");
    }
    FontMetrics fm = gfx.getFontMetrics();
    int vPad = (box.height - fm.getAscent()) / 2;
    gfx.drawString(str, box.x, box.y + box.height - vPad);
  }
  /**
   * Unregister a property change listener
   */
  public void removePropertyChangeListener(PropertyChangeListener l) {changeSupport.removePropertyChangeListener(l);}
  /**
   * Sets the property value by parsing a given String.
   */
  public void setAsText(String text) throws IllegalArgumentException {
  }
  /**
   * mark a double property as default if the string sent is empty,
   * otherwise store the double parsed from the string and clear
   * the default flag
   */
  public void setDoubleIsDefProperty(String strProp, double[] dPropsVector, boolean[] dDefault, int iPropAmt) {
    String str = checkForEmptyString(strProp);
    double value = 0.0;
    // Empty or blank text marks the entry as default and stores Double.MAX_VALUE, the same marker
    // RadioSeries.getAsDouble returns for an absent key. An event fires only when the flag
    // changes.
    if (str == null) {
      if (!dDefault[iPropAmt]) {
        dDefault[iPropAmt] = true;
        dPropsVector[iPropAmt] = Double.MAX_VALUE;
        changeSupport.firePropertyChange("", null, null);
      }
      return;
    } else {
      // Text that is not a number throws NumberFormatException and leaves both arrays untouched.
      value = Double.valueOf(str).doubleValue();
    }
    // An unchanged value fires nothing and leaves the default flag as it was.
    if (value != dPropsVector[iPropAmt]) {
      dPropsVector[iPropAmt] = value;
      dDefault[iPropAmt] = false;
    } else {
      return;
    }

    changeSupport.firePropertyChange("", null, null);
  }
  /**
   * set a double property based on the string sent
   */
  public void setDoubleProperty(String str, double[] props, int index) {
    setDoubleProperty(str, props, index, 0);
  }
  /**
   * set a double property based on the string sent, also detect if the
   * new sent value is different than the value stored
   * if it is, a property change event is fired
   */
  public void setDoubleProperty(String str, double[] props, int index, double def) {
    double value;
    str = checkForEmptyString(str);
    // Blank text stores def. "NaN" never compares equal, so it is stored again and fires an event
    // on every call.
    value = (str == null) ? def : Double.valueOf(str).doubleValue();
    if (value != props[index]) {
      props[index] = value;
      changeSupport.firePropertyChange("", null, null);
    }
  }
  /**
   * mark an integer property as default if the string sent is empty,
   * otherwise store the integer parsed from the string and clear
   * the default flag
   */
  public void setIntIsDefProperty(String strProp, int[] iPropsVector, boolean[] iDefault, int iPropAmt) {
    String str = checkForEmptyString(strProp);
    int value = 0;
    if (str == null) {
      if (!iDefault[iPropAmt]) {
        iDefault[iPropAmt] = true;
        iPropsVector[iPropAmt] = Integer.MAX_VALUE;
        changeSupport.firePropertyChange("", null, null);
      }
      return;
    } else {
      // Decimal text such as "3.5", or a number beyond the int range, throws
      // NumberFormatException.
      value = Integer.valueOf(str).intValue();
    }

    if (value != iPropsVector[iPropAmt]) {
      iPropsVector[iPropAmt] = value;
      iDefault[iPropAmt] = false;
    } else {
      return;
    }

    changeSupport.firePropertyChange("", null, null);
  }
  /**
   * set an integer property based on the string sent
   */
  public void setIntProperty(String str, int[] props, int index) {
    setIntProperty(str, props, index, 0);
  }
  /**
   * set an integer property based on the string sent, also detect if the
   * new sent value is different than the value stored
   * if it is, a property change event is fired
   */
  public void setIntProperty(String str, int[] props, int index, int def) {
    int value;
    str = checkForEmptyString(str);
    value = (str == null) ? def : Integer.valueOf(str).intValue();
    if (value != props[index]) {
      props[index] = value;
      changeSupport.firePropertyChange("", null, null);
    }
  }
  /**
   * set a string property in an array
   */
  public void setStringIsDefProperty(String strProp, String[] strPropsVector, boolean[] strDefault, int strPropAmt) {
    String str = checkForEmptyString(strProp);
    if (str == null) {
      if (!strDefault[strPropAmt]) {
        strDefault[strPropAmt] = true;
        strPropsVector[strPropAmt] = "";
        changeSupport.firePropertyChange("", null, null);
      }
      return;
    }

    // The comparison is case-sensitive, so "Red" replacing "red" counts as a change.
    if (!str.equals(strPropsVector[strPropAmt])) {
      strPropsVector[strPropAmt] = str;
      strDefault[strPropAmt] = false;
    } else {
      return;
    }

    changeSupport.firePropertyChange("", null, null);
  }
  /**
   * Sets the property value.
   * @see PropertyEditor#setValue(Object)
   */
  public void setValue(Object value) {this.value = value;}
  /**
   * This signifies that this property has a custom editor
   * Called by the Designer.
   */
  public boolean supportsCustomEditor() {return true;}
  protected void onButtonSelected(JRadioButton button) {
    // A button not in the array leaves selectedIndex unchanged.
    if (buttons == null) return;
    for(int index = 0; index < buttons.length; index++) {
      if (button == buttons[index]) {
        selectedIndex = index;
        onIndexSelected(selectedIndex);
        break;
      }
    }
  }
  /**
   * Called for each new selection, including the initial one made while buildUi runs.
   */
  protected abstract void onIndexSelected(int index);
}
