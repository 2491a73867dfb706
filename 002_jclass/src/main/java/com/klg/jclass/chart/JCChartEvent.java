package com.klg.jclass.chart;

import java.util.EventObject;

/**
 * A chart event that carries the axis which was modified.
 *
 * @see JCChart
 */

public class JCChartEvent extends EventObject {

    /**
     * The axis which was modified.
     */
    protected JCAxis modifiedAxis;

    /**
     * Constructs an event for the given chart and modified axis.
     *
     * @param source the JCChart which originated this event
     * @param modifiedAxis the axis which was modified
     */

    JCChartEvent (JCChart source, JCAxis modifiedAxis) {
        // EventObject throws IllegalArgumentException for a null source, so a chart is required.
        super(source);
        this.modifiedAxis = modifiedAxis;
    }

    /**
     * Returns the axis which was modified.
     *
     * @return the axis which was modified
     */

    public JCAxis getModifiedAxis () {
        return modifiedAxis;
    }


    /**
     * Returns a string representation of this event and its values.
     *
     * @return a string representation of this event and its values
     */
    public String toString() {
        // The label text comes from the resource bundle, and a null axis prints as "null".
        return super.toString() + " " + JCChartBundle.string("com.klg.jclass.chart.Key6")+" : " + modifiedAxis;
    }
}
