package com.klg.jclass.chart;

/**
* A class to define a 2D double point.
*/
public class DoubleCoord {
  /*
    The x point.
   */
   	public double x;
  /**
    The y point.
   */
  	public double y;

  /**
    Constructs a DoubleCoord with the given x, y values .
   */
   	public DoubleCoord( double _x, double _y ) {
	// Values are stored as given, so NaN and infinities pass through unchanged.
	x = _x;
	y = _y;
    }
}
