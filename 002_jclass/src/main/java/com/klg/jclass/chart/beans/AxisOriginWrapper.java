/*
 * Keeps one origin and one origin placement per axis, each with a flag saying the axis default is
 * used instead. It copies them from a JCAxis, applies them back to one, and reads or writes them
 * as two text series. The four public arrays are parallel, indexed by axis, and are allocated
 * together by setWrapperArraySize.
 */
package com.klg.jclass.chart.beans;

import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCChartEnumMappings;

/**
 * Holds the origin values and origin placements of each axis for
 * the <code>AxisOriginEditor</code>.
 */

public class AxisOriginWrapper extends RadioAxisWrapper {

    public double[] origins;
    public int[] placements;
    public boolean[] originIsDefault;
    public boolean[] placementIsDefault;

    public AxisOriginWrapper() {
    }

    public AxisOriginWrapper(int size) {
	setWrapperArraySize(size);
    }

    /**
     * Always sized to MultiChart.axisNames.length; the first series fills the origins and the
     * second maps placement names to baselineCodes.
     */
    public AxisOriginWrapper(String originStr, String placementStr) {
	setWrapperArraySize(MultiChart.axisNames.length);
	
	RadioSeries series = new RadioSeries(originStr);
	setWrapperDoubleIsDefValues(origins, originIsDefault, series);
	series = new RadioSeries(placementStr);
	setWrapperEnumIsDefValues(
	    placements, placementIsDefault, series,
	    JCChartEnumMappings.baselineNames,
	    JCChartEnumMappings.baselineCodes,
	    "AxisOriginPlacement", 0);
    }

    /**
     * Two wrappers are equal when each slot has the same default flags and, where neither side is
     * default, the same value.
     */
    public boolean equals(Object obj) {
	boolean eq = obj instanceof AxisOriginWrapper;
	if (eq) {
	    AxisOriginWrapper fw = (AxisOriginWrapper)obj;

	    // values are only compared where neither side uses the default
	    if (fw.origins != null && origins != null && fw.origins.length == origins.length) {
		for (int i = 0; i < fw.origins.length; i++) {
		    if (!fw.originIsDefault[i] && !originIsDefault[i]) {
			if (fw.origins[i] != origins[i]) {
			    eq = false;
			}
		    }
		    else if (fw.originIsDefault[i] != originIsDefault[i]) {
			eq = false;
		    }
		}
	    }
	    else if (fw.origins != origins) {
		eq = false;
	    }

	    if (fw.placements != null && placements != null && fw.placements.length == placements.length) {
		for (int i = 0; i < fw.placements.length; i++) {
		    if (!fw.placementIsDefault[i] && !placementIsDefault[i]) {
			if (fw.placements[i] != placements[i]) {
			    eq = false;
			}
		    }
		    else if (fw.placementIsDefault[i] != placementIsDefault[i]) {
			eq = false;
		    }
		}
	    }
	    else if (fw.placements != placements) {
		eq = false;
	    }
	}
	return eq;
    }

    public void setPropertyValue(int i, JCAxis axis) {
	// A default origin is applied by passing the flag, which is true here, instead of the stored
	// origin value.
	if (originIsDefault[i]) {
	  axis.setOriginIsDefault(originIsDefault[i]);
	}
	else {
	  axis.setOrigin(origins[i]);
	}
	if (placementIsDefault[i]) {
	  axis.setOriginPlacementIsDefault(placementIsDefault[i]);
	  return;
	}
	// an invalid placement is replaced by the axis's current one
	try {
	   axis.setOriginPlacement(placements[i]);
	}
	catch (Exception ignore) {
	    placements[i] = axis.getOriginPlacement();
	}
    }

    public void setWrapperArraySize(int size) {
	origins = new double[size];
	placements = new int[size];
	originIsDefault = new boolean[size];
	placementIsDefault = new boolean[size];
    }

    /**
     * Reads axis state into slot i, so the arrays must already be sized beyond i.
     */
    public void setWrapperValue(int i, JCAxis axis) {
	origins[i] = axis.getOrigin();
	placements[i] = axis.getOriginPlacement();
	originIsDefault[i] = axis.getOriginIsDefault();
	placementIsDefault[i] = axis.getOriginPlacementIsDefault();
    }

    /**
     * The comma-joined result is in the same origin-then-placement order that the two-string
     * constructor expects.
     */
    public String toString() {
	String value = "";
	
	value += doubleIsDefValuesToString(origins, originIsDefault); 
	value += ","; 
	
	value += enumIsDefValuesToString(
	    placements, placementIsDefault,
	    JCChartEnumMappings.baselineNames,
	    JCChartEnumMappings.baselineCodes);
	return value;
    }
}
