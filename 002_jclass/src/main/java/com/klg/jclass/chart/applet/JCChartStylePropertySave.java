/*
 * Writes a JCChartStyle's line, fill and symbol sub-styles through PropertySaveFactory, pairing
 * each with the default style's matching sub-style under the prefix plus "line.", "fill." or
 * "symbol.". Both setSource and setDefault must have supplied styles. If either is missing, the
 * same failure message is printed and nothing is written.
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.JCChartStyle;

public class JCChartStylePropertySave implements PropertySaveModel
{

    protected JCChartStyle sourceStyle = null;
    protected JCChartStyle defaultStyle = null;

    public JCChartStylePropertySave()
    {

    }


    /**
     * Does nothing beyond the failure message unless both a source and a default style are
     * present.
     */
    public void saveProperties(PropertyPersistorModel model, String prefix)
    {
        if (sourceStyle == null)
        {
            System.out.println("FAILURE: No style set ");
            return;
        }
        // With a default present, all three sub-styles are saved and the method returns. A missing
        // default falls through to the same message as a missing source.
        if (defaultStyle != null)
        {
            PropertySaveFactory.save(model,
                                              sourceStyle.getLineStyle(),
                                              defaultStyle.getLineStyle(),
                                              prefix + "line" + ".");
            PropertySaveFactory.save(model,
                                              sourceStyle.getFillStyle(),
                                              defaultStyle.getFillStyle(),
                                              prefix + "fill" + ".");
            PropertySaveFactory.save(model,
                                              sourceStyle.getSymbolStyle(),
                                              defaultStyle.getSymbolStyle(),
                                              prefix + "symbol" + ".");
            return;
        }
        System.out.println("FAILURE: No style set ");
    }

    /**
     * Sets the object from which we will access the property data.
     */
    public void setDefault(Object model)
    {
        // Non-style objects are ignored, so an earlier default stays in place.
        if (model instanceof JCChartStyle)
        {
            defaultStyle = (JCChartStyle) model;
        }
    }

    /**
     * Sets the object from which we will persist the property data.
     */
    public void setSource(Object model)
    {
        // Non-style objects are ignored, so an earlier source stays in place.
        if (model instanceof JCChartStyle)
        {
            sourceStyle = (JCChartStyle) model;
        }
    }

}
