package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.ChartText;
import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.util.JCTypeConverter;

/**
 * Saves only the text settings of a ChartText that differ from a default ChartText. The inherited
 * region properties are written first, in both modes.
 */
public class ChartTextPropertySave extends ChartInteriorRegionPropertySave {
	protected ChartText sourceText = null;
	protected ChartText defaultText = null;

	public void saveProperties(PropertyPersistorModel p, String prefix) {
		boolean bypass = PropertyLoadFactory.bypass;
		super.saveProperties(p, prefix);
		if (bypass)
			return;
		if (sourceText != null && defaultText != null) {
			if (sourceText.getText() != defaultText.getText()) {
				p.writeProperty(prefix + "text", sourceText.getText());
			}
			if (sourceText.getRotation() != defaultText.getRotation()) {
				// Rotation and adjust are written as names taken from the enum mapping tables, not
				// as numeric codes.
				p.writeProperty(prefix + "rotation", JCTypeConverter.fromEnum(sourceText.getRotation(), JCChartEnumMappings.rotationAngleNames, JCChartEnumMappings.rotationCodes));
			}
			if (sourceText.getAdjust() != defaultText.getAdjust()) {
				p.writeProperty(prefix + "adjust", JCTypeConverter.fromEnum(sourceText.getAdjust(), JCChartEnumMappings.hAlignNames, JCChartEnumMappings.hAlignCodes));
			}
		} else
			System.out.println("FAILURE: No text set");
	}

	public void setDefault(Object o) {
		boolean bypass = PropertyLoadFactory.bypass;
		if (!bypass)
			super.setDefault(o);
		if (bypass || o instanceof ChartText)
			defaultText = (ChartText) o;
	}

	public void setSource(Object o) {
		boolean bypass = PropertyLoadFactory.bypass;
		if (!bypass)
			super.setSource(o);
		// The superclass receives every object, but this field is set only for a ChartText.
		if (bypass || o instanceof ChartText)
			sourceText = (ChartText) o;
	}
}
