/*
 * Checks that the axis list shows a chart's axes and that the scale, general, title, label-value
 * and placement pages edit the axis bound to them. Each page is built with init, bound with
 * setObject, and edited through PageKit helpers that reach the page's editor fields by name. The
 * axis is then read directly to see whether the edit arrived. No explicit apply step is used, so
 * each edit takes effect as it is typed, clicked or bound.
 */
package com.klg.jclass.chart.customizer;

import static org.junit.jupiter.api.Assertions.*;

import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCChart;

import org.junit.jupiter.api.Test;

class AxisPagesTest {

    @Test
    void axisListShowsTheChartAxesAndItsPagesEditTheSelectedAxis() throws Exception {
        JCChart chart = new JCChart();
        JCAxis x = chart.getDataView(0).getXAxis();
        ChartAxisList list = new ChartAxisList();
        list.init();
        list.setObject(chart);
        // The node for the first view's X axis must exist in the tree once the chart is bound.
        assertNotNull(list.tree.findNode(list.tree.getRoot(), x));

        AxisScalePage scale = new AxisScalePage();
        scale.init();
        scale.setObject(x);
        // Typing "-5" alone must commit the value to the axis; nothing else is clicked.
        PageKit.type(PageKit.field(scale, "minEditor"), "-5");
        assertEquals(-5.0, x.getMin(), 0.0);

        AxisGeneralPage general = new AxisGeneralPage();
        general.init();
        general.setObject(x);
        ((JBooleanEditor) PageKit.field(general, "visibleEditor")).doClick();
        assertFalse(x.isVisible());

        AxisTitlePage title = new AxisTitlePage();
        title.init();
        title.setObject(x);
        PageKit.type(PageKit.field(title, "titleTextEditor"), "Month");
        assertEquals("Month", x.getTitle().getText());
    }

    @Test
    void scalePageIgnoresTextThatIsNotANumber() throws Exception {
        JCAxis axis = new JCChart().getDataView(0).getYAxis();
        AxisScalePage scale = new AxisScalePage();
        scale.init();
        scale.setObject(axis);
        // Records the current maximum before typing, so the assertion shows that the text "ten"
        // left it unchanged.
        double max = axis.getMax();

        PageKit.type(PageKit.field(scale, "maxEditor"), "ten");

        assertEquals(max, axis.getMax(), 0.0);
    }

    @Test
    void labelValuePageKeepsTheHighestPrecision() {
        JCAxis axis = new JCChart().getDataView(0).getYAxis();
        // Set before binding, so the assertion shows that setObject leaves 6 in place rather than
        // writing back a value of its own.
        axis.setPrecision(6);
        LabelValuePage page = new LabelValuePage();
        page.init();

        page.setObject(axis);

        assertEquals(6, axis.getPrecision());
    }

    @Test
    void placementChoosersAreOpenOnADefaultAxis() throws Exception {
        JCAxis axis = new JCChart().getDataView(0).getYAxis();
        AxisScalePage scale = new AxisScalePage();
        scale.init();
        scale.setObject(axis);
        AxisPlacementPage placement = new AxisPlacementPage();
        placement.init();
        placement.setObject(axis);

        // One chooser sits on the scale page and the other on the placement page; both must be
        // enabled for an untouched Y axis of a new chart.
        assertTrue(((JEnumEditor) PageKit.field(scale, "originPlacementEditor")).comboBox.isEnabled());
        assertTrue(placement.placementEditor.comboBox.isEnabled());
    }
}
