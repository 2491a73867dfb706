package com.klg.jclass.chart;

/**
 * Holds position and data arrays for a pie; scale starts at 1 while the counts start at 0.
 */
class PieChartInfo {
    PiePosition[] positions;
    PieData[] data;
    int sliceCount;
    int pointCount;
    int selectedIndex;
    int scale;
    // Set by PieChartDraw: 1 if any pie has an "other" slice, and the pie size in pixels.
    int othersPresent;
    int pieWidth;
    int pieHeight;
    PieChartInfo() {
        this.positions = null;
        this.data = null;
        this.sliceCount = 0;
        this.pointCount = 0;
        this.selectedIndex = 0;
        this.scale = 1;
    }
}
