package com.klg.jclass.chart;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Date;
import java.util.List;
import java.util.Vector;

/**
 * An axis of the chart area: it takes its range from the data views drawn against it, maps
 * values to pixels through its AxisHandler (linear or logarithmic) and draws its line, ticks,
 * annotations, title and grid.
 * <p>
 * Pixel coordinates are those of the chart area's drawing area, like the axis bounds. Several
 * fields are the same object under the names the handlers and drawers use (for example min,
 * minimum and minBound).
 */
public class JCAxis extends ChartInteriorRegion {

    // Annotation methods
    public static final int VALUE = 0;
    public static final int VALUE_LABELS = 1;
    public static final int TIME_LABELS = 2;
    public static final int POINT_LABELS = 3;

    // Annotation rotations (JCChartEnumMappings.rotationCodesWithNone)
    public static final int ROTATE_NONE = 0;
    public static final int ROTATE_90 = 1;
    public static final int ROTATE_180 = 2;
    public static final int ROTATE_270 = 3;

    // Placements (JCChartEnumMappings.axisOriginCodes)
    static final int AUTOMATIC = 0;
    static final int MIN = 1;
    static final int MAX = 2;
    static final int VALUE_ANCHORED = 4;
    static final int ORIGIN = 5;

    // Origin placements (JCChartEnumMappings.baselineCodes)
    static final int ZERO = 3;

    final DerivedDouble min = new DerivedDouble(0.0, true), minimum = min, minBound = min;
    final DerivedDouble max = new DerivedDouble(100.0, true), maximum = max, maxBound = max;
    final DerivedDouble origin = new DerivedDouble(0.0, true), step = origin;
    final DerivedInt originPlacement = new DerivedInt(AUTOMATIC, true);
    final DerivedInt precision = new DerivedInt(0, true);
    /** Spacing of the numbered labels. */
    final DerivedDouble interval = new DerivedDouble(10.0, true);
    /** Spacing of the tick marks. */
    final DerivedDouble halfInterval = new DerivedDouble(5.0, true);
    final DerivedDouble gridSpacing = new DerivedDouble(10.0, true);
    final DerivedInt placement = new DerivedInt(AUTOMATIC, true);

    /** Extents of the data of the views on this axis; null when there is none. */
    MinMax range = null;
    /** The range shown, min to max, updated in place after each range computation. */
    final MinMax rangeLimits = new MinMax(0.0, 100.0);
    /** Smallest spacing between x values of the views; ChartDataViewSeries lowers it. */
    double minDelta = 1.0;

    JCChartArea chartArea = null;
    JCAxis pairedAxis = null;
    double placementLocation = 0.0;

    boolean vertical = false;
    boolean reversed = false;
    boolean logarithmic = false;
    boolean gridVisible = false;
    /** Whether the interactions (zoom, translate) may change this axis. */
    boolean editable = true;
    /**
     * Whether the range is that of the x values of the views, which bar-like types pad by half the
     * point spacing; limits a drawer applies are already padded.
     */
    boolean rangeFromXValues = false;
    /** Whether this axis lies on the front plane of a 3-D chart area. */
    boolean onFrontPlane = true;
    /** Whether derived bounds are rounded out to the numbering spacing. */
    boolean roundBounds = true;
    boolean integerLabels = false;
    int integerStep = 1;

    /** Annotation method. */
    int labelType = VALUE;
    /** Chart type of the data views drawn against this axis. */
    int axisType = 0;
    /** Gap between the axis line and its labels, counted twice. */
    int offset = 10;
    /** Rotation code (0 to 3) of the annotation labels. */
    int labelRotation = 0;
    int padding = 2;
    int tickLength = 6;
    int tickCount = 1;

    Date baseDate = null;
    long timeUnit = 86400000L;
    DerivedString timeFormat = new DerivedString(null, true);

    JCLabelGenerator labelGenerator = null;
    JCAxisTitle title = null;
    JCAxisFormula formula = null;
    JCChartStyle gridStyle = null;
    AnnotationHandler labels = null;
    transient AxisHandler handler = null;

    public JCAxis() {
        super();
        init();
    }

