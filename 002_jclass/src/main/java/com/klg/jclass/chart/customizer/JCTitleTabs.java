/*
 * Tabbed property page whose edited object is a title component, either a Swing JLabel or a
 * JCChartLabel. setObject stores it and refreshes the visible tab, and getObject returns it.
 * HeaderTabs and FooterTabs extend this page and fill the same field from a chart's header or
 * footer.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCChartLabel;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.event.ChangeListener;

/**
 * Fields for the JChartLabels object.
 */
public class JCTitleTabs extends TabbedPropertyPage implements ChangeListener {

    /**
     * Protected so that subclasses can assign the chart's header or footer label directly. It
     * stays null until an accepted object arrives.
     */
    protected Object titleComponent = null;

    public Object getObject() {
        return titleComponent;
    }

    /**
     * Adds nothing beyond the inherited tab setup.
     */
    public void init() {
        super.init();
    }


    /**
     * Test harness that shows the tabs in a custom frame, or in a plain JFrame if reflection
     * fails.
     */
    public static void main(String[] args) {
        JFrame frame;
        try {
            frame = (JFrame) Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame").newInstance();
        } catch (Exception e) {
            System.out.println(e);
            frame = new JFrame();
        }
        String title = JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key45");
        frame.setTitle(title);
        JPropertyPage page = new JCTitleTabs();
        page.setBackground(Color.lightGray);
        page.init();
        frame.getContentPane().add(page);
        frame.pack();
        Dimension size = page.getPreferredSize();
        frame.setSize(size.width + 200, size.height + 100);
        frame.show();
    }

    /**
     * Both accepted types are stored as given and refresh the current tab. Anything else,
     * including null, is ignored and the previous component is kept.
     */
    public void setObject(Object object) {
        // If the labels are set, modify that instance of the property page,
        // for the occassion when this page is shared.
        if (object instanceof JLabel) {
            titleComponent = object;
            updateCurrentPage();
        }
        else if (object instanceof JCChartLabel) {
            titleComponent = object;
            updateCurrentPage();
        }
    }
}
