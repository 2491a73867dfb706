package com.klg.jclass.chart;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.List;
import java.util.Vector;

/**
 * The part of the chart that shows the data: the plot area with its x and y
 * axes and the data views drawn by their drawers. It also keeps the 3-D view
 * settings (depth, elevation, rotation) and runs the mouse interactions the
 * chart passes on to it (zoom, translate, edit, depth, rotate).
 * <p>
 * Pixel positions given to and taken from the axes (toPixel, toData) are
 * relative to the origin of the drawing area; the plot rectangle returned by
 * getPlotRect is in this component's coordinates.
 */
public class JCChartArea extends ChartRegion
{
    protected Vector xaxes = new Vector();
    protected Vector yaxes = new Vector();

    protected PlotArea plotArea = new PlotArea(this);

    /** 3-D depth, 0..500; 0 draws flat. */
    protected int depth = 0;
    /** 3-D elevation in degrees. */
    protected int elevation = 20;
    /** 3-D rotation in degrees. */
    protected int rotation = 20;
    /** Unit of angles on polar axes: 1 degrees, 2 radians, 3 grads. */
    protected int angleUnit = 1;

    /** 3-D offset of the back of a bar, in pixels. */
    protected int deltaX = 0;
    protected int deltaY = 0;

    protected boolean axisBoundingBox = false;
    protected boolean fastAction = false;
    protected transient boolean inAction = false;

    protected JCAxis horizActionAxis = null;
    protected JCAxis vertActionAxis = null;

    protected JCChart parentChart = null;

    /** The plot rectangle, in component coordinates. */
    protected Rectangle plotRect = new Rectangle();
    private Dimension laidOutSize = null;

    private transient ActionHandler actionHandler = null;
    private transient Point lastActionPoint = null;

    public JCChartArea() {
	super();
	xaxes.addElement(new JCAxis(this, false, 0));
	yaxes.addElement(new JCAxis(this, true, 0));
	adopt(xaxes);
	adopt(yaxes);
    }

    //----------------------------------------------------------------
    // Parent chart, axes, plot area
    //----------------------------------------------------------------

    public void setParentChart(JCChart chart) {
	parentChart = chart;
	adopt(xaxes);
	adopt(yaxes);
    }

    private void adopt(List axes) {
	for (int i = 0; i < axes.size(); i++) {
	    JCAxis axis = (JCAxis)axes.get(i);
	    if (axis == null) continue;
	    axis.setParentRegion(this);
	    axis.setParentChart(parentChart);
	}
    }

    public List getXAxes() {
	return xaxes;
    }

    public List getYAxes() {
	return yaxes;
    }

    public JCAxis getXAxis(int index) {
	return (index >= 0 && index < xaxes.size()) ? (JCAxis)xaxes.get(index) : null;
    }

    public JCAxis getYAxis(int index) {
	return (index >= 0 && index < yaxes.size()) ? (JCAxis)yaxes.get(index) : null;
    }

    /**
     * Sets the x axis at the index; an index equal to the number of x axes
     * appends the axis.
     */
    public void setXAxis(int index, JCAxis axis) {
	setAxis(xaxes, index, axis);
    }

    public void setYAxis(int index, JCAxis axis) {
	setAxis(yaxes, index, axis);
    }

    private void setAxis(Vector axes, int index, JCAxis axis) {
	if (index == axes.size()) {
	    axes.addElement(axis);
	} else {
	    axes.setElementAt(axis, index);
	}
	adopt(axes);
	setChanged(true, 2);
    }

    public void setXAxes(Vector axes) {
	xaxes = new Vector(axes);
	adopt(xaxes);
	setChanged(true, 2);
    }

    public void setYAxes(Vector axes) {
	yaxes = new Vector(axes);
	adopt(yaxes);
	setChanged(true, 2);
    }

    /**
     * Returns the x or y axis with the given name, or null.
     */
    public JCAxis findAxisByName(String name) {
	if (name == null) return null;
	for (int i = 0; i < xaxes.size() + yaxes.size(); i++) {
	    JCAxis axis = (JCAxis)(i < xaxes.size() ? xaxes.get(i) : yaxes.get(i - xaxes.size()));
	    if (axis != null && name.equals(axis.getName())) return axis;
	}
	return null;
    }

