/*
 * Computes and paints a stacked bar chart for one data view, with optional depth faces. recalc
 * must run first: it widens the x axis by half a bar on each side, stacks the series values, and
 * fills barPoints[row][series] with a front rectangle and, when the chart has depth, two face
 * polygons stored as offset lists. draw then reads barPoints, the per-row SBarVal arrays and the
 * cached grid values to paint depth faces interleaved with grid lines, then the front rectangles.
 * getDataIndex, toPoint, selectIndex and findPointIndex read the same geometry for hit testing and
 * drag outlines. deselect sets the drawingArea and xAxisReversed fields that the two drag methods
 * read.
 */
package com.klg.jclass.chart;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;

/**
 * Extends ChartDraw, whose items, chartArea, dataView, xAxis, yAxis, frontPlane, minimum and
 * reversed fields this class reads and sets.
 */
class SBarChartDraw extends ChartDraw {
    /**
     * Bars narrower than this many pixels along the x axis are drawn without outlines; see recalc.
     */
    public static final int minBarWidth = 3;
    /**
     * Inclusive range of visible point indices: x is the first, y the last, and row r of every
     * per-row array holds point firstLast.x + r. While it is null, draw and getDataIndex do
     * nothing.
     */
    Point firstLast = null;
    Color outlineColor = Color.black;
    /**
     * Axis reversal flags kept as 0 or 1 so recalc can XOR them with the depth direction.
     */
    int xReversed = 0;
    int yReversed = 0;
    /**
     * Depth offset in pixels taken from chartArea; if either is non-zero, hasStep is set and
     * recalc builds the face polygons.
     */
    int stepX = 0;
    int stepY = 0;
    boolean hasStep = false;
    /**
     * Grid values cached by recalc outside fast actions; when the axis has no grid values,
     * axisTicks becomes an empty array rather than null.
     */
    double axisMin = Double.MAX_VALUE;
    double[] axisTicks = null;
    JCLineStyle gridLineStyle = null;
    
    /**
     * Read from chartArea in recalc. While both are true, draw skips grid lines and recalc keeps
     * the grid values cached earlier.
     */
    boolean fastAction = false;
    boolean inAction = false;
    
    /**
     * Bar width in x data units: the axis minimum spacing scaled by the cluster width percentage.
     */
    double barWidth;
    double yAnchor = 0;
    int drawLeft;
    int drawRight;
    int pixelSpan;

    int pixelBase;
    int pixelCount;

    /**
     * After recalc, xRange and yRange refer to the axes' own rangeLimits, while xLimits and
     * yLimits are copies of the data view limits.
     */
    MinMax xRange,yRange,xLimits,yLimits;

    boolean is100Percent;

    boolean outlined = true;

    /**
     * Per row, the SBarVal entries for values on each side of zero, packed from index 0 so that
     * the first null ends the list. They are filled only when the chart has depth; draw walks one
     * array from its end and the other from its start.
     */
    SBarVal[][] negativeVals;
    SBarVal[][] positiveVals;

    double[] xOffsets;
    double[]  minValues,maxValues;
    double[][] values;        //first index is series, second index is point

    /**
     * Set to 1 when rows, or the bars within a row, are walked in reverse to paint depth faces.
     * recalc derives them from the depth direction and the axis reversal.
     */
    int reversedRows;
    int reversedCols;

    /**
     * barPoints[row][series] holds the front rectangle in bounds, the depth faces in topPoints and
     * bottomPoints, and the data values used for hole checks. Series with a hole value at a point
     * keep a null entry.
     */
    BarPoint[][] barPoints = null;

    public SBarChartDraw() {
    }

    /**
     * Fills one depth face of the bar for series i. p is an offset list built by recalc, so it is
     * first turned into absolute vertices. The fill orientation is set from the face bounds before
     * filling and reset afterwards.
     */
    void fillBarPolygon(Graphics g, Point[] p, int i, boolean shadow, int direction, 
                        boolean outlined)
    {
        JCFillStyle f = ((ChartDataViewSeries)items.get(i)).getStyle().getFillStyle();
        int deltaX = chartArea.getDeltaX();
        int deltaY = chartArea.getDeltaY();
        //the depth direction decides whether this face is highlighted or shaded
        boolean highlight = shadow ? deltaY <= 0 : deltaX <= 0;

        //points after the first are offsets from the previous point
        Polygon pg = new Polygon();
        for (int index = 0; index < p.length; index++) {
            if (index == 0) {
                pg.addPoint(p[index].x,p[index].y);
            } else {
                // Example: start (10,50) followed by offsets (5,-5), (20,0) and (-5,5) gives
                // vertices (10,50), (15,45), (35,45) and (30,50).
                pg.addPoint(pg.xpoints[index - 1] + p[index].x,pg.ypoints[index - 1] + p[index].y);
            }
        }

        // This call must stay paired with the resetFillOrientation call at the end, so the next
        // fill does not inherit this face's orientation.
        f.updateFillOrientation(pg.getBounds(), direction);

        if (highlight) {
            if (outlined) {
                f.fillOutlinePolygonHighlight(g, pg, outlineColor);
            } else {
                f.fillPolygonHighlight(g, pg);
            }
        } else if (outlined) {
            f.fillOutlinePolygonShadow(g, pg, outlineColor);
        } else {
            f.fillPolygonShadow(g, pg);
        }
        f.resetFillOrientation();
    }
    /**
     * Returns a fill direction code from the side of min on which val lies: 3 or 4 for horizontal
     * bars, 2 or 1 otherwise, with inverted swapping each pair. For val 5, min 0, vertical bars
     * and a normal axis the result is 2; val -5 gives 1. Callers pass the raw bar value and 0.0.
     */
    protected int getBarDirection(double val, double min, boolean isHorizontal, boolean inverted)
    {
        if (isHorizontal) {
            if (inverted) {
                return (val < min ? 3 : 4);
            }
            return (val >= min ? 3 : 4);
        }
        if (inverted) {
            return (val < min ? 2 : 1);
        }
        
        return (val >= min ? 2 : 1);
        
    }
    /**
     * Makes a full copy because recalc keeps changing its two template arrays for every bar.
     * Storing the templates themselves would leave every BarPoint sharing the last bar's vertices.
     */
    private Point[] copyPoints(Point[] p)
    {
        Point[] pnew = new Point[p.length];
        for (int i = 0; i < pnew.length; i++) {
            pnew[i] = new Point(p[i].x, p[i].y);
        }
        return pnew;
    }

