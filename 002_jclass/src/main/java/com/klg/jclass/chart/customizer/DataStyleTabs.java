package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCChartStyle;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.event.ChangeListener;

/**
 * Tabs for the fill, line and symbol of one series' JCChartStyle, built from stylePages.
 */
public class DataStyleTabs extends TabbedPropertyPage implements ChangeListener {

    protected JCChartStyle style = null;

    public Object getObject() {
        return style;
    }

    public static String getPageName() {
        return "DataStyleTabs";
    }

    public static String getPageTitle() {
        return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key352");
    }

    public String[][] getPages() {
        return stylePages;
    }

    /**
     * Test harness. It prints the failure and uses a plain JFrame if the custom frame cannot be
     * created. No style is set, so the tabs open without an object.
     */
    public static void main(String[] args) {
        JFrame frame;
        try {
            frame = (JFrame) Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame").newInstance();
        } catch (Exception e) {
            System.out.println(e);
            frame = new JFrame();
        }
        frame.setTitle(getPageTitle());
        DataStyleTabs page = new DataStyleTabs();
        page.setBackground(Color.lightGray);
        page.init();
        frame.getContentPane().add(page);
        frame.pack();
        Dimension size = page.getPreferredSize();
        frame.setSize(size.width + 200, size.height + 100);
        frame.show();
    }

    /**
     * Only a JCChartStyle is taken; other objects leave the current style and page as they were.
     */
    public void setObject(Object object) {
        if (object instanceof JCChartStyle) {
            style = (JCChartStyle) object;
            updateCurrentPage();
        }
    }
}
