package com.klg.jclass.chart;

import java.io.Serializable;

/**
* <p>This class defines an index into a chart. It stores the index to the series and the data point hit.</p>
*/

public class JCDataIndex implements Serializable
{

/**
The object associated with the data point.
*/
protected Object object = null;

/**
The data view associated with the data point.
*/
protected ChartDataView dataView = null;

/**
The selected series.
*/
protected ChartDataViewSeries series = null;


/**
 * -1 means no series has been set.
 */
protected int seriesIndex = -1;

protected int point = -1;

/**
 * Starts at the largest int so any measured distance is smaller.
 */
protected int distance = Integer.MAX_VALUE;


/**
Constructs a JCDataIndex.
*/
public JCDataIndex()
{
}

/**
Constructs a JCDataIndex with the specified point and series.
*/
public JCDataIndex(int p, ChartDataViewSeries s)
{
	point = p;
	series = s;

	// With a null series the index stays -1 and the view stays null.
	if (s == null) 
	    return;
	
	seriesIndex = s.getParent().getSeriesIndex(s);

	dataView = s.getParent();
}

/**
 * Leaves the data view null, so equals matches only indexes that also have no view.
 */
JCDataIndex(int p, ChartDataViewSeries s, int index)
{
	point = p;
	series = s;
	seriesIndex = index;
}
/**
*   Constructs a JCDataIndex with the specified data view and data point.
*   @param	cdv		An instance of {@link com.klg.jclass.chart.ChartDataView ChartDataView}.
*   @param	cdvs	An instance of {@link com.klg.jclass.chart.ChartDataViewSeries ChartDataViewSeries}.
*   @param	si		Series index.
*   @param	pi		Point index.
*/
public JCDataIndex(ChartDataView cdv, ChartDataViewSeries cdvs, int si, int pi)
{
	dataView = cdv;
	point = pi;
	series = cdvs;
	seriesIndex = si;
}

/**
*	Returns true if the specified object is a JCDataIndex and represents the same data point.
*/
public boolean equals(Object obj)
{
	if (obj == null) return false;

	if (!(obj instanceof JCDataIndex)) return false;

	// Equality uses the data view by reference, the series index and the point only; series,
	// object and distance do not count.
	if (dataView != ((JCDataIndex) obj).dataView) return false;
	
	if (seriesIndex != ((JCDataIndex) obj).seriesIndex) return false;

	if (point == ((JCDataIndex) obj).point)
		return true;
	else
		return false;
}

/**
*	Returns a hash code consistent with equals.
*/
public int hashCode()
{
	int h = System.identityHashCode(dataView);
	h = 31 * h + seriesIndex;
	h = 31 * h + point;
	return h;
}

/**
*	Returns the data view associated with this JCDataIndex.
*/
public ChartDataView getDataView()
{
	return dataView;
}

/**
*	Returns the distance between this JCDataIndex and the mouse event.
*/
public int getDistance()
{
    return distance;
}

/**
*	Returns the object associated with the data point.
*/
public Object getObject()
{
	return object;
}

/**
*   Returns the data point index of this JCDataIndex.
*/
public int getPoint()
{
	return point;
}

/**
*	Returns the series associated with this JCDataIndex.
*/
public ChartDataViewSeries getSeries()
{
	return series;
}

/**
*	Returns the series index associated with this JCDataIndex.
*/
public int getSeriesIndex()
{
	return seriesIndex;
}

/**
*	Sets the data view to the specified value.
*/
public void setDataView(ChartDataView cdv)
{
	dataView = cdv;

	if (dataView == null) return;

	// A negative index keeps the current series.
	if (seriesIndex < 0) return;

    series = dataView.getSeries(seriesIndex);
}

/**
*	Sets the distance to a different value.
*/
public void setDistance(int num)
{
    distance = num;
}


/**
*	Sets the object associated with the data point.
*/
public void setObject(Object o)
{
	object = o;
}

/**
*   Sets the data point index to be a different value.
*   @param	num		point index to set.
*/
public void setPoint(int num)
{
	point = num;
}

/**
*	Sets the series to a different value.
*   @param	cdvs	series to set.
*/
public void setSeries(ChartDataViewSeries cdvs)
{
	series = cdvs;
	// The series must not be null; the index and view come from its parent.
	seriesIndex = series.getParent().getSeriesIndex(series);
	dataView = series.getParent();
}

/**
*	Sets the series index to a different value.
*/
public void setSeriesIndex(int num)
{
	seriesIndex = num;
	// Without a view or with a negative index, the series is left unchanged.
	if (dataView != null && seriesIndex >= 0)
        series = dataView.getSeries(seriesIndex);
}

}
