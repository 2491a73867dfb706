package com.klg.jclass.cell;

import com.klg.jclass.cell.renderers.JCStringCellRenderer;

import java.util.Hashtable;

/**
 * A lookup checks the exact class, then its superclasses up to Object in this registry, and then
 * the parent registry with the original class. Only the central registry has defaults.
 */
public class EditorRendererRegistry {

    /**
     * The central registry of all common cell classes.
     */
    protected static EditorRendererRegistry central = new EditorRendererRegistry();

    /**
     * A hashtable which maps Classes to ClassCells instances.
     * Each ClassCells instance contains the JCCellEditor and
     * JCCellRenderer instances for a Class, based on cell type.
     */
    protected Hashtable classCells = new Hashtable();

    /**
     * The parent registry in which to look for cell instances
     * if they can not be found locally.  This is not a hard link
     * and can be null.
     */
    protected EditorRendererRegistry parent = null;

    /**
     * Whether to use the defaults for the classes if they can't be found.
     */
    protected boolean useDefaults = false;

    /**
     * Filled on first use by findCells and registerDefaults. These fields have no initializers, so
     * values written while central is built during class initialization are kept.
     */
    static Class  byteArrayClass;
    static Class  objectClass;
 /**
  * Shared by every registry and ClassCells. The notes below describe the false case. Its
  * initializer runs after central is built, so central is always built with guard false.
  */
 public  static boolean guard = false;
    /**
     * Used only for central. It turns on the renderer fallbacks and registers the defaults.
     */
    private EditorRendererRegistry()  { 
    	useDefaults = true;
        registerDefaults();
	}

    /**
     * Create the registry.
     *
     * @param parent The parent registry.
     */
    public EditorRendererRegistry(EditorRendererRegistry parent) {
        // A child starts empty and without renderer defaults. Anything not found locally is asked
        // of parent, which may be null.
        this.parent = parent;
    }

    /**
     * Add a Class to an editor/renderer association.
     *
     * @param cellClass The Class to associate with the editor and renderer.
     * @param cellType The cell type for this cell class.
     * @param cellEditor The JCCellEditor instance for the Class and type.
     * @param cellRenderer The JCCellRenderer instance for the Class and type.
     * @return false if the Class is null, true otherwise.
     */
    public boolean addClass(Class cellClass, String cellType, JCCellEditor cellEditor, JCCellRenderer cellRenderer) {
    	// A null class returns false without change, since Hashtable takes no null keys. The first
    	// registration for a class creates its ClassCells with one cell. Later ones go to
    	// ClassCells.add, which replaces a cell of the same type.
    	boolean    b = guard;
	Object     cls = cellClass;
	
    	if(b) {
		}
	else {
      	if(null == cls)
        	return(false);
	    cls = classCells.get(cellClass);
	}
    
    EditorRendererRegistry$ClassCells clsCls = (EditorRendererRegistry$ClassCells) cls;
    
    if(b)
      ;
    else if(null == clsCls)
    {
      classCells.put(cellClass, new EditorRendererRegistry$ClassCells(this, cellClass, cellEditor, cellRenderer, cellType));
      if(b)
        ;
      else
        return(true);
    }
    if(b)
      ;
    else
     clsCls = (EditorRendererRegistry$ClassCells)cls;
    
	clsCls.add(cellEditor, cellRenderer, cellType);    
    
    return true;
    }

    /**
     * Add a Class to an editor/renderer association.
     *
     * @param cellClass The Class to associate with the editor and renderer.
     * @param cellType The cell type for this cell class.
     * @param cellEditor The JCCellEditor Class for the Class and type.
     * @param cellRenderer The JCCellRenderer Class for the Class and type.
     * @return false if the Class is null, true otherwise.
     */

	
    public boolean addClass(Class cellClass, String cellType, Class cellEditor, Class cellRenderer) {

      // As above, but editor and renderer are stored as Classes and are only instantiated on the
      // first getEditor or getRenderer.
      boolean    b = guard;
	Object     cls = cellClass;
	
    	if(b) {
		}
	else {
      	if(null == cls)
        	return(false);
	    cls = classCells.get(cellClass);
	}
    
    EditorRendererRegistry$ClassCells clsCls = (EditorRendererRegistry$ClassCells) cls;
    
    if(b)
      ;
    else if(null == clsCls)
    {
      classCells.put(cellClass, new EditorRendererRegistry$ClassCells(this, cellClass, cellEditor, cellRenderer, cellType));
      if(b)
        ;
      else
        return(true);
    }
    if(b)
      ;
    else
     clsCls = (EditorRendererRegistry$ClassCells)cls;
    
    clsCls.add(cellEditor, cellRenderer, cellType);    
    
    return(true);
    }

