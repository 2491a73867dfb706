/*
 * Writes a candle chart format's settings through a PropertyPersistorModel. Each candle group's
 * outline, rising, falling and hilo styles go to PropertySaveFactory together with the matching
 * styles of a default format, and then the complex flag is written. Both setSource and setDefault
 * must be called first; if either format is missing, saveProperties prints a failure message and
 * writes nothing.
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.JCCandleChartFormat;

/**
* Save the style of candlesticks
* using a {@link PropertyPersistorModel}.
*/
public class JCCandleChartFormatPropertySave 
  implements PropertySaveModel
{
  protected JCCandleChartFormat format = null;
  protected JCCandleChartFormat defaultFormat = null;

  /**
  * Save the style of candlesticks using a {@link PropertyPersistorModel}.
  */
  public void saveProperties(PropertyPersistorModel access, String prefix)
  {
    if (format == null)
    {
        System.out.println("FAILURE: No candle format set");
        return;
    } 

    if (defaultFormat == null)
    {
        System.out.println("FAILURE: No candle format set");
        return;
    }

    int numSeriesPerData = format.getParent().getNumSeriesPerData();

    // This uses the same grouping as loading: i advances by numSeriesPerData, so with 2 per data
    // and 6 series the groups are indices 0, 1 and 2, saved under series1, series2 and series3.
    // The count comes from the source format's parent, not the default's.
    for (int i = 0; i < format.getParent().getNumSeries();
         i += numSeriesPerData)
    {
        String prefix2 = prefix + "series" + (i/numSeriesPerData + 1);

        PropertySaveFactory.save(access, format.getCandleOutlineStyle(i/numSeriesPerData), defaultFormat.getCandleOutlineStyle(i/numSeriesPerData), prefix2 + ".outline.");
        PropertySaveFactory.save(access, format.getRisingCandleStyle(i/numSeriesPerData), defaultFormat.getRisingCandleStyle(i/numSeriesPerData), prefix2 + ".rising.");
        PropertySaveFactory.save(access, format.getFallingCandleStyle(i/numSeriesPerData), defaultFormat.getFallingCandleStyle(i/numSeriesPerData), prefix2 + ".falling.");
        PropertySaveFactory.save(access, format.getHiloStyle(i/numSeriesPerData), defaultFormat.getHiloStyle(i/numSeriesPerData), prefix2 + ".hilo.");
    }
    
    // Only a value that differs from the default is written.
    if (format.isComplex() != defaultFormat.isComplex())
    {
        access.writeProperty(prefix + "complex", new Boolean(format.isComplex()));
    }
  }
  
  /**
  * Set the JCCandleChartFormat holding the default values. This must be set.
  */
  public void setDefault(Object object)
  {
    if (object instanceof JCCandleChartFormat)
      defaultFormat = (JCCandleChartFormat)object; 
  }
  
  /**
  * Set a JCCandleChartFormat as the source for properties. This must be set.
  */
  public void setSource(Object source)
  {
    if (source instanceof JCCandleChartFormat)
      format = (JCCandleChartFormat)source;
  }
  
  
}
