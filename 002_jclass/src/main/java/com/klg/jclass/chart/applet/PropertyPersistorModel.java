package com.klg.jclass.chart.applet;

/**
 * A destination for named property values, such as PARAM tags in a file or string.
 */
public interface PropertyPersistorModel {
	/**
	 * Stores value, written as its toString(), under key.
	 */
	public void writeProperty(String key, Object value);
}
