package com.klg.jclass.chart;

import java.io.Serializable;

/**
 * JCBarChartFormat objects specify bar chart settings for a <code>ChartDataView</code>.
 * A JCBarChartFormat object identifies how bars within a single cluster should
 * overlap and what  the logical cluster width should be.  <code>JCBarChartFormat</code>
 * provides methods that specify the cluster width (as a percent), the bar within a
 * cluster  overlap (as a percent), and whether or not to float the values of
 * clustered bars to a 100% scale.
 *
 * @see ChartDataView
 */
public class JCBarChartFormat implements JCChartTypeFormat, Serializable {
    /**
     * The maximum cluster overlap value.
     */
    public static final int MAX_CLUSTER_OVERLAP    =  100;

    /**
     * The minimum cluster overlap value.
     */
    public static final int MIN_CLUSTER_OVERLAP    = -100;

    /**
     * The maximum cluster width.
     */
    public static final int MAX_CLUSTER_WIDTH      =  100;

    /**
     * @serial
     */
    protected int    clusterWidth   = 80;
    /**
     * @serial
     */
    protected int    clusterOverlap = 0;
    /**
     * @serial
     */
    protected boolean percent100   = false;
    /**
     * @serial
     */
    protected Changeable parent = null;

    /**
     * Constructs a new JCBarChartFormat with default settings.
     */
    public JCBarChartFormat() {
    }

    /**
     *
     * Constructs a new JCBarChartFormat with specified default parent settings.
     */
    public JCBarChartFormat(Changeable newParent) {
        parent = newParent;
    }

    /**
     * @return the clusterOverlap
     * @see #setClusterOverlap
     */
    public int getClusterOverlap() {
        return clusterOverlap;
    }

    /**
     * @return the clusterWidth
     * @see #setClusterWidth
     */
    public int getClusterWidth() {
        return clusterWidth;
    }

    /**
     * @return percent100
     * @see #set100Percent
     */
    public boolean is100Percent() {
        return percent100;
    }

    /**
     * Specifies whether clustered bar charts should be floated up to
     * a 100% scale.  The default value is <code>false</code>.
     * @param newPercent100 Specifies whether clustered bar charts should be
     * floated up to a 100% scale.
     * @see #is100Percent
     */
    public void set100Percent(boolean newPercent100) {
        // Unchanged values return early so the parent is not notified needlessly.
        if(percent100 == newPercent100) {
            return;
        }
        percent100 = newPercent100;
        if(parent == null) {
            return;
        }
        parent.setChanged(true, 2);
    }

    /**
     * Defines how much bars within a cluster overlap.  The percentage value should
     * be between -100 and 100.
     * @param newClusterOverlap defines how much bars within a cluster overlap, given
     * as a percentage of the total logical cluster width.
     * @see #getClusterOverlap
     */
    public void setClusterOverlap(int newClusterOverlap) {
        // Both bounds are inclusive, so -100 and 100 are accepted; out-of-range values throw
        // before the equality check.
        if(newClusterOverlap < MIN_CLUSTER_OVERLAP ||
           newClusterOverlap > MAX_CLUSTER_OVERLAP) {
            throw new IllegalArgumentException("ClusterOverlap must be between " +
                                               MIN_CLUSTER_OVERLAP + " and " +
                                               MAX_CLUSTER_OVERLAP);
        }
        if(newClusterOverlap == clusterOverlap) {
            return;
        }
        clusterOverlap = newClusterOverlap;
        // Without a parent the value is kept but no change is signalled.
        if(parent == null) {
            return;
        }
        parent.setChanged(true, 2);
    }

    /**
     * Defines how narrow or wide an entire cluster is.  The default is 80.
     * The value should be between 0 and 100.
     * @param newClusterWidth defines how wide a cluster is, given
     * as a percentage.
     * @see #getClusterWidth
     */
    public void setClusterWidth(int newClusterWidth) {
        // 0 and 100 are both accepted.
        if(newClusterWidth < 0 ||
           newClusterWidth > MAX_CLUSTER_WIDTH) {
            throw new IllegalArgumentException("ClusterWidth must be between 0 and " +
                                               MAX_CLUSTER_WIDTH);
        }
        if(newClusterWidth == clusterWidth) {
            return;
        }
        clusterWidth = newClusterWidth;
        if(parent == null) {
            return;
        }
        parent.setChanged(true, 2);
    }

    /**
     * @exclude
     */
    public void setParent(ChartDataView parent) {
        // The previous parent is replaced without any change notification.
        this.parent = parent;
    }
}
