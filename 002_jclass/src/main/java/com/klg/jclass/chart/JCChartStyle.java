package com.klg.jclass.chart;

import java.awt.Color;
import java.awt.Image;
import java.io.Serializable;
import java.util.Vector;

/**
 * Groups one line, fill and symbol style. Each substyle points back to this style through
 * chartStyle. Parents are the Changeables told about changes.
 */
public class JCChartStyle implements Serializable {
	protected JCLineStyle	lineStyle	= null;
	protected JCFillStyle	fillStyle	= null;
	protected JCSymbolStyle	symbolStyle	= null;
	protected Vector		parents		= new Vector();

	public JCChartStyle()
	//
	// Construct the data point style with default JCLineStyle,
	// JCFillStyle, and JCSymbolStyle styles.
	//
	{
		lineStyle = JCLineStyle.makeDefault(null);
		fillStyle = JCFillStyle.makeDefault(null);
		symbolStyle = JCSymbolStyle.makeDefault(null);
		// Each substyle points back here so it is tied to this chart style.
		lineStyle.chartStyle = fillStyle.chartStyle = symbolStyle.chartStyle = this;
	}

	public JCChartStyle(JCLineStyle lineStyle, JCFillStyle fillStyle, JCSymbolStyle symbolStyle)
	//
	// Construct the data point style with the specified JCLineStyle,
	// JCFillStyle, and JCSymbolStyle styles.
	//
	{
		this.lineStyle = lineStyle;
		this.fillStyle = fillStyle;
		this.symbolStyle = symbolStyle;
		// All three styles are required; a null argument throws NullPointerException here.
		this.lineStyle.chartStyle = this.fillStyle.chartStyle = this.symbolStyle.chartStyle = this;
	}

	public void addParent
		(Changeable parent)
	//
	// Add the specified Changeable as a parent of the style.
	// setChanged() will be called on this parent when the style
	// or one of its substyles changes.
	//
	{
		// Parents are compared by identity (==), so adding the same object twice keeps a single
		// entry.
		for (int i=0;i<parents.size();i++)
		{
			if (parents.elementAt(i) == parent)
			{
				return;
			}
		}

		parents.addElement(parent);
	}

	void notifyParents(boolean changed, int e_id)
	//
	// Notify any and all Changeables that this style has changed
	//
	{

		if (parents == null)
			return;

		for (int i=0;i<parents.size();i++)
		{
			((Changeable)parents.elementAt(i)).setChanged(true,e_id);
		}
	}

	public void clearParents()
	//
	// Clear the parents vector
	//
	{
		// The list is replaced rather than emptied.
		parents = new Vector();
	}

	public Color getFillBackground()
	//
	// Returns the background color of the JCFillStyle.
	//
	{
		// A missing substyle yields defaults: null for colors and images, 0 for pattern, width,
		// shape and size, and -1 for cap and join.
		return ((fillStyle != null) ? fillStyle.getBackground() : null);
	}

	public Color getFillColor()
	//
	// Returns the current fill color of the JCFillStyle.
	//
	{
		return ((fillStyle != null) ? fillStyle.getColor() : null);
	}

	public Image getFillImage()
	//
	// Returns the image for the fill.
	//
	{
		return ((fillStyle != null) ? fillStyle.getImage() : null);
	}

	public int getFillPattern()
	//
	// Returns the fill style in the JCFillStyle.
	//
	{
		return ((fillStyle != null) ? fillStyle.getPattern() : 0);
	}

	public JCFillStyle getFillStyle()
	//
	// Gets the JCFillStyle object.
	//
	{
		return fillStyle;
	}

	public int getLineCap()
	//
	// Returns the current cap style in the JCLineStyle.
	//
	{
		return ((lineStyle != null) ? lineStyle.getCap() : -1);
	}

	public Color getLineColor()
	//
	// Returns the current color of the JCLineStyle.
	//
	{
		return ((lineStyle != null) ? lineStyle.getColor() : null);
	}

	public int getLineJoin()
	//
	// Returns the current join style in the JCLineStyle.
	//
	{
		return ((lineStyle != null) ? lineStyle.getJoin() : -1);
	}

	public int getLinePattern()
	//
	// Returns the dash pattern in the JCLineStyle.
	//
	{
		return ((lineStyle != null) ? lineStyle.getPattern() : 0);
	}

	public JCLineStyle getLineStyle()
	//
	// Gets the JCLineStyle object.
	//
	{
		return lineStyle;
	}

	public int getLineWidth()
	//
	// Returns the current width of the JCLineStyle.
	//
	{
		return ((lineStyle != null) ? lineStyle.getWidth() : 0);
	}

	public Color getSymbolColor()
	//
	// Returns the color of the symbol.
	//
	{
		return (symbolStyle != null) ? symbolStyle.getColor() : null;
	}

	public JCShape getSymbolCustomShape()
	{
		return (symbolStyle != null) ? symbolStyle.getCustomShape() : null;
	}


	public int getSymbolShape()
	//
	// Returns the shape of the symbol.
	//
	{
		return ((symbolStyle != null) ? symbolStyle.getShape() : 0);
	}

	public int getSymbolSize()
	//
	// Returns the size of the current symbol.
	//
	{
		return ((symbolStyle != null) ? symbolStyle.getSize() : 0);
	}

	public JCSymbolStyle getSymbolStyle()
	//
	// Gets the JCSymbolStyle object.
	//
	{
		return symbolStyle;
	}

	static public JCChartStyle makeDefault(JCChart chart)
	{
		return JCChartStyle.makeDefault(chart, null, false);
	}

