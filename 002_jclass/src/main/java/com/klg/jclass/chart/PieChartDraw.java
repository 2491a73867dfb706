package com.klg.jclass.chart;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
PieChartDraw is a helper class that does all drawing associated with a Pie Chart.
*/
class PieChartDraw extends ChartDraw
{

    public PieChartDraw() {}

	// Constants
	public static final int EXCLUDED_SLICE_INDEX = -2;
	public static final int NO_SLICE_INDEX       = -1;
	public static final int EXCLUDED_POINT_INDEX = -2;
	public static final int NO_POINT_INDEX       = -1;

	public static final int     ZERO_STATE           = 0;
	public static final int     ONE_STATE            = 1;
	public static final int     TWO_STATE            = 2;

	public static final String  ERROR_MESSAGE = "Big Error!";

	//This is the information necessary to calculate the 
	//coordinates and dimensions of a particular pie slice
    PieChartInfo chartInfo = null;	

	//Attributes available to users through the format information
	JCPieChartFormat pieFormat = null;

	//Internal drawing attributes
	//They are set in the recalc() method.
	int depthOffset = 0;
	Color outlineColor = Color.black;

	//Stores various characteristics of the pie report
	int sliceCount = 0;
	int rowCount = 0;
	int columnCount = 0;
	int cellWidth = 0;
	int cellHeight = 0;
	int horizontalMargin = 0;
	int firstPoint = 0;
	int plotX = 0;
	int plotY = 0;

	//The point label texts and the height of the tallest one
	transient ChartText pointLabels[];
	int labelHeight = 0;
	
	//Distance by which exploded slices are moved out
	int explodeOffset = 0;

	/**
	Helper function that computes the offset of an exploded slice. The offset
	points along the angle angle1 - angle2 and is placed in the point
	object supplied. The angles are in degrees.
	@param angle1 An angle in degrees.
	@param angle2 An angle in degrees.
	@param xval The length of the offset.
	@param yval Not used.
	@param point The point object that will contain the results.
	*/
	private void computeArcPoint(int angle1, int angle2, int xval, int yval, Point point)
	{
		// The offset points along the slice's middle. Example: a start of 135 with half-sweep 45
		// gives 90, so the offset is (0, -xval), straight up because screen y grows downward.
		// Callers pass angle1 in 0..360 and angle2 in 0..180, so one wrap is enough.
		int result = angle1-angle2;

		if (result < 0 )
		{
			result += 360;
		}

		if (result >= 0 && result <= 90)
		{
			//Upper right quadrant (dx is + ve, dy is -ve.)
			point.x = (int) Math.round(xval*Math.cos(JCChartUtil.degToRad(result)));
			point.y = -(int) Math.round(xval*Math.sin(JCChartUtil.degToRad(result)));

		}
		else if (result > 90 && result <= 180)
		{
			//Upper left quadrant (dx is -ve, dy is -ve)
			result -= 90;

			point.x = -(int) Math.round(xval*Math.sin(JCChartUtil.degToRad(result)));
			point.y = -(int) Math.round(xval*Math.cos(JCChartUtil.degToRad(result)));
		}
		else if (result > 180 && result <= 270)
		{
			//Lower left quadrant (dx is -ve, dy is +ve)
			result -= 180;
			point.x = -(int) Math.round(xval*Math.cos(JCChartUtil.degToRad(result)));
			point.y = (int) Math.round(xval*Math.sin(JCChartUtil.degToRad(result)));
		}
		else if (result > 270 && result <= 360)
		{
			//Lower right quadrant (dx is +ve, dy is +ve)
			result -= 270;
			point.x = (int) Math.round(xval*Math.sin(JCChartUtil.degToRad(result)));
			point.y = (int) Math.round(xval*Math.cos(JCChartUtil.degToRad(result)));
		}
	}
	
	/**
		Recomputes the slice data of every pie when the data view has changed
		or holds no pie information yet. Internal method.
	*/
	protected void reset() 
	{
		int numSeries = 0;

		if (dataView.isChanged() || dataView.getChartInfo() == null)
		{
		items = dataView.getSeries();
		pieFormat = (JCPieChartFormat) dataView.getChartFormat();
		numSeries = dataView.getNumSeries();

		//Computes the number of pies
		Point BoundaryRecord = dataView.getFirstLast();
		if (BoundaryRecord == null)
		{
			sliceCount = 0;
			return;
		}
		else
		{
			// An inverted first/last range gives no pies rather than a negative count.
			sliceCount = Math.max(BoundaryRecord.y - BoundaryRecord.x + 1, 0);
		}
		
		if (sliceCount == 0)
		{
			return;
		}

		PieChartInfo tempChartInfo = new PieChartInfo();

		//Setup structures in tempChartInfo
		tempChartInfo.positions = new PiePosition[sliceCount];
		tempChartInfo.data = new PieData[sliceCount];
		tempChartInfo.sliceCount = sliceCount;
		for (int i=0;i<sliceCount;i++)
		{
		int j;
		tempChartInfo.positions[i] = new PiePosition();
		// Every per-slice array has numSeries + 1 entries; the extra one is for the "other" slice.
		tempChartInfo.positions[i].points = new Point[numSeries+1];
		tempChartInfo.positions[i].explodeOffsets = new Point[numSeries+1];

		for (j=0;j<numSeries+1;j++)
		{
		// slicePoints stay EXCLUDED_POINT_INDEX until drawSliceSeparators fills them, so
		// findSliceEdgePoint returns null for a pie not yet drawn.
		tempChartInfo.positions[i].points[j] = new Point(EXCLUDED_POINT_INDEX, EXCLUDED_POINT_INDEX);
		tempChartInfo.positions[i].explodeOffsets[j] = new Point(0, 0);
		}
		tempChartInfo.positions[i].sliceFlags = new short[numSeries+1];
		tempChartInfo.data[i] = new PieData();
		tempChartInfo.data[i].sortPoints = new PieSortPoint[numSeries];

		//Initialize the sort points
		for (j=0;j<numSeries;j++)
		{
		tempChartInfo.data[i].sortPoints[j] = new PieSortPoint();
		}
		tempChartInfo.data[i].percents	= new PiePercent[numSeries+1];
		tempChartInfo.data[i].exploded	= new boolean[numSeries+1];
		for (j=0;j<numSeries+1;j++)
		{
		tempChartInfo.data[i].percents[j] = new PiePercent();	
		tempChartInfo.data[i].exploded[j] = false;
		}
		}

		firstPoint = ((ChartDataViewSeries) items.get(0)).getFirstPoint();
		tempChartInfo.othersPresent = 0;
		for (int categoryNum=0; categoryNum < sliceCount; categoryNum++)
		{
			//Fill in the slice data of this pie
			int othersPresent = computePieData(items, firstPoint + 
													 categoryNum, numSeries, tempChartInfo.data[categoryNum]);

		int myIndexSize = tempChartInfo.data[categoryNum].numSlices;
		int i;
		for (i=0; i<myIndexSize; i++)
		{
			tempChartInfo.positions[categoryNum].sliceFlags[i] = 
			(short) tempChartInfo.data[categoryNum].percents[i].sliceIndex;
			//Remember the last slice that is visible
			if (tempChartInfo.data[categoryNum].percents[i].percent > 0.0)
			{
				tempChartInfo.data[categoryNum].lastSlice = i;
			}
		}
		// Slots past numSlices are marked NO_SLICE_INDEX, and findSliceEdgePoint stops at the
		// first of them.
		for (; i<=numSeries; i++)
		{
			tempChartInfo.positions[categoryNum].sliceFlags[i] = NO_SLICE_INDEX;
		}
		if (othersPresent > 0)
		{
			// -10 marks the combined "other" slice
			tempChartInfo.positions[categoryNum].sliceFlags[tempChartInfo.data[categoryNum].otherIndex] = -10;
		}
		// The chart-wide flag is 1 if any pie has an "other" slice.
		tempChartInfo.othersPresent |= othersPresent;
		}

		//Copy the computed values to the data view
		dataView.setChartInfo(tempChartInfo);
		// Clearing the changed flag stops the next reset from rebuilding until the data view
		// changes again.
		dataView.setChanged(false, 0);
		}
	}
	
