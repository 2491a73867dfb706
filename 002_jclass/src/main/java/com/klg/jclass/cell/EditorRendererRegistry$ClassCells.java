package com.klg.jclass.cell;

import java.util.Vector;

/**
 * A Vector of Cell instances.
 * Each instance corresponds to a particular Class, and each Cell
 * in the Vector correspond to a particular type of cell.  Cell types
 * do not have to correspond to Class names, and thus there can be many
 * cell types for a particular Class.
 */
public class EditorRendererRegistry$ClassCells extends Vector {

	private final EditorRendererRegistry owner;

	/**
	 * The Class that this instance represents.
	 */
	Class cellClass;

	/**
	 * Creates an empty instance.
	 */
	public EditorRendererRegistry$ClassCells(EditorRendererRegistry owner2) {
		this.owner = owner2;
	}

	/**
	 * Creates an instance for a particular Class.
	 *
	 * @param cellClass The Class instance.
	 */
	public EditorRendererRegistry$ClassCells(EditorRendererRegistry owner2, Class cellClass) {
		this.owner = owner2;
		this.cellClass = cellClass;
	}

	/**
	 * Creates an instance for a particular Class and the default
	 * editors and renderers associated with this Class.
	 *
	 * @param cellClass The Class instance.
	 */
	
	public EditorRendererRegistry$ClassCells(EditorRendererRegistry owner2, Class cellClass, JCCellEditor cellEditor, JCCellRenderer cellRenderer, String cellType)
	{
		this.owner = owner2;
		this.cellClass = cellClass;
		// The one-argument add is Vector.add, which appends without the same-type check.
		add(new EditorRendererRegistry$ClassCells$Cell(this, cellEditor, cellRenderer, cellType));
	}


	
	public EditorRendererRegistry$ClassCells(EditorRendererRegistry owner2, Class cellClass, Class cellEditor, Class cellRenderer, String cellType)
	{
		this.owner = owner2;
		this.cellClass = cellClass;
		this.add(new EditorRendererRegistry$ClassCells$Cell(this,cellEditor, cellRenderer, cellType));
	}
	

	/**
	 * Add a cell to this instance.  The object instances can either
	 * be the actual editors and renderers, or the Classes of the editors
	 * and renderers.
	 *
	 * @param cellEditor The editor instance or Class for this cell type.
	 * @param cellRenderer The renderer instance or Class for this cell type.
	 * @param cellType The cell type.
	 * @return Always true; an existing cell of the same type is replaced.
	 */
	
	public boolean add(Object cellEditor, Object cellRenderer, String cellType) {

		// The replaced cell is removed and disposed, and its successor is appended at the end, so
		// vector order is not registration order.
		boolean b = EditorRendererRegistry.guard;
		
		EditorRendererRegistry$ClassCells$Cell cls = getCell(cellType);
		EditorRendererRegistry$ClassCells$Cell newCls;

		if(b)
			;
		else if(null == cls) {
			newCls = new EditorRendererRegistry$ClassCells$Cell(this, cellEditor, cellRenderer, cellType);
			this.add(newCls);
			return(true);
		}
		else
			this.remove(cls);

		cls.dispose();

		newCls = new EditorRendererRegistry$ClassCells$Cell(this, cellEditor, cellRenderer, cellType);
		this.add(newCls);

		return(true);
    }

    /**
     * Get the Cell instance for a particular cell type.
     *
     * @param cellType The cell type.
     * @return The associated Cell instance.
     */
    public EditorRendererRegistry$ClassCells$Cell getCell(String cellType)
    {
	
	     // Linear scan in vector order. A null type matches only a cell with a null key; a
	     // non-null type matches only an equal key, case-sensitive. Returns null past the end.
	     boolean    b = EditorRendererRegistry.guard;
	     int       idx = 0;
	     boolean   checkSize;
		
	     if(b)
	         checkSize = false;
	     else
	         checkSize = true;
          
      do
	{
      if(checkSize)
      {
        if(idx >= size())
          return(null);
      }
      EditorRendererRegistry$ClassCells$Cell val = (EditorRendererRegistry$ClassCells$Cell) get(idx);
      if(b)
      {
        // the guarded path returns the first cell
        if(cellType.compareTo(cellType) == 0)
          return(val);
      }
      else if(null == cellType)
      {
        if(null == val.key)
          return(val);
      }
      else if(null != val.key)
      {
        if(val.key.compareTo(cellType) == 0)
          return(val);
      }
    	 idx++;
    	 checkSize = true;
     }
     while( true );
   }

