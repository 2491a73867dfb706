package com.klg.jclass.chart;

/**
 * Marks the objects holding the settings of one chart type, as returned by
 * {@link ChartDataView#getChartFormat()}.
 */
public interface JCChartTypeFormat {
}
