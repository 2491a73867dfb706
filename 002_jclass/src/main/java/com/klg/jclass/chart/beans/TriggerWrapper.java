package com.klg.jclass.chart.beans;

import com.klg.jclass.chart.EventTrigger;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.util.JCTypeConverter;

import java.io.Serializable;

/**
 * <b>Purpose:</b> A class that defines an event trigger. It has the
 * following properties :
 * <UL>
 * <LI>firstAction - An int that represents any of the action constants
 * defined in the EventTrigger class.
 * <LI>secondAction - An int that represents any of the action constants
 * defined in the EventTrigger class.
 * <LI>thirdAction - An int that represents any of the action constants
 * defined in the EventTrigger class.
 * <LI>fourthAction - An int that represents any of the action constants
 * defined in the EventTrigger class.
 * <LI>fifthAction - An int that represents any of the action constants
 * defined in the EventTrigger class.
 * <LI>allowUserChanges - A boolean passed to the chart's allowUserChanges
 * property.
 * </UL>
 *
 * @see com.klg.jclass.chart.beans.TriggerEditor
 */
public class TriggerWrapper
implements Serializable 
{
  /**
   * Each action holds a code from interactionModeCodes. It holds -1 when no matching trigger was
   * found on the chart.
   */
  public int firstAction;
  public int secondAction;
  public int thirdAction;
  public int fourthAction;
  public int fifthAction;
  public boolean allowUserChanges;
  
  public TriggerWrapper() {
  }
  
  
  /**
   * Each name is looked up in interactionModeNames, and -1 is passed as the last argument. The
   * boolean is stored as given. This is the form that TriggerEditor.setAsText and
   * getJavaInitializationString build.
   */
  public TriggerWrapper(String firstActionName, 
    String secondActionName,
    String thirdActionName,
    String fourthActionName,
    String fifthActionName,
    boolean allowUserChanges) {
    this.firstAction = JCTypeConverter.toEnum(firstActionName, 
    "Trigger", 
    JCChartEnumMappings.interactionModeNames, 
    JCChartEnumMappings.interactionModeCodes, 
    -1);
    this.secondAction = JCTypeConverter.toEnum(secondActionName, 
    "Trigger", 
    JCChartEnumMappings.interactionModeNames, 
    JCChartEnumMappings.interactionModeCodes, 
    -1);
    this.thirdAction = JCTypeConverter.toEnum(thirdActionName, 
    "Trigger", 
    JCChartEnumMappings.interactionModeNames, 
    JCChartEnumMappings.interactionModeCodes, 
    -1);
    this.fourthAction = JCTypeConverter.toEnum(fourthActionName, 
    "Trigger", 
    JCChartEnumMappings.interactionModeNames, 
    JCChartEnumMappings.interactionModeCodes, 
    -1);
    this.fifthAction = JCTypeConverter.toEnum(fifthActionName, 
    "Trigger", 
    JCChartEnumMappings.interactionModeNames, 
    JCChartEnumMappings.interactionModeCodes, 
    -1);
    this.allowUserChanges = allowUserChanges;
  }
  
  /**
   * All six fields must match. Objects of any other type compare unequal.
   */
  public boolean equals(Object obj) {
    boolean b = obj instanceof TriggerWrapper;
    if(b) {
      TriggerWrapper t = (TriggerWrapper)obj;
      b &= t.firstAction == firstAction;
      b &= t.secondAction == secondAction;
      b &= t.thirdAction == thirdAction;
      b &= t.fourthAction == fourthAction;
      b &= t.fifthAction == fifthAction;
      b &= t.allowUserChanges == allowUserChanges;
    }
    return b;
  }
  
  /**
   * The fields pair with trigger keys in this order: first 0, second 1, third 2, fourth 8, fifth
   * 4. setWrapperValues uses the same pairing, so the two must change together. A key with no
   * trigger is skipped, while allowUserChanges is always applied.
   */
  public void setPropertyValues(JCChart chart) {
    EventTrigger eTrig = null;
    eTrig = chart.findMatchingTrigger(0);
    if (eTrig != null) {
	eTrig.setAction(firstAction);
    }
    eTrig = chart.findMatchingTrigger(1);
    if (eTrig != null) {
	eTrig.setAction(secondAction);
    }
    eTrig = chart.findMatchingTrigger(2);
    if (eTrig != null) {
	eTrig.setAction(thirdAction);
    }
    eTrig = chart.findMatchingTrigger(8);
    if (eTrig != null) {
	eTrig.setAction(fourthAction);
    }
    eTrig = chart.findMatchingTrigger(4);
    if (eTrig != null) {
	eTrig.setAction(fifthAction);
    }
    chart.setAllowUserChanges(allowUserChanges);
  }
  
  /**
   * This reads back with the same key pairing as setPropertyValues. A key with no trigger stores
   * -1.
   */
  public void setWrapperValues(JCChart chart) {
    EventTrigger eTrig = null;
    if((eTrig = chart.findMatchingTrigger(0))!=null) {
      this.firstAction = eTrig.getAction();
    }
    else {
      this.firstAction = -1;
    }
    if((eTrig = chart.findMatchingTrigger(1))!=null) {
      this.secondAction = eTrig.getAction();
    }
    else {
      this.secondAction = -1;
    }
    if((eTrig = chart.findMatchingTrigger(2))!=null) {
      this.thirdAction = eTrig.getAction();
    }
    else {
      this.thirdAction = -1;
    }
    if((eTrig = chart.findMatchingTrigger(8))!=null) {
      this.fourthAction = eTrig.getAction();
    }
    else {
      this.fourthAction = -1;
    }
    if((eTrig = chart.findMatchingTrigger(4))!=null) {
      this.fifthAction = eTrig.getAction();
    }
    else {
      this.fifthAction = -1;
    }
    this.allowUserChanges = chart.getAllowUserChanges();
  }
  
  /**
   * The output is five quoted mode names and then a bare boolean, all comma-separated, for example
   * "A","B","C","D","E",true. The token order must match the String constructor, because
   * TriggerEditor parses this text back in that order.
   */
  public String toString() {
    String s = "";
    s += "\""
    + JCTypeConverter.fromEnum(firstAction, 
    JCChartEnumMappings.interactionModeNames, 
    JCChartEnumMappings.interactionModeCodes)
    + "\"";
    s += ",";
    s += "\""
    + JCTypeConverter.fromEnum(secondAction, 
    JCChartEnumMappings.interactionModeNames, 
    JCChartEnumMappings.interactionModeCodes)
    + "\"";
    s += ",";
    s += "\""
    + JCTypeConverter.fromEnum(thirdAction, 
    JCChartEnumMappings.interactionModeNames, 
    JCChartEnumMappings.interactionModeCodes)
    + "\"";
    s += ",";
    s += "\""
    + JCTypeConverter.fromEnum(fourthAction, 
    JCChartEnumMappings.interactionModeNames, 
                JCChartEnumMappings.interactionModeCodes)
                + "\"";
    s += ",";
    s += "\""
    + JCTypeConverter.fromEnum(fifthAction, 
    JCChartEnumMappings.interactionModeNames, 
    JCChartEnumMappings.interactionModeCodes)
    + "\"";
    s += ",";
    s += allowUserChanges;
    return s;
  }
}
