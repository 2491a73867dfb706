package com.klg.jclass.chart.applet;

/**
 * A source of named property values, such as applet PARAMs or the PARAM tags of a file or string.
 */
public interface PropertyAccessModel {
	/**
	 * Returns the value stored under the given key, or null when there is none.
	 */
	public String getProperty(String name);
}
