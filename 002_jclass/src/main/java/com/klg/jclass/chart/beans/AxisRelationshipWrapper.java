package com.klg.jclass.chart.beans;

import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCAxisFormula;

/**
 * Formula of each axis for the AxisRelationshipEditor: axis = multiplier * originator +
 * constant. The originator is a slot of MultiChart.axisNames (-1 for none), maxValues hold the
 * multipliers and minValues the constants.
 */
public class AxisRelationshipWrapper extends RadioAxisWrapper {

	public int[] axisIndices;
	public double[] maxValues;
	public double[] minValues;

	/** The multiplier and constant stored when their field is left blank. */
	public double maxFlags = 1.0;
	public double minFlags = 0.0;

	public AxisRelationshipWrapper() {
	}

	public AxisRelationshipWrapper(int size) {
		setWrapperArraySize(size);
	}

	/**
	 * The three groups of toString: originators, multipliers and constants. A missing number
	 * takes its blank-field value.
	 */
	public AxisRelationshipWrapper(String originators, String multipliers, String constants) {
		setWrapperArraySize(MultiChart.axisNames.length);
		setWrapperRadioIDValues(axisIndices, new RadioSeries(originators), MultiChart.axisNames);
		setWrapperDoubleValues(maxValues, new RadioSeries(multipliers));
		setWrapperDoubleValues(minValues, new RadioSeries(constants));
		for (int i = 0; i < axisIndices.length; i++) {
			if (maxValues[i] == Double.MAX_VALUE) maxValues[i] = maxFlags;
			if (minValues[i] == Double.MAX_VALUE) minValues[i] = minFlags;
		}
	}

	/**
	 * An axis cannot originate its own formula; that choice is replaced by the axis's own
	 * originator.
	 */
	public void setPropertyValue(int index, JCAxis axis) {
		JCAxisFormula formula = axis.getFormula();
		try {
			formula.setOriginator(MultiChart.axisAt(axis.getChartArea(), axisIndices[index]));
		}
		catch (IllegalArgumentException e) {
			axisIndices[index] = MultiChart.indexOfAxis(axis.getChartArea(), formula.getOriginator());
		}
		formula.setMultiplier(maxValues[index]);
		formula.setConstant(minValues[index]);
	}

	public void setWrapperArraySize(int size) {
		axisIndices = new int[size];
		maxValues = new double[size];
		minValues = new double[size];
		for (int i = 0; i < size; i++) {
			axisIndices[i] = -1;
			maxValues[i] = maxFlags;
			minValues[i] = minFlags;
		}
	}

	public void setWrapperValue(int index, JCAxis axis) {
		JCAxisFormula formula = axis.getFormula();
		axisIndices[index] = MultiChart.indexOfAxis(axis.getChartArea(), formula.getOriginator());
		maxValues[index] = formula.getMultiplier();
		minValues[index] = formula.getConstant();
	}

	public String toString() {
		return radioIDValuesToString(axisIndices, MultiChart.axisNames)
			+ "," + doubleValuesToString(maxValues)
			+ "," + doubleValuesToString(minValues);
	}
}
