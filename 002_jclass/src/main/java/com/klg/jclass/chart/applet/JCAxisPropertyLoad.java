/*
 * Loads axis settings from string properties under the prefix. The superclass loads the region
 * properties first. Then, unless bypass is set, this class reads the axis's own flags, enums,
 * range, time and grid values, value labels and editability. It finishes by passing the grid line
 * style, title and formula to PropertyLoadFactory.load with the extended prefixes prefix +
 * "grid.", prefix + "title." and prefix + "formula.". setSource also hands the object to the
 * superclass, so the region loader and this class work on the same JCAxis.
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.chart.JCValueLabel;
import com.klg.jclass.util.JCTypeConverter;

public class JCAxisPropertyLoad extends ChartInteriorRegionPropertyLoad {
	protected JCAxis axis = null;

	/**
	 * When bypass is set, this returns right after the superclass load, so no axis-specific
	 * property is read.
	 */
	public void loadProperties(PropertyAccessModel p, String prefix) {
		boolean bypass = PropertyLoadFactory.bypass;
		super.loadProperties(p, prefix);
		if (bypass)
			return;
		if (axis == null) {
			System.out.println("FAILURE: No axis set");
			return;
		}
		String tmp = p.getProperty(prefix + "vertical");
		axis.setVertical(JCTypeConverter.toBoolean(tmp, axis.isVertical()));
		tmp = p.getProperty(prefix + "logarithmic");
		axis.setLogarithmic(JCTypeConverter.toBoolean(tmp, axis.isLogarithmic()));
		tmp = p.getProperty(prefix + "annotationRotation");
		// Enum names are mapped to codes through parallel name and code arrays in
		// JCChartEnumMappings, and the current value is the default.
		axis.setAnnotationRotation(JCTypeConverter.toEnum(tmp, "annotationRotation", JCChartEnumMappings.rotationAngleNamesWithNone, JCChartEnumMappings.rotationCodesWithNone, axis.getAnnotationRotation()));
		tmp = p.getProperty(prefix + "annotationMethod");
		axis.setAnnotationMethod(JCTypeConverter.toEnum(tmp, "annotationMethod", JCChartEnumMappings.labelTypeNames, JCChartEnumMappings.labelTypeCodes, axis.getAnnotationMethod()));
		// From here on, most settings call their setter only when a value is present. The others
		// (reversed, gap, editable) pass the current value as the converter default instead.
		tmp = p.getProperty(prefix + "placement");
		if (tmp != null)
			axis.setPlacement(JCTypeConverter.toEnum(tmp, "Placement", JCChartEnumMappings.axisOriginNames, JCChartEnumMappings.axisOriginCodes, axis.getPlacement()));
		tmp = p.getProperty(prefix + "placementAxis");
		if (tmp != null) {
			// The placement axis is found by name in this axis's chart area. Its setter is called
			// only when the result differs from the current placement axis.
			JCAxis placementAxis = axis.getChartArea().findAxisByName(tmp);
			if (placementAxis != axis.getPlacementAxis()) {
				axis.setPlacementAxis(placementAxis);
			}
		}
		tmp = p.getProperty(prefix + "reversed");
		axis.setReversed(JCTypeConverter.toBoolean(tmp, axis.isReversed()));
		tmp = p.getProperty(prefix + "placementLocation");
		if (tmp != null)
			axis.setPlacementLocation(JCTypeConverter.toDouble(tmp, axis.getPlacementLocation()));
		tmp = p.getProperty(prefix + "gap");
		axis.setGap(JCTypeConverter.toInt(tmp, axis.getGap()));
		tmp = p.getProperty(prefix + "timeBase");
		if (tmp != null)
			axis.setTimeBase(JCTypeConverter.toDate(tmp, axis.getTimeBase()));
		tmp = p.getProperty(prefix + "timeUnit");
		if (tmp != null)
			axis.setTimeUnit(JCTypeConverter.toEnum(tmp, "timeUnit", JCChartEnumMappings.timeUnitNames, JCChartEnumMappings.timeUnitMillis, axis.getTimeUnit()));
		tmp = p.getProperty(prefix + "timeFormat");
		if (tmp != null)
			axis.setTimeFormat(tmp);
		tmp = p.getProperty(prefix + "min");
		if (tmp != null)
			axis.setMin(JCTypeConverter.toDouble(tmp, axis.getMin()));
		tmp = p.getProperty(prefix + "max");
		if (tmp != null)
			axis.setMax(JCTypeConverter.toDouble(tmp, axis.getMax()));
		tmp = p.getProperty(prefix + "precision");
		if (tmp != null)
			axis.setPrecision(JCTypeConverter.toInt(tmp, axis.getPrecision()));
		tmp = p.getProperty(prefix + "tickSpacing");
		if (tmp != null)
			axis.setTickSpacing(JCTypeConverter.toDouble(tmp, axis.getTickSpacing()));
		tmp = p.getProperty(prefix + "numSpacing");
		if (tmp != null)
			axis.setNumSpacing(JCTypeConverter.toDouble(tmp, axis.getNumSpacing()));
		tmp = p.getProperty(prefix + "origin");
		if (tmp != null)
			axis.setOrigin(JCTypeConverter.toDouble(tmp, axis.getOrigin()));
		tmp = p.getProperty(prefix + "originPlacement");
		if (tmp != null)
			axis.setOriginPlacement(JCTypeConverter.toEnum(tmp, "originPlacement", JCChartEnumMappings.baselineNames, JCChartEnumMappings.baselineCodes, axis.getOriginPlacement()));
		tmp = p.getProperty(prefix + "grid.visible");
		if (tmp != null)
			axis.setGridVisible(JCTypeConverter.toBoolean(tmp, axis.isGridVisible()));
		tmp = p.getProperty(prefix + "grid.spacing");
		if (tmp != null)
			axis.setGridSpacing(JCTypeConverter.toDouble(tmp, axis.getGridSpacing()));
		// The grid line style shares the prefix + "grid." namespace with grid.visible and
		// grid.spacing. It is loaded even when neither of those values is given.
		PropertyLoadFactory.load(p, axis.getGridStyle().getLineStyle(), prefix + "grid.");
		tmp = p.getProperty(prefix + "valueLabels");
		if (tmp != null) {
			// value labels are stored as value;label pairs
			String[] list = JCTypeConverter.toStringList(tmp, ';');
			// Labels are added to any existing value labels; none are removed.
			// A last label with empty text leaves no token after its value.
			for (int i = 0; i < list.length; i += 2)
				axis.addValueLabel(
						new JCValueLabel(JCTypeConverter.toDouble(list[i], 0.0), i + 1 < list.length ? list[i + 1] : ""));
		}
		tmp = p.getProperty(prefix + "editable");
		axis.setEditable(JCTypeConverter.toBoolean(tmp, axis.isEditable()));
		// The title and formula are loaded after the axis's own settings, each under its own
		// sub-prefix.
		PropertyLoadFactory.load(p, axis.getTitle(), prefix + "title.");
		PropertyLoadFactory.load(p, axis.getFormula(), prefix + "formula.");
	}

	/**
	 * With bypass off, the superclass receives the object for its region handling, and the axis
	 * field is set only when the object is a JCAxis.
	 */
	public void setSource(Object o) {
		boolean bypass = PropertyLoadFactory.bypass;
		if (!bypass)
			super.setSource(o);
		if (bypass || o instanceof JCAxis)
			axis = (JCAxis) o;
	}
}
