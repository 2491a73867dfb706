/*
 * Builds and paints filled area polygons for the series of one chart data view, and finds and
 * highlights the data point nearest a mouse position. recalc turns each series' points into
 * AreaPolygon objects kept per series in polygons. A polygon opens at the baseline under a
 * segment's first point and grows point by point. It is closed once a hole or an out-of-range
 * segment ends it, and in stacking mode its lower edge follows the previous series' upper border.
 * draw fills those polygons, getDataIndex measures segment distances in the same pixel space, and
 * deselect, selectIndex and findPointIndex share startPoint, midPoint, endPoint and drawingArea to
 * draw a two-line selection marker, so deselect has to run before the other two.
 */
package com.klg.jclass.chart;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.util.Vector;

/**
 * Keeps area polygons and selection state for one data view; it relies on ChartDraw members such
 * as items, enabled, reversed and minimum, which recalc sets.
 */
class AreaChartDraw extends ChartDraw
{
    /**
     * One Vector of AreaPolygon per series, indexed like items; a null entry means nothing is
     * built for that series, and a null element inside a Vector marks the trailing slot recalc
     * left empty.
     */
    Vector[] polygons;
    /**
     * Data index range from the data view, first in x and last in y; getDataIndex skips every
     * series while it is null or either end is Integer.MAX_VALUE.
     */
    Point firstLast = null;
    Color outlineColor = Color.black;
    /**
     * Copies of the data view's limits, passed through adjustLimits, against which getDataIndex
     * outcodes points.
     */
    MinMax xLimits = null;
    MinMax yLimits = null;
    /**
     * Values of chartType for getDataIndex: FOCUS_X and FOCUS_Y pick the nearer end of a segment
     * by horizontal or vertical screen distance only; any other value uses the straight-line
     * distance.
     */
    static final int FOCUS_X = 1;
    static final int FOCUS_Y = 2;
    static final int FOCUS_XY = 3;
    static final int AREA = 10;
    static final int FILLED_AREA = 11;
    /**
     * Compared with the data view's chart type in recalc; in this mode each series is stacked on
     * the previous one's border.
     */
    static final int STACKING_AREA = 12;
    /**
     * Vertices of the selection marker in component coordinates (drawing-area offset added), set
     * by deselect and selectIndex.
     */
    Point startPoint = null;
    Point endPoint = null;
    Point midPoint = null;
    /**
     * Drawing area captured by deselect; findPointIndex and selectIndex offset pixels with it.
     */
    Rectangle drawingArea = null;
    public AreaChartDraw() { }
    
    /**
     * Changes r so it runs from its top edge to the pixel of level on the value axis, and returns
     * a code for updateFillOrientation chosen by which side of that pixel r starts on and by
     * smallX. With bottom false, r.y = 20 and level at pixel 100, r.height becomes 80 and the code
     * is 8 when smallX holds, else 6; with r.y at or below 100, r is unchanged and 9 or 7 is
     * returned.
     */
    protected int clipCode(Rectangle r, double level, boolean bottom, boolean smallX, boolean largeX)
    {	
    	int xstart, xend;
		if( !bottom )
		{	xend = yAxis.toPixel(level, frontPlane);
		    if (r.y < xend)
			{
				r.height = (Math.abs(xend - r.y));
				return smallX ? 8 : 6;
			}
			else
				return (( smallX ) ? 9 : 7);
		}	
		else
		{
			// With the x axis vertical the value axis runs horizontally, so the left edge r.x is
			// compared and the width is trimmed instead.
			xstart = yAxis.toPixel(level, frontPlane);
			xend = r.x;
			{
				if (xend < xstart)
				{
					r.width = (Math.abs(xstart - xend));
					return smallX ? 9 : 8;
				}
				else
					return (( smallX ) ? 7 : 6);
			}		
		}
    }
 