    /**
     * Paints from the geometry left by recalc, and returns without painting when there is none,
     * the clip is empty, or there are no series or points. With depth or in 100 percent mode it
     * first paints, row by row, the depth faces and grid lines in the order recalc chose. It then
     * paints the front rectangles of every visible, included series.
     */
    public void draw(Graphics g) {
        if (this.barPoints == null) {
            return;
        }
        Rectangle r = g.getClipBounds();
        if (r.width == 0 || r.height == 0) {
            return;
        }
        
        if (this.items.size() == 0 || this.firstLast == null) {
            return;
        }
        
        // Grid lines are drawn on a copy, so the style that updateGraphics applies does not change
        // g, which the bars are filled on. The copy is disposed before the front faces are
        // painted.
        Graphics g2 = g.create();
        boolean doGrid = gridLineStyle.updateGraphics(g2);

        if (hasStep || is100Percent) {
            boolean baselineCrossed = false;
            boolean updateBaseLine = false;
            // The rows run from last to first when reversedRows is 1, otherwise from first to
            // last. end is the step and is also passed to the grid drawing; inc is the tick index
            // to start from, which is the last tick when walking backward.
            int start = (reversedRows != 0) ? firstLast.y : firstLast.x;
            int end   = (reversedRows != 0) ? -1 : 1;
            int inc   = (reversedRows != 0) ? axisTicks.length - 1 : 0;

            for (int row = start; (reversedRows != 0) ? (row >= firstLast.x) : (row <= firstLast.y); row += end) {
                int rowIndex = row - firstLast.x;

                //optimize this for actions
                if (!(fastAction && inAction)) {
                    // The row's representative bar supplies the pixel span along the x axis where
                    // the grid lines and the baseline check stop. recalc gives every bar of a row
                    // the same span.
                    BarPoint p = null;
                    //find the last visible bar of this row
                    for (int i = positiveVals[rowIndex].length - 1 ; i >= 0; --i) {
                        SBarVal v = positiveVals[rowIndex][i];
                        if (v == null) {
                            continue;
                        }
                        BarPoint found = null;
                        try {
                            found = barPoints[rowIndex][v.seriesIndex];
                        } catch (ArrayIndexOutOfBoundsException e) {
                            ;
                        }
                        if (found != null) {
                            p = found;
                            break;
                        }
                    }
                    //nothing found, so look through the other stack
                    if (p == null) {
                        // This loop keeps the last bar it finds and stops at the first null,
                        // because the array is packed from index 0.
                        for (int i = 0; i < negativeVals[rowIndex].length; i++) {
                            SBarVal v = negativeVals[rowIndex][i];
                            if (v == null) {
                                break;
                            }
                            BarPoint found = null;
                            try {
                                found = barPoints[rowIndex][v.seriesIndex];
                            } catch (ArrayIndexOutOfBoundsException e) {
                                ;
                            }
                            if (found != null) {
                                p = found;
                            }
                        }
                    }
                    if (p != null) {    
                        int drawStart = 0;
                        int drawEnd = 0;
                        if (reversed) {
                            drawStart = p.bounds.y;
                            drawEnd = p.bounds.y + p.bounds.height;
                        } else {    
                            drawStart = p.bounds.x;
                            drawEnd = p.bounds.x + p.bounds.width;
                        }
                        // measureAxisOverlap is asked on each row until it reports the baseline as
                        // reached. A result of 2 also schedules drawBaseline to run after this
                        // row's bars.
                        if (!baselineCrossed) {
                            int overlap = measureAxisOverlap(g, stepX, stepY, yAxis, drawStart, drawEnd);
                            if (overlap == 1) {
                                baselineCrossed = true;
                            } else if (overlap == 2) {
                                updateBaseLine = true;
                                baselineCrossed = true;
                            }
                        }
                        // drawBarGridLines returns the tick index to continue from, so each row
                        // picks up where the previous row stopped.
                        if (xAxis.gridVisible && doGrid) {
                            inc = drawBarGridLines(g2, stepX, stepY, xAxis, 
                                                      yReversed, 
                                                      axisMin, drawStart, drawEnd, 
                                                      minValues[rowIndex],
                                                      maxValues[rowIndex],
                                                      axisTicks, inc, end, gridLineStyle);
                        }
                    }
                }

                // Faces on one side of zero are painted from the last entry down, then those on
                // the other side from the first entry up; reversedCols decides which array goes
                // first. This loop skips trailing null slots, while the second loop stops at the
                // first null.
                SBarVal[][] array = (this.reversedCols != 0) ? negativeVals : positiveVals;
                for (int i = array[rowIndex].length - 1 ; i >= 0; --i) {
                    SBarVal v = array[rowIndex][i];
                    if (v == null) {
                        continue;
                    }
                    BarPoint p = null;
                    try {
                        p = barPoints[rowIndex][v.seriesIndex];
                    } catch (ArrayIndexOutOfBoundsException e) {
                        ;
                    }
                    if (p == null) {
                        continue;
                    }
                    ChartDataViewSeries s = (ChartDataViewSeries)items.get(v.seriesIndex);
                    JCFillStyle f = s.getStyle().getFillStyle();
                    
                    // Bars with fill pattern 12 get no faces here; the front pass below paints
                    // them as an image when their style has one.
                    if (f.getPattern() == 12) {
                        continue;
                    }

                    //fill the bar
                    int direction = getBarDirection(p.base, 0.0, reversed, yAxis.reversed);
                    // When reversed, topPoints is filled before bottomPoints, otherwise after it.
                    // shadow is true only for topPoints, which makes fillBarPolygon use the deltaY
                    // test instead of the deltaX test.
                    if (this.reversed) {
                        fillBarPolygon(g, p.topPoints, v.seriesIndex, true, direction, outlined);
                        fillBarPolygon(g, p.bottomPoints, v.seriesIndex, false, direction, outlined);
                    } else {
                        fillBarPolygon(g, p.bottomPoints, v.seriesIndex, false, direction, outlined);
                        fillBarPolygon(g, p.topPoints, v.seriesIndex, true, direction, outlined);
                    }
                }

                array = (this.reversedCols != 0) ? this.positiveVals : this.negativeVals;
                for (int i = 0; i < array[rowIndex].length; i++) {
                    SBarVal v = array[rowIndex][i];
                    if (v == null) {
                        break;
                    }
                    BarPoint p = null;
                    try {
                        p = barPoints[rowIndex][v.seriesIndex];
                    } catch (ArrayIndexOutOfBoundsException e) {
                        ;
                    }
                    if (p == null) {
                        continue;
                    }
                    ChartDataViewSeries s = (ChartDataViewSeries)items.get(v.seriesIndex);
                    JCFillStyle f = s.getStyle().getFillStyle();
                    
                    if (f.getPattern() == 12) {
                        continue;
                    }

                    //fill the bar
                    int direction = getBarDirection(p.base, 0.0, reversed, yAxis.reversed);
                    if (this.reversed) {
                        fillBarPolygon(g, p.topPoints, v.seriesIndex, true, direction, outlined);
                        fillBarPolygon(g, p.bottomPoints, v.seriesIndex, false, direction, outlined);
                    } else {
                        fillBarPolygon(g, p.bottomPoints, v.seriesIndex, false, direction, outlined);
                        fillBarPolygon(g, p.topPoints, v.seriesIndex, true, direction, outlined);
                    }
                }
                // Drawn once, after the bars of the row where the crossing was found, using that
                // row's stacked minimum and maximum.
                if (updateBaseLine) {
                    drawBaseline(g, stepX, stepY, yAxis, yReversed, maxValues[rowIndex], minValues[rowIndex]);
                    updateBaseLine = false;
                }
            }
            // Grid lines past the last row are finished using the tick index and crossing state
            // that the loop left behind.
            if (!(fastAction && inAction) && doGrid) {
                drawRemainingGridLines(g2, xAxis, yAxis, reversedRows, baselineCrossed, axisTicks, inc, end, gridLineStyle);
            }
        }

        if (g2 != null) {
            g2.dispose();
        }

        // Front rectangles for every row, in series order. BarPoints whose bounds were never
        // assigned, because their value lay outside the visible y range, are skipped.
        for (int start = firstLast.x; start <= firstLast.y; start++) {
            if (this.items.size() == 0) {
                return;
            }
            int i = start - firstLast.x;
            for (int index = 0; index < this.items.size(); index++) {
                ChartDataViewSeries sS = (ChartDataViewSeries)this.items.get(index);
                if (sS.isVisible() && sS.isIncluded()) {
                    BarPoint p = null;
                    try {
                        p = this.barPoints[i][index];
                    } catch (ArrayIndexOutOfBoundsException e) {
                        ;
                    }    
                    JCFillStyle f = sS.getStyle().getFillStyle();
                    
                    if (p != null && p.bounds != null) {
                        //fill the bar
                        if (f.getImage() != null && f.getPattern() == 12) {
                            f.fillImageRect(g, p.bounds.x, p.bounds.y, p.bounds.width, p.bounds.height, 
                                p.base >= 0.0, reversed);
                            continue;
                        }
                        f.updateFillOrientation(new Rectangle(p.bounds.x, p.bounds.y, p.bounds.width, p.bounds.height),
                                getBarDirection(p.base, 0.0, reversed, yAxis.reversed));
                        if (outlined) {
                            f.fillOutlineRect(g, p.bounds.x, p.bounds.y, p.bounds.width, p.bounds.height, outlineColor);
                        } else {
                            f.fillRect(g, p.bounds.x, p.bounds.y, p.bounds.width, p.bounds.height);
                        }
                        f.resetFillOrientation();
                    }    
                }    
            }
        }
    }