    /**
     * The axis zoomed and translated by horizontal mouse movement; the first
     * x axis unless another was set.
     */
    public JCAxis getHorizActionAxis() {
	return horizActionAxis != null ? horizActionAxis : getXAxis(0);
    }

    public void setHorizActionAxis(JCAxis axis) {
	horizActionAxis = axis;
    }

    public JCAxis getVertActionAxis() {
	return vertActionAxis != null ? vertActionAxis : getYAxis(0);
    }

    public void setVertActionAxis(JCAxis axis) {
	vertActionAxis = axis;
    }

    public PlotArea getPlotArea() {
	return plotArea;
    }

    /**
     * Returns the plot rectangle, inside the axes, in component coordinates.
     */
    public Rectangle getPlotRect() {
	if (!getSize().equals(laidOutSize)) layoutArea();
	return new Rectangle(plotRect);
    }

    public boolean getAxisBoundingBox() {
	return axisBoundingBox;
    }

    public void setAxisBoundingBox(boolean value) {
	if (axisBoundingBox == value) return;
	axisBoundingBox = value;
	setChanged(true, 1);
    }

    /**
     * The size used by the chart's layout; a copy, as the layout adds to it.
     */
    public Dimension getPreferredSize() {
	return preferredSize != null ? new Dimension(preferredSize) : new Dimension(300, 200);
    }

    //----------------------------------------------------------------
    // 3-D view
    //----------------------------------------------------------------

    public int getDepth() {
	return depth;
    }

    public void setDepth(int depth) {
	if (this.depth == depth) return;
	this.depth = depth;
	setChanged(true, 2);
    }

    public int getElevation() {
	return elevation;
    }

    public void setElevation(int elevation) {
	if (this.elevation == elevation) return;
	this.elevation = elevation;
	setChanged(true, 2);
    }

    public int getRotation() {
	return rotation;
    }

    public void setRotation(int rotation) {
	if (this.rotation == rotation) return;
	this.rotation = rotation;
	setChanged(true, 2);
    }

    public int getAngleUnit() {
	return angleUnit;
    }

    public void setAngleUnit(int unit) {
	if (angleUnit == unit) return;
	angleUnit = unit;
	setChanged(true, 2);
    }

    public int getDeltaX() {
	return deltaX;
    }

    public void setDeltaX(int value) {
	deltaX = value;
    }

    public int getDeltaY() {
	return deltaY;
    }

    public void setDeltaY(int value) {
	deltaY = value;
    }

    /**
     * True when the views are drawn with depth.
     */
    public boolean getDraw3D() {
	return depth > 0;
    }

    /**
     * True when a visible data view has a chart type drawn in 3-D (bars, pies).
     */
    public boolean getHasBar() {
	List views = views();
	for (int i = 0; i < views.size(); i++) {
	    ChartDataView view = (ChartDataView)views.get(i);
	    if (view != null && view.isVisible() && view.is3DChartType()) return true;
	}
	return false;
    }

    //----------------------------------------------------------------
    // Data views
    //----------------------------------------------------------------

    private List views() {
	List views = parentChart == null ? null : parentChart.getDataView();
	return views == null ? new Vector() : views;
    }

    /**
     * Returns the drawer of the data view.
     */
    public ChartDraw getDataViewDrawer(ChartDataView view) {
	return view == null ? null : view.getDrawer();
    }

    /**
     * Called when the chart's data views were set: the area is laid out anew.
     */
    public void updateDataViews() {
	setChanged(true, 2, false);
    }

    /**
     * Called before a data view is removed from the chart.
     */
    public void dataViewRemoved(ChartDataView view) {
	doCancel();
	setChanged(true, 2, false);
    }

    /**
     * Returns the data point nearest to p (component coordinates) in the
     * given view, or in all visible views if view is null.
     * @param focus 1 measures along x only, 2 along y only, else the distance
     */
    public JCDataIndex pickDataIndex(Point p, ChartDataView view, int focus) {
	if (!getSize().equals(laidOutSize)) layoutArea();
	JCDataIndex best = null;
	List views = views();
	for (int i = 0; i < views.size(); i++) {
	    ChartDataView v = (ChartDataView)views.get(i);
	    if (v == null || (view != null && v != view) || !v.isVisible()) continue;
	    ChartDraw drawer = getDataViewDrawer(v);
	    if (drawer == null) continue;
	    JCDataIndex index = drawer.getDataIndex(p, focus);
	    // the drawers know only their own series; the view is the one asked
	    if (index != null && index.dataView == null) index.dataView = v;
	    if (index != null && (best == null || index.getDistance() < best.getDistance())) {
		best = index;
	    }
	}
	return best;
    }

