package com.klg.jclass.cell.renderers;

import com.klg.jclass.cell.JCCellInfo;
import com.klg.jclass.cell.JCLightCellRenderer;
import com.klg.jclass.cell.Utilities;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.SwingConstants;

/**
 * Renders a cell value as a string, which may span several lines.
 */
public class JCStringCellRenderer implements JCLightCellRenderer {

    // utilities to draw arrows
    protected Utilities utilities = new Utilities();
    
    /** Allow the drawing of clip arrows. */
    protected boolean clipArrowsEnabled = true;

    
    /**
     * Default constructor.
     */
    public JCStringCellRenderer() {
        
    }

    // Get the cell data, and render it.
    public void draw(Graphics g, JCCellInfo info, Object data, boolean selected) {

        // A null value, a null toString() result or an empty string draws nothing, not even clip
        // arrows.
        String ds = null;

        // convert appropriate classes to string (Double, Float, Integer) etc.
        if ((data == null) || ((ds = data.toString()) == null) ||
            ds.length() == 0) {
            return;
        }
	Rectangle r = info.getDrawingArea();

        /* Draw text string. */
        g.setFont(info.getFont());
        FontMetrics fm = g.getFontMetrics();
	
        // Use the selected fg if selected, otherwise use fg.
        g.setColor(selected ? info.getSelectedForeground() : info.getForeground());
        
	//handle multi-line strings
	int x1 = 0;
	int y1 = 0;
	// Single-line text is aligned as one block. The y value is a baseline for drawString, not the
	// top of the text.
	if (ds.indexOf('\n') == -1) {
	    x1 = getAlignedX(0, r.width, fm.stringWidth(ds),
			     info.getHorizontalAlignment());
	    // The base baseline is the line height minus 4. For a 16-pixel line, a 40-pixel cell and
	    // CENTER, y = 12 + (40 - 16) / 2 = 24.
	    y1 = getAlignedY(fm.getHeight()-4, r.height, fm.getHeight(),
			     info.getVerticalAlignment());
	    g.drawString(ds, x1, y1);
	} else {
	    int newLinePos;
	    int startPos = 0;
	    // The whole block is aligned by its total height. Three 16-pixel lines in a 40-pixel cell
	    // with CENTER start at 12 + (40 - 48) / 2 = 8.
	    y1 = getAlignedY(fm.getHeight() - 4, r.height, 
			     getHeight(fm, ds), info.getVerticalAlignment());
	    // Each line is aligned on its own, so right-aligned lines each end at the right edge.
	    int align = info.getHorizontalAlignment();
	    // Consecutive newlines give empty lines that still move y down one line height.
	    while ((newLinePos = ds.indexOf('\n', startPos)) != -1) {
		String line = ds.substring(startPos, newLinePos);
		x1 = getAlignedX(0, r.width, fm.stringWidth(line),
				 align);
		g.drawString(line, x1, y1);
		// Skip past the newline itself.
		startPos = newLinePos + 1;
		y1 += fm.getHeight();
	    }
	    // now get last line
	    String line = ds.substring(startPos, ds.length());
	    // Text after the final newline. A trailing newline draws an empty string here but still
	    // counts as a line in getHeight.
	    x1 = getAlignedX(0, r.width, fm.stringWidth(line),
			     align);
	    g.drawString(line, x1, y1);
	}

        // Draw arrows.
	Dimension ps = getPreferredSize(g, info, ds);
	// Arrows are drawn only when the text overflows the drawing area and the cell info returns
	// non-zero clip hints.
	int hints = (ps.width > r.width || ps.height > r.height) ?
	    info.getClipHints() : 0;
        if (hints != 0) {
            utilities.drawClipArrows(g, info, ps, 4, clipArrowsEnabled);
        }
    }

    /**
     * Get the x position of the text, given the alignment.
     * @param pos the position in the single cell
     * @param range the width of the cell
     * @param textSize the width of the text
     * @param align the horizontal alignment
     * @return the x position
     */
    public int getAlignedX(int pos, int range, int textSize, int align) {
        // CENTER splits the slack with integer division: range 100 and text 31 give 34. Text wider
        // than the range gives a negative offset. Any value other than CENTER or RIGHT returns pos
        // unchanged.
        switch (align) {
        case SwingConstants.CENTER:
            return pos + (range - textSize)/2; 
            
        case SwingConstants.RIGHT:
            return pos + range - textSize;            

        default:
            return pos;
        }
    }
    
    
    /**
     * Get the y position of the text, given the alignment.
     * @param pos the position in the single cell
     * @param range the height of the cell
     * @param textSize the height of the text
     * @param align the vertical alignment
     * @return the y position
     */
    public int getAlignedY(int pos, int range, int textSize, int align) {
        // Same rule as getAlignedX, with BOTTOM in place of RIGHT. TOP and every other value
        // return pos.
        switch (align) {
        case SwingConstants.CENTER:
            return pos + (range - textSize)/2; 
            
        case SwingConstants.BOTTOM: //lower line basically
            return pos + range - textSize;            

        default:
            return pos;
        }
    }

    
    // Height of all lines of the string.
    public int getHeight(FontMetrics fm, String str) {
	// Lines are the newline count plus one, so "a\nb\n" is 3 lines, or 48 pixels at 16 per line.
	if (str == null || str.length() == 0) return 0;
	int lines = 1;
	char c;
	for (int i = 0; i < str.length(); i++) {
	    c = str.charAt(i);
	    if (c == '\n') lines++;
	}
	return fm.getHeight()*lines;
    }
    
    // Width of the widest line of the string.
    public int getWidth(FontMetrics fm, String str) {
	// Returns the widest line, measuring each piece between newlines.
	if (str == null || str.length() == 0) return 0;
	int newLinePos;
	int startPos = 0;
	if (str.indexOf('\n') != -1) {
	    int max = 0;
	    while ((newLinePos = str.indexOf('\n', startPos)) != -1) {
		max = Math.max(max,
			       fm.stringWidth(str.substring(startPos, newLinePos))
			       );
		startPos = newLinePos + 1;
	    }
	    max = Math.max(max,
			   fm.stringWidth(str.substring(startPos,str.length()))
			   );
	    
	    return max;
	} else return fm.stringWidth(str);
    }
        
    
    /**
     * An empty value has size 0x0. When the cell info has no font, the font of the Graphics is
     * measured instead.
     */
    public Dimension getPreferredSize(Graphics g, JCCellInfo  info, Object data) {
        String s;
        if ((data == null) || ((s = data.toString()) == null) ||
            s.length() == 0) {
            return new Dimension(0,0);
        }

        Font f = info.getFont();
        if (f == null) {
            f = g.getFont();
        }

        FontMetrics fm = g.getFontMetrics(f);
	if (s.indexOf('\n') != -1) {
	    return new Dimension(getWidth(fm, s), getHeight(fm, s));
	} else
	    return new Dimension((int)
			     (fm.stringWidth(s)),
			     fm.getHeight());
    }
}
