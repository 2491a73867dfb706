/*
 * Keeps the grid settings of several axes in parallel arrays, one slot per axis, for the
 * AxisGridEditor. setWrapperValue fills a slot from an axis, setPropertyValue writes it back, and
 * toString produces the five comma-joined groups that the five-string constructor parses again in
 * the same order. The arrays must be sized before any slot is touched, because the no-argument
 * constructor leaves them null.
 */
package com.klg.jclass.chart.beans;

import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.chart.JCChartStyle;

import java.awt.Color;

/**
 * Grid of each axis for the AxisGridEditor: visibility, spacing (doubleValues, unless
 * doubleIsDefault), and the grid line's colour, width (intValues) and pattern.
 */
public class AxisGridWrapper extends RadioAxisWrapper {

	public boolean[] visible;
	public double[] doubleValues;
	public boolean[] doubleIsDefault;
	public Color[] colors;
	public int[] intValues;
	public int[] patterns;

	/** The width stored when the width field is left blank. */
	public int intLimit = 1;

	public AxisGridWrapper() {
	}

	public AxisGridWrapper(int size) {
		setWrapperArraySize(size);
	}

	/**
	 * The five groups of toString: visibility, spacing, colour, width and pattern.
	 */
	public AxisGridWrapper(String visibleText, String spacings, String colorText, String widths, String patternText) {
		setWrapperArraySize(MultiChart.axisChoices.length);
		setWrapperBooleanValues(visible, new RadioSeries(visibleText));
		// The spacing and its default flag are read as one group, so both arrays are filled
		// together from the same text.
		setWrapperDoubleIsDefValues(doubleValues, doubleIsDefault, new RadioSeries(spacings));
		setWrapperColorValues(colors, new RadioSeries(colorText));
		setWrapperIntValues(intValues, new RadioSeries(widths));
		setWrapperEnumValues(patterns, new RadioSeries(patternText), JCChartEnumMappings.lineStyleNames,
			JCChartEnumMappings.lineStyleCodes, "GridPattern", JCChartEnumMappings.lineStyleCodes[0]);
	}

	public void setPropertyValue(int index, JCAxis axis) {
		axis.setGridVisible(visible[index]);
		// When the flag is set, the stored spacing is not applied at all.
		if (doubleIsDefault[index]) {
			axis.setGridSpacingIsDefault(true);
		}
		else {
			axis.setGridSpacing(doubleValues[index]);
		}
		// Colour, width and pattern are set on the style object the axis returns, not on the axis
		// itself; a null colour leaves the style's colour as it is.
		JCChartStyle style = axis.getGridStyle();
		if (colors[index] != null) {
			style.setLineColor(colors[index]);
		}
		style.setLineWidth(intValues[index]);
		style.setLinePattern(patterns[index]);
	}

	/**
	 * Fresh slots read as a hidden grid, spacing 0 without the default flag, a null colour, width
	 * 0 and pattern code 0, so setPropertyValue on an unfilled slot applies exactly those.
	 */
	public void setWrapperArraySize(int size) {
		visible = new boolean[size];
		doubleValues = new double[size];
		doubleIsDefault = new boolean[size];
		colors = new Color[size];
		intValues = new int[size];
		patterns = new int[size];
	}

	public void setWrapperValue(int index, JCAxis axis) {
		JCChartStyle style = axis.getGridStyle();
		visible[index] = axis.isGridVisible();
		doubleValues[index] = axis.getGridSpacing();
		doubleIsDefault[index] = axis.getGridSpacingIsDefault();
		colors[index] = style.getLineColor();
		intValues[index] = style.getLineWidth();
		patterns[index] = style.getLinePattern();
	}

	public String toString() {
		return booleanValuesToString(visible)
			+ "," + doubleIsDefValuesToString(doubleValues, doubleIsDefault)
			+ "," + colorValuesToString(colors)
			+ "," + intValuesToString(intValues)
			+ "," + enumValuesToString(patterns, JCChartEnumMappings.lineStyleNames, JCChartEnumMappings.lineStyleCodes);
	}
}
