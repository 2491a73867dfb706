/*
 * Footer variant of the header title tabs. It inherits the page table and tab behavior from
 * HeaderTabs and changes only which chart label is edited, taking the chart's footer instead of
 * its header.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCChart;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.event.ChangeListener;

public class FooterTabs extends HeaderTabs implements ChangeListener {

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
        String title = JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key47");
        frame.setTitle(title);
        JPropertyPage page = new FooterTabs();
        page.setBackground(Color.lightGray);
        page.init();
        frame.getContentPane().add(page);
        frame.pack();
        Dimension size = page.getPreferredSize();
        frame.setSize(size.width + 200, size.height + 100);
        frame.show();
    }


    /**
     * A JLabel is edited directly. A JCChart is used only if its footer is a JLabel. Any other
     * input leaves the current title component in place.
     */
    public void setObject(Object obj) {
        // If the footer label is set, modify that instance of the property page,
        // for the occasion that this page is shared.
        if (obj instanceof JLabel) {
            // Refreshes the visible tab so that it edits the new label.
            titleComponent = (JLabel) obj;
            updateCurrentPage();
        }
        else if (obj instanceof JCChart) {
            JComponent label = ((JCChart) obj).getFooter();
            if (!(label instanceof JLabel))
                return;
            titleComponent = (JLabel) label;
            updateCurrentPage();
        }
    }
}
