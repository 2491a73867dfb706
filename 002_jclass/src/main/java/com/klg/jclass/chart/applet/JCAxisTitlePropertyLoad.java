/*
 * Reads an axis title's placement from PARAM-style properties and applies it, after the superclass
 * has loaded the shared text properties with the same prefix; setSource must first supply a
 * JCAxisTitle.
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.JCAxisTitle;
import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.util.JCTypeConverter;

/**
 Listens to PARAM properties to change a JCAxisTitle object.
 @see com.klg.jclass.chart.JCAxisTitle
 **/

public class JCAxisTitlePropertyLoad extends ChartTextPropertyLoad
{
   protected JCAxisTitle axisTitle = null;

   public void loadProperties(PropertyAccessModel pam, String prefix)
   {
      super.loadProperties(pam, prefix);
      if (axisTitle == null)
      {
         System.out.println("FAILURE: No axis title set");
         return;
      }
      String value = pam.getProperty(prefix + "placement");
      // The current placement is passed as toEnum's default argument, and the name and code tables
      // translate the text into a placement code.
      axisTitle.setPlacement(JCTypeConverter.toEnum(value,
                                                    "Placement",
                                           JCChartEnumMappings.compassPositionNames,
         JCChartEnumMappings.compassPositionCodes,
             axisTitle.getPlacement()));
   }

   public void setSource(Object sourceObj)
   {
      super.setSource(sourceObj);
      if (sourceObj instanceof JCAxisTitle)
         axisTitle = (JCAxisTitle)sourceObj;
   }
}
