/*
 * Tab container over dataBoundPages that edits one chart data view, taken either directly or as
 * view 0 of a chart.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCChart;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.event.ChangeListener;

public class DataBindingTabs extends JCChartTabs
			      implements ChangeListener{
    public DataBindingTabs(){
    }

    /**
     * Returns the data view, not the chart it may have come from.
     */
    public Object getObject() {
	return dataView;
    }

    public String[][] getPages () {
	return dataBoundPages;
    }


    /**
     * Preview launcher. A failed reflective frame load falls back to a plain JFrame without
     * reporting the exception.
     */
    public static void main(String argv[]) {
	JFrame frame;
	try {
	    Class frameClass = Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame");
	    frame = (JFrame)frameClass.newInstance();
	}catch (Exception e){
	    frame=new JFrame();
	}
	frame.setTitle(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key13"));
	DataBindingTabs tabs = new DataBindingTabs();
	tabs.setBackground(Color.lightGray);
	tabs.init();
	frame.getContentPane().add(tabs);
	frame.pack();
	Dimension d = tabs.getPreferredSize();
	frame.setSize(d.width+10, d.height+30);
	frame.show();
    }

    /**
     * Any other type, including null, keeps the previous dataView. The current page is refreshed
     * only once a view is held.
     */
    public void setObject(Object c){
	if (c instanceof JCChart)
	    dataView = ((JCChart)c).getDataView (0);
	else if (c instanceof ChartDataView)
	    dataView = (ChartDataView)c;

	if (this.dataView == null) return;
	updateCurrentPage();
    }

    protected ChartDataView dataView = null;
}
