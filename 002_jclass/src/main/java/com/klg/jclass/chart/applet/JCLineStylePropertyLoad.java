/*
 * Reads line-style settings from a property source into the JCLineStyle given through setSource,
 * each key formed as the caller's ID plus a fixed name. If setSource has not supplied a style,
 * loadProperties prints a failure message and returns without changes. A present color string
 * takes precedence, and colorIndex is read only when color is absent. Pattern, width, join and cap
 * are then parsed in turn, each with the style's current value passed as the fallback.
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.chart.JCLineStyle;
import com.klg.jclass.chart.JCStyle;
import com.klg.jclass.util.JCTypeConverter;
import com.klg.jclass.util.swing.JCSwingTypeConverter;

public class JCLineStylePropertyLoad
implements PropertyLoadModel
{
    /**
     * Receives every loaded value; it stays null until setSource is given a JCLineStyle.
     */
    protected JCLineStyle lineStyle;
    public JCLineStylePropertyLoad(){
        lineStyle = null;
    }
    public void loadProperties(PropertyAccessModel p, String ID){
	boolean check = PropertyLoadFactory.bypass;
        if (lineStyle == null){
            System.out.println("FAILURE: No line style set");
            return;
        }
        // For example, ID "line." makes this key "line.color" and the later keys "line.width",
        // "line.cap" and so on.
        String tmps = p.getProperty(ID + "color");
        if (!check && tmps != null) {
            lineStyle.setColor(JCSwingTypeConverter.toColor(tmps, lineStyle.getColor()));
        } else {
	    if( check ) {
		lineStyle.setCap(JCTypeConverter.toEnum(tmps, "cap", JCChartEnumMappings.lineCapNames, JCChartEnumMappings.lineCapCodes, lineStyle.getCap()));
		return;
	    }
            tmps = p.getProperty(ID + "colorIndex");
            if (tmps != null) {
                // The -1 fallback makes a missing or unparseable index fail the idx >= 0 test, so
                // the color stays as it is. An index equal to the palette length is also ignored:
                // with 8 default colors, 8 is rejected and 7 is accepted.
                int idx = JCTypeConverter.toInt(tmps, -1);
                if (idx != lineStyle.getColorIndex() && idx >= 0 && idx < JCStyle.getDefaultColors().length)
                    lineStyle.setColor(JCStyle.getDefaultColors()[idx]);
            }
        }
        tmps = p.getProperty(ID + "linePattern");
        lineStyle.setPattern(JCTypeConverter.toEnum(tmps, "linePattern", JCChartEnumMappings.lineStyleNames, JCChartEnumMappings.lineStyleCodes, lineStyle.getPattern()));
        tmps = p.getProperty(ID + "width");
        lineStyle.setWidth(JCTypeConverter.toInt(tmps, lineStyle.getWidth()));
	tmps = p.getProperty(ID + "join");
	lineStyle.setJoin(JCTypeConverter.toEnum(tmps, "join", JCChartEnumMappings.lineJoinNames, JCChartEnumMappings.lineJoinCodes, lineStyle.getJoin()));
	tmps = p.getProperty(ID + "cap");
	lineStyle.setCap(JCTypeConverter.toEnum(tmps, "cap", JCChartEnumMappings.lineCapNames, JCChartEnumMappings.lineCapCodes, lineStyle.getCap()));
    }

    /**
     * Objects of any other type are ignored, so a previously set style is kept.
     */
    public void setSource(Object o){
        if (o instanceof JCLineStyle){
            lineStyle = (JCLineStyle) o;
        }
    }
}