	static public JCChartStyle makeDefault(JCChart chart, Changeable parent)
	{
		return JCChartStyle.makeDefault(chart, parent, false);
	}

	static public JCChartStyle makeDefault(JCChart chart, Changeable parent, boolean lightDefaults)
	{
		// The parent is attached directly, with no duplicate check. Without a parent the chart's
		// chart area is used; with neither, the style has no parents.
		JCChartStyle style = new JCChartStyle(JCLineStyle.makeDefault(chart), JCFillStyle.makeDefault(chart, lightDefaults), JCSymbolStyle.makeDefault(chart));
		if (parent != null)
			style.parents.addElement(parent);
		else if (chart != null)
			style.parents.addElement(chart.getChartArea());
		return style;
	}

	public void removeParent
		(Changeable parent)
	//
	// Removes the specified Changeable as a parent of the style
	//
	{

		// Removal is by identity (==).
		for (int i=0;i<parents.size();i++)
		{
			if (parents.elementAt(i) == parent)
			{
				parents.removeElementAt(i);
			}
		}
	}

	public void setFillBackground(Color c)
	//
	// Same as specifying the background color in JCFillStyle.
	//
	{
		// Setters for individual attributes create a default substyle on demand and do not notify
		// parents themselves.
		if (fillStyle == null)
			fillStyle = JCFillStyle.makeDefault(null);

		fillStyle.setBackground(c);
	}

	public void setFillColor(Color c)
	//
	// Same as specifying the color in the JCFillStyle.
	//
	{
		if (fillStyle == null)
			fillStyle = JCFillStyle.makeDefault(null);

		fillStyle.setColor(c);
	}

	public void setFillImage(Image i)
	//
	// Same as specifying the fill image in the JCFillStyle.
	//
	{
		if (fillStyle == null)
			fillStyle = JCFillStyle.makeDefault(null);

		fillStyle.setImage(i);
	}

	public void setFillPattern(int pattern)
	//
	// Same as specifying the fill pattern in the JCFillStyle.
	//
	{
		if (fillStyle == null)
			fillStyle = JCFillStyle.makeDefault(null);

		fillStyle.setPattern(pattern);
	}

	public void setFillStyle(JCFillStyle fillStyle)
	//
	// Same as setting the JCFillStyle.
	//
	{
		// Setting the same instance again is ignored and sends no notification. The argument must
		// not be null.
		if (this.fillStyle == fillStyle)
			return;

		this.fillStyle = fillStyle;
		this.fillStyle.chartStyle = this;
		// Fill changes report id 33; line and symbol changes share 17.
		notifyParents(true, 33);
	}

	public void setLineCap(int cap)
	//
	// Same as specifying the cap style in the JCLineStyle.
	//
	{
		if (lineStyle == null)
			lineStyle = JCLineStyle.makeDefault(null);

		lineStyle.setCap(cap);
	}

	public void setLineColor(Color c)
	//
	// Same as specifying the color in the JCLineStyle.
	//
	{
		if (lineStyle == null)
			lineStyle = JCLineStyle.makeDefault(null);

		lineStyle.setColor(c);
	}

	public void setLineJoin(int join)
	//
	// Same as specifying the join style in the JCLineStyle.
	//
	{
		if (lineStyle == null)
			lineStyle = JCLineStyle.makeDefault(null);

		lineStyle.setJoin(join);
	}

	public void setLinePattern(int pattern)
	//
	// Same as specifying the dash pattern in the JCLineStyle.
	//
	{
		if (lineStyle == null)
			lineStyle = JCLineStyle.makeDefault(null);

		lineStyle.setPattern(pattern);
	}

	public void setLineStyle(JCLineStyle lineStyle)
	//
	// Same as specifying the JCLineStyle.
	//
	{
		if (this.lineStyle == lineStyle)
			return;

		this.lineStyle = lineStyle;
		this.lineStyle.chartStyle = this;
		notifyParents(true, 17);
	}

	public void setLineWidth(int width)
	//
	// Same as specifying the line width in the JCLineStyle.
	//
	{
		if (lineStyle == null)
			lineStyle = JCLineStyle.makeDefault(null);
		lineStyle.setWidth(width);
	}

	public void setSymbolColor(Color color)
	//
	// Same as specifying the symbol color in the JCSymbolStyle.
	//
	{
		if (symbolStyle == null)
			symbolStyle = JCSymbolStyle.makeDefault(null);
		symbolStyle.setColor(color);
	}

	public void setSymbolCustomShape(JCShape customShape)
	//
	// Same as specifying the custom shape in the JCSymbolStyle.
	//
	{
		if (symbolStyle == null)
			symbolStyle = JCSymbolStyle.makeDefault(null);

		symbolStyle.setCustomShape(customShape);
	}

	public void setSymbolShape(int shape)
	//
	// Same as specifying the shape for the symbol in the JCSymbolStyle.
	//
	{
		if (symbolStyle == null)
			symbolStyle = JCSymbolStyle.makeDefault(null);
		symbolStyle.setShape(shape);
	}

	public void setSymbolSize(int size)
	//
	// Same as setting the size for the symbol in the JCSymbolStyle.
	//
	{
		if (symbolStyle == null)
			symbolStyle = JCSymbolStyle.makeDefault(null);
		symbolStyle.setSize(size);
	}

	public void setSymbolStyle(JCSymbolStyle symbolStyle)
	//
	// Same as setting the JCSymbolStyle.
	//
	{
		if (this.symbolStyle == symbolStyle)
			return;

		this.symbolStyle = symbolStyle;
		this.symbolStyle.chartStyle = this;
		notifyParents(true, 17);
	}
}
