package com.klg.jclass.chart;

import java.io.Serializable;

/**
 * A point given in data values, such as the place a JCChartLabel is
 * attached to when its attach method is ATTACH_DATACOORD.
 */
public class JCDataCoord implements Serializable
{
    /**
     * The x data value.
     */
    public double x;

    /**
     * The y data value.
     */
    public double y;

    /**
     * Constructs a JCDataCoord for the given data values.
     */
    public JCDataCoord(double x, double y)
    {
        this.x = x;
        this.y = y;
    }

    public double getX()
    {
        return x;
    }

    public double getY()
    {
        return y;
    }
}
