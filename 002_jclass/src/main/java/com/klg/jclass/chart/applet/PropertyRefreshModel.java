package com.klg.jclass.chart.applet;

/**
 * A saver with state kept across saves, which refreshProperties resets before a new run.
 */
public interface PropertyRefreshModel extends PropertySaveModel {
	public void refreshProperties(PropertyPersistorModel persistor, String prefix);
}
