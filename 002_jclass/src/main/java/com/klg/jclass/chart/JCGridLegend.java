/*
 * Lays out a chart legend as a grid of JCLegendItem objects given as a list of lists, where each
 * inner list becomes a column when horizontal and a row otherwise. layoutLegend runs three steps
 * in a fixed order: fillSizeArrays measures every item into the public size arrays, calcLegendSize
 * adds those sizes and the gaps into the overall size, and layoutLegendItems uses the same arrays
 * to set each item's location, size, bounds and symbol and text offsets. The arrays are shared
 * state, so the two later steps need a prior fillSizeArrays call with the same lists and
 * orientation.
 */
package com.klg.jclass.chart;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.List;

public class JCGridLegend extends JCLegend
{
	/**
	 * Indexed by grid row; each entry is the tallest symbol or text height in that row.
	 */
	public int[] rowHeights;	// heights of the rows

	/**
	 * Indexed by grid row; each entry is the tallest single text line in that row, used to centre
	 * symbols and text within the row.
	 */
	public int[] lineHeights;	// heights of the legend text
	public int[] columnWidths;	// widths of the columns

	public int[] symbolWidths;	// widths of the symbols
	public int[] textWidths;	// widths of the text

	/**
	 * Padding around all four edges of the legend.
	 */
	protected int marginGap = 2;
	/**
	 * Gap between consecutive items of one inner list.
	 */
	protected int itemGap = 2;
	/**
	 * Gap between an item's symbol and its text.
	 */
	protected int insideItemGap = 2;
	/**
	 * Gap between consecutive inner lists.
	 */
	protected int groupGap = 5;
	
	/**
	 * Sums column widths and row heights, then adds groupGap between lists and itemGap between
	 * items on the matching axis, plus a margin on each side. Horizontal, with columns 30 and 40,
	 * three rows of 10 and the default gaps: width = 70 + 5 + 4 = 79, height = 30 + 2*2 + 4 = 38.
	 */
	public Dimension calcLegendSize(boolean horizontal)
	{
		int width = 0, height = 0;
		for (int i = 0; i < columnWidths.length; i++)
			width += columnWidths[i];
		for (int row = 0; row < rowHeights.length; row++)
			height += rowHeights[row];

		if (horizontal)
		{
			width += (columnWidths.length - 1) * getGroupGap();
			width += 2 * getMarginGap();
			height += (rowHeights.length - 1) * getItemGap();
			height += 2 * getMarginGap();
		}
		else
		{
			width += (columnWidths.length - 1) * getItemGap();
			width += 2 * getMarginGap();
			height += (rowHeights.length - 1) * getGroupGap();
			height += 2 * getMarginGap();
		}
		return new Dimension(width, height);
        
	}//calcLegendSize(boolean)
    
	/**
	 * Moves the offset down by half the spare height, rounded up, when the box below offset.y is
	 * taller than dim. For example, box 20, offset.y 0 and dim height 11 leave 9 spare, so y
	 * becomes ceil(4.5) = 5. If nothing is spare, the offset is returned unchanged.
	 */
	Point centerVertically(boolean horizontal, Dimension dim, int boxHeight, Point offset)
	{
		Point loc = new Point(offset.x, offset.y);
		if (boxHeight - offset.y > dim.height)
            loc.y = loc.y + (int)Math.ceil((boxHeight - offset.y - dim.height) / 2.);
		return loc;

	}//centerVertically(boolean, Dimension, int, Point)

