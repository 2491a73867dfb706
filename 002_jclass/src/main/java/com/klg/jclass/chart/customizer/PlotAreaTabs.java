package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCChartArea;
import com.klg.jclass.chart.PlotArea;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.event.ChangeListener;

/**
 * Tab container whose pages all edit one plot area, taken either from a chart area or given directly.
 */
public class PlotAreaTabs extends JCChartTabs implements ChangeListener {
    private PlotArea plotArea = null;

    public PlotAreaTabs() {
    }

    public Object getObject() {
        return plotArea;
    }

    public static String getPageName() {
        return "PlotAreaTabs";
    }

    public static String getPageTitle() {
        return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key361");
    }

    //------------------------------------------------------------------------
    // override superclass methods
    //------------------------------------------------------------------------
    public String[][] getPages() {
        return plotAreaPages;
    }

    // for testing
    public static void main(String[] argv) {
        JFrame f;
        try {
            f = (JFrame)Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame").newInstance();
        } catch (Exception ex) {
            f = new JFrame();
        }
        f.setTitle(getPageTitle());

        PlotAreaTabs pt = new PlotAreaTabs();
        pt.setBackground(Color.lightGray);
        pt.init();

        f.getContentPane().add(pt);
        f.pack();
        Dimension d = pt.getPreferredSize();
        f.setSize(d.width + 10, d.height + 30);
        f.show();
    }

    /**
     * Other object types keep the previous plot area. The current page is refreshed only once a
     * plot area is bound.
     */
    public void setObject(Object c) {
        if (c instanceof JCChartArea) {
            this.plotArea = ((JCChartArea)c).getPlotArea();
        } else if (c instanceof PlotArea) {
            this.plotArea = (PlotArea)c;
        }

        if (plotArea == null) return;
        updateCurrentPage();
    }
}
