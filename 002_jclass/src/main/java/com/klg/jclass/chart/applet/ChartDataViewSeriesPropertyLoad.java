/*
 * Copies stored property values onto the series given to setSource, which must be called with a
 * ChartDataViewSeries before loadProperties. The style is loaded first through PropertyLoadFactory
 * under the same prefix. After that come the visibility flags, the point range, and the label.
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.ChartDataViewSeries;
import com.klg.jclass.util.JCTypeConverter;

public class ChartDataViewSeriesPropertyLoad implements PropertyLoadModel {
	protected ChartDataViewSeries series = null;

public void setSource(Object source) {
	if (source instanceof ChartDataViewSeries)
		this.series = (ChartDataViewSeries)source;
	else
		return;
}

public void loadProperties(PropertyAccessModel model, String propertyName) {

		// Series style
		PropertyLoadFactory.load (model,
					  series.getStyle(),
					  propertyName);

		// Series visible
		String value = model.getProperty(propertyName+"visible");
		// The series' current value is passed as the fallback for toBoolean.
		series.setVisible(JCTypeConverter.toBoolean (value, series.isVisible()));

                // Series included
		value = model.getProperty(propertyName+"included");
		series.setIncluded(JCTypeConverter.toBoolean (value, series.isIncluded()));

		// Series visible in legend
		value = model.getProperty(propertyName+"visibleInLegend");
		series.setVisibleInLegend(JCTypeConverter.toBoolean (value, series.isVisibleInLegend()));

		// Series first point
		value = model.getProperty(propertyName+"firstPoint");
		// The first point changes only when a value is stored, with the current value passed as
		// the fallback for toInt.
		if (value != null) {
			series.setFirstPoint(JCTypeConverter.toInt(value, series.getFirstPoint()));
		}


		// Series last point
		value = model.getProperty(propertyName+"lastPoint");
		if (value != null) {
			series.setLastPoint(JCTypeConverter.toInt(value, series.getLastPoint()));
		}


		// Series label
		value = model.getProperty(propertyName+"label");
		// Returning here skips nothing, because the label is the last step.
		if (value == null) {
			return;
		}
		// setLabel is called only when the stored label differs from the current one.
		if (!value.equals(series.getLabel())) 
			series.setLabel (value);

}

}
