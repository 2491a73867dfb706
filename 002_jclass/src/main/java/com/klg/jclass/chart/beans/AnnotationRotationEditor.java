/*
 * Bean property editor for an axis annotation rotation, giving EnumEditor rotation names and codes
 * that include a none entry, with a JCAxis.ROTATE_ prefix.
 */
package com.klg.jclass.chart.beans;

import com.klg.jclass.beans.EnumEditor;
import com.klg.jclass.chart.JCChartEnumMappings;

/**
The rotation angle of an annotation
*/
public class AnnotationRotationEditor extends EnumEditor {

  public AnnotationRotationEditor() {
    super(JCChartEnumMappings.rotationAngleNamesWithNone, JCChartEnumMappings.rotationCodesWithNone,
      "com.klg.jclass.chart.JCAxis.ROTATE_");
  }
  
}
