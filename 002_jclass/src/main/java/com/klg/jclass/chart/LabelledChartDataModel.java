package com.klg.jclass.chart;

/**
 * A chart data model that also supplies point labels, series labels and a name.
 */
public interface LabelledChartDataModel extends ChartDataModel {

    /**
     * Returns the name of the data source, or null.
     */
    public String getDataSourceName();

    /**
     * Returns the labels of the points, or null.
     */
    public String[] getPointLabels();

    /**
     * Returns the labels of the series, or null.
     */
    public String[] getSeriesLabels();
}