	/**
	Computes the slice percentages of one pie. Slices that fall below the
	threshold are combined into an "other" slice.
	@return 1 if an "other" slice is present, else 0.
	*/
	private int computePieData(List items, int category, 
											 int numSeries, PieData pieData)
	{
		double valueSums = 0.0;
		int otherPresent = 0;
		double totalPercent = 0.0;
		int savedSeriesIndex = 0;

		// Set threshold values	
		int minSlices = Math.min(numSeries, pieFormat.getMinSlices());
		// The threshold is a percentage while percents are fractions: a threshold of 5 becomes
		// 0.05.
		double thresholdValue = pieFormat.getThresholdValue() / 100.0;

		// count and set the total Y value for this slice
		for (int j=0; j< numSeries; j++)
		{
			ChartDataViewSeries aSeries = (ChartDataViewSeries) items.get(j);
			double y = aSeries.getY(category);
			pieData.sortPoints[j].sortIndex = j;
			// Hole values and hidden series get -1 and EXCLUDED_SLICE_INDEX. They are left out of
			// valueSums and end with a 0 percent.
			if (y == dataView.getHoleValue() || 
				aSeries.isVisible() != true)
			{
			// don't plot hole value
			y = -1.0;
			// Hole data should not display as a segment
			pieData.sortPoints[j].sortIndex = EXCLUDED_SLICE_INDEX;
			}
			else if (y < 0.0)
			{
			// negative values are shown as empty slices
			y = 0.0;
			}
			else
			{
			valueSums += y;
			}
			pieData.sortPoints[j].sortValue = y;
		}

		// Only non-negative values are summed, so allZero is true exactly when the sum is 0. This
		// includes every series being a hole or hidden. Percents are then all 0 rather than a
		// division by zero.
		pieData.allZero = valueSums > 0.0 ? false : (valueSums == 0.0 ? true : false);

		//Go through and explode the necessary pieces
		Point explodeList[] = pieFormat.getExplodeList();
		if (explodeList != null)
		{
			for (int k = 0; k < explodeList.length; k++)
			{
				// Each explode entry is a point: x is the point index of the pie, y the series, or
				// -10 for the "other" slice.
				if (category == explodeList[k].x)
				{
					// -10 stands for the "other" slice
					if (explodeList[k].y == -10)
					{
						// The last slot of exploded is index numSeries, which is also the series
						// number given to the "other" slice, so exploded[percents[i].sliceIndex] finds
						// it. Entries naming series numSeries or above are ignored.
						pieData.exploded[pieData.exploded.length-1] = true;
					}
					else if (explodeList[k].y < numSeries)
					{
						pieData.exploded[explodeList[k].y] = true;
					}
				}
			}
		}

		// sort the series based on y value if necessary
		switch(pieFormat.sortOrder)
		{
		case 1: // ascending
			if (pieData.sortPoints != null)
			Collections.sort(Arrays.asList(pieData.sortPoints), new PieSortAscending());
			break;
		case 2: // descending
			if (pieData.sortPoints != null)
			Collections.sort(Arrays.asList(pieData.sortPoints), new PieSortDescending());
			break;
		}

		//Compute the percentage of each slice
		for (int j=0; j<numSeries; j++)
		{
			if (pieData.sortPoints[j].sortValue >= 0.0)
			{
				double percent;
				if (pieData.allZero == true)
				{
					percent = 0.0;
				}
				else
				{
					percent = pieData.sortPoints[j].sortValue / valueSums;
				} 
				pieData.percents[j].percent = percent;
			}
			else
			{
				pieData.percents[j].percent = 0.0;
			}
			pieData.percents[j].sliceIndex = pieData.sortPoints[j].sortIndex;
		}

		//Now combine the slices below the threshold into the "other" slice
		pieData.otherIndex = -1;
		int normalDataSetSize = numSeries;
		boolean include = true;
		switch (pieFormat.sortOrder)
		{
		// In unsorted order the smallest slices are combined first. sortPoints is sorted ascending
		// only to choose the removal order; percents keeps series order. Combining continues only
		// while normalDataSetSize is at least minSlices.
		case 0: // unsorted: take the smallest values first
			if (pieData.sortPoints != null)
			{
				Collections.sort(Arrays.asList(pieData.sortPoints), new PieSortAscending());
			}
			pieData.percents[numSeries].percent = 0.0;
			pieData.percents[numSeries].sliceIndex = numSeries;
			for (int j=0; j<numSeries && normalDataSetSize >= minSlices; j++)
			{
				double percent = 0.0;
				if (pieData.sortPoints[j].sortValue >= 0.0)
				{
					if (pieData.allZero == true)
					{
						percent = 0.0;
					}
					else
					{
						percent = pieData.sortPoints[j].sortValue / valueSums;
					}
					switch (pieFormat.thresholdMethod)
					{
					case 0: // each slice against the threshold
						include = percent < thresholdValue;
						break;
					case 1: // running total against the threshold
						include = totalPercent + percent < thresholdValue;
						break;
					default:
						System.out.println(ERROR_MESSAGE);
						break;
					}
				}
				else
				{
					// Hole and hidden entries are always removed and add 0 to "other". They mark
					// "other" present only if some nonzero percent was added.
					include = true;
				}
				if (include)
				{
					// The "other" total always sits at percents[normalDataSetSize]. Each removal
					// shifts it down one slot along with the slices after the removed one, and
					// normalDataSetSize drops by one to follow it.
					pieData.percents[normalDataSetSize].percent += percent;
					totalPercent = pieData.percents[normalDataSetSize].percent;
					/* Find the slice with this percentage */
					int k;
					// The removed slice is found by its percent value, because percents stays in
					// series order while sortPoints is sorted. When percents are equal, the first
					// match in the array is removed.
					for (k=0; k<normalDataSetSize; k++)
					{
						if (pieData.percents[k].percent == percent)
						{
							k++;
							break;
						}
					}
					/* Squeeze the following slices and the other slice down */
					for (; k<=normalDataSetSize; k++)
					{
						pieData.percents[k-1].percent = pieData.percents[k].percent;
						pieData.percents[k-1].sliceIndex = pieData.percents[k].sliceIndex;
					}
					if (percent > 0.0)
					{
						otherPresent = 1;
					}
					normalDataSetSize--;
				}
			}
			if (otherPresent != 0)
			{
				pieData.otherIndex = normalDataSetSize;
				normalDataSetSize++;
			}
			break;
		case 1: // ascending
			for (int j=0; j<numSeries && numSeries-j >= minSlices; j++)
			{
				if (pieData.sortPoints[j].sortValue >= 0.0)
				{
					switch (pieFormat.thresholdMethod)
					{
					case 0: // each slice against the threshold
						include = pieData.percents[j].percent < thresholdValue;
						break;
					case 1: // running total against the threshold
						include = totalPercent + pieData.percents[j].percent < thresholdValue;
						break;
					default:
						System.out.println(ERROR_MESSAGE);
						break;
					}
				}
				else
				{
					include = true;
				}
				if (include)
				{
					// percents[j] becomes the total of every slice combined so far, so after the
					// loop percents[savedSeriesIndex] holds the whole "other" percent.
					pieData.percents[j].percent += totalPercent;
					totalPercent = pieData.percents[j].percent;
					otherPresent = 1;
					savedSeriesIndex = j;
				}
			}
			if (otherPresent != 0)
			{
				if (pieData.percents[savedSeriesIndex].percent > 0.0)
				{
					// Example with numSeries 4 and savedSeriesIndex 1: slices 2 and 3 move to
					// slots 0 and 1. The "other" slot 4, loaded just below with the combined
					// percent, moves to slot 2, which is otherIndex, and numSlices becomes 3.
					normalDataSetSize = numSeries - savedSeriesIndex;
					pieData.otherIndex = normalDataSetSize - 1;
					pieData.percents[numSeries].percent = pieData.percents[savedSeriesIndex].percent;
					pieData.percents[numSeries].sliceIndex = numSeries;
				}
				else
				{
					// When everything combined is zero, slot numSeries is still shifted in, but it
					// lies past numSlices, so no "other" slice is shown.
					normalDataSetSize = numSeries - savedSeriesIndex - 1;
					otherPresent = 0;
				}
				/* Move the remaining slices and the other slice to the front */
				for (int k=savedSeriesIndex+1; k<=numSeries; k++)
				{
					pieData.percents[k-savedSeriesIndex-1].percent = pieData.percents[k].percent;
					pieData.percents[k-savedSeriesIndex-1].sliceIndex = pieData.percents[k].sliceIndex;
				}
			}
			break;
		case 2: // descending
			// Descending order keeps the smallest slices at the end, so they are combined walking
			// backwards, stopping at the first slice that is not included. The total ends in
			// percents[savedSeriesIndex], which takes series number numSeries for "other"; slices
			// past it fall outside numSlices.
			savedSeriesIndex = numSeries - 1;
			for (int j=numSeries-1; j>=0 && j+1 >= minSlices; j--)
			{
				if (pieData.sortPoints[j].sortValue >= 0.0)
				{
					switch (pieFormat.thresholdMethod)
					{
					case 0: // each slice against the threshold
						include = pieData.percents[j].percent < thresholdValue;
						break;
					case 1: // running total against the threshold
						include = totalPercent + pieData.percents[j].percent < thresholdValue;
						break;
					default:
						System.out.println(ERROR_MESSAGE);
						break;
					}
				}
				else
				{
					include = true;
				}
				if (!include)
				{
					break;
				}
				pieData.percents[j].percent += totalPercent;
				totalPercent = pieData.percents[j].percent;
				savedSeriesIndex = j;
				otherPresent = 1;
			}
			if (otherPresent != 0)
			{
				if (pieData.percents[savedSeriesIndex].percent > 0.0)
				{
					pieData.percents[savedSeriesIndex].sliceIndex = numSeries;
					normalDataSetSize = savedSeriesIndex + 1;
					pieData.otherIndex = savedSeriesIndex;
				}
				else
				{
					normalDataSetSize = savedSeriesIndex;
					otherPresent = 0;
				}
			}
			break;
		default:
			System.out.println(ERROR_MESSAGE);
			break;
		}
		// numSlices counts the "other" slice when present; it is the number of leading entries of
		// percents that are drawn.
		pieData.numSlices = normalDataSetSize;
		pieData.otherPresent = otherPresent != 0 ? 1 : 0;
		return pieData.otherPresent;
	}

