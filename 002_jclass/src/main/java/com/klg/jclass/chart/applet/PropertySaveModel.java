package com.klg.jclass.chart.applet;

/**
 * Writes the properties of one object, the source, to a PropertyPersistorModel, leaving out those
 * equal to the default object's. PropertySaveFactory finds the implementation by class name.
 */
public interface PropertySaveModel {
	/**
	 * Sets the object whose properties are written.
	 */
	public void setSource(Object source);

	/**
	 * Sets the object the source is compared with.
	 */
	public void setDefault(Object defaults);

	/**
	 * Writes the source's properties, each key starting with prefix.
	 */
	public void saveProperties(PropertyPersistorModel persistor, String prefix);
}
