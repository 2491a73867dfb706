/*
 * Holds per-axis scale settings (minimum, maximum, numbering spacing, tick spacing and precision)
 * in parallel arrays, each value paired with a flag saying whether the axis should compute it
 * itself. Arrays are indexed by axis position, and setWrapperArraySize must run before any indexed
 * access. setWrapperValue captures one axis into a slot, setPropertyValue pushes a slot back onto
 * an axis, and toString and the string constructor serialize and parse the five groups in the same
 * order.
 */
package com.klg.jclass.chart.beans;

import com.klg.jclass.chart.JCAxis;

/**
 * The <code>AxisScaleWrapper</code> is a wrapper class for min, max,
 * tick spacing, num spacing and precision values for an axis.
 */
public class AxisScaleWrapper extends RadioAxisWrapper { 

    public AxisScaleWrapper() {}
    
    public AxisScaleWrapper(int size) {
	setWrapperArraySize(size);
    }

    /**
     * Each argument is one serialized group in the order toString writes them, and the arrays are
     * sized to the number of chart axes before any group is parsed into them.
     */
    public AxisScaleWrapper(String minValues, String maxValues, 
			    String numSpacings, String tickSpacings, 
			    String precisions) {
	setWrapperArraySize(MultiChart.axisValues.length);
	setWrapperDoubleIsDefValues(this.minValues, this.minIsDefault, 
				    new RadioSeries(minValues));
	setWrapperDoubleIsDefValues(this.maxValues, this.maxIsDefault, 
				    new RadioSeries(maxValues));
	setWrapperDoubleIsDefValues(this.numSpacings, this.numSpacingIsDefault, 
				    new RadioSeries(numSpacings));
	setWrapperDoubleIsDefValues(this.tickSpacings, this.tickSpacingIsDefault,
				    new RadioSeries(tickSpacings));
	setWrapperIntIsDefValues(this.precisions, this.precisionIsDefault,
				 new RadioSeries(precisions));
    }

    /**
     * Value arrays; an entry only matters when its matching IsDefault flag is false.
     */
    public double minValues[];
    public double maxValues[];
    public double numSpacings[];
    public double tickSpacings[];
    public int precisions[];


    /**
     * Flag arrays, kept the same length as the value arrays by setWrapperArraySize, which equals
     * relies on when it indexes both with one counter.
     */
    public boolean minIsDefault[];
    public boolean maxIsDefault[];
    public boolean numSpacingIsDefault[];
    public boolean tickSpacingIsDefault[];
    public boolean precisionIsDefault[];


    /**
     * Two wrappers are equal when every group matches slot by slot; when both flags for a slot are
     * true the stored values are ignored, so min 0 versus min 5 with both flags set still compares
     * equal. Arrays of differing length are unequal unless they are the same reference, as when
     * both are null.
     */
    public boolean equals(Object obj) {
	if (obj instanceof AxisScaleWrapper) {
	    AxisScaleWrapper wrapper = (AxisScaleWrapper) obj;
	    boolean result = true;
	    // The loop keeps going after a mismatch, but result can only go from true to false.
	    if (wrapper.minValues != null && minValues != null && wrapper.minValues.length == minValues.length) {
		for(int i = 0; i < wrapper.minValues.length; i++) {
		    if (wrapper.minIsDefault[i] != minIsDefault[i] || 
			(!wrapper.minIsDefault[i] && !minIsDefault[i] &&
			 wrapper.minValues[i] != minValues[i])) {
			result = false;
		    }
		}
	    } else if (wrapper.minValues != minValues)
		result = false;
	    // -----------------------------------------------------------
	    if (wrapper.maxValues != null && maxValues != null && wrapper.maxValues.length == maxValues.length) {
		for(int i = 0; i < wrapper.maxValues.length; i++) {
		    if (wrapper.maxIsDefault[i] != maxIsDefault[i] || 
			(!wrapper.maxIsDefault[i] && !maxIsDefault[i] &&
			 wrapper.maxValues[i] != maxValues[i])) {
			result = false;
		    }
		}
	    } else if (wrapper.maxValues != maxValues)
		result = false;
	    // -----------------------------------------------------------
	    if (wrapper.tickSpacings != null && tickSpacings != null && wrapper.tickSpacings.length == tickSpacings.length) {
		for(int i = 0; i < wrapper.tickSpacings.length; i++) {
		    if (wrapper.tickSpacingIsDefault[i] != tickSpacingIsDefault[i] || 
			(!wrapper.tickSpacingIsDefault[i] && !tickSpacingIsDefault[i] &&
			 wrapper.tickSpacings[i] != tickSpacings[i])) {
			result = false;
		    }
		}
	    } else if (wrapper.tickSpacings != tickSpacings)
		result = false;
	    // -----------------------------------------------------------
	    if (wrapper.numSpacings != null && numSpacings != null && wrapper.numSpacings.length == numSpacings.length) {
		for(int i = 0; i < wrapper.numSpacings.length; i++) {
		    if (wrapper.numSpacingIsDefault[i] != numSpacingIsDefault[i] || 
			(!wrapper.numSpacingIsDefault[i] && !numSpacingIsDefault[i] &&
			 wrapper.numSpacings[i] != numSpacings[i])) {
			result = false;
		    }
		}
	    } else if (wrapper.numSpacings != numSpacings)
		result = false;
	    // -----------------------------------------------------------
	    if (wrapper.precisions != null && precisions != null && wrapper.precisions.length == precisions.length) {
		for(int i = 0; i < wrapper.precisions.length; i++) {
		    if (wrapper.precisionIsDefault[i] != precisionIsDefault[i] || 
			(!wrapper.precisionIsDefault[i] && !precisionIsDefault[i] &&
			 wrapper.precisions[i] != precisions[i])) {
			result = false;
		    }
		}
	    } else if (wrapper.precisions != precisions)
		result = false;
	    // -----------------------------------------------------------
	    return result;
	} else {
	    return false;
	}
    }

