/*
 * Turns per-point series values into cumulative stacked heights, keeping positive and negative
 * values in separate running sums, optionally scaled to percentages of each point's absolute
 * total; results go into the caller's arrays.
 */
package com.klg.jclass.chart;

import java.util.List;

/**
 * This is an utility class internally used by the chart */
public class ChartDrawUtil {
    // Accumulates the positive and negative stacked values of the series for
    // each point from firstPoint to lastPoint, optionally as percentages.
    static void stackSeriesValues(double yPos[], double yNeg[],
            double yTot[], double val[][], int firstPoint, int lastPoint,
            List dataSeries, boolean stack_as_percent, double holeValue,
            MinMax yRange, JCAxis yAxis) {

        // An empty series list returns before any output array is written, so they keep their
        // previous contents.
        int seriesCount = dataSeries.size();
        if (seriesCount == 0) {
            return;
        }
        // Output slot ycnt is index minus firstPoint, e.g. firstPoint 3 and lastPoint 5 fill slots
        // 0 to 2.
        for (int index = firstPoint, ycnt = 0; index <= lastPoint; ++index, ycnt = index
                - firstPoint) {

            yPos[ycnt] = 0;
            yNeg[ycnt] = 0;
            // If percent, then determine each point's total
            if (stack_as_percent) {
                yTot[ycnt] = 0;
                for (int seriesIndex = 0; seriesIndex < seriesCount; ++seriesIndex) {
                    ChartDataViewSeries series = (ChartDataViewSeries) dataSeries
                            .get(seriesIndex);
                    double yValue = series.getY(index);
                    if (yValue != holeValue) {
                        boolean add_it = !(yValue <= 0 && yAxis.logarithmic);
                        if (add_it) {
                            // The total counts included series even when hidden, so a hidden
                            // series still lowers the visible ones' percentages.
                            if (series.isIncluded()) {
                                yTot[ycnt] += Math.abs(yValue);
                            }

                        }

                    }

                }
                // A zero total means every counted value was zero, so dividing by 1 leaves those
                // stacks at 0 instead of dividing by zero.
                if (yTot[ycnt] == 0) {
                    yTot[ycnt] = 1;
                }

            }

            for (int seriesIndex = 0; seriesIndex < dataSeries.size(); ++seriesIndex) {
                ChartDataViewSeries series = (ChartDataViewSeries) dataSeries
                        .get(seriesIndex);
                if (!series.isIncluded() || !series.isVisible()) {
                    val[seriesIndex][ycnt] = holeValue;
                    continue;
                }
                double yValue = series.getY(index);
                if (yValue == holeValue || (yValue <= 0 && yAxis.logarithmic)) {
                    val[seriesIndex][ycnt] = holeValue;
                    continue;
                }

                // Example: values 2, -1, 3 stack to 2, -1, 5; as percentages of total 6 they
                // become 33.3, -16.7, 83.3.
                if (yValue < 0) {
                    yNeg[ycnt] += Math.min(0, yValue);
                    val[seriesIndex][ycnt] = stack_as_percent ? yNeg[ycnt]
                            / yTot[ycnt] * 100 : yNeg[ycnt];
                    if (val[seriesIndex][ycnt] > yRange.max) {
                    }
                } else {
                    yPos[ycnt] += Math.max(0, yValue);
                    val[seriesIndex][ycnt] = stack_as_percent ? yPos[ycnt]
                            / yTot[ycnt] * 100 : yPos[ycnt];
                    if (val[seriesIndex][ycnt] < yRange.min) {
                    }
                }

            }

        }

    }
}
