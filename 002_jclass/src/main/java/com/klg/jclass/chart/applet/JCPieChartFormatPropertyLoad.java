/*
 * Copies pie-chart format settings from a property source into the JCPieChartFormat given through
 * setSource, reading each key as ID plus a fixed name. Numeric and enum readers are given the
 * format's current value as their fallback. Unless PropertyLoadFactory.bypass is set, the label
 * for the "other" slice is taken when present. The style of that slice is then loaded through
 * PropertyLoadFactory under the prefix ID plus "other.".
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.chart.JCPieChartFormat;
import com.klg.jclass.util.JCTypeConverter;

public class JCPieChartFormatPropertyLoad
implements PropertyLoadModel
{
    protected JCPieChartFormat pieFormat;
    public JCPieChartFormatPropertyLoad(){
        pieFormat = null;
    }
    public void loadProperties(PropertyAccessModel p, String ID){
        // Without a format from setSource, nothing can be loaded, so the method reports it and
        // stops.
        if( pieFormat == null ){
            System.out.println("FAILURE: No pie format set");
            return;
        }
        String tmps;
        tmps = p.getProperty(ID + "minSlices");
        pieFormat.setMinSlices(JCTypeConverter.toInt(tmps, pieFormat.getMinSlices()));
        tmps = p.getProperty(ID + "explodeOffset");
        pieFormat.setExplodeOffset(JCTypeConverter.toInt(tmps, pieFormat.getExplodeOffset()));
        tmps = p.getProperty(ID + "thresholdMethod");
        // The threshold method is read as a name and converted through the cutoff mode name and
        // code tables.
        pieFormat.setThresholdMethod(JCTypeConverter.toEnum(tmps, "thresholdMethod", JCChartEnumMappings.cutoffModeNames, JCChartEnumMappings.cutoffModeCodes, pieFormat.getThresholdMethod()));
        tmps = p.getProperty(ID + "thresholdValue");
        pieFormat.setThresholdValue(JCTypeConverter.toDouble(tmps, pieFormat.getThresholdValue()));
        tmps = p.getProperty(ID + "sortOrder");
        pieFormat.setSortOrder(JCTypeConverter.toEnum(tmps, "sortOrder", JCChartEnumMappings.sortOrderNames, JCChartEnumMappings.sortOrderCodes, pieFormat.getSortOrder()));
        tmps = p.getProperty(ID + "other.label");
	if( !PropertyLoadFactory.bypass ) {
	    if( tmps != null ) {
                pieFormat.setOtherLabel(tmps);
	    }
            // For example, ID "pie." gives the label key "pie.other.label" and the prefix
            // "pie.other." for the nested style's own keys.
            PropertyLoadFactory.load(p, pieFormat.getOtherStyle(), ID + "other.");
	}
    }

    /**
     * Objects of any other type are ignored.
     */
    public void setSource(Object o){
        if( o instanceof JCPieChartFormat ){
            pieFormat = (JCPieChartFormat) o;
        }
    }
}