    public JCAxis(JCChartArea area, boolean vertical, int chartType) {
        super(area);
        chartArea = area;
        this.vertical = vertical;
        axisType = chartType;
        init();
    }

    private void init() {
        labels = new AnnotationHandler(this);
        formula = new JCAxisFormula(this);
        gridStyle = new JCChartStyle(new JCLineStyle(1, Color.lightGray, 1), JCFillStyle.makeDefault(null),
                JCSymbolStyle.makeDefault(null));
        gridStyle.addParent(this);
        title = new JCAxisTitle();
        title.setAxis(this);
        title.setParentChart(parentChart);
    }

    /** The handler doing the maths, made again when the scale type changes. */
    AxisHandler handler() {
        if (handler == null || (handler instanceof LogAxisHandler) != logarithmic) {
            handler = AxisHandler.create(this);
        }
        return handler;
    }

    //----------------------------------------------------------------
    // Parents
    //----------------------------------------------------------------

    public JCChartArea getChartArea() {
        return chartArea;
    }

    public void setParentRegion(ChartRegion region) {
        super.setParentRegion(region);
        // the title's changes must reach the chart area, or they wait for the next layout
        if (title != null) {
            title.setParentRegion(region);
        }
        if (region instanceof JCChartArea) {
            chartArea = (JCChartArea) region;
        }
    }

    public void setParentChart(JCChart chart) {
        super.setParentChart(chart);
        if (title != null) {
            title.setParentChart(chart);
        }
        if (labels != null) {
            labels.attachToChart(chart);
        }
    }

    //----------------------------------------------------------------
    // Layout
    //----------------------------------------------------------------

    /**
     * Computes the range from the data views, the precision, spacing and value-to-pixel mapping,
     * then builds and places the annotation labels and the title and fills the extents.
     */
    public void recalc() {
        if (placement.derived) {
            // the first axis of each orientation goes on the minimum side, the others on the maximum
            placement.value = isFirstOfOrientation() ? MIN : MAX;
        }
        calcDataRange();
        calcLimits();
        if (formula.getOriginator() != null) {
            // the derived values follow the axis this one relates to
            formula.synchronizeAxes();
            rangeLimits.min = min.value;
            rangeLimits.max = max.value;
        }
        calcTransform();
        calcSpacing();
        changed = false;
        changeMask = 0;
    }

    private boolean isFirstOfOrientation() {
        if (chartArea == null) {
            return true;
        }
        Vector axes = new Vector(chartArea.getXAxes());
        axes.addAll(chartArea.getYAxes());
        for (int i = 0; i < axes.size(); i++) {
            JCAxis axis = (JCAxis) axes.get(i);
            if (axis != null && axis.vertical == vertical) {
                return axis == this;
            }
        }
        return true;
    }

    /**
     * Unions the limits of the visible views drawn against this axis, and takes their chart type
     * and the smallest spacing of their x values.
     */
    void calcDataRange() {
        MinMax m = null;
        boolean isXAxis = false;
        minDelta = Double.MAX_VALUE;
        List views = parentChart != null ? parentChart.getDataView() : null;
        for (int i = 0; views != null && i < views.size(); i++) {
            ChartDataView view = (ChartDataView) views.get(i);
            if (view == null || !view.isVisible()) {
                continue;
            }
            boolean isX = view.getXAxis() == this;
            if (!isX && view.getYAxis() != this) {
                continue;
            }
            MinMax limits = logarithmic ? positiveLimits(view, isX) : isX ? view.getXLimits() : view.getYLimits();
            if (limits != null && limits.min <= limits.max) {
                if (m == null) {
                    m = new MinMax(limits);
                }
                else {
                    m.union(limits);
                }
            }
            axisType = view.getChartType();
            if (isX) {
                isXAxis = true;
                for (int s = 0; s < view.getNumSeries(); s++) {
                    view.getSeries(s).updateAxisMinDelta(this);
                }
            }
        }
        if (minDelta == Double.MAX_VALUE) {
            minDelta = 1.0;
        }
        range = m;
        rangeFromXValues = isXAxis;
    }

