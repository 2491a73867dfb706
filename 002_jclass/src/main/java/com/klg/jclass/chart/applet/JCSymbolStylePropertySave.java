/*
 * Writes a JCSymbolStyle's settings as properties, writing only values that differ from a default
 * symbol style. setSource and setDefault should both be given JCSymbolStyle objects first. Without
 * PropertyLoadFactory.bypass, a missing source or default prints a failure message and writes
 * nothing. Color is saved as a palette index when it is that palette entry, otherwise as a color
 * string. Shape and size follow, each compared with the default.
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.chart.JCStyle;
import com.klg.jclass.chart.JCSymbolStyle;
import com.klg.jclass.util.JCTypeConverter;
import com.klg.jclass.util.swing.JCSwingTypeConverter;

import java.awt.Color;

public class JCSymbolStylePropertySave
implements PropertySaveModel
{
    protected JCSymbolStyle source;
    protected JCSymbolStyle defaultStyle;
    public JCSymbolStylePropertySave(){
        source = null;
        defaultStyle = null;
    }
    public void saveProperties(PropertyPersistorModel p, String ID){
        JCSymbolStyle test = source;
	boolean check;
        check = PropertyLoadFactory.bypass;
        if (!check ) {
            if (test == null) {
                System.out.println("FAILURE: No symbol style set");
                return;
            } else
                test = defaultStyle;
        }
        if( test != null ){
            int the_color = 0;
            int the_color_default = 0;
            Color[] colors = JCStyle.getDefaultColors();
	    if( !check ){
		// a color that is its palette entry is saved by index, any other color by value
		if( colors != null && source.getColorIndex() < colors.length && source.getColor() == colors[source.getColorIndex()]){
		    the_color = source.getColorIndex();
		    the_color_default = defaultStyle.getColorIndex();
		    if( the_color != the_color_default ){

			// For example, a source at palette index 2 and a default at index 0 write colorIndex
			// 2.
			p.writeProperty(ID + "colorIndex", new Integer(source.getColorIndex()));
		    }
		} else {
		    // This path has no default comparison, so a color outside the palette is written on
		    // every save.
		    p.writeProperty(ID + "color", JCSwingTypeConverter.fromColor(source.getColor()));
		}
		the_color = source.getShape();
		the_color_default = defaultStyle.getShape();
	    } else {
		the_color = source.getColorIndex();
		the_color_default = defaultStyle.getColorIndex();
	    }
	    if( the_color != the_color_default ){

		// Shape is written by name through the marker shape tables.
		p.writeProperty(ID + "shape", JCTypeConverter.fromEnum(source.getShape(), JCChartEnumMappings.markerShapeNames, JCChartEnumMappings.markerShapeCodes));
	    }
	    the_color = source.getSize();
	    the_color_default = defaultStyle.getSize();

	    // Size is written as a plain integer only when it differs from the default's size.
	    if( the_color != the_color_default ){

	    	p.writeProperty(ID + "size", new Integer(source.getSize()));
	    }
        } else {
            System.out.println("FAILURE: No symbol style set");
        }
    }

    public void setDefault(Object o){
        if( o instanceof JCSymbolStyle ){
            defaultStyle = (JCSymbolStyle) o;
        }
    }

    public void setSource(Object o){
        if( o instanceof JCSymbolStyle ){
            source = (JCSymbolStyle) o;
        }
    }
}