    /**
     * Adds the segment from (x1, y1) to (x2, y2) to polygon ml in pixel space and returns whether
     * ml is open afterwards. When bFirst holds, ml is already open and only the second point is
     * appended. Otherwise three vertices are added: the baseline under x1, the first point and the
     * second point. groupIndex is the second point's data index, so ml covers data indices
     * pointIndex to groupIndex and vertex m holds data index pointIndex + m - 1. Holes and
     * segments wholly beyond one end of the x range add nothing and return false.
     */
    private boolean addSegment(double x1, double y1, double x2, double y2, int groupIndex, AreaPolygon ml, boolean bFirst, boolean bottom)
    {
    	// outcodes of the first and the second point against the x axis range
    	int toReturn = 0;
    	int toBeReturn = 0;
    	// An open polygon already holds the first point, so it is checked only when a polygon is
    	// being started.
    	if (!bFirst)
    	{
    		if ((x1 == minimum) || (y1 == minimum))
    			return false;
    		toReturn = JCChartUtil.outcodeX(x1, xAxis.min.value, xAxis.max.value);
    	}
    	if ((x2 == minimum) || (y2 == minimum))
    		return false;
    	toBeReturn = JCChartUtil.outcodeX(x2, xAxis.min.value, xAxis.max.value);
    	// When continuing, the first point's outcode is needed only if the new point is outside,
    	// to tell a segment leaving the range from one lying wholly beyond it.
    	if ((bFirst) && (toBeReturn != 0))
    		toReturn = JCChartUtil.outcodeX(x1, xAxis.min.value, xAxis.max.value);
    	// both points outside on the same side
    	if ((toReturn != 0) && (toBeReturn != 0) && (toReturn == toBeReturn))
    		return false;
    	if (bFirst)
    	{
    		// continuing the current polygon: only the new point is added
    		if (bottom == true)
    		{
    			ml.polygon.addPoint(yAxis.toPixel(y2, frontPlane), xAxis.toPixel(x2, frontPlane));
    		}
    		else
    		{
    			ml.polygon.addPoint(xAxis.toPixel(x2, frontPlane), yAxis.toPixel(y2, frontPlane));
    		}
    		ml.groupIndex = groupIndex;
    		return true;
    	}
    	// starting a polygon: baseline, first point and second point
    	if (bottom == true)
    	{
    		ml.polygon.addPoint(yAxis.toPixel(yAxis.origin.value, frontPlane), xAxis.toPixel(x1, frontPlane));
    		ml.polygon.addPoint(yAxis.toPixel(y1, frontPlane), xAxis.toPixel(x1, frontPlane));
    		ml.polygon.addPoint(yAxis.toPixel(y2, frontPlane), xAxis.toPixel(x2, frontPlane));
    	}
    	else
    	{
    		ml.polygon.addPoint(xAxis.toPixel(x1, frontPlane), yAxis.toPixel(yAxis.origin.value, frontPlane));
    		ml.polygon.addPoint(xAxis.toPixel(x1, frontPlane), yAxis.toPixel(y1, frontPlane));
    		ml.polygon.addPoint(xAxis.toPixel(x2, frontPlane), yAxis.toPixel(y2, frontPlane));
    	}
    	// pointIndex is the first point's data index, one below groupIndex.
    	ml.pointIndex = groupIndex - 1;
    	ml.groupIndex = groupIndex;
    	return true;
    }

    public void draw(Graphics g) 
    {
    	draw(g, -1, -1, true);
    }

    public void draw(Graphics g, int start, int end) 
    {
    	draw(g, start, end, true);
    }
    /**
     * Paints the polygons of the series in items, from series 0 upwards when bottom is true and
     * downwards otherwise, so in the default order later series are painted over earlier ones.
     * With start >= 0 and end >= start, only polygons touching that index range are painted;
     * otherwise every polygon is painted with a fill orientation taken from clipCode. When enabled
     * is false, polygons are not kept between paints: each series is built by recalc just before
     * it is painted and its entry is nulled afterwards.
     */
    public void draw(Graphics g, int start, int end, boolean bottom)
    {	
        if( items == null )
			return;
        AreaPolygon curMinMax = null;
		Rectangle rDraw=g.getClipBounds();
		int drawSize=0;
		// An empty clip area shows nothing, so the work is skipped.
		if (rDraw.width==0 || rDraw.height == 0)
	        return;
		if( start>=0 
				&& end >= start )
		drawSize=1;
			
        if (polygons == null)
        	return;
		int i = bottom ? 0 : polygons.length - 1;
		for ( ; (bottom == true && i < polygons.length) || (bottom == false && i >= 0) ; i = bottom ? i + 1 : i - 1)
		{
			if (!enabled)
				recalc(-1, -1, i);
			if (polygons[i] == null)
				continue;
			ChartDataViewSeries series =( ChartDataViewSeries )items.get( i );
		    if( series.isVisible() == false )
		       continue;
		    JCChartStyle style = series.getStyle();
		    if( style == null )
		    	continue;
		    JCFillStyle fill = style.getFillStyle();
            if (drawSize == 0)
	   	   		for (int ii=0; ii < polygons[i].size(); ii++)
	   	   		{
	        		AreaPolygon  curPolygon =(AreaPolygon)polygons[i].elementAt(ii);
	        		if (curPolygon != null)
	        		{
	        			Polygon mapPolygon = curPolygon.polygon;
	        			Rectangle rPolygon = mapPolygon.getBounds();
	        			// The polygon's bounds are trimmed against the origin pixel before the
	        			// fill orientation is set from them, and the orientation is reset after
	        			// each fill.
	        			fill.updateFillOrientation(rPolygon, clipCode(rPolygon, yAxis.origin.value, reversed, xAxis.reversed, yAxis.reversed));
	                    fill.fillOutlinePolygon(g, curPolygon.polygon, outlineColor);
	                    fill.resetFillOrientation();
	                   }
	        	} 
			else
	   			for (int ii=0; ii < polygons[i].size(); ii++)
	   			{
	   				curMinMax = (AreaPolygon)polygons[i].elementAt(ii);
		        	if (curMinMax == null)
		        		continue;
		        	// The polygon ends before the requested range.
		        	if (start > curMinMax.groupIndex)
		        		continue;
		            // The polygon lies wholly inside the range, where its first data point may be
		            // start - 1 (the segment leading into start), and is painted whole.
		            if (curMinMax.pointIndex >= start - 1 && curMinMax.groupIndex <= end) 
		            {
		            	fill.fillOutlinePolygon(g, curMinMax.polygon, outlineColor);
		            }
		            else if (start - 1 > curMinMax.pointIndex) 
		            {
		            	// only the part of the polygon from the start point on
		               	int theStart = start - curMinMax.pointIndex;
		               	if (theStart < 0)
		               		theStart = 0;
		            	int[] xpoints, ypoints;
		            	Polygon addPolygon;
		            	// theStart is the vertex of data point start - 1, so with pointIndex 2 and
		            	// start 5 copying begins at vertex 3; the copied tail includes the closing
		            	// baseline vertices.
		            	int l = curMinMax.polygon.npoints - theStart;
			            xpoints = new int[l];
			            ypoints = new int[l];
	            		for (int iii = 0; iii < l; iii++)
	            		{
	            			xpoints[iii] = curMinMax.polygon.xpoints[theStart + iii];
	            			ypoints[iii] = curMinMax.polygon.ypoints[theStart + iii];
	            		}
	            		// The last copied vertex is the closing one on the baseline; moving its
	            		// x-axis coordinate to that of the new first vertex closes the cut polygon
	            		// under its new start.
	            		if (reversed == true)
	            			ypoints[l - 1] = ypoints[0];
	            		else
	            			xpoints[l - 1] = xpoints[0];
	            		addPolygon = new Polygon(xpoints, ypoints, l);
	                    fill.fillOutlinePartialPolygon(g, addPolygon, outlineColor);		    		
		            }
	   			}
			// Unbuffered mode: the series' polygons are dropped once painted.
			if (!enabled)
	   		polygons[i] = null;

		}
    }
    
