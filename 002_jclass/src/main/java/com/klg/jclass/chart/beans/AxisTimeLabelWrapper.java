package com.klg.jclass.chart.beans;

import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCChartEnumMappings;

import java.util.Date;

/**
 * Time labelling of each axis for the AxisTimeLabelEditor: base date, time format (the axis's
 * own when timeFormatIsDefault) and time unit in milliseconds.
 */
public class AxisTimeLabelWrapper extends RadioAxisWrapper {

	public Date[] baseDates;
	public String[] timeFormats;
	public boolean[] timeFormatIsDefault;
	public long[] timeUnits;

	public AxisTimeLabelWrapper() {
	}

	public AxisTimeLabelWrapper(int size) {
		setWrapperArraySize(size);
	}

	/**
	 * The three groups of toString: base dates, time formats and time units.
	 */
	public AxisTimeLabelWrapper(String dates, String formats, String units) {
		setWrapperArraySize(MultiChart.axisValues.length);
		setWrapperDateValues(baseDates, new RadioSeries(dates));
		setWrapperStringIsDefValues(timeFormats, timeFormatIsDefault, new RadioSeries(formats));
		setWrapperEnumValues(timeUnits, new RadioSeries(units), JCChartEnumMappings.timeUnitNames,
			JCChartEnumMappings.timeUnitMillis, "TimeUnit", JCChartEnumMappings.timeUnitMillis[3]);
	}

	public void setPropertyValue(int index, JCAxis axis) {
		axis.setTimeBase(baseDates[index]);
		if (timeFormatIsDefault[index]) {
			axis.setTimeFormatIsDefault(true);
		}
		else {
			axis.setTimeFormat(timeFormats[index]);
		}
		axis.setTimeUnit(timeUnits[index]);
	}

	/**
	 * New slots hold today's date, the default format and the unit of one day, so the editor can
	 * show them at once.
	 */
	public void setWrapperArraySize(int size) {
		baseDates = new Date[size];
		timeFormats = new String[size];
		timeFormatIsDefault = new boolean[size];
		timeUnits = new long[size];
		for (int i = 0; i < size; i++) {
			baseDates[i] = new Date();
			timeFormats[i] = "";
			timeFormatIsDefault[i] = true;
			timeUnits[i] = JCChartEnumMappings.timeUnitMillis[3];
		}
	}

	public void setWrapperValue(int index, JCAxis axis) {
		baseDates[index] = axis.getTimeBase();
		timeFormats[index] = axis.getTimeFormat();
		timeFormatIsDefault[index] = axis.getTimeFormatIsDefault();
		timeUnits[index] = axis.getTimeUnit();
	}

	public String toString() {
		return dateValuesToString(baseDates)
			+ "," + stringIsDefValuesToString(timeFormats, timeFormatIsDefault)
			+ "," + enumValuesToString(timeUnits, JCChartEnumMappings.timeUnitNames, JCChartEnumMappings.timeUnitMillis);
	}
}