    /** The range of the positive values of the view's included series: all a log axis can show. */
    private static MinMax positiveLimits(ChartDataView view, boolean isX) {
        MinMax m = new MinMax();
        for (int s = 0; s < view.getNumSeries(); s++) {
            ChartDataViewSeries series = view.getSeries(s);
            double[] values = isX ? series.getXValues() : series.getYValues();
            for (int i = 0; series.isIncluded() && values != null && i < values.length; i++) {
                if (values[i] > 0.0) {
                    m.includeValue(values[i], view.getHoleValue());
                }
            }
        }
        return m;
    }

    /**
     * Widens the data range to the limits a drawer asks for (already padded for its bars); the
     * other views on the axis keep their part of the range.
     */
    void applyLimits(MinMax limits) {
        if (limits == null || limits.min > limits.max) {
            return;
        }
        MinMax m = new MinMax(limits);
        if (range != null) {
            m.union(range);
        }
        range = m;
        rangeFromXValues = false;
    }

    void setRange(MinMax limits) {
        applyLimits(limits);
    }

    /** Computes min, max, precision and the spacings from the data range. */
    void calcLimits() {
        // The handlers size the axis for its labels; the chart area has placed it, so the box stays.
        int l = getLeft(), t = getTop(), w = getWidth(), h = getHeight();
        handler().computeRange();
        setBounds(l, t, w, h);
        rangeLimits.min = min.value;
        rangeLimits.max = max.value;
    }

    void updateRange() {
        calcLimits();
    }

    /** Computes the mapping between values and pixels. */
    void calcTransform() {
        handler().computeLabels();
    }

    void updateScale() {
        calcTransform();
    }

    /** Builds the annotation labels for the current range and places them and the title. */
    void calcSpacing() {
        buildLabels();
        labels.layoutAlignment();
        labels.drawLabels();
        labels.layoutLabels();
        title.setAxis(this);
        title.recalc();
        labels.computeExtents();
        title.layout();
    }

    void updateTicks() {
        calcSpacing();
    }

    private void buildLabels() {
        if (!logarithmic || labelType != VALUE) {
            labels.buildLabels();
            return;
        }
        // a log axis numbers every tickCount-th decade
        Vector v = new Vector();
        int low = JCChartUtil.ifloor(JCChartUtil.log10(min.value) + 1e-9);
        int high = JCChartUtil.iceil(JCChartUtil.log10(max.value) - 1e-9);
        for (int e = low; e <= high; e += Math.max(tickCount, 1)) {
            v.addElement(new JCValueLabel(this, e, precision.value));
        }
        labels.labels = v;
    }

    /** Orientation changed: the title placement and the layout follow. */
    void refreshLayout() {
        title.setAxis(this);
        setChanged(true, 2);
    }

    public Extents getExtents() {
        return labels.extents;
    }

    int getPlotStart() {
        // A vertical axis counts pixels up from getHeight(), so its minimum lands on the bottom edge.
        return vertical ? -getTop() : getLeft();
    }

    int getPlotWidth() {
        return vertical ? getHeight() : getWidth();
    }

    int getMaxPrecision() {
        return JCChartUtil.ZEROS.length;
    }

    /** Whether the labels lie on the side of the plot's maximum (top or right). */
    private boolean atMaxSide() {
        return vertical ? labels.alignment == 1 : labels.alignment == 16;
    }

    /** Position across the axis of the axis line. */
    int getAxisPosition() {
        if (vertical) {
            return atMaxSide() ? getLeft() : getLeft() + getWidth();
        }
        return atMaxSide() ? getTop() + getHeight() : getTop();
    }

    int getDefaultPosition() {
        return getAxisPosition();
    }

    int getDefaultPlacement() {
        if (vertical) {
            return atMaxSide() ? 1 : 2;
        }
        return atMaxSide() ? 16 : 32;
    }

    //----------------------------------------------------------------
    // Mapping
    //----------------------------------------------------------------

    public int toPixel(double value) {
        return handler().valueToPixel(value);
    }

    /**
     * With front false the pixel lies on the back plane of a 3-D chart area.
     */
    public int toPixel(double value, boolean front) {
        int pixel = toPixel(value);
        if (front || chartArea == null) {
            return pixel;
        }
        return pixel + (vertical ? chartArea.getDeltaY() : chartArea.getDeltaX());
    }

