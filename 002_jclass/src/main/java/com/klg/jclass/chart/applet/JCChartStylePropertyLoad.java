/*
 * Loads a JCChartStyle's line, fill and symbol sub-styles through PropertyLoadFactory, each under
 * the prefix plus "line.", "fill." or "symbol.". setSource must supply the style first; otherwise
 * loadProperties prints a failure message and loads nothing.
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.JCChartStyle;

public class JCChartStylePropertyLoad implements PropertyLoadModel
{

    /**
     * Set only when setSource receives a JCChartStyle.
     */
    protected JCChartStyle style = null;

    public JCChartStylePropertyLoad()
    {

    }

    /**
     * Loads the properties for into the source object.
     */
    public void loadProperties(PropertyAccessModel model, String prefix)
    {
        if (style == null)
        {
            System.out.println("FAILURE: No style set");
            return;
        }

        // A prefix of "series1." gives "series1.line.", so the caller's prefix must already end
        // with a dot.
        PropertyLoadFactory.load(model, style.getLineStyle(),
                                          prefix + "line" + ".");
        PropertyLoadFactory.load(model, style.getFillStyle(),
                                          prefix + "fill" + ".");
        PropertyLoadFactory.load(model, style.getSymbolStyle(),
                                          prefix + "symbol" + ".");

    }

    /**
     * Sets the object from which we will access the property data.
     */
    public void setSource(Object model)
    {
        if (model instanceof JCChartStyle)
        {
            style = (JCChartStyle) model;
        }

    }

}
