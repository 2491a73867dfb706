/*
 * Property editor for legend orientation that maps JCChartEnumMappings orientation names to codes,
 * using a JCLegend prefix.
 */
package com.klg.jclass.chart.beans;

import com.klg.jclass.beans.EnumEditor;
import com.klg.jclass.chart.JCChartEnumMappings;

public class OrientationEditor
        extends EnumEditor {

    public OrientationEditor() {
        super(JCChartEnumMappings.orientationNames, JCChartEnumMappings.orientationCodes, "com.klg.jclass.chart.JCLegend.");
    }
}
