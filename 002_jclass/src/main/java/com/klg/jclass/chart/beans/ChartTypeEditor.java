package com.klg.jclass.chart.beans;

import com.klg.jclass.beans.EnumEditor;
import com.klg.jclass.chart.JCChartEnumMappings;

/** Property editor choosing the chart type among the JCChart constants. */
public class ChartTypeEditor extends EnumEditor {

	public ChartTypeEditor() {
		// Names and codes come from JCChartEnumMappings as a matched pair of arrays.
		super(JCChartEnumMappings.chartTypeNames, JCChartEnumMappings.chartTypeCodes, "com.klg.jclass.chart.JCChart.");
    }

}
