/*
 * Writes an axis title's placement as a named property, after the superclass has saved the shared
 * text properties under the same prefix. setSource and setDefault each pass their object to the
 * superclass and keep it here only when it is a JCAxisTitle.
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.JCAxisTitle;
import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.util.JCTypeConverter;

/**
 Saves the properties of a JCAxisTitle to an applet PARAM tag.
 @see com.klg.jclass.chart.JCAxisTitle
 **/
public class JCAxisTitlePropertySave extends ChartTextPropertySave
{
    protected JCAxisTitle sourceAxisTitle = null;
    protected JCAxisTitle defaultAxisTitle = null;

    public void saveProperties(PropertyPersistorModel ppm, String prefix)
    {
        super.saveProperties(ppm, prefix);
        // The default title is required here even though placement is judged only by the source's
        // IsDefault flag.
        if ((sourceAxisTitle == null) || (defaultAxisTitle == null))
        {
            System.out.println("FAILURE: No axis title set");
            return;
        }
        // Placement is written as its name, taken from the compass position tables.
        if (!sourceAxisTitle.getPlacementIsDefault())
            ppm.writeProperty(prefix + "placement",
                    JCTypeConverter.fromEnum(sourceAxisTitle.getPlacement(),
                            JCChartEnumMappings.compassPositionNames,
                            JCChartEnumMappings.compassPositionCodes));
    }

    public void setDefault(Object defaultObj)
    {
        super.setDefault(defaultObj);
        if (defaultObj instanceof JCAxisTitle)
            defaultAxisTitle = (JCAxisTitle) defaultObj;
    }

    public void setSource(Object sourceObj)
    {
        super.setSource(sourceObj);
        if (sourceObj instanceof JCAxisTitle)
            sourceAxisTitle = (JCAxisTitle) sourceObj;
    }
}
