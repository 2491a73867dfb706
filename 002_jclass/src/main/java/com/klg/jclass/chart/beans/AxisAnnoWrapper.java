/*
 * Holds the annotation settings of several axes in parallel arrays, one slot per axis, so the
 * AxisAnnoEditor can edit them as one value. setWrapperValue copies an axis into a slot and
 * setPropertyValue copies that slot back onto an axis, both by the same index. toString joins the
 * four groups with commas, in the order the four-string constructor reads them. The arrays exist
 * only after setWrapperArraySize or a sizing constructor has run, so an object made with the
 * no-argument constructor must be sized before any slot is used.
 */
package com.klg.jclass.chart.beans;

import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCChartEnumMappings;

import java.awt.Font;

/**
 * Annotation method, annotation rotation, font and gap of each axis, for the AxisAnnoEditor.
 */
public class AxisAnnoWrapper extends RadioAxisWrapper {

	public int[] labelTypes;
	public int[] rotations;
	public Font[] fonts;
	public int[] values;

	/** The gap stored when the gap field is left blank. */
	public int valueFlags = 0;

	public AxisAnnoWrapper() {
	}

	public AxisAnnoWrapper(int size) {
		setWrapperArraySize(size);
	}

	/**
	 * The four groups of toString: annotation methods, rotations, fonts and gaps.
	 */
	public AxisAnnoWrapper(String types, String rotationText, String fontText, String gaps) {
		// Sizing comes first because the calls below fill these arrays in place, and a later
		// resize would replace them with empty ones.
		setWrapperArraySize(MultiChart.AXIS_CHOICE_NAMES.length);
		setWrapperEnumValues(labelTypes, new RadioSeries(types), JCChartEnumMappings.labelTypeNames,
			JCChartEnumMappings.labelTypeCodes, "AnnotationMethod", JCChartEnumMappings.labelTypeCodes[0]);
		setWrapperEnumValues(rotations, new RadioSeries(rotationText), JCChartEnumMappings.rotationAngleNamesWithNone,
			JCChartEnumMappings.rotationCodesWithNone, "AnnotationRotation", JCChartEnumMappings.rotationCodesWithNone[0]);
		setWrapperFontValues(fonts, new RadioSeries(fontText));
		setWrapperIntValues(values, new RadioSeries(gaps));
	}

	public void setPropertyValue(int index, JCAxis axis) {
		axis.setAnnotationMethod(labelTypes[index]);
		axis.setAnnotationRotation(rotations[index]);
		// A null font leaves the axis's current font unchanged, while method, rotation and gap are
		// always written.
		if (fonts[index] != null) {
			axis.setFont(fonts[index]);
		}
		axis.setGap(values[index]);
	}

	/**
	 * Each call discards all earlier slots; new slots hold code 0, gap 0 and a null font.
	 */
	public void setWrapperArraySize(int size) {
		labelTypes = new int[size];
		rotations = new int[size];
		fonts = new Font[size];
		values = new int[size];
	}

	public void setWrapperValue(int index, JCAxis axis) {
		labelTypes[index] = axis.getAnnotationMethod();
		rotations[index] = axis.getAnnotationRotation();
		fonts[index] = axis.getFont();
		values[index] = axis.getGap();
	}

	public String toString() {
		return enumValuesToString(labelTypes, JCChartEnumMappings.labelTypeNames, JCChartEnumMappings.labelTypeCodes)
			+ "," + enumValuesToString(rotations, JCChartEnumMappings.rotationAngleNamesWithNone,
				JCChartEnumMappings.rotationCodesWithNone)
			+ "," + fontValuesToString(fonts)
			+ "," + intValuesToString(values);
	}
}
