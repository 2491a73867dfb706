/*
 * Exercises the legend, 3D view, plot area margin, plot area border, axis value label and chart
 * label border pages. Each test drives a page's editors as a user would and checks the chart
 * objects they change. Pages are reached by selecting the tab whose title comes from the
 * customizer bundle, so the tests follow the same nested tab path the customizer shows. Private
 * editor fields are fetched through PageKit, and windows are disposed on the event thread after
 * each test.
 */
package com.klg.jclass.chart.customizer;

import static org.junit.jupiter.api.Assertions.*;

import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCChartArea;
import com.klg.jclass.chart.JCChartLabel;
import com.klg.jclass.chart.JCLegend;
import com.klg.jclass.chart.JCValueLabel;
import com.klg.jclass.chart.PlotArea;
import com.klg.jclass.chart.data.JCDefaultDataSource;

import java.awt.Color;
import java.beans.PropertyChangeEvent;

import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class LegendPlotAreaPagesTest {

    /** Selects the tab with the bundle title of key and returns its page. */
    private static JPropertyPage open(TabbedPropertyPage tabs, String key) {
        // The key gets the package prefix to form the full bundle key. The tab is matched by its
        // displayed title, so changing that bundle text changes which tab is found.
        tabs.tabPane.setSelectedIndex(tabs.tabPane.indexOfTab(
                JCustomizerBundle.string("com.klg.jclass.chart.customizer." + key)));
        return tabs.getCurrentPage();
    }

    /**
     * Tabs are always built with init first and setObject second, the order every test here uses.
     */
    private static ChartAreaTabs chartAreaTabs(JCChart chart) {
        ChartAreaTabs tabs = new ChartAreaTabs();
        tabs.init();
        tabs.setObject(chart);
        return tabs;
    }

    @AfterEach
    void close() throws Exception {
        PageKit.disposeWindows();
    }

    @Test
    void legendTabOfTheCustomizerMovesTheLegend() throws Exception {
        JCChart chart = new JCChart();
        ChartCustomizer customizer = new ChartCustomizer();
        customizer.init();
        customizer.setObject(chart);

        LegendTabs legendTabs = (LegendTabs) open(customizer, "Key72");
        LegendGeneralPage general = (LegendGeneralPage) legendTabs.getCurrentPage();
        // Choosing West on the legend's general page must move the legend anchor to JCLegend.WEST.
        PageKit.choose(PageKit.field(general, "anchorEditor"), "West");

        assertEquals(JCLegend.WEST, chart.getLegend().getAnchor());
    }

    @Test
    void view3DPageSetsDepthAndKeepsAnglesInRange() throws Exception {
        JCChart chart = new JCChart();
        View3DPage page = (View3DPage) open(chartAreaTabs(chart), "Key91");

        typeInt(PageKit.field(page, "depthEditor"), "30");
        // The assertion expects 45 after 90 is typed, so the elevation is held within range rather
        // than taken as typed.
        typeInt(PageKit.field(page, "elevationEditor"), "90");

        assertEquals(30, chart.getChartArea().getDepth());
        assertEquals(45, chart.getChartArea().getElevation());
    }

    @Test
    void marginPageKeepsTheLaidOutMarginWhenLeavingTheDefaultThenSetsIt() throws Exception {
        JCChart chart = new JCChart();
        // A data source, a peer and a fixed size let the chart lay out a real plot rectangle, so
        // the measured left margin is positive.
        chart.getDataView(0).setDataSource(new JCDefaultDataSource());
        JFrame frame = new JFrame();
        frame.getContentPane().setLayout(null);
        frame.getContentPane().add(chart);
        // addNotify gives the frame a native peer without showing it, so the chart can lay out at
        // the size set next.
        frame.addNotify();
        chart.setSize(400, 300);
        chart.doLayout();
        JCChartArea area = chart.getChartArea();
        // The laid-out left margin is the plot rectangle's x minus the drawing area's x. For
        // example, a plot at x 60 inside a drawing area at x 10 gives 50.
        int left = area.getPlotRect().x - area.getDrawingArea().x;
        PlotArea plotArea = area.getPlotArea();
        PlotAreaMarginPage page = (PlotAreaMarginPage) ((PlotAreaTabs) open(chartAreaTabs(chart), "Key92")).getCurrentPage();
        // Index 1 in both editor arrays is the left side, as the asserts on getLeft show.
        JBooleanEditor[] defaults = PageKit.field(page, "defaultEditors");
        JIntegerEditor[] margins = PageKit.field(page, "marginEditors");

        // Clearing the left default must copy the current laid-out margin into the explicit value
        // rather than leave it at zero.
        defaults[1].doClick();
        assertFalse(plotArea.getLeftIsDefault());
        assertTrue(left > 0);
        assertEquals(left, plotArea.getLeft());

        // An explicit 25, typed and entered, then replaces the copied margin.
        typeInt(margins[1], "25");
        assertEquals(25, plotArea.getLeft());
    }

    @Test
    void plotAreaBorderPageDrawsTheBoxAroundThePlot() throws Exception {
        JCChart chart = new JCChart();
        // The border page sits one level deeper, inside the plot area tabs.
        PlotAreaBorderPage page = (PlotAreaBorderPage) open((PlotAreaTabs) open(chartAreaTabs(chart), "Key92"), "Key77");

        ((JBooleanEditor) PageKit.field(page, "boundingBoxEditor")).doClick();

        assertTrue(chart.getChartArea().getAxisBoundingBox());
    }

    @Test
    void valueLabelPageAddsAndRemovesTheAxisValueLabels() throws Exception {
        JCAxis axis = new JCChart().getDataView(0).getYAxis();
        // An annotation method of 1 is set before the tabs are built, and the tabs then open first
        // on the value label page.
        axis.setAnnotationMethod(1);
        AxisLabelTabs tabs = new AxisLabelTabs();
        tabs.init();
        tabs.setObject(axis);
        ValueLabelPage page = (ValueLabelPage) tabs.getCurrentPage();

        ((JDoubleEditor) PageKit.field(page, "valueEditor")).textField.setText("5");
        ((JFieldEditor) PageKit.field(page, "textEditor")).textField.setText("Five");
        // The button with this bundle text adds one label built from the value and text fields.
        PageKit.button(page, JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key133")).doClick();
        assertEquals(1, axis.getValueLabels().size());
        JCValueLabel label = (JCValueLabel) axis.getValueLabels().get(0);
        assertEquals(5.0, label.getValue(), 0.0);
        assertEquals("Five", label.getText());

        ((JList) PageKit.field(page, "labelList")).setSelectedIndex(0);
        // With the label selected in the list, the button with this other bundle text removes it
        // from the axis.
        PageKit.button(page, JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key135")).doClick();
        assertEquals(0, axis.getValueLabels().size());
    }

    @Test
    void chartLabelBorderTabSetsTheBorderOfTheLabel() throws Exception {
        JCChart chart = new JCChart();
        JCChartLabel label = new JCChartLabel("Peak");
        chart.getChartLabelManager().addChartLabel(label);
        ChartLabelList list = new ChartLabelList();
        list.init();
        list.setObject(chart);
        // The list's detail page holds the tabs for the selected label, here the only one.
        ChartBorderPage page = (ChartBorderPage) open((ChartLabelTabs) list.detailPage, "Key77");
        Border border = new LineBorder(Color.blue, 3);

        // The page receives a property change whose source is its own border editor, as the editor
        // itself would send it. The label's component must then carry that very border instance.
        page.propertyChange(new PropertyChangeEvent(PageKit.field(page, "borderEditor"), "", null, border));

        assertSame(border, label.getComponent().getBorder());
    }

    /** Types text into an integer editor and presses Enter. */
    private static void typeInt(JIntegerEditor editor, String text) {
        editor.spinBox.getTextField().setText(text);
        // postActionEvent fires the field's action listeners as Enter would, which commits the
        // typed value.
        editor.spinBox.getTextField().postActionEvent();
    }
}
