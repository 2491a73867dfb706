/*
 * Writes a PlotArea's colours and margins to a persistor under prefixed keys. A colour is written
 * only when it is not the same object as the matching colour of a defaults PlotArea. A margin is
 * written only when its IsDefault flag is false. Both setSource and setDefault must have been
 * given PlotArea objects, or it prints a failure and writes nothing.
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.PlotArea;
import com.klg.jclass.util.swing.JCSwingTypeConverter;

import java.awt.Color;

/**
 * Used to save properties of PlotArea components
 */
public class PlotAreaPropertySave implements PropertySaveModel {
  protected PlotArea source = null;
  protected PlotArea defaults = null;

  public void saveProperties(PropertyPersistorModel persist, String prefix) {
    Color c1, c2;
    boolean b1;
    
    PlotArea comp = source;
    if( source == null ) {
	System.out.println("FAILURE: No plot area set");
	return;
    }

    
    comp = defaults;
    if( comp == null ) {
	System.out.println("FAILURE: No plot area set");
	return;
    }

    comp = source;
    c1 = source.getForeground();
    c2 = defaults.getForeground();
    // Colours are compared by identity, so a distinct Color object with equal values is still
    // written.
    if( c1 != c2 ) {
      persist.writeProperty(prefix + "foreground", 
                            JCSwingTypeConverter.fromColor(source.getForeground()));
    }

    c1 = source.getBackground();
    c2 = defaults.getBackground();
    if( c1 != c2 ) {
	persist.writeProperty(prefix + "background", 
			      JCSwingTypeConverter.fromColor(source.getBackground()));
    }

    // The loader clears this flag when it reads a 0 margin, so the 0 is saved again; comp refers
    // to source again here.
    b1 = comp.getLeftIsDefault();
    if( ! b1 ) {
      persist.writeProperty(prefix + "left", new Integer(source.getLeft()));
    }

    b1 = source.getRightIsDefault();
    if( ! b1 ) {
      persist.writeProperty(prefix + "right", new Integer(source.getRight()));
    }

    b1 = source.getTopIsDefault();
    if( ! b1 ) {
      persist.writeProperty(prefix + "top", new Integer(source.getTop()));
    }

    b1 = source.getBottomIsDefault();
    if( ! b1 ) {
      persist.writeProperty(prefix + "bottom", new Integer(source.getBottom()));
    }
  }

    /**
     * Non-PlotArea arguments are ignored.
     */
    public void setDefault(Object o) {
	if(o instanceof PlotArea) 
	    defaults = (PlotArea)o;
    }

  public void setSource(Object o) {
    if( o instanceof PlotArea )
          source = (PlotArea)o;
  }
}
