/*
 * Lets the user change the chart area's depth by moving the pointer up or down. handleMove records
 * the anchor point and the starting depth, and decides whether the gesture is enabled. Later
 * handlePress calls turn the vertical offset from that anchor into a new depth, clamped to 0–500.
 * handleDrag ends the action and notifies listeners.
 */
package com.klg.jclass.chart;

import java.awt.Point;

class DepthHandler extends ActionHandler {
    boolean active = false;
    Point pressPoint = null;
    Point dragPoint = null;
    int initialDepth;
    boolean flipped = false;
    
    /****************************************************************
     * Handle Press, Drag, and Release events
     ****************************************************************/            
    void handlePress(int x, int y) {
        if (!active) return;
        if (pressPoint == null) return;
    
        // The first call after handleMove only records a reference point, so the depth starts
        // changing on the second call.
        if (dragPoint == null) {
                dragPoint = new Point(x, y);
                return;
        }
        if (y == dragPoint.y && x == dragPoint.x) return;
    
        // Vertical distance from the press point drives the depth change
        int delta = y - pressPoint.y;

        int newval = initialDepth; 
        // Example: initialDepth 20, pressPoint.y 100 and y 130 give 50; when flipped the result is
        // -10, which clamps to 0.
        newval = flipped ? newval- delta: newval+delta;
           
        int newDepth = (int) JCChartUtil.clamp(newval, 0.0, 500.0);
        dragPoint.x = x;
        dragPoint.y = y;
        if (newDepth == chartArea.getDepth()) return;
        chartArea.setDepth(newDepth);    
    }    
    
    void handleDrag(int x, int y) {
        chartArea.setInAction(false);
        JCChart chart = getChart();
        if (chart != null) chart.fireChartChanged(null);
        if (chartArea.getFastAction()) { 
            chartArea.setChanged(true, 2);
        }
    }
    
    void handleRelease(int x, int y) {
    }
    
    void handleMove(int x, int y) {
        chartArea.setInAction(true);
        pressPoint = new Point(x, y);
        dragPoint = null;
        if (chartArea == null) return;
        JCChart chart = getChart();
        if (chart == null) return;
        JCChartArea ca = chart.getChartArea();
        if (ca == null) return;

        // Depth dragging is active only when the chart area reports bars.
        if (!ca.getHasBar()) {
            active = false;
        } else {
            active = true;
        }
    
        initialDepth = chartArea.getDepth();
        // Chart type 11 on the first data view reverses the direction of the depth change.
        flipped = (getChart().getDataView(0).getChartType() == 11) ? true : false;
    }
}