    public double toData(int pixel) {
        return handler().pixelToValue(pixel);
    }

    /** The length of the axis: max - min, or the decades of a log axis. */
    double boundsSpan() {
        return handler().getRange();
    }

    /** Moves the range by delta (decades on a log axis). */
    public void shift(double delta) {
        handler().setValue(delta);
        rangeLimits.min = min.value;
        rangeLimits.max = max.value;
        setChanged(true, 2);
    }

    /** The first multiple of step from the origin that is not below the minimum. */
    double firstLabelValue(double step) {
        if (step <= 0.0) {
            return min.value;
        }
        double tolerance = JCChartUtil.halfStep(precision.value);
        double k = Math.ceil((min.value - origin.value - tolerance) / step);
        double value = JCChartUtil.precCorrect(precision.value, origin.value + k * step);
        // rounding to the precision may drop the value below the minimum
        return value < min.value - tolerance ? JCChartUtil.precCorrect(precision.value, value + step) : value;
    }

    //----------------------------------------------------------------
    // Drawing
    //----------------------------------------------------------------

    public void draw(Graphics g) {
        if (!visible || g == null || labels == null) {
            return;
        }
        Color fg = getForeground();
        g.setColor(fg != null ? fg : Color.black);
        int pos = getAxisPosition();
        if (vertical) {
            g.drawLine(pos, getTop(), pos, getTop() + getHeight());
        }
        else {
            g.drawLine(getLeft(), pos, getLeft() + getWidth(), pos);
        }
        handler().drawTicks(g);
        labels.drawLabels();
        labels.draw(g);
        if (title.isVisible()) {
            title.layout();
            title.draw(g);
        }
    }

    /** Draws the grid lines across the plot. */
    public void drawGrid(Graphics g) {
        if (gridVisible && visible) {
            drawGridLines(g, -Double.MAX_VALUE, Double.MAX_VALUE);
        }
    }

    /** The plot rectangle in drawing-area coordinates. */
    private Rectangle plotRect() {
        if (chartArea == null) {
            return vertical ? new Rectangle(getLeft() + getWidth(), getTop(), 0, getHeight())
                    : new Rectangle(getLeft(), getTop(), getWidth(), 0);
        }
        Rectangle plot = chartArea.getPlotRect();
        Rectangle area = chartArea.getDrawingArea();
        plot.translate(-area.x, -area.y);
        return plot;
    }

    /**
     * Draws the grid lines whose values lie between from and to; a bound of magnitude
     * Double.MAX_VALUE leaves that end open. Returns the number drawn.
     */
    int drawGridLines(Graphics g, double from, double to) {
        double[] values = calcGridValues();
        JCLineStyle style = gridStyle.getLineStyle();
        double low = from == Double.MAX_VALUE ? -Double.MAX_VALUE : from;
        double high = to == -Double.MAX_VALUE ? Double.MAX_VALUE : to;
        int count = 0;
        for (int i = 0; values != null && i < values.length; i++) {
            if (values[i] >= low && values[i] <= high) {
                drawGridLine(g, style, values[i]);
                count++;
            }
        }
        return count;
    }

    /**
     * Draws the depth lines of a 3-D chart area from the grid values on the front plane to the
     * back plane, at the plot's low end (sides bit 1) and high end (bit 2). Returns the number
     * drawn.
     */
    int drawDepthGridLines(Graphics g, int sides) {
        if (chartArea == null || !gridVisible || (chartArea.getDeltaX() == 0 && chartArea.getDeltaY() == 0)) {
            return 0;
        }
        double[] values = calcGridValues();
        JCLineStyle style = gridStyle.getLineStyle();
        Rectangle plot = plotRect();
        int dx = chartArea.getDeltaX();
        int dy = chartArea.getDeltaY();
        int count = 0;
        for (int i = 0; values != null && i < values.length; i++) {
            int p = toPixel(values[i]);
            for (int side = 1; side <= 2; side++) {
                if ((sides & side) == 0) {
                    continue;
                }
                if (vertical) {
                    int x = side == 1 ? plot.x : plot.x + plot.width;
                    style.draw(g, x, p, x + dx, p + dy);
                }
                else {
                    int y = side == 1 ? plot.y + plot.height : plot.y;
                    style.draw(g, p, y, p + dx, y + dy);
                }
                count++;
            }
        }
        return count;
    }

