package com.klg.jclass.chart.data;

import com.klg.jclass.chart.ChartDataEvent;
import com.klg.jclass.chart.JCChartBundle;

/**
 * A basic data source that holds x and y series as arrays of doubles,
 * together with point labels, series labels and a data source name.
 * <p>
 * When no x series are given, they are generated from the y series:
 * one shared x series if all y series have the same length, otherwise
 * one x series per y series. Changes made through the setters are
 * reported to listeners as chart data events.
 */
public class JCDefaultDataSource extends BaseDataSource {

    /**
     * When true, one x series is built from the length of the first y series only, even if the
     * other y series differ in length.
     */
    protected boolean sharedXSeries = false;

    private static final String QUOTE = "'";
    private static final String NEWLINE = "\n";
    private static final String SPACE = " ";
    private static final String COMMENT_PREFIX = "#";

    private static final String SERIES_HEADER = 
	COMMENT_PREFIX + 
	SPACE +
	JCChartBundle.string("com.klg.jclass.chart.Key167") + 
	NEWLINE;
    private static final String POINT_HEADER = 
	COMMENT_PREFIX + 
	SPACE +
	JCChartBundle.string("com.klg.jclass.chart.Key168") + 
	NEWLINE;
    private static final String X_HEADER = 
	COMMENT_PREFIX + 
	SPACE +
	JCChartBundle.string("com.klg.jclass.chart.Key169") + 
	NEWLINE;
    private static final String Y_HEADER = 
	COMMENT_PREFIX + 
	SPACE +
	JCChartBundle.string("com.klg.jclass.chart.Key170") + 
	NEWLINE;

    protected static double defaultData[][] = {
	{ 20.0, 22.0, 19.0, 24.0, 25.0 },
	{  8.0, 12.0, 10.0, 12.0, 15.0 },
	{ 10.0, 16.0, 17.0, 15.0, 23.0 },
	{ 16.0, 19.0, 15.0, 22.0, 18.0 }
    };

    /**
     * Constructs a new data source initialized with default data
     * and default labels.
     *
     * @see #JCDefaultDataSource(double[][], double[][], String[], String[], String)
     */
    public JCDefaultDataSource() {
	// a copy: an edit of one source must not change the defaults of the next
	this(null, copyRows(defaultData), (String[])null, (String[])null, null);
	// This runs after the constructor because the point count comes from the x series built there.
	initDefaultLabels();
    } 

    private static double[][] copyRows(double[][] rows) {
	double[][] copy = new double[rows.length][];
	for (int i = 0; i < rows.length; i++) {
	    copy[i] = (double[]) rows[i].clone();
	}
	return copy;
    }

    /**
     * Constructs a new data source initialized with the data given.
     * If no x series are given, they are generated from the y series.
     *
     * @param xSeries An array defining the x-series' data set.
     * @param ySeries An array defining the y-series' data set.
     * @param pointLabels  The labels for each point.
     * @param seriesLabels  The labels for the series.
     * @param name  The name of the data source.
     */

    public JCDefaultDataSource (double[][] xSeries, double[][]ySeries, 
				String[] pointLabels, 
				String[] seriesLabels, 
				String name) {
	super();
	this.xSeriesData = xSeries;
	this.ySeriesData = ySeries;
	this.pointLabels = pointLabels;
	this.seriesLabels = seriesLabels;
	this.dataSourceName = name;
	// This fills in x series only when none were given. Given x series are kept as they are.
	updateXSeries();
    }    


    /**
     * Returns a String that describes the data of this data source.
     *
     * @return the data source string for this data source
     */
	
    public String buildDataSourceString() {
	return ChartDataSourceUtil.buildDataSourceString(this);
    }

    protected void updateXSeries() {
	// don't do this if there are no series
	if (ySeriesData == null)
	    return;
        // An empty y array leaves the x series null.
        if (ySeriesData.length<=0)
            return;

        // generate x values only when none were given
        if (xSeriesData == null) {
            if (sharedXSeries)
                // all series share the x values
                xSeriesData = ChartDataSourceUtil.generateSingleXSeries
			(ySeriesData[0].length);
            else {
		// look for multiple series lengths among the y series
		boolean foundMulti = false;
		// Every y series must be non-null, because each length is read. Lengths 5,5,3 give one x
		// series per y series. Lengths 5,5,5 give a single shared x series.
		int size = ySeriesData[0].length;
		for (int i = 1; i < ySeriesData.length; i++) {
		    int len = ySeriesData[i].length;
		    if (len != size) {
			foundMulti = true;
			break;
		    }
		}
		if (foundMulti)
		    xSeriesData = 
			ChartDataSourceUtil.generateMultipleXSeries(ySeriesData);
		else {
		    // all series have the same length and share one x series
                    xSeriesData = ChartDataSourceUtil.generateSingleXSeries
			(ySeriesData[0].length);
		}
	    }
            return;
        }
    }

