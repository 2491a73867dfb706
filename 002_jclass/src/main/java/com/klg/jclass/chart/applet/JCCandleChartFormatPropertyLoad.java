/*
 * Applies loaded property values to a candle chart format. For each candle data group it hands the
 * outline, rising, falling and hilo styles to PropertyLoadFactory under a per-series key prefix,
 * then reads the complex flag. setSource must supply the format before loadProperties is called.
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.JCCandleChartFormat;
import com.klg.jclass.util.JCTypeConverter;

/**
* Set the style of candlesticks using a {@link PropertyAccessModel}.
*/
public class JCCandleChartFormatPropertyLoad implements PropertyLoadModel
{
  protected JCCandleChartFormat format = null;

  /**
  * Set the style of candlesticks using a {@link PropertyAccessModel}.
  */
  public void loadProperties(PropertyAccessModel access, String prefix)
  {
    String val;

    if (format == null)
    {
        System.out.println("FAILURE: No candle format set");
        return;
    }

    int numSeriesPerData = format.getParent().getNumSeriesPerData();

    // Series are stepped in groups of numSeriesPerData. With 4 per data and 8 series, i is 0 and
    // then 4, giving style indices 0 and 1 and key prefixes series1 and series2.
    for (int i = 0; i < format.getParent().getNumSeries();
         i += numSeriesPerData)
    {
        String prefix2 = prefix + "series" + (i/numSeriesPerData + 1);

        PropertyLoadFactory.load(access, format.getCandleOutlineStyle(i/numSeriesPerData), prefix2 + ".outline.");
        PropertyLoadFactory.load(access, format.getRisingCandleStyle(i/numSeriesPerData), prefix2 + ".rising.");
        PropertyLoadFactory.load(access, format.getFallingCandleStyle(i/numSeriesPerData), prefix2 + ".falling.");
        PropertyLoadFactory.load(access, format.getHiloStyle(i/numSeriesPerData), prefix2 + ".hilo.");
    }

    val = access.getProperty(prefix + "complex");

    format.setComplex(JCTypeConverter.toBoolean(val, format.isComplex()));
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