	/**
	Draws the pie charts.
	@param g The object to draw onto.
	*/
	public void draw(Graphics g)
	{
		Rectangle area = g.getClipBounds();

		if ((area.width == 0) || (area.height == 0))
		{
			return;
		}
		// With no pies, reset leaves chartInfo null; the sliceCount test below returns before it
		// is read.
		if (chartInfo == null)
		{
			recalc();
		}

		chartArea.getPlotRect();
		/* Slices = number of pies to draw. */
		int slices = sliceCount;

		if (slices == 0)
		{
			return;
		}

		int currentIndex = 0;
		int xoff = plotX;
		int innerLoopIndex, middleLoopIndex;
		int yoff = plotY;
		
        for (middleLoopIndex=0; middleLoopIndex<rowCount; middleLoopIndex++)
        {
			xoff = plotX;
            for (innerLoopIndex=0; innerLoopIndex<columnCount; innerLoopIndex++)
            {
        		//Calculate where the pie should go, leaving room for the depth
        		//and the label below it
        		int xpos = xoff + horizontalMargin;
        		// Example: cellHeight 200, pieHeight 101, depthOffset 20 and labelHeight 15 give
        		// (200 - 136) / 2 = 32, centring pie, depth and label vertically.
        		int ypos = yoff + (cellHeight - chartInfo.pieHeight - depthOffset - labelHeight) / 2;
        		if (currentIndex < slices)
        		{
					boolean holes = chartInfo.data[currentIndex].allZero;		
					if (holes == false)
					{
						//Only draw the depth sides and slice separators if we
						//have visible points
        				if (depthOffset != 0)
        				{
							// The order matters: the shadow shifted down by depthOffset goes
							// first, the wall over it, and the top fill last so it covers both.
							fillSlices(g, items, chartInfo.data[currentIndex], chartInfo, xpos, ypos+depthOffset, currentIndex, false);
        					drawPieWall(g, chartInfo.data[currentIndex], chartInfo, xpos, ypos);
        				}
						// fillSlices also stores the explode offsets read by drawSliceSeparators
						// and drawSliceSides, so it must run before them.
						fillSlices(g, items, chartInfo.data[currentIndex], chartInfo, xpos, ypos, currentIndex, true);
						//Draw slice separators
						drawSliceSeparators(g, items, chartInfo.data[currentIndex], chartInfo, xpos, ypos, currentIndex);
					}
					//Draw the labels
					if (currentIndex + firstPoint < pointLabels.length)
					{
						ChartText pointLabel = pointLabels[currentIndex + firstPoint];
						if (pointLabel != null)
						{
							int textWidth = pointLabel.getWidth();
							pointLabel.getHeight();
							pointLabel.setLocation(xoff + (cellWidth - textWidth) / 2, ypos + chartInfo.pieHeight + depthOffset + explodeOffset);
							pointLabel.draw(g);
						}
					}
					//Draw the arcs now
					holes = chartInfo.data[currentIndex].allZero;
					if (holes == false)
					{
						drawSliceSides(g, items, chartInfo.data[currentIndex], chartInfo, xpos, ypos, currentIndex);
					}
				}
				xoff += cellWidth;
				currentIndex += 1;
			}
		yoff += cellHeight;
		}
	}

