package com.klg.jclass.chart;

import java.awt.Graphics;
import java.awt.Point;
import java.io.Serializable;
import java.util.List;

abstract class ChartDraw extends TrackChange implements Drawable, Serializable
{
    List items = null;
    boolean reversed = false;
    double minimum = Double.MAX_VALUE;
    boolean needsRecalc = false;
    boolean enabled = true;
    JCAxis xAxis = null;
    JCAxis yAxis = null;
    int chartType = -1;
    ChartDataView dataView = null;
    JCChartArea chartArea = null;
    int visibleCount;
    boolean frontPlane = true;

    // Draw class names, indexed by chart type
    public static String[] drawClassNames = {
        "FastPlotChartDraw",
        "FastPlotChartDraw",
        "PolarChartDraw",
        "RadarChartDraw",
        "RadarChartDraw",
        "FastHiloChartDraw",
        "FastHLOCChartDraw",
        "FastCandleChartDraw",
        "AreaChartDraw",
        "BarChartDraw",
        "SBarChartDraw",
        "PieChartDraw",
        "SAreaChartDraw"
    };

    public static final int p = 10;
    public static final int q = 1;

    static final int r = 0;
    static final int s = 1;
    static final int t = 2;

    public ChartDraw()
    {
    }

    public ChartDraw(ChartDataView dataView)
    {
        setDataView(dataView);
    }

    // Set the pixel location of a point from its x,y values; the axes are
    // swapped when 'inverted' is set.
    void fillPlotPoint(PlotPoint[] points, int index, double x, double y, JCAxis xAxis, JCAxis yAxis, boolean inverted, boolean inBounds)
    {
        PlotPoint point = points[index];
        if (inverted) {
            point.x = yAxis.toPixel(y, frontPlane);
            point.y = xAxis.toPixel(x, frontPlane);
        } else {
            point.x = xAxis.toPixel(x, frontPlane);
            point.y = yAxis.toPixel(y, frontPlane);
        }
        point.unclipped = inBounds;
        point.valid = true;
    }

    protected void a()
    {
    }

    public abstract void draw(Graphics g);

    public void draw(Graphics g, int excluded, int length)
    {
    }

    // Draw the lines for the values starting at 'start' (skipping leading
    // Double.MAX_VALUE entries) until a value falls past the pixel limit.
    // Returns the index of the first value that was not drawn.
    int drawBarGridLines(Graphics g, int sign1, int sign2, JCAxis axis, int direction, double value,
            int p1, int p2, double min, double max,
            double[] values, int start, int step, JCLineStyle style)
    {
        boolean checkAbove;
        if (reversed) {
            // The field reversed swaps the roles of the two signs: one picks the side tested here, the
            // other picks the pixel direction below.
            checkAbove = (direction == 0) == (sign1 > 0);
        } else {
            checkAbove = (direction == 0) != (sign2 > 0);
        }
        boolean outside = checkAbove ? (value >= max && value >= min) : (value <= max && value <= min);

        boolean increasing = reversed ? sign2 > 0 : sign1 > 0;
        int limit;
        if (outside) {
            limit = increasing ? p1 : p2;
        } else {
            limit = increasing ? p2 : p1;
        }

        // No line is drawn at the axis start itself
        double edge = step == 1 ? axis.getMin() : axis.getMax();

        // A start outside the array skips both loops and is returned unchanged. A step of -1 walks
        // backwards, and then the edge is the axis maximum.
        while (start >= 0 && start < values.length && values[start] == Double.MAX_VALUE) {
            start += step;
        }

        // The returned index may be -1 or values.length when every value was drawn.
        while (start >= 0 && start < values.length) {
            int pixel = axis.toPixel(values[start], frontPlane);
            if (increasing ? pixel > limit : pixel < limit) {
                break;
            }
            if (values[start] != edge) {
                axis.drawGridLine(g, style, values[start]);
            }
            start += step;
        }
        return start;
    }

    int findPointIndex(JCDataIndex dataIndex, int x, int y)
    {
        return -1;
    }

