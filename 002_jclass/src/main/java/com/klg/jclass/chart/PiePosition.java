package com.klg.jclass.chart;

import java.awt.Point;

class PiePosition {
    int offsetX;
    int offsetY;
    Point[] points;
    short[] sliceFlags;
    Point[] labelPoints;
    // Set by PieChartDraw: the pie centre and each slice's explode offset.
    int centerX;
    int centerY;
    Point[] explodeOffsets;
    PiePosition() {
        this.offsetX = 0;
        this.offsetY = 0;
        this.points = null;
        // labelPoints is not set here, so it keeps its default of null.
        this.sliceFlags = null;
    }
}
