package com.klg.jclass.chart;

import java.io.Serializable;

/**
 * <p> This class provides the methods that can be used to format a HiLo or
 * HiLoOpenClose chart type.  Specifically, it provides methods to turn on
 * or off Open and Close tick marks, set the size of tick marks, and 
 * specify whether or not open and close tick marks are displayed 
 * full-width.
 *
 */
public class JCHLOCChartFormat implements JCChartTypeFormat, Serializable {
	
	/**
	 * Open and Close ticks are shown by default and drawn at about half width until full width is
	 * turned on.
	 */
	protected boolean showingOpen = true;
	protected boolean showingClose = true;
	protected boolean openCloseFullWidth = false;
	protected ChartDataView parent = null;
	
	/**
	 * Constructs an empty JCHLOCChartFormat object.
	 */
	public JCHLOCChartFormat() {}

	/**
	 * Constructs a JCHLOCChartFormat object with the given parent.
	 * @param parent the parent of this JCHLOCChartFormat; a ChartDataView.
	 */
	public JCHLOCChartFormat(ChartDataView parent) {
		this.parent = parent;
	}

	/**
	 * Gets the style used by the hi-low segment of a symbol specified by
	 * <i>index</i>.
	 * <br>
	 * Note that the style returned from the line segment is the style instance
	 * which is actually used by the line segment.  This means
	 * that if you modify it, there is no need to call <i>setHiloStyle</i>.
	 *
	 * @param index the index of a data point (column) within the series.
	 * @return the hi-lo segment, or null if there is no parent.
	 */
	public JCChartStyle getHiloStyle(int index) {
		if(this.parent == null)
			return null;
		// Styles are stored per series, so a point index is scaled by the series-per-data count.
		// With 4 per data, index 2 reads style 8. The result may be null.
		JCChartStyle style = parent.getChartStyle(index * parent.getNumSeriesPerData());
		return style;
	}

	/**
	 * Returns the parent of this JCHLOCChartFormat.
	 * @return the parent of this JCHLOCChartFormat.
	 */
	public ChartDataView getParent() {
		return parent;
	}

	/**
	 * Gets the size of the tick marks for the hi-lo range.
	 * @param index the index of a data point (column) within the series.
	 * @return the tick mark size in pixels.
	 */
	public int getTickSize(int index) {
		// Returns 0 rather than failing when there is no parent or no style at the scaled index.
		if( parent == null)
			return 0;
		JCChartStyle style = parent.getChartStyle(index * parent.getNumSeriesPerData());
		if( style == null)
			return 0;
		// The tick size is the symbol size of the same style getHiloStyle returns, so changing one
		// changes the other.
		return style.getSymbolSize();
	}

	/**
	 * Checks if Open or Close tick marks are to span the length of the chart.
	 * @return true if the Open or Close tick mark spans the full width, false otherwise (default).
	 */
	public boolean isOpenCloseFullWidth() {
		return openCloseFullWidth;
	}

	/**
	 * Checks if Close tick marks are displayed.
	 * @return true if Close tick marks are displayed, false otherwise.
	 */
	public boolean isShowingClose() {
		return showingClose;
	}

	/**
	 * Checks if Open tick marks are displayed.
	 * @return true if Open tick marks are displayed, false otherwise.
	 */
	public boolean isShowingOpen() {
		return showingOpen;
	}

	/**
	 * Sets the format of the hi-lo portion of the high-low-open-close chart. The style applies to the series specified by <i>index</i>.
	 * @param index the index of a data point (column) within the series.
	 * @param style the JCChartStyle used to format the hi-low portion of the HiLo or HiLoOpenClose chart.
	 * @see #getHiloStyle
	 **/
	public void setHiloStyle(int index, JCChartStyle style) {
		if( parent == null)
			return;
		// Writes to the same scaled position getHiloStyle reads, replacing the style there.
		parent.setChartStyle(index * parent.getNumSeriesPerData(), style);
	}

	/**
	 * Sets whether or not the Open and Close tick marks should be displayed full width.
	 * @param fullWidth if <code>true</code>, the Open and Close tick marks will be displayed full width, otherwise they are displayed at around half width.
	 */
	public void setOpenCloseFullWidth(boolean fullWidth) {
		// Setting the current value does nothing and sends no change notice. Without a parent the
		// new value is still stored.
		if( this.openCloseFullWidth == fullWidth ) return;
		this.openCloseFullWidth = fullWidth;
		if( parent == null )
			return;
		parent.setChanged(true, 34);
	}

	/**
	 * Sets the parent of this JCHLOCChartFormat.
	 * @param parent the parent of this JCHLOCChartFormat.
	 */
	public void setParent(ChartDataView parent) {
		this.parent = parent;
	}

	/**
	 * Sets the visibility of the Close tick marks.
	 * @param showing set to <code>true</code> to display Close tick marks, set to <code>false</code> otherwise.
	 */
	public void setShowingClose(boolean showing) {
		// Only a real change notifies the parent, the same as setOpenCloseFullWidth.
		if( this.showingClose == showing) return;
		this.showingClose = showing;
		if(parent == null)
			return;
		parent.setChanged(true, 34);
	}

	/**
	 * Sets the visibility of the Open tick marks.
	 * @param showing set to <code>true</code> to display Open tick marks, set to <code>false</code> otherwise.
	 */
	public void setShowingOpen(boolean showing) {
		// Only a real change notifies the parent, the same as setOpenCloseFullWidth.
		if( this.showingOpen == showing) return;
		this.showingOpen = showing;
        if(parent == null)
            return;
        parent.setChanged(true, 34);
	}

	/**
	 * Sets the tick size in pixels of Open, Close, and hi-low segments.  Note that the high and low tick marks will span, the Open and Close tick marks will span around half width.
	 * @param index the index of a data point (column) within the series.
	 * @param size the tick mark size in pixels
	 **/
	public void setTickSize(int index, int size) {
		// Does nothing when there is no parent or no style at the scaled index.
		if(parent == null)
			return;
		JCChartStyle style = parent.getChartStyle(index * parent.getNumSeriesPerData());
		if( style == null)
			return;
		style.setSymbolSize(size);
	}
}
