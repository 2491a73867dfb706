/*
 * Drives the customizer's list pages through their add and remove dialogs by clicking buttons on
 * the event dispatch thread, then checks the chart's collections. Each test builds a chart and
 * calls init on the list page before setObject. It then either clicks add and confirms in the
 * dialog, or selects a tree node, clicks edit and presses the dialog's remove. Windows left open
 * by the dialogs are disposed after every test.
 */
package com.klg.jclass.chart.customizer;

import static org.junit.jupiter.api.Assertions.*;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCChartLabel;

import javax.swing.tree.TreePath;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class AddRemoveDialogsTest {

    @AfterEach
    void close() throws Exception {
        PageKit.disposeWindows();
    }

    /**
     * Builds a path to the tree node that holds the given object; findNode's result is used
     * without a check, so the object must already be in the list's tree.
     */
    private static void select(OutlinedPropertyPage list, Object data) {
        list.tree.setSelectionPath(new TreePath(list.tree.findNode(list.tree.getRoot(), data).getPath()));
    }

    @Test
    void dataViewsAddAViewAndRemoveIt() throws Exception {
        JCChart chart = new JCChart();
        DataViewList list = new DataViewList();
        list.init();
        list.setObject(chart);

        // Opens the dialog, then confirms in it; the next assertion expects the chart to hold two
        // data views after this one add.
        PageKit.onEdt(() -> list.addButton.doClick());
        PageKit.onEdt(() -> list.addRemoveDialog.addButton.doClick());
        assertEquals(2, chart.getDataView().size());
        ChartDataView added = chart.getDataView(1);

        // Removal acts on the selected entry, so the added view is selected before the dialog
        // opens in edit mode.
        select(list, added);
        PageKit.onEdt(() -> list.editButton.doClick());
        PageKit.onEdt(() -> list.addRemoveDialog.removeButton.doClick());
        assertEquals(1, chart.getDataView().size());
        // The view left at index 0 is not the added one, which shows that the selected view was
        // removed.
        assertNotSame(added, chart.getDataView(0));
    }

    @Test
    void chartLabelsAddALabelAndRemoveIt() throws Exception {
        JCChart chart = new JCChart();
        ChartLabelList list = new ChartLabelList();
        list.init();
        list.setObject(chart);

        PageKit.onEdt(() -> list.addButton.doClick());
        // The dwell box is toggled inside the dialog's general page before confirming, so the
        // assertion below shows that edits made in the dialog reach the added label.
        ChartLabelGeneralPage general = (ChartLabelGeneralPage)
                ((ChartLabelTabs) list.addRemoveDialog.editorPage).getCurrentPage();
        ((JBooleanEditor) PageKit.field(general, "dwellEditor")).doClick();
        PageKit.onEdt(() -> list.addRemoveDialog.addButton.doClick());
        assertEquals(1, chart.getChartLabelManager().getChartLabels().size());
        JCChartLabel added = (JCChartLabel) chart.getChartLabelManager().getChartLabels().get(0);
        assertTrue(added.isDwellLabel());

        select(list, added);
        PageKit.onEdt(() -> list.editButton.doClick());
        PageKit.onEdt(() -> list.addRemoveDialog.removeButton.doClick());
        assertTrue(chart.getChartLabelManager().getChartLabels().isEmpty());
    }

    @Test
    void axesRemoveTheOnlyXAxis() throws Exception {
        JCChart chart = new JCChart();
        ChartAxisList list = new ChartAxisList();
        list.init();
        list.setObject(chart);

        // Selects the view's X axis; once it is removed the chart area lists no X axes, so it was
        // the only one.
        select(list, chart.getDataView(0).getXAxis());
        PageKit.onEdt(() -> list.editButton.doClick());
        PageKit.onEdt(() -> list.addRemoveDialog.removeButton.doClick());

        assertTrue(chart.getChartArea().getXAxes().isEmpty());
        // After the removal the detail page is bound to the view's Y axis rather than to the
        // removed axis.
        assertSame(chart.getDataView(0).getYAxis(), list.detailPage.getObject());
    }
}