	/**
	 * Draws the marker lines at their current positions, then returns the pointer's offset from
	 * drawingArea along the value direction: horizontal when the x axis is vertical, vertical
	 * otherwise. Returns -1 for a null index or one from another data view; drawingArea must
	 * already be set by deselect.
	 */
	int findPointIndex( JCDataIndex di, int x, int y )
	{
		if( di == null )
			return -1;
		if( di.dataView != dataView )
			return -1;

		chartArea.drawSelectionLine( startPoint, midPoint );
		chartArea.drawSelectionLine( midPoint, endPoint );

        if( di.dataView.getXAxis().vertical )
            return x - drawingArea.x;
        else
			return y - drawingArea.y;
	}

	/**
	 * Returns the index of the last element before the first null, or the last index when there is
	 * none; an empty Vector or a null first element gives -1.
	 */
	private int firstGapIndex( Vector polygons)
	{
	   	for (int ii=0; ii < polygons.size(); ii++)
	   	{
			if (polygons.elementAt(ii) == null)
				return ii - 1;
		}
		return polygons.size() - 1;
	}

	/**
	 * Closes a stacking polygon along the base beneath it instead of the origin. Walking from
	 * groupIndex back to pointIndex, k is the upper vertex of that data index. A vertex is added
	 * at its x-axis position, with the value pixel taken from pixelValues or from the origin where
	 * pixelValues is null or too short. Vertex 0, placed at the origin by addSegment, is then
	 * moved onto the base too. Example: pointIndex 3, groupIndex 5 and four vertices give k = 3,
	 * 2, 1 and three base vertices.
	 */
	private void appendBaseline(AreaPolygon curPolygon, int[] pixelValues, int[] newBorder, boolean bottom)
	{
		Polygon newPolygon = curPolygon.polygon;
		int nPoints = newPolygon.npoints;
		int index = curPolygon.groupIndex;
		while ( index >= curPolygon.pointIndex)
		{
			// nPoints is read before any vertex is added, so k always points into the upper
			// border.
			int k = nPoints - 1 - ( curPolygon.groupIndex - index);
			int base = (pixelValues == null || index >= pixelValues.length) ? yAxis.toPixel(yAxis.origin.value, frontPlane) : pixelValues[index];
			if (bottom == true)
			{
				newPolygon.addPoint(base, newPolygon.ypoints[k]);
			}
			else
				newPolygon.addPoint(newPolygon.xpoints[k], base);
			index--;
		}	
		if (bottom == true)
		{
			newPolygon.xpoints[0] = newPolygon.xpoints[newPolygon.npoints - 1];
		}
		else
			newPolygon.ypoints[0] = newPolygon.ypoints[newPolygon.npoints - 1];
		// remember the upper border as baseline for the next series
		for (int ii = curPolygon.pointIndex; ii <= curPolygon.groupIndex; ii++)
		{
			// Vertex 0 is the base, so data index ii sits at vertex ii - pointIndex + 1; newBorder
			// keeps its value-axis pixel.
			int m = ii - curPolygon.pointIndex;
			m++;
			if (bottom == true)
			{
				newBorder[ii] = newPolygon.xpoints[m];
			}
			else
				newBorder[ii] = newPolygon.ypoints[m];
		
		}
	}
	
