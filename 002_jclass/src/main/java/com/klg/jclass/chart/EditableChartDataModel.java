package com.klg.jclass.chart;

/**
 * A chart data model whose y values may be changed one at a time.
 */
public interface EditableChartDataModel extends ChartDataModel {

    /**
     * Sets the y value of a point; returns false if the value was not accepted.
     */
    public boolean setDataItem(int series, int point, double value);
}
