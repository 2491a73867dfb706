package com.klg.jclass.chart;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.io.Serializable;
import java.util.List;
import java.util.Vector;

import javax.swing.JComponent;

/**
 * The chart's legend: lists, for each data view shown in the legend, its
 * name followed by its series, each with a symbol drawn in the series' style.
 * Subclasses decide how the items are arranged (layoutLegend).
 */
public abstract class JCLegend extends JComponent implements Changeable, Serializable
{
    /** Orientations: items of a view run across (HORIZONTAL) or down (VERTICAL). */
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    /** Anchors: where the legend sits in the chart. */
    public static final int EAST = 1;
    public static final int WEST = 2;
    public static final int NORTH = 16;
    public static final int NORTHEAST = 17;
    public static final int NORTHWEST = 18;
    public static final int SOUTH = 32;
    public static final int SOUTHEAST = 33;
    public static final int SOUTHWEST = 34;

    protected int anchor = EAST;
    protected int orientation = VERTICAL;

    /** Height of one line of legend text, set by recalc. */
    protected int lineHeight = 0;

    /** The item lists (one List of JCLegendItem per data view) as last laid out. */
    protected List itemLists = new Vector();

    protected boolean changed = true;
    protected int changedMask = 0;

    /**
     * Arranges the item lists, setting the location, size and bounds of every
     * item, and returns the size the items need.
     */
    public abstract Dimension layoutLegend(List lists, boolean horizontal, Font font);

    public int getAnchor() {
	return anchor;
    }

    public void setAnchor(int anchor) {
	if (this.anchor == anchor) return;
	this.anchor = anchor;
	setChanged(true, 2);
    }

    public int getOrientation() {
	return orientation;
    }

    public void setOrientation(int orientation) {
	if (this.orientation == orientation) return;
	this.orientation = orientation;
	setChanged(true, 2);
    }

    /**
     * A title item names a data view; it has no series.
     */
    public boolean isTitleItem(JCLegendItem item) {
	return item.series == null;
    }

    /**
     * Rebuilds the items from the parent chart's data views and lays them out.
     */
    public void recalc() {
	Font font = getFont();
	Vector lists = new Vector();
	if (font != null && getParent() instanceof JCChart) {
	    FontMetrics fm = getFontMetrics(font);
	    lineHeight = fm.getHeight();
	    int symbolHeight = Math.max(8, lineHeight * 2 / 3);
	    List views = ((JCChart)getParent()).getDataView();
	    for (int v = 0; views != null && v < views.size(); v++) {
		ChartDataView view = (ChartDataView)views.get(v);
		if (view == null || !view.isVisible() || !view.isVisibleInLegend()) continue;
		Vector items = new Vector();
		JCLegendItem title = new JCLegendItem();
		String name = view.getName() == null ? "" : view.getName();
		title.value = name;
		title.textSize = name.length() == 0 ? new Dimension(0, 0)
		    : new Dimension(fm.stringWidth(name), lineHeight);
		title.dataView = view;
		items.add(title);
		List series = view.getSeries();
		for (int s = 0; series != null && s < series.size(); s++) {
		    ChartDataViewSeries ser = (ChartDataViewSeries)series.get(s);
		    if (ser == null || !ser.isVisible() || !ser.isVisibleInLegend()) continue;
		    JCLegendItem item = new JCLegendItem();
		    String label = ser.getLabel() == null ? "" : ser.getLabel();
		    item.value = label;
		    item.textSize = new Dimension(fm.stringWidth(label), lineHeight);
		    item.symbolSize = new Dimension(isFilled(view) ? symbolHeight : 2 * symbolHeight, symbolHeight);
		    item.dataView = view;
		    item.series = ser;
		    items.add(item);
		}
		lists.add(items);
	    }
	}
	Dimension d = lists.size() == 0 ? new Dimension(0, 0)
	    : layoutLegend(lists, orientation == VERTICAL, font);
	itemLists = lists;
	Insets in = getInsets();
	setPreferredSize(new Dimension(d.width + in.left + in.right, d.height + in.top + in.bottom));
	setChanged(false, 0, false);
    }

