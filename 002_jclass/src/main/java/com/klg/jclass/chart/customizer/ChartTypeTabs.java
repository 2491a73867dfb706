/*
 * Tab container whose pages come from chartTypePages and which, on receiving an object, switches
 * to the tab matching the data view's chart type.
 */
package com.klg.jclass.chart.customizer;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.event.ChangeListener;

public class ChartTypeTabs extends DataViewTabs
				      implements ChangeListener {
    public ChartTypeTabs () {
    }

    public static String getPageName () {
	return "ChartTypeTabs";
    }

    public static String getPageTitle () {
	return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key41");
    }

    public String[][] getPages () {
	return chartTypePages;
    }

    /**
     * Preview launcher with a reflective frame and a plain JFrame fallback. No object is set, so
     * no tab is chosen by chart type.
     */
    public static void main(String argv[]) {
	JFrame frame;
	try {
	    Class frameClass = Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame");
	    frame = (JFrame)frameClass.newInstance();
	}catch (Exception e) {
	    System.out.println(e);
	    frame = new JFrame();
	}
	frame.setTitle(getPageTitle());
	ChartTypeTabs tabs = new ChartTypeTabs();
	tabs.setBackground(Color.lightGray);
	tabs.init();
	frame.getContentPane().add(tabs);
	frame.pack();
	Dimension d = tabs.getPreferredSize();
	frame.setSize(d.width+200, d.height+100);
	frame.show();
    }

    /**
     * After the superclass handles the object, a null dataView leaves the tabs untouched. Each
     * page entry's first string is looked up as a tab title. Codes 9 and 10 share the first page,
     * 8 and 12 the fifth, and any other code keeps the current tab.
     */
    public void setObject (Object c) {
	super.setObject(c);
	if (dataView == null) return;

	// select the tab matching the data view's chart type code
	switch (dataView.getChartType()) {
	    case 9:
	    case 10:
		tabPane.setSelectedIndex (tabPane.indexOfTab(getPages()[0][0]));
		break;

	    case 11:
		tabPane.setSelectedIndex (tabPane.indexOfTab(getPages()[1][0]));
		break;

	    case 7:
		tabPane.setSelectedIndex (tabPane.indexOfTab(getPages()[2][0]));
		break;

	    case 5:
		tabPane.setSelectedIndex (tabPane.indexOfTab(getPages()[3][0]));
		break;

	    case 8:
	    case 12:
		tabPane.setSelectedIndex (tabPane.indexOfTab(getPages()[4][0]));
		break;

	    default:
		break;
	}
    }
}
