/*
 * Measures and paints one chart label, plain or HTML, turned in quarter steps. Setting the text,
 * rotation or parent chart marks change level 2, and recalc then measures the text and stores its
 * size, swapped for 90 and 270 degrees. Draw paints the background, turns a copy of the graphics,
 * and paints HTML through the parent region's CellRendererPane or plain text with drawString.
 * Unset font and colours come from the axis or the chart. Every instance shares one static
 * renderer, so its text must be set just before it is measured or painted.
 */
package com.klg.jclass.chart;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;

import javax.swing.CellRendererPane;

/**
* A text region of a chart.
* The text may be plain or HTML and can be rotated.
*/

public class ChartText extends ChartInteriorRegion implements java.io.Serializable
{
	protected int adjust = CENTER;
	protected int rotation = ROTATE_0;
	protected String text = null;
	protected JCAxis axis = null;

	/**
	 * Shared by all instances; each use sets the renderer's text first, so it holds only the last
	 * text given to it.
	 */
	protected static TextRenderer renderer = new TextRenderer();
	protected transient Image image;
	boolean html=false;

/**
* Constructs a default ChartText. 
*/
public ChartText()
{
	super();
}

/**
* Constructs a ChartText, given the associated chart,
* a string, and the parent region.
*/
public ChartText(JCChart chart, String label, ChartRegion parent)
{
	super();
	setParentRegion(parent);
	setText(label);
	setParentChart(chart);
}

/**
* Constructs a ChartText, given the associated chart,
* a string, and a <code>JCAxis</code>.
*/
public ChartText(JCChart chart, String label, JCAxis axis) {
	super();
	setAxis(axis);
	setText(label);
	setParentChart(chart);
}




/**
 * HTML text gets one line per paragraph or break tag plus one, and the height is split evenly: two
 * <br> tags give three lines, so a height of 30 yields 10. Plain text uses the font ascent
 * instead.
 */
public Dimension calcLineSize() {
	int lines=1;
	if (JCCustomizerPage.mode==0) {

	  if(html){

		lines+=JCChartUtil.countInString("<p>",text);
		lines+=JCChartUtil.countInString("<br>",text);
		lines+=JCChartUtil.countInString("<P>",text);
		lines+=JCChartUtil.countInString("<BR>",text);
		return  new Dimension(getWidth(),getHeight()/lines);	
      		}
     	  }

	if (getFont() == null) 
		return new Dimension(0, 0);

	FontMetrics fm = null;
	try {
		// The chart's graphics are used only to get font metrics and are disposed at once. Any
		// exception, such as a null parent chart or null graphics, leaves fm null and the fallback
		// size is used.
		Graphics cg = parentChart.getGraphics();
		fm = cg.getFontMetrics(getFont());
		cg.dispose();
	} catch (Exception e) {
		fm = null;
	}
	if (fm == null)
		return new Dimension(getWidth(), 0);
	return new Dimension(getWidth(), fm.getAscent());
}

/**
 * Plain text measures as string width by line height. Null text still reserves one line of height
 * with zero width.
 */
protected Dimension getTextSize() {
	if (JCCustomizerPage.mode==0) {

	  if(html){
    	  	renderer.setText(text);
    	  	return (renderer.getPreferredSize());
        }
    }


    if (getFont() == null)
        return new Dimension(0, 0);

    FontMetrics fm = null;
    try {
    	Graphics cg = parentChart.getGraphics();
    	fm = cg.getFontMetrics(getFont());
    	cg.dispose();
    } catch (Exception e) {
		fm = null;
    }

	if (fm != null)
		if (text == null)
			return new Dimension(0, fm.getHeight());
		else
			return new Dimension(fm.stringWidth(text), fm.getHeight());
	else
		return new Dimension(0, 0);

} 



/** 
 * Draw the text component.
 * Textual rotation happens here if the <code>rotation</code> member is set (see 
 * {@link #setRotation(int rotation)}).
 * @param graphics the graphics context to draw into
 */
public void draw(Graphics graphics) {
    if (!visible) return;
    if (graphics == null) return;
    if (JCCustomizerPage.mode==0) {
    	if (this.parentChart == null)return;
    }

	// A set background colour forces the background to be painted. The flag is restored afterwards
	// so this draw does not change it for good.
	boolean tmpBack = skipBackground;

    if (JCCustomizerPage.mode==0) {
    	if (skipBackground && !(background==null))
        	skipBackground = false;
    	super.draw(graphics);
    }

    skipBackground = tmpBack;


    // Works on a copy so the translate and rotate calls below never reach the caller's graphics.
    // The copy is disposed at the end.
    Graphics g = graphics.create();
    Rectangle region = getDrawingArea();

    g.setColor(getForeground());
    g.setFont(getFont());

    FontMetrics fm = null;
    try {
	Graphics cg = parentChart.getGraphics();
	fm = cg.getFontMetrics(getFont());
	cg.dispose();
    } catch (Exception e) {
	fm = null;
    }

    if (text != null && fm != null)
	{
	Graphics2D g2 = (Graphics2D)g;

	if (JCCustomizerPage.mode==0 && rotation == ROTATE_90) 
	    {
	    // Each turn pivots on the region's top-left corner. The translate first moves the turned
	    // text back inside the region.
	    g2.translate(region.width, 0);
	    g2.rotate(Math.PI/2, region.x, region.y);
	    }
	if (JCCustomizerPage.mode==0 && rotation == ROTATE_180) 
	    {
	    g2.translate(region.width, region.height);
	    g2.rotate(Math.PI, region.x, region.y);
	    }
	// With a non-zero mode, ROTATE_90 uses this 270-degree transform.
	if ((JCCustomizerPage.mode==0 && rotation == ROTATE_270) || (JCCustomizerPage.mode!=0 && rotation == ROTATE_90)) 
	    {
	    g2.translate(0, region.height + 1);
	    g2.rotate(((Math.PI*3)/2), region.x, region.y);
	    }


    if ((JCCustomizerPage.mode!=0) || html){

	if (JCCustomizerPage.mode==0)
	    renderer.setText(text);

    	// The renderer pane comes from the axis's parent region when an axis is set, otherwise
    	// from this region's own parent.
    	ChartInteriorRegion temp = null;
	ChartRegion parent = null;

    	if (JCCustomizerPage.mode!=0) {
        	parent =axis.getParentRegion();			
	      }
	else {
		if (axis==null) parent= getParentRegion();
		else {
		     temp = axis;
		     parent = temp.getParentRegion();
	      	}

            }
        CellRendererPane renderPane = parent.getCellRendererPane();

    if (renderPane != null) {
   	   
	// Unturned and 180-degree text is painted at width by height. For quarter turns the two are
	// swapped back, because updateSize stored them swapped.
	if (rotation == ROTATE_180 || (JCCustomizerPage.mode==0 && rotation == ROTATE_0)){
	
	    renderPane.paintComponent(g2,renderer,parent, 
	     getLeft(),getTop(),getWidth(),getHeight(),false);
               }
	if (JCCustomizerPage.mode!=0 || (rotation != ROTATE_0 && rotation != ROTATE_180)) 	{
	 	renderPane.paintComponent(g2,renderer,parent,  
	       	getLeft(),getTop(),getHeight(),getWidth(),false);

	if (JCCustomizerPage.mode!=0)
	    g2.drawString(text, region.x + 1, region.y + fm.getAscent());
       		}

	}




    } else {
    	g.drawString(text, region.x + 1, region.y + fm.getAscent());

    }
	}

    if (JCCustomizerPage.mode==0) {
    	if (g != null) g.dispose();
    } else {
	g.dispose();
    }
    // Clears the change state, so a later size update only remeasures when something is marked
    // changed again.
    setChanged(false, 0);
}


public int getAdjust() { 
	return adjust; 
}


/**
 * Without its own colour and without an axis, this returns the chart's background only if the
 * chart is opaque, and null otherwise. With an axis, it returns the axis background.
 */
public Color getBackground() {
    if (JCCustomizerPage.mode==0) {
	    if (background == null) {
		if (JCCustomizerPage.mode==0) {
	    		if (axis == null) {
				if (parentChart == null) return null;
				if ((!parentChart.isOpaque())) return null;
				return parentChart.getBackground();
	    		}
		}
		return axis.getBackground();
	    }
    }
    return background;
}

/**
 * An unset font falls back to the axis font, or to the chart's font when there is no axis.
 */
public Font getFont() {
    if (JCCustomizerPage.mode==0) {
	    if (font == null) {
		if (JCCustomizerPage.mode==0) {
	    		if (axis == null) {
				if (parentChart == null) return null;
				return parentChart.getFont();
	    		}
		}
		return axis.getFont();
	    }
    }
    return font;
}

public Color getForeground() {
    if (JCCustomizerPage.mode==0) {
	    if (foreground == null) {
		if (JCCustomizerPage.mode==0) {
	    		if (axis == null) {
				if (parentChart == null) return null;
				return parentChart.getForeground();
	    		}
		}
		return axis.getForeground();
	    }
    }
    return foreground;
}
	

/**
* rotation of text.
* 
*/
public int getRotation() { 
	{
		return rotation;
	}
}

/**
* text.
* 
*/
public String getText() {
	{
		return text;
	}
}

/**
* returns the preferred size of the ChartText object.
*/
public Dimension preferredSize()
{
	recalc();
	return size();
}


public void recalc() {
	updateSize(false);
}

/**
 * Remeasures only when change level 2 is flagged, or when recalc is true in mode 0. Quarter turns
 * swap the measured size: text 80 wide and 12 high at ROTATE_90 becomes 12 wide and 80 high.
 */
void updateSize(boolean recalc) {
	boolean changed = isChanged(2);
	if ((changed) || (JCCustomizerPage.mode==0 && recalc)) {
		Dimension size = getTextSize();
		if (JCCustomizerPage.mode==0)
		    if ((rotation != ROTATE_0) && (rotation != ROTATE_180))
			setSize(size.height, size.width);
		    else
			setSize(size.width, size.height);
		else {
			setSize(size.width, size.height);
			if ((rotation != ROTATE_0) && (rotation != ROTATE_180))
			    setSize(size.height,size.width);
		}

		if (JCCustomizerPage.mode==0 && changed)
			setChanged(false, 0);
    	}
}

/**
* Adjusts justification of text in a <code>ChartText</code> object.
* The given adjust should be one of 
* <code>LEFT</code>, <code>RIGHT</code>, or <code>CENTER</code>.
* If <code>adjust</code> is not one of these values, an 
* <code>IllegalArgumentException</code> will be thrown.
* <br>
* Default value is CENTER.
*/
public void setAdjust(int adjust) {
	if (JCCustomizerPage.mode==0) {
		if (adjust == this.adjust) return;
	}
	// Any value other than LEFT, CENTER or RIGHT throws before the field is touched.
	switch (adjust)
    	{
    	case LEFT: break;
    	case CENTER: break;
    	case RIGHT: break;
    	default:
		throw new IllegalArgumentException
		("Invalid Adjust in ChartText.  Must be one of LEFT, CENTER or RIGHT");
    	}
	this.adjust = adjust;
	if (JCCustomizerPage.mode!=0)
		throw new IllegalArgumentException
		("Invalid Adjust in ChartText.  Must be one of LEFT, CENTER or RIGHT");
	// A justification change is marked at level 1, which does not trigger remeasuring in
	// updateSize.
	setChanged(true, 1);
}

void setAxis(JCAxis newAxis) {
	axis = newAxis;
}

public void setParentChart(JCChart newParent) {
	super.setParentChart(newParent);
	// Marks the size as stale and remeasures at once, so the stored size reflects the new chart's
	// font.
	setChanged(true, 2, false);
	recalc();
}

/**
* sets rotation of text.
* <br>
* Supported rotations are: <code>ROTATE_0</code>,<code>ROTATE_90</code>, <code>ROTATE_180</code>, <code>ROTATE_270</code>.
* Default is ROTATE_0
*/
public void setRotation(int rotation) {
	if (rotation == this.rotation) return;
	this.rotation = rotation;
	// Rotation changes swap the stored width and height, so they mark level 2 and the size is
	// redone on the next recalc.
	setChanged(true, 2);
}

/**
* Sets the text
*/
public void setText(String text) { 
	setText(text, true);
}

/**
* Sets the text and whether the text is visible
*/
public void setText(String text, boolean visible) { 

	this.text = text;

     if (JCCustomizerPage.mode==0) {
        // In mode 0, the html flag decides whether measuring and drawing go through the shared
        // renderer.
        if(JCChartUtil.isHTML(this.text))
        	html=true;
	else
		html=false;
     } else {
	html = false;	
     }

	// Passing false leaves visibility as it was rather than hiding the text.
	if (visible)
		this.setVisible(true);
     if (JCCustomizerPage.mode==0) {
	// Before a chart is attached, nothing is marked changed. The constructors set the text first,
	// and setParentChart later marks the change and remeasures.
	if (parentChart == null) return;
     }
	setChanged(true, 2);
}

/**
 * Returns the label text, or the inherited string when the text is null in mode 0.
 */
public String toString() {
    if (JCCustomizerPage.mode==0) {
	    if (text == null)
	    return super.toString();
    }
    return text;
}

/**
* Left justification of text.
* 
*/
public static final int LEFT = 0;
/**
* Centered justification of text.
* 
*/
public static final int CENTER = 1;

/**
* Right justification of text.
* 
*/
public static final int RIGHT = 2;

/** 
* Rotation of text: none.
*/
public static final int ROTATE_0 = 0;
/** 
* Rotation of text: clockwise 90 degrees.
*/
public static final int ROTATE_90 = 1;
/** 
* Rotation of text: clockwise 180 degrees.
*/
public static final int ROTATE_180 = 2;
/** 
* Rotation of text: clockwise 270 degrees.
*/
public static final int ROTATE_270 = 3;
}