    /**
     * Add a Class to an editor/renderer association.
     *
     * @param cellClassName The Class to associate with the editor and renderer.
     * @param cellType The cell type for this cell class.
     * @param cellEditorClassName The JCCellEditor Class for the Class and type.
     * @param cellRendererClassName The JCCellRenderer Class for the Class and type.
     * @return false if a Class can not be found or the Class is null, true otherwise.
     */
    public boolean addClass(String cellClassName, String cellType, String cellEditorClassName, String cellRendererClassName) {
        boolean   flag = true;
		Class     cellClass;
        Class     cellEditorClass;
        Class     cellRendererClass;
  

    // All three names are resolved before anything is registered, so one unknown name returns
    // false and leaves the registry unchanged.
    try {
         	cellClass       = Class.forName(cellClassName);
         	cellEditorClass = Class.forName(cellEditorClassName);
         	cellRendererClass = Class.forName(cellRendererClassName);
          	
        	flag = addClass(cellClass, cellType, cellEditorClass, cellRendererClass);
    }
	catch(ClassNotFoundException ex){
        	flag = false;
    }        

    return(flag);
    }

    

    /**
     * Turns ClassNotFoundException into NoClassDefFoundError, an Error. Callers need no catch, and
     * catch(ClassNotFoundException) blocks do not stop it.
     */
    static Class loadClass(String s)
	{
    Class cls = null;
    
    try 
    {
    	cls = Class.forName(s);
    } catch(ClassNotFoundException ex) 
	    {
    	throw new NoClassDefFoundError(ex.getMessage());
    }
    return cls;
    }

    /**
     * Finds the ClassCells for a Class, searching up its superclasses.
     */
    protected EditorRendererRegistry$ClassCells findCells(Class cellClass) {
		boolean   b = guard;
		Class     cls;
		
		// A null class is treated as Object, which is loaded once and cached in objectClass.
		if(!b) {
			 cls = cellClass;
			 if(null != cls)
				 ;
			 else {
				 cls = objectClass;
				 if(b)
					 objectClass = cls;
				 else if(null == cls)
				 {
					 cls = loadClass("java.lang.Object");
					 objectClass = cls;
				 }
				 cellClass = cls;
			 }
		 }
		else if(null != cellClass)
			 cellClass = objectClass;
		else {
			 cellClass = loadClass("java.lang.Object");
			 objectClass = cellClass;
		 }

		Class     cellclass = cellClass;
		EditorRendererRegistry$ClassCells cellcls;

		// Follows getSuperclass only, so interfaces are never searched. For example, BigInteger in
		// central tries BigInteger, then Number, then Object, and gets Object's string cells. The
		// nearest registered class wins even if it lacks the requested type; classes further up
		// are not tried for that type.
		do {
			cellcls = (EditorRendererRegistry$ClassCells)classCells.get(cellclass);
	    	cellclass = cellclass.getSuperclass();
		}
		while((null == cellcls) && (null != cellclass));

		return(cellcls);

    }

    /**
     * Get an instance of a JCCellEditor for a Class and type.
     *
     * @param cellClass The Class to lookup.
     * @param cellType The cell type for the Class.
     * @return A JCCellEditor instance of the associated Class.
     */
    public JCCellEditor getCellEditorInstance(Class cellClass, String cellType) {

    boolean    b = guard;
	// A local entry for any ancestor beats the parent's entry for the exact class. Editors have no
	// default, so even central returns null when the class has no cell of that type.
	EditorRendererRegistry$ClassCells obj = findCells(cellClass);
	JCCellEditor result = null;
	
	if(b)
		result = obj.getEditor(cellType);
	
    if(b)
      return(result);
    else if(null != obj)
              result = obj.getEditor(cellType);
            
          // The parent gets the original class and does its own superclass walk.
          if(null != parent)
          if(b)
            return(result);
          else if(null == result)
                result = parent.getCellEditorInstance(cellClass, cellType);
      
            return(result);
	}

    /**
     * Get an instance of a JCCellEditor for a Class and type.
     *
     * @param cellClassName The Class to lookup.
     * @param cellType The cell type for the Class.
     * @return A JCCellEditor instance of the associated Class.
     */
    public JCCellEditor getCellEditorInstance(String cellClassName, String cellType) {
		JCCellEditor obj = null;
        String s = cellClassName;
        // A null name means Object. An unknown name returns null rather than throwing.
        if(!guard)
        {
            if(s == null)
                s = "java.lang.Object";
            cellClassName = s;
        }
        try
        {
            obj = getCellEditorInstance(Class.forName(cellClassName), cellType);
        }
        catch(ClassNotFoundException _ex)
        {
            obj = null;
        }
        return obj;
    }

