package com.klg.jclass.chart;

import java.io.Serializable;

/**
 * JCCandleChartFormat objects specify Candle chart settings for a <code>ChartDataView</code>.
 * It contains methods for manipulating the various types of candle displays
 * (hilo, rising, falling and outline) using different styles.
 *
 * @see ChartDataView
 */
public class JCCandleChartFormat implements JCChartTypeFormat, Serializable {

    /**
     * Offsets within each candle's block of series: the hilo style is at offset 0, then rising,
     * falling and outline. The style index is pnt * getNumSeriesPerData() + offset; with 4 series
     * per data, candle 2's falling style is index 10.
     */
    static final int RISING_OFFSET  = 1;
    static final int FALLING_OFFSET = 2;
    static final int OUTLINE_OFFSET = 3;

    /**
     * @serial
     */
    protected boolean complex = false;

    /**
     * @serial
     */
    protected ChartDataView parent = null;

    /**
     * Constructs a new JCCandleChartFormat with default settings.
     */
    public JCCandleChartFormat() {
    }

    /**
     *
     * Constructs a new JCCandleChartFormat with specified default parent settings.
     */
    public JCCandleChartFormat(ChartDataView newParent) {
        parent = newParent;
    }

    /**
     * Returns the style object used for displaying the specified candle
     * outline chart.
     * @param pnt the number of the candle outline within the dataview
     * @see #setCandleOutlineStyle
     */
    public JCChartStyle getCandleOutlineStyle(int pnt) {
        // With no parent every style getter here returns null and every style setter does nothing.
        if(parent == null) {
            return null;
        }
        return parent.getChartStyle(pnt * parent.getNumSeriesPerData() +
                                    OUTLINE_OFFSET);
    }

    /**
     * Retrieves the ChartStyle object used to paint the values that represent
     * falling candles within a candle chart.
     * @param pnt the number of the cluster in the specified DataView.
     * @see #setFallingCandleStyle
    */
    public JCChartStyle getFallingCandleStyle(int pnt) {
        if(parent == null) {
            return null;
        }
        return parent.getChartStyle(pnt * parent.getNumSeriesPerData() +
                                    FALLING_OFFSET);
    }

    /**
     * Returns the Style used to represent the high to low line for the
     * specified candle point.
     * @param pnt identifies which cluster to get the style for.
     * @see #setHiloStyle
     */
    public JCChartStyle getHiloStyle(int pnt) {
        if(parent == null) {
            return null;
        }
        // The hilo style uses the block's base index with no offset.
        return parent.getChartStyle(pnt * parent.getNumSeriesPerData());
    }

    /**
     * Retrieves the DataView that uses this CandleChartFormat.
     */
    public ChartDataView getParent() {
        return parent;
    }

    /**
     * Returns the style object used for displaying the specified
     * rising candle bar chart.
     * @param pnt the number of the rising candle bar chart within the dataview
     * @see #setRisingCandleStyle
     */
    public JCChartStyle getRisingCandleStyle(int pnt) {
        if(parent == null) {
            return null;
        }
        return parent.getChartStyle(pnt * parent.getNumSeriesPerData() +
                                    RISING_OFFSET);
    }

    /**
     * Returns true if the candles are painted with high, low, open and close values.
     * The default value is false, where only the open and close values are used.
     */
    public boolean isComplex() {
        return complex;
    }

    /**
     * Sets the style used to paint the candle with the specified index in
     * the associated <code>ChartDataView</code>.
     * @param pnt The number of the candle chart to get the style for.
     * @see #getCandleOutlineStyle
     */
    public void setCandleOutlineStyle(int pnt, JCChartStyle newStyle) {
        if(parent == null) {
            return;
        }
        // Setters use the same index formula as the matching getters, so each pair reads and
        // writes the same style slot.
        parent.setChartStyle(pnt * parent.getNumSeriesPerData() +
                             OUTLINE_OFFSET, newStyle);
    }

    /**
     * Specifies whether candles are painted with high, low, open and close values.
     * @param newComplex <b>true</b> if the candles are painted with high, low, open and close
     * values. The default value is <b>false</b>, where only the open and close values are used.
     */
    public void setComplex(boolean newComplex) {
        if(complex == newComplex) {
            return;
        }
        complex = newComplex;
        if(parent == null) {
            return;
        }
        // This setter notifies with flag 34, unlike the 2 used by the other format setters.
        parent.setChanged(true, 34);
    }

    /**
     * Sets the style used to paint the falling candle with the specified index in
     * the associated <code>ChartDataView</code>.
     * @param pnt identifies which cluster to get the style for.
     * @param newStyle the new style to use.
     * @see #getFallingCandleStyle
     */
    public void setFallingCandleStyle(int pnt, JCChartStyle newStyle) {
        if(parent == null) {
            return;
        }
        parent.setChartStyle(pnt * parent.getNumSeriesPerData() +
                             FALLING_OFFSET, newStyle);
    }

    /**
     * Sets the style used to paint the hi/lo candle with the specified index in
     * the associated <code>ChartDataView</code>.
     * @param pnt identifies which cluster to get the style for.
     * @param newStyle the new style to use.
     * @see #getHiloStyle
     */
    public void setHiloStyle(int pnt, JCChartStyle newStyle) {
        if(parent == null) {
            return;
        }
        parent.setChartStyle(pnt * parent.getNumSeriesPerData(), newStyle);
    }

    /**
     * @exclude
     */
    public void setParent(ChartDataView newParent) {
        // Replacing the view is not signalled; later style calls index into the new view's styles.
        parent = newParent;
    }

    /**
     * Sets the style used to paint the rising candle with the specified index in
     * the associated <code>ChartDataView</code>.
     * @param pnt The number of the candle chart to get the style for.
     * @see #getRisingCandleStyle
     */
    public void setRisingCandleStyle(int pnt, JCChartStyle newStyle) {
        if(parent == null) {
            return;
        }
        parent.setChartStyle(pnt * parent.getNumSeriesPerData() +
                             RISING_OFFSET, newStyle);
    }

}
