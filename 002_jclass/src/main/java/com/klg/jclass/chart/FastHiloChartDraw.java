/*
 * Draws hi-lo charts by reading the series list as consecutive pairs, the high series at even
 * positions and the low series after it, and joining the two points at each shared index with one
 * line. recalc must run first: it fills items, the axes, the hole value, the reversed flag and the
 * x and y limits that draw and getDataIndex read. getDataIndex finds the nearest high or low point
 * to a mouse position. deselect fixes startPoint and plotArea, then selectIndex builds and moves
 * endPoint. findPointIndex and selectIndex read plotArea, which only deselect assigns.
 */
package com.klg.jclass.chart;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Line2D;
import java.util.List;

class FastHiloChartDraw extends ChartDraw {

    /**
     * Number of series that make up one hi-lo group, so items.size() divided by this is the group
     * count.
     */
    public static final int HILO_SERIES_COUNT = 2;

    /**
     * Offsets of the high and low series inside a group.
     */
    static final int HIGH_INDEX = 0;
    static final int LOW_INDEX = 1;

    /**
     * Axis limits rebuilt by recalc; draw passes them to plotClipped, and getDataIndex skips
     * points outside them.
     */
    MinMax x;
    MinMax y;

    /**
     * Ends of the selection line: deselect sets startPoint, selectIndex creates and moves
     * endPoint, and both are handed to chartArea.drawSelectionLine.
     */
    Point startPoint = null;
    Point endPoint = null;

    Rectangle plotArea = null;

    public FastHiloChartDraw() {
        x = new MinMax();
        y = new MinMax();
    }

    /**
     * Only pairs whose two series are visible and hold points are drawn, over the index range the
     * two series share.
     */
    public void draw(Graphics gc) {

        try {

            if (items == null) {

                return;
            }

            // An empty clip area leaves nothing to paint, so the loop is skipped.
            Rectangle r = gc.getClipBounds();

            if (r.width == 0) {

                return;
            }

            if (r.height == 0) {

                return;
            }

            // Integer division drops an unpaired series, so with 5 series only 2 pairs are drawn
            // and the fifth is ignored.
            final int indexes = items.size()/HILO_SERIES_COUNT;

            int minIndex, maxIndex;

            PlotPoint[] p = null;

            for (int i = 0; i < indexes; i++) {

                // Starting at the extreme int values lets the first series set the range and the
                // second narrow it to the overlap: high points 0..9 with low points 2..7 give
                // 2..7.
                minIndex = Integer.MIN_VALUE;
                maxIndex = Integer.MAX_VALUE;

                boolean visible = true;
                boolean isVal = true;

                // If either series of the pair fails, isVal goes false and the whole pair is
                // skipped.
                for (int j = 0; j < 2; j++) {

                    ChartDataViewSeries ser = (ChartDataViewSeries)items.get(i*2 + j);

                    visible = ser.isVisible();

                    if (visible) {

                        visible = ser.getXPointCount() != 0 && ser.getYPointCount() != 0;
                    }

                    if (!visible) {

                        isVal = false;

                        break;
                    }

                    minIndex = Math.max(minIndex, ser.getFirstPoint());
                    maxIndex = Math.min(maxIndex, ser.getLastPoint());
                }

                if (!isVal) {

                    continue;
                }

                ChartDataViewSeries ser = null;

                ser = (ChartDataViewSeries)items.get(2*i);

                // The high series' style sets the line for the whole pair; the pair is skipped
                // when there is no style or updateGraphics returns false.
                JCChartStyle cht = ser.getStyle();

                if (cht == null) {

                    continue;
                }

                if (!cht.getLineStyle().updateGraphics(gc)) {

                    continue;
                }

                Line2D.Double l2 = new Line2D.Double();

                // The two PlotPoints are made once and reused for every pair and index.
                if (p == null) {

                    p = new PlotPoint[2];

                    p[0] = new PlotPoint();
                    p[1] = new PlotPoint();
                }

                for (int j = minIndex; j <= maxIndex; j++) {

                    ser = (ChartDataViewSeries)items.get(2*i + 0);

                    double x1 = ser.getX(j);
                    double y1 = ser.getY(j);

                    ser = (ChartDataViewSeries)items.get(2*i + 1);

                    double x2 = ser.getX(j);
                    double y2 = ser.getY(j);

                    // Clearing valid first keeps a result from the previous index from being drawn
                    // again.
                    p[0].valid = false;
                    p[1].valid = false;

                    plotClipped(x1, y1, x2, y2, x, y, p, reversed, false);

                    // A line is drawn only when plotClipped marks both ends valid.
                    if (p[0].valid && p[1].valid) {

                        l2.setLine(p[0].x, p[0].y, p[1].x, p[1].y);

                        ((Graphics2D)gc).draw(l2);
                    }
                }
            }
        }
        catch (Exception e) {

            // Any exception is printed and ends drawing for all remaining pairs.
            e.printStackTrace(System.out);
        }
    }