    //----------------------------------------------------------------
    // Layout and drawing
    //----------------------------------------------------------------

    public void recalc() {
	layoutArea();
	setChanged(false, 0, false);
    }

    public void setBounds(int x, int y, int width, int height) {
	boolean resized = width != getWidth() || height != getHeight();
	super.setBounds(x, y, width, height);
	if (resized && parentChart != null) {
	    layoutArea();
	    if (parentChart.hasChartLabelManager()) {
		parentChart.getChartLabelManager().markAllChartLabelsForRecalc();
	    }
	}
    }

    // Pie views draw no axes; if all visible views are pies, the axes take no room
    private boolean showsAxes() {
	List views = views();
	boolean any = false;
	for (int i = 0; i < views.size(); i++) {
	    ChartDataView view = (ChartDataView)views.get(i);
	    if (view == null || !view.isVisible()) continue;
	    if (view.getChartType() != 11) return true;
	    any = true;
	}
	return !any;
    }

    private List allAxes() {
	Vector axes = new Vector();
	for (int i = 0; i < xaxes.size() + yaxes.size(); i++) {
	    Object axis = i < xaxes.size() ? xaxes.get(i) : yaxes.get(i - xaxes.size());
	    if (axis != null && !axes.contains(axis)) axes.addElement(axis);
	}
	return axes;
    }

    /**
     * Lays out the plot area and the axes for the current size, and lets the
     * axes and the drawers of the views recalculate.
     */
    protected void layoutArea() {
	laidOutSize = getSize();
	Rectangle da = getDrawingArea();
	// nothing to lay out until the chart's layout has given the area a size
	if (da.width <= 0 || da.height <= 0) {
	    plotRect = new Rectangle(da.x, da.y, 0, 0);
	    return;
	}
	List axes = allAxes();
	boolean show = showsAxes();

	// first pass: ranges and extents over the whole drawing area
	for (int i = 0; i < axes.size(); i++) {
	    JCAxis axis = (JCAxis)axes.get(i);
	    if (axis.isVertical()) axis.setBounds(0, 0, 0, da.height);
	    else axis.setBounds(0, da.height, da.width, 0);
	    axis.recalc();
	}
	// the drawers widen their axes (bars by half a cluster): the extents must hold those labels
	recalcDrawers();

	// the labels made for the smaller plot can be wider: lay it out again until the room holds them
	int[] axisSide = new int[axes.size()];
	int[] room = new int[4];
	measureRoom(axes, show, axisSide, room);
	do {
	    layoutPlot(da, axes, show, axisSide, room);
	} while (measureRoom(axes, show, axisSide, room));
    }

    /**
     * Widens the room taken by the axes on each side (left, top, right, bottom) to hold their
     * extents, and tells whether it grew.
     */
    private boolean measureRoom(List axes, boolean show, int[] axisSide, int[] room) {
	int[] side = new int[4];
	int[] overhang = new int[4];
	boolean firstV = true, firstH = true;
	for (int i = 0; i < axes.size(); i++) {
	    JCAxis axis = (JCAxis)axes.get(i);
	    boolean vertical = axis.isVertical();
	    boolean first = vertical ? firstV : firstH;
	    if (vertical) firstV = false; else firstH = false;
	    int placement = axis.getPlacement();
	    boolean atMax = placement == 2 || (placement == 0 && !first);
	    axisSide[i] = vertical ? (atMax ? 2 : 0) : (atMax ? 1 : 3);
	    if (!show || !axis.isVisible()) continue;
	    Extents ext = axis.getExtents();
	    if (ext == null) continue;
	    side[axisSide[i]] += ext.size;
	    // before is the end at the larger pixel (bottom, right), after the other end
	    if (vertical) {
		overhang[3] = Math.max(overhang[3], ext.before);
		overhang[1] = Math.max(overhang[1], ext.after);
	    } else {
		overhang[2] = Math.max(overhang[2], ext.before);
		overhang[0] = Math.max(overhang[0], ext.after);
	    }
	}
	boolean grown = false;
	for (int s = 0; s < 4; s++) {
	    int r = Math.max(side[s], overhang[s]);
	    if (r > room[s]) {
		room[s] = r;
		grown = true;
	    }
	}
	return grown;
    }

