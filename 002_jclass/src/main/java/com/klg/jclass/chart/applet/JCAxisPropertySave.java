/*
 * Writes a chart axis's settings as named properties through a PropertyPersistorModel, keeping
 * only those that differ from a default axis. Callers supply the axis to save with setSource and a
 * reference axis with setDefault. Both calls also reach the superclass, whose saveProperties
 * writes the inherited region properties first, under the same prefix. Each axis key is the prefix
 * plus a property name. Grid line style, title and formula are handed to PropertySaveFactory under
 * the sub-prefixes grid., title. and formula..
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.chart.JCValueLabel;
import com.klg.jclass.util.JCTypeConverter;

/**
 Saves the properties of a JCAxis to an applet PARAM tag.
 @see com.klg.jclass.chart.JCAxis
 **/
public class JCAxisPropertySave extends ChartInteriorRegionPropertySave
{
    /**
     * Axis whose values are written; set through setSource and read on every saveProperties call.
     */
    protected JCAxis sourceAxis = null;
    /**
     * Reference axis: a boolean, int or enum setting of the source is written only when it differs
     * from this axis's value.
     */
    protected JCAxis defaultAxis = null;

    public void saveProperties(PropertyPersistorModel ppm, String prefix)
    {
        // Runs before the null check below, so inherited properties are written even when no axis
        // has been set.
        super.saveProperties(ppm, prefix);
        // Many settings are compared against the default, so both axes are needed; otherwise the
        // method logs and returns with only the superclass output.
        if ((sourceAxis == null) || (defaultAxis == null))
        {
            System.out.println("FAILURE: No axis set");
            return;
        }
        if (sourceAxis.isVertical() != defaultAxis.isVertical())
            ppm.writeProperty(prefix + "vertical",
                    new Boolean(sourceAxis.isVertical()));
        if (sourceAxis.isLogarithmic() != defaultAxis.isLogarithmic())
            ppm.writeProperty(prefix + "logarithmic",
                    new Boolean(sourceAxis.isLogarithmic()));
        if (sourceAxis.getAnnotationRotation() !=
                defaultAxis.getAnnotationRotation())
        {
            // The paired name and code tables turn the enum code into its name, so the saved value
            // is text rather than a number.
            ppm.writeProperty(prefix + "annotationRotation",
                    JCTypeConverter.fromEnum(sourceAxis.getAnnotationRotation(),
                            JCChartEnumMappings.rotationAngleNamesWithNone,
                            JCChartEnumMappings.rotationCodesWithNone));
        }

        // Kept in a local so that the forced value below is the one compared, written and later
        // tested before time settings are saved.
        int annotationMethod = sourceAxis.getAnnotationMethod();
        // a label generator forces this annotation method
        if (sourceAxis.getLabelGenerator() != null)
            annotationMethod = 1;
        if (annotationMethod != defaultAxis.getAnnotationMethod())
            ppm.writeProperty(prefix + "annotationMethod",
                    JCTypeConverter.fromEnum(annotationMethod,
                            JCChartEnumMappings.labelTypeNames,
                            JCChartEnumMappings.labelTypeCodes));

        // Settings with an IsDefault flag are judged by the source axis alone, not by comparison
        // with the default axis.
        if (!sourceAxis.getPlacementIsDefault())
            ppm.writeProperty(prefix + "placement",
                    JCTypeConverter.fromEnum(sourceAxis.getPlacement(),
                            JCChartEnumMappings.axisOriginNames,
                            JCChartEnumMappings.axisOriginCodes));

        // Compares axis references; when they differ and the source has a placement axis, its name
        // is saved, but a null source placement axis writes nothing.
        if (sourceAxis.getPlacementAxis() !=
                defaultAxis.getPlacementAxis())
        {
            if (sourceAxis.getPlacementAxis() != null)
                ppm.writeProperty(prefix + "placementAxis",
                        sourceAxis.getPlacementAxis().getName());
        }

        if (sourceAxis.isReversed() != defaultAxis.isReversed())
            ppm.writeProperty(prefix + "reversed",
                    new Boolean(sourceAxis.isReversed()));

        if (sourceAxis.getPlacementLocation() !=
                defaultAxis.getPlacementLocation())
            ppm.writeProperty(prefix + "placementLocation",
                    new Double(sourceAxis.getPlacementLocation()));

        if (sourceAxis.getGap() != defaultAxis.getGap())
            ppm.writeProperty(prefix + "gap", new Integer(sourceAxis.getGap()));

        // time settings are only saved for time-based annotation
        if (annotationMethod == 2)
        {
            if (sourceAxis.getTimeBase() != defaultAxis.getTimeBase())
                ppm.writeProperty(prefix + "timeBase", sourceAxis.getTimeBase());

            if (sourceAxis.getTimeUnit() != defaultAxis.getTimeUnit())
                ppm.writeProperty(prefix + "timeUnit",
                        JCTypeConverter.fromEnum(sourceAxis.getTimeUnit(),
                                JCChartEnumMappings.timeUnitNames,
                                JCChartEnumMappings.timeUnitMillis));

            if (!sourceAxis.getTimeFormatIsDefault())
                ppm.writeProperty(prefix + "timeFormat",
                        sourceAxis.getTimeFormat());
        }

        // Min, max, precision, tick spacing, numeric spacing and origin follow the same rule: each
        // is written as a boxed number only when the source reports it as not default.
        if (!sourceAxis.getMinIsDefault())
            ppm.writeProperty(prefix + "min",
                    new Double(sourceAxis.getMin()));

        if (!sourceAxis.getMaxIsDefault())
            ppm.writeProperty(prefix + "max",
                    new Double(sourceAxis.getMax()));

        if (!sourceAxis.getPrecisionIsDefault())
            ppm.writeProperty(prefix + "precision",
                    new Integer(sourceAxis.getPrecision()));

        if (!sourceAxis.getTickSpacingIsDefault())
            ppm.writeProperty(prefix + "tickSpacing",
                    new Double(sourceAxis.getTickSpacing()));

        if (!sourceAxis.getNumSpacingIsDefault())
            ppm.writeProperty(prefix + "numSpacing",
                    new Double(sourceAxis.getNumSpacing()));

        if (!sourceAxis.getOriginIsDefault())
            ppm.writeProperty(prefix + "origin",
                    new Double(sourceAxis.getOrigin()));

        if (!sourceAxis.getOriginPlacementIsDefault())
            ppm.writeProperty(prefix + "originPlacement",
                    JCTypeConverter.fromEnum(
                            sourceAxis.getOriginPlacement(),
                            JCChartEnumMappings.baselineNames,
                            JCChartEnumMappings.baselineCodes));

        if (sourceAxis.isGridVisible() != defaultAxis.isGridVisible())
            ppm.writeProperty(prefix + "grid.visible",
                    new Boolean(sourceAxis.isGridVisible()));

        if (!sourceAxis.getGridSpacingIsDefault())
            ppm.writeProperty(prefix + "grid.spacing",
                    new Double(sourceAxis.getGridSpacing()));

        // The grid line style goes to PropertySaveFactory with grid. appended to the prefix, so
        // its keys sit under that sub-prefix.
        PropertySaveFactory.save(ppm,
                sourceAxis.getGridStyle().getLineStyle(),
                defaultAxis.getGridStyle().getLineStyle(),
                prefix + "grid.");

        // With a label generator the generated labels are saved instead of the stored value label
        // list.
        JCValueLabel[] valueLabels;
        if (sourceAxis.getLabelGenerator() != null)
            valueLabels = sourceAxis.getGeneratedValueLabels();
        else
            valueLabels = (JCValueLabel[]) sourceAxis.getValueLabels().toArray(new JCValueLabel[0]);
        // A null or empty array writes no valueLabels key at all.
        if ((valueLabels != null) && (valueLabels.length > 0))
        {
            // Labels are flattened into one string that alternates value and text with semicolons,
            // so two labels give v1;t1;v2;t2 and the last label gets no separator.
            StringBuffer out = new StringBuffer();
            for (int i = 0; i < valueLabels.length; i++)
            {
                // Null entries are skipped rather than written as empty pairs.
                if (valueLabels[i] == null)
                    continue;
                out.append(String.valueOf(valueLabels[i].getValue()));
                out.append(";");
                out.append(valueLabels[i].getText());
                if (i != valueLabels.length - 1)
                    out.append(";");
            }
            ppm.writeProperty(prefix + "valueLabels", new String(out));
        }

        if (sourceAxis.isEditable() != defaultAxis.isEditable())
            ppm.writeProperty(prefix + "editable",
                    new Boolean(sourceAxis.isEditable()));

        // Title and formula are each compared with the matching part of the default axis.
        PropertySaveFactory.save(ppm, sourceAxis.getTitle(),
                defaultAxis.getTitle(), prefix + "title.");

        PropertySaveFactory.save(ppm, sourceAxis.getFormula(),
                defaultAxis.getFormula(), prefix + "formula.");
    }

    /**
     * Only a JCAxis replaces the reference; other types still reach the superclass but leave
     * defaultAxis unchanged.
     */
    public void setDefault(Object defaultObj)
    {
        super.setDefault(defaultObj);
        if (defaultObj instanceof JCAxis)
            defaultAxis = (JCAxis) defaultObj;
    }

    /**
     * Same filtering as setDefault: a source that is not an axis leaves the previous sourceAxis in
     * place.
     */
    public void setSource(Object sourceObj)
    {
        super.setSource(sourceObj);
        if (sourceObj instanceof JCAxis)
            sourceAxis = (JCAxis) sourceObj;
    }
}
