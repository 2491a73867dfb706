package com.klg.jclass.chart;

import java.io.Serializable;

/**
 * This class represents a single series of data belonging to a
 * {@link ChartDataView}.
 */
public class ChartDataViewSeries implements Serializable {

    protected ChartDataView parent = null;

    private double[] xValues;

    private double[] yValues;

    protected int firstPoint;

    /**
     * The last point starts out derived, so getLastPoint follows the data length until
     * setLastPoint stores an explicit index.
     */
    protected DerivedInt lastPoint = new DerivedInt(0, true);

    protected String name;

    protected int drawingOrder = -1;

    protected boolean visible = true;

    protected boolean visibleInLegend = true;

    protected boolean included = true;

    protected String label;

    /**
     * Shared by every instance and only ever incremented, so default names set in setData keep
     * numbering across all series, even when the same series is given data again.
     */
    protected static int seriesCount = 0;

    /**
     * Basic constructor.
     */
    public ChartDataViewSeries() {
        // While parent is null, getXValues and getX can only work from this series' own xValues.
        parent = null; // must get assigned using setData

        xValues = null;
        yValues = null;
    }

    /**
     * Creates an <code>ChartDataViewSeries</code> object with initial
     * <code>X</code> and <code>Y</code> values.
     * 
     * @param xval
     *            The initial <code>X</code> values for this object.
     * @param yval
     *            The initial <code>Y</code> values for this object.
     * @param par
     *            The view this series belongs to.
     */
    ChartDataViewSeries(double xval[], double yval[], ChartDataView par) {
        this.parent = par;

        xValues = xval;
        yValues = yval;
        if (yval == null) {
            // Integer.MAX_VALUE marks both ends as unset; getFirstPoint turns the first point back
            // into 0 once X and Y arrays both exist.
            firstPoint = Integer.MAX_VALUE;
            lastPoint.value = Integer.MAX_VALUE;
            lastPoint.derived = true;
        } else {
            firstPoint = 0;
            // This stored value is only used once derived is cleared; while derived, getLastPoint
            // recomputes from the current arrays.
            lastPoint.value = getMaxPointIndex();
            lastPoint.derived = true;
        }
    }

    /**
     * Calculates the minimum non-zero <code>X</code> delta for this
     * <code>ChartDataViewSeries</code> object and updates the axis. If no
     * delta was found, the axis value is set to 1.
     * 
     * @param for_axis
     *            The axis to update.
     */
    void updateAxisMinDelta(JCAxis for_axis) {
        double[] x_vals = getXValues();
        if (x_vals == null) {
            return;
        }
        if (x_vals.length == 0) {
            return;
        }
        // Compares each value with its predecessor, taking the absolute gap so unsorted X values
        // also work. For {0, 2, 3, 3} the gaps are 2, 1 and 0, and the zero is skipped, giving 1.
        for (int index = 1; index < x_vals.length; index++) {
            double delta = x_vals[index] - x_vals[index - 1];

            if (delta < 0) {
                delta = -delta;
            }
            // minDelta is only ever lowered here, so calling this for several series keeps the
            // smallest gap among them.
            if (delta < for_axis.minDelta && delta != 0) {
                for_axis.minDelta = delta;
            }

        }

        // Still at Double.MAX_VALUE means no nonzero gap was seen, for example a single point or
        // all-equal values. The early returns above skip this fallback.
        if (for_axis.minDelta == Double.MAX_VALUE) {
            for_axis.minDelta = 1.0;
        }

    }

    /**
     * Sets the <code>Y</code> value of a specific point.
     * 
     * @param index
     *            The index of the point.
     * @param value
     *            The new series point value for the specified point.
     */
    public void editPoint(int index, double value) {

        // The parent may veto the edit, in which case nothing changes and no change is signalled.
        // A parent is required here.
        if (!parent.canEditPoint(this, index, value)) {
            return;
        }
        yValues[index] = value;

        parent.setChanged(true, 2);

    }

    /**
     * Gets the drawing order of this series.
     */
    public int getDrawingOrder() {
        return drawingOrder;
    }

    /**
     * Gets the first point in the <code>XValues</code> and
     * <code>YValues</code> arrays that is used to draw the series. An unset
     * value (Integer.MAX_VALUE) is reset to 0 once both arrays are available.
     */
    public int getFirstPoint() {
        if (firstPoint == Integer.MAX_VALUE) {
            if (getXValues() != null && getYValues() != null) {
                firstPoint = 0;
            }

        }
        return firstPoint;
    }

    /**
     * Returns the label used by the legend.
     * 
     * @see #setLabel
     */
    public String getLabel() {
        if (label == null) {
            // The default label uses drawingOrder + 1, so an unset order of -1 gives suffix 0.
            // Once built it is cached, so later order changes do not alter it.
            label = new String(JCChartBundle.string("com.klg.jclass.chart.Key127")
                    + (drawingOrder + 1));
        }
        return label;
    }

