package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCChartArea;
import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.chart.data.JCFileDataSource;
import com.klg.jclass.chart.data.JCInputStreamDataSource;
import com.klg.jclass.chart.data.JCStringDataSource;
import com.klg.jclass.util.JCTypeConverter;
import com.klg.jclass.util.swing.JCSwingTypeConverter;

import java.util.Arrays;
import java.util.List;

/**
* Implementation of the <tt>PropertyLoadModel</tt> that loads properties into a JClass Chart ChartDataView component.
*/
public class ChartDataViewPropertyLoad implements PropertyLoadModel
{
	/**
	* An array of chart type names.
	*/
	public static final String [] chartTypeNames =
	{
		"Plot", "Plot", "Polar", "Radar", "FilledRadar", "Hilo", "HLOC",
		"Candle", "Area", "Bar", "Bar", "Pie", "Area"
	};

	/**
	* The <tt>ChartDataView</tt> to load properties for.
	*/
	protected ChartDataView dataView = null;

	/**
	* Attempts to load a chart data source from the specified properties using
	* the specified access model.
	*
	* @param props  The property access model to load from.
	* @param base   The base property name.
	*/
	protected void loadDataSource (PropertyAccessModel props, String base)
	{
		// The data view's source is replaced only when a source is built. Unset properties or a
		// construction failure keep the current one.
		JCInputStreamDataSource src = null;
		// base must contain a '.', or substring throws. For example, "chart.view1." becomes
		// "chart.view1", so the data is read from "chart.view1" or "chart.view1File".
		base = base.substring (0, base.lastIndexOf ("."));

		String s = props.getProperty (base);
		if (s != null)
		{
			// the property holds the data itself
			try
			{
				src = new JCStringDataSource (s);
			}
			catch (Exception e)
			{
				src = null;
			}
		}
		else
		{
			// otherwise the data is read from the named file
			s = props.getProperty (base + "File");
			if (s != null)
			{
				try
				{
					src = new JCFileDataSource (s);
				}
				catch (Exception e)
				{
					src = null;
				}
			}
		}
		if (src != null)
		{
			dataView.setDataSource (src);
		}
	}

	/**
	* Loads a chart data view using only JClass Chart supported property types.
	*
	* @param props  The property access model.
	* @param base   The property base name.
	*/
	public void loadProperties (PropertyAccessModel props, String base)
	{
		// The data source is loaded first, so the series loop below counts the new series.
		loadDataSource (props, base);

		String temp = props.getProperty (base + "inverted");
		// A missing property keeps the current value, because that value is the converter's
		// default.
		dataView.setInverted (JCTypeConverter.toBoolean (temp, dataView.isInverted ()));

		temp = props.getProperty (base + "visibleInLegend");
		dataView.setVisibleInLegend (JCTypeConverter.toBoolean (temp, dataView.isVisibleInLegend ()));

		temp = props.getProperty (base + "visible");
		dataView.setVisible (JCTypeConverter.toBoolean (temp, dataView.isVisible ()));

		temp = props.getProperty (base + "autoLabel");
		dataView.setAutoLabel (JCTypeConverter.toBoolean (temp, dataView.getAutoLabel ()));

		temp = props.getProperty (base + "bufferPlotData");
		dataView.setBufferPlotData (JCTypeConverter.toBoolean (temp, dataView.getBufferPlotData ()));

		temp = props.getProperty (base + "fastUpdate");
		dataView.setFastUpdate (JCTypeConverter.toBoolean (temp, dataView.getFastUpdate ()));

		temp = props.getProperty (base + "drawFrontPlane");
		dataView.setDrawFrontPlane (JCTypeConverter.toBoolean (temp, dataView.getDrawFrontPlane ()));

		temp = props.getProperty (base + "outlineColor");
		dataView.setOutlineColor (JCSwingTypeConverter.toColor (temp, dataView.getOutlineColor ()));

		temp = props.getProperty (base + "holeValue");
		dataView.setHoleValue (JCTypeConverter.toDouble (temp, dataView.getHoleValue ()));

		temp = props.getProperty (base + "name");
		dataView.setName (temp == null ? dataView.getName () : temp);

		List list = null;
		temp = props.getProperty (base + "pointLabels");
		if (temp != null)
		{
			list = Arrays.asList (JCTypeConverter.toStringList (temp));
			dataView.setPointLabels (list);
		}

		// Axis properties go to the current axes before any swap by name below.
		PropertyLoadFactory.load (props, dataView.getXAxis (), base + "xaxis.");
		PropertyLoadFactory.load (props, dataView.getYAxis (), base + "yaxis.");

		JCAxis axis;
		JCChartArea area;

		// Axis names are looked up only when the view has a parent with a chart area. A name that
		// is not found is ignored.
		if ((dataView.getParent () != null) &&
			(area = dataView.getParent ().getChartArea ()) != null)
		{
			temp = props.getProperty (base + "xaxis");
			if (temp != null)
			{
				if ((axis = area.findAxisByName (temp)) != null)
				{
					dataView.setXAxis (axis);
				}
			}
			temp = props.getProperty (base + "yaxis");
			if (temp != null)
			{
				if ((axis = area.findAxisByName (temp)) != null)
				{
					dataView.setYAxis (axis);
				}
			}
		}

		for (int i = 0; i < dataView.getNumSeries (); i++)
		{
			// Series prefixes are 1-based: index 0 reads "series1.".
			PropertyLoadFactory.load (props, dataView.getSeries (i), base + "series" + (i + 1) + ".");
		}

		// The chart type is set before the format load, so the format prefix uses the new type.
		temp = props.getProperty (base + "chartType");
		if (temp != null)
		{
			dataView.setChartType (
				JCTypeConverter.toEnum (temp, "chart type",
										JCChartEnumMappings.chartTypeNames,
										JCChartEnumMappings.chartTypeCodes,
										dataView.getChartType ()));
		}

		// getChartType indexes chartTypeNames, so its order must match the type codes. Repeated
		// names share a prefix, for example base + "Bar.".
		PropertyLoadFactory.load (props,
								  dataView.getChartFormat (),
								  base + chartTypeNames [dataView.getChartType ()] + ".");

	}

	/**
	* Sets the object for which properties are to be loaded.
	*
	* @param source Object for which properties are to be loaded.
	*               The object must be of type <tt>ChartDataView</tt>.
	*/
	public void setSource (Object source)
	{
		// Other types are ignored and the previous view is kept. dataView must be set before
		// loadProperties.
		if (source instanceof ChartDataView)
		{
			dataView = (ChartDataView) source;
		}
	}

}
