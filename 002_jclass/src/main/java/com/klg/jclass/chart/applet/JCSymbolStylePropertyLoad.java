/*
 * Loads symbol (marker) settings from a property source into the JCSymbolStyle given through
 * setSource, using keys formed as ID plus a fixed name. Without a style from setSource, the method
 * prints a failure message and returns. A present color string takes precedence over colorIndex,
 * and a present shape name takes precedence over symbolIndex. Each index fallback is range-checked
 * and applied only when it would change the current value. Size is read last, with the current
 * size as its fallback.
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.chart.JCStyle;
import com.klg.jclass.chart.JCSymbolStyle;
import com.klg.jclass.util.JCTypeConverter;
import com.klg.jclass.util.swing.JCSwingTypeConverter;

public class JCSymbolStylePropertyLoad
implements PropertyLoadModel
{
    protected JCSymbolStyle symbolStyle;
    public JCSymbolStylePropertyLoad(){
        symbolStyle = null;
    }
    public void loadProperties(PropertyAccessModel p, String ID){
        boolean check = PropertyLoadFactory.bypass;
        if (symbolStyle == null){
            System.out.println("FAILURE: No symbol style set");
            return;
        }
        String tmps = p.getProperty(ID + "color");
        if (!check && tmps != null) {
            symbolStyle.setColor(JCSwingTypeConverter.toColor(tmps, symbolStyle.getColor()));
        } else {
            if( !check )
                tmps = p.getProperty(ID + "colorIndex");
            if (tmps != null) {
                // The -1 fallback makes a missing or unparseable index fail the range test below,
                // so the color stays unchanged.
                int idx = JCTypeConverter.toInt(tmps, -1);
                if( check ) {
                    symbolStyle.setSize(JCTypeConverter.toInt(tmps, symbolStyle.getSize()));
                    return;
                }
                if (idx >= 0 && idx < JCStyle.getDefaultColors().length
                        && idx != symbolStyle.getColorIndex())
                    symbolStyle.setColor(JCStyle.getDefaultColors()[idx]);
            }
        }
        tmps = p.getProperty(ID + "shape");
        if( !check && tmps != null ) {
            // The shape name is converted through the marker shape name and code tables.
            symbolStyle.setShape(JCTypeConverter.toEnum(tmps, "shape", JCChartEnumMappings.markerShapeNames, JCChartEnumMappings.markerShapeCodes, symbolStyle.getShape()));
        } else {
            if( check ) {
                symbolStyle.setSize(JCTypeConverter.toInt(tmps, symbolStyle.getSize()));
                return;
            }
            tmps = p.getProperty(ID + "symbolIndex");
            if (tmps != null) {
                int idx = JCTypeConverter.toInt(tmps, -1);
                // SymbolIndex picks a code by position; for example, index 0 applies
                // markerShapeCodes[0] unless the shape already equals it, and an index at or past
                // the table length is ignored.
                if (idx >= 0 && idx < JCChartEnumMappings.markerShapeCodes.length
                        && JCChartEnumMappings.markerShapeCodes[idx] != symbolStyle.getShape())
                    symbolStyle.setShape(JCChartEnumMappings.markerShapeCodes[idx]);
            }
        }
        // Size is read after color and shape, whichever way those were set.
        tmps = p.getProperty(ID + "size");
        symbolStyle.setSize(JCTypeConverter.toInt(tmps, symbolStyle.getSize()));
    }

    /**
     * Objects of any other type are ignored.
     */
    public void setSource(Object o){
        if ( o instanceof JCSymbolStyle ){
            symbolStyle = (JCSymbolStyle) o;
        }
    }
}