	/** Draws the outline arcs of the slices, offsetting those of exploded slices */
	private void drawSliceSides(Graphics g, List series, PieData pieData, PieChartInfo mCparms, int x, int y, int loop1)
	{
		int yinc = 0;
		if ((g.getColor()) != outlineColor)
		{
			g.setColor(outlineColor);
		}
		int dq = mCparms.pieWidth;
		int de = mCparms.pieHeight;
		
		// last90 collects the sweep of consecutive non-exploded slices, which are drawn as one
		// arc. startQuad only advances when such an arc or an exploded slice is drawn.
		int last90 = 0;
		
		// Angles follow drawArc: degrees counterclockwise from 3 o'clock. Slices are laid out
		// clockwise from 135 degrees by negative sweeps.
		double newstartQuad, startQuad = 135.0, totalQuad = 0;

		for (int itemLcv = 0; itemLcv < pieData.numSlices; itemLcv++)
		{
			getSliceFillStyle(pieData, itemLcv);
			newstartQuad = (double) (pieData.percents[itemLcv].percent * 360.0);
			//The last slice closes the pie
			if (itemLcv == pieData.lastSlice)
			{
				// Unless the last slice is exploded, the pending sweep is dropped and the sweep
				// becomes everything left back to 135 degrees, so rounding leaves no gap. If
				// nothing was drawn yet, this gives 0, which becomes a full 360 degree arc.
				if (!pieData.exploded[pieData.percents[itemLcv].sliceIndex])
				{
					last90 = 0;
				}
				if (totalQuad >= 360.0)
				{
					newstartQuad = 0.0;
				}
				else
				{
					newstartQuad = startQuad-last90-135;
					if (newstartQuad < 0)
					{
						newstartQuad += 360;
					}
					else if (newstartQuad == 0 && totalQuad == 0)
					{
						newstartQuad += 360;
					}
				}
			}
			if (newstartQuad == 0)
			{
				continue;
			}
			yinc = (int) Math.round(newstartQuad);
			//Arcs of slices that are not exploded are drawn together
			boolean exploded = (pieData.exploded[pieData.percents[itemLcv].sliceIndex]);
			if (exploded)
			{
				if (last90 != 0)
				{
					g.drawArc(x, y, dq, de, (int) Math.round(startQuad), -1*last90);
					startQuad -= last90;
					totalQuad += last90;
					if (startQuad < 0)
					{
						startQuad += 360;
					}
					last90 = 0;
				}
				if (yinc != 0)
				{
				g.drawArc(x+mCparms.positions[loop1].explodeOffsets[itemLcv].x, y+mCparms.positions[loop1].explodeOffsets[itemLcv].y, dq, de, (int) Math.round(startQuad), -1*yinc);
				startQuad -= Math.round(newstartQuad);
				totalQuad += Math.round(newstartQuad);
				if (startQuad < 0)
					{
						startQuad += 360;
					}
				}
			}
			else
			{
				last90 += yinc;
			}
		}
		if (last90 != 0)
		{
			g.drawArc(x, y, dq, de, (int) Math.round(startQuad), -1*last90);
		}
	}
	
	/**
	 * Fill in the pie wall. Separate from fillSlices because we don't want exploded
	 * points to throw off our results
	 */
	private void drawPieWall(Graphics g, PieData pieData, PieChartInfo mCparms, int x, int y)
	{
	    // No explode offsets are applied here. Pies with explode entries get no depth in recalc,
	    // so draw never calls this for them.
	    int bW = mCparms.pieWidth;
	    int bH = mCparms.pieHeight;
	    double angle;
		double xradius = (double) ((double) bW / 2.0);
		double yradius = (double) ((double) bH / 2.0);
		double newstartQuad, startQuad = 135.0;
		int xc = (int)(x+xradius+0.5);
		int yc = (int)(y+yradius+0.5);
		// startQuad is not wrapped here and keeps falling from 135. Once it reaches -180, the rest
		// of the pie is in the upper half and has no wall.
		for (int itemLcv = 0; itemLcv < pieData.numSlices && startQuad > -180.0; itemLcv++)
		{
			newstartQuad = (double) (pieData.percents[itemLcv].percent * 360.0);
			if (newstartQuad == 0.0)
				continue;
			double endQuad = startQuad - newstartQuad;
			//Only the part of the slice in the lower half of the pie has a wall
			if (!(endQuad > 0.0))
			{
				angle = (startQuad > 0.0) ? 0.0 : JCChartUtil.degToRad(startQuad);
				// The wall has straight top and bottom edges between two rim points, each dropped
				// by depthOffset.
				Polygon polygon = new Polygon();
				Point p[] = new Point[4];
				p[0] = new Point((int)(xc+xradius*Math.cos(angle)+0.5),
												 (int)(yc-yradius*Math.sin(angle)+0.5));
				p[1] = new Point(p[0].x, p[0].y+depthOffset);
				angle = (endQuad < -180.0) ? JCChartUtil.degToRad(-180.0) : JCChartUtil.degToRad(endQuad);
				p[3] = new Point((int)(xc+xradius*Math.cos(angle)+0.5),
												 (int)(yc-yradius*Math.sin(angle)));
				p[2] = new Point(p[3].x, p[3].y+depthOffset);
				
				JCFillStyle fillStyle = getSliceFillStyle(pieData, itemLcv);
				for (int j=0;j<p.length;j++) {
					polygon.addPoint(p[j].x,p[j].y);
				}

	            fillStyle.fillPolygonShadow(g, polygon);
				if ((g.getColor()) != outlineColor)
				{
					g.setColor(outlineColor);
				}
				g.drawLine(p[0].x, p[0].y, p[1].x, p[1].y);
			}
			startQuad = endQuad;
		}
		if ((g.getColor()) != outlineColor)
		{
			g.setColor(outlineColor);
		}
		//Left edge and bottom outline of the wall
		g.drawLine(x, yc, x, yc+depthOffset);
		g.drawArc(x, y+depthOffset, bW, bH, 0, -180);
	}


