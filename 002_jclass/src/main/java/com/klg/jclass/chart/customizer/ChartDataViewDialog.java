/*
 * An add/remove dialog that edits one chart data view and can show it in a preview chart built on
 * demand. setObject records the view and hands it to the editor page, and once a preview exists it
 * also makes the view the preview's first data view. showPreview builds the preview on first use
 * and then does the same. setModel supplies the chart whose 3-D depth, rotation and elevation the
 * preview copies, so it only has an effect if called before the first showPreview.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCChart;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JFrame;

/**
 * Dialog to add/remove/modify chart data views.
 *
 * @see JAddRemoveDialog
 */

public class ChartDataViewDialog extends JAddRemoveDialog
{
    /**
     * Created by the first showPreview call and reused afterwards; null means no preview has been
     * shown yet.
     */
    private JCChart previewChart = null;
    /**
     * Source of the 3-D view settings copied into a newly built preview; setModel ignores objects
     * that are not charts.
     */
    private JCChart modelChart = null;

    private ChartDataView dataView = null;

    public static String getPageName()
    {
        return "ChartDataViewDialog";
    }

    public static String getPageTitle()
    {
        return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key300");
    }

    public Object getValue()
    {
        return dataView;
    }

    public boolean hasPreview()
    {
        return true;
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
	ChartDataViewDialog p = new ChartDataViewDialog();
	p.setBackground(Color.lightGray);
	p.init();
	frame.getContentPane().add(p);
	frame.pack();
	Dimension d = p.getPreferredSize();
	frame.setSize(d.width + 200, d.height + 100);
	frame.show();
    }

    public void setModel(Object obj)
    {
	if (obj instanceof JCChart) {
	    modelChart = (JCChart)obj;
	}
    }

    public void setObject(Object obj)
    {
	if (obj == null) {
	    return;
	}
	if (obj instanceof ChartDataView) {
	    dataView = (ChartDataView)obj;

	    editorPage.setObject(obj);
	    // Until a preview exists there is no chart to update; showPreview pushes the stored view
	    // when it creates one.
	    if (previewChart == null) {
		return;
	    }
	    previewChart.setDataView(0, dataView);
	}
    }

    public void showPreview()
    {
	if (previewChart == null) {
		previewChart = new JCChart();
	    if (modelChart != null) {
		previewChart.getChartArea().setDepth(modelChart.getChartArea().getDepth());
		previewChart.getChartArea().setRotation(modelChart.getChartArea().getRotation());
		previewChart.getChartArea().setElevation(modelChart.getChartArea().getElevation());
	    }
	    // The preview fills the dialog's center, and the enclosing frame is resized so the new
	    // chart has room.
	    this.add(BorderLayout.CENTER, previewChart);
	    JPropertyPage.resizeFrame(this);
	}
	// This runs on every call, including the first, so a new preview shows the view stored by an
	// earlier setObject.
	previewChart.setDataView(0, dataView);
    }
}
