package com.klg.jclass.chart.data;

import com.klg.jclass.chart.ChartDataManageable;
import com.klg.jclass.chart.ChartDataManager;
import com.klg.jclass.chart.ChartDataSupport;
import com.klg.jclass.chart.EditableChartDataModel;
import com.klg.jclass.chart.LabelledChartDataModel;

import javax.swing.event.TableModelEvent;

/**
 * A chart data source backed by a Swing TableModel.
 * <p>
 * Each column of the table is a series, the column names are the series
 * labels and the rows are the points. Point labels and the data source
 * name are supplied separately. Changes to the table are passed on to
 * listeners as chart data events.
 */
public class JCChartSwingDataSource extends ChartDataSupport 
				    implements 	EditableChartDataModel, 
						LabelledChartDataModel, 
						javax.swing.event.TableModelListener,
						ChartDataManageable,
						java.io.Serializable {

    protected javax.swing.table.TableModel tableModel = null;
    protected String[] pointLabels = null;
    protected String dataSourceName = "Legend";

    /** 
     * Creates a default data source that has no supporting contents. 
     */
    public JCChartSwingDataSource() {
       super();
    }

    /**
     * Creates a data source that uses the passed in TableModel for supporting
     * the chart rendering and user interface.
     */
    public JCChartSwingDataSource(javax.swing.table.TableModel model) {
       super();
       this.tableModel = model;
       // The model must not be null. Registering here makes every later table change arrive in
       // tableChanged and reach chart listeners.
       this.tableModel.addTableModelListener(this);
    }

    /**
     * Creates a data source that uses the passed in TableModel for supporting
     * the chart rendering and user interface, along with point labels and
     * a data source name.
     */
    public JCChartSwingDataSource(javax.swing.table.TableModel model, 
				  String[] pLabels, String dataSourceName) {
       super();
       this.tableModel = model;
       this.tableModel.addTableModelListener(this);
       this.pointLabels = pLabels;
       this.dataSourceName = dataSourceName;
    }


    /**
     * {@inheritDoc}
     */
    public ChartDataManager getChartDataManager() {
	// This object is its own data manager.
	return this;
    }

    /**
     * {@inheritDoc}
     */
    public String getDataSourceName() {
	return dataSourceName;
    }

    /**
     * {@inheritDoc}
     */
    public int getNumSeries() {
		if (this.tableModel == null)
    		return 0;
		// Each table column is one series. Without a model there are no series.
		return this.tableModel.getColumnCount();
    }

    /**
     * {@inheritDoc}
     */
    public String[] getPointLabels() {
		return pointLabels;
    }

    /**
     * {@inheritDoc}
     */
    public String[] getSeriesLabels() {
		if (this.tableModel == null)
			return null;
		// find header names
		int count = this.tableModel.getColumnCount();
		// A table with no columns gives null, not an empty array.
		if (count == 0)
			return null;
	
		String[] headers = new String[count];
		for (int i = 0; i < headers.length; i++) {
			String name = this.tableModel.getColumnName(i);
			// Blank or whitespace-only column names give a null label for that series, e.g. "  "
			// gives null.
			if (name.trim().length() == 0)
				headers[i] = null;
			else
				headers[i] = name;
		}
		return headers;
    }

    /**
     * {@inheritDoc}
     */
	public double[] getXSeries(int series) {
	 // any points in x direction
	int count = 0;
	if (this.tableModel == null)
	    return null;
	// find row count
	count = this.tableModel.getRowCount();
	// The x values do not depend on the series. Every series gets the same generated x series,
	// sized by the row count.
	double values[][] = ChartDataSourceUtil.generateSingleXSeries(count);
	return values[0];
    }

    /**
     * {@inheritDoc}
     */
    public double[] getYSeries(int series) {
	int count = 0;
	if (this.tableModel == null)
	    return null;
	// find row count
	count = this.tableModel.getRowCount();
	// A table with no rows gives null, not an empty array.
	if (count == 0)
		return null;
	// get series data

	double vals[] = new double[count];
	for (int i = 0; i < vals.length; i++) {
		// The series index is the column and the point index is the row.
		Object data = this.tableModel.getValueAt(i, series);
		if (data instanceof Number)
			vals[i] = ((Number)data).doubleValue();
		else if (data instanceof String) {
			try {
				// A string that does not parse plots as 0, e.g. "n/a" gives 0, so one bad cell
				// does not fail the whole series.
				vals[i] = Double.parseDouble((String)data);
			} catch (Exception e) {
				vals[i] = 0d;
			}
		} else {
			try {
				// Other cell types are parsed from their string form. Failures also become 0.
				vals[i] = Double.parseDouble(data.toString());
			} catch (Exception e) {
				vals[i] = 0d;
			}
		}
	}
	return vals;
    }

    /**
     * {@inheritDoc}
     */
    public synchronized boolean setDataItem
		(int series, int point, double value) {
	if (tableModel == null)
		return false;
 	// series maps to column for TableModel
	if (series < 0)
		return false;
	// Only a negative series is rejected here. The point index is passed to the table unchecked.
	// The result is true whatever the table does with the value.
	tableModel.setValueAt(new Double(value), point, series);
	return true;
     }

    /**
     * {@inheritDoc}
     */
    public void setDataSourceName(String name) {
	this.dataSourceName = name;
    }

    /**
     * {@inheritDoc}
     */
    public void setPointLabels(String[] pLbls) {
	this.pointLabels = pLbls;
    }


/* TableModelListener: */

    /**
     * Maps a change of the table model to the matching chart data event.
     * @param event The table model event that was received.
     */
	public void tableChanged(javax.swing.event.TableModelEvent event) {
	// Map the event changes to JChart events
	if (event.getFirstRow() == TableModelEvent.HEADER_ROW) {
    	    // A header change fires the same event code as inserts, deletes and all-column
    	    // updates.
    	    fireChartDataEvent(12, 0, 0);
    	    return;
	}
    
	int type = event.getType();
	int column = event.getColumn();
	// A last row of Integer.MAX_VALUE means every row from the first row to the end.
	boolean rangeChange =  event.getLastRow() == Integer.MAX_VALUE;
	int range = rangeChange ? 0 : event.getLastRow() - event.getFirstRow() + 1;

	if (type == TableModelEvent.UPDATE) {
    		// An update of all columns is reported like a full data change, not per series.
    		if (column == TableModelEvent.ALL_COLUMNS)  {
        		fireChartDataEvent(12, 0, 0);
        		return;
    		}
    
    		if (rangeChange) {
        		// all rows of the column have changed
        		fireChartDataEvent(1,
           	       	       column, 0);
        		return;
    		} 
    
    		// some rows of a single column have changed
    		fireChartDataEvent(1,
                       column, 0);
    		return;
	} else if (type == TableModelEvent.INSERT) {
    		// rows were added
    		fireChartDataEvent(12, 0, 0);
	} else if (type == TableModelEvent.DELETE) {
    		// rows were removed
    		fireChartDataEvent(12, 0, 0);
	}
    }
}
