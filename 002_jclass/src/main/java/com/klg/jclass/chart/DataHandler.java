package com.klg.jclass.chart;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

/** The handler used by the <code>ChartDataView</code> to handle
 *  all data-related actions.
 */
public class DataHandler {

    /**
     * Constructs a <code>DataHandler</code> for the <code>ChartDataView</code>.
     */
    public DataHandler(ChartDataView dataView) {
        this.dataView = dataView;
    }

    /**
     *  Adds a new <code>ChartDataViewSeries</code> to the end of
     *  the data view, taking its data from the <code>ChartDataModel</code>.
     * <p> This method uses the data source set for this <code>ChartDataView</code>.
     */
    public void addSeries() {

	// With no data source set, nothing is added.
	ChartDataModel local = dataView.getDataSource();
	if (local == null) return;

	// The new series goes at the end, so it takes the model's series at the index equal to the
	// current count.
	int seriesCount = dataView.getNumSeries();
	double data[] = local.getXSeries(seriesCount);
	double yData[] = local.getYSeries(seriesCount);

	boolean isBatched = dataView.isBatched();
	// Batching is forced on while the series and its label change. The caller's own batch state is
	// restored afterwards instead of being switched off.
	dataView.setBatched(true);

	ChartDataViewSeries series = new ChartDataViewSeries(data, yData, dataView);
	dataView.addSeries(series);

	// The label is loaded after the series is added, because reloadSeriesLabel skips indices that
	// the view does not yet hold.
	reloadSeriesLabel(seriesCount);

	// inform the view that this series has been added
  	dataView.updateView(true);
	dataView.setBatched(isBatched);
    }

    /**
     *  Refreshes the data of the <code>ChartDataView</code>
     *  from the <code>ChartDataModel</code>.
     * <p> This method uses the data source set for this <code>ChartDataView</code>.
     */
    public void appendData() {

        refreshData(dataView.getDataSource());
    }

    /**
     * Use if the <code>ChartDataModel</code> provider has changed
     * the type of chart for its views to use.
     * @param 	type	value of type int; the new chartType
     * 
     */
    public void changeChartType(int type) {
	dataView.setChartType(type);
    }

    /**
     * Changes a data value at a point to a new Y value in the
     * <code>ChartDataView</code>.
     * Verifies that the <code>ChartDataModel</code> is an
     * <code>EditableChartDataModel</code>.  If not,
     * the method ends, if data is editable
     * a call is made to set the new data.
     * @return the result of setting the data item; false if the data is not editable
     * 
     */
    public boolean editPoint(int series, int point, double yValue) {
	
	ChartDataModel local = dataView.getDataSource();
	if (JCCustomizerPage.mode==0) {
		if (local == null) return (false);
	}

	if (JCCustomizerPage.mode==0) {
		if (!(local instanceof EditableChartDataModel)) return(false);
	}
        // This returns false when there is no model or the model cannot be edited.
        return (((EditableChartDataModel)local).setDataItem(series, point, yValue));

    }

    /**
     * Inserts a new series and initializes it to the
     * <code>ChartDataSeries</code> data at a given index.
     * If the <code>ChartDataModel</code> is not yet set
     * or if the index is out of bounds, the call is ignored.
     * <p> This method uses the data source set for this <code>ChartDataView</code>.
     *		@param   index               Index of the series to be inserted.
     * 
     */
    public void insertSeries(int index) {

        ChartDataModel local = dataView.getDataSource();
	if (local == null) return;

        int nSeries = dataView.getNumSeries();
        // Only indices below the current series count are accepted, so appending has to go through
        // addSeries.
        if (index >= nSeries) return;

        double data[] = local.getXSeries(index);
        double yData[] = local.getYSeries(index);

	boolean isBatched = dataView.isBatched();
	dataView.setBatched(true);

	ChartDataViewSeries series =  dataView.addSeries(index);
	series.setXValues(data);
	series.setYValues(yData);

	reloadSeriesLabel(index);

	// inform the view that this series has been added
	dataView.updateView(true);
	dataView.setBatched(isBatched);
    }