    protected void initDefaultLabels() {
        // This replaces any name passed to the constructor.
        this.dataSourceName = new String(
			JCChartBundle.string("com.klg.jclass.chart.Key165"));
        if (this.ySeriesData == null) {
	    return;
	}
	// fill in default series and point labels
	this.seriesLabels = new String[getNumSeries()];
	for (int i=0; i<seriesLabels.length; i++) {
	    seriesLabels[i] = 
		new StringBuffer(String.valueOf(JCChartBundle.string("com.klg.jclass.chart.Key127")))
		.append(i + 1)
		.toString();
	}
	// The point count is read from x series 0, so x series must already exist.
	this.pointLabels = new String[getXSeries(0).length];
	for(int i=0; i<pointLabels.length; i++) {
	    pointLabels[i] = 
		new StringBuffer(String.valueOf(JCChartBundle.string("com.klg.jclass.chart.Key166")))
		.append(i)
		.toString();
	}
    }

    /**
     * {@inheritDoc}
     */
    public void setData(double[][] nxSeries, double[][] nySeries) {
	this.xSeriesData = nxSeries;
	this.ySeriesData = nySeries;
	// The x series are regenerated before the event so listeners never see null x series after new
	// y data.
	updateXSeries();
	fireDataEvent(12, 0, 0);
    }


    /**
     * Sets the display name of the data source.
     *
     * @param newName The display name of the data source.
     */
    public void setName(String newName) {
	// Unlike the label setters, this fires no event.
	dataSourceName = newName;
    }


    /**
     * {@inheritDoc}
     */
    public void setPointLabels(String[] lbls) {
	pointLabels=lbls;
	fireDataEvent(6, 0, 0);
    }


    /**
     * {@inheritDoc}
     */
    public void setSeriesLabels(String[] lbls) {
	seriesLabels=lbls;
	fireDataEvent(8, 0, 0);
    }

    /**
     * Update the x series at the given index with the new series 
     * of data points.
     *
     * @param index The index of the series to be replaced.
     * @param xseries An array of data points for the series.
     */
    public void setXSeries(int index, double[] xseries) {
	// grow the array first if the index lies beyond its end
	if (index >= xSeriesData.length) {
	    // Growing the array turns, say, length 4 with index 6 into length 7, with slots 4 and 5
	    // null. Growth fires a full change event. A replacement in place fires a per-series event.
	    double tempdata[][] = new double[index+1][];
	    System.arraycopy
		(xSeriesData, 0, tempdata, 0, xSeriesData.length);
	    for (int i=xSeriesData.length; i<=index; i++) {
		tempdata[i] = null;
	    }
	    xSeriesData = tempdata;
	    xSeriesData[index] = xseries;
	    fireDataEvent(12, 0, 0);
	    return;
	} else {
	    xSeriesData[index] = xseries;
	}
	fireDataEvent(1, index, 0);
    }


    /**
     * Update the y series at the given index with the new series 
     * of data points.
     *
     * @param index The index of the series to be replaced.
     * @param yseries An array of data points for the series.
     */
    public void setYSeries(int index, double[] yseries) {

	// grow the array first if the index lies beyond its end
	if (index >= ySeriesData.length) {
	    // This grows the array the same way as setXSeries, with the same choice of event.
	    double tempdata[][] = new double[index+1][];
	    System.arraycopy
		(ySeriesData, 0, tempdata,0, ySeriesData.length);
	    for (int i=ySeriesData.length; i<=index; i++) {
		tempdata[i] = null;
	    }
	    ySeriesData = tempdata;
	    ySeriesData[index] = yseries;
	    fireDataEvent(12, 0, 0);
	    return;
	} else {
	    ySeriesData[index] = yseries;
	}
	fireDataEvent(1, index, 0);
    }

    protected void fireDataEvent(int changeType, int sNum, int pNum) {
        // Exceptions from listeners are printed, not thrown, so setters always finish after
        // changing the data.
        try {
            ChartDataEvent evt = new ChartDataEvent
		(this, changeType, sNum, pNum);
            fireChartDataEvent(evt);
        } catch (Exception e) {
            e.printStackTrace(System.out);
        }
    }

}