    /**
     * Maps the pointer onto the value axis for a bar being dragged. It first redraws the outline
     * with the stored corners, then measures the pointer's distance from the bar's base-side edge
     * and applies that distance from the axis origin pixel. drawingArea converts the pointer into
     * drawing-area coordinates.
     */
    int findPointIndex(JCDataIndex ji, int x, int y) {
        if (ji == null) {
            return -1;
        }
        if (ji.dataView != dataView) {
            return -1;
        }
        chartArea.drawDragOutline(dragEnd, dragStart);
        BarPoint p = barPoints[ji.point - firstLast.x][ji.series.getDrawingOrder()];
        //find the bar base in pixel coords
        int anchor = yAxis.toPixel(yAxis.origin.value, frontPlane);
        //the edge measured from depends on which side of the base the bar lies
        boolean positiveSide = xAxisReversed ? (p.bounds.x >= anchor) : (p.bounds.y < anchor);
        int i;
        if (positiveSide) {
            if (xAxisReversed) {
                i = x - drawingArea.x - p.bounds.x;
            } else {
                i = p.bounds.y + p.bounds.height - (y - drawingArea.y);
            }
        } else {
            if (xAxisReversed) {
                i = x - drawingArea.x - (p.bounds.x + p.bounds.width);
            } else {
                i = p.bounds.y - (y - drawingArea.y);
            }
        }
        
        // Example, vertical bars: anchor 100, bounds y 20 and height 30 (so the bar is on the
        // positive side), pointer at 35 gives i = 20 + 30 - 35 = 15 and a result of 100 - 15 = 85.
        int l = xAxisReversed ? anchor + i : anchor - i;

        return (l);
    }