    /**
     * Loads all series of a <code>ChartDataModel</code> into the
     * <code>ChartDataView</code>, reusing the existing series where
     * possible, and updates the view.
     * @param 	local		source data
     *
     */
    public void loadData(ChartDataModel local) {
	// With mode 0, a null model counts as zero series.
	int nSeries = 0;
	if (JCCustomizerPage.mode==0) {
		if (local == null) nSeries = 0;
		else nSeries = local.getNumSeries();
	} else {
		nSeries = local.getNumSeries();
	}
	Vector series = null;
	if (local != null) {
		if (JCCustomizerPage.mode==0) {
		 	series = new Vector(nSeries);
		}
	}
	List dataViewSeries;
	dataViewSeries = dataView.getSeries();

        boolean isBatched = dataView.isBatched();
     if (JCCustomizerPage.mode==0) {
	  dataView.setBatched(true); // batch anything that might come about due to the added series
        if (local != null && nSeries != 0) {

    		int maxNPoints = 0;
		// get the largest number of points per series
		
    		dataView.setXValues(local.getXSeries(0));
    		for (int i = 0; i < nSeries; i++) {
        		double data[] = local.getXSeries(i);
        		double yData[] = local.getYSeries(i);

        		if (yData != null)
            			if (maxNPoints < yData.length)
                			maxNPoints = yData.length;

        		if (data != dataView.getXValues())
            		  dataView.setXValues(null);

        		ChartDataViewSeries series1;
        		// Existing view series are reused by position and new ones are created beyond
        		// them. Surplus old series are dropped, because the new Vector replaces the whole
        		// list.
        		if (i < dataViewSeries.size()) {
            		  series1 = (ChartDataViewSeries)dataViewSeries.get(i);
            		  series1.setXValues(data);
            		  series1.setYValues(yData);
        		} else {
            			series1 = new ChartDataViewSeries(data, yData, dataView);
            			series1.setDrawingOrder(i);
        		}

        		series.addElement(series1);
    		}

		dataView.setSeries(series);
		dataView.updateView(true);
		dataView.setBatched(isBatched);
		return;
	    }

	}

    	// A null model sets the series list to null. A model with zero series sets it to an empty
    	// list.
    	dataView.setXValues(null);	// clear the dataView xValues
	dataView.setSeries(series);

	// inform the view that this series has been added
	dataView.updateView(true);
	dataView.setBatched(isBatched);
    }

    /**
     * Refreshes the data of the existing series of the
     * <code>ChartDataView</code> from a <code>ChartDataModel</code>.
     * @param 	local		source data
     * 
     */
    public void refreshData(ChartDataModel local) {
	// Only series already in the view are refreshed. Their count comes from the view, so the model
	// must supply at least that many series.
	int nSeries = 0;
	if (JCCustomizerPage.mode==0) {
		if (dataView == null) nSeries = 0;
		else nSeries = dataView.getNumSeries();
	} else {
		nSeries = dataView.getNumSeries();
	}

	if (local != null) {
		
	    if (JCCustomizerPage.mode==0) {
    		// With no view series, only the shared X array is cleared. The return also guarantees
    		// that the loop below runs with at least one series.
    		if (nSeries == 0) {
    		    dataView.setXValues(null);
    		    return;
    		}

    		dataView.setXValues(local.getXSeries(0));
	    }

	    // with a non-zero mode only the series at index nSeries is visited
	    int i = (JCCustomizerPage.mode==0) ? 0 : nSeries;
	    do {
        	double data[] = local.getXSeries(i);
        	double yData[] = local.getYSeries(i);

        	if (data != dataView.getXValues())
            	    dataView.setXValues(null);

        	ChartDataViewSeries dvSeries =
            	dataView.getSeries(i);
        	dvSeries.setXValues(data);
        	dvSeries.setYValues(yData);
        	i++;
	    } while (i < nSeries);

	    if (JCCustomizerPage.mode==0) return;
	}

    	// A null model only clears the shared X array and leaves the series as they are.
    	dataView.setXValues(null);	// clear the dataView xValues
    }

