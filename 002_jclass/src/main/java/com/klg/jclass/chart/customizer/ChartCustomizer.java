package com.klg.jclass.chart.customizer;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JFrame;

/*
* The main class for chart customization.
* All pages for customizing a chart are contained in
* this pane. Use ChartCustomizerFrame if you want this
* in a customizeable frame.
*/
@SuppressWarnings("serial")
public class ChartCustomizer extends JCChartTabs {

    /**
     * Minimum equals preferred, so layouts never shrink the tabs below 740 by 440.
     */
    public Dimension getMinimumSize() {
            return getPreferredSize();
    }

    public static String getPageName() {
            return "ChartCustomizer";
    }

    public static String getPageTitle() {
            return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key23");
    }

    /**
     * Uses the chart tab set from TabbedPropertyPage.
     */
    public String[][] getPages() {
            return chartTabPages;
    }

    public Dimension getPreferredSize() {
            return new Dimension(740,440);
    }

    public void init() {
            super.init();
    }

    /**
     * Standalone launcher. It loads the custom frame class by name and falls back to a plain
     * JFrame if that class cannot be loaded or created.
     */
    public static void main(String args[]) {
		// Use custom frame if we can - otherwise fallback
		// to plain JFrame
		JFrame frame;
		try {
		    Class	c = Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame");
		    frame = (JFrame)c.newInstance();
		} catch (Exception e) {
		    System.out.println(e);
		    frame = new JFrame();
		}

		frame.setTitle(getPageTitle());
		ChartCustomizer page = new ChartCustomizer();
		page.setBackground(Color.lightGray);
		page.init();
		frame.getContentPane().add(page);
		frame.pack();
		Dimension d = page.getPreferredSize();

		// With the 740 by 440 preferred size, this gives a 940 by 540 window.
		frame.setSize(d.width+200, d.height+100);

		// Launch app
		frame.show();
    }
}
