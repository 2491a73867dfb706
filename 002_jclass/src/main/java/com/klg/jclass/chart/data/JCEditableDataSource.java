package com.klg.jclass.chart.data;

import com.klg.jclass.chart.EditableChartDataModel;

/**
 * A basic data source whose y values may be edited item by item
 * through the EditableChartDataModel interface.
 */
public class JCEditableDataSource 
	extends JCDefaultDataSource
	implements EditableChartDataModel {

    public JCEditableDataSource() {
	super();
    }

    public JCEditableDataSource(double[][] xSeries, double[][]ySeries,
				String[] pointLabels,
				String[] seriesLabels, 
				String name) {
	super(xSeries, ySeries, pointLabels, seriesLabels, name);
    }


    /**
     * {@inheritDoc}
     */
    public boolean setDataItem(int series, int point, double value) {
	// An out-of-range series or point returns false instead of throwing.
	if (ySeriesData.length <= series) {
	    return false;
	}
	if (ySeriesData[series].length <= point) {
	    return false;
	}
	// The value is written in place with no event fired, and the x values are unchanged.
	ySeriesData[series][point] = value;
	return true;
    }   

}
