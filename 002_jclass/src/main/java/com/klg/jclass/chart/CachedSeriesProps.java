package com.klg.jclass.chart;

/**
 * Encapsulates the cached properties of a ChartDataViewSeries.
 */
class CachedSeriesProps {
	//The series
	ChartDataViewSeries series = null;
	//Is the series visible?
	boolean visible = true;
	//is the series item enabled?
	boolean enabled = true;
}
