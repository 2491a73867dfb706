package com.klg.jclass.chart;

import java.util.EventObject;

/**
 * An event from a pick on the chart canvas. It specifies the place on 
 * the chart where the event occurred. If the event corresponds to a
 * graph point, this event refers to that point.
 */
public class JCPickEvent extends EventObject {

    /**
     * May be null when the pick does not resolve to a data point.
     */
    protected JCDataIndex pickResult;

    /**
     * The chart that produced the pick is the event source.
     */
    JCPickEvent(JCChart theSource, JCDataIndex index) {
	super (theSource);
	pickResult = index;
    }

    /**
     * Returns a JCDataIndex describing the data point this event refers to.
     * May return <code>null</code>.
     */
    public JCDataIndex getPickResult() { return pickResult; }

}
