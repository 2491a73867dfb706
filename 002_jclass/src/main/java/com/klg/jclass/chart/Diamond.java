package com.klg.jclass.chart;

import java.io.Serializable;

/**
* A class to define a diamond shape.
*/

public class Diamond extends JCShape implements Serializable {    
    /**
     * Rebuilds the four diamond vertices when the value changes.
     */
    protected void setKind(int kind) {
	// Points are rebuilt only when kind changes, so repeating the same kind keeps the existing
	// arrays.
	if (this.kind != kind) {
	    this.kind = kind;
	    xPoints = new int[4];
	    yPoints = new int[4];
	    // Integer halving: kind 7 gives (-3,0), (0,-3), (3,0), (0,3) around the origin.
	    int halfKind = this.kind / 2;
	    xPoints[0] = -halfKind;
	    yPoints[0] = 0;
	    xPoints[1] = 0;
	    yPoints[1] = -halfKind;
	    xPoints[2] = halfKind;
	    yPoints[2] = 0;
	    xPoints[3] = 0;
	    yPoints[3] = halfKind;
	}
    }
}
