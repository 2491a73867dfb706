/*
 * Tabbed customizer for axis label settings that reuses the AxisTabs machinery with the label page
 * table. When it is given an object, the superclass handles it first, and then the tab whose title
 * matches the axis annotation method is selected.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCAxis;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.event.ChangeListener;

/**
 * Same as {@link com.klg.jclass.chart.customizer.AxisTabs} but for axis labels.
 */
public class AxisLabelTabs extends AxisTabs implements ChangeListener {

	public AxisLabelTabs() {
		super();
	}

	/**
	 * Returns the shared label page table; setObject treats the first string of each row as a tab
	 * title.
	 */
	public String[][] getPages() {
		return TabbedPropertyPage.labelPages;
	}

	public void setObject(Object object) {
		super.setObject(object);

		// Continues only when the inherited axis field holds a JCAxis after the superclass call;
		// annotation methods other than 0, 1 and 2 leave the current tab selected.
		if (!(axis instanceof JCAxis)) return;
		int annotationMethod = axis.getAnnotationMethod();
		// select the tab matching the axis annotation method
		if (annotationMethod == 0) {
			tabPane.setSelectedIndex(tabPane.indexOfTab(getPages()[0][0]));
			return;
		}
		if (annotationMethod == 2) {
			tabPane.setSelectedIndex(tabPane.indexOfTab(getPages()[1][0]));
			return;
		}
		if (annotationMethod == 1) {
			tabPane.setSelectedIndex(tabPane.indexOfTab(getPages()[2][0]));
		}
	}
	
	public static void main(String[] argv) {
		JFrame frame = null;
		try {
			frame = (JFrame) Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame").newInstance();
		} catch (Exception e) {
			System.out.println(e);
			frame = new JFrame();
		}
		frame.setTitle(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key51"));
		AxisLabelTabs tabbed = new AxisLabelTabs();
		tabbed.setBackground(Color.lightGray);
		tabbed.init();
		frame.getContentPane().add(tabbed);
		frame.pack();
		Dimension size = tabbed.getPreferredSize();
		frame.setSize(size.width + 200, size.height + 100);
		frame.show();
	}

}