	/**
	 * Closes a non-stacking polygon with a vertex on the origin under its last point and a copy of
	 * vertex 0; recalc relies on these being exactly two vertices when it reopens a polygon.
	 */
	private void closeOutline(Polygon polygon, boolean bottom)
	{
		if (bottom == true)
		{
			polygon.addPoint(yAxis.toPixel(yAxis.origin.value, frontPlane), polygon.ypoints[polygon.npoints - 1]);
		}
		else
			polygon.addPoint(polygon.xpoints[polygon.npoints - 1], yAxis.toPixel(yAxis.origin.value, frontPlane));
		
		polygon.addPoint(polygon.xpoints[0], polygon.ypoints[0]);
	}
	
	/**
     * Returns an array consisting of the y-values for the specified
     * series.
     *
     * @param s A ChartDataViewSeries object.
     */
    double[] getSeriesValues( ChartDataViewSeries s )
    {
        return s.getYValues();
    }

	/**
	 * Searches from the last series down.
	 */
	JCDataIndex getDataIndex( Point pt, int chartType )
	{
		return getDataIndex(pt, chartType, false);
	}
	
	/**
	 * The pointer is made relative to the drawing area, and each visible series is scanned over
	 * the segments inside firstLast. A segment is skipped when either end is a hole or both ends
	 * are outside the limits. Its distance comes from segmentRegionCode against the origin pixel
	 * topEdge. Only a strictly smaller distance replaces the best, so on ties the series scanned
	 * first keeps it, and the scan stops at distance 0. Returns null when no series could be
	 * scanned or when both ends of the chosen segment are outside the limits.
	 */
	JCDataIndex getDataIndex( Point where, int chartType, boolean bottom )
	{
		// Finds the segment whose area lies nearest to the point, then picks one of its end points

		Rectangle rClient = chartArea.getDrawingArea();

		Point intPoint = new Point( where.x - rClient.x, where.y - rClient.y );

        int dataIndex = -1, seriesIndex = -1, lastSeries = -1;
        JCDataIndex rc = null;
        int topEdge;
        long minDistance, tempDistance = 0;
        double px1 = 0, px2 = 0, py1 = 0, py2 = 0;
        
        topEdge = yAxis.toPixel(yAxis.origin.value, frontPlane);
        // Initial distance, kept as the reported distance when no segment is measured.
        minDistance = rClient.width + rClient.height;
        for( int Seriesj = bottom ? 0 : items.size() - 1; ((bottom == true  && Seriesj < items.size()) || (bottom == false && Seriesj >= 0)) && minDistance > 0; Seriesj = (bottom ? Seriesj + 1 : Seriesj-1) )
		{
        	ChartDataViewSeries cDVS = ( ChartDataViewSeries )items.get( Seriesj );
        	if( cDVS == null || cDVS.isVisible() == false )
        		continue;
        	// lastSeries is set only past this check, so when firstLast is unusable the method
        	// returns null before firstLast is read below.
        	if( this.firstLast == null || this.firstLast.x == Integer.MAX_VALUE || this.firstLast.y == Integer.MAX_VALUE )
        		continue;
			double yv[] = getSeriesValues(cDVS);
			lastSeries = Seriesj;
			double x1 = cDVS.getX(firstLast.x);
			double y1 = yv[firstLast.x];
   			boolean x1_hole = x1 == minimum || y1 == minimum;
   			// Holes get the fixed nonzero codes 1 and 2 so they never pass the zero-outcode tests.
   			int codeA = x1_hole ? 1 : JCChartUtil.outcode( x1, y1, this.xLimits.min, this.xLimits.max, yLimits.min, yLimits.max );
   			// whether px1/py1 already hold the pixels of the previous point
   			boolean havePrev = false;
			for (int i = firstLast.x + 1; i <= firstLast.y && minDistance > 0; i++)
			{
	        	double x2 = cDVS.getX( i );
	            double y2 = yv[i];
	            boolean x2_hole = x2 == minimum || y2 == minimum;
    			int codeB = x2_hole ? 2 : JCChartUtil.outcode( x2, y2, this.xLimits.min, this.xLimits.max, yLimits.min, yLimits.max );
	            // The segment is skipped, and the next one must recompute its first pixels.
	            if ((codeA != 0 && codeB != 0) || x1_hole || x2_hole)
	            {
	            	havePrev = false;
	            }
	            else
	            {
    	        	// px always holds the horizontal screen pixel and py the vertical one, so with
    	        	// a vertical x axis the axes swap and the x-axis pixel is still passed to
    	        	// segmentRegionCode first.
    	        	if (reversed)
    	        	{
    	        		if (!havePrev)
    	        		{
    	        			py1 = xAxis.toPixel(x1, frontPlane);
    	        			px1 = yAxis.toPixel(y1, frontPlane);
    	        		}
    	        		py2 = xAxis.toPixel(x2, frontPlane);
    	        		px2 = yAxis.toPixel(y2, frontPlane);
    	        		if ((px2 < topEdge && px1 > topEdge) || (px1 < topEdge && px2 > topEdge))
    	        		{
    	        			// the segment crosses the baseline: split it there
    	        			double cross = py1 + (topEdge - px1) * (py2 - py1) / (px2 - px1);
    	        			tempDistance = Math.min(JCChartUtil.segmentRegionCode(intPoint.y, intPoint.x, topEdge, py1, cross, px1, topEdge),
    	        					JCChartUtil.segmentRegionCode(intPoint.y, intPoint.x, topEdge, cross, py2, topEdge, px2));
    	        		}
    	        		else
    	        			tempDistance = JCChartUtil.segmentRegionCode(intPoint.y, intPoint.x, topEdge, py1, py2, px1, px2);
    	        	}
    	        	else
    	        	{
    	        		if (!havePrev)
    	        		{
    	        			px1 = xAxis.toPixel(x1, frontPlane);
    	        			py1 = yAxis.toPixel(y1, frontPlane);
    	        		}
    	        		px2 = xAxis.toPixel(x2, frontPlane);
    	        		py2 = yAxis.toPixel(y2, frontPlane);
    	        		// Example: py1 = 50, py2 = 150, topEdge = 100, px1 = 10, px2 = 30 gives
    	        		// cross = 10 + 50 * 20 / 100 = 20, the horizontal pixel where the segment
    	        		// meets the baseline.
    	        		if ((py2 < topEdge && py1 > topEdge) || (py1 < topEdge && py2 > topEdge))
    	        		{
    	        			// the segment crosses the baseline: split it there
    	        			double cross = px1 + (topEdge - py1) * (px2 - px1) / (py2 - py1);
    	        			tempDistance = Math.min(JCChartUtil.segmentRegionCode(intPoint.x, intPoint.y, topEdge, px1, cross, py1, topEdge),
    	        					JCChartUtil.segmentRegionCode(intPoint.x, intPoint.y, topEdge, cross, px2, topEdge, py2));
    	        		}
    	        		else
    	        			tempDistance = JCChartUtil.segmentRegionCode(intPoint.x, intPoint.y, topEdge, px1, px2, py1, py2);
    	        	}
	        		if (tempDistance < minDistance)
	        		{
           				minDistance = tempDistance;
           				seriesIndex = Seriesj;
           				// The segment is recorded by its first data index.
           				dataIndex = i - 1;
	        		}
	        		// The second end's pixels become the next segment's first end.
	        		havePrev = true;
	        		px1 = px2;
	        		py1 = py2;
	            }
	            x1 = x2;
	            y1 = y2;
	            x1_hole = x2_hole;
	            codeA = codeB;
			}
		}
        // No segment measured: fall back to the last series scanned, with dataIndex still -1 for
        // the clamping below.
        if (seriesIndex == -1)
        {
        	seriesIndex = lastSeries;
        	if (seriesIndex < 0)
        		return null;
        }

        // Picks two adjacent indices within firstLast around dataIndex; if the pair would start
        // before firstLast.x, both collapse to it.
        int index1, index2;
        if (dataIndex < firstLast.x)
        {
        	index1 = firstLast.x;
        	index2 = firstLast.x + 1;
        }
        else if (dataIndex > firstLast.y)
        {
        	index1 = firstLast.y - 1;
        	index2 = firstLast.y;
        }
        else
        {
        	index1 = dataIndex;
        	index2 = dataIndex + 1;
        	if (index2 > firstLast.y)
        	{
        		index1--;
        		index2 = index1 + 1;
        	}
        }
        if (index1 < firstLast.x)
        {
        	index1 = firstLast.x;
        	index2 = firstLast.x;
        }

        ChartDataViewSeries cDVS = (ChartDataViewSeries)items.get(seriesIndex);
		double yv[] = getSeriesValues(cDVS);
		double x1a = cDVS.getX(index1);
		double y1a = yv[index1];
		double x2a = cDVS.getX(index2);
		double y2a = yv[index2];
		// Pixels are refreshed only for ends inside the limits; an end outside is never chosen
		// below, so its stale pixel is not used.
		int codeA = (x1a == minimum || y1a == minimum) ? 1 : JCChartUtil.outcode( x1a, y1a, this.xLimits.min, this.xLimits.max, yLimits.min, yLimits.max );
		int codeB = (x2a == minimum || y2a == minimum) ? 1 : JCChartUtil.outcode( x2a, y2a, this.xLimits.min, this.xLimits.max, yLimits.min, yLimits.max );
		if (reversed)
		{
			if (codeA == 0)
			{
				py1 = xAxis.toPixel(x1a, frontPlane);
				px1 = yAxis.toPixel(y1a, frontPlane);
			}
			if (codeB == 0)
			{
				py2 = xAxis.toPixel(x2a, frontPlane);
				px2 = yAxis.toPixel(y2a, frontPlane);
			}
		}
		else
		{
			if (codeA == 0)
			{
				px1 = xAxis.toPixel(x1a, frontPlane);
				py1 = yAxis.toPixel(y1a, frontPlane);
			}
			if (codeB == 0)
			{
				px2 = xAxis.toPixel(x2a, frontPlane);
				py2 = yAxis.toPixel(y2a, frontPlane);
			}
		}
		if (codeA != 0 && codeB != 0)
			return rc;

		int closest;
		if (codeA != 0)
			closest = index2;
		else if (codeB != 0)
			closest = index1;
		else
		{
			// Example for FOCUS_X: pointer x 25 with px1 = 10 and px2 = 30 gives distances 15 and
			// 5, so index2 wins; equal distances also pick index2.
			switch (chartType)
			{
				case FOCUS_X:
					closest = Math.abs(intPoint.x - px1) < Math.abs(intPoint.x - px2) ? index1 : index2;
					break;
				case FOCUS_Y:
					closest = Math.abs(intPoint.y - py1) < Math.abs(intPoint.y - py2) ? index1 : index2;
					break;
				default:
					// Squared distances order the two ends the same way true distances would.
					long dist1 = (long)((intPoint.x - px1) * (intPoint.x - px1) + (intPoint.y - py1) * (intPoint.y - py1));
					long dist2 = (long)((intPoint.x - px2) * (intPoint.x - px2) + (intPoint.y - py2) * (intPoint.y - py2));
					closest = dist1 < dist2 ? index1 : index2;
					break;
			}
		}
         
        if (seriesIndex>=0 && closest >= 0)
        {
        	rc = new JCDataIndex( closest, ( ChartDataViewSeries )items.get( seriesIndex ), seriesIndex );
        	rc.distance = (int)minDistance;
        }
        return rc;
	}
    