    private void layoutPlot(Rectangle da, List axes, boolean show, int[] axisSide, int[] room) {
	// the plot rectangle, relative to the drawing area
	int left = plotArea.getLeftIsDefault() ? room[0] : plotArea.getLeft();
	int top = plotArea.getTopIsDefault() ? room[1] : plotArea.getTop();
	int right = plotArea.getRightIsDefault() ? room[2] : plotArea.getRight();
	int bottom = plotArea.getBottomIsDefault() ? room[3] : plotArea.getBottom();
	Rectangle plot = new Rectangle(left, top, Math.max(0, da.width - left - right),
				       Math.max(0, da.height - top - bottom));

	// a 3-D view leaves room for the depth of the bars behind the plot
	deltaX = 0;
	deltaY = 0;
	if (getDraw3D() && getHasBar()) {
	    double len = depth * Math.min(plot.width, plot.height) / 1000.0;
	    double elev = JCChartUtil.degToRad(elevation);
	    double rot = JCChartUtil.degToRad(rotation);
	    deltaX = (int)(len * Math.sin(rot) * Math.cos(elev));
	    deltaY = (int)(-len * Math.sin(elev));
	    if (deltaX < 0) plot.x -= deltaX;
	    plot.width = Math.max(0, plot.width - Math.abs(deltaX));
	    if (deltaY < 0) plot.y -= deltaY;
	    plot.height = Math.max(0, plot.height - Math.abs(deltaY));
	}

	// second pass: the axes along the edges of the plot, outwards on each side
	int[] offset = new int[4];
	for (int i = 0; i < axes.size(); i++) {
	    JCAxis axis = (JCAxis)axes.get(i);
	    Extents ext = axis.getExtents();
	    int size = (!show || !axis.isVisible() || ext == null) ? 0 : ext.size;
	    int s = axisSide[i];
	    switch (s) {
	    case 0:
		axis.setBounds(plot.x - offset[0] - size, plot.y, size, plot.height);
		break;
	    case 2:
		axis.setBounds(plot.x + plot.width + offset[2], plot.y, size, plot.height);
		break;
	    case 1:
		axis.setBounds(plot.x, plot.y - offset[1] - size, plot.width, size);
		break;
	    default:
		axis.setBounds(plot.x, plot.y + plot.height + offset[3], plot.width, size);
		break;
	    }
	    offset[s] += size;
	    axis.recalc();
	}
	plotRect = new Rectangle(plot.x + da.x, plot.y + da.y, plot.width, plot.height);

	recalcDrawers();
    }

    private void recalcDrawers() {
	List views = views();
	for (int i = 0; i < views.size(); i++) {
	    ChartDataView view = (ChartDataView)views.get(i);
	    ChartDraw drawer = getDataViewDrawer(view);
	    if (drawer != null && view.isVisible()) drawer.recalc();
	}
    }

    public void paintComponent(Graphics g) {
	super.paintComponent(g);
	if (g == null) return;
	if (!getSize().equals(laidOutSize)) layoutArea();
	Rectangle da = getDrawingArea();
	Graphics g2 = g.create();
	g2.translate(da.x, da.y);
	Rectangle plot = new Rectangle(plotRect.x - da.x, plotRect.y - da.y, plotRect.width, plotRect.height);

	Color background = plotArea.getBackground();
	if (background != null) {
	    g2.setColor(background);
	    g2.fillRect(plot.x, plot.y, plot.width, plot.height);
	}
	List axes = allAxes();
	boolean show = showsAxes();
	if (show) {
	    for (int i = 0; i < axes.size(); i++) {
		((JCAxis)axes.get(i)).drawGrid(g2);
	    }
	}
	List views = views();
	for (int i = 0; i < views.size(); i++) {
	    ChartDataView view = (ChartDataView)views.get(i);
	    ChartDraw drawer = getDataViewDrawer(view);
	    if (drawer == null || !view.isVisible()) continue;
	    Graphics vg = g2.create();
	    vg.clipRect(0, 0, da.width, da.height);
	    drawer.draw(vg);
	    vg.dispose();
	}
	if (show) {
	    for (int i = 0; i < axes.size(); i++) {
		((JCAxis)axes.get(i)).draw(g2);
	    }
	}
	if (axisBoundingBox) {
	    Color fg = plotArea.getForeground();
	    g2.setColor(fg != null ? fg : Color.black);
	    g2.drawRect(plot.x, plot.y, plot.width, plot.height);
	}
	g2.dispose();
    }

