package com.klg.jclass.chart.beans;

import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCChartEnumMappings;

/**
 * Placement of each axis for the AxisPlacementEditor: the placement code (automatic when
 * autoFlags is set), the axis it is placed against (a slot of MultiChart.axisNames, -1 for none)
 * and the location used by the value-anchored placement.
 */
public class AxisPlacementWrapper extends RadioAxisWrapper {

	public int[] placements;
	public boolean[] autoFlags;
	public int[] axisIndices;
	public double[] values;

	/** The location stored when the value field is left blank. */
	public double limits = 0.0;

	public AxisPlacementWrapper() {
	}

	public AxisPlacementWrapper(int size) {
		setWrapperArraySize(size);
	}

	/**
	 * The three groups of toString: placements, placement axes and locations.
	 */
	public AxisPlacementWrapper(String placementText, String axisText, String locations) {
		setWrapperArraySize(MultiChart.axisNames.length);
		setWrapperEnumIsDefValues(placements, autoFlags, new RadioSeries(placementText),
			JCChartEnumMappings.axisOriginNames, JCChartEnumMappings.axisOriginCodes, "AxisPlacement", 0);
		setWrapperRadioIDValues(axisIndices, new RadioSeries(axisText), MultiChart.axisNames);
		setWrapperDoubleValues(values, new RadioSeries(locations));
	}

	/**
	 * A placement the axis rejects, such as one against itself, is replaced in the wrapper by the
	 * axis's own.
	 */
	public void setPropertyValue(int index, JCAxis axis) {
		if (autoFlags[index]) {
			axis.setPlacementIsDefault(true);
			return;
		}
		try {
			axis.setPlacementAxis(MultiChart.axisAt(axis.getChartArea(), axisIndices[index]));
			axis.setPlacementLocation(values[index]);
			axis.setPlacement(placements[index]);
		}
		catch (IllegalArgumentException e) {
			setWrapperValue(index, axis);
		}
	}

	public void setWrapperArraySize(int size) {
		placements = new int[size];
		autoFlags = new boolean[size];
		axisIndices = new int[size];
		values = new double[size];
	}

	public void setWrapperValue(int index, JCAxis axis) {
		placements[index] = axis.getPlacement();
		autoFlags[index] = axis.getPlacementIsDefault();
		axisIndices[index] = MultiChart.indexOfAxis(axis.getChartArea(), axis.getPlacementAxis());
		values[index] = axis.getPlacementLocation();
	}

	public String toString() {
		return enumIsDefValuesToString(placements, autoFlags, JCChartEnumMappings.axisOriginNames,
				JCChartEnumMappings.axisOriginCodes)
			+ "," + radioIDValuesToString(axisIndices, MultiChart.axisNames)
			+ "," + doubleValuesToString(values);
	}
}
