package com.klg.jclass.chart;

import java.util.EventListener;

/**
 * Listener for data points picked by the user.
 * @see JCChart#addPickListener
 */
public interface JCPickListener extends EventListener
{
    /**
     * Called when the user picks a point in the chart.
     */
    public void pick(JCPickEvent e);
}