    /**
     * Returns the bar nearest to pt with its distance stored in the result, or null when none is
     * found. pt is shifted in place into drawing-area coordinates, so the caller's Point changes.
     * With depth or in 100 percent mode the depth faces are tested first. The front rectangles are
     * tested next and win ties, because a candidate replaces the best one whenever its distance is
     * not larger.
     */
    JCDataIndex getDataIndex(Point pt, int proximity) {
        //Find the closest data point to pt that lies within the specified proximity. 
        Rectangle r = chartArea.getDrawingArea();
        pt.x -= r.x;
        pt.y -= r.y;

        int xIndex = -1, xPoint = -1;
        JCDataIndex ji = null;

        int min = Integer.MAX_VALUE;
        int deltaX = chartArea.getDeltaX();
        int deltaY = chartArea.getDeltaY();
        int hSuccess = 0;
        
        // hSuccess marks a chart with depth. It is read directly from chartArea, not from the
        // stepX and stepY cached by recalc.
        if (deltaX != 0 || deltaY != 0) {
            hSuccess = 1;
        }    
        if (items.size() == 0) {
            return null;
        }
        if (firstLast == null) {
            return null;
        }
        if (this.barPoints == null) {
            return null;
        }
        
        if (hSuccess != 0 || is100Percent) {
            int start = (reversedRows != 0) ? firstLast.y : firstLast.x;
            int end = (reversedRows != 0) ? -1 : 1;
            for (int row = start; (reversedRows != 0) ? (row >= firstLast.x) : (row <= firstLast.y); row += end) {
                BarPoint[] first = barPoints[row - firstLast.x];
                for (int i = 0; i < items.size(); ++i) {
                    if (first[i] == null) {
                        continue;
                    }
                    // A face candidate is kept when either face lies within min, and min becomes
                    // the nearer of the two. proximity is passed through to polylineDistance.
                    int result = JCChartUtil.polylineDistance(pt.x, pt.y, first[i].topPoints, reversed, proximity);
                    int temp = JCChartUtil.polylineDistance(pt.x, pt.y, first[i].bottomPoints, reversed, proximity);

                    if (result > min && temp > min) {
                        continue;
                    }

                    xPoint = i;
                    xIndex = row;
                    min = Math.min(temp, result);
                }
            }
        }
        
        for (int row = firstLast.x; row <= firstLast.y; ++row) {
            if (barPoints[row - firstLast.x] == null) {
                continue;
            }
            for (int series = 0; series < barPoints[row - firstLast.x].length; ++series) {
                if (((ChartDataViewSeries)items.get(series)).isVisible() == false) {
                    continue;
                }
                
                BarPoint p = null;
                try {
                    p = barPoints[row - firstLast.x][series];
                } catch (ArrayIndexOutOfBoundsException e) {
                    ;
                }    
                
                // Hole points, and bars left without bounds because they lay outside the visible y
                // range, are not candidates.
                if (p == null || p.value == minimum || p.base == minimum || p.bounds == null) {
                    continue;
                }
                int result = JCChartUtil.distanceToRectangle(pt.x, pt.y, p.bounds);
                if (result > min) {
                    continue;
                }
                min = result;
                xIndex = row;
                xPoint = series;
            }
        }
        // xPoint stays -1 only when no candidate was found; ji is then still null.
        if (xPoint < 0) {
            return ji;
        }
        if (xIndex >= 0) {
            ji = new JCDataIndex(xIndex,(ChartDataViewSeries)items.get(xPoint), xPoint);
            ji.distance = min;
        }
        return ji;
    }

