/*
 * Provides the tabbed customizer for a whole chart. getPages hands the inherited chartPages table
 * to the base tab class. main shows the tabs in the custom frame if reflection can load it.
 */
package com.klg.jclass.chart.customizer;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.event.ChangeListener;

/**
* Show the different tabs for Chart customization.
*/
public class ChartTabs extends JCChartTabs implements ChangeListener
{
	public String[][] getPages()
	{
		return chartPages;
	}

	public void init()
	{
		super.init();

	}


	public static void main ( String args[] ) 
	{
		JFrame f;
		try {
			Class c = Class.forName( "com.klg.jclass.chart.customizer.JCustomizerCustomFrame" );
			f = (JFrame)(c.newInstance());			
			}
		catch (Exception E){
			// Unlike the other pages' main methods, this fallback does not print the exception
			// before using a plain JFrame.
			f = new	JFrame();
			}
		f.setTitle( JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key10") );

		ChartTabs page = new ChartTabs();
		page.setBackground ( Color.lightGray );
		page.init();
		f.getContentPane().add( page );
		f.pack();
		Dimension size = page.getPreferredSize();
		f.setSize( size.width + 200, size.height + 100 );
		f.show();
	}
}
