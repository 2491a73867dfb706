/*
 * Bean property editor for a legend's anchor point, giving EnumEditor the compass position names,
 * their codes and a JCLegend prefix.
 */
package com.klg.jclass.chart.beans;

import com.klg.jclass.beans.EnumEditor;
import com.klg.jclass.chart.JCChartEnumMappings;

/**
The anchor point of a legend
*/
public class AnchorEditor extends EnumEditor {

  public AnchorEditor() {
    super(JCChartEnumMappings.compassPositionNames, JCChartEnumMappings.compassPositionCodes,
      "com.klg.jclass.chart.JCLegend.");
  }

}