    /**
     * Returns -1 for a null index or one from another data view. Otherwise it redraws the current
     * selection line and returns the mouse offset from plotArea: x - plotArea.x when the x axis is
     * vertical, else y - plotArea.y.
     */
    int findPointIndex(JCDataIndex ind, int x, int y) {

        if (ind == null) {

            return -1;
        }

        if (ind.dataView != dataView) {

            return -1;
        }

        chartArea.drawSelectionLine(
            startPoint,
            endPoint
            );

        boolean rev = ind.dataView.getXAxis().vertical;

        if (rev) {

            return x - plotArea.x;
        }

        return y - plotArea.y;
    }

    int getDimensionCount() {

        return 2;
    }

    /**
     * Mouse coordinates are made relative to the drawing area. Then the high and low points at
     * every shared index of every valid pair are scored, and the one with the lowest score wins.
     */
    JCDataIndex getDataIndex(Point p, int direction) {

        Rectangle r = chartArea.getDrawingArea();

        int x = p.x - r.x;
        int y = p.y - r.y;

        int pi = -1;
        int outer = -1;

        JCDataIndex dataIndex = null;
        double distance = Double.MAX_VALUE;

        if (items == null) {

            return dataIndex;
        }

        // Points whose x or y equals the hole value are skipped as missing.
        double unset = dataView.getHoleValue();

        final int indexes = items.size()/HILO_SERIES_COUNT;

        try {

            for (int i = 0; i < indexes; i++) {

                boolean visible = true;
                boolean isVal = true;

                int minIndex = Integer.MIN_VALUE;
                int maxIndex = Integer.MAX_VALUE;

                for (int j = 0; j < 2; j++) {

                    ChartDataViewSeries ser = (ChartDataViewSeries)items.get(i*2 + j);

                    visible = ser.isVisible();

                    if (visible) {

                        visible = ser.getXPointCount() != 0 && ser.getYPointCount() != 0;
                    }

                    if (!visible) {

                        isVal = false;

                        break;
                    }

                    minIndex = Math.max(minIndex, ser.getFirstPoint());
                    maxIndex = Math.min(maxIndex, ser.getLastPoint());
                }

                if (!isVal) {

                    continue;
                }

                double[] hix = ((ChartDataViewSeries)items.get(2*i + HIGH_INDEX)).getXValues();
                double[] hiy = ((ChartDataViewSeries)items.get(2*i + HIGH_INDEX)).getYValues();
                double[] lox = ((ChartDataViewSeries)items.get(2*i + LOW_INDEX)).getXValues();
                double[] loy = ((ChartDataViewSeries)items.get(2*i + LOW_INDEX)).getYValues();

                double xx, yy;

                // The value arrays are indexed directly by j, within the range the pair's first
                // and last points give.
                for (int j = minIndex; j <= maxIndex; j++) {

                    for (int k = 0; k < 2; k++) {

                        switch (k) {

                            case 0:

                                xx = hix[j];
                                yy = hiy[j];

                                break;

                            case 1:

                                xx = lox[j];
                                yy = loy[j];

                                break;

                            default:

                                continue;
                        }

                        if (xx == unset || yy == unset) {

                            continue;
                        }

                        if (xx > this.x.max || xx < this.x.min) {

                            continue;
                        }

                        if (yy > this.y.max || yy < this.y.min) {

                            continue;
                        }

                        int index;
                        double value;

                        int xPixel, yPixel;

                        // 1: nearest along the x axis, 2: nearest along the y axis, otherwise nearest by distance
                        switch (direction) {

                            case 1:

                                // When reversed, the x axis runs vertically, so its pixel is
                                // compared with the mouse y.
                                index = xAxis.toPixel(xx, frontPlane);

                                if (reversed) {

                                    value = Math.abs(index - y);
                                }
                                else {

                                    value = Math.abs(index - x);
                                }

                                break;

                            case 2:

                                index = yAxis.toPixel(yy, frontPlane);

                                if (reversed) {

                                    value = Math.abs(index - x);
                                }
                                else {

                                    value = Math.abs(index - y);
                                }

                                break;

                            default:

                                // With pixel (10, 20) and mouse (13, 24), the score is sqrt(9 +
                                // 16) = 5.
                                xPixel = xAxis.toPixel(xx, frontPlane);
                                yPixel = yAxis.toPixel(yy, frontPlane);

                                if (reversed) {

                                    value = Math.sqrt((yPixel - x)*(yPixel - x) + (xPixel - y)*(xPixel - y));
                                }
                                else {

                                    value = Math.sqrt((xPixel - x)*(xPixel - x) + (yPixel - y)*(yPixel - y));
                                }
                        }

                        // The strict comparison keeps the earlier point on a tie.
                        if (distance > value) {

                            distance = value;

                            // outer is the series position in items: pair i = 1 with its low point
                            // (k = 1) gives 3.
                            outer = i*2 + k;
                            pi = j;
                        }
                    }
                }
            }

            // No point passed the filters, so null is returned.
            if (outer < 0 || pi < 0) {

                return dataIndex;
            }

            dataIndex = new JCDataIndex(pi, (ChartDataViewSeries)items.get(outer), outer);

            // The distance is cut down to an int when it is stored.
            dataIndex.distance = (int)distance;

            return dataIndex;
        }
        catch (Exception e) {

            e.printStackTrace(System.out);
        }

        // Reached only after an exception, which also yields null.
        return null;
    }

