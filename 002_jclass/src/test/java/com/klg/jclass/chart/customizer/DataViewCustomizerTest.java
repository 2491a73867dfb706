/*
 * Checks the data view customizer and its tabs: orientation, hi-lo pair line styles, series fill
 * and symbol styles, and loading a data file. Tests either reach a page through a list's detail
 * page or a tab chosen by its bundle label, or build a tab set directly and bind it to a view or
 * style. They then edit through named fields and read the view, format or style back. The hi-lo
 * test opens the full customizer at its launch size and disposes its windows in a finally block.
 */
package com.klg.jclass.chart.customizer;

import static org.junit.jupiter.api.Assertions.*;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCChartStyle;
import com.klg.jclass.chart.JCHiloChartFormat;
import com.klg.jclass.chart.JCLineStyle;
import com.klg.jclass.chart.data.JCDefaultDataSource;

import java.awt.Rectangle;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JComponent;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DataViewCustomizerTest {

    /**
     * The default data source gives the first view series to style; the tests below use series 0
     * and 1.
     */
    private static JCChart chartWithData(int type) {
        JCChart chart = new JCChart(type);
        chart.getDataView(0).setDataSource(new JCDefaultDataSource());
        return chart;
    }

    /**
     * Selects the tab whose title is the bundle text for the key, then returns the page that
     * selection made current.
     */
    private static JPropertyPage selectTab(TabbedPropertyPage tabs, String key) {
        tabs.tabPane.setSelectedIndex(tabs.tabPane.indexOfTab(
                JCustomizerBundle.string("com.klg.jclass.chart.customizer." + key)));
        return tabs.getCurrentPage();
    }

    @Test
    void dataViewsTabDetailIsTheCustomizerWhoseOrientationTabInvertsTheView() throws Exception {
        JCChart chart = new JCChart();
        ChartDataView view = chart.getDataView(0);
        DataViewList list = new DataViewList();
        list.init();
        list.setObject(chart);

        DataViewCustomizer customizer = (DataViewCustomizer) list.detailPage;
        assertSame(view, customizer.getObject());
        AxisOrientPage orient = (AxisOrientPage) selectTab(customizer, "Key87");
        ((JBooleanEditor) PageKit.field(orient, "invertedEditor")).doClick();

        // Inverting the view also turns its X axis vertical.
        assertTrue(view.isInverted());
        assertTrue(view.getXAxis().isVertical());
    }

    @Test
    void hiLoTabShowsAndEditsTheLineOfTheChosenPair() throws Exception {
        // The cast to JCHiloChartFormat below relies on type 5 giving the view that format.
        JCChart chart = chartWithData(5);
        ChartDataView view = chart.getDataView(0);
        // the customizer at its default size, as the chart's Customize trigger opens it
        ChartCustomizer customizer = new ChartCustomizer();
        // init, setObject, launch and the tab switch all run on the event dispatch thread, in that
        // order, since launch needs the bound object.
        PageKit.onEdt(() -> {
            customizer.init();
            customizer.setObject(chart);
            customizer.launch();
            customizer.tabPane.setSelectedIndex(customizer.tabPane.indexOfTab(
                    JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key69")));
        });
        try {
            // Finds the hi-lo page that is actually showing inside the launched customizer.
            HiLoChartPage page = PageKit.find(customizer, HiLoChartPage.class, p -> p.isShowing());
            // Chooses pair 1, so the width and pattern edits below go to that pair's style.
            PageKit.choose(PageKit.field(page, "pairEditor"), "1");
            LineStylePage line = PageKit.field(page, "linePage");
            ((JIntegerEditor) PageKit.field(line, "widthEditor")).setValue(7);
            JEnumEditor pattern = PageKit.field(line, "patternEditor");
            // Lays out the customizer first so the visible rectangles checked below are current.
            PageKit.onEdt(() -> customizer.validate());
            // the pattern label and combo show whole: no enclosing page or tab clips them
            for (JComponent c : new JComponent[] {(JComponent) line.getComponent(4), pattern}) {
                // A visible rectangle equal to the component's full size means no ancestor cuts
                // any of it off.
                assertEquals(new Rectangle(c.getSize()), c.getVisibleRect());
            }
            PageKit.choose(pattern, "Long_Dash");

            JCChartStyle pair = ((JCHiloChartFormat) view.getChartFormat()).getHiloStyle(1);
            assertEquals(7, pair.getLineWidth());
            assertEquals(JCLineStyle.LONG_DASH, pair.getLinePattern());
            // Series 0's own style keeps its width, which shows the edit went to the pair style
            // and not to the series style.
            assertNotEquals(7, view.getChartStyle(0).getLineWidth());
        } finally {
            PageKit.disposeWindows();
        }
    }

    @Test
    void stylesTabEditsTheFillOfTheChosenSeries() throws Exception {
        JCChart chart = chartWithData(9);
        ChartDataView view = chart.getDataView(0);
        DataStyleList list = new DataStyleList();
        list.init();
        list.setObject(view);

        JCChartStyle second = view.getSeries(1).getStyle();
        // Selecting the second series' style makes the detail page edit that style.
        list.tree.setSelectionPath(new TreePath(list.tree.findNode(list.tree.getRoot(), second).getPath()));
        FillStylePage fill = (FillStylePage) ((DataStyleTabs) list.detailPage).getCurrentPage();
        PageKit.choose(PageKit.field(fill, "patternEditor"), "Horiz_Stripe");

        // Only the selected series changes, so its fill pattern now differs from series 0's.
        assertNotEquals(view.getSeries(0).getStyle().getFillPattern(), second.getFillPattern());
    }

    @Test
    void symbolTabSetsTheSymbolShapeAndSize() throws Exception {
        JCChartStyle style = chartWithData(0).getDataView(0).getSeries(0).getStyle();
        DataStyleTabs tabs = new DataStyleTabs();
        tabs.init();
        tabs.setObject(style);

        SymbolStylePage symbol = (SymbolStylePage) selectTab(tabs, "Key102");
        PageKit.choose(PageKit.field(symbol, "shapeEditor"), "Diamond");
        ((JIntegerEditor) PageKit.field(symbol, "sizeEditor")).setValue(11);

        // The assertion shows that choosing "Diamond" sets symbol shape 4.
        assertEquals(4, style.getSymbolShape());
        assertEquals(11, style.getSymbolSize());
    }

    @Test
    void dataBindingTabLoadsADataFileAsTheViewSource(@TempDir Path dir) throws Exception {
        File file = dir.resolve("sales.dat").toFile();
        // The header "3 2" gives three series of two points; the row "1 2" is read as x values,
        // and the rows that follow are series 0 to 2, so series 2 is "7 9".
        Files.write(file.toPath(), "ARRAY 'Sales' 3 2\n1 2\n10 20\n5 15\n7 9\n".getBytes());
        ChartDataView view = new JCChart().getDataView(0);
        DataBindingTabs tabs = new DataBindingTabs();
        tabs.init();
        tabs.setObject(view);

        DataBoundSourcePage page = (DataBoundSourcePage) tabs.getCurrentPage();
        JFileNameEditor fileEditor = PageKit.field(PageKit.field(page, "dataSourceEditor"), "fileEditor");
        // Typing a path into the name field alone loads the file; with the data above, series 2
        // point 1 is 9.
        PageKit.type(fileEditor.nameField, file.getPath());

        assertEquals(3, view.getNumSeries());
        assertEquals(9.0, view.getSeries(2).getY(1), 0.0);
    }
}
