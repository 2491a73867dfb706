package com.klg.jclass.chart;

public class PlotPoint {
    protected int x;
    protected int y;
    protected boolean unclipped;
    protected boolean valid;
    /**
     * Only valid is set here; the pixel fields start at 0 and unclipped starts as false.
     */
    public PlotPoint() {
        this.valid = false;
    }
}
