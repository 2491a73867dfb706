/*
 * Draws a stacked area chart by computing cumulative series values before handing over to
 * AreaChartDraw. recalc reads the data view's format, hole value, point range and y axis, has
 * ChartDrawUtil.stackSeriesValues fill per-point base, low and high arrays plus one stacked row
 * per series, and then runs the parent's recalc. getSeriesValues returns those stacked rows, and
 * findPointIndex maps a mouse coordinate taken against the stacked curve back to the series' own
 * values. deselect stores the axis orientation that findPointIndex reads, so a hit test uses
 * whatever the last deselect for this view recorded.
 */
package com.klg.jclass.chart;

import java.awt.Graphics;
import java.awt.Point;
import java.util.List;

class SAreaChartDraw extends AreaChartDraw
{
    /**
     * Per-point arrays covering firstLast.x to firstLast.y; index 0 is point firstLast.x, and
     * recalc replaces them each time.
     */
    double[] baseValues;
    double[] lowValues;
    double[] highValues;
    /**
     * One stacked row per series, indexed by series and then by point minus firstLast.x.
     */
    double[][] seriesValues;
    JCAreaChartFormat format;
    boolean inverted;
    
    public SAreaChartDraw() {
        this.inverted = false;
    }
    
    @Override
    public void draw(final Graphics graphics, final int x, final int y, final boolean flag) {
        // Passes false as the flag whatever the caller gives.
        super.draw(graphics, x, y, false);
    }
    
    @Override
    int findPointIndex(final JCDataIndex jcDataIndex, final int x, final int y) {
        // Draws the selection lines from startPoint through midPoint to endPoint, then returns a
        // pixel: the raw value's pixel moved by the mouse's distance from the stacked value's
        // pixel.
        final int mode = JCCustomizerPage.mode;
        if (mode == 0 && jcDataIndex == null) {
            return -1;
        }
        if (jcDataIndex.dataView == this.dataView) {
            this.chartArea.drawSelectionLine(this.startPoint, this.midPoint);
            this.chartArea.drawSelectionLine(this.midPoint, this.endPoint);
            final int pixel = this.yAxis.toPixel(jcDataIndex.series.getY(jcDataIndex.point), this.frontPlane);
            final int pixel2 = this.yAxis.toPixel(this.seriesValues[jcDataIndex.series.getDrawingOrder()][jcDataIndex.point - this.firstLast.x], this.frontPlane);
            int shift;
            if (mode == 0) {
                // inverted is set in deselect; when it is true, the x coordinate is used
                // instead of y.
                if (this.inverted) {
                    shift = x - this.drawingArea.x - pixel2;
                }
                else {
                    // Not inverted: a stacked pixel of 120 and a mouse 100 below the drawing
                    // area's top give shift 20, so with the raw value at pixel 150 the result is
                    // 130.
                    shift = pixel2 - (y - this.drawingArea.y);
                }
            }
            else {
                shift = (this.inverted ? 1 : 0) - (y - this.drawingArea.y);
            }
            int position;
            if (mode == 0) {
                if (this.inverted) {
                    position = pixel + shift;
                }
                else {
                    position = pixel - shift;
                }
            }
            else {
                position = (this.inverted ? 1 : 0) - shift;
            }
            return position;
        }
        // A point from another data view gives -1, and no selection lines are drawn.
        return -1;
    }
    
    @Override
    double[] getSeriesValues(final ChartDataViewSeries chartDataViewSeries) {
        // Indexed by the series' position in its parent, not by drawing order as in
        // findPointIndex. The stacked rows start at firstLast.x; callers index by point, so a
        // later start is padded with holes.
        final double[] row = this.seriesValues[chartDataViewSeries.getParent().getSeriesIndex(chartDataViewSeries)];
        if (this.firstLast.x == 0) {
            return row;
        }
        // With firstLast.x at 2 and a three-value row the result has five entries, the first two
        // holding the hole value and the rest the row.
        final double[] values = new double[this.firstLast.x + row.length];
        java.util.Arrays.fill(values, 0, this.firstLast.x, this.minimum);
        System.arraycopy(row, 0, values, this.firstLast.x, row.length);
        return values;
    }
    
    @Override
    JCDataIndex getDataIndex(final Point point, final int distance) {
        // Passes true as the third argument to the three-argument getDataIndex.
        return this.getDataIndex(point, distance, true);
    }
    
    @Override
    public void recalc(final int x, final int y, final int seriesIndex) {
        final int mode = JCCustomizerPage.mode;
        // Format, hole value and point range are read again on every call, so changes to the data
        // view take effect at the next recalc.
        this.format = (JCAreaChartFormat)this.dataView.getChartFormat();
        this.minimum = this.dataView.getHoleValue();
        this.firstLast = this.dataView.getFirstLast();
        if (mode == 0) {
            this.yAxis = this.dataView.getYAxis();
            // Only a full recalc, with seriesIndex -1, reloads the series list; other calls reuse
            // the list from an earlier one.
            if (seriesIndex == -1) {
                this.items = this.dataView.getSeries();
            }
        }
        if (mode != 0 || this.items != null) {
            final int seriesCount;
            if ((seriesCount = this.items.size()) != 0) {
                // With no point range, nothing is allocated and the parent's recalc is not run.
                if (mode == 0 && this.firstLast == null) {
                    return;
                }
                // The range is inclusive: points 3 to 7 give 5 slots.
                final int pointCount = this.firstLast.y - this.firstLast.x + 1;
                this.baseValues = new double[pointCount];
                this.lowValues = new double[pointCount];
                this.highValues = new double[pointCount];
                this.seriesValues = new double[seriesCount][pointCount];
                ChartDrawUtil.stackSeriesValues(this.lowValues, this.highValues, this.baseValues, this.seriesValues, this.firstLast.x, this.firstLast.y, this.items, this.format.is100Percent(), this.minimum, this.yAxis.range, this.yAxis);
                // Runs only after the stacked arrays are rebuilt; an empty series list skips both.
                super.recalc(x, y, seriesIndex);
            }
        }
    }
    
    @Override
    void deselect(final JCDataIndex jcDataIndex) {
        if (JCCustomizerPage.mode == 0 && jcDataIndex == null) {
            return;
        }
        // Other data views are ignored, leaving inverted and the parent's selection state
        // untouched.
        if (jcDataIndex.dataView == this.dataView) {
            // Records whether the x axis is vertical; findPointIndex reads this.
            this.inverted = jcDataIndex.dataView.getXAxis().vertical;
            super.deselect(jcDataIndex);
        }
    }
}