    /**
     * Get the JCCellEditor Class name for a particular Class and type.
     *
     * @param cellClass The Class instance to use for the getCell.
     * @param cellType The cell type.
     * @return The JCCellEditor Class name.
     */
    public String getCellEditorString(Class cellClass, String cellType)
    {
        boolean b1 = guard;
        // Reports the class name without instantiating an editor stored as a Class.
        EditorRendererRegistry$ClassCells classcells = findCells(cellClass);
        String s = null;
        if(b1)
                s = classcells.getEditorString(cellType);
        else if(classcells != null)
                s = classcells.getEditorString(cellType);
        if(parent != null) {
        	if(b1)
        		return s;
        	if(s == null)
        		s = parent.getCellEditorString(cellClass, cellType);
        }
        return s;
    }

    /**
     * Get the JCCellEditor Class name for a particular Class and type.
     *
     * @param cellClassName The Class name to use for the getCell.
     * @param cellType The cell type.
     * @return The JCCellEditor Class name.
     */
    public String getCellEditorString(String cellClassName, String cellType) {
        String s = null;
        try
        {
            // A null name goes straight to Class.forName, which throws NullPointerException; only
            // an unknown name gives null.
            String s1 = getCellEditorString(Class.forName(cellClassName), cellType);
            s = s1;
        }
        catch(ClassNotFoundException _ex)
        {
            s = null;
        }
        return s;
    }

    /**
     * Get an instance of a JCCellRenderer for a Class and type.
     *
     * @param cellClass The Class to lookup.
     * @param cellType The cell type for the Class.
     * @return A JCCellRenderer instance of the associated Class.
     */
    public JCCellRenderer getCellRendererInstance(Class cellClass, String cellType) {
          boolean    b = guard;
    	EditorRendererRegistry$ClassCells obj = findCells(cellClass);
    	JCCellRenderer result = null;
    	
    	if(b)
    		result = obj.getRenderer(cellType);
    	
        if(b)
          ;
        else if(null != obj)
         	result = obj.getRenderer(cellType);
        
      if(null != parent)
    	  if(b)
            ;
    	  else if(null == result)
            result = parent.getCellRendererInstance(cellClass, cellType);

      // Only central has useDefaults. A new JCStringCellRenderer is created on each such miss,
      // while registered renderers are shared once created. For example, Integer with "MultiLine"
      // in central finds the Integer cells, which hold only the null type, so it falls back here.
      if(b)
        ;
      else if(null == result && useDefaults) {
          result = new JCStringCellRenderer();
      }
      return result;

    }

    /**
     * Get an instance of a JCCellRenderer for a Class and type.
     *
     * @param cellClassName The Class to lookup.
     * @param cellType The cell type for the Class.
     * @return A JCCellRenderer instance of the associated Class.
     */
    public JCCellRenderer getCellRendererInstance(String cellClassName, String cellType) {
            JCCellRenderer obj = null;
            String s = cellClassName;
            // As for editors, a null name means Object.
            if(!guard)
                if(s == null)
                    s = "java.lang.Object";
            cellClassName = s;
        try
        {
            JCCellRenderer jccellrenderer1 = getCellRendererInstance(Class.forName(cellClassName), cellType);
            obj = jccellrenderer1;
        }
        catch(ClassNotFoundException _ex)
        {
            obj = null;
        }
        return obj;
    }

    /**
     * Get the JCCellRenderer Class name for a particular Class and type.
     *
     * @param cellClass The Class instance to use for the getCell.
     * @param cellType The cell type.
     * @return The JCCellRenderer Class name.
     */
    public String getCellRendererString(Class cellClass, String cellType) {
        boolean b1 = guard;
        EditorRendererRegistry$ClassCells classcells = findCells(cellClass);
        String s = null;
        if(b1)
                s = classcells.getRendererString(cellType);
        else if(classcells != null)
                s = classcells.getRendererString(cellType);
        if(parent != null)
        {
            if(!b1 && s == null)
                s = parent.getCellRendererString(cellClass, cellType);
        }
        else if(b1)
            return s;
        // Same default as the instance lookup, given as a name.
        if(s == null && useDefaults)
            s = "com.klg.jclass.cell.renderers.JCStringCellRenderer";
        return s;
    }

    /**
     * Get the JCCellRenderer Class name for a particular Class and type.
     *
     * @param cellClassName The Class name to use for the getCell.
     * @param cellType The cell type.
     * @return The JCCellRenderer Class name.
     */
    public String getCellRendererString(String cellClassName, String cellType) {
            String s = null;
        try
        {
            // A null name throws NullPointerException from Class.forName; an unknown name gives
            // null.
            String s1 = getCellRendererString(Class.forName(cellClassName), cellType);
            s = s1;
        }
        catch(ClassNotFoundException _ex)
        {
            s = null;
        }
        return s;
    }

