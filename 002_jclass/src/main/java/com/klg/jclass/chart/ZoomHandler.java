/*
 * Zooms the chart to a box dragged with the pointer. handleMove records the start corner and
 * clears the current one. handlePress and handleRelease move the current corner and draw the
 * outline between it and the start. handleDrag maps the box's pixel edges to data values and zooms
 * each editable action axis to them. startPoint and currentPoint hold the state shared between
 * these calls, and handlePress does nothing until handleMove has set startPoint.
 */
package com.klg.jclass.chart;

import java.awt.Point;
import java.awt.Rectangle;

class ZoomHandler extends ActionHandler
{
	Point startPoint = null;
	Point currentPoint = null;

	void handlePress (int x, int y)
	{
		if (startPoint == null)
		{
			return;
		}
		if (currentPoint == null)
		{
			currentPoint = new Point (x, y);
			chartArea.drawDragOutline (currentPoint, startPoint);
			return;
		}
		// Each corner is passed to drawDragOutline twice: once when set and once before it is
		// replaced.
		chartArea.drawDragOutline (currentPoint, startPoint);

		currentPoint.x = x;
		currentPoint.y = y;

		chartArea.drawDragOutline (currentPoint, startPoint);
	}

	void handleDrag (int x, int y)
	{
		chartArea.drawDragOutline (currentPoint, startPoint);

		Rectangle drawArea = chartArea.getDrawingArea ();

		// dynAxis is the horizontal axis, dynOtherAxis the vertical one
		JCAxis dynAxis = null;
		JCAxis dynOtherAxis = null;
		if (chartArea.getHorizActionAxis ().isVertical ())
		{
			if (chartArea.getVertActionAxis ().isVertical ())
			{
				// If both axes have the same orientation, neither is zoomed and the area is not
				// marked changed.
				System.out.println ("ZoomHandler: Weird axes!");
			}
			else
			{
				dynAxis = chartArea.getVertActionAxis ();
				dynOtherAxis = chartArea.getHorizActionAxis ();
			}
		}
		else
		{
			if (chartArea.getVertActionAxis ().isVertical ())
			{
				dynAxis = chartArea.getHorizActionAxis ();
				dynOtherAxis = chartArea.getVertActionAxis ();
			}
			else
			{
				System.out.println ("ZoomHandler: Weird axes!");
			}
		}

		// a tiny drag zooms into a fixed box around the release point
		int delta = 7;
		// Distance is measured as |dx|+|dy|. A start of (100,100) and a point of (103,102) give 5,
		// which is below 7, so the box becomes (93,92) to (113,112), clamped to the drawing area.
		int diff = Math.abs (x - this.startPoint.x) +
				   Math.abs (y - this.startPoint.y);
		if (diff < delta)
		{
			diff = 10;
			this.startPoint.x = Math.max (x - diff, drawArea.x);
			x = Math.min (x + diff, drawArea.x + drawArea.width);

			this.startPoint.y = Math.max (y - diff, drawArea.y);
			y = Math.min (y + diff, drawArea.y + drawArea.height);
		}

		boolean changed = false;

		if (dynAxis != null && dynAxis.editable)
		{
			// Pixel positions are made relative to the drawing area's left or top edge before
			// toData converts them.
			double lb = dynAxis.toData (startPoint.x - drawArea.x);
			double hb = dynAxis.toData (x - drawArea.x);
			if (getChart() != null)
			{
				getChart ().zoom (lb, hb, dynAxis, false);
			}
			changed = true;
		}
		if (dynOtherAxis != null && dynOtherAxis.editable)
		{
			double vlb = dynOtherAxis.toData (startPoint.y - drawArea.y);
			double vhb = dynOtherAxis.toData (y - drawArea.y);
			if (getChart() != null)
			{
				getChart ().zoom (vlb, vhb, dynOtherAxis, false);
			}
			changed = true;
		}

		if (changed)
		{
			chartArea.setChanged (true, 2);
		}
	}

	void handleRelease (int x, int y)
	{
		currentPoint = new Point (x, y);

		chartArea.drawDragOutline (currentPoint, startPoint);
	}

	void handleMove (int x, int y)
	{
		startPoint = new Point (x, y);
		currentPoint = null;
	}
}
