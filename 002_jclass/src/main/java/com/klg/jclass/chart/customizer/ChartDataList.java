/*
 * Shows the series of a chart data view as an outline tree and keeps the detail page in step with
 * the selected entry. setObject accepts three kinds of input. A whole chart is reduced to its
 * first data view. A data view rebuilds the title and the tree nodes. Any other object, including
 * null, sends the stored view and then the current selection to the detail page. getObject returns
 * the last data view received, which stays null until one arrives.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.ChartDataViewSeries;
import com.klg.jclass.chart.JCChart;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JFrame;

/**
 * Customizer for Chart DataView and DataViewSeries objects.
 *
 * @see OutlinedPropertyPage
 */

public class ChartDataList extends OutlinedPropertyPage
{
    private ChartDataView dataView = null;

    public Object getObject()
    {
	return dataView;
    }

    public String[] getOutlineDesc()
    {
	return dataViewDataDesc;
    }

    public static String getPageName()
    {
	return "ChartDataList";
    }

    public static String getPageTitle()
    {
	return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key176");
    }

    /**
     * Stand-alone preview: it tries to create a custom frame class by reflection and falls back to
     * a plain JFrame if that fails. The window is sized 200 by 100 pixels larger than the page's
     * preferred size.
     */
    public static void main(String argv[])
    {
	JFrame frame;
	try {
	    frame = (JFrame)Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame").newInstance();
	}
	catch (Exception ignore) {
	    System.out.println(ignore);
	    frame = new JFrame();
	}

        frame.setTitle(getPageTitle());
	ChartDataList p = new ChartDataList();
	p.setBackground(Color.lightGray);
	p.init();
	p.setObject(new JCChart());
	frame.getContentPane().add(p);
	frame.pack();
	Dimension d = p.getPreferredSize();
	frame.setSize(d.width + 200, d.height + 100);
	frame.show();
    }

    public void setObject(Object obj)
    {
	if (obj instanceof JCChart) {
	    // A chart is reduced to its first data view (index 0), which the data view branch below
	    // then handles.
	    setObject(((JCChart)obj).getDataView(0));
	    return;
	}

	if (obj instanceof ChartDataView) {
	    dataView = (ChartDataView)obj;
	    if (dataView != null) {
		int s_count = dataView.getNumSeries();
		titleLabel.setText(s_count + " " +
		    JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key138") + ":");

		for (int i = 0; i < s_count; i++) {
		    ChartDataViewSeries s = dataView.getSeries(i);
		    String name = s.getName();
		    if (name == null || name.equals("")) {
			// An unnamed series gets the series label plus its index, so the third unnamed series
			// (i = 2) shows as that label followed by 2.
			name=JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key138")+i;
		    }
		    setNode(tree.getRoot(), name, i, s);
		}
		// One more node, with no name and no data, follows the last series at index s_count; with
		// 3 series it sits at index 3.
		setNode(tree.getRoot(), null, s_count, null);
	    }
	    initSelection(true);
	    return;

	} else if (obj instanceof ChartDataViewSeries) {
	    // nothing to update for a single series
	} else {
	    // Other objects only refresh the detail page: first with the whole view, then with the
	    // selected node's data if a node is selected.
	    if (dataView != null && detailPage != null) {
		detailPage.setObject(dataView);
		Object val = getSelectedData();
	        if (val!= null) {
	    	    detailPage.setObject(val);
		}
	    }
	}
	initSelection(true);
    }
}