    /** Draws one grid line across the plot at value. */
    void drawGridLine(Graphics g, JCLineStyle style, double value) {
        if (style == null) {
            style = gridStyle.getLineStyle();
        }
        Rectangle plot = plotRect();
        int p = toPixel(value);
        if (vertical) {
            style.draw(g, plot.x, p, plot.x + plot.width, p);
        }
        else {
            style.draw(g, p, plot.y, p, plot.y + plot.height);
        }
    }

    /** The grid spacing: the numbering spacing unless set. */
    double calcGridSpacing() {
        if (gridSpacing.derived) {
            gridSpacing.value = interval.value;
        }
        return gridSpacing.value;
    }

    /** The values of the grid lines between min and max. */
    double[] calcGridValues() {
        double spacing = calcGridSpacing();
        Vector v = new Vector();
        if (logarithmic) {
            for (int e = JCChartUtil.ifloor(JCChartUtil.log10(min.value));
                    e <= JCChartUtil.iceil(JCChartUtil.log10(max.value)); e++) {
                double value = JCChartUtil.pow10(e);
                if (value >= min.value && value <= max.value) {
                    v.addElement(new Double(value));
                }
            }
        }
        else if (spacing > JCChartUtil.halfStep(precision.value)
                && (max.value - min.value) / spacing < 10000) {
            double tolerance = JCChartUtil.halfStep(precision.value);
            for (double value = firstLabelValue(spacing); value <= max.value + tolerance; value += spacing) {
                v.addElement(new Double(JCChartUtil.precCorrect(precision.value, value)));
            }
        }
        double[] values = new double[v.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = ((Double) v.elementAt(i)).doubleValue();
        }
        return values;
    }

    double[] getGridValues() {
        return calcGridValues();
    }

    double getMinGridValue() {
        double[] values = calcGridValues();
        return values.length > 0 ? values[0] : min.value;
    }

    //----------------------------------------------------------------
    // Properties
    //----------------------------------------------------------------

    public boolean isVertical() {
        return vertical;
    }

    public void setVertical(boolean value) {
        if (vertical == value) {
            return;
        }
        vertical = value;
        refreshLayout();
    }

    public boolean isReversed() {
        return reversed;
    }

    public void setReversed(boolean value) {
        if (reversed == value) {
            return;
        }
        reversed = value;
        setChanged(true, 2);
    }

    public boolean isLogarithmic() {
        return logarithmic;
    }

    public void setLogarithmic(boolean value) {
        if (logarithmic == value) {
            return;
        }
        logarithmic = value;
        handler = AxisHandler.create(this);
        setChanged(true, 2);
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean value) {
        editable = value;
    }

    public int getAnnotationMethod() {
        return labelType;
    }

    public void setAnnotationMethod(int value) {
        if (value < VALUE || value > POINT_LABELS) {
            throw new IllegalArgumentException("Invalid annotation method in JCAxis");
        }
        if (labelType == value) {
            return;
        }
        labelType = value;
        setChanged(true, 2);
    }

    public int getAnnotationRotation() {
        return labelRotation;
    }

    public void setAnnotationRotation(int value) {
        if (labelRotation == value) {
            return;
        }
        labelRotation = value;
        setChanged(true, 2);
    }

    public int getGap() {
        return offset;
    }

    public void setGap(int value) {
        if (offset == value) {
            return;
        }
        offset = value;
        setChanged(true, 2);
    }

    public double getMin() {
        return min.value;
    }

    public void setMin(double value) {
        setDerived(min, value);
    }

    public boolean getMinIsDefault() {
        return min.derived;
    }

    public void setMinIsDefault(boolean value) {
        setIsDefault(min, value);
    }

    public double getMax() {
        return max.value;
    }

    public void setMax(double value) {
        setDerived(max, value);
    }

    public boolean getMaxIsDefault() {
        return max.derived;
    }

    public void setMaxIsDefault(boolean value) {
        setIsDefault(max, value);
    }

