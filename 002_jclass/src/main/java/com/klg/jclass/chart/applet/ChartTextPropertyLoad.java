/*
 * Extends the interior region loader so that stored text, rotation and alignment are applied to a
 * ChartText. setSource stores the object both as the region and as the text. loadProperties first
 * applies all region properties, then the text-specific keys.
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.ChartText;
import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.util.JCTypeConverter;

public class ChartTextPropertyLoad extends ChartInteriorRegionPropertyLoad {
	protected ChartText text = null;

public void setSource(Object source) {
	// The superclass keeps the same object as its region, so the inherited loading applies to this
	// text too.
	super.setSource(source);
	if (source instanceof ChartText)
		this.text = (ChartText)source;
	else
		return;
}

public void loadProperties(PropertyAccessModel model, String propertyName) {
  String value;

	// The base method's early returns end only that method, so text loading still follows.
	super.loadProperties(model, propertyName);

  if (!PropertyLoadFactory.bypass) {
  if (this.text != null) {
	// text
	value = model.getProperty(propertyName+"text");
	if (value != null)
	  this.text.setText (value);

	// rotation
	value = model.getProperty (propertyName+"rotation");
	// toEnum maps the stored name through the rotation tables. The current rotation is passed as
	// the fallback.
	this.text.setRotation (JCTypeConverter.toEnum (value, "titleRotation", JCChartEnumMappings.rotationAngleNames, JCChartEnumMappings.rotationCodes, this.text.getRotation()));

	// adjust
	value = model.getProperty(propertyName+"adjust");
	// The adjust value is mapped through the horizontal alignment tables. The current adjust value
	// is passed as the fallback.
	this.text.setAdjust(JCTypeConverter.toEnum (value, "titleAdjust", JCChartEnumMappings.hAlignNames, JCChartEnumMappings.hAlignCodes, this.text.getAdjust()));
  }
  else
	System.out.println("FAILURE: No text set");
  }
}

}
