/*
 * Holds the tab set for editing a JCChartArea and lists its pages from the inherited
 * chartAreaPages table. setObject takes an area directly or gets it from a JCChart, then refreshes
 * the visible page through updateCurrentPage.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCChartArea;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.event.ChangeListener;

public class ChartAreaTabs extends JCChartTabs implements ChangeListener {
    private JCChartArea chartArea = null;

    public ChartAreaTabs() {
    }

    public Object getObject() {
        return chartArea;
    }

    //------------------------------------------------------------------------
    // override superclass methods
    //------------------------------------------------------------------------
    public String[][] getPages() {
        // Returns the inherited array itself, not a copy.
        return chartAreaPages;
    }

    // for testing
    public static void main(String[] argv) {
        JFrame f;
        try {
            f = (JFrame)Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame").newInstance();
        } catch (Exception ex) {
            // Unlike the page classes, this fallback swallows the reflection failure without
            // printing it.
            f = new JFrame();
        }
        f.setTitle(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key11"));

        ChartAreaTabs sc = new ChartAreaTabs();
        sc.setBackground(Color.lightGray);
        sc.init();

        f.getContentPane().add(sc);
        f.pack();
        Dimension d = sc.getPreferredSize();
        f.setSize(d.width + 10, d.height + 30);
        f.show();
    }

    public void setObject(Object c) {
        if (c instanceof JCChart) {
            this.chartArea = ((JCChart)c).getChartArea();
        } else if (c instanceof JCChartArea) {
            this.chartArea = (JCChartArea)c;
        }

        // The refresh runs only once an area is known. An unrecognized argument with no earlier
        // area returns here and leaves the pages untouched.
        if (chartArea == null) return;
        updateCurrentPage();
    }
}