    public double getOrigin() {
        return origin.value;
    }

    public void setOrigin(double value) {
        setDerived(origin, value);
    }

    public boolean getOriginIsDefault() {
        return origin.derived;
    }

    public void setOriginIsDefault(boolean value) {
        setIsDefault(origin, value);
    }

    public double getNumSpacing() {
        return interval.value;
    }

    public void setNumSpacing(double value) {
        setDerived(interval, value);
    }

    public boolean getNumSpacingIsDefault() {
        return interval.derived;
    }

    public void setNumSpacingIsDefault(boolean value) {
        setIsDefault(interval, value);
    }

    public double getTickSpacing() {
        return halfInterval.value;
    }

    public void setTickSpacing(double value) {
        setDerived(halfInterval, value);
    }

    public boolean getTickSpacingIsDefault() {
        return halfInterval.derived;
    }

    public void setTickSpacingIsDefault(boolean value) {
        setIsDefault(halfInterval, value);
    }

    public double getGridSpacing() {
        return calcGridSpacing();
    }

    public void setGridSpacing(double value) {
        setDerived(gridSpacing, value);
    }

    public boolean getGridSpacingIsDefault() {
        return gridSpacing.derived;
    }

    public void setGridSpacingIsDefault(boolean value) {
        setIsDefault(gridSpacing, value);
    }

    private void setDerived(DerivedDouble d, double value) {
        if (!d.derived && d.value == value) {
            return;
        }
        d.value = value;
        d.derived = false;
        setChanged(true, 2);
    }

    private void setIsDefault(DerivedDouble d, boolean value) {
        if (d.derived == value) {
            return;
        }
        d.derived = value;
        setChanged(true, 2);
    }

    private void setIsDefault(DerivedInt d, boolean value) {
        if (d.derived == value) {
            return;
        }
        d.derived = value;
        setChanged(true, 2);
    }

    public int getPrecision() {
        return precision.value;
    }

    public void setPrecision(int value) {
        if (!precision.derived && precision.value == value) {
            return;
        }
        precision.value = value;
        precision.derived = false;
        setChanged(true, 2);
    }

    public boolean getPrecisionIsDefault() {
        return precision.derived;
    }

    public void setPrecisionIsDefault(boolean value) {
        setIsDefault(precision, value);
    }

    /** Numbers keep their trailing zeros up to the precision; the decades of a log axis have none. */
    boolean isDecimalPadded() {
        return !logarithmic;
    }

    public int getOriginPlacement() {
        return originPlacement.value;
    }

    public void setOriginPlacement(int value) {
        if (value < AUTOMATIC || value > ZERO) {
            throw new IllegalArgumentException("Invalid origin placement in JCAxis");
        }
        if (!originPlacement.derived && originPlacement.value == value) {
            return;
        }
        originPlacement.value = value;
        originPlacement.derived = false;
        origin.derived = true;
        setChanged(true, 2);
    }

    public boolean getOriginPlacementIsDefault() {
        return originPlacement.derived;
    }

    public void setOriginPlacementIsDefault(boolean value) {
        if (value) {
            originPlacement.value = AUTOMATIC;
        }
        setIsDefault(originPlacement, value);
    }

    public boolean isGridVisible() {
        return gridVisible;
    }

    public void setGridVisible(boolean value) {
        if (gridVisible == value) {
            return;
        }
        gridVisible = value;
        setChanged(true, 1);
    }

    public JCChartStyle getGridStyle() {
        return gridStyle;
    }

    //----------------------------------------------------------------
    // Placement
    //----------------------------------------------------------------

    public int getPlacement() {
        return placement.value;
    }

    public void setPlacement(int value) {
        switch (value) {
        case AUTOMATIC:
        case MIN:
        case MAX:
        case VALUE_ANCHORED:
        case ORIGIN:
            break;
        default:
            throw new IllegalArgumentException("Invalid placement in JCAxis");
        }
        if (!placement.derived && placement.value == value) {
            return;
        }
        placement.value = value;
        placement.derived = false;
        setChanged(true, 2);
    }

    public void setPlacement(JCAxis axis) {
        setPlacementAxis(axis);
    }

