/*
 * Tabbed property page whose edited object is a JCChart. setObject stores the chart and refreshes
 * the visible tab, and getObject returns the stored chart, which is null until a chart is set.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCChart;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.event.ChangeListener;

/**
 * Fields for the JCChart Customizer object.
 */
public class JCChartTabs extends TabbedPropertyPage implements ChangeListener {

    private JCChart chart = null;


    public Object getObject() {
        return chart;
    }

    public static void main(String[] args) {
        JFrame frame;
        try {
            frame = (JFrame) Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame").newInstance();
        } catch (Exception e) {
            // Reflection failures fall back silently to a plain JFrame.
            frame = new JFrame();
        }
        String title = JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key9");
        frame.setTitle(title);
        JPropertyPage page = new JCChartTabs();
        page.setBackground(Color.lightGray);
        page.init();
        frame.getContentPane().add(page);
        frame.pack();
        Dimension size = page.getPreferredSize();
        // This harness pads the packed size by only 10 by 30 pixels.
        frame.setSize(size.width + 10, size.height + 30);
        frame.show();
    }

    public void setObject(Object object) {
        // Non-chart objects, including null, are ignored and the previous chart is kept.
        if (object instanceof JCChart) {
            chart = (JCChart) object;
            updateCurrentPage();
        }
    }
}
