package com.klg.jclass.chart;

import java.util.EventListener;

/**
 * Receives the changes of a chart data model.
 */
public interface ChartDataListener extends EventListener {

    public void chartDataChange(ChartDataEvent event);
}