    //----------------------------------------------------------------
    // Interactions
    //----------------------------------------------------------------

    public boolean getFastAction() {
	return fastAction;
    }

    public void setFastAction(boolean value) {
	fastAction = value;
    }

    public boolean getInAction() {
	return inAction;
    }

    public void setInAction(boolean value) {
	inAction = value;
    }

    ActionHandler getActionHandler() {
	return actionHandler;
    }

    /**
     * Starts the interaction of the trigger at (x, y), in component
     * coordinates, as the mouse is pressed.
     */
    public void actionStart(EventTrigger trigger, int x, int y) {
	doCancel();
	actionHandler = ActionHandler.create(trigger.getAction(), this);
	if (actionHandler == null) return;
	lastActionPoint = new Point(x, y);
	// The handlers' method names do not match what they do: handleMove starts the
	// gesture, handlePress follows the drag, handleDrag finishes it and
	// handleRelease draws the feedback again at the last point.
	actionHandler.handleMove(x, y);
    }

    /**
     * Follows the mouse as it drags.
     */
    public void actionMove(int x, int y) {
	if (actionHandler == null) return;
	lastActionPoint = new Point(x, y);
	actionHandler.handlePress(x, y);
    }

    /**
     * Finishes the interaction as the mouse is released.
     */
    public void actionEnd(int x, int y) {
	ActionHandler handler = actionHandler;
	if (handler == null) return;
	actionHandler = null;
	lastActionPoint = null;
	handler.handleDrag(x, y);
    }

    /**
     * Cancels the running interaction: its feedback is erased and its end
     * is not carried out.
     */
    public void doCancel() {
	ActionHandler handler = actionHandler;
	if (handler == null) return;
	actionHandler = null;
	if (lastActionPoint != null) handler.handleRelease(lastActionPoint.x, lastActionPoint.y);
	lastActionPoint = null;
	setInAction(false);
	setChanged(true, 2);
	repaint();
    }

    /**
     * Cancels any interaction and brings the axes back to their own ranges,
     * undoing zooms and translations.
     */
    public void doReset() {
	doCancel();
	List axes = allAxes();
	for (int i = 0; i < axes.size(); i++) {
	    JCAxis axis = (JCAxis)axes.get(i);
	    axis.setMinIsDefault(true);
	    axis.setMaxIsDefault(true);
	}
	setChanged(true, 2);
	if (parentChart != null) parentChart.fireChartChanged(null);
    }

    /**
     * XOR-draws a line between two points (component coordinates); drawing
     * the same line again erases it.
     */
    public void drawSelectionLine(Point p1, Point p2) {
	xorDraw(p1, p2, false);
    }

    /**
     * XOR-draws the outline of the rectangle with corners p1 and p2
     * (component coordinates); drawing it again erases it.
     */
    public void drawDragOutline(Point p1, Point p2) {
	xorDraw(p1, p2, true);
    }

    private void xorDraw(Point p1, Point p2, boolean rect) {
	if (p1 == null || p2 == null) return;
	Graphics g = getGraphics();
	if (g == null) return;
	Color fg = getForeground(), bg = getBackground();
	g.setColor(fg != null ? fg : Color.black);
	g.setXORMode(bg != null ? bg : Color.white);
	if (rect) {
	    g.drawRect(Math.min(p1.x, p2.x), Math.min(p1.y, p2.y),
		       Math.abs(p2.x - p1.x), Math.abs(p2.y - p1.y));
	} else {
	    g.drawLine(p1.x, p1.y, p2.x, p2.y);
	}
	g.dispose();
    }
}