    void drawRemainingGridLines(Graphics g, JCAxis axis, JCAxis otherAxis, int side, boolean skipOther,
            double[] values, int start, int step, JCLineStyle style)
    {
        if (!skipOther && otherAxis.isVisible() && otherAxis.gridVisible) {
            otherAxis.drawGridLines(g, Double.MAX_VALUE, Double.MAX_VALUE);
        }

        if (axis.isVisible() && axis.gridVisible) {
            while (start >= 0 && start < values.length && values[start] == Double.MAX_VALUE) {
                start += step;
            }
            while (start >= 0 && start < values.length) {
                axis.drawGridLine(g, style, values[start]);
                start += step;
            }
        }

        if (!skipOther) {
            otherAxis.drawDepthGridLines(g, 3);
        }
        if (side == 0) {
            axis.drawDepthGridLines(g, 2);
            return;
        }
        axis.drawDepthGridLines(g, 1);
    }

    // Clip a horizontal or vertical segment to the given ranges and store its
    // two end points; an end point that had to be moved is marked as out of bounds.
    void plotClipped(double x1, double y1, double x2, double y2, MinMax xRange, MinMax yRange,
            PlotPoint[] points, boolean inverted, boolean clampOutside)
    {
        double xMin = xRange.min;
        double xMax = xRange.max;
        double yMin = yRange.min;
        double yMax = yRange.max;
        boolean firstInBounds = true;
        boolean secondInBounds = true;

        // A segment touching the hole value at either end is dropped, and points[0] and points[1]
        // keep whatever they held before.
        if (y1 == dataView.getHoleValue() || x1 == dataView.getHoleValue()
                || y2 == dataView.getHoleValue() || x2 == dataView.getHoleValue()) {
            return;
        }

        boolean vertical = x1 == x2;
        boolean horizontal = y1 == y2;
        // Diagonal segments are never stored.
        if (!vertical && !horizontal) {
            return;
        }

        // If both ends lie on the same side outside the y range, the segment is kept only when
        // horizontal and clampOutside is set. For example, with a y range of 0 to 10, y1 = y2 = 12
        // becomes 10 at both ends, and both ends are marked out of bounds.
        if ((y1 < yMin && y2 < yMin) || (y1 > yMax && y2 > yMax)) {
            // Only a horizontal segment may be moved onto the range border
            if (!horizontal) {
                return;
            }
            if (!clampOutside) {
                return;
            }
        }

        if (y1 < yMin) {
            y1 = yMin;
            firstInBounds = false;
        } else if (y1 > yMax) {
            y1 = yMax;
            firstInBounds = false;
        }
        if (y2 < yMin) {
            y2 = yMin;
            secondInBounds = false;
        } else if (y2 > yMax) {
            y2 = yMax;
            secondInBounds = false;
        }

        // The x test runs after y clamping, so a segment wholly left or right of the x range is
        // dropped even when horizontal.
        if (x1 < xMin && x2 < xMin) {
            return;
        }
        if (x1 > xMax && x2 > xMax) {
            return;
        }

        if (x1 < xMin) {
            x1 = xMin;
            firstInBounds = false;
        } else if (x1 > xMax) {
            x1 = xMax;
            firstInBounds = false;
        }
        if (x2 < xMin) {
            x2 = xMin;
            secondInBounds = false;
        } else if (x2 > xMax) {
            x2 = xMax;
            secondInBounds = false;
        }

        // The x value is mapped through xAxis and the y value through yAxis. They are swapped when
        // inverted is set.
        fillPlotPoint(points, 0, x1, y1, xAxis, yAxis, inverted, firstInBounds);
        fillPlotPoint(points, 1, x2, y2, xAxis, yAxis, inverted, secondInBounds);
    }

    void drawBaseline(Graphics g, int sign1, int sign2, JCAxis axis, int direction, double location, double max)
    {
        boolean below;
        if (reversed) {
            // A direction other than 0 or 1 always takes the second branch.
            below = (direction == 0 && sign1 < 0) || (direction == 1 && sign1 >= 0);
        } else {
            below = (direction == 0 && sign2 >= 0) || (direction == 1 && sign2 < 0);
        }

        if (below) {
            if (axis.isVisible() && axis.gridVisible) {
                axis.drawGridLines(g, -Double.MAX_VALUE, Math.min(location, max));
            }
            axis.drawDepthGridLines(g, 2);
            return;
        }

        if (axis.isVisible() && axis.gridVisible) {
            axis.drawGridLines(g, Math.max(max, location), Double.MAX_VALUE);
        }
        axis.drawDepthGridLines(g, 1);
    }

