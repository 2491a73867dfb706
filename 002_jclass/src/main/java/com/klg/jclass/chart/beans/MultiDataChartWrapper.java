/*
 * Holds, for each data view slot, a chart type code and the wrapper slots of the view's x and y
 * axes, kept in parallel arrays that setWrapperArraySize allocates together. setWrapperValue reads
 * a view into one slot, finding its axes with MultiChart.indexOfAxis. setPropertyValue writes a
 * slot back onto a view, setting the chart type and only those axes whose slot is not negative.
 * The text from toString is the input of the three-string constructor.
 */
package com.klg.jclass.chart.beans;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCChartArea;
import com.klg.jclass.chart.JCChartEnumMappings;

/**
 * Chart type and axes of each data view for the MultiDataChartEditor. The axes are slots of
 * MultiChart.dataNames, -1 while none is chosen.
 */
public class MultiDataChartWrapper extends RadioDataWrapper {

	public int[] chartTypes;
	public int[] xIndices;
	public int[] yIndices;

	public MultiDataChartWrapper() {
	}

	public MultiDataChartWrapper(int size) {
		setWrapperArraySize(size);
	}

	/**
	 * The three groups of toString: chart types, x axes and y axes.
	 */
	public MultiDataChartWrapper(String types, String xAxes, String yAxes) {
		// The three arrays are allocated, one entry per data view, before the groups are parsed
		// into them.
		setWrapperArraySize(MultiChart.dataViewNames.length);
		setWrapperEnumValues(chartTypes, new RadioSeries(types), JCChartEnumMappings.chartTypeNames,
			JCChartEnumMappings.chartTypeCodes, "ChartType", JCChartEnumMappings.chartTypeCodes[0]);
		setWrapperRadioIDValues(xIndices, new RadioSeries(xAxes), MultiChart.dataNames);
		setWrapperRadioIDValues(yIndices, new RadioSeries(yAxes), MultiChart.dataNames);
	}

	public void setPropertyValue(int index, ChartDataView view) {
		view.setChartType(chartTypes[index]);
		JCChartArea area = view.getParent().getChartArea();
		// A slot of -1 leaves the view on its current axis. Otherwise axisAt maps the slot to an
		// axis: slot 2 is even, so it gives area.getXAxis(2 / 2), the second x axis.
		if (xIndices[index] >= 0) {
			view.setXAxis(MultiChart.axisAt(area, xIndices[index]));
		}
		if (yIndices[index] >= 0) {
			view.setYAxis(MultiChart.axisAt(area, yIndices[index]));
		}
	}

	public void setWrapperArraySize(int size) {
		chartTypes = new int[size];
		xIndices = new int[size];
		yIndices = new int[size];
		for (int i = 0; i < size; i++) {
			// Chart types start at 0, but axes start at -1, meaning unchosen, so an unfilled slot
			// changes no axis.
			xIndices[i] = yIndices[i] = -1;
		}
	}

	public void setWrapperValue(int index, ChartDataView view) {
		JCChartArea area = view.getParent().getChartArea();
		chartTypes[index] = view.getChartType();
		// The result is -1 when the view's axis is null or is not one of the four slot axes.
		xIndices[index] = MultiChart.indexOfAxis(area, view.getXAxis());
		yIndices[index] = MultiChart.indexOfAxis(area, view.getYAxis());
	}

	public String toString() {
		return enumValuesToString(chartTypes, JCChartEnumMappings.chartTypeNames, JCChartEnumMappings.chartTypeCodes)
			+ "," + radioIDValuesToString(xIndices, MultiChart.dataNames)
			+ "," + radioIDValuesToString(yIndices, MultiChart.dataNames);
	}
}
