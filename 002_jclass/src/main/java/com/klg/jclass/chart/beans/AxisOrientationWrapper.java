package com.klg.jclass.chart.beans;

import com.klg.jclass.chart.JCAxis;

/**
 * Orientation of each axis for the AxisOrientationEditor, coded as BaseChart.orientationValues
 * (bit 0: the x axis runs vertically, bit 1: x reversed, bit 2: y reversed). An axis and the
 * axis it is paired with in a data view (pairedIndices, -1 for none) share one code.
 */
public class AxisOrientationWrapper extends RadioAxisWrapper {

	public int[] placements;
	public int[] pairedIndices;
	public int selectedIndex = 0;

	public AxisOrientationWrapper() {
	}

	public AxisOrientationWrapper(int size) {
		setWrapperArraySize(size);
	}

	public AxisOrientationWrapper(String orientations) {
		setWrapperArraySize(MultiChart.axisNames.length);
		setWrapperEnumValues(placements, new RadioSeries(orientations), BaseChart.orientationNames,
			BaseChart.orientationValues, "AxisOrientation", BaseChart.X_RIGHT_Y_UP);
	}

	/**
	 * The code reaches the axis through its data view, whose inverted flag sets which of its axes
	 * runs vertically; an axis no view uses is turned on its own.
	 */
	public void setPropertyValue(int index, JCAxis axis) {
		int code = placements[index];
		AxisInfoWrapper info = new AxisInfoWrapper();
		info.getAxisInformation(axis);
		if (info.dataView != null) {
			info.dataView.setInverted((code & 1) != 0);
		}
		else {
			axis.setVertical(info.isXAxis == ((code & 1) != 0));
		}
		axis.setReversed((code & (info.isXAxis ? 2 : 4)) != 0);
	}

	/**
	 * By default the axes pair as the MultiChart views use them: X1 with Y1, X2 with Y2.
	 */
	public void setWrapperArraySize(int size) {
		placements = new int[size];
		pairedIndices = new int[size];
		for (int i = 0; i < size; i++) {
			pairedIndices[i] = ((i ^ 1) < size) ? (i ^ 1) : -1;
		}
	}

	public void setWrapperValue(int index, JCAxis axis) {
		AxisInfoWrapper info = new AxisInfoWrapper();
		info.getAxisInformation(axis);
		pairedIndices[index] = MultiChart.indexOfAxis(axis.getChartArea(), info.oppositeAxis);
		if (info.dataView != null) {
			placements[index] = AxesOrientationImages.viewToValue(info.dataView);
		}
		else {
			placements[index] = ((axis.isVertical() == info.isXAxis) ? 1 : 0)
				| (axis.isReversed() ? (info.isXAxis ? 2 : 4) : 0);
		}
	}

	public String toString() {
		return enumValuesToString(placements, BaseChart.orientationNames, BaseChart.orientationValues);
	}
}
