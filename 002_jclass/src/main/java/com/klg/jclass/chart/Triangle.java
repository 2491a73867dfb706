/*
 * Builds a triangle centred on the origin, sized by kind, with its apex at negative y.
 */
package com.klg.jclass.chart;

import java.io.Serializable;

public class Triangle extends JCShape implements Serializable
{
	protected void setKind (int k)
	{
		int hh;
		if (kind == k)
		{
			return;
		}
		kind = k;
		xPoints = new int[3];
		yPoints = new int[3];
		// Kind 9 gives hh 4, so the vertices are (-4,4), (0,-4) and (4,4).
		hh = kind/2;
		xPoints[0] = -hh;
		yPoints[0] = hh;
		xPoints[1] = 0;
		yPoints[1] = -hh;
		xPoints[2] = hh;
		yPoints[2] = hh;
	}
}
