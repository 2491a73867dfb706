/*
 * Provides the tabbed customizer for a chart label. getPages gives the inherited tab machinery its
 * page table, and getPageName and getPageTitle give the page's identifier and localized title.
 * main shows the tabs in a frame, using the custom frame class if reflection can load it and a
 * plain JFrame if not.
 */
package com.klg.jclass.chart.customizer;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.event.ChangeListener;

/**
 * Show the different tabs for chart label customization.
 */
public class ChartLabelTabs extends JCTitleTabs implements ChangeListener
{
	public static String getPageName()
	{
		return "ChartLabelTabs";
	}

	public static String getPageTitle()
	{
		return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key50");
	}

	public String[][] getPages()
	{
		// The page table is inherited and is not declared in this class.
		return chartLabelPages;
	}

	public static void main ( String args[] ) 
	{
		JFrame f;
		try {
			Class c = Class.forName( "com.klg.jclass.chart.customizer.JCustomizerCustomFrame" );
			f = (JFrame)(c.newInstance());			
			}
		catch (Exception E){
			System.out.println(E);
			f = new	JFrame();
			}
		f.setTitle( getPageTitle() );

		ChartLabelTabs page = new ChartLabelTabs();
		page.setBackground ( Color.lightGray );
		page.init();
		f.getContentPane().add( page );
		f.pack();
		Dimension size = page.getPreferredSize();
		f.setSize( size.width + 200, size.height + 100 );
		f.show();
	}
}
