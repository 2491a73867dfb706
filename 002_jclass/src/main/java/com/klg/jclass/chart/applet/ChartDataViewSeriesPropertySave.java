/*
 * Writes a series' properties to a persistor, keeping only those that differ from a default
 * series. Both setSource and setDefault must be given ChartDataViewSeries instances first. The
 * style is saved through PropertySaveFactory against a new JCChartStyle, followed by the flags,
 * the point range, and the label.
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.ChartDataViewSeries;
import com.klg.jclass.chart.JCChartStyle;

public class ChartDataViewSeriesPropertySave implements PropertySaveModel {
	protected ChartDataViewSeries defaultSeries = null;
	protected ChartDataViewSeries sourceSeries = null;

public void setDefault(Object source) {
	if (source instanceof ChartDataViewSeries)
		this.defaultSeries = (ChartDataViewSeries)source;
	else
		return;
}

public void setSource(Object source) {
	if (source instanceof ChartDataViewSeries)
		this.sourceSeries = (ChartDataViewSeries)source;
	else
		return;
}

public void saveProperties(PropertyPersistorModel persistor, String keyPrefix) {
  if (!PropertyLoadFactory.bypass) {
	// A missing source prints a message and returns before anything is written.
	if (sourceSeries == null) {
		System.out.println("FAILURE: no data view series set");
		return;
	}
  }
  if (!PropertyLoadFactory.bypass) {
	if (defaultSeries == null) {
		System.out.println("FAILURE: no data view series set");
		return;
	}

	// The style is compared with a fresh JCChartStyle, not with the default series' style.
	PropertySaveFactory.save (persistor,
				  this.sourceSeries.getStyle(),
				  new JCChartStyle(), 
			  	  keyPrefix);
  }

	if (!PropertyLoadFactory.bypass) {
        		if (sourceSeries.isVisible() != defaultSeries.isVisible())
		  persistor.writeProperty(keyPrefix+"visible", new Boolean(sourceSeries.isVisible()));
	}

	if (!PropertyLoadFactory.bypass) {
        		if (sourceSeries.isIncluded() != defaultSeries.isIncluded())
			persistor.writeProperty(keyPrefix+"included", new Boolean(sourceSeries.isIncluded()));
	}

	if (!PropertyLoadFactory.bypass) {
        	if (sourceSeries.isVisibleInLegend() != defaultSeries.isVisibleInLegend())
			persistor.writeProperty(keyPrefix+"visibleInLegend", new Boolean(sourceSeries.isVisibleInLegend()));
	}


	if (!PropertyLoadFactory.bypass) {
        	if (sourceSeries.getFirstPoint() != defaultSeries.getFirstPoint()) {
		  persistor.writeProperty(keyPrefix+"firstPoint", new Integer(sourceSeries.getFirstPoint()));
		}
		// lastPoint is written whenever the source's own default flag is false, with no comparison
		// against the default series.
		if (!sourceSeries.getLastPointIsDefault()) {
		  persistor.writeProperty(keyPrefix+"lastPoint", new Integer(sourceSeries.getLastPoint()));
		}
	}

	if (!PropertyLoadFactory.bypass) {
        	// Labels are compared by reference, so an equal string held in a different object is
        	// still written.
        	if (sourceSeries.getLabel() != defaultSeries.getLabel()) {
		  persistor.writeProperty(keyPrefix+"label", sourceSeries.getLabel());
		}
	}
}

}