    /**
     * Get the central registry instance.
     *
     * @return The central registry instance.
     */
    public static EditorRendererRegistry getCentralRegistry() {
        // Editors and renderers created through central are shared by all of its callers.
        return central;
    }

    protected void registerDefaults() {
        // Names are resolved now and instances made on first request. A failed addClass returns
        // false and is ignored, so the later entries still register.
        addClass("java.lang.Object", null, "com.klg.jclass.cell.editors.JCStringCellEditor", "com.klg.jclass.cell.renderers.JCStringCellRenderer");
        addClass("java.math.BigDecimal", null, "com.klg.jclass.cell.editors.JCBigDecimalCellEditor", "com.klg.jclass.cell.renderers.JCStringCellRenderer");
        addClass("java.lang.Boolean", null, "com.klg.jclass.cell.editors.JCCheckBoxCellEditor", "com.klg.jclass.cell.renderers.JCCheckBoxCellRenderer");
        addClass("java.lang.Byte", null, "com.klg.jclass.cell.editors.JCByteCellEditor", "com.klg.jclass.cell.renderers.JCStringCellRenderer");
        addClass("java.util.Date", null, "com.klg.jclass.cell.editors.JCDateCellEditor", "com.klg.jclass.cell.renderers.JCStringCellRenderer");
        addClass("java.lang.Double", null, "com.klg.jclass.cell.editors.JCDoubleCellEditor", "com.klg.jclass.cell.renderers.JCStringCellRenderer");
        addClass("java.lang.Float", null, "com.klg.jclass.cell.editors.JCFloatCellEditor", "com.klg.jclass.cell.renderers.JCStringCellRenderer");
        addClass("java.awt.Image", null, "com.klg.jclass.cell.editors.JCImageCellEditor", "com.klg.jclass.cell.renderers.JCImageCellRenderer");
        addClass("java.lang.Integer", null, "com.klg.jclass.cell.editors.JCIntegerCellEditor", "com.klg.jclass.cell.renderers.JCStringCellRenderer");
        addClass("java.lang.Long", null, "com.klg.jclass.cell.editors.JCLongCellEditor", "com.klg.jclass.cell.renderers.JCStringCellRenderer");
        addClass("java.lang.String", null, "com.klg.jclass.cell.editors.JCStringCellEditor", "com.klg.jclass.cell.renderers.JCStringCellRenderer");
        // String has three cell types: null, "MultiLine" and "WordWrap". getCell matches the type
        // exactly, case included.
        addClass("java.lang.String", "MultiLine", "com.klg.jclass.cell.editors.JCMultilineCellEditor", "com.klg.jclass.cell.renderers.JCWordWrapCellRenderer");
        addClass("java.lang.String", "WordWrap", "com.klg.jclass.cell.editors.JCWordWrapCellEditor", "com.klg.jclass.cell.renderers.JCWordWrapCellRenderer");
        addClass("java.lang.Short", null, "com.klg.jclass.cell.editors.JCShortCellEditor", "com.klg.jclass.cell.renderers.JCStringCellRenderer");
        addClass("java.sql.Date", null, "com.klg.jclass.cell.editors.JCSqlDateCellEditor", "com.klg.jclass.cell.renderers.JCStringCellRenderer");
        addClass("java.sql.Time", null, "com.klg.jclass.cell.editors.JCSqlTimeCellEditor", "com.klg.jclass.cell.renderers.JCStringCellRenderer");
        addClass("java.sql.Timestamp", null, "com.klg.jclass.cell.editors.JCSqlTimestampCellEditor", "com.klg.jclass.cell.renderers.JCStringCellRenderer");
        try
        {
            // "[B" is the JVM name of byte[], cached in byteArrayClass. byte[]'s superclass is
            // Object, so without this entry it gets Object's string cells.
            Class class1 = byteArrayClass;
	    if(guard)
	              byteArrayClass = class1;
	    else if(class1 == null)
                {
                    class1 = loadClass("[B");
		    byteArrayClass = class1;
                }
           // If either image class is missing, the exception is dropped and byte[] stays
           // unregistered. A failure in loadClass("[B") is an Error and is not caught here.
           addClass(class1, null, Class.forName("com.klg.jclass.cell.editors.JCImageCellEditor"), Class.forName("com.klg.jclass.cell.renderers.JCRawImageCellRenderer"));
		}
        catch(ClassNotFoundException _ex) { }
    }
}