    /**
     * Gets the last point in the <code>xValues</code> and
     * <code>yValues</code> arrays that is used to draw the series. By
     * default, all of the data is drawn. A derived value causes getLastPoint to
     * return the maximum index of the data.
     */
    public int getLastPoint() {
        double[] x_vals = getXValues();
        double[] y_vals = getYValues();
        boolean is_default = lastPoint.derived;
        if (is_default) {
            if (x_vals != null && y_vals != null) {
                // Recomputed on every call from the current arrays. With 10 X and 8 Y values this
                // gives 7. An empty array gives -1, while getMaxPointIndex clamps that case to 0.
                return Math.min(y_vals.length, x_vals.length) - 1;
            }
        }
        // When explicit, or when an array is missing, the stored value is returned, which may
        // still be Integer.MAX_VALUE.
        return lastPoint.value;

    }

    /**
     * Gets a flag indicating if the last point is derived from the data.
     */
    public boolean getLastPointIsDefault() {
        return lastPoint.derived;
    }

    public String getName() {
        return name;
    }

    public ChartDataView getParent() {
        return parent;
    }

    // finds the index of the value nearest to Y in the specified array
    int findNearestIndex(double Y, double[] arr) {
        if (arr == null) {
            return 0;
        }

        double diff = Double.MAX_VALUE;
        int retval = 0;

        for (int count = 0; count < arr.length; count++) {
            double tdiff;
            // The strict comparison keeps the lowest index on ties. A NaN difference never wins. A
            // null or empty array yields 0.
            if ((tdiff = Math.abs(arr[count] - Y)) < diff) {
                diff = tdiff;
                retval = count;
            }

        }

        return retval;
    }

    public JCChartStyle getStyle() {
        if (parent == null) {
            return null;
        }

        int index = parent.getSeriesIndex(this);
        // A series not registered with its parent has no style.
        if (index < 0) {
            return null;
        }

        return parent.getChartStyle(index);
    }

    double[] getXValues() {
        if (xValues == null) {
            return parent.getSharedXValues();
        } else {
            return xValues;
        }
    }

    /**
     * Returns the index of the x point that most closely matches the specified
     * value.
     */
    public int getX(double value) {
        return findNearestIndex(value, getXValues());
    }

    /**
     * Gets a data point from the x array.
     * 
     * @param index
     *            The index of the data point to retrieve.
     * @return The value of the specified data point in the x array.
     */
    public double getX(int index) {
        return (xValues == null) ? parent.getSharedXValues()[index]
                : xValues[index];
    }

    // update the xRange based on this series
    void accumulateXRange(MinMax xRange) {
        if (xRange == null) {
            return;
        }

        xRange.includeValues((xValues == null) ? parent.getSharedXValues()
                : xValues, parent.getHoleValue());
    }

    double[] getYValues() {
        return yValues;
    }

    /**
     * Returns the index of the y point that most closely matches the specified
     * value.
     */
    public int getY(double value) {
        return findNearestIndex(value, yValues);
    }

    /**
     * Retrieves a data point from the y array.
     * 
     * @param index
     *            The index of the data point to retrieve.
     * @return The value of the data point in the y array.
     */
    public double getY(int index) {
        return yValues[index];
    }

    // update the yRange based on this series
    void accumulateYRange(MinMax yRange) {
        if (yRange == null) {
            return;
        }
        yRange.includeValues(yValues, parent.getHoleValue());
    }

    void setData(double[] xval, double[] yval, ChartDataView par) {
        // the data points have changed

        this.parent = par;

        xValues = xval;
        yValues = yval;

        if (yval == null) {
            firstPoint = Integer.MAX_VALUE;
            lastPoint.value = Integer.MAX_VALUE;
            lastPoint.derived = true;
        } else {
            firstPoint = 0;
            lastPoint.value = getMaxPointIndex();
            lastPoint.derived = true;
        }

        // The name is replaced on every call, overwriting any name set with setName.
        name = JCChartBundle.string("com.klg.jclass.chart.Key27") + (++seriesCount);
    }

    /**
     * Gets the boolean flag indicating if this series is computed into the data
     * range.
     * 
     * @see #setIncluded
     */
    public boolean isIncluded() {
        return included;
    }

    /**
     * Gets the boolean flag indicating if this series is should be drawn to the
     * screen.
     * 
     * @see #setVisible
     */
    public boolean isVisible() {
        return visible;
    }

    /**
     * Returns the boolean flag indicating if this series should be shown in the
     * legend.
     * 
     * @see #setVisibleInLegend
     */
    public boolean isVisibleInLegend() {
        return visibleInLegend;
    }

    // get max valid point index
    int getMaxPointIndex() {
        // The shorter array bounds the usable points, for example 5 X and 3 Y values give 2. With
        // no data the result is clamped to 0.
        return Math.max(0, Math.min(getXPointCount(), getYPointCount()) - 1);
    }

    // get number of x points
    int getXPointCount() {
        // Tolerates a missing parent or shared array, counting them as zero points.
        int sharedCount = (parent == null || parent.getSharedXValues() == null) ? 0
                : parent.getSharedXValues().length;
        return (xValues == null) ? sharedCount : xValues.length;
    }

