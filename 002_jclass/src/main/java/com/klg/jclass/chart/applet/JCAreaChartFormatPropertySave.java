/*
 * Writes the "100Percent" flag of the source area format only when it differs from the default
 * format, so a matching value produces no output. setSource and setDefault ignore objects that are
 * not JCAreaChartFormat instances.
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.JCAreaChartFormat;

public class JCAreaChartFormatPropertySave implements PropertySaveModel {
	protected JCAreaChartFormat sourceFormat = null;
	protected JCAreaChartFormat defaultFormat = null;

	public void saveProperties(PropertyPersistorModel ppm, String prefix) {
		boolean bypass = PropertyLoadFactory.bypass;
		if (sourceFormat == null || !bypass && defaultFormat == null) {
			System.out.println("FAILURE: No area format set");
			return;
		}
		if (sourceFormat.is100Percent() != defaultFormat.is100Percent()) {
			ppm.writeProperty(prefix + "100Percent", new Boolean(sourceFormat.is100Percent()));
		}
	}

	public void setDefault(Object o) {
		if (o instanceof JCAreaChartFormat)
			defaultFormat = (JCAreaChartFormat) o;
	}

	public void setSource(Object o) {
		if (o instanceof JCAreaChartFormat)
			sourceFormat = (JCAreaChartFormat) o;
	}
}