	/**
	 * Rebuilds every size array from scratch. Row and column counts come from the orientation and
	 * from the longest inner list, so shorter lists leave zero entries at their end.
	 */
	public void fillSizeArrays(List lists, boolean horizontal, Font font)
	{
		int maxLines = 0;
		for (int i = 0; i < lists.size(); i++)
			maxLines = Math.max(maxLines, ((List)lists.get(i)).size());
		rowHeights = new int[horizontal? maxLines: lists.size()];
		for (int i = 0; i < rowHeights.length; i++)
			rowHeights[i] = 0;
		lineHeights = new int[horizontal? maxLines: lists.size()];
		for (int i = 0; i < lineHeights.length; i++)
			lineHeights[i] = 0;
		columnWidths = new int[horizontal? lists.size(): maxLines];
		for (int i = 0; i < columnWidths.length; i++)
			columnWidths[i] = 0;
		symbolWidths = new int[horizontal? lists.size(): maxLines];
		for (int i = 0; i < symbolWidths.length; i++)
			symbolWidths[i] = 0;
		textWidths = new int[horizontal? lists.size(): maxLines];
		for (int i = 0; i < textWidths.length; i++)
			textWidths[i] = 0;

		// get rows first, then columns
		for (int list = 0; list < lists.size(); list++)
		{
			List legendItems = (List)lists.get(list);
			for (int item = 0; item < legendItems.size(); item++)
			{
				Dimension itemTextSize;
				JCLegendItem legendItem = (JCLegendItem)legendItems.get(item);
				// lists are columns when horizontal, rows otherwise
				int column = horizontal? list: item;
				int row = horizontal? item: list;
				// The height used for line centring depends on the value type: plain strings use
				// the inherited lineHeight, ChartText uses its own line size, and other values use
				// the full text size.
				if (legendItem.value instanceof String)
				{
					if (legendItem.textSize != null)
						itemTextSize = new Dimension(legendItem.textSize.width, lineHeight);
					else
						itemTextSize = null;
				} // if
				else if (legendItem.value instanceof ChartText)
				{
					if (legendItem.textSize != null)
						itemTextSize = ((ChartText)legendItem.value).calcLineSize();
					else
						itemTextSize = null;
				} // else if
				else
				{
					if (legendItem.textSize != null)
						itemTextSize = new Dimension(legendItem.textSize.width, legendItem.textSize.height);
					else
						itemTextSize = null;
				}
				
				// Title items count only when horizontal. Their text sets the column width
				// directly, so it is not split into symbol and text widths.
				if (horizontal ? isTitleItem(legendItem): false)
				{
					if (legendItem.textSize != null && columnWidths[list] < legendItem.textSize.width)
						columnWidths[list] = legendItem.textSize.width;
				} // if
				else
				{
					if (legendItem.symbolSize != null)
					{
						if (symbolWidths[column] < legendItem.symbolSize.width)
							symbolWidths[column] = legendItem.symbolSize.width;
					}
					if (legendItem.textSize != null)
					{
						if (textWidths[column] < legendItem.textSize.width)
							textWidths[column] = legendItem.textSize.width;
					}
				} // else

				if (itemTextSize != null)
				{
					if (lineHeights[row] < itemTextSize.height)
						lineHeights[row] = itemTextSize.height;
				}
				if (legendItem.symbolSize != null)
				{
					if (rowHeights[row] < legendItem.symbolSize.height)
						rowHeights[row] = legendItem.symbolSize.height;
				}
				if (legendItem.textSize != null)
				{
					if (rowHeights[row] < legendItem.textSize.height)
						rowHeights[row] = legendItem.textSize.height;
				}
			} // for item
		} // for list

		// get columns
		for (int item = 0; item < columnWidths.length; item++)
		{
			int width = symbolWidths[item] + textWidths[item];
			if (symbolWidths[item] != 0 && textWidths[item] != 0)
				width += getInsideItemGap();
			if (columnWidths[item] < width)
				columnWidths[item] = width;
		}

	}//fillSizeArrays(List, boolean, Font)

	public int getGroupGap()
	{
		return groupGap;

	}//getGroupGap()

	public int getInsideItemGap()
	{
		return insideItemGap;

	}//getInsideItemGap()

	public int getItemGap()
	{
		return itemGap;

	}//getItemGap()

	public int getMarginGap()
	{
		return marginGap;

	}//getMarginGap()

	public Dimension layoutLegend(List lists, boolean horizontal, Font font)
	{
		// fill the sizing arrays
		fillSizeArrays(lists, horizontal, font);

		// calc the overall size
		Dimension legendSize = calcLegendSize(horizontal);

		// position all the items
		layoutLegendItems(lists, horizontal);

		return legendSize;

	}//layoutLegend(List, boolean, Font)

