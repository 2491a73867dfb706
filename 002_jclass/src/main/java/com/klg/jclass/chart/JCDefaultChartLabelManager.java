/*
 * Places chart labels into a parent JCChart and pops up dwell labels through Swing's shared
 * ToolTipManager. Ordinary labels are added as child components of the chart and re-placed by
 * recalc whenever the chart or a label changes. Dwell labels are kept only in the label lists and
 * never added to the chart. A mouse location is first passed to locateCurrentDwellLabel, and the
 * two getCurrentDwellLabel... methods then read the label it chose.
 */
package com.klg.jclass.chart;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.text.NumberFormat;
import java.util.List;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.ToolTipManager;

/**
 * The label manager JCChart creates by default. Ordinary labels are child
 * components of the chart; dwell labels are shown as the chart's tooltip
 * while the mouse rests near the data point they are attached to.
 */
public class JCDefaultChartLabelManager extends JCChartLabelManager
{
    /** How near (in pixels) the mouse must be to a dwell label's point. */
    protected static final int DWELL_DISTANCE = 8;

    protected JCChart parentChart = null;
    /**
     * Every label, dwell or not, in the order added; dwellLabels holds the dwell subset.
     */
    protected Vector chartLabels = new Vector();
    protected Vector dwellLabels = new Vector();
    /**
     * Set only by locateCurrentDwellLabel and cleared when that label is removed.
     */
    protected transient JCChartLabel currentDwellLabel = null;

    public void addChartLabel(JCChartLabel label) {
	// Null and already-added labels are ignored, so adding twice has no effect.
	if (label == null || chartLabels.contains(label)) return;
	chartLabels.addElement(label);
	label.setParentManager(this);
	if (label.isDwellLabel()) {
	    addToDwellLabels(label);
	} else if (parentChart != null && label.getComponent() != null) {
	    // Index 0 puts the label at the front of the chart's child components.
	    parentChart.add(label.getComponent(), 0);
	}
	label.setChanged(true, 2);
    }

    public void removeChartLabel(JCChartLabel label) {
	if (label == null || !chartLabels.contains(label)) return;
	chartLabels.removeElement(label);
	// Removal from both lists keeps dwellLabels a subset of chartLabels.
	dwellLabels.removeElement(label);
	if (currentDwellLabel == label) currentDwellLabel = null;
	if (parentChart != null && label.getComponent() != null) {
	    parentChart.remove(label.getComponent());
	    parentChart.repaint();
	}
	label.setParentManager(null);
    }

    public List getChartLabels() {
	// The live Vector is returned, so changes through it alter the manager's labels directly.
	return chartLabels;
    }

    public void addToDwellLabels(JCChartLabel label) {
	if (!dwellLabels.contains(label)) dwellLabels.addElement(label);
	if (parentChart != null) {
	    // Registration makes Swing ask the chart for tooltips, which is how dwell labels get
	    // shown.
	    ToolTipManager.sharedInstance().registerComponent(parentChart);
	}
    }

    public void removeFromDwellLabels(JCChartLabel label) {
	dwellLabels.removeElement(label);
	if (currentDwellLabel == label) currentDwellLabel = null;
    }

    /**
     * The text is the series label followed by the point's x and y values,
     * for example "Series 1: 3, 12.5".
     */
    public String createAutoLabelText(ChartDataView view, int series, int point) {
	ChartDataViewSeries s = view.getSeries(series);
	if (s == null) return "";
	NumberFormat nf = NumberFormat.getInstance();
	nf.setGroupingUsed(false);
	String label = s.getLabel();
	// Grouping is off, so 1200 prints as 1200; with series label "Sales", x 3 and y 12.5 the
	// result is "Sales: 3, 12.5", and with no label just "3, 12.5".
	String text = nf.format(s.getX(point)) + ", " + nf.format(s.getY(point));
	return (label == null || label.length() == 0) ? text : label + ": " + text;
    }

    public JCChart getParentChart() {
	return parentChart;
    }

    public void setParentChart(JCChart chart) {
	if (chart == parentChart) return;
	for (int i = 0; i < chartLabels.size(); i++) {
	    JCChartLabel label = (JCChartLabel)chartLabels.elementAt(i);
	    JComponent comp = label.getComponent();
	    // Dwell labels are skipped because they are never child components.
	    if (comp == null || label.isDwellLabel()) continue;
	    if (parentChart != null) parentChart.remove(comp);
	    if (chart != null) chart.add(comp, 0);
	}
	parentChart = chart;
	if (chart != null && dwellLabels.size() > 0) {
	    ToolTipManager.sharedInstance().registerComponent(chart);
	}
	markAllChartLabelsForRecalc();
    }

    public void updateParent(int reason) {
	if (parentChart == null) return;
	// The reason code is not consulted; any change re-places all labels.
	markAllChartLabelsForRecalc();
	parentChart.repaint();
    }

    public void markAllChartLabelsForRecalc() {
	if (parentChart == null) return;
	for (int i = 0; i < chartLabels.size(); i++) {
	    JCChartLabel label = (JCChartLabel)chartLabels.elementAt(i);
	    if (!label.isDwellLabel()) label.recalc();
	}
    }

    public void paintConnectors(Graphics g) {
	if (parentChart == null || g == null) return;
	g.setColor(parentChart.getForeground());
	for (int i = 0; i < chartLabels.size(); i++) {
	    JCChartLabel label = (JCChartLabel)chartLabels.elementAt(i);
	    if (!label.isDwellLabel()) label.drawLeader(g);
	}
    }

    public boolean locateCurrentDwellLabel(int x, int y) {
	// Cleared first so that any miss leaves no current dwell label.
	currentDwellLabel = null;
	if (parentChart == null || dwellLabels.size() == 0) return false;
	// The chart's pick finds the data point under the mouse, and each dwell label decides whether
	// it belongs to that point.
	JCDataIndex index = parentChart.pick(new Point(x, y), null);
	if (index == null) return false;
	for (int i = 0; i < dwellLabels.size(); i++) {
	    JCChartLabel label = (JCChartLabel)dwellLabels.elementAt(i);
	    if (!label.shouldPopupHere(index)) continue;
	    Point p = attachPoint(label);
	    // A square test: attach point (100, 50) and mouse (106, 45) give offsets 6 and 5, both
	    // within 8, so that label is chosen; the first match in list order wins.
	    if (p != null && Math.abs(p.x - x) <= DWELL_DISTANCE && Math.abs(p.y - y) <= DWELL_DISTANCE) {
		currentDwellLabel = label;
		return true;
	    }
	}
	return false;
    }

    public JCChartLabel getCurrentDwellLabel() {
	return currentDwellLabel;
    }

    public JComponent getCurrentDwellLabelComponent() {
	JCChartLabel label = currentDwellLabel;
	if (label == null || label.getComponent() == null) return null;
	// Auto text is filled in only when the label has no text of its own.
	if (label.text == null) label.updateAutoText();
	JComponent comp = label.getComponent();
	Dimension d = comp.getPreferredSize();
	// Sized to its preferred size since no layout manager sizes a tooltip component.
	comp.setSize(d.width, d.height);
	comp.setVisible(true);
	return comp;
    }

    public Point getCurrentDwellLabelAttachPoint() {
	return currentDwellLabel == null ? null : attachPoint(currentDwellLabel);
    }

    // The chart location of the data point a label is attached to
    private Point attachPoint(JCChartLabel label) {
	JCDataIndex di = label.getDataIndex();
	if (di == null || di.getDataView() == null) return null;
	try {
	    return di.getDataView().dataIndexToCoord(di);
	} catch (Exception e) {
	    return null;
	}
    }
}
