/*
 * Lays out and paints bar charts for one data view, in two or three dimensions. recalc turns each
 * visible series value into a BarPoint holding a pixel rectangle and, when the chart area has
 * depth, two face polygons, all stored in points by point offset from firstLast.x and by series
 * index. draw paints from that cache: in 3D it first paints faces and x grid lines back to front,
 * then flat rectangles for every visible series. getDataIndex hit-tests the same cache, and
 * selectIndex, deselect, findPointIndex and toPoint manage a drag outline. draw calls recalc
 * itself when points is null, and deselect must run before selectIndex or findPointIndex because
 * it sets drawingArea and horizontal.
 */
package com.klg.jclass.chart;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.io.Serializable;

class BarChartDraw
extends ChartDraw
implements Serializable {

    /*************************************************
     *	Constants
     *************************************************/
    public static final int FLAG_1 = 1;
    public static final int FLAG_2 = 2;
    public static final int FLAG_4 = 4;
    public static final int FLAG_8 = 8;
    /**
     * Equals 3, the bitwise union of FLAG_1 and FLAG_2; classify returns it as a result code of
     * its own.
     */
    public static final int FLAG_3 = FLAG_1 | FLAG_2;

    /*************************************************
     *	Variables
     *************************************************/
    Point		firstLast = null;
    /**
     * Replaced on every recalc by the data view's outline colour; used for rectangle and face
     * outlines when showOutline is set.
     */
    Color		outlineColor = Color.black;
    /**
     * Held as 0 or 1 rather than boolean so that reverseOrder can be derived with XOR, as in 1 ^
     * xReversed.
     */
    int			xReversed = 0, yReversed = 0;
    int			deltaX = 0, deltaY = 0;
    /**
     * Filled by recalc from the x axis only when fast action is not in progress, so during a fast
     * action the previous spacing is kept.
     */
    double 		gridSpacing = Double.MAX_VALUE;
    double[] 	gridValues = null;
    /**
     * Taken from the x axis grid style in recalc and applied to the copied Graphics in draw.
     */
    JCLineStyle	gridLineStyle = null;
    boolean		fastAction = false, inAction = false;
    double		baseline = 0;
    /**
     * Rows cover firstLast.x..firstLast.y and columns cover every series; a null entry means the
     * bar lies fully outside the axis or belongs to a hidden series. Being transient, it is not
     * serialized, and draw rebuilds it through recalc when it is null.
     */
    transient BarPoint	points[][] = null;

    /*************************************************
     *	Cached layout values
     *************************************************/
    double barWidth;
    /**
     * Set by recalc from the axes' pixel extents, with right and bottom inclusive (origin plus
     * size minus one).
     */
    int top, bottom, left, right;
    boolean hasDelta = false;
    /**
     * recalc recomputes this: outlines are drawn only when one bar spans more than 3 pixels along
     * the category axis.
     */
    boolean showOutline = true;	// Show outline for bars/boxes or not


    /*************************************************
     *	Constructor
     *************************************************/
    public BarChartDraw() {
    }

    /*************************************************
     *	Classifies a bar by orientation and by whether
     *  its value lies above or below the base
     *************************************************/
    protected int classify(double open, double close, boolean flag1, boolean flag2) {
	    // flag1 chooses between the pair FLAG_1/FLAG_2 and the pair FLAG_3/FLAG_4, and flag2
	    // inverts the comparison. draw passes (base, 0.0, reversed, yAxis.reversed). So a bar of
	    // value 5 on a non-reversed, horizontal layout gives 5 >= 0, which is FLAG_2, and a bar of
	    // -5 gives FLAG_1.
	    if (!flag1) {
		    if (!flag2)
			    return open >= close ? FLAG_2 : FLAG_1;
		    return open < close ? FLAG_2 : FLAG_1;
	    }
	    if (!flag2)
		    return open >= close ? FLAG_3 : FLAG_4;
	    return open < close ? FLAG_3 : FLAG_4;
    }

    /*************************************************
     *	Drawing method
     *************************************************/
    @Override
	public void draw(Graphics g) {
	// firstLast is only set by recalc, so nothing is painted before the first layout.
	if (firstLast == null) {	//do not draw if recalc not done
		return;
	}
	Rectangle r = g.getClipBounds();
	if (r.width == 0 || r.height == 0)
	    return;
	// If recalc throws, the exception is swallowed and drawing goes on with whatever points holds.
	// If recalc cleared points (no chart format, or zero cluster width), nothing is drawn.
	if (points == null)
	    try {
		recalc();
		if (points == null)
		    return;
	    } catch (Exception e) {
	    }
	// The grid line style is applied to a copy, so the bar fills drawn on g afterwards are
	// unaffected; the copy is disposed once the 3D pass ends.
	Graphics g2 = g.create();
	boolean gridReady = gridLineStyle.updateGraphics(g2);
	if (hasDelta) {
	    // 3D bars: faces and grid lines are drawn back to front
	    boolean baselineFound = false;
	    boolean drawBase = false;
	    int reverseOrder;
	    // reverseOrder picks the painting direction so that bars farther from the viewer are
	    // painted first and nearer faces cover them. For example, with a horizontal layout, deltaX
	    // <= 0 and an unreversed x axis, it is 1 ^ 0 = 1, so points and series are walked from
	    // last to first.
	    if (reversed)
		reverseOrder = deltaY > 0 ? 1 ^ xReversed : xReversed;
	    else
		reverseOrder = deltaX > 0 ? xReversed : 1 ^ xReversed;
	    int firstSeries = 0;
	    int lastSeries = items.size() - 1;
	    int startPoint, startSeries, step, gridIndex;
	    if (reverseOrder != 0) {
		startPoint = firstLast.y;
		startSeries = lastSeries;
		step = -1;
		// The grid cursor starts at the end matching the walk direction and moves by the same
		// step.
		gridIndex = gridValues.length - 1;
	    } else {
		startPoint = firstLast.x;
		startSeries = firstSeries;
		step = 1;
		gridIndex = 0;
	    }
	    for (int pointIndex = startPoint; reverseOrder != 0 ? pointIndex >= firstLast.x : pointIndex <= firstLast.y; pointIndex += step) {
		for (int seriesIndex = startSeries; reverseOrder != 0 ? seriesIndex >= firstSeries : seriesIndex <= lastSeries; seriesIndex += step) {
		    BarPoint barpoint = null;
		    try {
			// An index outside the cached array is treated the same as an absent bar.
			barpoint = points[pointIndex - firstLast.x][seriesIndex];
		    } catch (ArrayIndexOutOfBoundsException e) {
		    }
		    // During a fast action, baseline detection and grid lines are skipped and only faces
		    // are painted.
		    if (barpoint != null && !(fastAction && inAction)) {
			int start = reversed ? barpoint.bounds.y : barpoint.bounds.x;
			int end = reversed ? barpoint.bounds.y + barpoint.bounds.height : barpoint.bounds.x + barpoint.bounds.width;
			// measureAxisOverlap is asked only until it first returns 1 or 2; 2 also schedules
			// drawBaseline, which runs after the faces of the next bar that has them.
			if (!baselineFound) {
			    int overlap = measureAxisOverlap(g, deltaX, deltaY, yAxis, start, end);
			    if (overlap == 1) {
				baselineFound = true;
			    } else if (overlap == 2) {
				drawBase = true;
				baselineFound = true;
			    }
			}
			// drawBarGridLines returns the advanced grid cursor, so the lines behind later bars
			// carry on from where this bar stopped.
			if (xAxis.gridVisible && gridReady)
			    gridIndex = drawBarGridLines(g2, deltaX, deltaY, xAxis, yReversed, gridSpacing, start, end, barpoint.base, baseline, gridValues, gridIndex, step, gridLineStyle);
		    }
		    // Bars whose position or value equals the hole value get no faces.
		    if (barpoint != null && barpoint.value != minimum && barpoint.base != minimum) {
			int pattern = ((ChartDataViewSeries) items.get(seriesIndex)).getStyle().getFillStyle().getPattern();
			// Series with fill pattern 12 get no faces here; in the flat pass their rectangle goes
			// to the image fill when the style has an image.
			if (pattern != 12) {
			    fillBarFaces(g, pointIndex, seriesIndex, barpoint.topPoints, barpoint.bottomPoints, classify(barpoint.base, 0.0, reversed, yAxis.reversed), showOutline);
			    if (drawBase) {
				drawBaseline(g, deltaX, deltaY, yAxis, yReversed, barpoint.base, baseline);
				drawBase = false;
			    }
			}
		    }
		}
	    }
	    // Grid lines the bars never reached are drawn after all faces, from the final gridIndex.
	    if (!(fastAction && inAction) && gridReady)
		drawRemainingGridLines(g2, xAxis, yAxis, reverseOrder, baselineFound, gridValues, gridIndex, step, gridLineStyle);
	}
	if (g2 != null)
	    g2.dispose();
	// The flat pass runs in series order for 2D and 3D alike; in 3D it paints the front rectangles
	// over the faces.
	for (int l = 0; l < items.size(); l++) {
	    ChartDataViewSeries serie = (ChartDataViewSeries) items.get(l);
	    if (!serie.isVisible())
		continue;
	    JCChartStyle chartstyle = serie.getStyle();
	    for (int pointIndex = firstLast.x; pointIndex <= firstLast.y; pointIndex++) {
		BarPoint barpoint1 = null;
		try {
		    barpoint1 = points[pointIndex - firstLast.x][l];
		} catch (ArrayIndexOutOfBoundsException e) {
		}
		if (barpoint1 == null)
		    continue;
		if (barpoint1.value == minimum)
		    continue;
		if (barpoint1.base == minimum)
		    continue;
		JCFillStyle FB = chartstyle.getFillStyle();
		// fill in the image first if any
		if (FB.getImage() != null) {
		    int pattern = FB.getPattern();
		    if (pattern == 12) {
			// continue skips the orientation and colour fill, so an image-filled bar gets no
			// outline.
			FB.fillImageRect(g, barpoint1.bounds.x, barpoint1.bounds.y, barpoint1.bounds.width, barpoint1.bounds.height, barpoint1.base >= 0.0D, reversed);
			continue;
		    } // end if pattern == imagepattern
		}
		// If no image specified, fill in user-specified color	
		FB.updateFillOrientation(new Rectangle(barpoint1.bounds.x, barpoint1.bounds.y, barpoint1.bounds.width, barpoint1.bounds.height), classify(barpoint1.base, 0, reversed, yAxis.reversed));
		if (showOutline) {
		    FB.fillOutlineRect(g, barpoint1.bounds.x, barpoint1.bounds.y, barpoint1.bounds.width, barpoint1.bounds.height, outlineColor);
		} else {
		    FB.fillRect(g, barpoint1.bounds.x, barpoint1.bounds.y, barpoint1.bounds.width, barpoint1.bounds.height);
		}
		FB.resetFillOrientation();
	    }

	}

    }

    /*************************************************
     *	Draw a barchart's faces because it is 3D.
     *************************************************/
    void fillBarFaces(Graphics g, int i, int j,
	Point ptTop[], Point ptBottom[], int style, boolean showOutline) {
	// Faces use series j's fill style; i is not read here.
	JCFillStyle fs = ((ChartDataViewSeries) items.get(j)).getStyle().getFillStyle();
	if (ptTop != null) {        //Top Face
	    Polygon poly = JCChartUtil.pointsToPolygon(ptTop);
	    fs.updateFillOrientation(poly.getBounds(), style);
	    // The top face is highlighted when the depth goes up or is zero (deltaY <= 0) and shadowed
	    // otherwise; the side face below is chosen the same way by deltaX.
	    if (deltaY <= 0) {
		if (showOutline) {
		    fs.fillOutlinePolygonHighlight(g, poly, outlineColor);
		} else {
		    fs.fillPolygonHighlight(g, poly);
		}
	    } else if (showOutline) {
		fs.fillOutlinePolygonShadow(g, poly, outlineColor);
	    } else {	// no outline
		fs.fillPolygonShadow(g, poly);
	    }
	    fs.resetFillOrientation();
	}
	if (ptBottom == null) { //Bottom Face
	    return;
	}
	Polygon poly1 = JCChartUtil.pointsToPolygon(ptBottom);
	fs.updateFillOrientation(poly1.getBounds(), style);
	if (deltaX <= 0) {
	    if (showOutline) {
		fs.fillOutlinePolygonHighlight(g, poly1, outlineColor);
	    } else {
		fs.fillPolygonHighlight(g, poly1);
	    }
	} else if (showOutline) {
	    fs.fillOutlinePolygonShadow(g, poly1, outlineColor);
	} else { // no outline
	    fs.fillPolygonShadow(g, poly1);
	}
	fs.resetFillOrientation();
    }

    /*************************************************
     *	Returns the given position relative to the
     *  drawing area, along the value axis
     *************************************************/
    int findPointIndex(JCDataIndex target, int ptx, int pty) {
	// Returns the pixel offset along the drag axis inside drawingArea, or -1 for a null index or
	// one from another data view. It also draws the drag outline at the current anchorPoint and
	// endPoint.
	if (target == null)
	    return -1;
	if (target.dataView == dataView) {
	    chartArea.drawDragOutline(endPoint, anchorPoint);
	    return horizontal ? ptx - drawingArea.x : pty - drawingArea.y;
	} else
	    return -1;
    }

    /*************************************************
     *	getDataIndex - returns the index of point currently under mouse.
     *************************************************/
    JCDataIndex getDataIndex(Point pt, int range) {
	Rectangle rect = chartArea.getDrawingArea();
	// Bar bounds are stored relative to the drawing area, so the mouse position is shifted into
	// the same frame.
	Point pt1 = new Point(pt.x - rect.x, pt.y - rect.y);
	int seriesIndex = -1, pointIndex = -1;
	JCDataIndex dataindex = null;

	// compute distance for every area in the visible range
	int dist = Integer.MAX_VALUE;

	if (firstLast == null) {
	    return null;
	}

	if (points == null) {
	    return null;
	}

	boolean has3D = deltaX != 0 || deltaY != 0;	//Has 3D?
	// In 3D, the face polylines are tested first, in the same back-to-front order as draw. A bar
	// replaces the current best when either face is no farther than dist, and dist becomes the
	// smaller of the two face distances.
	if (has3D) {
	    int reverseOrder;
	    if (reversed)
		reverseOrder = deltaY > 0 ? 1 ^ xReversed : xReversed;
	    else
		reverseOrder = deltaX > 0 ? xReversed : 1 ^ xReversed;
	    int firstSeries = 0;
	    int lastSeries = items.size() - 1;
	    int startPoint, startSeries, step;
	    if (reverseOrder != 0) {
		startPoint = firstLast.y;
		startSeries = lastSeries;
		step = -1;
	    } else {
		startPoint = firstLast.x;
		startSeries = firstSeries;
		step = 1;
	    }
	    for (int p = startPoint; reverseOrder != 0 ? p >= firstLast.x : p <= firstLast.y; p += step) {
		for (int s = startSeries; reverseOrder != 0 ? s >= firstSeries : s <= lastSeries; s += step) {
		    BarPoint barpoint = null;
		    try {
			barpoint = points[p - firstLast.x][s];
		    } catch (ArrayIndexOutOfBoundsException e) {
		    }
		    if (barpoint == null) {
			continue;
		    }
		    int topDist = JCChartUtil.polylineDistance(pt1.x, pt1.y, barpoint.topPoints, reversed, range);
		    int bottomDist = JCChartUtil.polylineDistance(pt1.x, pt1.y, barpoint.bottomPoints, reversed, range);
		    if (topDist > dist && bottomDist > dist) {
			continue;
		    }
		    seriesIndex = s;
		    pointIndex = p;
		    dist = Math.min(bottomDist, topDist);
		}
	    }
	}

	// The flat pass uses <=, so on equal distances the bar visited later (higher series, then
	// higher point) wins. Unlike the 3D pass, it skips hidden series and holes.
	for (int p = firstLast.x; p <= firstLast.y; p++) {
	    if (points[p - firstLast.x] == null) {
		continue;
	    }
	    for (int s = 0; s < points[p - firstLast.x].length; s++) {
		if (!((ChartDataViewSeries) items.get(s)).isVisible()) {
		    continue;
		}
		BarPoint barpoint1 = null;
		try {
		    barpoint1 = points[p - firstLast.x][s];
		} catch (ArrayIndexOutOfBoundsException e) {
		}
		if (barpoint1 == null) {
		    continue;
		}
		if (barpoint1.value == minimum) {
		    continue;
		}
		if (barpoint1.base == minimum) {
		    continue;
		}
		if (barpoint1.bounds == null) {
		    continue;
		}
		int rectDist = JCChartUtil.rectangleOffset(pt1.x,
			pt1.y, barpoint1.bounds.x, barpoint1.bounds.y,
			barpoint1.bounds.width,
			barpoint1.bounds.height, reversed,
			range);
		if (rectDist <= dist) {
		    seriesIndex = s;
		    pointIndex = p;
		    dist = rectDist;
		}
	    }

	}

	// When no bar was picked, seriesIndex is still -1 and null is returned.
	if (seriesIndex < 0) {
	    return dataindex;
	}
	if (pointIndex >= 0) {
	    dataindex = new JCDataIndex(pointIndex, (ChartDataViewSeries) items.get(seriesIndex), seriesIndex);
	    dataindex.distance = dist;
	}
	return dataindex;
    }

    /*************************************************
     *	Updates cache data, ie coordinates of bars.
     *  This method does not do any drawing, etc.  It
     *  is only here in preparation for drawing.
     *************************************************/
    public void recalc() {
	super.recalc();
	JCBarChartFormat cdvcf = (JCBarChartFormat) dataView.getChartFormat();
	// Without a chart format, or with zero cluster width, there are no bars, and clearing points
	// makes draw and getDataIndex return early.
	if (cdvcf == null || cdvcf.clusterWidth == 0) {
	    points = null;
	    return;
	}

	deltaX = chartArea.getDeltaX();
	deltaY = chartArea.getDeltaY();
	hasDelta = (deltaX != 0 || deltaY != 0);
	int clusterPercent = cdvcf.clusterOverlap;
	// In 3D a positive cluster overlap is dropped to 0, so bars do not pass into each other's
	// depth; zero or negative values are kept.
	if (hasDelta && clusterPercent > 0) {
	    clusterPercent = 0;
	}
	MinMax xreqlimits = new MinMax(dataView.getXLimits().min, dataView.getXLimits().max);
	MinMax yreqlimits = new MinMax(dataView.getYLimits().min, dataView.getYLimits().max);
	dataView.adjustLimits(xreqlimits, yreqlimits);
	xAxis = dataView.getXAxis();
	yAxis = dataView.getYAxis();

	// A whole cluster always spans clusterWidth percent of minDelta. Example: 3 visible series,
	// overlap 0, clusterWidth 80, minDelta 1 gives clusterSize 3, barWidth 0.2667, halfCluster
	// 0.4, barStep 0.2667. With overlap 50: clusterSize 2, barWidth 0.4, barStep 0.2, and
	// halfCluster is still 0.4.
	double overlapFactor = 1.0 - clusterPercent / 100.0;
	// with no visible series the cluster counts as one bar, or the width is infinite
	double clusterSize = Math.max(visibleCount - 1.0, 0.0) * overlapFactor + 1.0;
	barWidth = xAxis.minDelta * cdvcf.clusterWidth / (clusterSize * 100.0);
	double halfCluster = clusterSize * barWidth / 2.0;
	double barStep = overlapFactor * barWidth;
	reversed = xAxis.vertical;

	// The x limits are widened by half a cluster on both sides so the outer bars of the first and
	// last points stay inside the axis.
	xreqlimits.min -= halfCluster;
	xreqlimits.max += halfCluster;
	// The limits, spacing and transform must be recomputed in this order before toPixel is used
	// below.
	xAxis.applyLimits(xreqlimits);
	xAxis.calcLimits();
	xAxis.calcSpacing();
	xAxis.calcTransform();
	// Stretch the y limits to include the origin, because every bar is drawn from the origin
	// pixel. A derived origin already lies on the axis (a log axis puts it a decade below the
	// bars, and stretching to it would lower the axis by another decade).
	if (!yAxis.origin.derived) {
	    yreqlimits.min = JCChartUtil.min(yAxis.origin.value, yreqlimits.min);
	    yreqlimits.max = JCChartUtil.max(yAxis.origin.value, yreqlimits.max);
	}
	yAxis.applyLimits(yreqlimits);
	yAxis.calcLimits();

	MinMax xrangelimit = xAxis.rangeLimits;
	MinMax yrangelimit = yAxis.rangeLimits;
	// tempY is the pixel length of one bar width at the low end of the x axis; it decides
	// showOutline.
	int tempY = Math.abs(
		xAxis.toPixel(xAxis.min.value + barWidth, frontPlane) - xAxis.toPixel(xAxis.min.value, frontPlane));
	showOutline = (tempY > 3);

	// When the x axis is vertical, the roles of the axes swap for the pixel box.
	int horizontalSize = (reversed ? yAxis.getWidth() : xAxis.getHeight());
	int verticalSize = (reversed ? xAxis.getWidth() : yAxis.getHeight());
	left = (reversed ? yAxis.getLeft() : xAxis.getLeft());
	right = left + horizontalSize - 1;
	top = (reversed ? xAxis.getTop() : yAxis.getTop());
	bottom = top + verticalSize - 1;
	firstLast = dataView.getFirstLast();

	if (firstLast == null) {
	    return;
	}
	items = dataView.getSeries();
	int seriesCount = items.size();
	dataView.getVisibleDataSeries();
	outlineColor = dataView.getOutlineColor();

	minimum = dataView.getHoleValue();
	// One row per point in range, e.g. firstLast (2,5) gives 4 rows, each with a slot per series.
	points = new BarPoint[(firstLast.y - firstLast.x) + 1][seriesCount];
	baseline = yAxis.origin.value;
	// Every bar extends from this pixel, the y axis origin, to its own value.
	int basePixel = yAxis.toPixel(baseline, frontPlane);
	xReversed = xAxis.reversed ? 1 : 0;
	yReversed = yAxis.reversed ? 1 : 0;
	int reverseOrder;
	if (reversed)
	    reverseOrder = deltaY > 0 ? 1 ^ xReversed : xReversed;
	else
	    reverseOrder = deltaX > 0 ? xReversed : 1 ^ xReversed;
	fastAction = chartArea.getFastAction();
	inAction = chartArea.getInAction();
	if (!(fastAction && inAction)) {
	    gridSpacing = xAxis.calcGridSpacing();
	    gridValues = xAxis.calcGridValues();
	    // A null grid array is replaced by an empty one, so draw can read gridValues.length.
	    if (gridValues == null) {
		gridValues = new double[0];
	    }
	    gridLineStyle = xAxis.getGridStyle().getLineStyle();
	}
	for (int x = firstLast.x; x <= firstLast.y; x++) {
	    // Only visible series advance visibleIndex, so hidden series leave no gap. With x = 10,
	    // halfCluster 0.4 and barStep 0.2667, the bars start at 9.6, 9.867 and 10.133.
	    int visibleIndex = 0;
	    for (int s = 0; s < items.size(); s++) {
		BarPoint row[] = points[x - firstLast.x];
		ChartDataViewSeries serie1 = (ChartDataViewSeries) items.get(s);
		// skip drawing if not visible
		if (!serie1.isVisible()) {
		    continue;
		}
		serie1.getX(x);
		double start = (serie1.getX(x) - halfCluster) + visibleIndex * barStep;
		double end = start + barWidth;
		visibleIndex++;
		// A bar lying wholly before the axis minimum or wholly after its maximum gets no BarPoint.
		if (start < xAxis.min.value && end < xAxis.min.value) {
		    continue;
		}
		if (start > xAxis.max.value && end > xAxis.max.value) {
		    continue;
		}
		row[s] = new BarPoint();
		row[s].value = start;
		// A bar outside the x range limits keeps its slot but takes the hole value as its
		// position, so draw, toPoint and hit tests skip it.
		if (xrangelimit != null) {
		    if (end <= xrangelimit.min) {
			row[s].value = minimum;
		    } else if (start >= xrangelimit.max) {
			row[s].value = minimum;
		    }
		}
		double yValue = serie1.getY(x);
		if (yValue == minimum) {
		    row[s].base = minimum;
		} else {
		    row[s].base = yValue;
		}
		BarPoint bar = row[s];
		bar.bounds = null;
		bar.topPoints = null;
		bar.bottomPoints = null;
		int barX, barY, barWidthPx, barHeightPx;

		// Bar pixels are measured from the bar's value and the base pixel; widths and heights can
		// be negative here, for bars on the far side of the baseline.
		if (reversed) {
		    barX = yAxis.toPixel(bar.base, frontPlane);
		    barY = xAxis.toPixel(bar.value, frontPlane);
		    barHeightPx = barY - xAxis.toPixel(bar.value + barWidth, frontPlane);
		    barWidthPx = barX - basePixel;
		} else {
		    barX = xAxis.toPixel(bar.value, frontPlane);
		    barY = yAxis.toPixel(bar.base, frontPlane);
		    barWidthPx = xAxis.toPixel(bar.value + barWidth, frontPlane) - barX;
		    barHeightPx = basePixel - barY;
		}
		// Each face array holds a pixel corner in entry 0, the depth offset in entry 1, the edge
		// offset in entry 2 and the negated depth in entry 3; JCChartUtil.pointsToPolygon turns
		// them into a polygon.
		if (hasDelta && bar.value != minimum && bar.base != minimum) {
		    Point topFace[] = new Point[4];
		    Point bottomFace[] = new Point[4];
		    topFace[0] = new Point(0, 0);
		    topFace[1] = new Point(deltaX, deltaY);
		    topFace[2] = new Point(0, 0);
		    topFace[3] = new Point(-deltaX, -deltaY);
		    bottomFace[0] = new Point(0, 0);
		    bottomFace[1] = new Point(deltaX, deltaY);
		    bottomFace[2] = new Point(0, 0);
		    bottomFace[3] = new Point(-deltaX, -deltaY);
		    if (reversed) {
			// The side face starts at the bar's value end or at the base pixel, depending on which
			// way the bar points and the sign of deltaX.
			if (barWidthPx >= 0) {
			    bottomFace[0].x = deltaX > 0 ? barX : basePixel;
			} else {
			    bottomFace[0].x = deltaX > 0 ? basePixel : barX;
			}
			int topY = reverseOrder != 0 ? barY : barY - barHeightPx;
			topFace[0].x = barX - barWidthPx;
			topFace[0].y = topY;
			topFace[2].x = barWidthPx;
			bottomFace[0].y = barY - barHeightPx;
			bottomFace[2].y = barHeightPx;
		    } else {
			if (barHeightPx >= 0) {
			    topFace[0].y = deltaY <= 0 ? barY : basePixel;
			} else {
			    topFace[0].y = deltaY <= 0 ? basePixel : barY;
			}
			int bottomX = reverseOrder != 0 ? barX : barX + barWidthPx;
			bottomFace[0].x = bottomX;
			bottomFace[0].y = barY + barHeightPx;
			bottomFace[2].y = -barHeightPx;
			topFace[0].x = barX;
			topFace[2].x = barWidthPx;
		    }
		    bar.topPoints = topFace;
		    bar.bottomPoints = bottomFace;
		}
		// For vertical x axes the rectangle is rebuilt from the base pixel, so its x origin is the
		// baseline and its width runs to the value.
		if (reversed) {
		    barX = basePixel;
		    int valuePixel = xAxis.toPixel(bar.value, frontPlane);
		    barWidthPx = yAxis.toPixel(bar.base, frontPlane) - barX;
		    barHeightPx = valuePixel - xAxis.toPixel(bar.value + barWidth, frontPlane);
		    barY = valuePixel - barHeightPx;
		}
		// Negative sizes are flipped so the Rectangle has a positive extent. Example: basePixel
		// 200 and barY 260 give height -60, which becomes height 60 with barY 200.
		if (barWidthPx < 0) {
		    barWidthPx = -barWidthPx;
		    barX -= barWidthPx;
		}
		if (barHeightPx < 0) {
		    barHeightPx = -barHeightPx;
		    barY -= barHeightPx;
		}
		// Math.max(1, ...) because otherwise a zero-sized bar would disappear
		if (reversed) {
		    barHeightPx = Math.max(1, barHeightPx);
		} else {
		    barWidthPx = Math.max(1, barWidthPx);
		}
		bar.bounds = new Rectangle(barX, barY, barWidthPx, barHeightPx);
	    }

	}
    }

    /*************************************************
     *	Positions the selection markers on the bar
     *  of the given index
     *************************************************/
    void selectIndex(JCDataIndex dataindex, int i, int j) {
		if (dataindex == null) {
			return;
		}
		if (dataindex.dataView != dataView) {
			return;
		}
		BarPoint barpoint = null;
		try {
			// The column is chosen by the series' drawing order, not by its list index.
			barpoint = points[dataindex.point - firstLast.x][dataindex.series.getDrawingOrder()];
		} catch (ArrayIndexOutOfBoundsException e) {
		}
		if (barpoint == null) {
			return;
		}
		// An existing outline is drawn once at its old points before they are moved; the first
		// selection just allocates the points.
		if (anchorPoint != null && endPoint != null) {
			chartArea.drawDragOutline(endPoint, anchorPoint);
		} else {
			anchorPoint = new Point(0, 0);
			endPoint = new Point(0, 0);
		}
		// On a vertical x axis, the anchor takes the mouse x position i and the outline spans the
		// bar's height. Otherwise it takes the mouse y position j and spans the bar's width.
		// Bounds are shifted by drawingArea back into chart coordinates.
		if (horizontal) {
			anchorPoint.x = i;
			anchorPoint.y = barpoint.bounds.y + drawingArea.y;
			endPoint.x = barpoint.bounds.x + drawingArea.x;
			endPoint.y = barpoint.bounds.y + drawingArea.y + barpoint.bounds.height;
		} else {
			anchorPoint.x = barpoint.bounds.x + drawingArea.x;
			anchorPoint.y = j;
			endPoint.x = barpoint.bounds.x + drawingArea.x + barpoint.bounds.width;
			endPoint.y = barpoint.bounds.height + barpoint.bounds.y + drawingArea.y;
		}
		chartArea.drawDragOutline(endPoint, anchorPoint);
    }

    /*************************************************
     *	Resets the selection state for the given index
     *************************************************/
    Rectangle drawingArea = null;
    boolean horizontal = false;
    /**
     * Clearing both points makes the next selectIndex start a fresh outline without drawing at old
     * positions.
     */
    void deselect(JCDataIndex dataindex) {
		drawingArea = chartArea.getDrawingArea();
		horizontal = dataindex.dataView.getXAxis().vertical;
		endPoint = anchorPoint = null;
    }

    /*************************************************
     *	Method to convert the index into a point
     *************************************************/
    Point anchorPoint = null;
    Point endPoint = null;
    /**
     * Returns the bar's value pixel across the axis and the middle of its bounds along it, e.g.
     * bounds x 40 and width 21 give x 50. Returns null when there is no cached bar or when it is a
     * hole.
     */
    Point toPoint(int point, int series) {
	BarPoint bp = null;
	try {
	    bp = points[point - firstLast.x][series];
	} catch (ArrayIndexOutOfBoundsException e) {
	}
	if (bp == null) {
	    return null;
	}
	double baselinel = bp.base;
	double heightl = bp.value;
	int x = -1;
	int y = -1;
	if (baselinel == minimum) {
	    return null;
	}
	if (heightl == minimum) {
	    return null;
	}
	boolean vert = reversed;
	if (vert) {
	    x = yAxis.toPixel(baselinel, frontPlane);
	    y = bp.bounds.y + bp.bounds.height / 2;
	} else {
	    y = yAxis.toPixel(baselinel, frontPlane);
	    x = bp.bounds.x + bp.bounds.width / 2;
	}
	return new Point(x, y);
    }
}