	public void recalc()
    {
		 recalc( -1, -1, -1);
	}
	public void recalc( int firstPoint, int lastPoint )
	{
		recalc( firstPoint, lastPoint, -1);
	}
	
	/**
	 * Rebuilds polygons from the data view. enabled, which keeps polygons across paints, follows
	 * fast update or else buffered plot data. With a valid firstPoint to lastPoint range and
	 * existing polygons, each series' polygons are extended from firstPoint instead of rebuilt.
	 * Seriesj -1 covers every series and reloads items; any other value builds only that series,
	 * as draw does when enabled is false.
	 */
	public void recalc( int firstPoint, int lastPoint, int Seriesj )
    {
		super.recalc();
		needsRecalc = dataView.getFastUpdate();
		if (needsRecalc)
		{
			this.enabled = true;
		}
		else
			this.enabled = dataView.getBufferPlotData();
        boolean canFast = (firstPoint >= 0 && lastPoint >= 0 && lastPoint >= firstPoint && polygons != null);
        if (Seriesj == -1)
           items = dataView.getSeries();
        if( items == null )
            return;
		reversed = dataView.getXAxis().vertical;
		minimum = dataView.getHoleValue();
		firstLast = dataView.getFirstLast();
        xAxis = dataView.getXAxis();
        yAxis = dataView.getYAxis();
       	outlineColor = dataView.getOutlineColor();
       	xLimits = new MinMax(dataView.getXLimits().min, dataView.getXLimits().max);
       	yLimits = new MinMax(dataView.getYLimits().min, dataView.getYLimits().max);
       	// adjustLimits is applied to these copies, which getDataIndex then uses.
       	dataView.adjustLimits(xLimits, yLimits);
		int chartType = dataView.getChartType();

		// without buffered plot data the polygons are built per series while drawing
        if (!this.enabled && Seriesj == -1)
        {
        	if (polygons != null)
        		return;
        	polygons = new Vector[ items.size() ];
        	return;
        }
    	if( !canFast )
    	{
    		// A full rebuild allocates a new array, so every series' entry starts as null.
    		polygons = new Vector[ items.size() ];
    	}
        // Series range: all of items, or only Seriesj.
        int jMin0 = (Seriesj == -1) ? 0 : Seriesj;
        int jMax1 = (Seriesj == -1) ? items.size() : Seriesj + 1;
        {
        	// pixel border of the previous series, the baseline of a stacking area
        	int[] curEl = null;
            for( int j = jMin0; j < jMax1; j++ )
            {
               	ChartDataViewSeries cDVS = ( ChartDataViewSeries )items.get( j );
               	if( !canFast )
               		polygons[j] = null;
			   	if( cDVS.getXPointCount() == 0 )
				   	continue;
				if( cDVS.getYPointCount() == 0 )
					continue;
			   
               	if( !canFast )
               	{
               		// A full rebuild spans the series' own first and last points.
               		firstPoint = cDVS.getFirstPoint();
               		lastPoint = cDVS.getLastPoint();
					int insertPoint = lastPoint - firstPoint + 1;
					polygons[j] = new Vector();
               	}
               	else
               	{
               		Vector polygon = polygons[j];
               		int rem = ( ( polygon == null) ? 0 : polygon.size() );
               		if (firstPoint < rem)
               			firstPoint = rem;
               	}
            	boolean jumped = false;
				double[] el3=getSeriesValues( cDVS );double xv=0,yv=minimum;
				int k = 0;
				// Extending: the point before firstPoint becomes the first end of the next
				// segment.
				if( canFast && firstPoint > 0 )
				{
					xv = cDVS.getX(firstPoint - 1);
					yv = el3[firstPoint - 1];
					// k is the last polygon before any gap.
					k = firstGapIndex(polygons[j]);
					if (k >= 0)
					{
						AreaPolygon drawPolygon = (AreaPolygon)polygons[j].elementAt(k);
						int i = firstPoint - 1;
						if (i >= drawPolygon.pointIndex && i <= drawPolygon.groupIndex)
						{
							// reopen the polygon by dropping its closing points
							jumped = true;
							// Removes the two vertices closeOutline added, and jumped makes
							// addSegment continue this polygon.
							drawPolygon.polygon.npoints = drawPolygon.polygon.npoints - 2;
						}
         			}
					else
					{
						// No usable polygon: a fresh one is started at index 0, and a hole as the
						// previous point is reset to y = minimum so the first segment is refused
						// as a hole.
						k++;
						if (xv == minimum || yv == minimum)
						{
							xv = 0;
							yv = minimum;
						}
						AreaPolygon myPoly = new AreaPolygon();
						myPoly.seriesIndex = j;
						polygons[j].addElement(myPoly);
					}
				}
				else
				{
					// New empty polygon at index 0; since yv starts at minimum, the first
					// addSegment call refuses its segment as a hole and only makes the first point
					// the previous one.
					AreaPolygon myPoly = new AreaPolygon();
					myPoly.seriesIndex = j;
					polygons[j].addElement(myPoly);
				}
				int[] xcoord = null;
				if (chartType == STACKING_AREA)
				{
					// Base pixels for this series: the previous series' border, or the origin
					// pixel where none exists. curEl carries only between series within one call.
					// Both arrays are indexed by data index.
					xcoord = new int[ lastPoint + 1 ];
	               	for( int i = 0; i < xcoord.length; i++)
	               	{
	               		if (curEl != null && i < curEl.length)
	                		xcoord[i] = curEl[i];
	                	else
	                		xcoord[i] = this.yAxis.toPixel(this.yAxis.origin.value, frontPlane);
	               	}
				}
               	// Each point extends the open polygon. When addSegment refuses a segment, a
               	// polygon that has vertices is closed and a new empty one follows, so holes and
               	// segments beyond the x range split a series into separate polygons.
               	for( int i = firstPoint; i <= lastPoint; i++)
				{
					if (i < el3.length)
					{
						double el2 = cDVS.getX(i);
						double el1 = el3[i];
						// jumped now says whether polygon k is open for the next point.
						jumped = addSegment(xv, yv, el2, el1, i, (AreaPolygon)polygons[j].elementAt(k), jumped, reversed);
						if (!jumped)
						{
							if (((AreaPolygon)polygons[j].elementAt(k)).polygon.npoints > 0)
							{
								AreaPolygon drawPolygon = (AreaPolygon)polygons[j].elementAt(k);
								if (chartType == STACKING_AREA)
									appendBaseline(drawPolygon, curEl, xcoord, reversed);
								else
             						closeOutline(drawPolygon.polygon, reversed);
								k++;
								{
		               				AreaPolygon myPoly = new AreaPolygon();
		               				myPoly.seriesIndex = j;
									polygons[j].addElement(myPoly);
								}
							}
		            	}
						// The current point becomes the previous one even after a refusal, so a
						// new polygon can start from it.
						xv = el2; yv = el1;
					}
				}
				AreaPolygon drawPolygon = (AreaPolygon)polygons[j].elementAt(k);

				// Closes the last polygon; an empty one is replaced by null, the gap firstGapIndex
				// looks for.
				if (drawPolygon.polygon.npoints > 0)
				{
					if (chartType == STACKING_AREA)
						appendBaseline(drawPolygon, curEl, xcoord, reversed);
					else
						closeOutline(drawPolygon.polygon, reversed);
				}
				else
					polygons[j].setElementAt(null, k);
				// This series' border becomes the next series' base.
				if (chartType == STACKING_AREA)
					curEl = xcoord;
			}   
        	
        }
    }

