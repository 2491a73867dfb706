/*
 * Holds the 100-percent flag of an area chart. Only a real change of the flag calls setChanged on
 * the parent, and only when a parent is set.
 */
package com.klg.jclass.chart;

import java.io.Serializable;

public class JCAreaChartFormat implements JCChartTypeFormat, Serializable {

    protected boolean hundredPercent = false;

    protected Changeable parent = null;

    public JCAreaChartFormat() {
    }

    public JCAreaChartFormat(Changeable parent) {

        this.parent = parent;
    }

    public boolean is100Percent() {

        return hundredPercent;
    }

    public void set100Percent(boolean hundredPercent) {

        // Setting the same value returns early, so the parent sees no change.
        if (this.hundredPercent == hundredPercent) {

            return;
        }

        this.hundredPercent = hundredPercent;

        if (parent == null) {

            return;
        }

        parent.setChanged(true, 2);
    }

    public void setParent(ChartDataView dataView) {

        parent = dataView;
    }
}
