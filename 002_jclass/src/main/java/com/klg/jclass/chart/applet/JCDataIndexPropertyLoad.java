/*
 * Copies point, distance and series index from keys under the prefix into the JCDataIndex given
 * through setSource. Without a source it prints a failure message and changes nothing.
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.JCDataIndex;
import com.klg.jclass.util.JCTypeConverter;

public class JCDataIndexPropertyLoad implements PropertyLoadModel
{

    protected JCDataIndex index = null;

    public JCDataIndexPropertyLoad()
    {

    }


    /**
     * Loads the properties for into the source object.
     */
    public void loadProperties(PropertyAccessModel model, String prefix)
    {

        if (index == null)
        {
            System.out.println("FAILURE: No index set");
            return;
        }

        String val = null;

        // Each value falls back to the index's current field, so a model holding only
        // "idx.point=4" changes just the point.
        val = model.getProperty(prefix + "point");
        index.setPoint(JCTypeConverter.toInt(val, index.getPoint()));

        val = model.getProperty(prefix + "distance");
        index.setDistance(JCTypeConverter.toInt(val, index.getDistance()));

        val = model.getProperty(prefix + "seriesIndex");
        index.setSeriesIndex(JCTypeConverter.toInt(val,
                                                      index.getSeriesIndex()));

    }

    /**
     * Sets the object from which we will access the property data.
     */
    public void setSource(Object model)
    {
        // Non-index objects are ignored, so an earlier index stays in place.
        if (model instanceof JCDataIndex)
        {
            index = (JCDataIndex) model;
        }

    }

}
