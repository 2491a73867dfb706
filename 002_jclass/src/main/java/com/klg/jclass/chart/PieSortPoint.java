/*
 * Holds the double key that PieSortAscending and PieSortDescending compare, plus an int index that
 * moves with it during sorting.
 */
package com.klg.jclass.chart;

class PieSortPoint {
    double sortValue;
    int sortIndex;
    PieSortPoint() {
        this.sortValue = 0.0;
        this.sortIndex = 0;
    }
    PieSortPoint(final double sortValue, final int sortIndex) {
        this.sortValue = sortValue;
        this.sortIndex = sortIndex;
    }
}
