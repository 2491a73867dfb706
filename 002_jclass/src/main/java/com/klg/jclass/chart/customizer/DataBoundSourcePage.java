/*
 * Lays out a label and a DataSourceEditor in one flow row and keeps track of a single data view.
 * setObject shows the view's current source in the editor. When the editor reports a new
 * ChartDataModel, propertyChanged installs it on the view and calls setObject again, so the editor
 * then shows the new source's name. main shows the page on its own in a frame, and uses a plain
 * JFrame if the custom frame class cannot be created.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.ChartDataModel;
import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCChart;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * Shows the data source of a data view and binds the view to a new one through the
 * DataSourceEditor.
 */
public class DataBoundSourcePage extends JPropertyPage {

    private ChartDataView dataView = null;
    private DataSourceEditor dataSourceEditor;

    public Object getObject() {
        return dataView;
    }

    public static String getPageName() {
        return "DataBoundSourcePage";
    }

    public static String getPageTitle() {
        return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key356");
    }

    public void init() {
        super.init();
        setToolTipText(getPageTitle());
        setLayout(new FlowLayout(FlowLayout.LEFT, 5, 5));
        add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key31")));
        dataSourceEditor = new DataSourceEditor();
        // The editor's init builds the file field that setValue later writes into, so setObject
        // depends on init having run first.
        dataSourceEditor.init();
        dataSourceEditor.addPropertyChangeListener(this);
        add(dataSourceEditor);
    }

    public static void main(String[] args) {
        JFrame frame;
        try {
            frame = (JFrame) Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame").newInstance();
        } catch (Exception e) {
            System.out.println(e);
            frame = new JFrame();
        }
        frame.setTitle(getPageTitle());
        DataBoundSourcePage page = new DataBoundSourcePage();
        page.setBackground(Color.lightGray);
        page.init();
        page.setObject(new JCChart());
        frame.getContentPane().add(page);
        frame.pack();
        Dimension size = page.getPreferredSize();
        // The window is made 200 pixels wider and 100 pixels taller than the page's preferred
        // size.
        frame.setSize(size.width + 200, size.height + 100);
        frame.show();
    }

    /**
     * A source read by the editor becomes the view's data source.
     */
    public void propertyChanged(Object source, Object value) {
        // Events that arrive before any view is set, or that come from another component, are
        // dropped.
        if (dataView == null || source != dataSourceEditor) return;
        if (value instanceof ChartDataModel) {
            dataView.setDataSource((ChartDataModel)value);
        }
        // This runs even when the value is not a ChartDataModel, so the editor always goes back to
        // showing the view's actual source.
        setObject(dataView);
    }

    /**
     * A chart selects its first view; other objects keep the current view.
     */
    public void setObject(Object obj) {
        if (obj instanceof JCChart) {
            dataView = ((JCChart)obj).getDataView(0);
        } else if (obj instanceof ChartDataView) {
            dataView = (ChartDataView)obj;
        }
        // With no view yet, for example when the object passed in was neither a chart nor a view,
        // the editor is left as it is.
        if (dataView == null) return;
        dataSourceEditor.setValue(dataView);
    }
}
