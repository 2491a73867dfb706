package com.klg.jclass.util.swing;

import java.awt.Color;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.MemoryImageSource;

import javax.swing.ImageIcon;

/**
 * Helper class for building icons from simple pixel maps.
 *
 * provides for multiple icons to be built from the same map.
 * pixel map is defined as a list of strings, which are expanded by the char-to-rgb color map.
 */
public class JCIconCreator
{
	protected ImageIcon	icon = null;		// cooked image
	protected int		row;				// current row
	protected int		width, height;		// image dimension
	/**
	 * Indexed by character code, so only characters below 256 can be given a color.
	 */
	protected int[]		colorTable = new int[256]; // for the color map
	protected int[]		pixels;				// the raw pixel bit map (no alpha)

/**
* Constructs a new icon creator with no size initially.
*/
	public JCIconCreator()
	{
		super();
		// 0 has a zero alpha byte, so a space is fully transparent. Colors passed as int need
		// alpha in the top byte; for example, opaque red is 0xFFFF0000.
		colorTable[' '] = 0;				// default transparent
	}
/**
* Constructs a new icon creator with the specified size.
*
* @param	w, h		Size of icon.
*/
	public JCIconCreator(int w, int h)
	{
		this();
		setSize(w, h);
	}
/**
* Resets the icon creator. Does not change the color map.
*/
	public synchronized void clear()
	{
		// With a zero dimension the old pixel array is kept.
		if ((width != 0) && (height != 0))
			pixels = new int[width * height];
		row = 0;
		icon = null;
	}
/**
* Returns the created icon, if any.
*
* @return ImageIcon		the created icon(or null)
*/
	public synchronized ImageIcon getIcon()
	{
		if (pixels == null)
			{
			icon = null;
			return null;
			}
		// The icon is built only when requested and then cached until any change clears it.
		if (icon == null)
			{
			MemoryImageSource src = new MemoryImageSource(width, height, pixels, 0, width);
			Image img = Toolkit.getDefaultToolkit().createImage(src);
			icon = new ImageIcon(img);
			}
		return icon;
	}
/**
* Returns the image icon from a byte coded icon, if any.
*
* @return ImageIcon		the created icon(or null)
*/
	public static ImageIcon getIcon(byte[] bytes)
	{
		if (bytes == null)
			return null;
		return new ImageIcon(bytes);
	}
/**
* Sets the RGB color for the specified char.
*
* @param	which		char to use for the color
* @param	color		rgb color
*/
	public synchronized void setColor(char which, int color)
	{
		if (which < 256)
			{
			colorTable[which] = color;
			icon = null;
			}
	}
/**
* Sets the RGB color for the specified char.
*/
	public synchronized void setColor(char c, Color color)
	{
		setColor(c, (color == null) ? 0 : color.getRGB());
	}
/**
* Sets pixels for a row.
*
* @param	theRow		row to set pixels
* @param	row			pixel data (a substitution string)
*/
	public synchronized void setPixels(int theRow, String row)
	{
		icon = null;					// stale icon
		// A row string of the wrong length is ignored, and that row keeps its previous pixels.
		if (row.length() != width)		// must be right length
			return;
		// For width 16, row 3 starts at pixel 48.
		int offset = theRow * width;
		
		for( int col = 0; col < width; col++)
			{
			int c = row.charAt(col);
			int rgb = colorTable[c];
			pixels[offset+col] = rgb;
			}
	}
/**
* Sets the pixels map for an entire icon.
*
* @param	lines		pixel data (an array of substitution strings)
*/
	public synchronized void setPixels(String[] lines)
	{
		clear();
		// Rows are filled from 0; lines beyond the icon height are ignored.
		for( int k = 0; (k < lines.length) && (k < height); k++)
			{
			setPixels(row++, lines[k]);
			}
		icon = null;
	}
/**
* Set icon dimensions.
*
* @param		w,h		width and height in pixels.
*/
	public synchronized void setSize(int w, int h)
	{
		// Any change of size reallocates the pixels, which discards their contents.
		if ((w == width) && (h == height))	// no change
			return;
		width = w;
		height = h;
		// Only a size of 0 by 0 clears the pixel array. A single zero dimension leaves an empty
		// array.
		if ((width == 0) && (height == 0))
			pixels = null;
		else
			pixels = new int[width*height];
		icon = null;
	}
}
