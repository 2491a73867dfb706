/*
 * Writes a JCLineStyle's settings as properties, writing only values that differ from a default
 * style so the output holds just the changes. Both setSource and setDefault should be given
 * JCLineStyle objects before saveProperties is called. Without PropertyLoadFactory.bypass, a
 * missing source or default prints a failure message and nothing is written. Color goes out either
 * as a palette index or as a literal color string. Pattern, width, join and cap are then compared
 * one by one against the default, and each one that differs is written under ID plus its key name.
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.chart.JCLineStyle;
import com.klg.jclass.chart.JCStyle;
import com.klg.jclass.util.JCTypeConverter;
import com.klg.jclass.util.swing.JCSwingTypeConverter;

import java.awt.Color;

public class JCLineStylePropertySave
implements PropertySaveModel
{
    /**
     * Style whose values are written.
     */
    protected JCLineStyle source;
    /**
     * Baseline style; a value equal to this one's is left out of the output.
     */
    protected JCLineStyle defaultStyle;
    public JCLineStylePropertySave(){
        source = null;
        defaultStyle = null;
    }
    public void saveProperties(PropertyPersistorModel p, String ID){
        JCLineStyle test = source;
	boolean check = PropertyLoadFactory.bypass;
        if( !check ){
            if( test == null ) {
                System.out.println("FAILURE: No line style set");
                return;
            } else {
                // From here, test refers to the default, so the test != null check below catches a
                // missing default.
                test = defaultStyle;
            }
        }
        if( test != null ){
            // Despite its name, this slot holds whichever attribute is being compared next: index,
            // pattern, width, join or cap.
            int the_color = 0;
            int the_color_default = 0;
            Color[] colors = JCStyle.getDefaultColors();
	    if( !check ) {
		// a color that is its palette entry is saved by index, any other color by value
		if( colors != null && source.getColorIndex() < colors.length
		&& source.getColor() == colors[source.getColorIndex()] ){
		    the_color = source.getColorIndex();
		    the_color_default = defaultStyle.getColorIndex();
		    if( the_color != the_color_default ){

			// For example, a source at palette index 3 and a default at index 0 write colorIndex
			// 3, while both at index 3 write nothing.
			p.writeProperty(ID + "colorIndex", new Integer(source.getColorIndex()));
		    }
		} else {
		    // No default comparison is made on this path, so a color outside the palette is
		    // written on every save.
		    p.writeProperty(ID + "color", JCSwingTypeConverter.fromColor(source.getColor()));
		}
		the_color = source.getPattern();
		the_color_default = defaultStyle.getPattern();
	    } else {
		the_color = source.getColorIndex();
		the_color_default = defaultStyle.getColorIndex();
	    }
	    // Pattern is written by its enum name, looked up through the line style name and code
	    // tables.
	    if( the_color != the_color_default ){

		p.writeProperty(ID + "linePattern", JCTypeConverter.fromEnum(source.getPattern(), JCChartEnumMappings.lineStyleNames, JCChartEnumMappings.lineStyleCodes));
	    }
	    the_color = source.getWidth();
	    the_color_default = defaultStyle.getWidth();
	    if( !check ) {
		if( the_color != the_color_default ){

		    // Width is written as a plain integer.
		    p.writeProperty(ID + "width", new Integer(source.getWidth()));
		}
		the_color = source.getJoin();
		the_color_default = defaultStyle.getJoin();
	    }
	    if( the_color != the_color_default ){

		// Join is written only when it differs from the default's join.
		p.writeProperty(ID + "join", JCTypeConverter.fromEnum(source.getJoin(), JCChartEnumMappings.lineJoinNames, JCChartEnumMappings.lineJoinCodes));
	    }
	    the_color = source.getCap();
	    the_color_default = defaultStyle.getCap();
	    if( the_color != the_color_default ){

		// Cap is written only when it differs from the default's cap, using the line cap name
		// table.
		p.writeProperty(ID + "cap", JCTypeConverter.fromEnum(source.getCap(), JCChartEnumMappings.lineCapNames, JCChartEnumMappings.lineCapCodes));
            }
        } else {
            System.out.println("FAILURE: No line style set");
        }
    }

    public void setDefault(Object o){
        if( o instanceof JCLineStyle ){
            defaultStyle = (JCLineStyle) o;
        }
    }

    public void setSource(Object o){
        if( o instanceof JCLineStyle ){
            source = (JCLineStyle) o;
        }
    }
}
