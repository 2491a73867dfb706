package com.klg.jclass.chart;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.List;
import java.util.Vector;

/**
 * A set of series drawn with one chart type against one x and one y axis.
 * <p>
 * The series come from a {@link ChartDataModel} set with {@link #setDataSource}; the view
 * listens to models that are {@link ChartDataManageable} and reloads what their events name.
 * Setting the chart type makes the matching format object (bar, pie, area, hi-lo, HLOC,
 * candle) and the drawer, made by {@link ChartDraw#makeDrawObject}.
 */
public class ChartDataView extends TrackChange implements Changeable, ChartDataListener {

    protected JCChart parent = null;
    protected ChartDataModel dataSource = null;
    protected transient DataHandler dataHandler = null;

    /** The series, in order; never null. */
    protected Vector series = new Vector();
    /** X values shared by the series that have none of their own. */
    protected double[] xValues = null;
    protected Vector pointLabels = new Vector();
    protected Vector chartStyles = new Vector();

    protected String name = null;
    protected int chartType = 0;
    protected Object chartFormat = null;
    // The drawer and the pie layout are caches of the pixels; a read view makes them anew.
    protected transient ChartDraw drawer = null;
    protected transient boolean drawerMade = false;
    protected JCAxis xAxis = null;
    protected JCAxis yAxis = null;

    protected boolean visible = true;
    protected boolean visibleInLegend = true;
    protected boolean inverted = false;
    protected boolean autoLabel = false;
    protected boolean bufferPlotData = true;
    protected boolean fastUpdate = false;
    protected boolean drawFrontPlane = true;
    protected boolean batched = false;
    protected double holeValue = Double.MAX_VALUE;
    protected Color outlineColor = Color.black;
    protected int drawingOrder = -1;

    protected transient PieChartInfo chartInfo = null;
    protected JCDrawableColorHandler colorHandler = null;

    public ChartDataView() {
    }

    //----------------------------------------------------------------
    // Data source
    //----------------------------------------------------------------

    DataHandler getDataHandler() {
        if (dataHandler == null) {
            dataHandler = new DataHandler(this);
        }
        return dataHandler;
    }

    public ChartDataModel getDataSource() {
        return dataSource;
    }

    /**
     * Takes the series, labels and name from the given model, and follows its changes if it
     * is ChartDataManageable. A null model clears the series.
     */
    public void setDataSource(ChartDataModel model) {
        if (dataSource instanceof ChartDataManageable) {
            ChartDataManager m = ((ChartDataManageable) dataSource).getChartDataManager();
            if (m != null) {
                m.removeChartDataListener(this);
            }
        }
        dataSource = model;
        if (model instanceof ChartDataManageable) {
            ChartDataManager m = ((ChartDataManageable) model).getChartDataManager();
            if (m != null) {
                m.addChartDataListener(this);
            }
        }
        getDataHandler().reset();
    }

    /**
     * Reloads from the data source what the event names.
     */
    public void chartDataChange(ChartDataEvent event) {
        DataHandler h = getDataHandler();
        int s = event.getSeriesIndex();
        int p = event.getPointIndex();
        switch (event.getType()) {
        case ChartDataEvent.ADD_SERIES:
            h.addSeries();
            break;
        case ChartDataEvent.RELOAD_SERIES:
            h.reloadSeries(s);
            break;
        case ChartDataEvent.RELOAD_POINT:
            h.reloadPoint(s, p);
            break;
        case ChartDataEvent.INSERT_SERIES:
            h.insertSeries(s);
            break;
        case ChartDataEvent.REMOVE_SERIES:
            h.removeSeries(s);
            break;
        case ChartDataEvent.APPEND_DATA:
            h.appendData();
            break;
        case ChartDataEvent.RELOAD_ALL_POINT_LABELS:
            h.reloadAllPointLabels();
            break;
        case ChartDataEvent.RELOAD_POINT_LABEL:
            h.reloadPointLabel(p);
            break;
        case ChartDataEvent.RELOAD_ALL_SERIES_LABELS:
            h.reloadAllSeriesLabels();
            break;
        case ChartDataEvent.RELOAD_SERIES_LABEL:
            h.reloadSeriesLabel(s);
            break;
        case ChartDataEvent.RELOAD_DATA_SOURCE_NAME:
            h.reloadDataSourceName();
            break;
        case ChartDataEvent.CHANGE_CHART_TYPE:
            h.changeChartType(p);
            break;
        case ChartDataEvent.RELOAD:
            h.reload();
            break;
        default:
            h.reset();
        }
    }

