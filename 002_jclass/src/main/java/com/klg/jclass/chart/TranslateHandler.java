/*
 * Pans the chart's two action axes with the pointer. handleMove must run first: it rejects two
 * action axes of the same orientation, records the start point, sorts the axes into horizAxis and
 * vertAxis by isVertical, calls translateStart on the editable ones and caches each one's bounds
 * span. handlePress then turns the pointer's offset from the start point into a share of that span
 * and translates each editable axis. handleDrag clears the in-action flag and marks the area
 * changed only in fast-action mode.
 */
package com.klg.jclass.chart;

import java.awt.Point;

/**
 * Drags the chart's action axes by whole percentages of the plot area. Each axis is driven only
 * when its editable flag is set.
 */
class TranslateHandler extends ActionHandler
{
	JCAxis horizAxis, vertAxis;
	Point startPoint = null;
	double horizRange, vertRange;

	void handlePress (int x, int y)
	{
		boolean changed = false;
		if (startPoint == null)
		{
			return;
		}
		if (horizAxis != null && horizAxis.editable)
		{
			// Integer division drops fractions. With a 400-pixel plot width, a 12-pixel move left
			// gives dx 3, so the axis shifts by 3% of horizRange. A 3-pixel move gives 0 and
			// leaves startPoint unchanged, so small moves add up.
			int dx = 100 * (startPoint.x - x) / chartArea.getPlotRect ().width;
			if (dx != 0)
			{
				double hStep = horizRange * dx / 100.0;
				if (getChart() != null)
				{
					getChart ().translate (hStep, horizAxis, false);
				}
				changed = true;
				startPoint.x = x;
			}
		}
		if (vertAxis != null && vertAxis.editable)
		{
			// The operands are reversed compared with dx, so moving down gives a positive dy.
			int dy = 100 * (y - startPoint.y) / chartArea.getPlotRect().height;
			if (dy != 0)
			{
				double vStep = vertRange * dy / 100.0;
				if (getChart() != null)
				{
					getChart ().translate (vStep, vertAxis, false);
				}
				changed = true;
				startPoint.y = y;
			}
		}
		if (changed)
		{
			chartArea.setChanged (true, 2);
		}
	}

	void handleDrag (int x, int y)
	{
		chartArea.setInAction (false);
		if (!chartArea.getFastAction ())
		{
			return;
		}
		chartArea.setChanged (true, 2);
	}

	void handleRelease (int x, int y)
	{
	}

	void handleMove (int x, int y)
	{
		if (chartArea.getHorizActionAxis () != null &&
				chartArea.getVertActionAxis () != null)
		{
			if (chartArea.getHorizActionAxis ().isVertical () ==
				chartArea.getVertActionAxis ().isVertical ())
			{
				ErrorDialog.showComponentError (chartArea.getParent (),
												JCChartBundle.string ("com.klg.jclass.chart.Key45"));
				return;
			}
		}

		chartArea.setInAction (true);
		startPoint = new Point (x, y);

		if (chartArea.getHorizActionAxis () != null)
		{
			if (chartArea.getHorizActionAxis ().isVertical ())
			{
				vertAxis = chartArea.getHorizActionAxis ();
			}
			else
			{
				horizAxis = chartArea.getHorizActionAxis ();
			}
		}

		if (chartArea.getVertActionAxis () != null)
		{
			if (chartArea.getVertActionAxis ().isVertical ())
			{
				vertAxis = chartArea.getVertActionAxis ();
			}
			else
			{
				horizAxis = chartArea.getVertActionAxis ();
			}
		}

		if (horizAxis != null && horizAxis.editable)
		{
			if (getChart() != null)
			{
				getChart ().translateStart (horizAxis);
			}
		}
		if (vertAxis != null && vertAxis.editable)
		{
			if (getChart() != null)
			{
				getChart ().translateStart (vertAxis);
			}
		}

		if (horizAxis != null)
		{
			horizRange = horizAxis.boundsSpan ();
		}
		if (vertAxis != null)
		{
			vertRange = vertAxis.boundsSpan ();
		}
	}

}
