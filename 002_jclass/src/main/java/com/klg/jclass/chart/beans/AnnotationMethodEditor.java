/*
 * Bean property editor for an axis annotation method, giving EnumEditor the label type names,
 * their codes and a JCAxis prefix.
 */
package com.klg.jclass.chart.beans;

import com.klg.jclass.beans.EnumEditor;
import com.klg.jclass.chart.JCChartEnumMappings;

/**
The method used to annotate an axis
*/
public class AnnotationMethodEditor extends EnumEditor {

  public AnnotationMethodEditor() {
    super(JCChartEnumMappings.labelTypeNames, JCChartEnumMappings.labelTypeCodes,
      "com.klg.jclass.chart.JCAxis.");
  }
  
}
