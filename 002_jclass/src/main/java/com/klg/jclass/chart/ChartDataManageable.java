package com.klg.jclass.chart;

/**
 * A chart data model that reports its changes through a ChartDataManager.
 */
public interface ChartDataManageable {

    /**
     * Returns the manager with which ChartDataListeners register.
     */
    public ChartDataManager getChartDataManager();
}
