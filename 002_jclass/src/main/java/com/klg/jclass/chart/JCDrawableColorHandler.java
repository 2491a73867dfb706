package com.klg.jclass.chart;

import java.awt.Color;
import java.io.Serializable;

/**
 * Picks the colour of each point and line segment a plot draws, from its data
 * values. Set one on a data view with {@link ChartDataView#setColorHandler}.
 * A subclass gives the colour of a point; a segment takes the colour of its
 * first end unless the subclass decides otherwise.
 */
public abstract class JCDrawableColorHandler implements Serializable {

    /**
     * Returns the colour of the point at (x, y).
     */
    public abstract Color getColor(double x, double y);

    /**
     * Returns the colour of the segment from (x1, y1) to (x2, y2).
     */
    public Color getColor(double x1, double y1, double x2, double y2) {
        return getColor(x1, y1);
    }
}
