package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCCustomizerPage;
import com.klg.jclass.chart.LabelledChartDataModel;
import com.klg.jclass.chart.data.JCFileDataSource;

import java.awt.FlowLayout;

/**
 * Shows the data source of a data view and loads a new one from a data file. The new source is
 * sent to the listeners; setValue only shows a view's source.
 */
public class DataSourceEditor extends JPropertyPage {

    private JFileNameEditor fileEditor = null;

    public void init() {
        super.init();
        setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        fileEditor = new JFileNameEditor();
        fileEditor.init();
        fileEditor.saveButton.setEnabled(false);
        fileEditor.addPropertyChangeListener(this);
        add(fileEditor);
    }

    /**
     * A file chosen or typed in the file editor is read as a data source. A file that cannot be
     * read shows an error and changes nothing.
     */
    public void propertyChanged(Object source, Object value) {
        if (source != fileEditor || fileEditor.getFile() == null) {
            return;
        }
        String dir = fileEditor.getDirectory();
        String path = (dir == null) ? fileEditor.getFile() : dir + fileEditor.getFile();
        Object model;
        try {
            model = new JCFileDataSource(path);
        } catch (Exception e) {
            JCCustomizerPage.showError(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key2")
                                       + " " + path + "\n" + e);
            return;
        }
        if (changeSupport != null) {
            changeSupport.firePropertyChange("", null, model);
        }
    }

    /**
     * Shows the name of the view's data source, or its class name when it has no name.
     */
    public void setValue(Object value) {
        if (!(value instanceof ChartDataView)) {
            return;
        }
        Object model = ((ChartDataView)value).getDataSource();
        String name = "";
        if (model instanceof LabelledChartDataModel) {
            name = ((LabelledChartDataModel)model).getDataSourceName();
        }
        if ((name == null || name.equals("")) && model != null) {
            name = model.getClass().getName();
            name = name.substring(name.lastIndexOf('.') + 1);
        }
        fileEditor.setValue(name == null ? "" : name);
    }
}
