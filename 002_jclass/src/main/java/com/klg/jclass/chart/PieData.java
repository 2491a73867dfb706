package com.klg.jclass.chart;

class PieData {
    PieSortPoint[] sortPoints;
    PiePercent[] percents;
    boolean[] exploded;
    int pointCount;
    int visibleCount;
    int firstVisible;
    boolean sorted;
    int sortIndex;
    // Set by PieChartDraw when it computes a pie: its slice count, last visible slice, the
    // index of the "other" slice, whether there is one, and whether every value is zero.
    int numSlices;
    int lastSlice;
    int otherIndex;
    int otherPresent;
    boolean allZero;
    PieData() {
        this.sortPoints = null;
        this.percents = null;
        this.pointCount = 0;
        this.visibleCount = 0;
        this.firstVisible = 0;
        this.sorted = false;
        // Starts at -1, which is outside the range of any array index.
        this.sortIndex = -1;
    }
}
