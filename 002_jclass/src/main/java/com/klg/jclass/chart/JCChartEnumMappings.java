/*
 * Lookup tables that turn chart property codes into display names: every int or long array here is
 * read beside a String array of equal length, so the code at position i is named by the name at
 * position i. The class holds only these static final arrays and no methods, so nothing here
 * searches the tables. Code values need not equal their positions or rise in order, so a reader
 * must find a code's index before taking its name.
 */
package com.klg.jclass.chart;

/**
 * Each code array pairs index by index with the name array that follows it.
 */
public class JCChartEnumMappings {

	/**
	 * Codes are not in numeric order. For example, code 8 sits at index 2, so it is named "AREA",
	 * and code 12 at index 3 is named "STACKING_AREA". No name exists for codes 2, 3 or 4.
	 */
	public static final int[] chartTypeCodes = {
		0,
		1,
		8,
		12,
		9,
		10,
		11,
		5,
		6,
		7
	};

	public static final String[] chartTypeNames = {
		"PLOT",
		"SCATTER_PLOT",
		"AREA",
		"STACKING_AREA",
		"BAR",
		"STACKING_BAR",
		"PIE",
		"HILO",
		"HILO_OPEN_CLOSE",
		"CANDLE"
	};

	public static final int[] hAlignCodes = {
		0,
		1,
		2
	};

	public static final String[] hAlignNames = {
		"Left",
		"Center",
		"Right"
	};

	public static final int[] rotationCodes = {
		0,
		1,
		2,
		3
	};

	public static final String[] rotationAngleNames = {
		"0",
		"90",
		"180",
		"270"
	};

	/**
	 * The leading -1 shifts every other entry by one, so code k sits at index k + 1. For example,
	 * code 1 is at index 2 and is named "Zoom".
	 */
	public static final int[] interactionModeCodes = {
		-1,
		0,
		1,
		2,
		3,
		4,
		5,
		6
	};

	public static final String[] interactionModeNames = {
		"None",
		"Rotate",
		"Zoom",
		"Translate",
		"Edit",
		"Pick",
		"Depth",
		"Customize"
	};

	/**
	 * Code 5 at index 1 is named "Origin", and code 3 is absent, so it has no name here.
	 */
	public static final int[] axisOriginCodes = {
		0,
		5,
		1,
		2,
		4
	};

	public static final String[] axisOriginNames = {
		"Automatic",
		"Origin",
		"Min",
		"Max",
		"Value_Anchored"
	};

	/**
	 * Holds the same codes as rotationCodes, but its name array labels code 0 as "None" rather
	 * than "0".
	 */
	public static final int[] rotationCodesWithNone = {
		0,
		1,
		2,
		3
	};

	public static final String[] rotationAngleNamesWithNone = {
		"None",
		"90",
		"180",
		"270"
	};

	public static final int[] labelTypeCodes = {
		0,
		1,
		2,
		3
	};

	public static final String[] labelTypeNames = {
		"Value",
		"Value_Labels",
		"Time_Labels",
		"Point_Labels"
	};

	/**
	 * Values are milliseconds, such as 1000 for a second and 604800000 for a seven-day week.
	 * Months and years use fixed 31- and 365-day spans, and 31 days is 2678400000. That exceeds
	 * the int range, which is why this array holds longs.
	 */
	public static final long[] timeUnitMillis = {
		java.util.concurrent.TimeUnit.SECONDS.toMillis(1),
		java.util.concurrent.TimeUnit.MINUTES.toMillis(1),
		java.util.concurrent.TimeUnit.HOURS.toMillis(1),
		java.util.concurrent.TimeUnit.DAYS.toMillis(1),
		java.util.concurrent.TimeUnit.DAYS.toMillis(7),
		java.util.concurrent.TimeUnit.DAYS.toMillis(31),
		java.util.concurrent.TimeUnit.DAYS.toMillis(365)
	};

	public static final String[] timeUnitNames = {
		"Seconds",
		"Minutes",
		"Hours",
		"Days",
		"Weeks",
		"Months",
		"Years"
	};

	/**
	 * Code 3 sits at index 1 and is named "Zero", so the index is not the code.
	 */
	public static final int[] baselineCodes = {
		0,
		3,
		1,
		2
	};

	public static final String[] baselineNames = {
		"Automatic",
		"Zero",
		"Min",
		"Max"
	};

	/**
	 * Each diagonal's code is the sum of its two neighbours' codes. For example, Northeast 17 =
	 * North 16 + East 1, and Southwest 34 = South 32 + West 2.
	 */
	public static final int[] compassPositionCodes = {
		17,
		16,
		18,
		1,
		2,
		33,
		32,
		34
	};

	public static final String[] compassPositionNames = {
		"Northeast",
		"North",
		"Northwest",
		"East",
		"West",
		"Southeast",
		"South",
		"Southwest"
	};

