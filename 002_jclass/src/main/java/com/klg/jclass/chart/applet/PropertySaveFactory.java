/*
 * Finds property savers by the same naming convention as the loader factory, using the suffix
 * PropertySave, and binds each saver to both the component and a defaults object. save writes a
 * component's properties through the saver it finds. refresh calls refreshProperties only when
 * that saver also implements PropertyRefreshModel. main is a round trip: it builds a chart named
 * "chart", loads its properties from test.html, shows it in a frame, then saves its properties to
 * file.txt against a fresh JCChart. PropertyLoadFactory.bypass also switches off the null checks
 * and the class lookup here.
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.JCChart;
import com.klg.jclass.util.swing.JCExitFrame;

public class PropertySaveFactory {

  private final static String chartPrefix = "com.klg.jclass.chart.";
    public static void main(String argv[]) { 
	
	 JCChart c = new JCChart();
	 c.setName("chart");

	 JCFileAccessor jcfa = new JCFileAccessor("test.html",c);
	 
	 // The loader is bound to c; it is given a null prefix, so keys are not prefixed by the
	 // caller.
	 PropertyLoadModel  plm = PropertyLoadFactory.makeLoader(c);
	 plm.loadProperties(jcfa,null);

	 JCExitFrame  jcef = new JCExitFrame("Test");
	 jcef.getContentPane().add(c);
	 jcef.pack();
	 jcef.show();

	 JCFilePersistor jcfp = new JCFilePersistor("file.txt",c);
         // A newly built JCChart serves as the defaults to compare against.
         PropertySaveModel p = PropertySaveFactory.makeSaver(c,new JCChart());
         if(!PropertyLoadFactory.bypass) {
           if(p==null) return;
	 }
         p.saveProperties(jcfp,null);
    }

public static PropertySaveModel makeSaver(Object component, Object defaults) {
      if(!PropertyLoadFactory.bypass)
	if (component == null)
	    return null;
    
      Class currentClass = component.getClass();
      PropertySaveModel loader = null;
    
      try {
      // Walks from the component's class up its superclasses until a matching saver class is found
      // or the chain runs out.
      while( currentClass != null  && !PropertyLoadFactory.bypass) {
        if( loader != null ) break;
        
        String name = currentClass.getName();
        int startIndex = name.lastIndexOf(".") + 1;

        name = name.substring(startIndex);
        String className = "com.klg.jclass.chart.applet."+name+"PropertySave";
        Class c = null;
        try { c = Class.forName(className); }
        catch(Exception e) { c = null; };
    
        if (!PropertyLoadFactory.bypass )
         if( c == null ) {
            currentClass = currentClass.getSuperclass();
            continue;
         }
        
        loader = (PropertySaveModel)c.newInstance();
        loader.setSource(component);
	// The saver gets the defaults object right after its source; PlotAreaPropertySave writes
	// nothing if either is missing.
	loader.setDefault(defaults);
      }
      }
      catch(Exception e) {
	  loader = null;
      }
      return loader;
  }

    public static void refresh(PropertyPersistorModel p, 
                               Object component,
                               Object defaults, 
                               String prefix) {
	if (!PropertyLoadFactory.bypass)
	    if(component == null) return;
	
	PropertySaveModel loader = makeSaver(component,defaults);
	
	if (!PropertyLoadFactory.bypass) {
	  if( loader == null ) return;
	  // Savers that do not implement PropertyRefreshModel are left untouched, so refresh does
	  // nothing for them.
	  if(loader instanceof PropertyRefreshModel) {
	    ((PropertyRefreshModel)loader).refreshProperties(p,prefix);
	  }
	}
	else {
	    ((PropertyRefreshModel)loader).refreshProperties(p,prefix);
	}
  }

  /**
   * Writes nothing when the component is null or no saver class matches its class or any
   * superclass.
   */
  public static void save(PropertyPersistorModel p, 
                               Object component,
                               Object defaults, 
                               String prefix) {
    if(!PropertyLoadFactory.bypass)
      if(component == null) return;

    PropertySaveModel loader = makeSaver(component,defaults);
    if(!PropertyLoadFactory.bypass) 
      if(loader == null) return;
    loader.saveProperties(p,prefix);

  }

}
