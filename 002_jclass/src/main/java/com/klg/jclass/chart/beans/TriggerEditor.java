/*
 * Edits a TriggerWrapper through five combo boxes, one per action slot, and a check box for
 * allowUserChanges. createEditorPanel fills every combo from the parallel actionNames/actionCodes
 * arrays built by populateActionChoices, so a combo's selected index is also an index into
 * actionCodes. User edits reach checkProperties, which writes the chosen code into the shared
 * triggerWrapper and fires a change event. Values arriving through setValue or setAsText are
 * pushed back onto the controls by updateComponents.
 */
package com.klg.jclass.chart.beans;

import com.klg.jclass.chart.JCChartEnumMappings;

import java.awt.BorderLayout;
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
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A property/customizer editor for the TriggerWrapper class.
 */
public class TriggerEditor 
extends BaseEditor
implements ItemListener, ActionListener, FocusListener {
  protected JComboBox firstCombo;
  protected JComboBox secondCombo;
  protected JComboBox thirdCombo;
  protected JComboBox fourthCombo;
  protected JComboBox fifthCombo;
  protected JCheckBox  allowUserChangesBox;
  /**
   * Parallel to actionCodes: entry i is the label shown at combo index i, and actionCodes[i] is
   * the code stored for it.
   */
  protected String actionNames[];
  protected int actionCodes[];
  protected int noneIndex = 0;
  
  /**
   * The value being edited; every control reads from and writes to this one instance.
   */
  TriggerWrapper  triggerWrapper = null;
  
  
  /**
   * ActionListener method for receiving the events.
   */
  public void actionPerformed(ActionEvent e) {
    checkProperties (e.getSource());
  }
  
  /**
   * Maps the control that changed to its wrapper field, translating a combo's selected index into
   * an action code through actionCodes.
   */
  public void checkProperties(Object theSource) {
    // Any exception, such as no wrapper yet or a selected index of -1, leaves the wrapper as it
    // was and fires no event.
    try {
      if (theSource == firstCombo) {
        triggerWrapper.firstAction = actionCodes[firstCombo.getSelectedIndex()];
        changeSupport.firePropertyChange("", null, null);
      } else if (theSource == secondCombo) {
        triggerWrapper.secondAction = actionCodes[secondCombo.getSelectedIndex()];
        changeSupport.firePropertyChange("", null, null);
      } else if (theSource == thirdCombo) {
        triggerWrapper.thirdAction = actionCodes[thirdCombo.getSelectedIndex()];
        changeSupport.firePropertyChange("", null, null);
      } else if (theSource == fourthCombo) {
        triggerWrapper.fourthAction = actionCodes[fourthCombo.getSelectedIndex()];
        changeSupport.firePropertyChange("", null, null);
      } else if (theSource == fifthCombo) {
        triggerWrapper.fifthAction = actionCodes[fifthCombo.getSelectedIndex()];
        changeSupport.firePropertyChange("", null, null);
      } else if (theSource == allowUserChangesBox) {
        triggerWrapper.allowUserChanges = allowUserChangesBox.isSelected();
        changeSupport.firePropertyChange("", null, null);
      }
    } catch (Exception ava) {}
  }
  
  
  public void focusGained(FocusEvent arg0) {
  }
  
  
  /**
   * Re-reads the control that lost focus so its current state is written to the wrapper.
   */
  public void focusLost(FocusEvent arg0) {
    checkProperties (arg0.getSource());
  }
  
  
  public String getAsText() {
    if(triggerWrapper == null) {
      return null;
    }
    // Five quoted action names and the boolean, comma separated, in the form setAsText parses
    // back.
    return triggerWrapper.toString();
  }
  
  /**
   * toString supplies five quoted strings and a boolean literal, which matches the six-argument
   * TriggerWrapper constructor.
   */
  public String getJavaInitializationString() {
    return "new com.klg.jclass.chart.beans.TriggerWrapper(" + triggerWrapper + ")";
  }
  

  /**
   * Example: a base size of 200x100 becomes 300x450.
   */
  public Dimension getPreferredSize() {
    Dimension d = super.getPreferredSize();
    d.width = Math.max(d.width, 300);
    d.height = d.height + 350;
    return d;
  }
  
  public Object getValue() {
    return triggerWrapper;
  }
  
  
  public void itemStateChanged(ItemEvent arg0) {
    Object eventSource = arg0.getSource();
    // A combo fires DESELECTED for the old item and SELECTED for the new one; skipping DESELECTED
    // handles each change once. The check box passes both states, since unchecking is a real
    // change.
    if(eventSource instanceof JComboBox &&
      arg0.getStateChange() == ItemEvent.DESELECTED) {
      return;
    }
    checkProperties(eventSource);
  }
  
  
  protected JPanel createEditorPanel() {
    JPanel basePanel = new JPanel();
    basePanel.setBorder(BorderFactory.createTitledBorder(
        JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key273")));
    basePanel.setLayout(new BorderLayout());
    
    JPanel tempPanel = new JPanel();
    tempPanel.setLayout(new GridBagLayout());
    GridBagConstraints g = new GridBagConstraints();
    // With gridx RELATIVE, each add goes to the right of the previous cell in the same row, and
    // incrementing gridy starts a new row. Row 0 holds two header labels, and each later row holds
    // a label and its combo.
    g.gridwidth = 2;
    g.gridx = GridBagConstraints.RELATIVE;
    g.gridy = 0;
    g.anchor = GridBagConstraints.CENTER;
    g.insets = new Insets( 4, 4 ,4 , 4);
    
    firstCombo = new JComboBox();
    secondCombo = new JComboBox();
    thirdCombo = new JComboBox();
    fourthCombo = new JComboBox();
    fifthCombo = new JComboBox();
    // Must run before the loop below, which reads actionNames and actionCodes.
    populateActionChoices ();

    // Every combo gets the same items in the same order, so one index lookup into actionCodes
    // serves all five.
    for(int i=0; i < actionNames.length; i++) {
      if (actionCodes[i] == -1) {
        noneIndex = i;
      }
      firstCombo.addItem(actionNames[i]);
      secondCombo.addItem(actionNames[i]);
      thirdCombo.addItem(actionNames[i]);
      fourthCombo.addItem(actionNames[i]);
      fifthCombo.addItem(actionNames[i]);

    }
    
    
    String labelText = JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key277");
    String labelText1 = JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key278");
    String labelText2 = JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key279");
    JLabel tempLabel = new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key274"));
    JLabel tempLabel1 = new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key275"));
    JLabel tempLabel2 = new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key215"));
    JLabel tempLabel3 = new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key276"));
    JLabel tempLabel4 = new JLabel(labelText);
    JLabel tempLabel5 = new JLabel(labelText1);
    JLabel tempLabel6 = new JLabel(labelText2);
    
    JPanel tempPanel1 = new JPanel ();
    allowUserChangesBox = new JCheckBox (JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key280"));

    tempPanel.add (tempLabel, g);
    tempPanel.add (tempLabel1, g);
    g.gridy++;
    tempPanel.add (tempLabel2, g);

    tempPanel.add (firstCombo, g);
    g.gridy++;
    tempPanel.add (tempLabel3, g);
    tempPanel.add (secondCombo, g);
    g.gridy++;
    tempPanel.add (tempLabel4, g);
    tempPanel.add (thirdCombo, g);
    g.gridy++;
    tempPanel.add (tempLabel5, g);
    tempPanel.add (fourthCombo, g);
    g.gridy++;
    tempPanel.add (tempLabel6, g);
    tempPanel.add (fifthCombo, g);
    basePanel.add("Center",tempPanel);
    
    tempPanel1.setLayout(new GridBagLayout());
    GridBagConstraints g1 = new GridBagConstraints();
    g1.gridwidth = 1;
    g1.gridx = GridBagConstraints.RELATIVE;
    g1.gridy = 0;
    g1.anchor = GridBagConstraints.CENTER;
    g1.insets = new Insets( 4, 4 ,4 , 4);
    tempPanel1.add (allowUserChangesBox, g1);
    basePanel.add("South",tempPanel1);
    this.add(BorderLayout.CENTER, basePanel);

    // Listeners are attached only after filling, because adding the first item selects it and
    // would otherwise write into the wrapper while the panel is still being built.
    firstCombo.addItemListener(this);
    secondCombo.addItemListener(this);
    thirdCombo.addItemListener(this);
    fourthCombo.addItemListener(this);
    fifthCombo.addItemListener(this);
    allowUserChangesBox.addItemListener(this);


    return basePanel;
  }
  
  
  
  public void setAsText(String s) throws IllegalArgumentException {
    TriggerWrapper w = null;
    // Expects six tokens: five action names, then "true" or "false".
    Vector v = BeanTextParser.parse(s);
    if(v.size() != 6) {
      throw new IllegalArgumentException();
    }
    // Unknown names fall back to -1 inside the TriggerWrapper constructor. Other failures,
    // including a token that is not a String, are reported as IllegalArgumentException.
    try {
      w = new TriggerWrapper((String)v.elementAt(0), 
        (String)v.elementAt(1),
        (String)v.elementAt(2),
        (String)v.elementAt(3),
        (String)v.elementAt(4),
        Boolean.valueOf((String)v.elementAt(5)).booleanValue());
      setValue(w);
      changeSupport.firePropertyChange("", null, null);

    } catch(Exception e) {
      throw new IllegalArgumentException();
    }
  }
  
  /**
   * Builds the choice list from the chart's interaction-mode table and leaves out the entry whose
   * code is 3.
   */
  protected void populateActionChoices() {
    int n = 0;
    // The arrays are one shorter than the table, so the table must hold exactly one entry with
    // code 3 for n to fill them exactly.
    actionNames = new String[JCChartEnumMappings.interactionModeCodes.length - 1];
    actionCodes = new int[JCChartEnumMappings.interactionModeCodes.length - 1];
    for(int i = 0;i < JCChartEnumMappings.interactionModeCodes.length;i++ ) {
      if(JCChartEnumMappings.interactionModeCodes[i] == 3) {
        //drop this action
      }
      else {
        actionNames[n]  = JCChartEnumMappings.interactionModeNames[i];
        actionCodes[n++] = JCChartEnumMappings.interactionModeCodes[i];
      }
    }
  }

  /**
   * Null or a non-TriggerWrapper keeps the current wrapper. A default wrapper is created only when
   * there is none yet, and then the controls are refreshed.
   */
  public void setValue(Object o) {
    if(o != null) {
      try {
        triggerWrapper = (TriggerWrapper)o;
      } catch(ClassCastException e) {
      }
    }
    if(triggerWrapper == null) {
      triggerWrapper = new TriggerWrapper();
    }
    updateComponents();
  }

  /**
   * Moves the wrapper's values onto the controls. A code absent from actionCodes, such as the
   * dropped code 3, leaves that combo's selection unchanged.
   */
  protected void updateComponents() {
    if (triggerWrapper == null) {
      return;
    }
    // Index i is both the combo position and the actionCodes position. For example, if firstAction
    // equals actionCodes[2], firstCombo is set to index 2.
    for(int i = 0; i < actionCodes.length; i++) {
      // Selecting a new index fires itemStateChanged, which writes the same code back and fires a
      // change event, so only combos that differ are set.
      if(triggerWrapper.firstAction == actionCodes[i]) {
        if(firstCombo.getSelectedIndex() != i) {
          firstCombo.setSelectedIndex(i);
        }
      }
      if(triggerWrapper.secondAction == actionCodes[i]) {
        if(secondCombo.getSelectedIndex() != i) {
          secondCombo.setSelectedIndex(i);
        }
      }
      if(triggerWrapper.thirdAction == actionCodes[i]) {
        if(thirdCombo.getSelectedIndex() != i) {
          thirdCombo.setSelectedIndex(i);
        }
      }
      if(triggerWrapper.fourthAction == actionCodes[i]) {
        if(fourthCombo.getSelectedIndex() != i) {
          fourthCombo.setSelectedIndex(i);
        }
      }
      if(triggerWrapper.fifthAction == actionCodes[i]) {
        if(fifthCombo.getSelectedIndex() != i) {
          fifthCombo.setSelectedIndex(i);
        }
      }
    }
    // Setting the check box likewise goes back through checkProperties, so it is set only when it
    // differs.
    if(allowUserChangesBox.isSelected() != triggerWrapper.allowUserChanges) {
      allowUserChangesBox.setSelected(triggerWrapper.allowUserChanges);
    }
  }

}