    /**
     * Passing -1 reloads the series list before recomputing.
     */
    public void recalc() {

        recalc(-1);
    }

    /**
     * State -1 reloads items from the data view. States -1 and 0 also rebuild the x and y limits,
     * while any other state refreshes only the axes, hole value and reversed flag.
     */
    public void recalc(int state) {

        super.recalc();
        if (state == -1) {

            items = dataView.getSeries();
        }

        if (items == null) {

            return;
        }

        xAxis = dataView.getXAxis();
        yAxis = dataView.getYAxis();

        // minimum holds the hole value, which toPoint checks for missing points.
        minimum = dataView.getHoleValue();

        // reversed is true when the x axis is vertical, which swaps the pixel axes in every method
        // here.
        reversed = xAxis.vertical;

        int indexes = items.size()/HILO_SERIES_COUNT;

        if (state != -1 && state != 0) {

            return;
        }

        // Fresh MinMax copies of the view limits are handed to adjustLimits.
        x = new MinMax(dataView.getXLimits().min, dataView.getXLimits().max);
        y = new MinMax(dataView.getYLimits().min, dataView.getYLimits().max);

        dataView.adjustLimits(
            x, y
            );
    }

    /**
     * The first call after deselect creates endPoint with the selected point's x-axis pixel fixed
     * and the other coordinate taken from the mouse. Later calls move only that mouse-driven
     * coordinate, so the line keeps to the point's x position.
     */
    void selectIndex(JCDataIndex dataIndex, int x, int y) {

        if (dataIndex == null) {

            return;
        }

        if (dataIndex.dataView != dataView) {

            return;
        }

        boolean rev = dataIndex.dataView.getXAxis().vertical;

        // Erase the previous line before the end point moves
        chartArea.drawSelectionLine(
            startPoint,
            endPoint
            );

        // endPoint is null only right after deselect, so this branch builds the point and draws
        // the new line.
        if (endPoint == null) {

            if (rev) {

                endPoint = new Point(
                    x,
                    dataIndex.dataView.getXAxis().toPixel(dataIndex.series.getX(dataIndex.point), frontPlane) + plotArea.y
                    );

                chartArea.drawSelectionLine(
                    startPoint,
                    endPoint
                    );

                return;
            }

            endPoint = new Point(
                dataIndex.dataView.getXAxis().toPixel(dataIndex.series.getX(dataIndex.point), frontPlane) + plotArea.x,
                y
                );

            chartArea.drawSelectionLine(
                startPoint,
                endPoint
                );

            return;
        }

        // Only the coordinate across the x axis follows the mouse; the other stays at the point's
        // pixel.
        if (rev) {

            endPoint.x = x;
        }
        else {

            endPoint.y = y;
        }

        chartArea.drawSelectionLine(
            startPoint,
            endPoint
            );
    }

    /**
     * Clears both line ends, caches the drawing area in plotArea, and sets startPoint to the
     * chosen point's pixel position offset by plotArea.
     */
    void deselect(JCDataIndex ind) {

        if (ind == null) {

            return;
        }

        if (ind.dataView != dataView) {

            return;
        }

        int index = ind.series.getDrawingOrder()/HILO_SERIES_COUNT;

        plotArea = chartArea.getDrawingArea();

        startPoint = null;
        endPoint = null;

        // With index = drawingOrder/2, this reduces to ind.seriesIndex: drawing order 3 gives
        // index 1, and series index 3 gives 2 + 1 = 3.
        int i = index*2 + (ind.seriesIndex - 2*index);

        double x = ((ChartDataViewSeries)items.get(i)).getX(ind.point);
        double y = ((ChartDataViewSeries)items.get(i)).getY(ind.point);

        // When reversed, the y value maps to the horizontal pixel and the x value to the vertical
        // pixel.
        if (reversed) {

            startPoint = new Point(
                yAxis.toPixel(y) + plotArea.x,
                xAxis.toPixel(x) + plotArea.y
                );

            return;
        }

        startPoint = new Point(
            xAxis.toPixel(x) + plotArea.x,
            yAxis.toPixel(y) + plotArea.y
            );
    }

    /**
     * Gives the pixel position of one point of the series at position dataIndex in items, or null
     * when the series is missing or either value is the hole value.
     */
    Point toPoint(int point, int dataIndex) {

        ChartDataViewSeries ser = (ChartDataViewSeries)items.get(dataIndex);

        if (ser == null) {

            return null;
        }

        double y = ser.getY(point);
        double x = ser.getX(point);

        int xPixel = -1;
        int yPixel = -1;

        if (y == minimum)       return null;
        if (x == minimum)       return null;

        boolean t = reversed;

        if (!t) {

            xPixel = xAxis.toPixel(x, frontPlane);
            yPixel = yAxis.toPixel(y, frontPlane);
        }
        else {

            xPixel = yAxis.toPixel(y, frontPlane);
            yPixel = xAxis.toPixel(x, frontPlane);
        }

        return new Point(xPixel, yPixel);
    }
}