    /**
     * Rebuilds all the geometry the other methods use. It widens and refreshes the x axis, stacks
     * the series values, builds depth face polygons when the chart has depth, and then builds
     * front rectangles for every point. It returns early, leaving barPoints unchanged, when the
     * cluster width is zero, there are no series, or the data view has no point range.
     */
    public void recalc() {
        super.recalc();

        JCBarChartFormat bf = (JCBarChartFormat)dataView.getChartFormat();
        is100Percent = bf.is100Percent();
        if (bf == null || bf.clusterWidth == 0) {
            return;
        }
        this.outlineColor = dataView.getOutlineColor();
        minimum = dataView.getHoleValue();
        // New MinMax objects hold the limit values, so adjustLimits works on these copies.
        xLimits = new MinMax(dataView.getXLimits().min,dataView.getXLimits().max);
        yLimits = new MinMax(dataView.getYLimits().min,dataView.getYLimits().max);

        dataView.adjustLimits(xLimits, yLimits);
        xAxis = dataView.getXAxis();
        yAxis = dataView.getYAxis();

        // Example: a minimum x spacing of 1 and a cluster width of 80 give bars 0.8 units wide.
        barWidth = xAxis.minDelta * bf.clusterWidth / 100.0;

        reversed = xAxis.vertical;

        xRange = new MinMax();
        yRange = new MinMax();
        // Half a bar is added on each side so the first and last bars fit: x limits 1 to 5 with
        // bars 0.8 wide give a range of 0.6 to 5.4. The axis then recomputes its range, scale and
        // ticks, in that order, before any pixels are taken from it.
        xRange.min = xLimits.min - barWidth/2.0;
        xRange.max = xLimits.max + barWidth/2.0;
        xAxis.setRange(xRange);
        xAxis.updateRange();
        xAxis.updateScale();
        xAxis.updateTicks();

        //Update local copies of our updated axes' ranges
        xRange = xAxis.rangeLimits;
        yRange = yAxis.rangeLimits;

        // This is the bar's pixel width on the x axis. For example, 0.8 units at 10 pixels per
        // unit gives 8 pixels, which is above minBarWidth, so the bars are outlined; at 3 pixels
        // per unit it gives about 2 pixels and plain fills.
        int pixelBar = xAxis.toPixel(xAxis.min.value + barWidth, frontPlane) - xAxis.toPixel(xAxis.min.value, frontPlane);
        pixelBar = (Math.abs(pixelBar) > minBarWidth) ? 1 : 0;
        outlined = (pixelBar != 0);

        int pixelSpan = (reversed ? yAxis.getWidth() : xAxis.getHeight());
        int pixelBase = (reversed ? xAxis.getWidth() : yAxis.getHeight());
        drawLeft  = (reversed ? yAxis.getLeft() : xAxis.getLeft());
        drawRight = drawLeft + pixelSpan - 1;
        int drawTop = (reversed ? xAxis.getTop() : yAxis.getTop());
        int drawBottom = drawTop + pixelBase - 1;
        // Pixel of the y axis origin. Every stack grows from here: values below zero go one way
        // and the rest go the other.
        yAnchor = yAxis.origin.value;
        int basePixel = yAxis.toPixel(yAnchor, frontPlane);

        firstLast = dataView.getFirstLast();
        xReversed = (xAxis.reversed) ? 1 : 0;
        yReversed = (yAxis.reversed) ? 1 : 0;
        stepX = chartArea.getDeltaX();
        stepY = chartArea.getDeltaY();
        hasStep = (stepX != 0 || stepY != 0) ? true : false;
        items = dataView.getSeries();

        int count = items.size();
        if (count == 0) {
            return;
        }
        if (this.firstLast == null) {
            return;
        }
        // Example: firstLast 3..7 gives 5 rows, with row 0 holding point 3.
        int length = firstLast.y - firstLast.x + 1;
        fastAction = chartArea.getFastAction();
        inAction =  chartArea.getInAction();
        
        // During a fast action, the grid values from the last full recalc are kept, and draw does
        // not use them.
        if (fastAction && inAction) {
        } else {
            axisMin = xAxis.getMinGridValue();
            axisTicks = xAxis.getGridValues();
            if (axisTicks == null) {
                axisTicks = new double[0];
            }
            gridLineStyle = xAxis.getGridStyle().getLineStyle();
        }
        
        negativeVals = new SBarVal[length][count];
        positiveVals = new SBarVal[length][count];
        xOffsets = new double[length];
        minValues = new  double[length];
        maxValues = new double[length];

        values = new double[count][length];

        // Fills values[series][row], which the loops below treat as the running end of each stack,
        // along with the per-row minimum and maximum that draw uses for the baseline and grid
        // lines.
        ChartDrawUtil.stackSeriesValues(minValues,maxValues,xOffsets,values, firstLast.x, 
                              firstLast.y, items, is100Percent, minimum, yRange, yAxis);

        //templates for the bar face polygons; each point after the first is an offset
        Point[] cPoints = new Point[4];
        cPoints[0] = new Point(0,0);
        cPoints[1] = new Point(stepX,stepY);
        cPoints[2] = new Point(0,0);
        cPoints[3] = new Point(-stepX,-stepY);

        // cPoints always spans a horizontal edge, since its third offset is set in x, and cPntsCpy
        // spans a vertical edge, since its third offset is set in y. The first point is the
        // absolute start; it is set per row and per bar before each copy.
        Point[] cPntsCpy = new Point[4];
        cPntsCpy[0] = new Point(0,0);
        cPntsCpy[1] = new Point(stepX,stepY);
        cPntsCpy[2] = new Point(0,0);
        cPntsCpy[3] = new Point(-stepX,-stepY);

        int left = 0;
        int top = 0;
        int width = 0;
        int height = 0;

        barPoints = new BarPoint[firstLast.y - firstLast.x + 1][count];

        if (hasStep) {
            if (reversed) {
                // Example for vertical bars: stepX 5 on a normal x axis gives reversedRows 0, so
                // rows are painted first to last. stepX -5, or a reversed x axis alone, gives 1.
                reversedRows = (stepY > 0 ? 1 : 0) ^ xReversed;
                reversedCols = (stepX <= 0 ? 1 : 0) ^ yReversed;
            } else {
                reversedRows = (stepX <= 0 ? 1 : 0) ^ xReversed;
                reversedCols = (stepY > 0 ? 1 : 0) ^ yReversed;
            }
            for (int x = firstLast.x; x <= firstLast.y; ++x) {
                int row = x - firstLast.x;
                // The bar's x extent is centred on series 0's x value at this point. Bars wholly
                // outside the x limits get no faces; the others are clipped to the axis range.
                double dX = ((ChartDataViewSeries)items.get(0)).getX(x) - barWidth/2.0;
                double dX2 = dX + barWidth;
                if (dX2 < xLimits.min || dX > xLimits.max) {
                    continue;
                }
                if (dX < xRange.min) {
                    dX = xRange.min;
                }
                if (dX2 > xRange.max) {
                    dX2 = xRange.max;
                }

                if (this.reversed) {
                    top = xAxis.toPixel(dX, frontPlane);
                    height = top - xAxis.toPixel(dX2, frontPlane);
                    // For horizontal bars, where the horizontal-edge face starts in y depends on
                    // reversedRows, while the vertical-edge face spans the full bar height.
                    cPoints[0].y = (reversedRows != 0) ? top : top - height;
                    cPntsCpy[0].y = top - height;
                    cPntsCpy[2].y = height;
                } else {
                    left = xAxis.toPixel(dX, frontPlane);
                    width = xAxis.toPixel(dX2, frontPlane) - left;
                    // For vertical bars, the vertical-edge face sits on the bar's right edge, or
                    // on its left edge when rows are reversed.
                    cPntsCpy[0].x = (reversedRows != 0) ? left : left + width;
                    cPoints[0].x = left;
                    cPoints[2].x = width;
                }

                //find the stacked bar ends, in pixel coord
                int nCount = 0;
                int pCount = 0;
                int upperPixel = basePixel;
                int lowerPixel = basePixel;
                int valuePixel = 0;
                for (int s = 0; s < count; s++) {
                    double value = values[s][row];
                    // Hole values get no SBarVal and no faces, and they leave the stack ends
                    // unchanged.
                    if (value == minimum) {
                        continue;
                    }
                    boolean negative = value < 0.0;
                    int stackPixel;
                    //Determine visible range and clip to the axis 
                    if (negative) {
                        if (value > yRange.max) { //above visible range
                            continue;
                        }
                        // The value is clipped to the visible range, so a stack running past the
                        // axis ends at the axis edge.
                        valuePixel = yAxis.toPixel(Math.max(value, yRange.min), frontPlane);
                        stackPixel = lowerPixel;
                    } else {
                        if (value < yRange.min) { // below visible range
                            continue;
                        }
                        valuePixel = yAxis.toPixel(Math.min(value, yRange.max), frontPlane);
                        stackPixel = upperPixel;
                    }

                    // Values below zero are appended at pCount and the rest at nCount, which keeps
                    // each array packed from index 0 with no gaps.
                    SBarVal val;
                    if (negative) {
                        val = positiveVals[row][pCount] = new SBarVal();
                        pCount++;
                    } else {
                        val = negativeVals[row][nCount] = new SBarVal();
                        nCount++;
                    }
                    val.seriesIndex = s;
                    if (reversed) {
                        //fill start x
                        val.start.x = valuePixel;
                        //fill width
                        val.size.x = stackPixel - valuePixel;
                        // anchor is the end of the bar that carries the face lying across the
                        // value axis. It is the value end when reversedCols matches the sign test,
                        // otherwise the stack end the bar starts from.
                        val.anchor.x = ((reversedCols != 0) == negative) ? valuePixel : stackPixel;
                    } else {
                        //bar start pixel
                        val.start.y = stackPixel;
                        //length of bar drawing
                        val.size.y = valuePixel - stackPixel;
                        val.anchor.y = ((reversedCols != 0) == negative) ? valuePixel : stackPixel;
                    }
                    // The next bar on this side starts where this one ended.
                    if (negative) {
                        lowerPixel = valuePixel;
                    } else {
                        upperPixel = valuePixel;
                    }
                }

                // Faces are built from the SBarVal lists in the same two-pass order that draw
                // uses.
                int last;
                int n;
                if (reversedCols != 0) {
                    last = nCount - 1;
                    n = pCount;
                } else {
                    last = pCount - 1;
                    n = nCount;
                }
                BarPoint[] pArray = barPoints[row];
                // Each iteration sets the template's start and length for this bar and then copies
                // it, so the BarPoint gets its own vertices.
                for (int s = last; s >= 0; --s) {
                    SBarVal val = (reversedCols != 0) ? negativeVals[row][s] : positiveVals[row][s];
                    BarPoint p = pArray[val.seriesIndex];
                    if (p == null) {
                        pArray[val.seriesIndex] = new BarPoint();
                    }
                    p = pArray[val.seriesIndex];
                    if (this.reversed) {
                        cPoints[0].x = val.start.x;
                        cPoints[2].x = val.size.x;
                        p.topPoints = copyPoints(cPoints);
                        cPntsCpy[0].x = val.anchor.x;
                        p.bottomPoints = copyPoints(cPntsCpy);
                    } else {
                        cPntsCpy[0].y = val.start.y;
                        cPntsCpy[2].y = val.size.y;
                        p.bottomPoints = copyPoints(cPntsCpy);
                        cPoints[0].y = val.anchor.y;
                        p.topPoints = copyPoints(cPoints);
                    }
                }
                for (int s = 0; s < n; s++) {
                    SBarVal val = (reversedCols != 0) ? positiveVals[row][s] : negativeVals[row][s];
                    BarPoint p = pArray[val.seriesIndex];
                    if (p == null) {
                        pArray[val.seriesIndex] = new BarPoint();
                    }
                    p = pArray[val.seriesIndex];
                    if (this.reversed) {
                        cPoints[0].x = val.start.x;
                        cPoints[2].x = val.size.x;
                        p.topPoints = copyPoints(cPoints);
                        cPntsCpy[0].x = val.anchor.x;
                        p.bottomPoints = copyPoints(cPntsCpy);
                    } else {
                        cPntsCpy[0].y = val.start.y;
                        cPntsCpy[2].y = val.size.y;
                        p.bottomPoints = copyPoints(cPntsCpy);
                        cPoints[0].y = val.anchor.y;
                        p.topPoints = copyPoints(cPoints);
                    }
                }
            }
            if (reversed) {
                top = (stepY > 0) ? drawBottom : drawTop;
            } else {
                left = (stepX <= 0) ? drawLeft : drawRight;
            }
        }

        //bar rectangles
        for (int n = firstLast.x; n <= firstLast.y; n++) {
            if (items.size() == 0) {
                return;
            }
            int row = n - firstLast.x;
            double dX = ((ChartDataViewSeries)items.get(0)).getX(n) - barWidth/2.0;
            double dX2 = dX + barWidth;
            // Unlike the depth pass, bars are skipped here only when they lie wholly outside the
            // widened axis range.
            if (dX2 < xRange.min || dX > xRange.max) {
                continue;
            }
            if (dX < xRange.min) {
                dX = xRange.min;
            }
            if (dX2 > xRange.max) {
                dX2 = xRange.max;
            }
            // The extent along the x axis is turned into a positive size, with top or left at the
            // smaller pixel. Example: vertical bars on a normal axis running from pixel 100 to 120
            // give left 100 and width 20.
            if (reversed) {
                top = xAxis.toPixel(dX,frontPlane);
                height = Math.abs(xAxis.toPixel(dX2, frontPlane) - top);
                if (xReversed == 0) {
                    top -= height;
                }
            } else {
                left = xAxis.toPixel(dX,frontPlane);
                width = Math.abs(xAxis.toPixel(dX2, frontPlane) - left);
                if (xReversed != 0) {
                    left -= width;
                }
            }
        
            //find min,max values, in pixel coord
            int max = basePixel;
            int min = basePixel;
            int valuePixel = 0;
            BarPoint[] pArray = barPoints[row];
            for(int s = 0; s < items.size(); s++) {
                if(values[s][row] == minimum) {
                    continue;
                }
                BarPoint p = pArray[s];
                // A BarPoint is created for every non-hole value before the range check. A value
                // outside the visible y range therefore gets value and base set, but no bounds
                // assigned here.
                if(p == null) {
                    pArray[s] = new BarPoint();
                }
                p = pArray[s];
                double yValue = ((ChartDataViewSeries)items.get(s)).getY(n);
                // value holds the bar's clipped left x edge in data units; toPoint and
                // getDataIndex compare it with the hole value.
                p.value = dX;
                // p.base keeps the raw series value, not the stacked one; draw uses its sign for the
                // fill direction, and toPoint compares it with the hole value.
                p.base = yValue;
                boolean negative = values[s][row] < 0.0;
                int stackPixel;
                if(negative) {
                    if (values[s][row] > yRange.max) { //above visible range
                        continue;
                    }
                    valuePixel = yAxis.toPixel(Math.max(values[s][row], yRange.min), frontPlane);
                    stackPixel = min;
                } else {
                    if(values[s][row] < yRange.min) { // below visible range
                        continue;
                    }
                    valuePixel = yAxis.toPixel(Math.min(values[s][row], yRange.max), frontPlane);
                    stackPixel = max;
                }

                // Example for vertical bars on a normal y axis with base pixel 200: a value at
                // pixel 150 gives top 150 and height 50; a value below zero at pixel 260 gives top
                // 200 and height 60.
                if(reversed) {
                    if ((yReversed != 0) ^ negative) {
                        width = stackPixel - valuePixel;
                        left = valuePixel;
                    } else {
                        left = stackPixel;
                        width = valuePixel - stackPixel;
                    }
                }
                else {
                    if ((yReversed != 0) ^ negative) {
                        top = stackPixel;
                        height = valuePixel - stackPixel;
                    } else {
                        top = valuePixel;
                        height = stackPixel - valuePixel;
                    }
                }
                p.bounds = new Rectangle(left, top, width, height);
                // The running stack end on this side moves to this bar's far end.
                if(negative) {
                    min = valuePixel;
                } else {
                    max = valuePixel;
                }
            }
        }
    }