    /**
     * Gets the <code>ChartDataModel</code> for the <code>ChartDataView</code>.
     * Re-initializes series data.
     * Calls <code>reloadAllSeriesLabels</code> to update all series' labels.
     * <br>
     * @see ChartDataView#getDataSource()
     */
    public void reload() {
	// Data is refreshed before labels, so the labels land on the current series.
	refreshData(dataView.getDataSource());
	reloadAllSeriesLabels();
    }

    /**
     * Re-initializes all point labels in the <code>ChartDataView</code>.
     */
    public void reloadAllPointLabels() {
	if (JCCustomizerPage.mode==0) {
		if (dataView == null) return;
	}
	ChartDataModel local = dataView.getDataSource();
	if (JCCustomizerPage.mode==0) {
		// A missing or unlabelled model gives an empty label list, never null.
		if ((local == null) || !(local instanceof LabelledChartDataModel)) {
    			dataView.setPointLabels(new Vector());
    			return;
		}
		String pointLabels[] = ((LabelledChartDataModel)local).getPointLabels();
		if (pointLabels == null)  
    			dataView.setPointLabels(new Vector());
		else {
			Vector labels = new Vector(Arrays.asList(pointLabels));
    			dataView.setPointLabels(labels);
		}
	}

    }
    /**
     * Re-initializes all series labels in the <code>ChartDataView</code>.
     */
    public void reloadAllSeriesLabels() {
	if (JCCustomizerPage.mode==0) {
		if (dataView == null) return;
	}
	ChartDataModel local = dataView.getDataSource();
	if (JCCustomizerPage.mode==0) {
		if (local == null) return;
	}
	if (JCCustomizerPage.mode==0) {
		if (!(local instanceof LabelledChartDataModel)) return;
	}
	String labels[] = ((LabelledChartDataModel)local).getSeriesLabels();
	if (labels == null) return;

	int i = 0;
	// with a non-zero mode the first label is set before any bounds check
	if (JCCustomizerPage.mode!=0) {
	    dataView.getSeries(i).setLabel(labels[i]);
	    i++;
	}
	// Labelling stops at the shorter of the series and the labels. For example, 5 series with 3
	// labels leaves series 3 and 4 unchanged.
	for (; i < dataView.getNumSeries() && i < labels.length; i++) {
	    ChartDataViewSeries series = dataView.getSeries(i);
    	    series.setLabel(labels[i]);
	}
    }

    /**
     * Get current name for this data source.
     * Sets the name for the <code>ChartDataView</code>.
     */
    public void reloadDataSourceName() {
	if (JCCustomizerPage.mode==0) {
		if (dataView == null) return;
	}
	ChartDataModel local = dataView.getDataSource();
	if (JCCustomizerPage.mode==0) {
		// A null source fails this instanceof test, so the method also returns when no model is
		// set.
		if (!(local instanceof LabelledChartDataModel)) return;
		local = dataView.getDataSource();
	}
	String name = ((LabelledChartDataModel)local).getDataSourceName();
    	dataView.setName(name);
    }

    /**
     * Updates the <code>ChartDataView</code> if the given series
     * exists in the <code>ChartDataModel</code>.
     * <p> This method uses the data source set for this <code>ChartDataView</code>.
     *		@param   series               Index of series
     *		@param   pt               Index of point
     *
     */
    public void reloadPoint(int series, int pt) {
	
	ChartDataModel local = dataView.getDataSource();
	int nSeries = 0;
	if (JCCustomizerPage.mode==0) {
	 	if (local == null) nSeries = 0;
		else nSeries = local.getNumSeries();
	} else {
		nSeries = local.getNumSeries();
	}

        // Only the series index is range-checked, against the model's count, and then the whole
        // view is updated.
        if (local == null || (JCCustomizerPage.mode==0 && series < 0) || series >= nSeries) return;
	dataView.updateView(true);
    }