	/**
	 * Filled once at class initialization from EventTrigger.normalizeModifiers. Position i pairs
	 * with modifierKeyNames[i].
	 */
	public static final int[] modifierKeyMasks = {
		EventTrigger.normalizeModifiers(0),
		EventTrigger.normalizeModifiers(2),
		EventTrigger.normalizeModifiers(1),
		EventTrigger.normalizeModifiers(8),
		EventTrigger.normalizeModifiers(4)
	};

	public static final String[] modifierKeyNames = {
		"None",
		"Ctrl",
		"Shift",
		"Alt",
		"Meta"
	};

	/**
	 * This is interactionModeCodes without the leading -1 "None" entry, so here each code equals
	 * its index, and code 1 at index 1 is "Zoom".
	 */
	public static final int[] interactionModeCodesNoNone = {
		0,
		1,
		2,
		3,
		4,
		5,
		6
	};

	public static final String[] interactionModeNamesNoNone = {
		"Rotate",
		"Zoom",
		"Translate",
		"Edit",
		"Pick",
		"Depth",
		"Customize"
	};

	/**
	 * Code 2 comes first and is named "Left", while code 0 at index 1 is "Center".
	 */
	public static final int[] textAlignCodes = {
		2,
		0,
		4,
		10,
		11
	};

	public static final String[] textAlignNames = {
		"Left",
		"Center",
		"Right",
		"Leading",
		"Trailing"
	};

	public static final int[] vAlignCodes = {
		1,
		0,
		3
	};

	public static final String[] vAlignNames = {
		"Top",
		"Center",
		"Bottom"
	};

	public static final int[] angleUnitCodes = {
		1,
		2,
		3
	};

	public static final String[] angleUnitNames = {
		"DEGREES",
		"RADIANS",
		"GRADS"
	};

	public static final int[] attachModeCodes = {
		0,
		1,
		2,
		3
	};

	public static final String[] attachModeNames = {
		"Attach_None",
		"Attach_Coord",
		"Attach_Datacoord",
		"Attach_Dataindex"
	};

	/**
	 * The first entry, code 10, is named "Auto". Code 9 is "Center" and code 1 is "Northeast".
	 */
	public static final int[] anchorPositionCodes = {
		10,
		9,
		1,
		6,
		3,
		8,
		2,
		7,
		4,
		5
	};

	public static final String[] anchorPositionNames = {
		"Auto",
		"Center",
		"Northeast",
		"Southeast",
		"Northwest",
		"Southwest",
		"North",
		"South",
		"East",
		"West"
	};

	public static final int[] fillPatternCodes = {
		0,
		1,
		2,
		3,
		4,
		5,
		6,
		7,
		8,
		9,
		10,
		11,
		12
	};

	public static final String[] fillPatternNames = {
		"None",
		"Solid",
		"Per_25",
		"Per_50",
		"Per_75",
		"Horiz_Stripe",
		"Vert_Stripe",
		"Stripe_45",
		"Stripe_135",
		"Diag_Hatched",
		"Cross_Hatched",
		"Custom_Fill",
		"Custom_Stack"
	};

	public static final int[] orientationCodes = {
		0,
		1
	};

	public static final String[] orientationNames = {
		"Horizontal",
		"Vertical"
	};

	public static final int[] lineStyleCodes = {
		0,
		1,
		2,
		3,
		4,
		5
	};

	public static final String[] lineStyleNames = {
		"None",
		"Solid",
		"Long_Dash",
		"Short_Dash",
		"LSL_Dash",
		"Dash_Dot"
	};

	/**
	 * Code 2 at index 1 is "Bevel" and code 1 at index 2 is "Round", so the order differs from the
	 * numeric order.
	 */
	public static final int[] lineJoinCodes = {
		0,
		2,
		1
	};

	public static final String[] lineJoinNames = {
		"Miter",
		"Bevel",
		"Round"
	};

	public static final int[] lineCapCodes = {
		0,
		1,
		2
	};

	public static final String[] lineCapNames = {
		"Butt",
		"Round",
		"Square"
	};

	public static final int[] cutoffModeCodes = {
		0,
		1
	};

	public static final String[] cutoffModeNames = {
		"Slice_Cutoff",
		"Percentile"
	};

	public static final int[] sortOrderCodes = {
		0,
		1,
		2
	};

	public static final String[] sortOrderNames = {
		"Data_Order",
		"Ascending",
		"Descending"
	};

	/**
	 * Codes run from 0 to 10 and equal their indices, so code 9 is "Circle".
	 */
	public static final int[] markerShapeCodes = {
		0,
		1,
		2,
		3,
		4,
		5,
		6,
		7,
		8,
		9,
		10
	};

	public static final String[] markerShapeNames = {
		"None",
		"Dot",
		"Box",
		"Triangle",
		"Diamond",
		"Star",
		"Vert_Line",
		"Horiz_Line",
		"Cross",
		"Circle",
		"Square"
	};

}
