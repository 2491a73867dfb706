package com.klg.jclass.chart;

/**
 * The data of a chart: a number of series, each with an x and a y array of doubles.
 */
public interface ChartDataModel {

    /**
     * Returns the number of series.
     */
    public int getNumSeries();

    /**
     * Returns the x values of the given series.
     */
    public double[] getXSeries(int index);

    /**
     * Returns the y values of the given series.
     */
    public double[] getYSeries(int index);
}
