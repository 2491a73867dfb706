package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.chart.JCFillStyle;
import com.klg.jclass.chart.JCStyle;
import com.klg.jclass.util.JCTypeConverter;
import com.klg.jclass.util.swing.JCSwingTypeConverter;

import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Applies properties found under parentKey to the fill style given to setSource. Each property
 * that is absent keeps the current value.
 */
public class JCFillStylePropertyLoad implements PropertyLoadModel{

    protected JCFillStyle fillStyle = null;

	public void loadProperties(
	        PropertyAccessModel parmModel,
	        String parentKey){
	    
	    if(fillStyle == null){
    	    System.out.println("FAILURE: No fill style set");
    	    return;
	    }
	    
	    String valStr = null;
	    valStr = parmModel.getProperty(parentKey + "color");
	    if(valStr != null){  // rgb has higher priority then index
	        fillStyle.setColor(
	            JCSwingTypeConverter.toColor(valStr, fillStyle.getColor())
	        );
	    }else{ 
	    	// colorIndex is consulted only when no color property exists.
	    	valStr = parmModel.getProperty(parentKey + "colorIndex");
	    	if(valStr != null){
			    // An index that does not parse becomes -1. The default color at that index is
			    // applied only when it is in range and differs from the current color index.
			    int valInt = JCTypeConverter.toInt(valStr, -1);
				if(valInt >= 0 && valInt < JCStyle.getDefaultColors().length
						&& valInt != fillStyle.getColorIndex()){
					// if different than previous value use JCStyle default  
					fillStyle.setColor(JCStyle.getDefaultColors()[valInt]);
				}
	    	}
	    }

	    valStr = parmModel.getProperty(parentKey + "pattern");
		fillStyle.setPattern(
            JCTypeConverter.toEnum(valStr, "fillPattern",
            JCChartEnumMappings.fillPatternNames,
            JCChartEnumMappings.fillPatternCodes,
            fillStyle.getPattern()));

	    valStr = parmModel.getProperty(parentKey + "background");
	    fillStyle.setBackground(
	        JCSwingTypeConverter.toColor(valStr, fillStyle.getBackground())
	    );
		
	    valStr = parmModel.getProperty(parentKey + "image");
	    // Without an image property the method stops here, after pattern and background have
	    // already been applied.
	    if(valStr == null) return;

		// check if image source is a url or a filepath
		if(valStr.indexOf("http")>=0){			
			try{
				// try to get the image
				ImageIcon temp = new ImageIcon(new URL(valStr));
				if(temp.getImage()!=null){
				    fillStyle.setImage(temp.getImage());
				}
			}catch(MalformedURLException mme){
			}
		}else{
		    fillStyle.setImage(valStr);
		}
	}

    public void setSource(Object srcModel){
	    if(srcModel instanceof JCFillStyle){
	        fillStyle = (JCFillStyle)srcModel;
	    }
    }

}