    /**
     * For each setting, a set flag hands the choice back to the axis through its IsDefault setter;
     * otherwise the stored value is applied explicitly.
     */
    public void setPropertyValue(int index, JCAxis axis) {
	if (minIsDefault[index]) {
	    axis.setMinIsDefault(minIsDefault[index]);
	} else {
	    axis.setMin(minValues[index]);
	}

	if (maxIsDefault[index]) {
	    axis.setMaxIsDefault(maxIsDefault[index]);
	} else {
	    axis.setMax(maxValues[index]);
	}

	if (numSpacingIsDefault[index]) {
	    axis.setNumSpacingIsDefault(numSpacingIsDefault[index]);
	} else {
	    axis.setNumSpacing(numSpacings[index]);
	}

	if (tickSpacingIsDefault[index]) {
	    axis.setTickSpacingIsDefault(tickSpacingIsDefault[index]);
	} else {
	    axis.setTickSpacing(tickSpacings[index]);
	}

	if (precisionIsDefault[index]) {
	    axis.setPrecisionIsDefault(precisionIsDefault[index]);
	} else {
	    axis.setPrecision(precisions[index]);
	}
    }

    /**
     * Replaces all ten arrays, discarding earlier contents; new slots hold zero values and false
     * flags.
     */
    public void setWrapperArraySize(int size) {
	minValues = new double[size];
	maxValues = new double[size];
	numSpacings = new double[size];
	tickSpacings = new double[size];
	precisions = new int[size];
	minIsDefault = new boolean[size];
	maxIsDefault = new boolean[size];
	numSpacingIsDefault = new boolean[size];
	tickSpacingIsDefault = new boolean[size];
	precisionIsDefault = new boolean[size];
    }

    /**
     * Copies both the current value and the default flag for every setting, so a later
     * setPropertyValue on an equal axis restores the same state.
     */
    public void setWrapperValue(int index, JCAxis axis) {
	minValues[index] = axis.getMin();
	maxValues[index] = axis.getMax();
	numSpacings[index] = axis.getNumSpacing();
	tickSpacings[index] = axis.getTickSpacing();
	precisions[index] = axis.getPrecision();
	minIsDefault[index] = axis.getMinIsDefault();
	maxIsDefault[index] = axis.getMaxIsDefault();
	numSpacingIsDefault[index] = axis.getNumSpacingIsDefault();
	tickSpacingIsDefault[index] = axis.getTickSpacingIsDefault();
	precisionIsDefault[index] = axis.getPrecisionIsDefault();
    }

    /**
     * Produces five comma-separated groups whose order matches the string constructor.
     */
    public String toString() {
	String value = "";
	value += doubleIsDefValuesToString(minValues, minIsDefault);
	value += ",";
	value += doubleIsDefValuesToString(maxValues, maxIsDefault);
	value += ",";
	value += doubleIsDefValuesToString(numSpacings, numSpacingIsDefault);
	value += ",";
	value += doubleIsDefValuesToString(tickSpacings, tickSpacingIsDefault);
	value += ",";
	value += intIsDefValuesToString(precisions, precisionIsDefault);
	return value;
    }
}