	/**
	Draws the lines separating the slices. Also saves the center of the pie
	and the point where each slice starts on the edge of the pie, which
	findSliceEdgePoint uses.
	@param g The object to draw onto.
	@param pieData The slice data of the pie.
	@param mCparms The pie information to fill in.
  */
	private void drawSliceSeparators(Graphics g, List series, PieData pieData, PieChartInfo mCparms, int x, int y, int loop1)
	{
		/* totalQuad = total number of degrees we are from stating point */
		/* startQuad = total number of degrees we are from start of pie */
		double xradius = ((double)mCparms.pieWidth / 2.0);
		double yradius = ((double)mCparms.pieHeight / 2.0);
		int firstX = 0;
		int firstY = 0;
		// The centre is stored for findSliceEdgePoint.
		int startX = mCparms.positions[loop1].centerX = (int)(x+Math.floor(xradius));
		int startY = mCparms.positions[loop1].centerY = (int)(y+Math.floor(yradius));
		int xnew = 0;
		int ynew = 0;

		if ((g.getColor()) != outlineColor)
		{
			g.setColor(outlineColor);
		}
		int tempIndex, last = -1;
		double newstartQuad, startQuad = 135.0, totalQuad = 0;

		tempIndex = pieData.lastSlice;
		boolean firstExploded = false;
		for (int itemLcv = 0; itemLcv < pieData.numSlices; itemLcv++)
		{
			int xold = -1;
			int yold = -1;
			// tempIndex is the previous slice with a nonzero sweep. Slice 0 has none here; that
			// case is handled after the loop.
			boolean prevExploded = (itemLcv != 0) && pieData.exploded[pieData.percents[tempIndex].sliceIndex];

			newstartQuad = (double) (pieData.percents[itemLcv].percent * 360.0);
			//The last slice closes the pie
			if (itemLcv == pieData.lastSlice)
			{
				if (totalQuad >= 360.0)
				{
					newstartQuad = 0.0;
				}
				else
				{
					// The last visible slice sweeps whatever remains back to 135 degrees,
					// absorbing rounding. A sole visible slice becomes a full circle.
					newstartQuad = startQuad-135;
					if (newstartQuad < 0)
					{
						newstartQuad += 360;
					}
					else if (newstartQuad == 0 && totalQuad == 0)
					{
						newstartQuad += 360;
					}
				}
			}

			if (newstartQuad != 0)
			{
				int yinc = (int) Math.round(startQuad);
				if (totalQuad == 0)
				{
					xold = (int) Math.round(startX + Math.cos(JCChartUtil.degToRad(yinc))*Math.floor(xradius));
					yold = (int) Math.round(startY - Math.sin(JCChartUtil.degToRad(yinc))*Math.floor(yradius));
					firstX = xold;
					firstY = yold;
					firstExploded = pieData.exploded[pieData.percents[itemLcv].sliceIndex];
				}
				else
				{
					xold = xnew;
					yold = ynew;
				}
				startQuad -= Math.round(newstartQuad);
				totalQuad += Math.round(newstartQuad);
				if (startQuad < 0)
				{
					startQuad += 360;
				}
				int a = (int) Math.round(startQuad);
				xnew = (int) Math.round(startX + Math.cos(JCChartUtil.degToRad(a))*Math.floor(xradius));
				ynew = (int) Math.round(startY - Math.sin(JCChartUtil.degToRad(a))*Math.floor(yradius));

				//Draw the line at the start of the slice
				boolean exploded = pieData.exploded[pieData.percents[itemLcv].sliceIndex];
				// A start line is drawn shifted when this slice is exploded, or unshifted when the
				// previous slice was exploded and its end line was shifted. Otherwise the previous
				// end line already covers it.
				if (exploded)
				{
					g.drawLine(startX+
								 mCparms.positions[loop1].explodeOffsets[itemLcv].x, 
								 startY+
								 mCparms.positions[loop1].explodeOffsets[itemLcv].y,
								 xold + 
								 mCparms.positions[loop1].explodeOffsets[itemLcv].x,
								 yold + 
								 mCparms.positions[loop1].explodeOffsets[itemLcv].y);
				}
				else if (prevExploded)
				{
					g.drawLine(startX, startY, 
								 xold, yold);
				}
				//Draw the line at the end of the slice
				if (exploded)
				{
					g.drawLine(startX+mCparms.positions[loop1].explodeOffsets[itemLcv].x, 
								 startY+mCparms.positions[loop1].explodeOffsets[itemLcv].y, 
								 xnew+mCparms.positions[loop1].explodeOffsets[itemLcv].x, 
								 ynew+mCparms.positions[loop1].explodeOffsets[itemLcv].y);
				}
				else
				{
					g.drawLine(startX, startY, xnew, ynew);
				}
				tempIndex = itemLcv;
			}
			//Save the start point of the slice
			mCparms.positions[loop1].points[itemLcv].x = xold;
			mCparms.positions[loop1].points[itemLcv].y = yold;
			if (xold >= 0)
			{
				//Empty slices before this one start at the same point
				for (int j=itemLcv-1;j>=0;j--)
				{
					if (mCparms.positions[loop1].points[j].x == NO_POINT_INDEX)
					{
						mCparms.positions[loop1].points[j].x = xold;
						mCparms.positions[loop1].points[j].y = yold;
					}
					else
					{
						break; 
					}
				}
				last = itemLcv;
			}
		}
		// The first slice's start line was skipped in the loop. It is drawn unshifted when the
		// last visible slice was exploded and the first was not.
		if (!firstExploded)
		{
			if (pieData.exploded[pieData.percents[tempIndex].sliceIndex])
			{
				g.drawLine(startX, startY, firstX, firstY);
			}
		}
		//Trailing empty slices start where the pie starts
		for (int j=last+1;j<pieData.numSlices;j++)
		{
			mCparms.positions[loop1].points[j].x = mCparms.positions[loop1].points[0].x;
			mCparms.positions[loop1].points[j].y = mCparms.positions[loop1].points[0].y;
		}
	}

	/**
	Fills the slices of a pie, either with their fill or, for the 3D sides,
	with their shadow. Also computes the offsets of the exploded slices.
	*/
	private void fillSlices(Graphics g, List series, PieData pieData, PieChartInfo mCparms, int x, int y, int loop1, boolean fill)
	{
	    int dq;
		double newstartQuad, startQuad = 135.0, totalQuad = 0;

		int itemLcv;
		for (itemLcv = 0; itemLcv < pieData.numSlices; itemLcv++)
		{
			JCFillStyle fillStyle = getSliceFillStyle(pieData, itemLcv);
			newstartQuad = (double) (pieData.percents[itemLcv].percent * 360.0);
			//The last slice closes the pie
			if (itemLcv == pieData.lastSlice)
			{
				if (totalQuad >= 360.0)
				{
					newstartQuad = 0.0;
				}
				else
				{
					newstartQuad = startQuad-135;
					if (newstartQuad < 0)
					{
						newstartQuad += 360;
					}
					else if (newstartQuad == 0 && totalQuad == 0)
					{
						newstartQuad += 360;
					}
				}
			}

			if (newstartQuad == 0.0)
			{
				continue;
			}
			dq = (int) Math.round(newstartQuad);
			if (dq != 0)
			{
				//Move exploded slices out along their middle
				boolean exploded = pieData.exploded[pieData.percents[itemLcv].sliceIndex];
				if (exploded)
				{
					// dq / 2 truncates, so a 45 degree sweep is bisected 22 degrees from its
					// start.
					computeArcPoint((int) Math.round(startQuad), dq / 2, explodeOffset, mCparms.pieWidth / 2,
									mCparms.positions[loop1].explodeOffsets[itemLcv]);
				}
				Point offset = mCparms.positions[loop1].explodeOffsets[itemLcv];
				fillStyle.updateFillOrientation(new Rectangle(x+offset.x, y+offset.y,
																mCparms.pieWidth, mCparms.pieHeight), 5);
				if (fill)
				{
					fillStyle.fillArc(g, x+offset.x, y+offset.y, 
											 mCparms.pieWidth, mCparms.pieHeight, (int) Math.round(startQuad), -1*dq);
				}
				else
				{
					// With fill false, the shadow variant draws the depth face under the pie.
					fillStyle.fillArcShadow(g, x+offset.x, y+offset.y, 
											 mCparms.pieWidth, mCparms.pieHeight, (int) Math.round(startQuad), -1*dq);
				}
				fillStyle.resetFillOrientation();
			}
			startQuad -= dq;
			totalQuad += dq;
			if (startQuad < 0)
			{
				startQuad += 360;
			}
		}
	}