    /**
     * Moves the drag outline to the bar at ji. If an outline exists it is redrawn with its stored
     * corners; otherwise the corner points are created. The new corners are then set and drawn.
     * They are in component pixels and span the bar's width, from the pointer to the bar's bottom
     * edge, or to its left edge for horizontal bars.
     */
    void selectIndex(JCDataIndex ji, int x, int y) {
        if (ji == null) {
            return;
        }
        if (ji.dataView != dataView) {
            return;
        }
        BarPoint p = null;
        try {
            p = barPoints[ji.point - firstLast.x][ji.series.getDrawingOrder()];
        } catch (ArrayIndexOutOfBoundsException e) {
            ;
        }    
        if (p == null) {
            return;
        }
        if (dragStart != null && dragEnd != null) {
            chartArea.drawDragOutline(dragEnd, dragStart);
        } else {
            dragStart = new Point(0,0);
            dragEnd = new Point(0,0);
        }    
        if (xAxisReversed) {
            dragStart.x = x;
            dragStart.y = p.bounds.y + drawingArea.y;
            dragEnd.x = p.bounds.x + drawingArea.x;
            dragEnd.y = p.bounds.y + drawingArea.y + p.bounds.height;
        } else {
            dragStart.x = p.bounds.x + drawingArea.x;
            dragStart.y = y;
            dragEnd.x = p.bounds.x + drawingArea.x + p.bounds.width;
            dragEnd.y = p.bounds.height + p.bounds.y + drawingArea.y;
        }    
        chartArea.drawDragOutline(dragEnd, dragStart);
    }
    
