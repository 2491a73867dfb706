/*
 * Applies three bar chart settings to the format given through setSource, reading them from
 * properties named prefix plus 100Percent, clusterWidth and clusterOverlap. Each converter call
 * receives the format's current value as its default argument.
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.JCBarChartFormat;
import com.klg.jclass.util.JCTypeConverter;

/**
 Listens to PARAM properties to change a JCBarChartFormat object.
 @see com.klg.jclass.chart.JCBarChartFormat
 **/

public class JCBarChartFormatPropertyLoad implements PropertyLoadModel
{
   protected JCBarChartFormat barChartFormat = null;

   public void setSource(Object sourceObj)
   {
      // Any other type is ignored, leaving the earlier format in place.
      if (sourceObj instanceof JCBarChartFormat)
         barChartFormat = (JCBarChartFormat) sourceObj;
   }

   public void loadProperties(PropertyAccessModel pam, String prefix)
   {
      // Without a format, loading logs a message and changes nothing.
      if (barChartFormat == null)
      {
         System.out.println("FAILURE: No bar format set");
         return;
      }
      String value;

      value = pam.getProperty(prefix + "100Percent");
      barChartFormat.set100Percent(JCTypeConverter.toBoolean(value,
            barChartFormat.is100Percent()));
      value = pam.getProperty(prefix + "clusterWidth");
      barChartFormat.setClusterWidth(JCTypeConverter.toInt(value,
            barChartFormat.getClusterWidth()));
      value = pam.getProperty(prefix + "clusterOverlap");
      barChartFormat.setClusterOverlap(JCTypeConverter.toInt(value,
            barChartFormat.getClusterOverlap()));
   }
}
