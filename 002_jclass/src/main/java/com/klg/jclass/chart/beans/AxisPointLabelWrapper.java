/*
 * Keeps one point-label text per axis slot and converts it to and from a chart data view's point
 * labels. setWrapperValue finds the first data view whose X axis is the given axis and stores its
 * labels as lines of "x , label". setPropertyValue parses that text back with stringToPointLabels
 * and applies the result to the same view. The array must be sized by a constructor or
 * setWrapperArraySize before either call.
 */
package com.klg.jclass.chart.beans;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCAxis;

import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Wrapper class to handle point labels for a chart's axis. When given
 * a new set of X values, this class will attempt to keep the labels
 * consistent with the given X values.
 */
public class AxisPointLabelWrapper extends RadioAxisWrapper
{
	public String[] pointLabels;

	public AxisPointLabelWrapper()
	{
		super();
	}

	public AxisPointLabelWrapper(int i)
	{
		setWrapperArraySize(i);
	}

	public AxisPointLabelWrapper(String saved)
	{
		// Gives one slot per MultiChart axis name before the saved text is spread into the slots.
		setWrapperArraySize(MultiChart.axisNames.length);
		setWrapperStringValues(pointLabels,new RadioSeries(saved));
	}

	public boolean equals(Object obj)
	{
		if (obj instanceof AxisPointLabelWrapper)
		{
			AxisPointLabelWrapper aplw = (AxisPointLabelWrapper)obj;
			// Arrays match when they have the same length and each pair is both null or equal.
			// When either array is null, or the lengths differ, the identity test below decides.
			if (aplw.pointLabels != null && pointLabels != null && aplw.pointLabels.length == pointLabels.length)
			{
				boolean equal = true;
				for (int i = 0; i < aplw.pointLabels.length; i++)
				{
					if (aplw.pointLabels[i] == null || pointLabels[i] == null)
					{
						if (aplw.pointLabels[i] != pointLabels[i])
							equal = false;
					}
					else if (!aplw.pointLabels[i].equals(pointLabels[i]))
						equal = false;
				}
				return equal;
			}
			return (aplw.pointLabels == pointLabels); // handles the case when both are null
		}
		return false;
	}

	public String pointLabelsToString(List pointLabelsList,double[] xArray)
	{
		StringBuffer list = new StringBuffer();
		if (pointLabelsList != null && xArray != null)
		{
			// xArray is read at each label index, so it must be at least as long as the list. For
			// example, labels ["a"] with x [1.5] give "1.5 , a\n".
			for (int i = 0; i < pointLabelsList.size(); i++)
			{
				list.append(xArray[i]);
				list.append(" , ");
				list.append(pointLabelsList.get(i));
				list.append('\n');
			}
		}
		return list.toString();
	}

	public void setPropertyValue(int index,JCAxis axis)
	{
		ChartDataView view = null;
		for(Iterator it = axis.getParentChart().getDataView().iterator(); it.hasNext();)
		{
			ChartDataView dv = (ChartDataView)it.next();
			if(dv.getXAxis() == axis)
			{ 
				view = dv;
				break; 
			}
		}
		if(view == null) return;

		// A null slot or a null X array makes the parser return null, and that null is passed on
		// as the labels.
		view.setPointLabels(stringToPointLabels(pointLabels[index],view.getXArrayCopy()));
	}

	public void setWrapperArraySize(int i)
	{
		pointLabels = new String[i];
	}
	public void setWrapperValue(int index,JCAxis axis)
	{
		ChartDataView view = null;
		for(Iterator it = axis.getParentChart().getDataView().iterator(); it.hasNext();)
		{
			ChartDataView dv = (ChartDataView)it.next();
			if(dv.getXAxis() == axis)
			{ 
				view = dv;
				break; 
			}
		}
		if(view != null)
		{
			pointLabels[index] = pointLabelsToString(view.getPointLabels(),view.getXArrayCopy());
		}
	}
	
	public List stringToPointLabels(String format,double[] x)
	{
		if (format == null || x == null) return null;
		Vector pLabels = new Vector();
		StringTokenizer labelListTokens = new StringTokenizer(format,"\n\r");
		while (labelListTokens.hasMoreTokens())
		{
			String labelSpec = labelListTokens.nextToken();
			// Lines starting with '#' are skipped.
			if (!(labelSpec.charAt(0) == '#')) // omits previously-disabled lines from processing
			{
				int separator = labelSpec.indexOf(',');
				if (separator >= 0)
				{
					try
					{
						double xValue = (new Double(labelSpec.substring(0,separator).trim())).doubleValue();
						// One entry is added per matching x, so a duplicated x adds the label
						// twice. Unmatched or unparsable lines add nothing, so entries follow line
						// order. For example, "2.0 , b" with x {1.0, 2.0} adds "b", and the text
						// "null" adds a null entry.
						for (int i = 0; i < x.length; i++)
						{
							if (xValue == x[i])
							{
								String labelString = labelSpec.substring(separator+1).trim();
								if (labelString.equals("null")) pLabels.add(null);
								else pLabels.add(labelString);
							}
						}
					}
					catch (Exception e)
					{
						// skip this line
					}
				}
			}
		}
		return pLabels;
	}
	public String toString()
	{
		String outputString = "";
		return outputString + stringValuesToString(pointLabels);
	}
}