    /**
     * Passes an edit of a point to the data source; the series takes the value only when the
     * source is editable and accepts it.
     */
    public boolean canEditPoint(ChartDataViewSeries s, int point, double value) {
        int index = getSeriesIndex(s);
        if (index < 0) {
            return false;
        }
        return getDataHandler().editPoint(index, point, value);
    }

    //----------------------------------------------------------------
    // Series
    //----------------------------------------------------------------

    public List getSeries() {
        return series;
    }

    /**
     * Returns the series at the index.
     * @exception IllegalArgumentException if there is no such series
     */
    public ChartDataViewSeries getSeries(int index) {
        if (index < 0 || index >= series.size()) {
            throw new IllegalArgumentException("No series " + index);
        }
        return (ChartDataViewSeries) series.elementAt(index);
    }

    public int getNumSeries() {
        return series.size();
    }

    public int getSeriesIndex(ChartDataViewSeries s) {
        return series.indexOf(s);
    }

    public void setSeries(Vector newSeries) {
        series = (newSeries == null) ? new Vector() : newSeries;
        for (int i = 0; i < series.size(); i++) {
            ChartDataViewSeries s = (ChartDataViewSeries) series.elementAt(i);
            s.parent = this;
            if (s.getDrawingOrder() < 0) {
                s.setDrawingOrder(i);
            }
        }
        setChanged(true, DATA_AND_LAYOUT);
    }

    public void addSeries(ChartDataViewSeries s) {
        s.parent = this;
        series.addElement(s);
        if (s.getDrawingOrder() < 0) {
            s.setDrawingOrder(series.size() - 1);
        }
        setChanged(true, DATA_AND_LAYOUT);
    }

    /**
     * Inserts an empty series at the index and returns it.
     */
    public ChartDataViewSeries addSeries(int index) {
        ChartDataViewSeries s = new ChartDataViewSeries(null, null, this);
        series.insertElementAt(s, index);
        s.setDrawingOrder(index);
        setChanged(true, DATA_AND_LAYOUT);
        return s;
    }

    public void removeSeries(int index) {
        series.removeElementAt(index);
        setChanged(true, DATA_AND_LAYOUT);
    }

