package com.klg.jclass.chart.customizer;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.event.ChangeListener;

/**
* The TitleTabs, subclass of JCChartTabs holding the title pages.
*
*/

public class TitleTabs extends JCChartTabs implements ChangeListener {
	
	public String[][]
	getPages() {
		// The header, footer and chart label pages, which each take the chart.
		return headerFooterPages;
	}
	
	public static void
	main(String args[]) {
		JFrame jframe;
		try { 
			// Standalone preview: it tries the custom frame first and otherwise uses a plain
			// JFrame sized a little beyond its preferred size.
			jframe = (JFrame) Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame").newInstance(); //$NON-NLS-1$
		} catch (Exception e) {
			jframe = new JFrame();
		}
		jframe.setTitle(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key13"));	//$NON-NLS-1$
		TitleTabs tabs = new TitleTabs();
		tabs.setBackground(Color.lightGray);
		tabs.init();
		jframe.getContentPane().add(tabs);
		jframe.pack();
		Dimension d = tabs.getPreferredSize();
		jframe.setSize(d.width + 10, d.height + 30);
		jframe.show();
	}
}
