package com.klg.jclass.chart;

import java.util.EventObject;

/**
 * Tells a ChartDataListener what changed in a chart data model. The type says
 * which data must be reloaded; series and point say where.
 */
public class ChartDataEvent extends EventObject {

    /** A series was added at the end. */
    public static final int ADD_SERIES = 0;
    /** The x and y values of one series changed. */
    public static final int RELOAD_SERIES = 1;
    /** One point changed. */
    public static final int RELOAD_POINT = 2;
    /** A series was inserted. */
    public static final int INSERT_SERIES = 3;
    /** A series was removed. */
    public static final int REMOVE_SERIES = 4;
    /** Data was appended to the existing series. */
    public static final int APPEND_DATA = 5;
    /** All point labels changed. */
    public static final int RELOAD_ALL_POINT_LABELS = 6;
    /** One point label changed. */
    public static final int RELOAD_POINT_LABEL = 7;
    /** All series labels changed. */
    public static final int RELOAD_ALL_SERIES_LABELS = 8;
    /** One series label changed. */
    public static final int RELOAD_SERIES_LABEL = 9;
    /** The name of the data source changed. */
    public static final int RELOAD_DATA_SOURCE_NAME = 10;
    /** The data source asks for another chart type; the point field holds it. */
    public static final int CHANGE_CHART_TYPE = 11;
    /** Everything changed. */
    public static final int RESET = 12;
    /** The data of all series and the series labels changed. */
    public static final int RELOAD = 13;

    protected int type;
    protected int series;
    protected int point;

    public ChartDataEvent(Object source, int type, int series, int point) {
        super(source);
        this.type = type;
        this.series = series;
        this.point = point;
    }

    public int getType() {
        return type;
    }

    public int getSeriesIndex() {
        return series;
    }

    public int getPointIndex() {
        return point;
    }
}
