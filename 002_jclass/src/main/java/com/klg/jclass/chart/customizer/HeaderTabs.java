package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCChart;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.event.ChangeListener;

/**
 * Tabs for the JHeader object.
 */
public class HeaderTabs extends JCTitleTabs implements ChangeListener {

    /**
     * Returns the page table used for the title tabs.
     */
    public String[][] getPages() {
        // titlePages is inherited. FooterTabs gets the same table through this method.
        return titlePages;
    }

    /**
     * Test harness. A plain JFrame is used if the custom frame cannot be created.
     */
    public static void main(String[] args) {
        JFrame frame;
        try {
            frame = (JFrame) Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame").newInstance();
        } catch (Exception e) {
            System.out.println(e);
            frame = new JFrame();
        }
        String title = JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key46");
        frame.setTitle(title);
        JPropertyPage page = new HeaderTabs();
        page.setBackground(Color.lightGray);
        page.init();
        frame.getContentPane().add(page);
        frame.pack();
        Dimension size = page.getPreferredSize();
        frame.setSize(size.width + 200, size.height + 100);
        frame.show();
    }

    /**
     * Narrower than JCTitleTabs: only JLabel targets are taken, either directly or as a JCChart's
     * header. A JCChartLabel, or a header of another type, leaves the current target unchanged.
     */
    public void setObject(Object obj) {
        // If the title object is set, modify that instance of the property page,
        // for the occasion that this page is shared.
        if (obj instanceof JLabel) {
            titleComponent = (JLabel) obj;
            updateCurrentPage();
        }
        else if (obj instanceof JCChart) {
            JComponent label = ((JCChart) obj).getHeader();
            if (!(label instanceof JLabel))
                return;
            titleComponent = (JLabel) label;
            updateCurrentPage();
        }
    }
}
