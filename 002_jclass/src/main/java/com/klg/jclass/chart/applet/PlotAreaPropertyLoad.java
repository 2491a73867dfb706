/*
 * Reads foreground, background and the four margins (left, right, top, bottom) from a property
 * accessor and applies them to the PlotArea given through setSource. Each key is the caller's
 * prefix followed by a fixed suffix such as "left". setSource must be called with a PlotArea
 * before loadProperties; otherwise loading prints a failure message and changes nothing.
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.PlotArea;
import com.klg.jclass.util.JCTypeConverter;
import com.klg.jclass.util.swing.JCSwingTypeConverter;

/**
 * Used to load properties into PlotArea objects
 */
public class PlotAreaPropertyLoad implements PropertyLoadModel {
    /**
     * Stays null until setSource receives a PlotArea.
     */
    protected PlotArea source = null;

    
    public void loadProperties(PropertyAccessModel access, String prefix) {

	if( source == null ) {
	    System.out.println("FAILURE: No plot area set");
	    return;
	}

	String val;
	if( (val = access.getProperty(prefix + "foreground")) != null)
	    source.setForeground(JCSwingTypeConverter.toColor(val));

	val = access.getProperty(prefix + "background");
	if( val != null ) 
	    source.setBackground(JCSwingTypeConverter.toColor(val));
	    
	try {
	    val = access.getProperty(prefix + "left");
		
	    // Integer.valueOf throws NumberFormatException for a missing (null) or non-numeric value,
	    // so that margin is skipped by the catch below. A value of 0 also clears the default flag,
	    // so the saver writes the margin back; for "15", toInt sets the margin to 15, with the
	    // current margin as its fallback.
	    if(Integer.valueOf(val).intValue() == 0) {
		source.setLeft(0);
		source.setLeftIsDefault(false); //don't accept defaults
	    }
	    else
		source.setLeft(JCTypeConverter.toInt(val, source.getLeft()));
	}
	catch( NumberFormatException ignore ) { }
	    
	try {
	    val = access.getProperty(prefix + "right");

	    if(Integer.valueOf(val).intValue() == 0) {
		source.setRight(0);
		source.setRightIsDefault(false); //don't accept defaults
	    }
	    else
		source.setRight(JCTypeConverter.toInt(val, source.getRight()));
	}
	catch( NumberFormatException ignore ) { }
	    
	try {
	    val = access.getProperty(prefix + "top");
		
	    if(Integer.valueOf(val).intValue() == 0) {
		source.setTop(0);
		source.setTopIsDefault(false); //don't accept defaults
	    }
	    else
		source.setTop(JCTypeConverter.toInt(val, source.getTop()));
	}
	catch( NumberFormatException ignore ) { }
	    
	try {
	    val = access.getProperty(prefix + "bottom");
		
	    if(Integer.valueOf(val).intValue() == 0) {
		source.setBottom(0);
		source.setBottomIsDefault(false); //don't accept defaults
	    }
	    else
		source.setBottom(JCTypeConverter.toInt(val, source.getBottom()));
	}
	catch( NumberFormatException ignore ) { }
    }
    
    
    /**
     * Any other object type is ignored, and the previous source stays in place.
     */
    public void setSource(Object o) {
        if( o instanceof PlotArea )
            source = (PlotArea)o;
    }
    
}