    /**
     * Returns the number of visible series.
     */
    public int getVisibleDataSeries() {
        int count = 0;
        for (int i = 0; i < series.size(); i++) {
            if (((ChartDataViewSeries) series.elementAt(i)).isVisible()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Returns the point range every series holds: x is the first point, y the last; null when
     * there is none.
     */
    public Point getFirstLast() {
        if (series.size() == 0) {
            return null;
        }
        int first = 0;
        int last = Integer.MAX_VALUE;
        for (int i = 0; i < series.size(); i++) {
            ChartDataViewSeries s = (ChartDataViewSeries) series.elementAt(i);
            if (s.getXValues() == null || s.getYValues() == null) {
                return null;
            }
            first = Math.max(first, s.getFirstPoint());
            last = Math.min(last, s.getLastPoint());
        }
        if (first > last) {
            return null;
        }
        return new Point(first, last);
    }

    public double[] getXValues() {
        return xValues;
    }

    public double[] getSharedXValues() {
        return xValues;
    }

    public void setXValues(double[] values) {
        xValues = values;
        setChanged(true, DATA_AND_LAYOUT);
    }

    /**
     * Returns a copy of the x values of the first series, or null.
     */
    public double[] getXArrayCopy() {
        double[] x = xValues;
        if (x == null && series.size() > 0) {
            x = ((ChartDataViewSeries) series.elementAt(0)).getXValues();
        }
        return (x == null) ? null : (double[]) x.clone();
    }

    //----------------------------------------------------------------
    // Limits
    //----------------------------------------------------------------

    /**
     * Returns the range of the x values of the included series.
     */
    MinMax getXLimits() {
        MinMax m = new MinMax();
        for (int i = 0; i < series.size(); i++) {
            ChartDataViewSeries s = (ChartDataViewSeries) series.elementAt(i);
            if (s.isIncluded()) {
                s.accumulateXRange(m);
            }
        }
        return m;
    }

    /**
     * Returns the range of the y values of the included series; for the stacking chart types
     * the range of the stacked sums (0 to 100 in percent mode).
     */
    MinMax getYLimits() {
        MinMax m = new MinMax();
        boolean stacking = chartType == 10 || chartType == 12;
        Point fl = stacking ? getFirstLast() : null;
        if (fl == null) {
            for (int i = 0; i < series.size(); i++) {
                ChartDataViewSeries s = (ChartDataViewSeries) series.elementAt(i);
                if (s.isIncluded()) {
                    s.accumulateYRange(m);
                }
            }
            return m;
        }
        boolean percent = (chartType == 10 && chartFormat instanceof JCBarChartFormat
                && ((JCBarChartFormat) chartFormat).is100Percent())
                || (chartType == 12 && chartFormat instanceof JCAreaChartFormat
                && ((JCAreaChartFormat) chartFormat).is100Percent());
        for (int p = fl.x; p <= fl.y; p++) {
            double pos = 0.0, neg = 0.0, total = 0.0;
            for (int i = 0; i < series.size(); i++) {
                ChartDataViewSeries s = (ChartDataViewSeries) series.elementAt(i);
                double y = s.getY(p);
                if (!s.isIncluded() || y == holeValue) {
                    continue;
                }
                if (y < 0) {
                    neg += y;
                } else {
                    pos += y;
                }
                total += Math.abs(y);
            }
            if (percent && total != 0) {
                pos = pos / total * 100;
                neg = neg / total * 100;
            }
            m.includeValue(pos, holeValue);
            m.includeValue(neg, holeValue);
        }
        return m;
    }

    /**
     * Cuts a drawer's copies of the view limits to the ranges the axes show.
     */
    void adjustLimits(MinMax x, MinMax y) {
        clip(x, getXAxis());
        clip(y, getYAxis());
    }

    private static void clip(MinMax m, JCAxis axis) {
        if (axis == null) {
            return;
        }
        double min = axis.getMin();
        double max = axis.getMax();
        if (min >= max) {
            return;
        }
        m.min = Math.max(m.min, min);
        m.max = Math.min(m.max, max);
    }

    //----------------------------------------------------------------
    // Chart type
    //----------------------------------------------------------------

    public int getChartType() {
        return chartType;
    }

    /**
     * Sets the chart type, making its format object and drawer.
     */
    public void setChartType(int type) {
        chartType = type;
        Class formatClass = null;
        switch (type) {
        case 5:
            formatClass = JCHiloChartFormat.class;
            break;
        case 6:
            formatClass = JCHLOCChartFormat.class;
            break;
        case 7:
            formatClass = JCCandleChartFormat.class;
            break;
        case 8:
        case 12:
            formatClass = JCAreaChartFormat.class;
            break;
        case 9:
        case 10:
            formatClass = JCBarChartFormat.class;
            break;
        case 11:
            formatClass = JCPieChartFormat.class;
            break;
        }
        if (formatClass == null) {
            chartFormat = null;
        } else if (chartFormat == null || chartFormat.getClass() != formatClass) {
            chartFormat = makeFormat(type);
        }
        chartInfo = null;
        makeDrawer();
        setChanged(true, DATA_AND_LAYOUT);
    }

    private Object makeFormat(int type) {
        switch (type) {
        case 5:
            return new JCHiloChartFormat(this);
        case 6:
            return new JCHLOCChartFormat(this);
        case 7:
            return new JCCandleChartFormat(this);
        case 8:
        case 12:
            return new JCAreaChartFormat(this);
        case 9:
        case 10:
            return new JCBarChartFormat(this);
        default:
            return new JCPieChartFormat(this);
        }
    }

    private void makeDrawer() {
        drawer = (parent == null) ? null : ChartDraw.makeDrawObject(this);
        drawerMade = parent != null;
    }

    /**
     * Returns the settings of the chart type (JCBarChartFormat, JCPieChartFormat, ...), or null
     * for the plot types.
     */
    public Object getChartFormat() {
        return chartFormat;
    }

    /**
     * Returns the drawer of the chart type, or null when the view has no parent chart or the
     * type has no drawer.
     */
    ChartDraw getDrawer() {
        if (!drawerMade) {
            makeDrawer();
        }
        return drawer;
    }

    /**
     * Returns the number of series that make up one data item: 2 for hi-lo, 4 for HLOC and
     * candle, else 1.
     */
    public int getNumSeriesPerData() {
        switch (chartType) {
        case 5:
            return 2;
        case 6:
        case 7:
            return 4;
        default:
            return 1;
        }
    }

    /**
     * Returns whether the chart type draws in 3-D (bar, stacking bar, pie).
     */
    public boolean is3DChartType() {
        return chartType == 9 || chartType == 10 || chartType == 11;
    }

    PieChartInfo getChartInfo() {
        return chartInfo;
    }

    void setChartInfo(PieChartInfo info) {
        chartInfo = info;
    }

    //----------------------------------------------------------------
    // Styles
    //----------------------------------------------------------------

    /**
     * Returns the style at the index, making default styles up to it as needed.
     */
    public JCChartStyle getChartStyle(int index) {
        if (index < 0) {
            return null;
        }
        while (chartStyles.size() <= index) {
            chartStyles.addElement(JCChartStyle.makeDefault(parent, this));
        }
        return (JCChartStyle) chartStyles.elementAt(index);
    }

    public void setChartStyle(int index, JCChartStyle style) {
        if (index < 0) {
            return;
        }
        getChartStyle(index);
        JCChartStyle old = (JCChartStyle) chartStyles.elementAt(index);
        if (old != null && old != style) {
            old.removeParent(this);
        }
        if (style != null) {
            style.addParent(this);
        }
        chartStyles.setElementAt(style, index);
        setChanged(true, STYLE | DATA);
    }

    public JCDrawableColorHandler getColorHandler() {
        return colorHandler;
    }

    public void setColorHandler(JCDrawableColorHandler handler) {
        colorHandler = handler;
        setChanged(true, DATA);
    }

    public Color getOutlineColor() {
        return outlineColor;
    }

    public void setOutlineColor(Color c) {
        outlineColor = c;
        setChanged(true, COLOR | DATA);
    }

    //----------------------------------------------------------------
    // Axes
    //----------------------------------------------------------------

    /**
     * Returns the x axis; until one is set, the chart area's first x axis.
     */
    public JCAxis getXAxis() {
        if (xAxis == null && parent != null && parent.getChartArea() != null) {
            xAxis = parent.getChartArea().getXAxis(0);
        }
        return xAxis;
    }

    /**
     * Returns the y axis; until one is set, the chart area's first y axis.
     */
    public JCAxis getYAxis() {
        if (yAxis == null && parent != null && parent.getChartArea() != null) {
            yAxis = parent.getChartArea().getYAxis(0);
        }
        return yAxis;
    }

    public void setXAxis(JCAxis axis) {
        xAxis = axis;
        setChanged(true, DATA_AND_LAYOUT);
    }

    public void setYAxis(JCAxis axis) {
        yAxis = axis;
        setChanged(true, DATA_AND_LAYOUT);
    }

    public boolean isInverted() {
        return inverted;
    }

    /**
     * Swaps the axes: when inverted the x axis runs vertically and the y axis horizontally.
     */
    public void setInverted(boolean value) {
        inverted = value;
        JCAxis x = getXAxis();
        JCAxis y = getYAxis();
        if (x != null) {
            x.setVertical(value);
        }
        if (y != null) {
            y.setVertical(!value);
        }
        setChanged(true, DATA_AND_LAYOUT);
    }

    /**
     * Converts data values to a pixel point in the coordinates of the chart.
     */
    public Point dataCoordToCoord(double x, double y) {
        JCAxis xa = getXAxis();
        JCAxis ya = getYAxis();
        int px = xa.toPixel(x);
        int py = ya.toPixel(y);
        Point p = xa.isVertical() ? new Point(py, px) : new Point(px, py);
        JCChartArea area = parent.getChartArea();
        Point loc = area.getLocation();
        Rectangle da = area.getDrawingArea();
        p.x += loc.x + da.x;
        p.y += loc.y + da.y;
        return p;
    }

    /**
     * Converts a data index to a pixel point in the coordinates of the chart.
     */
    public Point dataIndexToCoord(JCDataIndex index) {
        return dataCoordToCoord(index.series.getX(index.point), index.series.getY(index.point));
    }

    //----------------------------------------------------------------
    // Point labels
    //----------------------------------------------------------------

    public List getPointLabels() {
        return pointLabels;
    }

    public void setPointLabels(List labels) {
        pointLabels = (labels == null) ? new Vector() : new Vector(labels);
        setChanged(true, TEXT | LAYOUT);
    }

    public void setPointLabels(Vector labels) {
        setPointLabels((List) labels);
    }

    public int getNumPointLabels() {
        return pointLabels.size();
    }

    public String getPointLabel(int index) {
        if (index < 0 || index >= pointLabels.size()) {
            return null;
        }
        Object o = pointLabels.elementAt(index);
        return (o == null) ? null : o.toString();
    }

    public void setPointLabel(int index, String label) {
        if (index < 0) {
            return;
        }
        if (index >= pointLabels.size()) {
            pointLabels.setSize(index + 1);
        }
        pointLabels.setElementAt(label, index);
        setChanged(true, TEXT | LAYOUT);
    }

    public boolean getAutoLabel() {
        return autoLabel;
    }

    public void setAutoLabel(boolean value) {
        autoLabel = value;
        setChanged(true, TEXT | LAYOUT);
    }

    //----------------------------------------------------------------
    // Simple properties
    //----------------------------------------------------------------

    public String getName() {
        if (name == null) {
            name = JCChartBundle.string(JCChartBundle.KEY_28);
        }
        return name;
    }

    public void setName(String value) {
        name = value;
        setChanged(true, TEXT);
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean value) {
        visible = value;
        setChanged(true, VISIBILITY | LAYOUT);
    }

    public boolean isVisibleInLegend() {
        return visibleInLegend;
    }

    public void setVisibleInLegend(boolean value) {
        visibleInLegend = value;
        setChanged(true, VISIBILITY | LAYOUT);
    }

    public double getHoleValue() {
        return holeValue;
    }

    public void setHoleValue(double value) {
        holeValue = value;
        setChanged(true, DATA_AND_LAYOUT);
    }

    public boolean getBufferPlotData() {
        return bufferPlotData;
    }

    public void setBufferPlotData(boolean value) {
        bufferPlotData = value;
        setChanged(true, DATA);
    }

    public boolean getFastUpdate() {
        return fastUpdate;
    }

    public void setFastUpdate(boolean value) {
        fastUpdate = value;
    }

    public boolean getDrawFrontPlane() {
        return drawFrontPlane;
    }

    public void setDrawFrontPlane(boolean value) {
        drawFrontPlane = value;
        setChanged(true, DATA_AND_LAYOUT);
    }

    public int getDrawingOrder() {
        return drawingOrder;
    }

    public void setDrawingOrder(int order) {
        if (drawingOrder == order) {
            return;
        }
        drawingOrder = order;
        setChanged(true, DATA);
    }

    public JCChart getParent() {
        return parent;
    }

    /**
     * Attaches the view to a chart; the drawer is made for it.
     */
    public void setParent(JCChart chart) {
        parent = chart;
        makeDrawer();
        setChanged(true, DATA_AND_LAYOUT);
    }

    //----------------------------------------------------------------
    // Change tracking
    //----------------------------------------------------------------

    public boolean isBatched() {
        return batched;
    }

    /**
     * While batched, changes are kept and the chart is not told; unbatching tells it of a
     * change kept meanwhile.
     */
    public void setBatched(boolean value) {
        batched = value;
        if (!batched && changed) {
            updateParent(DATA_AND_LAYOUT);
        }
    }

    /**
     * Tells the chart that the series changed.
     */
    public void updateView(boolean recalc) {
        setChanged(true, recalc ? DATA_AND_LAYOUT : DATA);
    }

    public void setChanged(boolean value, int flags) {
        super.setChanged(value, flags);
        if (value && !batched) {
            updateParent(flags);
        }
    }

    private void updateParent(int flags) {
        if (drawer != null) {
            drawer.changed = true;
        }
        if (parent != null && parent.getChartArea() != null) {
            // the legend lists the view's series: the chart lays it out again only when it is marked
            parent.getLegend().setChanged(true, LAYOUT, false);
            parent.getChartArea().setChanged(true, flags | LAYOUT);
        }
    }

    /**
     * Works out the drawer's pixels again; the limits are computed when asked for.
     */
    public void recalc() {
        ChartDraw d = getDrawer();
        if (d != null) {
            d.recalc();
        }
    }
}
