package com.klg.jclass.chart;

import java.awt.Graphics;
import java.awt.Point;
import java.io.Serializable;
import java.util.List;

import javax.swing.JComponent;

/**
 * Keeps the chart labels of a chart: places their components in the chart,
 * draws their connectors, and pops up dwell labels as tooltips.
 * The chart creates a JCDefaultChartLabelManager unless another is set.
 * @see JCChart#getChartLabelManager
 */
public abstract class JCChartLabelManager implements Serializable
{
    /** Adds a label to the chart. */
    public abstract void addChartLabel(JCChartLabel label);

    /** Removes a label from the chart. */
    public abstract void removeChartLabel(JCChartLabel label);

    /** Returns the labels, in the order they were added. */
    public abstract List getChartLabels();

    /** Makes a label a dwell label, shown only as a tooltip over its data point. */
    public abstract void addToDwellLabels(JCChartLabel label);

    /** Makes a dwell label an ordinary label again. */
    public abstract void removeFromDwellLabels(JCChartLabel label);

    /** Returns the text of an automatic label for a point of a series. */
    public abstract String createAutoLabelText(ChartDataView view, int series, int point);

    /** Returns the chart the labels are placed in. */
    public abstract JCChart getParentChart();

    /** Sets the chart the labels are placed in. */
    public abstract void setParentChart(JCChart chart);

    /** Called by a label that has changed. */
    public abstract void updateParent(int reason);

    /** Places all labels anew after the chart has been laid out. */
    public abstract void markAllChartLabelsForRecalc();

    /** Draws the connector lines of the labels (chart coordinates). */
    public abstract void paintConnectors(Graphics g);

    /**
     * Looks for a dwell label to pop up at the given chart location; returns
     * true and makes it the current dwell label if one is found.
     */
    public abstract boolean locateCurrentDwellLabel(int x, int y);

    /** Returns the current dwell label, or null. */
    public abstract JCChartLabel getCurrentDwellLabel();

    /** Returns the component of the current dwell label, ready to be shown. */
    public abstract JComponent getCurrentDwellLabelComponent();

    /** Returns the chart location where the current dwell label is shown. */
    public abstract Point getCurrentDwellLabelAttachPoint();
}
