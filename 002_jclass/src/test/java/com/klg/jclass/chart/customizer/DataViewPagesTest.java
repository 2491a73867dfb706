/*
 * Checks the data view pages: general, bar, data list, label and pie. Each test binds a page to a
 * chart or view after init and edits through named fields. It then reads the first view, its
 * format or its series. Some tests give the view a default data source first so that series exist.
 * Two tests load or label data and show how file rows and text lines map to series.
 */
package com.klg.jclass.chart.customizer;

import static org.junit.jupiter.api.Assertions.*;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.ChartDataViewSeries;
import com.klg.jclass.chart.JCBarChartFormat;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCPieChartFormat;
import com.klg.jclass.chart.data.JCDefaultDataSource;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JTextArea;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DataViewPagesTest {

    /**
     * Gives the first view a default data source so the list and label tests have series.
     */
    private static JCChart chartWithData() {
        JCChart chart = new JCChart();
        chart.getDataView(0).setDataSource(new JCDefaultDataSource());
        return chart;
    }

    @Test
    void generalPageRenamesTheViewAndChangesItsChartType() throws Exception {
        JCChart chart = new JCChart();
        ChartDataView view = chart.getDataView(0);
        DataViewGeneralPage page = new DataViewGeneralPage();
        page.init();
        // The page is bound to the chart, yet its edits land on the chart's first view.
        page.setObject(chart);

        PageKit.type(PageKit.field(page, "nameEditor"), "Revenue");
        PageKit.choose(PageKit.field(page, "chartTypeEditor"), "BAR");

        assertEquals("Revenue", view.getName());
        // Choosing "BAR" must store chart type 9 on the view.
        assertEquals(9, view.getChartType());
    }

    @Test
    void generalPageLoadsADataFileAsTheViewSource(@TempDir Path dir) throws Exception {
        File file = dir.resolve("sales.dat").toFile();
        // The header "2 3" gives two series of three points; "1 2 3" is read as x values, so
        // series 0 is "10 20 30" and its point 1 is 20.
        Files.write(file.toPath(), "ARRAY 'Sales' 2 3\n1 2 3\n10 20 30\n5 15 25\n".getBytes());
        JCChart chart = new JCChart();
        ChartDataView view = chart.getDataView(0);
        DataViewGeneralPage page = new DataViewGeneralPage();
        page.init();
        page.setObject(chart);
        JFileNameEditor fileEditor = PageKit.field(PageKit.field(page, "dataSourceEditor"), "fileEditor");

        PageKit.type(fileEditor.nameField, file.getPath());

        assertEquals(2, view.getNumSeries());
        assertEquals(20.0, view.getSeries(0).getY(1), 0.0);
    }

    @Test
    void barPageStacksTheBarsToOneHundredPercent() throws Exception {
        // Type 9 is the value the previous test maps to "BAR", and the cast below relies on it
        // giving a bar format.
        JCChart chart = new JCChart(9);
        BarChartPage page = new BarChartPage();
        page.init();
        page.setObject(chart);

        ((JBooleanEditor) PageKit.field(page, "percent100Editor")).doClick();

        assertTrue(((JCBarChartFormat) chart.getDataView(0).getChartFormat()).is100Percent());
    }

    @Test
    void dataListShowsTheFirstSeriesAndEditsItsName() throws Exception {
        JCChart chart = chartWithData();
        ChartDataView view = chart.getDataView(0);
        ChartDataList list = new ChartDataList();
        list.init();
        list.setObject(chart);

        // The tree root has one child for each series.
        assertEquals(view.getNumSeries(), list.tree.getRoot().getChildCount());
        ChartDataViewSeries first = view.getSeries(0);
        // Binding selects the first series, so the detail page edits it without any click.
        assertSame(first, list.getSelectedData());
        PageKit.type(PageKit.field(list.detailPage, "nameEditor"), "North");

        assertEquals("North", first.getName());
    }

    @Test
    void labelPageAppliesTheSeriesLabels() throws Exception {
        JCChart chart = chartWithData();
        ChartDataView view = chart.getDataView(0);
        DataViewLabelPage page = new DataViewLabelPage();
        page.init();
        page.setObject(view);
        StringBuilder text = new StringBuilder();
        // One line per series: line i becomes series i's label once the apply button is clicked.
        for (int i = 0; i < view.getNumSeries(); i++) {
            text.append("Region ").append(i).append('\n');
        }

        ((JTextArea) PageKit.field(page, "seriesLabelArea")).setText(text.toString());
        ((javax.swing.JButton) PageKit.field(page, "seriesLabelButton")).doClick();

        assertEquals("Region 0", view.getSeries(0).getLabel());
    }

    @Test
    void piePageKeepsTheThresholdMethodAndSortOrderItShows() {
        JCChart chart = new JCChart(11);
        JCPieChartFormat pie = (JCPieChartFormat) chart.getDataView(0).getChartFormat();
        // Both are set before binding, so the assertions show that setObject does not overwrite
        // them with values of its own.
        pie.setThresholdMethod(1);
        pie.setSortOrder(2);
        PieChartPage page = new PieChartPage();
        page.init();

        page.setObject(chart);

        assertEquals(1, pie.getThresholdMethod());
        assertEquals(2, pie.getSortOrder());
    }

    @Test
    void labelPageIgnoresLinesBeyondTheLastSeries() throws Exception {
        ChartDataView view = chartWithData().getDataView(0);
        DataViewLabelPage page = new DataViewLabelPage();
        page.init();
        page.setObject(view);
        StringBuilder text = new StringBuilder();
        // The loop runs through the last index plus one, so it writes one extra line; with three
        // series it writes R0 to R3, and R3 has no series to label.
        for (int i = 0; i <= view.getNumSeries(); i++) {
            text.append('R').append(i).append('\n');
        }
        ((JTextArea) PageKit.field(page, "seriesLabelArea")).setText(text.toString());

        javax.swing.JButton apply = PageKit.field(page, "seriesLabelButton");
        assertDoesNotThrow(() -> apply.doClick());

        // The last real series still gets its own line, so the extra line neither shifts the
        // labels nor throws.
        int last = view.getNumSeries() - 1;
        assertEquals("R" + last, view.getSeries(last).getLabel());
    }
}