    public void setPlacement(JCAxis axis, double location) {
        setPlacementAxis(axis);
        setPlacementLocation(location);
        setPlacement(VALUE_ANCHORED);
    }

    public boolean getPlacementIsDefault() {
        return placement.derived;
    }

    public void setPlacementIsDefault(boolean value) {
        if (value) {
            placement.value = AUTOMATIC;
        }
        setIsDefault(placement, value);
    }

    public JCAxis getPlacementAxis() {
        return pairedAxis;
    }

    public void setPlacementAxis(JCAxis axis) {
        if (axis == this) {
            throw new IllegalArgumentException("JCAxis cannot be placed against itself");
        }
        if (pairedAxis == axis) {
            return;
        }
        pairedAxis = axis;
        setChanged(true, 2);
    }

    public double getPlacementLocation() {
        return placementLocation;
    }

    public void setPlacementLocation(double value) {
        if (placementLocation == value) {
            return;
        }
        placementLocation = value;
        setChanged(true, 2);
    }

    //----------------------------------------------------------------
    // Time labels
    //----------------------------------------------------------------

    public Date getTimeBase() {
        if (baseDate == null) {
            baseDate = new Date();
        }
        return baseDate;
    }

    public void setTimeBase(Date value) {
        baseDate = value;
        setChanged(true, 2);
    }

    public long getTimeUnit() {
        return timeUnit;
    }

    public void setTimeUnit(long value) {
        if (timeUnit == value) {
            return;
        }
        timeUnit = value;
        setChanged(true, 2);
    }

    public String getTimeFormat() {
        if (timeFormat.value == null) {
            // not derived yet: the pattern the annotation would derive for the current range
            return JCChartDateFormat.patternForSpan((maximum.value - minimum.value) * timeUnit);
        }
        return timeFormat.value;
    }

    public void setTimeFormat(String value) {
        // not derived first, or the change's relayout replaces the value with a derived one
        setTimeFormatIsDefault(false, false);
        setTimeFormat(value, true);
    }

    /** Sets the format; the change is reported only when notify is set. */
    void setTimeFormat(String value, boolean notify) {
        timeFormat.value = value;
        if (notify) {
            setChanged(true, 2);
        }
    }

    public boolean getTimeFormatIsDefault() {
        return timeFormat.derived;
    }

    public void setTimeFormatIsDefault(boolean value) {
        setTimeFormatIsDefault(value, true);
    }

    void setTimeFormatIsDefault(boolean value, boolean notify) {
        if (timeFormat.derived == value) {
            return;
        }
        timeFormat.derived = value;
        if (notify) {
            setChanged(true, 2);
        }
    }

    //----------------------------------------------------------------
    // Value labels, title, formula
    //----------------------------------------------------------------

    /** The value labels set by the user. */
    public Vector getValueLabels() {
        return labels.labelBackup;
    }

    public void setValueLabels(JCValueLabel[] values) {
        labels.labelBackup = new Vector();
        for (int i = 0; values != null && i < values.length; i++) {
            if (values[i] != null) {
                labels.labelBackup.addElement(values[i]);
            }
        }
        labels.attachToChart(parentChart);
        setChanged(true, 2);
    }

    public void addValueLabel(JCValueLabel label) {
        if (label == null) {
            return;
        }
        labels.labelBackup.addElement(label);
        label.getChartText().setParentChart(parentChart);
        setChanged(true, 2);
    }

    /** The labels currently shown, as made by the annotation method or label generator. */
    public JCValueLabel[] getGeneratedValueLabels() {
        return toArray(labels.labels);
    }

    private static JCValueLabel[] toArray(Vector v) {
        JCValueLabel[] result = new JCValueLabel[v == null ? 0 : v.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = (JCValueLabel) v.elementAt(i);
        }
        return result;
    }

    public JCLabelGenerator getLabelGenerator() {
        return labelGenerator;
    }

    public void setLabelGenerator(JCLabelGenerator value) {
        labelGenerator = value;
        setChanged(true, 2);
    }

    public JCAxisTitle getTitle() {
        return title;
    }

    public JCAxisFormula getFormula() {
        return formula;
    }
}