    int getDimensionCount()
    {
        return 1;
    }

    public static ChartDraw makeDrawObject(ChartDataView dataView)
    {
        ChartDraw chartDraw;

        // Any failure, including a chart type outside 0 to 12, is caught here. It prints a message
        // and returns null, so callers must handle null.
        try {
            // The class name is looked up in drawClassNames by chart type, so types 0 and 1 both make
            // FastPlotChartDraw, and 3 and 4 both make RadarChartDraw. The class must be in this
            // package and have a public no-argument constructor.
            chartDraw = (ChartDraw) Class.forName("com.klg.jclass.chart."
                    + drawClassNames[dataView.getChartType()]).newInstance();
        } catch (Throwable thr) {
            System.out.println("Could not find a drawable for chart type "
                    + dataView.getChartType());
            chartDraw = null;
        }
        if (chartDraw != null) {
            chartDraw.setDataView(dataView);
        }
        return chartDraw;
    }

    JCDataIndex getDataIndex(Point dataPoint, int dataIndex)
    {
        return null;
    }

    public void recalc()
    {
        // visibleCount is reset first, so a null or empty series list leaves it at 0. Those early returns
        // leave frontPlane as set by the previous call.
        visibleCount = 0;

        List series = dataView.getSeries();
        if (series == null) {
            return;
        }
        if (series.size() == 0) {
            return;
        }

        for (int index = 0; index < series.size(); index++) {
            if (((ChartDataViewSeries) series.get(index)).isVisible()) {
                visibleCount++;
            }
        }

        // frontPlane is passed to every toPixel call as its front argument. It is false only for a
        // 3D chart area with a non-3D view, when either axis onFrontPlane flag or the front-plane flag is off.
        if (chartArea != null && chartArea.getDraw3D() && !dataView.is3DChartType()) {
            if (!dataView.getXAxis().onFrontPlane || !dataView.getYAxis().onFrontPlane || !dataView.getDrawFrontPlane()) {
                frontPlane = false;
                return;
            }
        }
        frontPlane = true;
    }

    public void recalc(int w, int h)
    {
    }

    public void setChanged(boolean change, int type)
    {
        super.setChanged(change, type);
        // The data view is told only when changed is false after the super call.
        if (changed) {
            return;
        }
        if (dataView == null) {
            return;
        }
        dataView.setChanged(false, 0, false);
    }

    public void setChanged(boolean change, int type, boolean push)
    {
        if (push) {
            setChanged(change, type);
            return;
        }

        // This path sets changed directly and skips super.setChanged.
        changed = change;
        if (changed) {
            return;
        }
        if (dataView == null) {
            return;
        }
        dataView.setChanged(false, 0, false);
    }

    public void setDataView(ChartDataView dataView)
    {
        this.dataView = dataView;
        if (dataView == null) {
            return;
        }
        // A non-null data view must have a parent. A null view leaves chartArea and chartType unchanged.
        chartArea = dataView.getParent().getChartArea();
        chartType = dataView.getChartType();
    }

    void selectIndex(JCDataIndex dataIndex, int x, int y)
    {
    }

    void deselect(JCDataIndex dataIndex)
    {
    }

    // Returns 1 when the first pixel lies beyond the axis, 2 when only the
    // second one does, else 0.
    int measureAxisOverlap(Graphics g, int sign1, int sign2, JCAxis axis, int pixel1, int pixel2)
    {
        boolean positive = reversed ? sign2 > 0 : sign1 > 0;

        // Both checks are tried in order, so 1 wins when both pixels lie beyond. Only case 1 also
        // calls axis.drawDepthGridLines(g, 3).
        if (positive ? pixel1 > axis.getAxisPosition() : pixel2 < axis.getAxisPosition()) {
            if (axis.isVisible() && axis.gridVisible) {
                axis.drawGridLines(g, Double.MAX_VALUE, Double.MAX_VALUE);
            }
            axis.drawDepthGridLines(g, 3);
            return 1;
        }
        if (positive ? pixel2 > axis.getAxisPosition() : pixel1 < axis.getAxisPosition()) {
            if (axis.isVisible() && axis.gridVisible) {
                axis.drawGridLines(g, Double.MAX_VALUE, Double.MAX_VALUE);
            }
            return 2;
        }
        return 0;
    }

    Point toPoint(int x, int y)
    {
        return null;
    }
}