    /**
     * Re-initializes a single point label in the <code>ChartDataView</code>.
     *
     *		@param   pt               Index of point
     */
    public void reloadPointLabel(int pt) {

	if (JCCustomizerPage.mode==0) {
    		if (dataView == null) return;
	}
	ChartDataModel local = dataView.getDataSource();
	if ((local == null) || !(local instanceof LabelledChartDataModel)) return;
	String labels[] = ((LabelledChartDataModel)local).getPointLabels();
	// Point indices at or beyond the label array are ignored.
	if ((labels != null) && pt < labels.length) dataView.setPointLabel(pt, labels[pt]);
    }

    /**
     * Updates a single series in the <code>ChartDataView</code>.  
     * The <code>ChartDataModel</code> is examined for the 
     * specified series number.  If found, the series in the 
     * associated <code>DataViewSeries</code> is set to the new series.
     * <p> This method uses the data source set for this <code>ChartDataView</code>.
     *		@param   series               Index of series
     * 
     */
    public void reloadSeries(int series) {

	
	ChartDataModel local = dataView.getDataSource();
	int nSeries = 0;
	if (JCCustomizerPage.mode==0) {
	 	if (local == null) nSeries = 0;
		else nSeries = local.getNumSeries();
	} else {
		nSeries = local.getNumSeries();
	}

        // The index is checked against the model's series count and against the view's series
        // count.
        if (local == null || (JCCustomizerPage.mode==0 && series < 0) || series >= nSeries) return;
        if (JCCustomizerPage.mode==0 && series >= dataView.getNumSeries()) return;

        ChartDataViewSeries localSeries =
            dataView.getSeries(series);
       	localSeries.setYValues(local.getYSeries(series));
	if (JCCustomizerPage.mode==0) {
        	// Per-series X values are replaced only when the view has no shared X array.
        	if (dataView.getXValues() == null)
            	   localSeries.setXValues(local.getXSeries(series));
	}
	dataView.updateView(true);
    }

    /**
     * Re-initializes a single series label in the <code>ChartDataView</code>.
     *		@param   series               Index of series
     */
    public void reloadSeriesLabel(int series) {

	if (JCCustomizerPage.mode==0) {
    		if (dataView == null) return;
	}
	ChartDataModel local = dataView.getDataSource();
	if (JCCustomizerPage.mode==0) {
    		if (local == null) return;
	}
	if (JCCustomizerPage.mode==0) {
    		if (!(local instanceof LabelledChartDataModel)) return;
	}
	String labels[] = ((LabelledChartDataModel)local).getSeriesLabels();
	if (labels == null) return;
	// The index must fall within the label array, and with mode 0 also within the view's series.
	if (series >= labels.length) return;
	if (JCCustomizerPage.mode==0) {
		if (series >= dataView.getNumSeries()) return;
	}
	ChartDataViewSeries seriesDV = dataView.getSeries(series);
    	seriesDV.setLabel(labels[series]);
    }

    /**
     * Removes an existing series.
     * Verifies that the <code>ChartDataModel</code> is set and the 
     * series' index is within range.
     * Calls <code>DataView.removeSeries()</code>.
     * <br>
     * @see ChartDataView#removeSeries(int index)
     */
    public void removeSeries(int index) {

        ChartDataModel local = dataView.getDataSource();
	if (local == null) return;

        int nSeries = dataView.getNumSeries();
     if (JCCustomizerPage.mode==0) {
        if (index >= nSeries) return;

        dataView.removeSeries(index);
     }
    }

    /**
     * Re-initializes all data in the <code>ChartDataView</code>. 
     */
    public void reset() {
	// Data is loaded first, so the point labels, series labels and name that follow apply to the
	// reloaded series.
	loadData(dataView.getDataSource());
	reloadAllPointLabels();
	reloadAllSeriesLabels();
	reloadDataSourceName();
    }

    private ChartDataView dataView;
}
