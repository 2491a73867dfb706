/*
 * Holds a chart legend's orientation and anchor as integer codes. It copies them to and from a
 * JCLegend and converts between the codes and their names using JCChartEnumMappings, the same
 * arrays LegendEditor uses. toString emits the two names quoted and comma-separated. The
 * two-string constructor reads names back, which lets LegendEditor round-trip values as text and
 * as generated Java code.
 */
package com.klg.jclass.chart.beans;

import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.chart.JCLegend;
import com.klg.jclass.util.JCTypeConverter;

import java.io.Serializable;

public class LegendWrapper implements Serializable {
    
    public int orientation;
    public int anchor;
    
    public LegendWrapper() {}
    
    /**
     * Each name is converted to its code through JCTypeConverter.toEnum and the matching name/code
     * arrays.
     */
    public LegendWrapper(String o, String a) {
        
        orientation = JCTypeConverter.toEnum(o, "LegendOrientation", JCChartEnumMappings.orientationNames, JCChartEnumMappings.orientationCodes,
        1);
        anchor = JCTypeConverter.toEnum(a, "LegendAnchor", JCChartEnumMappings.compassPositionNames, JCChartEnumMappings.compassPositionCodes,
        1);
    }
    
    

    public boolean equals(Object o) {
        if (o instanceof LegendWrapper) {
            LegendWrapper w = (LegendWrapper) o;
            // Two wrappers are equal only when both codes match.
            return (w.orientation == orientation && w.anchor == anchor);
        } else
            return false;
    }
    
    /**
     * Pushes both stored codes onto the given legend.
     */
    public void setPropertyValues(JCLegend l) 
	{
        l.setOrientation(orientation);
        l.setAnchor(anchor);
    }

    /**
     * Reads both codes from the given legend into this wrapper.
     */
    public void setWrapperValues(JCLegend l) 
	{
        orientation = l.getOrientation();
        anchor = l.getAnchor();
    }
    
    /**
     * Produces the form "orientationName","anchorName", which LegendEditor.setAsText parses back
     * into two tokens.
     */
    public String toString() {
        String out = "";
        out += "\"";
        
        out += JCTypeConverter.fromEnum(orientation, JCChartEnumMappings.orientationNames, JCChartEnumMappings.orientationCodes);
        out += "\"";
        
        out +=",";
        out += "\"";
        
        out += JCTypeConverter.fromEnum(anchor, JCChartEnumMappings.compassPositionNames, JCChartEnumMappings.compassPositionCodes);
        out += "\"";
        
        return out;
    }
}
