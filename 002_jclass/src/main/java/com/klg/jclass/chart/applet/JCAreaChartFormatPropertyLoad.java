/*
 * Reads the "100Percent" flag under the prefix and applies it to the area chart format given to
 * setSource, passing the current setting as the converter default. Without a format, it prints a
 * failure and returns.
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.JCAreaChartFormat;
import com.klg.jclass.util.JCTypeConverter;

public class JCAreaChartFormatPropertyLoad implements PropertyLoadModel {
	protected JCAreaChartFormat format = null;

	public void loadProperties(PropertyAccessModel pam, String prefix) {
		if (format == null) {
			System.out.println("FAILURE: No area format set");
			return;
		}
		String tmp = pam.getProperty(prefix + "100Percent");
		format.set100Percent(JCTypeConverter.toBoolean(tmp, format.is100Percent()));
	}

	public void setSource(Object o) {
		if (o instanceof JCAreaChartFormat)
			format = (JCAreaChartFormat) o;
	}
}
