package com.klg.jclass.chart.data;

import com.klg.jclass.chart.ChartDataManageable;
import com.klg.jclass.chart.ChartDataManager;
import com.klg.jclass.chart.ChartDataModel;
import com.klg.jclass.chart.ChartDataSupport;
import com.klg.jclass.chart.LabelledChartDataModel;

import java.io.Serializable;

/**
 * A base implementation of the ChartDataModel interface. This class is
 * mainly intended to be used as a parent class for other, more
 * full-featured data sources.
 */
public class BaseDataSource
    extends
    ChartDataSupport
    implements ChartDataModel, LabelledChartDataModel, ChartDataManageable,
            Serializable {
    // use double arrays internally

    protected double[][] xSeriesData = null;

    protected double[][] ySeriesData = null;

    protected String dataSourceName = null;

    protected String[] seriesLabels = null;

    protected String[] pointLabels = null;

    // whether arrays are cloned when returned
    protected boolean cloneArrays = false;

    /**
     * An internal utility function used to possibly copy existing data array.
     * This method returns <code>x</code> unless the <code>cloneArrays</code>
     * variable is set. If it is set, a copy of <code>x</code> is made and
     * returned. Note that this method will return
     * <code>null</code> if <code>null</code> is passed to it and clone
     * mode is on.
     * @param x         The input vector.
     * @return          The input or a clone of the input array. Wil return null
     *                  if clone is enabled and null passed in
     */
    protected double[] copyValues(double[] x) {
        // A null array is returned as null whether or not cloning is on.
        return (cloneArrays && x != null) ? (double[]) x.clone() : x;
    }

    /**
     * An internal utility function used to conditionally clone labels
     * passed in.
     * @param str           String array of labels to clone or return
     * @return              String array to return
     */
    protected String[] copyLabels(String[] str) {
        // The clone copies the array only; the String elements are shared.
        return (cloneArrays && str != null) ? (String[]) str.clone() : str;
    }

    /**
     * By default, this class will return itself as a
     * ChartDataManager implementing object.
     *
     */
    public ChartDataManager getChartDataManager() {
        return this;
    }

    /**
     * Determine whether or not we will clone array data values.
     * 
     * @return true if the arrays are cloned before being returned.
     */
    public boolean getCloneArrays() {
        return cloneArrays;
    }

    /**
     * Returns <CODE>dataSourceName</CODE> variable
     * 
     * @return    value of <CODE>dataSourceName</CODE> variable, or null if not set
     */
    public String getDataSourceName() {
        return dataSourceName;
    }

    /**
     * Returns number of series
     * 
     * @return    number of series
     */
    public int getNumSeries() {
        // The series count comes from the Y data alone; the number of X arrays may differ.
        return (ySeriesData == null) ? 0 : ySeriesData.length;
    }

    /**
     * Returns point labels if any, null if nothing set
     * 
     * @return    Array of points labels
     */
    public String[] getPointLabels() {
        return copyLabels(pointLabels);
    }

    /**
     * Returns series labels if any, null if nothing set
     * 
     * @return    Array of series labels
     */
    public String[] getSeriesLabels() {
        return copyLabels(seriesLabels);
    }

    /**
     * Get the X series at the specified index. If the index is past the
     * last X series, the first X series is returned.
     * 
     * @param series  index of series to fetch
     * @return        the X series, copied if cloning is on
     */
    public double[] getXSeries(int series) {
        // Null or empty X data gives null for every index.
        if (xSeriesData == null || xSeriesData.length <= 0)
            return null;

        // An index past the last X array falls back to the first one, so a single X array can
        // serve every Y series. For example, with one X array and three Y series, getXSeries(2)
        // returns xSeriesData[0]. A negative index still throws.
        if (series >= xSeriesData.length) {
            // With cloning off, every fallback returns the same array instance, which lets
            // ChartDataSourceUtil detect a shared X series by identity.
            return copyValues(xSeriesData[0]);
        } else {
            return copyValues(xSeriesData[series]);
        }
    }

    /**
     * Get the Y series at the specified index
     * 
     * @param series  index of series to fetch
     * @return        the Y series, copied if cloning is on
     */
    public double[] getYSeries(int series) {
        // An index past the end gives null rather than throwing; a negative index still throws.
        if (ySeriesData == null || (series >= ySeriesData.length))
            return null;

        return copyValues(ySeriesData[series]);
    }

    /**
     * Implementation specific. If set, arrays returned by this data
     * source are cloned. If not set, nothing is cloned.
     * 
     * @param b       true to clone arrays, false otherwise
     */
    public void setCloneArrays(boolean b) {
        // With cloning on, callers get copies, so their changes do not reach the stored data.
        cloneArrays = b;
    }

}
