/*
 * Writes a bar chart format's percentage flag, cluster width and cluster overlap as named
 * properties, keeping only values that differ from a reference format. setSource supplies the
 * format to save and setDefault the reference, and both must be set before saveProperties.
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.JCBarChartFormat;

/**
 Saves the properties of a JCBarChartFormat to an applet PARAM tag.
 @see com.klg.jclass.chart.JCBarChartFormat
 **/
public class JCBarChartFormatPropertySave implements PropertySaveModel
{
    protected JCBarChartFormat sourceBarChartFormat = null;
    protected JCBarChartFormat defaultBarChartFormat = null;

    public void saveProperties(PropertyPersistorModel ppm, String prefix)
    {
        // The two null checks print the same message, so the output alone does not tell which
        // object is missing.
        if (sourceBarChartFormat == null)
        {
            System.out.println("FAILURE: No bar format set");
            return;
        }
        if (defaultBarChartFormat == null)
        {
            System.out.println("FAILURE: No bar format set");
            return;
        }

        // Each setting is compared directly with the default: a cluster width of 80 against a
        // default of 70 writes clusterWidth as 80, while equal values write nothing.
        if (sourceBarChartFormat.is100Percent() !=
                defaultBarChartFormat.is100Percent())
            ppm.writeProperty(prefix + "100Percent",
                    new Boolean(sourceBarChartFormat.is100Percent()));
        if (sourceBarChartFormat.getClusterWidth() !=
                defaultBarChartFormat.getClusterWidth())
            ppm.writeProperty(prefix + "clusterWidth",
                    new Integer(sourceBarChartFormat.getClusterWidth()));
        if (sourceBarChartFormat.getClusterOverlap() !=
                defaultBarChartFormat.getClusterOverlap())
            ppm.writeProperty(prefix + "clusterOverlap",
                    new Integer(sourceBarChartFormat.getClusterOverlap()));
    }

    public void setDefault(Object defaultObj)
    {
        if (defaultObj instanceof JCBarChartFormat)
            defaultBarChartFormat = (JCBarChartFormat) defaultObj;
    }

    public void setSource(Object sourceObj)
    {
        if (sourceObj instanceof JCBarChartFormat)
            sourceBarChartFormat = (JCBarChartFormat) sourceObj;
    }
}
