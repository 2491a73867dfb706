/*
 * Holds a snapshot of one chart view's display properties, plus CachedSeriesProps entries for its
 * series.
 */
package com.klg.jclass.chart;

import java.awt.Color;
import java.util.List;

/**
 * Encapsulates the cached properties of a ChartDataView.
 */
class CachedViewProps {

	ChartDataView view = null;
	boolean visible = true;
	boolean enabled = true;
	int dataIndex = 0;
	int dimensionCount = 1;
	boolean stacked = false;
	Color color = null;
	List items = null;
	CachedSeriesProps[] seriesProps = null;
}
