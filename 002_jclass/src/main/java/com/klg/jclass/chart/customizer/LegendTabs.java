package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCLegend;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.event.ChangeListener;

/**
 * Tab container whose pages all edit one legend, taken either from a chart or given directly.
 */
public class LegendTabs extends JCChartTabs implements ChangeListener {
    private JCLegend legend = null;

    public LegendTabs() {
    }

    public Object getObject() {
        return legend;
    }

    public static String getPageName() {
        return "LegendTabs";
    }

    public static String getPageTitle() {
        return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key357");
    }

    //------------------------------------------------------------------------
    // override superclass methods
    //------------------------------------------------------------------------
    public String[][] getPages() {
        return legendPages;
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

        LegendTabs lt = new LegendTabs();
        lt.setBackground(Color.lightGray);
        lt.init();

        f.getContentPane().add(lt);
        f.pack();
        Dimension d = lt.getPreferredSize();
        f.setSize(d.width + 10, d.height + 30);
        f.show();
    }

    /**
     * Other object types keep the previous legend. The current page is refreshed only once a
     * legend is bound.
     */
    public void setObject(Object c) {
        if (c instanceof JCChart) {
            this.legend = ((JCChart)c).getLegend();
        } else if (c instanceof JCLegend) {
            this.legend = (JCLegend)c;
        }

        if (legend == null) return;
        updateCurrentPage();
    }
}