	/**
	 * display advances across lists and place advances along items, and both start at the margin.
	 * Each item's location and size therefore line up with the sums in calcLegendSize.
	 */
	public void layoutLegendItems(List lists, boolean horizontal)
	{
		int display = getMarginGap();
		for (int list = 0; list < lists.size(); list++)
		{
			List legendItems = (List)lists.get(list);
			int place = getMarginGap();
			for (int item = 0; item < legendItems.size(); item++)
			{
				JCLegendItem legendItem = (JCLegendItem)legendItems.get(item);

				// calc the location of the item
				legendItem.location = new Point(horizontal? display: place,
												horizontal? place: display);
				// calc the size of the item
				legendItem.size = new Dimension(horizontal? columnWidths[list]: columnWidths[item],
										        horizontal? rowHeights[item]: rowHeights[list]);

				// make up the item's layout
				if (isTitleItem(legendItem))
				{
					// A title item centres its text within the item's full cell.
					legendItem.textLocation = positionItemText(horizontal, legendItem, legendItem.size, new Point(0, 0));
				}
				else
				{
					// position symbol
					legendItem.symbolLocation = positionItemSymbol(horizontal,
																   legendItem,
															   	   new Dimension(0, horizontal? lineHeights[item]: lineHeights[list]),
															   	   new Point(0, 0));

					// position text
					legendItem.textLocation = positionItemText(horizontal,
															   legendItem,
															   new Dimension(0, horizontal? lineHeights[item]: lineHeights[list]),
															   new Point(getInsideItemGap() + (horizontal? symbolWidths[list]: symbolWidths[item]), 0));
				}

				// create a rectangle, positioned at where the item is to be placed (y == 0 relative)
				legendItem.bounds = new Rectangle(legendItem.location.x,
												  legendItem.location.y,
												  legendItem.size.width, legendItem.size.height);
				// widen the rectangle to include the item gap between items
				if (item != (legendItems.size() - 1))
				{
					if (horizontal)
						legendItem.bounds.height += getItemGap();
					else
						legendItem.bounds.width += getItemGap();
				}
				if (list != (lists.size() - 1))
				{
					if (horizontal)
						legendItem.bounds.width += getGroupGap();
					else
						legendItem.bounds.height += getGroupGap();
				}

				// calc the next item's display area
				place += horizontal? rowHeights[item]: columnWidths[item];
				place += getItemGap();

			}//for (item)
			display += horizontal? columnWidths[list]: rowHeights[list];
			display += getGroupGap();
            
		}//for (list)
        
	}//layoutLegendItems(List, boolean)

	/**
	 * Only the height of itemTextSize is read. When not horizontal, the symbol is centred in the
	 * item's full height, which needs legendItem.size to be set first, as layoutLegendItems does.
	 * When horizontal, it is centred in the line height only if the symbol is shorter. symbolSize
	 * is dereferenced, so the item needs one.
	 */
	public Point positionItemSymbol(boolean horizontal, JCLegendItem legendItem, Dimension itemTextSize, Point offset)
	{
		if (!horizontal)
			return centerVertically(horizontal, legendItem.symbolSize, legendItem.size.height, offset);
		else if (legendItem.symbolSize.height < itemTextSize.height)
			return centerVertically(horizontal, legendItem.symbolSize, itemTextSize.height, offset);
		else
			return offset;

	}//positionItemSymbol(boolean, JCLegendItem, Dimension, Point)

	/**
	 * Follows the same rules as positionItemSymbol, but applies them to textSize.
	 */
	public Point positionItemText(boolean horizontal, JCLegendItem legendItem, Dimension itemTextSize, Point offset)
	{
		if (!horizontal)
			return centerVertically(horizontal, legendItem.textSize, legendItem.size.height, offset);
		else if (legendItem.textSize.height < itemTextSize.height)
			return centerVertically(horizontal, legendItem.textSize, itemTextSize.height, offset);
		else
			return offset;

	}//positionItemText(boolean, JCLegendItem, Dimension, Point)
    
	/**
	 * Each gap setter stores the value and calls setChanged(true, 2), the same as the other gap
	 * setters.
	 */
	public void setGroupGap(int gap)
	{
		groupGap = gap;
		setChanged(true, 2);
		
	}//setGroupGap(int)

	public void setInsideItemGap(int gap)
	{
		insideItemGap = gap;
		setChanged(true, 2);

	}//setInsideItemGap(int)
    
	public void setItemGap(int gap)
	{
		itemGap = gap;
		setChanged(true, 2);
		
	}//setItemGap(int)
    
	public void setMarginGap(int gap)
	{
		marginGap = gap;
		setChanged(true, 2);
		
	}//setMarginGap(int)

}//JCGridLegend
