package com.klg.jclass.chart;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Line2D;

/**
 * Draws series taken in consecutive groups of four (high, low, open, close) as one line per
 * point index from the high to the low value, with a tick to one side at the open value and a
 * tick to the other side at the close value (JCHLOCChartFormat).
 */
class FastHLOCChartDraw extends FastHiloChartDraw {

    public static final int HLOC_SERIES_COUNT = 4;

    static final int OPEN_INDEX = 2;
    static final int CLOSE_INDEX = 3;

    public FastHLOCChartDraw() {
    }

    /**
     * Returns the point range all four series of the group hold, or null when one of them is
     * hidden or empty.
     */
    Point groupRange(int group) {
        int first = 0;
        int last = Integer.MAX_VALUE;
        for (int j = 0; j < HLOC_SERIES_COUNT; j++) {
            ChartDataViewSeries ser = (ChartDataViewSeries) items.get(group * HLOC_SERIES_COUNT + j);
            if (!ser.isVisible() || ser.getXPointCount() == 0 || ser.getYPointCount() == 0) {
                return null;
            }
            first = Math.max(first, ser.getFirstPoint());
            last = Math.min(last, ser.getLastPoint());
        }
        return new Point(first, last);
    }

    ChartDataViewSeries member(int group, int index) {
        return (ChartDataViewSeries) items.get(group * HLOC_SERIES_COUNT + index);
    }

    /**
     * Returns the pixel point of a value, or null when it is a hole or outside the limits.
     */
    Point pixel(double xv, double yv) {
        if (xv == minimum || yv == minimum) {
            return null;
        }
        if (xv < x.min || xv > x.max || yv < y.min || yv > y.max) {
            return null;
        }
        int px = xAxis.toPixel(xv, frontPlane);
        int py = yAxis.toPixel(yv, frontPlane);
        return reversed ? new Point(py, px) : new Point(px, py);
    }

    public void draw(Graphics gc) {
        try {
            if (items == null) {
                return;
            }
            Rectangle r = gc.getClipBounds();
            if (r != null && (r.width == 0 || r.height == 0)) {
                return;
            }
            JCHLOCChartFormat format = (JCHLOCChartFormat) dataView.getChartFormat();
            PlotPoint[] p = { new PlotPoint(), new PlotPoint() };
            Line2D.Double line = new Line2D.Double();
            final int groups = items.size() / HLOC_SERIES_COUNT;

            for (int i = 0; i < groups; i++) {
                Point range = groupRange(i);
                if (range == null) {
                    continue;
                }
                JCChartStyle style = format.getHiloStyle(i);
                if (style == null || !style.getLineStyle().updateGraphics(gc)) {
                    continue;
                }
                int tick = Math.max(format.getTickSize(i), 2);
                int len = format.isOpenCloseFullWidth() ? tick : Math.max(tick / 2, 1);

                for (int j = range.x; j <= range.y; j++) {
                    double xv = member(i, HIGH_INDEX).getX(j);
                    p[0].valid = false;
                    p[1].valid = false;
                    plotClipped(xv, member(i, HIGH_INDEX).getY(j), xv, member(i, LOW_INDEX).getY(j),
                            x, y, p, reversed, false);
                    if (p[0].valid && p[1].valid) {
                        line.setLine(p[0].x, p[0].y, p[1].x, p[1].y);
                        ((Graphics2D) gc).draw(line);
                    }
                    // The open tick points back along the x axis, the close tick forward.
                    if (format.isShowingOpen()) {
                        drawTick(gc, line, pixel(member(i, OPEN_INDEX).getX(j), member(i, OPEN_INDEX).getY(j)), -len);
                    }
                    if (format.isShowingClose()) {
                        drawTick(gc, line, pixel(member(i, CLOSE_INDEX).getX(j), member(i, CLOSE_INDEX).getY(j)), len);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace(System.out);
        }
    }

    private void drawTick(Graphics gc, Line2D.Double line, Point at, int len) {
        if (at == null) {
            return;
        }
        // On a vertical x axis, larger x values lie higher up the screen.
        if (reversed) {
            line.setLine(at.x, at.y, at.x, at.y - len);
        } else {
            line.setLine(at.x, at.y, at.x + len, at.y);
        }
        ((Graphics2D) gc).draw(line);
    }

    int getDimensionCount() {
        return HLOC_SERIES_COUNT;
    }

    /**
     * Returns the nearest point over the four series of every visible group, or null.
     */
    JCDataIndex getDataIndex(Point pt, int direction) {
        if (items == null) {
            return null;
        }
        Rectangle r = chartArea.getDrawingArea();
        int mx = pt.x - r.x;
        int my = pt.y - r.y;
        double distance = Double.MAX_VALUE;
        int outer = -1;
        int pi = -1;
        final int groups = items.size() / HLOC_SERIES_COUNT;
        for (int i = 0; i < groups; i++) {
            Point range = groupRange(i);
            if (range == null) {
                continue;
            }
            for (int j = range.x; j <= range.y; j++) {
                for (int k = 0; k < HLOC_SERIES_COUNT; k++) {
                    ChartDataViewSeries ser = member(i, k);
                    Point at = pixel(ser.getX(j), ser.getY(j));
                    if (at == null) {
                        continue;
                    }
                    // 1: nearest along the x axis, 2: along the y axis, otherwise by distance
                    double value;
                    int xPixel = reversed ? at.y : at.x;
                    int yPixel = reversed ? at.x : at.y;
                    int mouseX = reversed ? my : mx;
                    int mouseY = reversed ? mx : my;
                    switch (direction) {
                    case 1:
                        value = Math.abs(xPixel - mouseX);
                        break;
                    case 2:
                        value = Math.abs(yPixel - mouseY);
                        break;
                    default:
                        value = Math.sqrt((xPixel - mouseX) * (xPixel - mouseX)
                                + (yPixel - mouseY) * (yPixel - mouseY));
                    }
                    if (distance > value) {
                        distance = value;
                        outer = i * HLOC_SERIES_COUNT + k;
                        pi = j;
                    }
                }
            }
        }
        if (outer < 0) {
            return null;
        }
        JCDataIndex dataIndex = new JCDataIndex(pi, (ChartDataViewSeries) items.get(outer), outer);
        dataIndex.dataView = dataView;
        dataIndex.distance = (int) distance;
        return dataIndex;
    }
}