    /**
     * Moves the marker's middle vertex to follow the pointer. The lines are first drawn at their
     * current positions. On the first call after deselect, the middle vertex is created at the
     * selected point's x-axis pixel, with its other coordinate from dimA when the x axis is
     * vertical or from dimB otherwise. Later calls change only that other coordinate, and the
     * lines are then drawn at the new positions.
     */
    void selectIndex( JCDataIndex di, int dimA, int dimB )
	{
		if( di == null )
			return;
		if( di.dataView != dataView )
			return;

		chartArea.drawSelectionLine( startPoint, midPoint );
		chartArea.drawSelectionLine( midPoint, endPoint );

        if (midPoint == null)
        {
        	if (di.dataView.getXAxis().vertical)
        	{
        		midPoint = new Point(
        			dimA,
        			di.dataView.getXAxis().toPixel( di.series.getX(di.point), frontPlane) + drawingArea.y);
        		chartArea.drawSelectionLine( startPoint, midPoint );
        		chartArea.drawSelectionLine( midPoint, endPoint );
        		return;
        	}
        	else
        	{
        		midPoint = new Point(
        				di.dataView.getXAxis().toPixel( di.series.getX(di.point), frontPlane) + drawingArea.x,
        				dimB);
        		chartArea.drawSelectionLine( startPoint, midPoint );
        		chartArea.drawSelectionLine( midPoint, endPoint );
        		return;
        	}
        }
        if( di.dataView.getXAxis().vertical )
        {
			midPoint.x = dimA;
        }
        else
			midPoint.y = dimB;
		chartArea.drawSelectionLine( startPoint, midPoint );
		chartArea.drawSelectionLine( midPoint, endPoint );
	}
    