    // Area, bar, stacking bar, pie and stacking area series show a filled box
    private static boolean isFilled(ChartDataView view) {
	return view.getChartType() >= 8;
    }

    public void paintComponent(Graphics g) {
	super.paintComponent(g);
	Font font = getFont();
	if (font == null) return;
	g.setFont(font);
	FontMetrics fm = g.getFontMetrics();
	Insets in = getInsets();
	for (int l = 0; l < itemLists.size(); l++) {
	    List items = (List)itemLists.get(l);
	    for (int i = 0; i < items.size(); i++) {
		JCLegendItem item = (JCLegendItem)items.get(i);
		if (item.location == null) continue;
		int x = in.left + item.location.x, y = in.top + item.location.y;
		if (item.series != null && item.symbolLocation != null) {
		    drawSymbol(g, item, x + item.symbolLocation.x, y + item.symbolLocation.y);
		}
		if (item.textLocation != null && item.value != null) {
		    g.setColor(getForeground());
		    g.drawString(item.value.toString(), x + item.textLocation.x,
				 y + item.textLocation.y + fm.getAscent());
		}
	    }
	}
    }

    /**
     * Draws the series' legend symbol: a filled box for filled chart types,
     * otherwise a line through the point symbol.
     */
    protected void drawSymbol(Graphics g, JCLegendItem item, int x, int y) {
	JCChartStyle style = item.series.getStyle();
	if (style == null) return;
	int w = item.symbolSize.width, h = item.symbolSize.height;
	if (isFilled(item.dataView)) {
	    style.getFillStyle().fillRect(g, x, y, w, h);
	    return;
	}
	style.getLineStyle().draw(g, x, y + h / 2, x + w, y + h / 2);
	int type = item.dataView.getChartType();
	if (type <= 1) {
	    style.getSymbolStyle().draw(g, x + w / 2, y + h / 2, Math.min(h, style.getSymbolSize()));
	}
    }

    /**
     * Returns the index of the legend item at the given point (legend
     * coordinates): the series, or only the view for a title; null if none.
     */
    public JCDataIndex pick(Point p, ChartDataView view) {
	Insets in = getInsets();
	for (int l = 0; l < itemLists.size(); l++) {
	    List items = (List)itemLists.get(l);
	    for (int i = 0; i < items.size(); i++) {
		JCLegendItem item = (JCLegendItem)items.get(i);
		if (item.bounds == null || item.dataView == null) continue;
		if (view != null && item.dataView != view) continue;
		if (!item.bounds.contains(p.x - in.left, p.y - in.top)) continue;
		int index = item.series == null ? -1 : item.dataView.getSeriesIndex(item.series);
		return new JCDataIndex(item.dataView, item.series, index, -1);
	    }
	}
	return null;
    }

    //-----
    // Change tracking, as in ChartRegion
    //-----
    public boolean getChanged() {
	return changed;
    }

    public boolean getChanged(int mask) {
	return (changedMask & mask) == mask;
    }

    public final boolean isChanged() {
	return getChanged();
    }

    public final boolean isChanged(int mask) {
	return getChanged(mask);
    }

    public void setChanged(boolean value, int mask) {
	setChanged(value, mask, false);
	if (!value || !(getParent() instanceof JCChart)) return;
	JCChart chart = (JCChart)getParent();
	if ((mask & 2) > 0 || (mask & 8) > 0) {
	    chart.invalidate();
	    if (chart.isBatched()) return;
	    chart.validate();
	    chart.repaint();
	} else if ((mask & 1) > 0 && !chart.isBatched()) {
	    chart.repaint();
	}
    }

    public void setChanged(boolean value, int mask, boolean recurse) {
	if (recurse) {
	    setChanged(value, mask);
	    return;
	}
	changed = value;
	if (value) changedMask |= mask;
	else changedMask = mask;
    }
}
