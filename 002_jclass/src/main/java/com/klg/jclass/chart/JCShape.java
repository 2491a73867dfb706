/*
 * Holds polygon vertices relative to an origin and fills the polygon after shifting each vertex by
 * a given offset.
 */
package com.klg.jclass.chart;

import java.awt.Graphics;

/**
 * @exclude
 */
public abstract class JCShape
{
    protected int kind=0;
	protected abstract void setKind(int newKind);
    protected int[] xPoints;
    protected int[] yPoints;
	/**
	 * @exclude
	 */
   public void draw ( Graphics g, int gx, int gy )
    {
	if (xPoints==null || yPoints==null) return;
	if (xPoints.length==0 || yPoints.length == 0) return;
	// Draws from shifted copies, so the stored coordinates stay unchanged between draws.
	int [] newXPoints = new int[xPoints.length];
	int [] newYPoints = new int[yPoints.length];
	for (int i=0; i<newXPoints.length; i++)	{
	    newXPoints[i] = xPoints[i]+gx;
	    newYPoints[i] = yPoints[i]+gy;
	}
	g.fillPolygon(newXPoints, newYPoints, newXPoints.length);

    } // end draw method
}