    // get number of y points
    int getYPointCount() {
        return yValues == null ? 0 : yValues.length;
    }

    /**
     * Sets the drawing order of this series.
     * 
     * @param order
     *            The drawing order of the series.
     */
    public void setDrawingOrder(int order) {
        if (drawingOrder == order) {
            return;
        }

        drawingOrder = order;

        if (parent == null) {
            return;
        }

        parent.setChanged(true, 17);

    }

    /**
     * Sets the first point in the <code>xValues</code> and
     * <code>yValues</code> arrays that is used to draw the series.
     * 
     * @param value
     *            The index of the first point of the series data arrays to draw.
     */
    public void setFirstPoint(int value) {
        // The bound comes from the current data, so with no data only 0 is accepted.
        if (value < 0 || value > getMaxPointIndex()) {
            throw new IllegalArgumentException(
                    "FirstPoint value does not address a point in the data series");
        }

        // An unchanged value returns before the parent is notified.
        if (firstPoint == value) {
            return;
        }

        firstPoint = value;
        if (parent == null) {
            return;
        }

        parent.setChanged(true, 130);

    }

    /**
     * Sets whether or not the series is included in the data range. The default
     * value is <code>true</code>.
     */
    public void setIncluded(boolean included) {
        if (included == this.included) {
            return;
        }

        this.included = included;
        if (parent == null) {
            return;
        }

        parent.setChanged(true, 130);
    }

    /**
     * Sets the label used by the Chart legend.
     */
    public void setLabel(String label) {
        // Strings are compared by reference, so an equal but distinct string still counts as a
        // change.
        if (this.label == label) {
            return;
        }

        this.label = label;
        if (parent == null) {
            return;
        }

        parent.setChanged(true, 32);

    }

    /**
     * Sets the last point in the XValues and YValues arrays that is used to
     * draw the series. By default, all of the data is drawn.
     * 
     * @see #setLastPointIsDefault
     * @param value
     *            The index of the last point of the series data arrays to draw.
     */
    public void setLastPoint(int value) {
        if (value < 0 || value > getMaxPointIndex()) {
            throw new IllegalArgumentException("LastPoint value does not address a point in the data series");
        }

        // An equal value that is already explicit returns early.
        if (lastPoint.value == value && !lastPoint.derived) {
            return;
        }

        lastPoint.value = value;
        lastPoint.derived = false;

        if (parent == null) {
            return;
        }

        parent.setChanged(true, 130);

    }

    /**
     * Sets the flag indicating if this series last point is set to the maximum
     * point used in the data range, or a specific point index.
     */
    public void setLastPointIsDefault(boolean val) {
        // There is no equality check, so the parent is notified on every call.
        lastPoint.derived = val;
        if (parent == null) {
            return;
        }

        parent.setChanged(true, 130);

    }

    /**
     * Sets the name of this chart series.
     */
    public void setName(String New_Name) {
        // Compared by reference. Name changes never notify the parent.
        if (name == New_Name) {
            return;
        }

        name = New_Name;
    }

    /**
     * Sets the chart style of curve for this <code>ChartDataViewSeries</code>
     * object.
     * 
     * @param style
     *            The curve style for the chart type data.
     */
    public void setStyle(JCChartStyle style) {
        if (parent == null) {
            return;
        }

        int index = parent.getSeriesIndex(this);
        parent.setChartStyle(index, style);
    }

    /**
     * Sets whether or not the series should be drawn.
     */
    public void setVisible(boolean visible) {
        if (visible == this.visible) {
            return;
        }

        this.visible = visible;

        if (parent == null) {
            return;
        }

        parent.setChanged(true, 162);

    }

    /**
     * Sets whether or not the series should be shown in the legend.
     */
    public void setVisibleInLegend(boolean visible) {
        if (visible == visibleInLegend) {
            return;
        }

        visibleInLegend = visible;

        if (parent == null) {
            return;
        }

        parent.setChanged(true, 32);

    }

    /**
     * Sets the data for the <code>X</code> array of this
     * <code>ChartDataViewSeries</code> object.
     * 
     * @param xval
     *            The data for the X array of this
     *            <code>ChartDataViewSeries</code> object.
     */
    void setXValues(double[] xval) {
        // Unlike setData, this leaves the first and last points untouched.
        xValues = xval;
    }

    /**
     * Sets the data for the <code>Y</code> array of this
     * <code>ChartDataViewSeries</code> object.
     * 
     * @param yval
     *            The data for the Y array of this
     *            <code>ChartDataViewSeries</code> object.
     */
    void setYValues(double[] yval) {
        yValues = yval;
    }

    /**
     * Returns a string representation of this <code>ChartDataViewSeries</code>
     * object.
     * 
     * @return The name of this <code>ChartDataViewSeries</code> object.
     */
    @Override
    public String toString() {
        String s = getName();
        if (s == null) {
            s = JCChartBundle.string("com.klg.jclass.chart.Key143");
        }
        return s;
    }

}
