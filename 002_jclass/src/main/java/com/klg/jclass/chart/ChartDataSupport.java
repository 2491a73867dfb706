package com.klg.jclass.chart;

import com.klg.jclass.util.JCListenerList;

import java.io.Serializable;
import java.util.Enumeration;

/**
 General purpose implementation of a chart data manager. It provides a way to manage a collection of listeners generating
 and firing events.
 */
public class ChartDataSupport implements ChartDataManager, Serializable {

	/**
	 * This stays null until the first listener is added. The JCListenerList add and remove calls
	 * return the list to keep, so the result is always assigned back.
	 */
	private JCListenerList listeners;
	protected Object source;

	/**
	 Creates an implementation of a chart data manager that uses itself as the source of ChartDataEvents.
	 */
	public ChartDataSupport() {
		// Events report this object as their source unless another source is given.
		source = this;
	}

	/**
	 Creates a chart data manager with a specific source of ChartDataEvent generation.
	 */
	public ChartDataSupport(Object s) {
		source = s;
	}

	/**
	 Adds the specified ChartDataListener as a listener to data changes.

	 @param l The specified ChartDataListener to add.
	 */
	public void addChartDataListener(ChartDataListener l) {
		listeners = JCListenerList.add(listeners, l);
	}

	/**
	 Fires a ChartDataEvent on behalf of the original source of events, as specified in the ChartDataSupport
	 constructor. Fired events contain the specified event type and the start and endpoints of the range of indices for
	 the associated data.

	 @param type The type of event to fire.
	 @param start The start point of the range of data to be associated with this event.
	 @param end The end point of the range of data to be associated with this event.
	 @see com.klg.jclass.chart.ChartDataEvent
	 */
	public void fireChartDataEvent(int type, int start, int end) {
		// start and end are passed through unchanged, with no range check.
		fireChartDataEvent(new ChartDataEvent(source, type, start, end));
	}

	/**
	 Fires the specified ChartDataEvent to all registered listeners.

	 @param event The ChartDataEvent to fire for the source.
	 */
	public void fireChartDataEvent(ChartDataEvent event) {
		// Listeners are called in turn with no exception handling. An exception from one listener
		// skips the remaining listeners and reaches the caller.
		for (Enumeration e = JCListenerList.elements(listeners); e.hasMoreElements(); ) {
			((ChartDataListener) e.nextElement()).chartDataChange(event);
		}
	}

	/**
	 Removes the specified ChartDataListener so it stops receiving events.

	 @param l The specified ChartDataListener to remove.
	 */
	public void removeChartDataListener(ChartDataListener l) {
		listeners = JCListenerList.remove(listeners, l);
	}
}
