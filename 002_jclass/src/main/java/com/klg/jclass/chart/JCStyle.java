package com.klg.jclass.chart;

import java.awt.Color;
import java.io.Serializable;

/**
 *  This class handles the global style values of the chart.
 */
public class JCStyle
implements Serializable {
    protected JCChartStyle chartStyle = null;
    /**
     * Built-in palette that defaultColors falls back to when setDefaultColors receives null or an
     * empty array.
     */
    private static Color[] defaultPalette = {
        Color.red,
        Color.orange,
        Color.blue,
        Color.lightGray,
        Color.magenta,
        Color.yellow,
        Color.gray,
        Color.green,
        Color.darkGray,
        Color.cyan,
        Color.black,
        Color.pink,
        Color.white};
    /**
     * Static, so one color list is shared by every chart in the JVM; it starts as the built-in
     * palette array itself.
     */
    protected static Color[] defaultColors = defaultPalette;

    /**
      * Returns the colors used for drawing datasets on the Chart.
      *
      * @return the colors used for drawing datasets on the Chart.
      */
    public static Color[] getDefaultColors() {
        // Returns the shared array itself, so changing its elements changes the colors for all
        // charts.
        return defaultColors;
    }

    void updateChartStyle(boolean needRedraw, int what) {
        JCChartStyle chartStyle = this.chartStyle;
        if (JCCustomizerPage.mode != 0) {
            chartStyle = this.chartStyle;
            chartStyle.notifyParents(needRedraw, what);
            return;
        }
        // Without an attached chart style there is no parent to notify, so the update is dropped.
        if (chartStyle == null) return;
        chartStyle = this.chartStyle;
        chartStyle.notifyParents(needRedraw, what);
    }

    /**
      * Sets the colors used for drawing datasets on the Chart.
      * 
      *
      * @param p the colors used for drawing datasets on the Chart.
      */
    public static void setDefaultColors(Color[] p) {
        int localMode = JCCustomizerPage.mode;
        Color[] cArray = defaultPalette;
        if (localMode != 0) {
            cArray = p;
            defaultColors = cArray;
            return;
        }
        // A null or zero-length array restores the built-in palette instead of being stored.
        if (p != null) {
            cArray = p;
            if (localMode != 0) {
                defaultColors = cArray;
                return;
            }
            if (cArray.length >= 1) {
                cArray = p;
                defaultColors = cArray;
                return;
            }
        }
        cArray = defaultPalette;
        defaultColors = cArray;
    }
}
