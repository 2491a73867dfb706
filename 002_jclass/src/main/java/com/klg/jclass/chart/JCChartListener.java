package com.klg.jclass.chart;

import java.util.EventListener;

/**
 * Listener for changes made to a chart by the user (zoom, translate, scale,
 * edit, depth, rotate) and for each time the chart is painted.
 * @see JCChart#addChartListener
 */
public interface JCChartListener extends EventListener
{
    /**
     * Called when an interaction has changed the chart.
     */
    public void changeChart(JCChartEvent e);

    /**
     * Called after the chart has been painted.
     */
    public void paintChart(JCChart chart);
}