	/**
	Helper function. Computes the point where the line which bisects a pie
	slice meets the outer edge of the pie chart.
	Note that the y coordinate increases as you go down.
	@param m Series index of the slice, or -10 for the "other" slice.
	@param slice Point index of the pie.
	@return the point, or null if the slice is not shown.
	*/
	private Point findSliceEdgePoint(int m, int slice)
	{
		int tempSeries = items.size();
		if (m != -10)
		{
			if (!((ChartDataViewSeries) items.get(m)).isVisible())
			{
				return null;
			}
		}
		int dMaxElevation = pieFormat.getExplodeList() != null ? 0 : Math.max(0, chartArea.getElevation());
		double cosOfMaxElevation = Math.cos(JCChartUtil.degToRad(dMaxElevation));
		double beta = 0.0;
		double alpha = 0.0;
		int xCoord = -1;
		int yCoord = -1;

		for (int k=0; k<tempSeries+1; k++)
		{
			int index = slice - ((ChartDataViewSeries) items.get(0)).getFirstPoint();
			// seriesIndices hold series numbers in drawing order, with -10 for "other" and
			// NO_SLICE_INDEX after the last slice.
			short CurrentDataSetIndex = chartInfo.positions[index].sliceFlags[k];
			if (CurrentDataSetIndex == NO_SLICE_INDEX)
			{
				return null;
			}
			if ((CurrentDataSetIndex == EXCLUDED_SLICE_INDEX) || (CurrentDataSetIndex != m))
			{
				continue;
			}

			double x1 = chartInfo.positions[index].points[k].x;
			double y1 = chartInfo.positions[index].points[k].y;

			if (x1 == EXCLUDED_POINT_INDEX)
			{
				return null;
			}
			double x2;
			double y2;
			// A slice ends where the next one starts; the last slice ends at the start of slice 0.
			if ((k != tempSeries) &&
				(chartInfo.positions[index].sliceFlags[k+1] != NO_SLICE_INDEX))
			{
				x2 = (chartInfo.positions[index].points[k+1].x);
				y2 = (chartInfo.positions[index].points[k+1].y);
			}
			else
			{
				x2 = (chartInfo.positions[index].points[0].x);
				y2 = chartInfo.positions[index].points[0].y;
			}
			// Throw the y coordinates into a circle to get the right angles
			y1 = ((y1-chartInfo.positions[index].centerY)/cosOfMaxElevation+chartInfo.positions[index].centerY);
			y2 = ((y2-chartInfo.positions[index].centerY)/cosOfMaxElevation+chartInfo.positions[index].centerY);
			alpha = Math.atan2(chartInfo.positions[index].centerY-y1, x1-chartInfo.positions[index].centerX);
			beta = alpha-Math.atan2(chartInfo.positions[index].centerY-y2, x2-chartInfo.positions[index].centerX);
			if (beta < 0)
			{
				beta += Math.PI*2;
			}
			// beta is the bisector: the start angle minus half the clockwise sweep, kept in (-pi,
			// pi].
			beta = alpha-beta/2;
			if (beta <= -Math.PI)
			{
				beta += Math.PI*2;
			}
			// Straight up and straight down are handled apart because tan(beta) is unbounded
			// there.
			if (beta == Math.PI/2)
			{
				xCoord = chartInfo.positions[index].centerX;
				yCoord = chartInfo.positions[index].centerY - chartInfo.pieHeight / 2;
				break;
			}
			if (beta == -Math.PI/2)
			{
				xCoord = chartInfo.positions[index].centerX;
				yCoord = chartInfo.positions[index].centerY + chartInfo.pieHeight / 2;
				break;
			}
			double scale = chartInfo.pieWidth/2.0;
			double tanBeta = Math.tan(beta);
			// x = a / sqrt(1 + tan^2 beta) is a·|cos beta|, signed by the side of the circle. y =
			// x·tan(beta) is flattened again by cos(elevation).
			double xval = Math.sqrt(scale*scale/(1+tanBeta*tanBeta));
			if ((beta > Math.PI/2) || (beta < -Math.PI/2))
			{
				xval = -xval;
			}
			double yval = xval*tanBeta*cosOfMaxElevation;
			xCoord = (int) (chartInfo.positions[index].centerX + xval);
			yCoord = (int) (chartInfo.positions[index].centerY - yval);
			break;
		}
		return new Point(xCoord, yCoord);
	}
	/**
	Gets the fill style of a slice.
	@param loop1 the slice to obtain information on.
	*/

	private JCFillStyle getSliceFillStyle(PieData pieData, int loop1)
	{
		int series = loop1;
		JCFillStyle aStyle = null;
		
		// The otherIndex slot uses the "other" style only while an "other" slice exists; otherwise
		// it is an ordinary series slot.
		if (series == pieData.otherIndex)
		{
			if (pieData.otherPresent != 0)
			{
				return pieFormat.getOtherStyle().getFillStyle();
			}
			else
			{
				series = pieData.percents[loop1].sliceIndex;
			}
		}
		else
		{
		   series = pieData.percents[loop1].sliceIndex;
		}
		
		// Excluded entries have a negative series and get a null style.
		if (series >= 0)
		{
			aStyle = ((ChartDataViewSeries) items.get(series)).getStyle().getFillStyle();
		}
		return aStyle;
	}

