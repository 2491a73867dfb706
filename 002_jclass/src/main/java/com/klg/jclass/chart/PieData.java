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
