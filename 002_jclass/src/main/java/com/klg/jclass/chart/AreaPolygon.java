package com.klg.jclass.chart;

import java.awt.Polygon;

/**
 *  Holds the polygon of a plotted area together with its indices.
 */
public class AreaPolygon {
	/**
	 * The indices stay -1 until they are assigned. The polygon is never null after construction.
	 */
	protected int seriesIndex = -1;
	protected int pointIndex = -1;
	protected int groupIndex = -1;
	protected Polygon polygon = null;

	/**
	 * Creates a new AreaPolygon.
	 */
	public AreaPolygon() {
		polygon = new Polygon();
	}
}
