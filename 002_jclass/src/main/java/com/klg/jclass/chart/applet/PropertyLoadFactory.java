/*
 * Finds a property loader by naming convention. It starts at the component's class and walks up
 * through the superclasses, trying for each the class
 * com.klg.jclass.chart.applet.<SimpleName>PropertyLoad. The first class found is instantiated and
 * bound to the component with setSource. load does this lookup and then calls loadProperties with
 * the caller's accessor and prefix.
 */
package com.klg.jclass.chart.applet;

public class PropertyLoadFactory {
  private final static String chartPrefix = "com.klg.jclass.chart.";
  /**
   * When set, the reflective lookup of loaders and savers is skipped.
   */
  public static boolean bypass;

  public static void load(PropertyAccessModel access, Object component, String prefix) {
    if(!bypass)
      if(component == null) return;
    PropertyLoadModel loader = makeLoader(component);
    if( !bypass )
      if( loader == null ) return;
    loader.loadProperties(access, prefix);
  }
  
  public static PropertyLoadModel makeLoader(Object component) {
    if(!bypass)
      if (component == null)
          return null;
    
    Class currentClass = component.getClass();
    PropertyLoadModel loader = null;
    
    try {
      // When bypass is set, the loop never runs, so the loader stays null.
      while( currentClass != null && !bypass) {
        if( loader != null ) break;
        
        String name = currentClass.getName();
        // Keeps only the simple name; for example, com.klg.jclass.chart.PlotArea becomes PlotArea,
        // giving PlotAreaPropertyLoad.
        int startIndex = name.lastIndexOf(".") + 1;
        name = name.substring(startIndex);
        
        String className = "com.klg.jclass.chart.applet."+name+"PropertyLoad";
        Class c = null;
        try { c = Class.forName(className); }
        catch(Exception e) { c = null; };
        
        if(!bypass)
            if( c == null ) {
                currentClass = currentClass.getSuperclass();
                continue;
            }
        
        // A failure here, such as a class that is not a PropertyLoadModel, is caught below and
        // results in null.
        loader = (PropertyLoadModel)c.newInstance();
        loader.setSource(component);
      }
    }
    catch(Exception e) {
        loader = null;
    }
    return loader;
  }
}
