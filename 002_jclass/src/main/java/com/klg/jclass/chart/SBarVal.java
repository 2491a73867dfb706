package com.klg.jclass.chart;

import java.awt.Point;

/**
 * One segment of a stacked bar: the series it belongs to, and its start pixel,
 * its size in pixels and the pixel where its top face sits.
 */
class SBarVal {

    int seriesIndex = -1;
    Point start = new Point();
    Point size = new Point();
    Point anchor = new Point();
}
