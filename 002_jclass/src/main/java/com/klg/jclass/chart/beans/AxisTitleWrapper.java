/*
 * Stores the title settings of several axes in parallel arrays so the AxisTitleEditor can edit
 * them together. setWrapperValue copies an axis's title into one slot, setPropertyValue copies a
 * slot back onto that axis's title, and toString gives the four comma-joined groups that the
 * four-string constructor reads back in the same order. The arrays are null until
 * setWrapperArraySize or a sizing constructor runs.
 */
package com.klg.jclass.chart.beans;

import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCAxisTitle;
import com.klg.jclass.chart.JCChartEnumMappings;

import java.awt.Font;

/**
 * Title of each axis for the AxisTitleEditor: text, rotation (alignments), placement (modes, the
 * default placement while pending) and font.
 */
public class AxisTitleWrapper extends RadioAxisWrapper {

	public String[] titles;
	public int[] alignments;
	public int[] modes;
	public boolean[] pending;
	public Font[] fonts;

	public AxisTitleWrapper() {
	}

	public AxisTitleWrapper(int size) {
		setWrapperArraySize(size);
	}

	/**
	 * The four groups of toString: texts, rotations, placements and fonts.
	 */
	public AxisTitleWrapper(String texts, String rotations, String placements, String fontText) {
		setWrapperArraySize(MultiChart.T.length);
		setWrapperStringValues(titles, new RadioSeries(texts));
		setWrapperEnumValues(alignments, new RadioSeries(rotations), JCChartEnumMappings.rotationAngleNames,
			JCChartEnumMappings.rotationCodes, "TitleRotation", JCChartEnumMappings.rotationCodes[0]);
		// Placements are parsed together with their pending flags, which mark a slot whose
		// placement is left to the default.
		setWrapperEnumIsDefValues(modes, pending, new RadioSeries(placements), JCChartEnumMappings.compassPositionNames,
			JCChartEnumMappings.compassPositionCodes, "TitlePlacement", 0);
		setWrapperFontValues(fonts, new RadioSeries(fontText));
	}

	public void setPropertyValue(int index, JCAxis axis) {
		JCAxisTitle title = axis.getTitle();
		title.setText(titles[index]);
		title.setRotation(alignments[index]);
		// A pending slot ignores its stored placement, and a null font leaves the title's font
		// unchanged; text and rotation are always written, whatever they hold.
		if (pending[index]) {
			title.setPlacementIsDefault(true);
		}
		else {
			title.setPlacement(modes[index]);
		}
		if (fonts[index] != null) {
			title.setFont(fonts[index]);
		}
	}

	/**
	 * New slots hold null text and font, rotation and placement codes of 0, and no pending flag.
	 */
	public void setWrapperArraySize(int size) {
		titles = new String[size];
		alignments = new int[size];
		modes = new int[size];
		pending = new boolean[size];
		fonts = new Font[size];
	}

	public void setWrapperValue(int index, JCAxis axis) {
		JCAxisTitle title = axis.getTitle();
		titles[index] = title.getText();
		alignments[index] = title.getRotation();
		modes[index] = title.getPlacement();
		pending[index] = title.getPlacementIsDefault();
		fonts[index] = title.getFont();
	}

	public String toString() {
		return stringValuesToString(titles)
			+ "," + enumValuesToString(alignments, JCChartEnumMappings.rotationAngleNames, JCChartEnumMappings.rotationCodes)
			+ "," + enumIsDefValuesToString(modes, pending, JCChartEnumMappings.compassPositionNames,
				JCChartEnumMappings.compassPositionCodes)
			+ "," + fontValuesToString(fonts);
	}
}