    /**
     * Prepares the marker for di: it captures drawingArea, clears midPoint, and sets startPoint
     * and endPoint from the neighbouring data points in component coordinates. A neighbour before
     * index 0 or past the count, outside the series' first and last points, or a hole is replaced
     * by the origin value at di's own x; with di.point 0, for example, startPoint lies on the
     * origin under point 0. Nothing is drawn here.
     */
    void deselect( JCDataIndex di )
    {
    	if( di == null )
    		return;
    	if( di.dataView != dataView )
    		return;
        di.series.getDrawingOrder();
        ChartDataViewSeries series = di.series;

    	boolean reversed = di.dataView.getXAxis().vertical;

    	drawingArea = chartArea.getDrawingArea();

        midPoint = null;
        double r1 = 0, r2 = 0;

        endPoint = null;
        startPoint = null;
        
        double yv[] = getSeriesValues(series);

        if (di.point - 1 < 0)
        {
			r1 = series.getX(di.point);
            r2 = di.dataView.getYAxis().origin.value;
	    }
	    else if ((di.point - 1) < series.getFirstPoint() || (di.point - 1) > series.getLastPoint())
	    {
			r1 = series.getX(di.point);
            r2 = di.dataView.getYAxis().origin.value;
	    }
	    else if (series.getX(di.point - 1) == di.dataView.getHoleValue() || (yv[di.point - 1] == di.dataView.getHoleValue()) )
	    {
			r2 = di.dataView.getYAxis().origin.value;
			r1 = series.getX(di.point);
	    }
	    else
	    {
			r1 = series.getX(di.point - 1);
            r2 = yv[di.point - 1];
	    }
        if (reversed)
        	startPoint = new Point(di.dataView.getYAxis().toPixel( r2, frontPlane) + drawingArea.x,
        			di.dataView.getXAxis().toPixel( r1, frontPlane) + drawingArea.y);
        else
        {
        	startPoint = new Point(di.dataView.getXAxis().toPixel( r1, frontPlane) + drawingArea.x,
        			di.dataView.getYAxis().toPixel( r2, frontPlane) + drawingArea.y);
        }

        if (di.point + 1 >= series.getXPointCount())
        {
			r1 = series.getX(di.point);
            r2 = di.dataView.getYAxis().origin.value;
		}
		else if ((di.point + 1) < series.getFirstPoint() || (di.point + 1) > series.getLastPoint())
		{
			r1 = series.getX(di.point);
            r2 = di.dataView.getYAxis().origin.value;
		}
		else if (series.getX(di.point + 1) == di.dataView.getHoleValue() || (yv[di.point + 1] == di.dataView.getHoleValue()) )
		{
			r2 = di.dataView.getYAxis().origin.value;
			r1 = series.getX(di.point);
		}
		else
		{
			r1 = series.getX(di.point + 1);
            r2 = yv[di.point + 1];
		}
        
        if (reversed)
        	endPoint = new Point(di.dataView.getYAxis().toPixel( r2 , frontPlane) + drawingArea.x,
        			di.dataView.getXAxis().toPixel( r1, frontPlane) + drawingArea.y);
        else 
        	endPoint = new Point(di.dataView.getXAxis().toPixel( r1 , frontPlane) + drawingArea.x,
        			di.dataView.getYAxis().toPixel( r2, frontPlane) + drawingArea.y);
    }
	
	/**
	 * Returns the pixel of data point i in series Seriesj relative to the axes, with no
	 * drawing-area offset and swapped for a vertical x axis, or null when x or y is a hole.
	 */
	Point toPoint( int i, int Seriesj )
	{
		ChartDataViewSeries series = (ChartDataViewSeries)items.get( Seriesj );
	    double y = getSeriesValues(series)[i];
	    double x = series.getX(i);
		int px, py;
		
		px = py = -1;
		
		if (x == minimum)
			return null;

		if (y == minimum)
			return null;
		
		if (reversed)
		{
		    px = yAxis.toPixel(y, frontPlane);
		    py = xAxis.toPixel( x, frontPlane );
		}
		else
		{
		    px = xAxis.toPixel(x, frontPlane);
		    py = yAxis.toPixel(y, frontPlane);
		}
	    return new Point( px, py );
	}
}