    /**
     * Clears the drag corners and refreshes drawingArea and the bar orientation from ji's data
     * view. Within this class these two fields are assigned only here, so this must run before
     * selectIndex or findPointIndex read them. ji must not be null.
     */
    void deselect(JCDataIndex ji) {
        this.drawingArea = chartArea.getDrawingArea();
        this.xAxisReversed = ji.dataView.getXAxis().vertical;
        dragEnd = null;
        dragStart = null;
    }

    /**
     * Returns the centre of the front rectangle, or null when there is none or the point is a
     * hole. The first argument is taken relative to firstLast.x as the row and the second as the
     * column, e.g. bounds (10, 40, 20, 60) give (20, 70).
     */
    Point toPoint(int series, int index) {
        BarPoint p = null;
        try {
            p = barPoints[series - firstLast.x][index];
        } catch (ArrayIndexOutOfBoundsException e) {
            ;
        }    
        if (p == null || p.bounds == null) {
            return null;
        }
        if (p.base == minimum || p.value == minimum) 
        {
            return null;
        }
        
        int x = p.bounds.x + p.bounds.width/2;
        int y = p.bounds.y + p.bounds.height/2;
        return (new Point(x, y));
    }
    
    /**
     * Drag state shared by selectIndex, findPointIndex and deselect.
     */
    Rectangle drawingArea = null;
    boolean xAxisReversed = false;
    Point dragStart = null;
    Point dragEnd = null;
}
