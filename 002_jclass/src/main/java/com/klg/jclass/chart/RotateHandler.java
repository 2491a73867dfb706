package com.klg.jclass.chart;

import java.awt.Point;
import java.awt.Rectangle;

/**
 * Turns the 3-D view of the chart area while the mouse drags: moving across
 * changes the rotation, moving up or down the elevation, each over -45..45
 * degrees. As in DepthHandler, whose end of the drag it shares, handleMove
 * records the start and handlePress applies the changes.
 */
class RotateHandler extends DepthHandler {
    int initialRotation;
    int initialElevation;

    void handlePress(int x, int y) {
        if (pressPoint == null) return;

        // The first call after handleMove only records a reference point.
        if (dragPoint == null) {
            dragPoint = new Point(x, y);
            return;
        }
        if (y == dragPoint.y && x == dragPoint.x) return;
        dragPoint.x = x;
        dragPoint.y = y;

        // A drag across the whole plot area turns the view by 90 degrees
        Rectangle plot = chartArea.getPlotRect();
        double xFactor = 90.0 / Math.max(1, plot.width);
        double yFactor = 90.0 / Math.max(1, plot.height);
        int rotation = JCChartUtil.clamp((int)(initialRotation - (x - pressPoint.x) * xFactor), -45, 45);
        int elevation = JCChartUtil.clamp((int)(initialElevation + (y - pressPoint.y) * yFactor), -45, 45);
        if (rotation != chartArea.getRotation()) chartArea.setRotation(rotation);
        if (elevation != chartArea.getElevation()) chartArea.setElevation(elevation);
    }

    void handleMove(int x, int y) {
        chartArea.setInAction(true);
        pressPoint = new Point(x, y);
        dragPoint = null;
        initialRotation = chartArea.getRotation();
        initialElevation = chartArea.getElevation();
    }
}