	/**
	Returns information from the pie chart given a screen location.
	@param p The point to search with.
	@return The point index and series index given the point location.
	*/
	JCDataIndex getDataIndex(Point p, int style)
	{
		int itemLcv;
        JCDataIndex result = null;
		PieData pieData;
		// A separate PieData is rebuilt from the current data with computePieData, so hit testing
		// does not read the drawn chart info's slices.
		pieData = new PieData();
		pieData.sortPoints = null;
		pieData.percents = null;
		int distance = 0;

		Rectangle tempRect = chartArea.getDrawingArea();
		tempRect.translate(plotX, plotY);

		if (items == null)
		{
			return result;
		}
		int series = items.size();
		if (series == 0)
		{
			return result;
		}

		pieData.sortPoints = new PieSortPoint[series];

		for (itemLcv=0;itemLcv<series;itemLcv++)
		{
			pieData.sortPoints[itemLcv] = new PieSortPoint();
		}
		pieData.percents	= new PiePercent[series+1];
		pieData.exploded	= new boolean[series+1];
		for (itemLcv=0;itemLcv<series+1;itemLcv++)
		{
			pieData.percents[itemLcv] = new PiePercent();	
			pieData.exploded[itemLcv] = false;
		}

		double cosOfLimitedMaxElevation;
		// Pies with explode entries are drawn flat, so no elevation correction applies.
		cosOfLimitedMaxElevation = (pieFormat != null && pieFormat.getExplodeList() != null) ? 1.0 :
			Math.cos(JCChartUtil.degToRad(Math.max(0.0, chartArea.getElevation())));

		if (chartInfo == null)
		{
			return result;
		}
    	int wArea = chartInfo.pieWidth;
    	if (wArea == 0)
    	{
			return result;
		}
    	int hArea = chartInfo.pieHeight;
    	if (hArea == 0)
    	{
			return result;
		}
        //Calculate the left offset of the pie chart and center of pie 
        int xOffset = (cellWidth - wArea) / 2;
        if (xOffset < 0)
        {
            xOffset = 0;
        }
        double xRadius = wArea / 2.0;
        double yRadius = hArea / 2.0;

		// Determine the cell of the clicked point
		int category = (p.x - tempRect.x) / cellWidth;
		if (category >= columnCount)
		{
			category = columnCount - 1;
		}
		int row = (p.y - tempRect.y) / cellHeight;
		if (row >= rowCount)
		{
			row = rowCount - 1;
		}

		int categoryIndex = row * columnCount + category;
		int firstPoint = ((ChartDataViewSeries) items.get(0)).getFirstPoint();
		categoryIndex += firstPoint;

    	int startingX = tempRect.x + category * cellWidth;
		int startingY = tempRect.y + row * cellHeight;
        int xCoord = startingX + xOffset;
        int yCoord = startingY + (cellHeight - hArea - depthOffset - labelHeight) / 2;
        int xPosition = xCoord + (int) Math.round(wArea/2.0);
        int yPosition = yCoord + (int) Math.round(hArea/2.0);
		int seriesIndex = -1;
		int pointIndex = -1;
		
        // Cells after the last pie report no hit.
        if (categoryIndex < sliceCount + ((ChartDataViewSeries) items.get(0)).getFirstPoint())
        {
            // The user clicked in the cell of a pie
        	if ((p.x >= startingX) && (p.x <= (startingX + cellWidth)) &&
        		(p.y >= startingY) && (p.y <= (startingY + cellHeight)))
       		{
					int othersPresent = computePieData(items, categoryIndex,
									  series, pieData);
					// Find the angle of the clicked point from the pie center in
					// degrees, and its distance from the pie
					double p_Phi = 0.0;
					int[] intersectionsResult = computeEllipseIntersections(xPosition, yPosition, xRadius, yRadius, depthOffset, p.x, p.y);	
					switch(intersectionsResult[0])
					{
					case 0:
						// Outside of the pie
						if (p.y < yPosition)
						{
							if (p.x != xPosition)
								p_Phi = JCChartUtil.radToDeg(Math.atan((double) (yPosition-p.y)/(p.x-xPosition)));
							else
								p_Phi = 90.0;
							if (p.x < xPosition)
								p_Phi += 180.0;
							double dx = p.x-xPosition;
							double dy = p.y-yPosition;
							double cosPhi = Math.cos(JCChartUtil.degToRad(p_Phi));
							double sinPhi = Math.sin(JCChartUtil.degToRad(p_Phi));
							// This measures distance outside the rim. The ellipse radius at angle
							// phi is a·b / sqrt(b²cos²phi + a²sin²phi): a at 0 degrees, b at 90.
							distance = Math.max((int) Math.round(Math.sqrt(dx*dx+dy*dy)-
																 xRadius*yRadius/Math.sqrt(yRadius*yRadius*cosPhi*cosPhi+
																 xRadius*xRadius*sinPhi*sinPhi)), 0);
						}
						else if (p.y > yPosition + depthOffset)
						{
							if (p.x != xPosition)
								p_Phi = JCChartUtil.radToDeg(Math.atan((double) (yPosition+depthOffset-p.y)/(p.x-xPosition)));
							else
								p_Phi = -90.0;
							if (p.x < xPosition)
								p_Phi += 180.0;
							double dx = p.x-xPosition;
							double dy = p.y-(yPosition+depthOffset);
							double cosPhi = Math.cos(JCChartUtil.degToRad(p_Phi));
							double sinPhi = Math.sin(JCChartUtil.degToRad(p_Phi));
							distance = Math.max((int) Math.round(Math.sqrt(dx*dx+dy*dy)-
																 xRadius*yRadius/Math.sqrt(yRadius*yRadius*cosPhi*cosPhi+
																 xRadius*xRadius*sinPhi*sinPhi)), 0);
						}
						else if (p.x < xCoord)
						{
							p_Phi = 180.0;
							distance = xCoord - p.x;
						}
						else if (p.x > xCoord + wArea)
						{
							p_Phi = 0.0;
							distance = p.x - (xCoord + wArea);
						}
						else
						{
							p_Phi = (p.x < xPosition) ? 180 : 0;
							distance = 0;
						}
						break;
					case 1:
						// On the top of the pie
						if (p.x != xPosition)
							p_Phi = JCChartUtil.radToDeg(Math.atan((double) (yPosition-p.y)/(p.x-xPosition)));
						else
							p_Phi = p.y < yPosition ? 90 : -90;
						if (p.x < xPosition)
							p_Phi += 180.0;
						distance = 0;
						break;
					case 2:
						// On the side of the pie
						if (p.x != xPosition)
							p_Phi = JCChartUtil.radToDeg(Math.atan((double) -intersectionsResult[1]/(p.x-xPosition)));
						else
							p_Phi = -90.0;
						if (p.x < xPosition)
							p_Phi += 180.0;
						distance = 0;
						break;
					}
					
					// Correct the angle for the elevation of the pie
					if (cosOfLimitedMaxElevation != 0.0)
					{
						double p_cosPhi = p_Phi;
					    // The top face is squashed by cos(elevation), and dividing tan(phi) by it
					    // undoes that. atan only returns -90..90 degrees, so angles whose cosine
					    // is at most 0 get 180 added back.
					    p_Phi = JCChartUtil.radToDeg(Math.atan(Math.tan(JCChartUtil.degToRad(p_cosPhi)) / (cosOfLimitedMaxElevation)));
						double cosPlusPhi = Math.cos(JCChartUtil.degToRad(p_cosPhi));
						if (cosPlusPhi <= 0)	
						{
							p_Phi += 180.0;
						}
					}
					// This shifts the angle into (-225, 135] so it can be compared with slices
					// laid out clockwise from 135 degrees. Example: 150 becomes -210.
					if (p_Phi > 135.0)
					{
						p_Phi -= 360.0;
					}
					
					// Now that the angle of the intersection from the pie center and the x axis
					// is known, seek the slice that contains it
					int pieSlice = pieData.allZero ? NO_SLICE_INDEX : 0;
					if (!pieData.allZero)
					{
						double newstartQuad, startQuad = 135.0;
						for (int m=0; m < pieData.numSlices; m++)
						{
							double sweep = pieData.percents[m].percent * 360.0;
							if (sweep == 0.0)
							{
								continue;
							}
							newstartQuad = startQuad - sweep;
							if (newstartQuad <= p_Phi && p_Phi <= startQuad)
							{
								pieSlice = (othersPresent != 0 && m == pieData.otherIndex) ? -10 : 
								           pieData.percents[m].sliceIndex;
						        if (pieData.exploded[pieData.percents[m].sliceIndex] == true)
						        {
							        // Clicks on an exploded slice are measured from its shifted
							        // rim, and the distance is floored at 0.
							        distance -= pieFormat.getExplodeOffset();
							        if (distance < 0)
							        {
							        	distance = 0;
							        }
						        }
								break;
							}

							startQuad = newstartQuad;
						}
					}
					seriesIndex = pieSlice;
					pointIndex = categoryIndex;
       		}
		}

		if ((seriesIndex >= 0) && (pointIndex >= 0))
		{
			// We clicked on an actual slice
			result = new JCDataIndex(pointIndex, (ChartDataViewSeries) items.get(seriesIndex), seriesIndex);
			result.distance = distance;
			return result;
		}
		// -10 marks the "other" slice, which is returned with no series.
		if (seriesIndex != -10)
		{
			return result;
		}
		if (pointIndex >= 0)
		{
			// We clicked on the "other" slice
			result = new JCDataIndex(pointIndex, null, seriesIndex);
			result.distance = distance;
		}
        return result;
	}

