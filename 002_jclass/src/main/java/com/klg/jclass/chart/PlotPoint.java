package com.klg.jclass.chart;

public class PlotPoint {
    protected int xIndex;
    protected int yIndex;
    protected boolean hidden;
    protected boolean highlighted;
    /**
     * Only highlighted is set here; the index fields start at 0 and hidden starts as false.
     */
    public PlotPoint() {
        this.highlighted = false;
    }
}
