package com.klg.jclass.chart.beans;

import com.klg.jclass.chart.ChartDataView;

/**
 * A RadioWrapper whose values are taken from chart data views
 */
public abstract class RadioDataWrapper extends RadioWrapper {

	/**
	 * Uses MultiChart.X as the series names
	 */
	public RadioDataWrapper() {
		// seriesNames is an inherited field.
		seriesNames = MultiChart.X;
	}

	/**
	 * abstract handler
	 */
	public abstract void setPropertyValue(int index, ChartDataView value);

	/**
	 * @param values array of values to set into a user-accessible array value
	 */
	public void setPropertyValues(ChartDataView[] values) {
		// A null array is ignored, and entries are handed over in index order.
		if (values == null) return;
		for(int index = 0; index < values.length; index++) {
			setPropertyValue(index, values[index]);
		}
	}

        public abstract void setWrapperArraySize(int size);
	
        /**
         * abstract handler
         */
        public abstract void setWrapperValue(int index, ChartDataView value);

        /**
         * handle wrapper sent to us
         */
        public void setWrapperValues(ChartDataView[] values) {
            if (values == null) return;
            // The size is set before any value so that every index below values.length is valid in
            // setWrapperValue.
            setWrapperArraySize(values.length);
            for(int index = 0; index < values.length; index++) {
                setWrapperValue(index, values[index]);
            }
        }
}
