package com.klg.jclass.chart;

/**
 * Keeps the listeners that are told of changes to a chart data model.
 */
public interface ChartDataManager {

    public void addChartDataListener(ChartDataListener l);

    public void removeChartDataListener(ChartDataListener l);
}
