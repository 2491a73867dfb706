package com.klg.jclass.chart;

import java.awt.Point;
import java.awt.Rectangle;

/**
 *  Holds the value, base and outline of a plotted bar.
 */
public class BarPoint {
	/**
	 * The data value of this BarPoint.
	 */
	protected double value;

	/**
	 * The base of this BarPoint.
	 */
	protected double base;
	/**
	 * The bounding rectangle for this Bar
	 */
	protected Rectangle bounds = null;
	/**
	 * An array of points representing the top of the region.
	 */
	protected Point[] topPoints = null;
	/**
	 * An array of points representing the bottom of the region.
	 */
	protected Point[] bottomPoints = null;
}
