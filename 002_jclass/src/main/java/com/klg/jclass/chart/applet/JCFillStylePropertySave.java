/*
 * Writes a fill style's color, pattern and background to a property persistor, comparing them
 * against a default fill style set by setDefault. When both styles are set, the color is always
 * written, either as an RGB string or as an index into the default color table. Pattern and
 * background are written only when they differ from the default.
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.chart.JCFillStyle;
import com.klg.jclass.chart.JCStyle;
import com.klg.jclass.util.JCTypeConverter;
import com.klg.jclass.util.swing.JCSwingTypeConverter;

import java.awt.Color;

public class JCFillStylePropertySave implements PropertySaveModel{

    protected JCFillStyle source = null;
    protected JCFillStyle defaultStyle = null;


	public void saveProperties(
	        PropertyPersistorModel parmSaver,
	        String parentKey){
	
	   JCFillStyle sourceStyle = source;
	   
	   if(sourceStyle == null){
    	    System.out.println("FAILURE: No fill style set");
    	    return;
	   }else{
	       // sourceStyle is reused to hold the default, so the check below fails when no default
	       // has been set.
	       sourceStyle = defaultStyle;
	   }
	   
	    if(sourceStyle != null){
	        // check for non default color
	        Color [] defaultColors = JCStyle.getDefaultColors();
	        // Colors are compared by object identity. An index past the table's end, or a color
	        // other than the table entry at its index, is saved as "color". Otherwise only
	        // "colorIndex" is written, which JCFillStylePropertyLoad resolves back through the
	        // same table.
	        if(
	            defaultColors ==null ||
	            source.getColorIndex() >= defaultColors.length ||
	            source.getColor() != defaultColors[source.getColorIndex()]
	        ){
	            parmSaver.writeProperty(parentKey +"color",
		        JCSwingTypeConverter.fromColor(source.getColor()));
	    	}else{
	            parmSaver.writeProperty(parentKey +"colorIndex",
			    	new Integer(source.getColorIndex()));
	        }
	    	// check for non default pattern
	    	if(source.getPattern()!=defaultStyle.getPattern()){
	    	    parmSaver.writeProperty(parentKey +"pattern",
        		    JCTypeConverter.fromEnum(source.getPattern(),
        			    JCChartEnumMappings.fillPatternNames,
        			    JCChartEnumMappings.fillPatternCodes));
	    	}
		    // check for non default background
		    if(source.getBackground()!=defaultStyle.getBackground()){
		        parmSaver.writeProperty(parentKey +"background",
	    		JCSwingTypeConverter.fromColor(source.getBackground()));
		    }
		    
	    }else{   
		    System.out.println("FAILURE: No fill style set");
	    }
	}

    public void setDefault(Object srcModel){
	    if(srcModel instanceof JCFillStyle){
	        defaultStyle = (JCFillStyle)srcModel;
	    }
    }

    public void setSource(Object srcModel){
	    if(srcModel instanceof JCFillStyle){
	        source = (JCFillStyle)srcModel;
	    }
    }

}
