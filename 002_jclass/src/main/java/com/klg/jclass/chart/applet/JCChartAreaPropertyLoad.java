/*
 * Loads a chart area's settings from a PropertyAccessModel. The inherited component properties
 * load first, then the 3D view values and angle unit, the plot area, the first x and y axes, any
 * extra axes named in the properties, and finally the horizontal and vertical action axes.
 * setSource must be given a JCChartArea; otherwise the component part still loads and the rest is
 * skipped with a failure message.
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.ChartInteriorRegion;
import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCChartArea;
import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.util.JCTypeConverter;

/**
* The {@link PropertyLoadModel} that will set the properties of
* the JCChartArea.
*/
public class JCChartAreaPropertyLoad 
    extends ComponentPropertyLoad
{
  protected JCChartArea chartArea = null;

  /** Set the properties of a JCChartArea. */
  public void loadProperties(PropertyAccessModel access, 
                             String prefix)
  {
    String val;

    super.loadProperties(access, prefix);

    if (chartArea == null)
    {
        System.out.println("FAILURE: No chart area set");
        return;
    }

    val = access.getProperty(prefix + "axisBoundingBox");
    // The current value is passed to the converter as its default.
    chartArea.setAxisBoundingBox(JCTypeConverter.toBoolean(val, chartArea.getAxisBoundingBox()));

    val = access.getProperty(prefix + "depth");
    chartArea.setDepth(JCTypeConverter.toInt(val, chartArea.getDepth()));

    val = access.getProperty(prefix + "elevation");

    chartArea.setElevation(JCTypeConverter.toInt(val, chartArea.getElevation()));

    val = access.getProperty(prefix + "rotation");

    chartArea.setRotation(JCTypeConverter.toInt(val, chartArea.getRotation()));

    val = access.getProperty(prefix + "angleUnit");

    if (val != null)
    {
      chartArea.setAngleUnit(JCTypeConverter.toEnum(val,
				     "angle unit",
				     JCChartEnumMappings.angleUnitNames,
				     JCChartEnumMappings.angleUnitCodes,
				     chartArea.getAngleUnit()));
    }

    val = access.getProperty(prefix + "fastAction");

    chartArea.setFastAction(JCTypeConverter.toBoolean(val, chartArea.getFastAction()));

    PropertyLoadFactory.load(access, chartArea.getPlotArea(), prefix + "plotArea.");

    // The first axes are renamed xaxis and yaxis, and their keys use that name as the prefix
    // rather than the caller's prefix, so they load from keys starting with xaxis.
    ChartInteriorRegion xaxis = chartArea.getXAxis(0);
    xaxis.setName("xaxis");
    PropertyLoadFactory.load(access, xaxis, xaxis.getName() + ".");

    JCAxis yaxis = chartArea.getYAxis(0);
    yaxis.setName("yaxis");
    PropertyLoadFactory.load(access, yaxis, yaxis.getName() + ".");


    // load in axis names
    String axisname;
    // All indices from 1 to 99 are checked with no stop at a gap, so xaxisName1 and xaxisName3
    // both add axes. Each new axis is appended at the current end of the list and loads under its
    // own name as the prefix.
    for (int index = 1; index < 100; index++)
    {
        axisname = access.getProperty(prefix + "xaxisName" + index);

        if (axisname != null)
        {
            JCAxis ax = new JCAxis(chartArea, false, 0);
            chartArea.setXAxis(chartArea.getXAxes().size(), ax);
            ax.setName(axisname);
            PropertyLoadFactory.load(access, ax, ax.getName() + ".");
        }
        axisname = access.getProperty(prefix + "yaxisName" + index);
        if (axisname != null)
        {
            JCAxis ay = new JCAxis(chartArea, true, 0);
            chartArea.setYAxis(chartArea.getYAxes().size(), ay);
            ay.setName(axisname);
            PropertyLoadFactory.load(access, ay, ay.getName() + ".");
        }
    }
    // now set up action axes
    axisname = access.getProperty(prefix + "horizActionAxis");
    // Action axes are looked up by name among the axes set up above; a name for which
    // findAxisByName returns null is ignored.
    if (axisname != null)
    {
        JCAxis axis = chartArea.findAxisByName(axisname);
        if (axis != null)
        {
            chartArea.setHorizActionAxis(axis);
        }
    }
    String s = access.getProperty(prefix + "vertActionAxis");
    if (s == null)
      return;
    JCAxis axis = chartArea.findAxisByName(s);
    if (axis == null)
      return;
    chartArea.setVertActionAxis(axis);

  }

  /** Set the JCChartArea to load from. */
  public void setSource(Object source)
  {
    super.setSource(source);

    if (!(source instanceof JCChartArea))
        return;

    chartArea = (JCChartArea)source;
  }
}
