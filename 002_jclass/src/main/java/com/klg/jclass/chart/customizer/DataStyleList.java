package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.ChartDataViewSeries;
import com.klg.jclass.chart.JCChart;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JFrame;

/**
 * Lists the series of a data view; the detail page edits the chart style of the chosen series.
 *
 * @see OutlinedPropertyPage
 */

public class DataStyleList extends OutlinedPropertyPage
{
    private ChartDataView dataView = null;

    /**
     * The style pages look up the enclosing data view through this, so it is the view, not a style.
     */
    public Object getObject()
    {
	return dataView;
    }

    public String[] getOutlineDesc()
    {
	return dataStyleDesc;
    }

    public static String getPageName()
    {
	return "DataStyleList";
    }

    public static String getPageTitle()
    {
	return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key351");
    }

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
	DataStyleList p = new DataStyleList();
	p.setBackground(Color.lightGray);
	p.init();
	p.setObject(new JCChart());
	frame.getContentPane().add(p);
	frame.pack();
	Dimension d = p.getPreferredSize();
	frame.setSize(d.width + 200, d.height + 100);
	frame.show();
    }

    /**
     * A chart is reduced to its first data view. Each series gets a node carrying its style;
     * other objects are ignored.
     */
    public void setObject(Object obj)
    {
	if (obj instanceof JCChart) {
	    setObject(((JCChart)obj).getDataView(0));
	    return;
	}
	if (!(obj instanceof ChartDataView)) {
	    return;
	}
	dataView = (ChartDataView)obj;
	int s_count = dataView.getNumSeries();
	titleLabel.setText(s_count + " " +
	    JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key138") + ":");

	for (int i = 0; i < s_count; i++) {
	    ChartDataViewSeries s = dataView.getSeries(i);
	    String name = s.getName();
	    // Unnamed series are listed as in ChartDataList: the series label followed by the index.
	    if (name == null || name.equals("")) {
		name=JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key138")+i;
	    }
	    setNode(tree.getRoot(), name, i, s.getStyle());
	}
	setNode(tree.getRoot(), null, s_count, null);
	initSelection(true);
    }
}
