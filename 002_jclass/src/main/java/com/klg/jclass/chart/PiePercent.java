/*
 * Pairs a slice percentage with an int slice index; the no-argument constructor sets both to zero.
 */
package com.klg.jclass.chart;

class PiePercent {
    double percent;
    int sliceIndex;
    PiePercent() {
        this.percent = 0.0;
        this.sliceIndex = 0;
    }
    PiePercent(final double percent, final int sliceIndex) {
        this.percent = percent;
        this.sliceIndex = sliceIndex;
    }
}
