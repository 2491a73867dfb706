package com.klg.jclass.chart.applet;

/**
 * Applies the properties found in a PropertyAccessModel to one object, the source.
 * PropertyLoadFactory finds the implementation by the source's class name.
 */
public interface PropertyLoadModel {
	/**
	 * Sets the object that loadProperties changes.
	 */
	public void setSource(Object source);

	/**
	 * Reads the properties whose keys start with prefix and sets them on the source.
	 */
	public void loadProperties(PropertyAccessModel model, String prefix);
}
