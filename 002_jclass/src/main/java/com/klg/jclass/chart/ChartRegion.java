package com.klg.jclass.chart;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.io.IOException;
import java.io.ObjectOutputStream;

import javax.swing.BorderFactory;
import javax.swing.CellRendererPane;

/**
 * The <code>ChartRegion</code> subclass corresponds to a region of 
 * the chart.
 * A <code>ChartRegion</code> object updates its parent chart when 
 * {@link #updateParent updateParent} is called.
 */
public class ChartRegion extends javax.swing.JComponent implements com.klg.jclass.chart.Changeable, java.io.Serializable 
{
	/**
	 * autoUpdate false stops setChanged from updating the parent chart.
	 */
	protected boolean 		autoUpdate 	= true;
	/**
	 * A new region counts as changed with an empty mask.
	 */
	protected boolean 		changed		= true;
	protected int			changedMask = 0;
	
    /** 
     * Contains the preferred size of the region.
     */
    protected Dimension preferredSize = null;

	/**
	 * The CellRendererPane of this region, used for rendering.
	 */
	protected CellRendererPane cellRendererPane = null;


	/** Constructs a <code>ChartRegion</code> object. */
	public ChartRegion(){
		this.cellRendererPane = new CellRendererPane();
	    add(this.cellRendererPane);
	 }
	
	/**
	 * Constructs a <code>ChartRegion</code> object with the passed parent chart. 
	 * @param chart the parent chart.
	 */
	public ChartRegion(JCChart chart){
		// The empty border gives getInsets() 3 on every side. The no-argument constructor has no
		// border.
		setBorder(BorderFactory.createEmptyBorder(3,3,3,3));
		this.cellRendererPane = new CellRendererPane();
	    add(this.cellRendererPane);
	 }
	
	/**
	 * Get the cellRendererPane used for rendering various things.
	 */
	public CellRendererPane getCellRendererPane() {
        return cellRendererPane;
    }

	/**
	 * Get the changed status of the object.
	 * @return <code>true</code> if the object has been changed,
	 * <code>false</code> otherwise.
	 */
	public boolean getChanged(){
		return changed;
	}
	
	/**
	 * Checks if all of the bits that are set in the
	 * mask passed in are set in the changedMask.
	 * @param mask the bit mask
	 * @return true if all bits of the mask are set in the changedMask.
	 */
	public boolean getChanged(int mask){
		// True only if every bit of the mask is set, and mask 0 is always true. For example,
		// changedMask 2 with mask 10 gives 2, not 10, so the result is false.
		int test = (changedMask & mask); 
		return test == mask;
	}

	/**
	 * Get the drawing area. This will take margins into account and is were the
	 * official contents of the region should be drawn.
	 * @return the drawing area
	 */
	public Rectangle getDrawingArea(){
		Rectangle r = new Rectangle();
		getDrawingArea(r);
		return r;
	}
	
	/**
	 * Get the drawing area. This will take margins into account and is were the
	 * official contents of the region should be drawn.
	 * @param r rectangle to modify to show drawing area
	 */
	public void getDrawingArea(Rectangle r){
		Insets margins = getInsets();
		Dimension d = getSize();
		// The origin is 0,0 because the area is in this component's own coordinates, unlike an
		// interior region, which offsets by its left and top.
		r.setBounds(margins.left, margins.top, Math.max(0, d.width - (margins.left + margins.right)),
			Math.max(0, d.height - (margins.top + margins.bottom)));
	}

    /**
     * Returns the preferred size of the region.
     *
     * @return  The preferred size
     */
    public Dimension getPreferredSize()
    {
	    // Returns null until setPreferredSize is called. The size JComponent would compute is not
	    // used.
	    return preferredSize;
    }

	/**
	 * Has this object changed.
	 */
	public final boolean isChanged(){
		return getChanged();
	}
	
	/**
	 * Has this object changed according to the matching bitmask.
	 */
	public final boolean isChanged(int mask){
		return getChanged(mask);
	}
	
	/**
	 * Paints the ChartRegion to the passed Graphics context.
	 * If the ChartRegion is not opaque, this has no effect.
	 * @param g the Graphics context where the component will be drawn
	 */
	public void paintComponent(Graphics g){
        if (g == null) return;
		boolean localBackground = isOpaque();
		
		if (localBackground){
			if (g.getColor().equals(getBackground()) == false) g.setColor(getBackground());
			Rectangle bounds = getBounds();
			// The fill starts at 0,0 because component graphics are already translated to the
			// component's origin.
			g.fillRect(0, 0, bounds.width, bounds.height);
		}
	}
	
	/**
	 * Hook point to inform this object that something has changed.
	 */
	public void setChanged(boolean value, int mask){
		//if the changed values are different then continue otherwise
		//	check the bit mask to see whether it has been set also
		if (value != getChanged() || getChanged(mask) == false){
			// true adds the bits to the mask. false replaces the mask rather than clearing it,
			// e.g. mask 3 then setChanged(false, 2) leaves 2.
			changed = value;
		    
			//set the value so we know which values have changed
			if (value == true) changedMask |= mask;
			else changedMask = mask;
		}
			
		//only update the parent if the changed value is true
		if (value == true){
			// The chart is only updated once this region is in a container and autoUpdate is on.
			if (getParent() == null) return;
			if (autoUpdate == false) return;
			updateParent(mask);
		}
	}	
	
	/**
	  * Sets the changed status of this object.
	  * If ignoreChildren is set then the call is passed on to
	  * setChanged(boolean, int), otherwise the status and mask are
	  * stored directly without updating the parent.
	  *
	  * @param value state that the changed object is in when being called.
	  * @param mask the bits that have changed.
	  * @param ignoreChildren true to pass the call on to setChanged(boolean, int)
	  */
	public void setChanged(boolean value, int mask, boolean ignoreChildren){

		// Only true takes the full path with a chart update. Interior regions pass false, which
		// just records the status.
		if (ignoreChildren == true){
			setChanged(value, mask);
			return;
		}

		//set the value so the parent can determine whether the
		//	update was successfull or not
		changed = value;

		//set the value so we know which values have changed
		if (value == true) changedMask |= mask;
		else changedMask = mask;
	}


    /**
     * Sets the preferred size of the region.
     *
     * @param preferredSize     the dimension of the new preferred size
     */

    public void setPreferredSize(Dimension preferredSize)
    {
        this.preferredSize = preferredSize;
    }
    
    //method called to update the parent after this object changes
    public void updateParent(int mask){

		// The parent must be a JCChart, or this cast throws.
		JCChart parent = (JCChart)getParent();

		if (parent != null){
			if ((mask & 2) > 0 || 
				(mask & 8) > 0 ){
				parent.invalidate();
				if (parent.isBatched()) return;
				parent.validate();
				
				parent.repaint();
				return;
			}

			if ((mask & 1) > 0 ){
				if (parent.isBatched()) return;
				parent.repaint();
			}
		}
	}
	
	private void writeObject(ObjectOutputStream out) throws IOException {
		boolean origChanged = changed;
		int origMask = changedMask;
		// Written copies always carry changed true with mask 2. This object's own state is
		// restored once writing finishes.
		changed = true;
		changedMask = 2;
		try {
			out.defaultWriteObject();
		} finally {
			changed = origChanged;
			changedMask = origMask;
		}
	}	
}
