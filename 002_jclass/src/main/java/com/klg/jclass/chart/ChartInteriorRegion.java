package com.klg.jclass.chart;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Locale;

/*
** ChartInteriorRegion
**
** Base class for a region of the chart that is inside of the
** ChartRegion class.
*/

/** 
 * <code>ChartInteriorRegion</code> is the base class for 
 * chart regions that are inside of {@link com.klg.jclass.chart.ChartRegion ChartRegion}. 
 *
 * <p>
 * This class provides basic implementation for inclusion into the chart.
 */
public class ChartInteriorRegion extends TrackChange 
	implements
		com.klg.jclass.chart.Drawable,
		java.io.Serializable 
{
	// Bounds
    /**
     * The insets for this region.
     * These are the insets inside of the drawing area.
     */
 	protected Insets 		margins = new Insets(0,0,0,0);

	/**
	 * The location of the left bound of this region.
	 */
	protected DerivedInt 	left 	= new DerivedInt(0, true);
	/**
	 * The location of the top bound of this region.
	 */
	protected DerivedInt 	top 	= new DerivedInt(0, true);
	/**
	 * The width of this region.
	 */
	protected DerivedInt 	width 	= new DerivedInt(0, true);
	/**
	 * The height of this region.
	 */
	protected DerivedInt 	height 	= new DerivedInt(0, true);

	// Color properties
    /**
     * The font for this region.
     */
 	protected Font 	font 			= null;
    /**
     * The name label for this region.
     */
	protected String 	name		= null;
    /**
     * The foreground color for this region.
     */
	protected Color  	foreground 	= null;
    /**
     * The background color for this region.
     */
	protected Color  	background 	= null;
    /**
     * The chart for this region.
     */
	protected JCChart  	parentChart = null;

    /**
     * The chart region for this region.
     */
  	protected ChartRegion	parentRegion = null;

    /**
     * A flag indicating whether this region is visible.
     */
  	protected boolean		visible = true;

    /**
     * A flag indicating whether to update the parent
     * when anything changes.
     */
	protected boolean		parentUpdateEnabled = true;

    /**
     * A flag indicating whether the size has changed.
     */
	protected boolean		sizeChangedFlag = false;

	/**
	 * The bounds seen by the last call to sizeChanged.
	 */
	private transient Rectangle		lastBounds = null;

	protected boolean		layoutDirty = false;

	/**
	 * True means a defaults check is pending.
	 */
	protected boolean		defaultsPending = true;

	/**
	 * True means that this region does not paint its own background,
	 * that is, it is "transparent" with regard to its background.
	 */
	protected boolean		skipBackground = true;

	// Number formatting properties
	private transient JCChartNumberFormat	numberFormatter = null;
	
	/**
	 * Enable/disable localization of numbers in this region.
	 */
	protected boolean		numberLocalization = true;

	/**
	* Enable/disable number formatting with digit grouping.
	* By default this flag is set to false. 
	* To enable grouping it is necessary to set this flag to true
	* by calling {@link #setGroupingUsed(boolean value)}. 
	*/	
	protected boolean		groupingUsed = false;


	/**
	 * Constructs a <code>ChartInteriorRegion</code> object.
	 */
	public ChartInteriorRegion()
	{
	}
	
	/**
	 * The parent chart is taken from the region's container, so that container must be a JCChart
	 * or the cast throws. A region not yet added to a container leaves the parent chart null.
	 */
	public ChartInteriorRegion(ChartRegion region){
		setParentRegion(region);
		if (region != null) setParentChart((JCChart)region.getParent());
	}

	/**
	 * Constructs a <code>ChartInteriorRegion</code> object with the passed parent chart. 
	 * @param chart the parent chart
	 */
	public ChartInteriorRegion(JCChart chart){
		setParentChart(chart);
	}
	
	
	/**
	 * Fills the bounds of the region with its background color, unless
	 * the region is hidden or skips its background.
	 * @param g the graphics context
	 */
	public void draw(Graphics g)
	{
		// Any of these conditions leaves the graphics untouched. skipBackground starts out true,
		// so this base draw paints nothing until a subclass clears it.
		if (visible == false) return;
		if (g == null) return;
		if (parentChart == null) return;
		if (skipBackground) return;

		if (getBackground() != null){
			g.setColor(getBackground());
			// This fills the outer bounds, not getDrawingArea(), so the margin strip is painted as
			// well.
			g.fillRect(left.value, top.value, width.value, height.value);
			return;
		}
		if (parentChart == null) return;
		if (parentChart.getBackground() != null){
			g.setColor(parentChart.getBackground());
			g.fillRect(left.value, top.value, width.value, height.value);
		}
	}
	
	/**
	 * Get the background color of this region.
	 * If no color is set, the background of the parent chart is returned.
	 *
	 * @return the background color of the region
	 */
	public Color getBackground()
	{
		//get the parent chart background
		if (background == null) 
		{
			if (parentChart == null) return null;
            return parentChart.getBackground();
		}

		return background;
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
		// Margins shrink the outer bounds, and the size is clamped at 0. For example, left 10, top
		// 5, size 100x50 and Insets(2,3,4,5) give x 13, y 7, width 100-(3+5)=92 and height
		// 50-(2+4)=44.
		r.setBounds(left.value + margins.left, top.value + margins.top, Math.max(0, size().width - (margins.left + margins.right)), Math.max(0, size().height - (margins.top + margins.bottom)));
	}

	/**
	 * Get the font used by this <code>ChartInteriorRegion<code>.
	 * If no font is specified the font of the parent chart is returned.
	 * A font can be set with the setFont(Font) method.
	 * @return the font for this <code>ChartInteriorRegion<code> 
	 */
	public Font getFont(){
		//fall back to the parent chart font
		if (font == null){
            if (parentChart == null) return null;
            return parentChart.getFont();
		}
		return font;
	}

	/**
	 * Get the foreground color.
	 * If no color is specified then the foreground color of the
	 * parent chart is return. A color can be
	 * set with the setForeground(Color) method.
	 *
	 * @return the foreground color of the region.
	 * @see #setForeground
	 */
	public Color getForeground()	
	{
		//fall back to the parent chart foreground
		if (foreground == null){
            if (parentChart == null) return null;
            return parentChart.getForeground();
		}
		return foreground;
	}

	/**
	 * Use the parent chart to obtain a graphics context. This may result in
	 * null objects if it parent chart has not been properly set.
	 */
	Graphics obtainGraphics()
	{
		if (parentChart == null) return null;
        return parentChart.getGraphics();
    }

    //*********  Number formatter methods *******************
    
	/**
	 * Return grouping flag state
	 * @return true if grouping is used, false otherwise
	 */
	public boolean getGroupingUsed(){
		return groupingUsed;
	}

	/**
	 * Return the internal height.
	 * @return the height.
	 */
	public int getHeight(){
		return height.value;
	}

	/**
	 * Return whether the height is a default value.
	 * @return true if the height is a default value
	 */
	public boolean getHeightIsDefault(){
		return height.derived;
	}

    /**
     * Return the insets for this region.
     * These are the insets inside of the drawing area.
     * @return the insets for this chart region.
     */
    public Insets getInsets(){
        // This is the live field, not a copy. Editing it changes the layout without any change
        // notification.
        return margins;
    }

	/**
	 * Return the internal left.
	 * @return the left.
	 */
	public int getLeft()
	{
		return left.value;
	}

	/**
	 * Return whether the left is a default value.
	 * @return true if the left is a default value
	 */
	public boolean getLeftIsDefault(){
		return left.derived;
	}

	/**
	 * Get the name of this region.
	 * @return the name for this region
	 */
	public String getName()
	{
		return name;
	}
	    
     /**
     * Returns the number formatter used for formatting, 
     * automatically creating one if necessary.
     * 
     * @return the number formatter
     * @see #setNumberFormatterLocale(Locale)
     */
    public JCChartNumberFormat getNumberFormatter() {
    	// The field is transient, so after deserialization the formatter is rebuilt here and any
    	// locale set earlier is lost.
    	if (numberFormatter == null){
    			numberFormatter = new JCChartNumberFormat(this);
    	}
    	return numberFormatter;
    }

    /**
     * Returns the state of number localization.
     * 
     * @return true if numbers are being localized
     */
 	public boolean getNumberLocalization(){
		return numberLocalization;
	}
	
    //*********  End of number formatter methods ******************

	/**
	 * Get the parent chart. This is used to notify parent updates
	 * and to obtain a Graphics object.
	 * @return the parent chart
	 */
	public JCChart getParentChart()
	{
		return parentChart;
	}

	/**
	 * Return the chart region for this object.
	 * @return the parent region
	 */
	public ChartRegion getParentRegion(){
		return parentRegion;
	}

	/**
	 * Get the size of the Region.
	 * @return the size of the region.
	 */
	public Dimension getSize()
	{
		// A new Dimension is returned on each call, so callers may change it freely.
		return new Dimension(width.value, height.value);
	}

	/**
	 * Return the internal top.
	 * @return the top.
	 */
	public int getTop()
	{
		return top.value;
	}

	/**
	 * Return whether the top is a default value.
	 * @return true if the top is a default value
	 */
	public boolean getTopIsDefault(){
		return top.derived;
	}

	/**
	 * Return the internal width.
	 * @return the width.
	 */
	public int getWidth()
	{
		return width.value;
	}

	/**
	 * Return whether the width is a default value.
	 * @return true if the width is a default value
	 */
	public boolean getWidthIsDefault(){
		return width.derived;
	}

	/** 
	 * Hide a region so that it is not visible.
	 */
	public void hide()
	{
		// An already hidden region returns early, so no repaint is requested. Otherwise setVisible
		// reports mask 2, and the chart is repainted once more here.
		if (visible == false) return;
		setVisible(false);
		if (parentChart == null) return;
		parentChart.repaint();
	}

	/**
	 * Get the Insets for this region. The Insets contain the top, bottom, left, and
	 * right border margins.
	 * @return the insets for this region.
	 */
	public Insets insets(){
		// Returns the same live Insets object as getInsets().
		return margins;
	}

	/**
	 * Check to see if a point is inside the drawing area of this region.
	 * @param mouseX the x coordinate.
	 * @param mouseY the y coordinate.
	 * @return true if the point was inside the drawing area.
	 */
	public boolean inside(int mouseX, int mouseY)
	{
		return(getDrawingArea().contains(mouseX, mouseY));
	}

	/**
	 * Returns true if the component is visible. 
	 * @return true if the component is visible.
	 */
	public boolean isVisible() {
		return visible;
	}

	/**
	 * Return the top left.
	 * @return the top left.
	 */
	public Point location(){
		return new Point(left.value, top.value);
	}

	/**
	 * Get the preferred size of the Region.
	 * @return the preferred size of the Region.
	 */
	public Dimension preferredSize(){
		// Only values that were set explicitly count. A default width contributes just its
		// margins, e.g. left 3 + right 5 = 8.
		Dimension d = new Dimension();

		//only use the width if it is not a default
		//	value, otherwise only the margins are used
		if (width.derived==false)
			d.width = width.value;
		else
			d.width = margins.left + margins.right;

		if (height.derived==false)
			d.height = height.value;
		else
			d.height = margins.top + margins.bottom;
			
		return d;
	}

	/**
	 * Does nothing by default.
	 */
	public void recalc(){
	}

	/** 
	 * Repaints the region.
	 * If the region is inside another region then that region is repainted,
	 * otherwise this region is clipped to its bounds and drawn through
	 * draw(Graphics).
	 */
	public void repaint()
	{
		//this check is to make sure that if the region is in another 
		//	region then that region should be refreshed
		//	otherwise, this region would be refreshed
		if (parentRegion != null){
			// A nested region cannot repaint itself alone, so the enclosing region redraws
			// everything, including this one.
			parentRegion.repaint();
			return;
		}

		//go away if there is no parent chart assigned to this object
		if (parentChart == null) return;

		Graphics g = null;
		
		//obtain the graphics context
		if (g == null){
			// The chart may be unable to supply graphics. In that case the whole chart is
			// repainted and draw is never called directly.
			g = parentChart.getGraphics();
			
			//If the graphics context is NULL, repaint the whole chart instead.
			if (g == null){
				parentChart.repaint();
				return;
			}
		}

		//apply the clip region
		Rectangle drawingArea = new Rectangle(left.value, top.value, width.value, height.value);
		int xClip = drawingArea.x;
		int yClip = drawingArea.y;
		int wClip = drawingArea.width;
		int hClip = drawingArea.height;
		// The clip is the outer bounds, so draw cannot paint outside this region.
		g.clipRect(xClip, yClip, wClip, hClip);
	
		//draw the region
		draw(g);
		g.dispose();
	}

	/**
	 * Set the background color for the region.
	 *
	 * @param b The background color used for the drawing area.
	 * (Specifying the background color as null will cause the parent's background 
	 * to be used.)
	 */
	public void setBackground(Color b){
		// Colors are compared by reference, so an equal but distinct Color still counts as a
		// change.
		if (b == background) return;
		background = b;
		setChanged(true, 2);
	}

	/**
	 * Set the bounds for this region. Only the values that are
	 * default values are changed.
	 * @param left_ the left.
	 * @param top_ the top.
	 * @param width_ the width.
	 * @param height_ the height.
	 */
	public void setBounds(int left_, int top_, int width_, int height_)
	{
		// Only coordinates still flagged as default take the new values, so values set through
		// setLeft, setTop, setWidth or setHeight are kept. No change is reported here.
		if (left.derived) left.value = left_;
		if (top.derived) top.value = top_;
		if (width.derived) width.value = width_;
		if (height.derived) height.value = height_;
	}


	/**
	 * Set the changed status of the region.
	 * The status is stored unless the value and all the bits of the mask
	 * are already set. The parent region is notified when the status is stored,
	 * and the parent chart is updated if the value is <code>true</code>.
	 * @param value true to set to <code>changed</code>.
	 *        false to set the object to <code>not changed.</code>
	 * @param mask the bits that have changed.
	 * @see TrackChange
	 */
	public void setChanged(boolean value, int mask)
	{
		// store the change unless nothing has changed
		if (value != getChanged() || getChanged(mask) == false){
			//send a notification to the parents
			if (parentRegion != null) parentRegion.setChanged(value, mask, false);

			//call the super class version of setChanged
			//	so that this object is stored as changed
			super.setChanged(value, mask);
		}

		// tell the parent chart that something has changed
		if (value == true){
			// These early returns leave the method. The status has already been stored above.
			if (parentChart == null) return;
			if (parentUpdateEnabled == false) return;
			// The chart is told about the change whenever value is true, even if the status and
			// mask bits were already set.
			updateParent(mask); 		
		}
	}


	/**
	 * Set the changed status of the region.
	 * The parent region is notified and the status is stored.
	 * @param value true to set to <code>changed</code>.
	 *        false to set the object to <code>not changed.</code>
	 * @param mask the bits that have changed.
	 * @param ignoreChildren passed on to the super class version of setChanged.
	 * @see TrackChange
	 */
	public void setChanged(boolean value, int mask, boolean ignoreChildren)
	{
		//send a notification to the parents
		if (parentRegion != null)
			parentRegion.setChanged(value,mask,false);

		//call the super class version of setChanged
		//	so that this object is stored as changed
		// this will mark this object as changed or not changed
		super.setChanged(value,mask,ignoreChildren);		
	}


	/**
	 * Set the font used by this <code>ChartInteriorRegion<code>.
	 * A font can be get with the getFont method.
	 * @param f the font used for the region.
	 * (Specifying the font as null will cause the parent's font 
	 * to be used.)
	 */
	public void setFont(Font f){
		// The font is compared by reference. Null reverts to the parent chart's font.
		if (f == font) return;
		font = f;
		setChanged(true, 2);
	}
	

	
	/**
	 * Set the foreground color for the region.
	 *
	 * @param c the foreground color used in the region.
	 * (Specifying the foreground color as null will cause the parent's 
	 * foreground to be used.)
	 */
	public void setForeground(Color c){
		if (c == foreground) return;
		foreground = c;
		setChanged(true, 2);
		return;


	}

	/**
	 * Enable/disable number formatting with digit grouping.
	 * By default this flag is set to false. 
	 * @param value true to enable grouping; false to disable it.
	 */
	public void setGroupingUsed(boolean value){

		// Reports a mask 2 change only when the flag actually flips.
		if (groupingUsed == value) return;
		
		groupingUsed = value;

		setChanged(true, 2);
	}

	/**
	 * Set the height and mark it as not being a default value.
	 * @param h the height.
	 */
	public void setHeight(int h)
	{
		// If h equals the current value, the call returns before the default flag is cleared. The
		// height then stays default and setBounds can still overwrite it.
		if (height.value == h) return;
		height.value = h;
		height.derived = false;
		setChanged(true, 2);
	}
	
	/**
	 * Set whether the height is a default value.
	 * @param value the height value
	 */
	public void setHeightIsDefault(boolean value)
	{		
		if (height.derived == value) return;
		height.derived = value;
		// The flag is raised only when switching to default. Switching away from default clears
		// any pending flag.
		sizeChangedFlag = value;
		setChanged(true, 2);
	}

    /**
     * Set the insets for this region.
     * These are the insets inside of the drawing area.
     * @param value the insets for this chart region.
     */
    public void setInsets(Insets value){
    	// No equality check is made, so every call reports a change. A null value makes
    	// getDrawingArea, preferredSize and setSize throw NullPointerException.
    	margins = value;

		setChanged(true, 2);
    }

	/**
	 * Set the left and mark it as not being a default value.
	 * @param value the left.
	 */
	public void setLeft(int value)
	{
		if (left.value == value) return;
		left.value = value;
		left.derived = false;
		// Mask 10 sets bits 2 and 8. Either bit makes updateParent invalidate the chart.
		setChanged(true, 10);
	}

	/**
	 * Set whether the left is a default value.
	 * @param value the left value
	 */
	public void setLeftIsDefault(boolean value){
		if (left.derived == value) return;
		left.derived = value;
		sizeChangedFlag = value;
		setChanged(true, 10);
	}

	/**
	 * Set the top left.
	 * @param l the left.
	 * @param r the top.
	 */
	public void setLocation(int l, int r){
		// This goes through setBounds, so only coordinates that are still default move. Width and
		// height are passed back unchanged.
		setBounds(l, r, width.value, height.value);
	}

	/**
	 * Set the name of the region. Subclasses can set this automatically.
	 * @param name_ the name of this region
	 */
	public void setName(String name_){
		// No change is reported, so the chart is not updated.
		name = name_;
	}

    /**
     * Set the number formatter locale.
     * 
     * @param locale the new Locale
     * @see #getNumberFormatter()
     */
 	public void setNumberFormatterLocale( Locale locale )
	{
		// Creates the formatter if needed, then reports a mask 2 change.
		getNumberFormatter().setNumberFormatterLocale( locale );
		setChanged( true, 2 );
	}
	
	/**
	 * Only the flag is stored. Unlike the other setters, no change is reported.
	 */
	public void setNumberLocalization(boolean value) {
	
        if( value == numberLocalization ) return;

        numberLocalization = value;
	}

	/**
	 * Set the parent chart for this region. This may be used resetting the
	 * chart for the region, but doing so may not have the effect desired.
	 * @param chart the parent chart
	 */
	public void setParentChart(JCChart chart)
	{
		parentChart = chart;
	}

	/**
	 * Set the parent region for this component if it is part of another
	 * region.
	 */ 
	public void setParentRegion(ChartRegion region){
		parentRegion = region;
	}

	/**
	 * Set the size. The margins are added to the given width and height.
	 * @param w the width.
	 * @param h the height.
	 */
	public void setSize(int w, int h)
	{
		// Margins are added to the content size. For example, w 100 with left 3 and right 5 gives
		// width 108. As with setBounds, only default dimensions change.
		setBounds(left.value, top.value, w+margins.left+margins.right, h+margins.top+margins.bottom);
	}

	/**
	 * Set the top and mark it as not being a default value.
	 * @param value the top.
	 */
	public void setTop(int value)
	{
		if (top.value == value) return;
		top.value = value;
		top.derived = false;
		// Mask 10, the same as setLeft.
		setChanged(true, 10);
	}

	/**
	 * Set whether the top is a default value.
	 * @param value the top value
	 */
	public void setTopIsDefault(boolean value){
		
		if (top.derived == value) return;

		top.derived = value;
		sizeChangedFlag = value;

		setChanged(true, 10);
	}

	/**
	 * Set the visibility of the region. When the visibility is set to false
	 * the region is hidden.
	 * Once the region is hidden it can be re-visibile by calling 
	 * setVisible(true) or show().
	 * @param value true to show the region, false to hide the region.
	 */
	public void setVisible(boolean value){
		if (visible == value) return;
		visible = value;
		// Mask 2 makes the chart invalidate and, unless batched, validate and repaint.
		setChanged(true, 2);
		return;
	}

	/**
	 * Set the width and mark it as not being a default value.
	 * @param value the width.
	 */
	public void setWidth(int value)
	{
		if (width.value == value) return;

		width.value = value;
		width.derived = false;

		setChanged(true, 2);
	}

	/**
	 * Set whether the width is a default value.
	 * @param value the width value
	 */
	public void setWidthIsDefault(boolean value)
	{
		if (width.derived == value) return;

		width.derived = value;
		sizeChangedFlag = value;

		setChanged(true, 2);
	}


	/** 
	 * Make the region visible. This method will call 
	 * setVisible(true). It ends with a call to parentChart.repaint().
	 */
	public void show()
	{
		setVisible(true);
		if (parentChart == null) return;
		parentChart.repaint();
	}

	/**
	 * Return the internal size.
	 * @return the size.
	 */
	public Dimension size()
	{
		return new Dimension(width.value, height.value);
	}

	/**
	 * Find out if the bounds of the component have changed
	 * since the last call to the <code>sizeChanged</code>
	 * @return true if the component has changed since the last call.
	 */
	public boolean sizeChanged(){
		Rectangle current = new Rectangle(getLeft(), getTop(), getWidth(), getHeight());
		Rectangle previous = lastBounds;
		lastBounds = current;

		//first check if a size change was set explicitly
		//	in one of the set methods
		if (sizeChangedFlag == true){
			// this will turn off the size change flag
			sizeChangedFlag = false;				
			// Reading the flag clears it, so only the first call after a setter returns true.
			return true;
		}

		//if the bounds of the region have changed then it is a resize
		return (previous != null && !previous.equals(current));
	}

	/**
	 * Update the parent chart after something has changed.
	 * For the mask bits 2 and 8 the chart is invalidated and, unless it is
	 * batched, validated and repainted. For the mask bit 1 the chart is
	 * repainted unless it is batched.
	 */
	public void updateParent(int mask)
	{
		JCChart parentChartL = getParentChart();

		if (parentChartL != null){
			// Bits 2 and 8 are checked first. A mask that also has bit 1 never reaches the
			// repaint-only branch, which needs no repaint of its own because this one repaints.
			if ((mask & 2) > 0 || 
				(mask & 8) > 0 ){
				parentChartL.invalidate();
				// A batched chart is left invalid, with no validate or repaint here.
				if (parentChartL.isBatched()) return;
				parentChartL.validate();
				parentChartL.repaint();
				return;
			}
	
			if ((mask & 1) > 0 ){
				if (parentChartL.isBatched()) return;
				parentChartL.repaint();
			}
		}
	}	
}
