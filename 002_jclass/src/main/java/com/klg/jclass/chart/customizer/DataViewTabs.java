package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCChart;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.event.ChangeListener;

/**
 * DataViewTabs displays the pages for one of the chart's data views
 * as tabs.
 */
public class DataViewTabs extends TabbedPropertyPage implements ChangeListener {
    protected ChartDataView dataView = null;

    /**
     * Returns the object being edited.
     */
    public Object getObject() {
        return dataView;
    }

    /**
     * Returns the name of the page: "DataViewTabs".
     */
    public static String getPageName() {
        return "DataViewTabs";
    }

    /**
     * Returns the title of the page.
     */
    public static String getPageTitle() {
        return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key42");
    }

    /**
     * Main method used for standalone testing.
     */
    public static void main(String args[]) {
        JFrame frame;
        try {
            frame = (JFrame) Class.forName(
                "com.klg.jclass.chart.customizer.JCustomizerCustomFrame").
                    newInstance();
        } catch (Exception e) {
            System.out.println(e);
            frame = new JFrame();
        }
        frame.setTitle(getPageTitle());
        DataViewTabs childPanel = new DataViewTabs();

        childPanel.setBackground(Color.lightGray);
        childPanel.init();
        frame.getContentPane().add(childPanel);
        frame.pack();
        Dimension d = childPanel.getPreferredSize();
        frame.setSize(d.width + 200, d.height + 100);
        frame.show();
    }

    /**
     * Sets the object to be edited: this should either be the chart
     * or one of the chart's data views.
     *
     * @param object The object to be edited.
     */
    public void setObject(Object object) {
        if (object instanceof JCChart) {
            // Given a chart, only its first data view (index 0) is edited.
            dataView = ((JCChart) object).getDataView(0);
        } else if (object instanceof ChartDataView) {
            dataView = (ChartDataView) object;
        }

        // With no data view yet, for example after an unrelated object type, the current page is
        // not refreshed.
        if (dataView == null) return;
        updateCurrentPage();
    }
}
