package com.klg.jclass.chart;

import java.io.Serializable;

/**
 * The MinMax class is used to manage the range of data along one axis
 * for the graph.
 */
class MinMax implements Serializable 
{
    //
    // Data members
    //
/**
 * Minimum value in the group of objects associated with this MinMax
 */
    double min = Double.MAX_VALUE;
/**
 * Maximum value in the group of objects associated with this MinMax
 */
    double max = -min;

    //
    // Constructors
    //
    
    MinMax () 
    {
	super ();
    }

    MinMax (double minimum, double maximum)
    {
	super ();
	min = minimum;
	max = maximum;
    }

    MinMax (MinMax m) 
    {
	super ();
	min = m.min;
	max = m.max;
    }

    MinMax(double[] values, double offset)
    {
	super ();
	includeValues (values, offset);
    }

    void copyFrom (MinMax m) 
    {
	min = m.min;
	max = m.max;
    }


    //
    // Other methods
    //

    /**
     *
     * Union this object with another MinMax to create a larger range
     * that encompasses both.
     *
     * @param oth the range to merge into this one
     *
     */
    void union (MinMax oth) 
    {
	min = Math.min (min, oth.min);
	max = Math.max (max, oth.max);
    }
    
    void includeValue (double val, double offset) 
    {
	// A value equal to offset is never counted. NaN fails both comparisons and is ignored too.
	if (val == offset) return;
	if (val < min) 
	{
	    min = val;
	}
	if (val > max) 
	{
	    max = val;
	}
    }
    
    void includeValues(double[] values, double offset) {
	// A null array leaves the range unchanged.
	if (values == null) {
	    return;
	}
	for (int i = 0; i < values.length; i++) {
	    includeValue(values[i], offset);
	}
    }
    
}
