/*
 * Lets the user edit a data point's y value by dragging it. handleMove picks the data index under
 * the pointer and keeps a drawer only when the data source is editable and the view's chart type
 * is not 11. handlePress and handleRelease select that point. handleDrag turns the pointer
 * position into a data value, writes it to the series and fires a chart change. Both fields are
 * set by handleMove, and the other handlers do nothing while either is null.
 */
package com.klg.jclass.chart;

import java.awt.Point;

class EditHandler extends ActionHandler {
    ChartDraw chartDraw = null;
    JCDataIndex dataIndex = null;

    /****************************************************************
     * Handle Press, Drag, and Release events
     ****************************************************************/
    void handlePress(int x, int y) {
        if (dataIndex == null) return;
        if (chartDraw == null) return;
        chartDraw.selectIndex(dataIndex, x, y);
    }

    void handleDrag(int x, int y) {
        if (dataIndex == null) return;
        if (chartDraw == null) return;

		int pixelY = chartDraw.findPointIndex(dataIndex, x, y);

        if (chartDraw.dataView.getChartType() == 10) {
            if ( ((JCBarChartFormat)chartDraw.dataView.getChartFormat()).is100Percent() ) {
				// The axis value is scaled by the point's xOffsets entry over 100, so 25 with an
				// entry of 80 stores 20.
				double val = chartDraw.dataView.getYAxis().toData(pixelY) * ((SBarChartDraw)chartDraw).xOffsets[dataIndex.point] / 100.0;
				dataIndex.series.editPoint(dataIndex.point, val);
            }
            else {
                dataIndex.series.editPoint(dataIndex.point, dataIndex.series.getParent().getYAxis().toData(pixelY));
            }
        }
        else {
            dataIndex.series.editPoint(dataIndex.point, dataIndex.series.getParent().getYAxis().toData(pixelY));
        }

        JCChart chart = getChart();
        if (chart == null) return;
        chart.fireChartChanged(null);
    }

    void handleRelease(int x, int y) {
        handlePress(x, y);

    }

    void handleMove(int x, int y) {
        // Cleared first so that a failed pick leaves the other handlers inactive.
        chartDraw = null;
        dataIndex = chartArea.pickDataIndex(new Point(x, y), null, -1);
        if (dataIndex == null) return;
        if (dataIndex.dataView == null) return;
        if (dataIndex.series == null) return;
        ChartDataModel model = dataIndex.dataView.getDataSource();
        if (model == null) return;
        if (model instanceof EditableChartDataModel) {
        	chartDraw = chartArea.getDataViewDrawer(dataIndex.series.getParent());
    	    if (chartDraw != null) {
	    		if (chartDraw.dataView.getChartType() == 11) {
					chartDraw = null;
					return;
	    		}
    	    } else return;

        	chartDraw.deselect(dataIndex);
        }
    }
}
