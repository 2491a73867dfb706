package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCChart;

import java.awt.FlowLayout;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;

/**
 * Chooses the data view an axis is attached to, and whether it becomes that view's X or Y axis.
 * A choice attaches an axis of the chart at once; for a new axis, AxisAttachPage reads the choice
 * from the editors.
 */
public class ViewAxisPage extends JPropertyPage {

    protected JEnumEditor dataViewEditor = null;
    protected JBooleanEditor xAxisEditor = null;
    protected JBooleanEditor yAxisEditor = null;
    private JCAxis axis = null;
    private boolean adjusting = false;

    public Object getObject() {
        return axis;
    }

    public void init() {
        super.init();
        setLayout(new FlowLayout(FlowLayout.LEFT, 5, 5));
        add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key83") + ":"));
        dataViewEditor = new JEnumEditor();
        dataViewEditor.addPropertyChangeListener(this);
        add(dataViewEditor);
        ButtonGroup group = new ButtonGroup();
        xAxisEditor = new JBooleanEditor("X");
        yAxisEditor = new JBooleanEditor("Y");
        group.add(xAxisEditor);
        group.add(yAxisEditor);
        xAxisEditor.addPropertyChangeListener(this);
        yAxisEditor.addPropertyChangeListener(this);
        add(xAxisEditor);
        add(yAxisEditor);
    }

    /**
     * Makes the axis the X or Y axis of the chosen view, turned as the axis it replaces, as
     * AxisAttachPage does. Only an axis on a chart is attached here, and the editors set by
     * setObject change nothing.
     */
    public void propertyChanged(Object source, Object value) {
        if (adjusting || axis == null || axis.getParentChart() == null) return;
        Object index = dataViewEditor.getValue();
        if (index == null) return;
        ChartDataView view = (ChartDataView)dataViewEditor.getItem(((Integer)index).intValue());
        if (xAxisEditor.isSelected() && view.getXAxis() != axis) {
            axis.setVertical(view.getXAxis().isVertical());
            view.setXAxis(axis);
        } else if (yAxisEditor.isSelected() && view.getYAxis() != axis) {
            axis.setVertical(view.getYAxis().isVertical());
            view.setYAxis(axis);
        }
    }

    /**
     * An axis picks X or Y by its orientation, and the views of its chart, if it has one, fill the
     * view choice. A chart fills the view choice and chooses the view holding the axis, or else
     * the first view; a view holding the axis picks X or Y by the axis' role in it, as an inverted
     * view's X axis is vertical.
     */
    public void setObject(Object obj) {
        adjusting = true;
        if (obj instanceof JCAxis) {
            axis = (JCAxis)obj;
            xAxisEditor.setValue(Boolean.valueOf(!axis.isVertical()));
            yAxisEditor.setValue(Boolean.valueOf(axis.isVertical()));
            if (axis.getParentChart() != null) {
                setObject(axis.getParentChart());
            }
        } else if (obj instanceof JCChart) {
            List views = ((JCChart)obj).getDataView();
            int count = (views == null) ? 0 : views.size();
            String[] names = new String[count];
            ChartDataView[] items = new ChartDataView[count];
            Object chosen = (count > 0) ? views.get(0) : null;
            for (int i = 0; i < count; i++) {
                items[i] = (ChartDataView)views.get(i);
                names[i] = i + ": " + items[i].getName();
                if (axis != null && (items[i].getXAxis() == axis || items[i].getYAxis() == axis)) {
                    chosen = items[i];
                }
            }
            dataViewEditor.setItems(names, items);
            dataViewEditor.setValue(chosen);
            if (axis != null && chosen != null) {
                if (((ChartDataView)chosen).getXAxis() == axis) xAxisEditor.setValue(Boolean.TRUE);
                else if (((ChartDataView)chosen).getYAxis() == axis) yAxisEditor.setValue(Boolean.TRUE);
            }
        }
        adjusting = false;
    }
}