	/**
	Computes suggested grid size from the number of items
	to lay out and the area.
	@param pieCount The number of pies to lay out.
	@param r The rectangle to lay it out into.
	@return an array with two values.  The first is the number of rows,
		second is number of columns.
	*/
    private int[] computeGridSize(int pieCount, Rectangle r)
    {
        // Starting near sqrt(n)·w/h columns gives roughly square cells. With zero height, all pies
        // go in one row.
        int cols = (r.height == 0) ?
			pieCount :
			(int) Math.min(pieCount,
				Math.sqrt(pieCount) *
				r.width / r.height);
		if (cols < 1)
		{
			cols = 1;
		}

		// The score is the smaller cell side, which bounds the pie size. Example: 6 pies in 300 x
		// 200 start at 3 columns with score 100. 4 columns score 75 and 2 columns score 66, so 3
		// columns and 2 rows are kept.
		int bestScore = (int) Math.min(r.width / cols, r.height / Math.ceil((double) pieCount / cols));
		boolean done = false;
		boolean bHigher = true;
		boolean betterHigher = false;
		boolean betterLower = false;
		// Try more columns, then fewer, while the pies get bigger
        while (!done)
        {
			int testcols = bHigher ? cols + 1 : cols - 1;
			if (testcols <= pieCount)
			{
				if (testcols == 0)
				{
					done = true;
					continue;
				}
				int i = (int) Math.min(r.width / testcols, r.height / Math.ceil((double) pieCount / testcols));
				if (i > bestScore)
				{
					cols = testcols;
					bestScore = i;
					if (bHigher)
					{
						betterHigher = true;
					}
					else
					{
						betterLower = true;
					}
					continue;
				}
			}
			// No improvement in this direction: stop, or try the other one
			if (betterHigher || betterLower)
			{
				done = true;
			}
			else if (bHigher)
			{
				bHigher = false;
			}
			else
			{
				done = true;
			}
		}
		// rows is pieCount / cols rounded up.
		int rows = pieCount/cols;
		if (rows != (double) pieCount/cols)
		{
			rows++;
		}
		int temp[] = new int[2];
		temp[0] = rows;
		temp[1] = cols;
		return temp;
	}

	/**
	Checks where a point lies with respect to a pie. The first value is 0 if
	the point is outside the pie, 1 if it is on the top ellipse and 2 if it is
	on the side below it. The second value is the height of the upper half of
	the ellipse at the x coordinate of the point.
	*/
	private int[] computeEllipseIntersections(int xcenter, int ycenter, double xRadius, double yRadius, int depth, int x, int y)
	{
		int[] results = new int[2];
		double ydiff = 0.0;
		double xradius = xRadius;
		double firstY = 0.0;
		double yradius = yRadius;
		// Despite its name, yradsq holds the x radius squared.
		double yradsq = (double) (xradius * xradius);
		double xdiff = (double) (x - xcenter);
		double xdifsq = (double) (xdiff * xdiff);

		if (yradsq < xdifsq)
		{
			results[0] = 0;
			return results;
		}
		double val1 = yradius/xradius;
		double val2 = Math.sqrt(yradsq-xdifsq);
		// ydiff is the half-height of the top ellipse at x: b/a · sqrt(a² - dx²).
		ydiff = val1*val2;

		// The depth of the pie is added below the ellipse
		if ((y < ycenter - ydiff) || (y > ycenter + depth + ydiff))
		{
			results[0] = 0;
			return results;
		}
		firstY = ydiff;

		results[1] = (int) Math.round(firstY);
		double val = (double)y;
		// Above the lower rim of the top ellipse counts as the top face, below it as the side.
		results[0] = (val < (ycenter+firstY)) ? 1 : 2;
		return results;
	}

	/**
	Recalculates the parameters used to display the chart.
	This is called when the format attributes change.
	*/
	public void recalc()
	{
    	int tempVar;

    	super.recalc();
    	
    	// reset must run before chartInfo is read, since it may store a new PieChartInfo in the
    	// data view.
    	reset();
    	chartInfo = (PieChartInfo) dataView.getChartInfo();
    	outlineColor = dataView.getOutlineColor();

		Rectangle r = chartArea.getPlotRect();
		Rectangle da = chartArea.getDrawingArea();
    	plotX = r.x - da.x;
    	plotY = r.y - da.y;
        int width = Math.max(r.width-1, 0);
        int height = Math.max(r.height-1, 0);
		
		//Determine how much space is needed for the point labels
		int pointLabelCount = dataView.getNumPointLabels();
		String pointLabelString[] = new String[pointLabelCount];
		pointLabels = new ChartText[pointLabelCount];
		labelHeight = 0;
		for (int i=0;i<pointLabelCount;i++)
		{
			pointLabelString[i] = dataView.getPointLabel(i);
			if (pointLabelString[i] == null)
			{
				pointLabels[i] = null;
			}
			else
			{
				pointLabels[i] = new ChartText();
				pointLabels[i].setText(pointLabelString[i]);
				pointLabels[i].setParentChart((JCChart) chartArea.getParent());
				pointLabels[i].setParentRegion(chartArea);
				int labelTextHeight = pointLabels[i].getHeight();
			    labelHeight = Math.max(labelHeight, labelTextHeight);
			}										 
		}
		dataView.getNumSeries();

		// Compute the offsets and positioning of each pie
		if (sliceCount == 0)
		{
			return;
		}
		//Compute the grid size needed to draw the pies
		int temp[] = computeGridSize(sliceCount, r);
		rowCount = temp[0];
		columnCount = temp[1];
 
		//Calculate the cellWidth and cellHeight
		cellWidth = (int) (width / columnCount);
		cellHeight = (int) (height / rowCount);

		explodeOffset = (pieFormat.getExplodeList() == null) ?
			0 :
			pieFormat.getExplodeOffset();
		//Compute the maximum pie size. Account for the label
		int aWidth = Math.max(cellWidth - (labelHeight * 2) - (explodeOffset * 2), 0);
		int aHeight = Math.max(cellHeight - (labelHeight * 2) - (explodeOffset * 2), 0);

		//Calculate the pie's width and height. Exploded pies are drawn flat.
		double maxElevation;
		// Pies with explode entries are drawn flat: elevation 0 gives no depth.
		if (pieFormat.getExplodeList() == null)
		{
			maxElevation = JCChartUtil.degToRad(Math.max(0, chartArea.getElevation()));
		}
		else
		{
			maxElevation = 0.0;
		}
		double sinOfMaxElevation = Math.sin(maxElevation);
		double cosOfMaxElevation = Math.cos(maxElevation);
		double dratio = chartArea.getDepth()/100.0;
		// A pie of width w is w·cos(e) tall plus w·(depth/100)·sin(e) of side, so whichever of
		// width or height is tighter limits it. Example: e = 30 and depth 20 give a factor of
		// 0.966. With aWidth 200 and aHeight 150, the width is 155, the height 134 and depthOffset
		// 15.
		if (aWidth*(cosOfMaxElevation+dratio*sinOfMaxElevation) <
			aHeight)
		{
			tempVar = aWidth;
		}
		else
		{
			tempVar = (int) (aHeight/(cosOfMaxElevation+dratio*sinOfMaxElevation));
		}
        
		int ryRadius = (int) (tempVar*cosOfMaxElevation);
		chartArea.setDeltaX(0);
		depthOffset = (int) (tempVar*dratio*sinOfMaxElevation);
		chartArea.setDeltaY(depthOffset);
		//Make both sizes odd
		if (tempVar != (tempVar | 1))
		{
			tempVar = (tempVar | 1) - 2;
		}
		if (ryRadius != (ryRadius | 1))
		{
			ryRadius = (ryRadius | 1) - 2;
		}
        //Set the chartInfo rect with this information
		chartInfo.pieWidth = tempVar;
		chartInfo.pieHeight = ryRadius;

        // Centre this pie horizontally if possible
        horizontalMargin = (int) ((cellWidth - tempVar) / 2.0);
        if (horizontalMargin < 0)
        {
            horizontalMargin = 0;
        }
    }

	/** Do the inverse of giving the mouse coordinates and
	  * returning information about how the chart is drawn.
	  */
	Point toPoint(int point, int series)
	{
		// The arguments are swapped into findSliceEdgePoint's order. Null comes back for hidden
		// series and for pies not yet drawn.
		return findSliceEdgePoint(series, point);
    }

}