    /**
     * Get the associated Class of this instance.
     *
     * @return The Class instance that this ClassCells instance represents.
     */
    public Class getCellClass()
    {
        return cellClass;
    }

    /**
     * Get the instance of the JCCellEditor for this instance.
     * This will also return the instance if the instance was stored as a Class.
     *
     * @param cellType The cell type.
     * @return The JCCellEditor instance.
     */

	public JCCellEditor getEditor(String s)
	{
        boolean b = EditorRendererRegistry.guard;
		JCCellEditor obj = null;
		Object result;

		EditorRendererRegistry$ClassCells$Cell obj1 = getCell(s);
		
	if(b)
		  result = obj;
	else
	{
  		if(null == obj1)
			return(null);
  		result = obj1.editor;
		if(b)
			return((JCCellEditor)result);
	}
	
  	// A stored Class is instantiated on first request through its public no-arg constructor and
  	// replaced by the instance, so all callers share one editor. On failure the trace is printed
  	// and null returned, and the Class stays, so the next call tries again. A stored object that
  	// is not a JCCellEditor throws ClassCastException.
  	if(result instanceof Class)
  	{
    
    	try
    	{
    	  obj1.editor = ((Class)obj1.editor).newInstance();
    	} 
    	catch(Exception ex)
    	{
    	  ex.printStackTrace();
    	  return(null);
    	} 
	}

	return ((JCCellEditor)obj1.editor);
    }

    /**
     * Get the instance or class name of the JCCellEditor for this instance.
     * This will also return the instance Class name if the instance was stored as a Class.
     *
     * @param cellType The cell type.
     * @return The JCCellEditor Class name.
     */
   public String getEditorString(String s)
    {
        boolean b = EditorRendererRegistry.guard;
        EditorRendererRegistry$ClassCells$Cell theClassCell$Cell = getCell(s);
        Object obj1 = theClassCell$Cell;
        if(!b)
        {
            if(theClassCell$Cell == null)
                return null;
            obj1 = theClassCell$Cell.editor;
        }
        // Gives the name without instantiating a stored Class.
        if(obj1 instanceof Class)
            return ((Class)theClassCell$Cell.editor).getName();
        obj1 = theClassCell$Cell.editor;
        return ((JCCellEditor)(obj1)).getClass().getName();
    }

	public JCCellRenderer getRenderer(String s)
    {		
	boolean b = EditorRendererRegistry.guard;
EditorRendererRegistry$ClassCells$Cell cls = getCell(s);
Object obj;
if(b)
obj = cls;
if( b ? false : cls == null)
{
return (JCCellRenderer)null;
}
obj = cls.renderer;
if (b)
{
return (JCCellRenderer)obj;
}
// Same lazy instantiation and retry on failure as getEditor.
if(obj instanceof Class)
{
    try{
        cls.renderer = ((Class) cls.renderer).newInstance();
    }catch(Exception ex){
    ex.printStackTrace();
    return (JCCellRenderer)null;

    }
}
obj =  cls.renderer;
return (JCCellRenderer)obj;
    }


	public String getRendererString(String s)
    {
        boolean b = EditorRendererRegistry.guard;

        EditorRendererRegistry$ClassCells$Cell cls;

        cls = getCell(s);

        Object obj = cls;

        if(!b)
        {

            if(null == cls)
                return(null);
            else
            	obj = cls.renderer;
        }

        // Gives the name without instantiating a stored Class.
        if (obj instanceof Class)
        {
            return ((Class)cls.renderer).getName();
        }

        obj = cls.renderer;
        return ((JCCellRenderer)obj).getClass().getName();

    }



    /**
     * Set the associated Class for this instance.
     *
     * @param cellClass The associated Class.
     */
    public void setCellClass(Class cellClass)
    {
        this.cellClass = cellClass;
    }


}
