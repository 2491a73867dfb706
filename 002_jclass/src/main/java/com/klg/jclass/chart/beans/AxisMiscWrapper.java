package com.klg.jclass.chart.beans;

import com.klg.jclass.chart.JCAxis;

/**
 * Visible, editable and logarithmic properties of all axes.
 */
public class AxisMiscWrapper extends RadioAxisWrapper
{
	/**
	 * Save the visible property for all axes.
	 */
	public boolean[] visible;
	
	/**
	 * Save the editable property for all axes.
	 */
	public boolean[] editable;
	
	/**
	 * Save the logarithmic property for all axes.
	 */
	public boolean[] logarithmic;
	
	/**
	 * Construct an AxisMiscWrapper object without arrays.
	 */
	public AxisMiscWrapper(){}
	
	/**
	 * Construct an AxisMiscWrapper object with arrays of the given size.
	 */
	public AxisMiscWrapper(int i)
	{
		setWrapperArraySize(i);
	}
	
	/**
	 * Construct an AxisMiscWrapper object with String representations of 3 arrays.
	 */
	public AxisMiscWrapper(String a, String b, String c)
	{
		// One slot per axis choice; each string then fills one array.
		setWrapperArraySize(MultiChart.axisChoices.length);
		setWrapperBooleanValues(visible, new RadioSeries(a));
		setWrapperBooleanValues(editable, new RadioSeries(b));
		setWrapperBooleanValues(logarithmic, new RadioSeries(c));
	}
	
	/**
	 * Compare if values in this AxisMiscWrapper are the same as the specified AxisMiscWrapper.
	 */
	public boolean equals(Object obj)
	{
		// Arrays are compared element by element only when both are non-null and equally long; otherwise both must
		// be null. The loop runs over the other object's length.
		if(!(obj instanceof AxisMiscWrapper))
		{
			return false;
		}
		AxisMiscWrapper wobj = (AxisMiscWrapper) obj;		
		boolean result = true;
		if(wobj.visible != null && visible != null && wobj.visible.length == visible.length)
		{
			for(int i=0; (i < wobj.visible.length); ++i)
			{
				if(wobj.visible[i] != visible[i])
				{
					result = false;
				}
			}
		}
		else if(wobj.visible != visible)
		{
			result = false;
		}
		if(wobj.editable != null && editable != null && wobj.editable.length == editable.length)
		{
			for(int i=0; (i < wobj.editable.length); ++i)
			{
				if(wobj.editable[i] != editable[i])
				{
					result = false;
				}
			}
		}
		else if(wobj.editable != editable)
		{
			result = false;
		}
		if(wobj.logarithmic != null && logarithmic != null && wobj.logarithmic.length == logarithmic.length)
		{
			for(int i=0; (i < wobj.logarithmic.length); ++i)
			{
				if(wobj.logarithmic[i] != logarithmic[i])
				{
					result = false;
				}
			}
		}
		else if(wobj.logarithmic != logarithmic)
		{
			result = false;
		}
		return result;
	}
	
	/**
	 * Set the axis property by index.
	 */
	public void setPropertyValue(int index, JCAxis axis)
	{
		// index must lie within the arrays. This is the reverse of setWrapperValue.
		axis.setVisible(visible[index]);
		axis.setEditable(editable[index]);
		axis.setLogarithmic(logarithmic[index]);
	}
	
	/**
	 * Replace the arrays with new ones of the given size.
	 */
	public void setWrapperArraySize(int size)
	{
		// Replaces all three arrays, dropping earlier values; every entry starts false.
		visible = new boolean[size];
		editable = new boolean[size];
		logarithmic = new boolean[size];
	}
	
	/**
	 * Store the axis properties at the index.
	 */
	public void setWrapperValue(int index, JCAxis axis)
	{
		visible[index] = axis.isVisible();
		editable[index] = axis.isEditable();
		logarithmic[index] = axis.isLogarithmic();
	}

	/**
	 * Get the string representation of all 3 arrays.
	 */
	public String toString()
	{
		// Groups are joined by commas in the order the three-string constructor reads them.
		String result = "";
		result += booleanValuesToString(visible);
		result += ",";
		result += booleanValuesToString(editable);		
		result += ",";
		result += booleanValuesToString(logarithmic);		
		
		return result; 
	}
}
