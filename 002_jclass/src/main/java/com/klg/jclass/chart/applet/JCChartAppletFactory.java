package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.JCChart;

import java.applet.Applet;

/**
* A factory creator for JClass Chart components that are
* constructed from applets. This is simply a factory for creating instances
* of the JCChart class. It also initalizes and set's its property model
* to be populated from an PropertyAccessModel.
*/
public class JCChartAppletFactory
{

/** Instatiate a chart from an applet. */
  public static JCChart makeChartApplet(Applet caller, String name)
  {
      JCChart chart = new JCChart();

      if (caller == null)
      {
        return chart;
      }

      if (caller.getAppletContext() != null)
      {
          chart.setName(name);

	  PropertyAccessModel pload = new JCAppletAccessor(caller, chart);

          PropertyLoadModel chartLoader = PropertyLoadFactory.makeLoader(chart);

          chartLoader.loadProperties(pload, null);
      } 

      return(chart);
  }
}
