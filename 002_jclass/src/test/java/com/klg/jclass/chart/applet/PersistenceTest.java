/*
 * Saves charts to HTML PARAM text and loads them back, checking that views, styles, axes, legend,
 * header, footer, labels and triggers survive both a file and a string. Loading goes through
 * PropertyLoadFactory with a string or file accessor; saving goes through PropertySaveFactory,
 * with a fresh JCChart passed beside the source. Other tests cover data given inline or by file,
 * paramFile text read before the page's own params, names qualified by the chart name, the applet
 * host in ChartAppletExample, the factory's main, and loads that meet unknown views or empty value
 * labels.
 */
package com.klg.jclass.chart.applet;

import static org.junit.jupiter.api.Assertions.*;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.EventTrigger;
import com.klg.jclass.chart.JCBarChartFormat;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCChartLabel;
import com.klg.jclass.chart.JCDataIndex;
import com.klg.jclass.chart.JCValueLabel;
import com.klg.jclass.chart.data.JCAppletDataSource;
import com.klg.jclass.chart.data.JCDefaultDataSource;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.border.Border;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PersistenceTest {

    /**
     * Two series, North and South, over four points; South's values 5 9 2 6 are what the data
     * tests check.
     */
    static final String DATA = "ARRAY '' 2 4\n'' 1 2 3 4\n'North' 3 1 4 1\n'South' 5 9 2 6\n";
    /**
     * Plain ints used both to set and to compare the restored properties.
     */
    static final int BAR = 9, SHORT_DASH = 3, DIAMOND = 4, NORTH = 16, ZOOM = 1;

    @TempDir
    Path dir;

    static String param(String name, String value) {
        // The value goes in unescaped, so it must not contain a double quote.
        return "<PARAM NAME=\"" + name + "\" VALUE=\"" + value + "\">\n";
    }

    /**
     * Loads the PARAM text into a new chart.
     */
    static JCChart load(String params) {
        JCChart c = new JCChart();
        PropertyLoadFactory.load(new JCStringAccessor(params, c), c, null);
        return c;
    }

    static String text(Object label) {
        // Header, footer and label components are read as JLabels; any other component type makes
        // this throw ClassCastException.
        return ((JLabel) label).getText();
    }

    /** A chart whose saved parts all differ from a new JCChart. */
    static JCChart sample() {
        // Every property set here is read back in assertRestored.
        JCChart c = new JCChart();
        ChartDataView v0 = c.getDataView(0);
        // Passes only the y values and series labels; the other arguments are null.
        v0.setDataSource(new JCDefaultDataSource(null, new double[][] {{3, 1, 4, 1}, {5, 9, 2, 6}}, null,
                new String[] {"North", "South"}, null));
        v0.setChartType(BAR);
        v0.getSeries(0).getStyle().getLineStyle().setPattern(SHORT_DASH);
        v0.getSeries(1).getStyle().getFillStyle().setColor(new Color(10, 200, 30));
        ((JCBarChartFormat) v0.getChartFormat()).setClusterWidth(55);
        // A second view, so the save must keep two views and the label below must be bound to the
        // right one.
        ChartDataView v1 = c.addDataView(1);
        v1.setDataSource(new JCDefaultDataSource(null, new double[][] {{2, 7, 1, 8}}, null, null, null));
        v1.getSeries(0).getStyle().getSymbolStyle().setShape(DIAMOND);
        c.getChartArea().setDepth(12);
        c.getChartArea().getXAxis(0).setMax(9);
        c.getChartArea().getYAxis(0).getTitle().setText("Units");
        c.getLegend().setAnchor(NORTH);
        ((JLabel) c.getHeader()).setText("Quarterly");
        c.getHeader().setVisible(true);
        c.getFooter().setForeground(Color.red);
        JCChartLabel peak = new JCChartLabel("Peak");
        peak.setCoord(new Point(40, 30));
        c.getChartLabelManager().addChartLabel(peak);
        JCChartLabel dip = new JCChartLabel("Dip");
        dip.setAttachMethod(JCChartLabel.ATTACH_DATAINDEX);
        dip.setDataView(v1);
        // Binds the label to point 2 of view 1's only series.
        dip.setDataIndex(new JCDataIndex(v1, v1.getSeries(0), 0, 2));
        c.getChartLabelManager().addChartLabel(dip);
        // A second trigger, shift plus zoom, is added to the new chart; assertRestored expects
        // just one trigger after loading.
        EventTrigger t = c.addTrigger();
        t.setModifiers(InputEvent.SHIFT_MASK);
        t.setAction(ZOOM);
        return c;
    }

    static void assertRestored(JCChart src, JCChart out) {
        // Exactly two views must come back, not more and not fewer.
        assertEquals(2, out.getNumData());
        ChartDataView v0 = out.getDataView(0), v1 = out.getDataView(1);
        assertEquals(BAR, v0.getChartType());
        assertArrayEquals(new double[] {5, 9, 2, 6}, v0.getDataSource().getYSeries(1));
        assertEquals(SHORT_DASH, v0.getSeries(0).getStyle().getLineStyle().getPattern());
        assertEquals(new Color(10, 200, 30), v0.getSeries(1).getStyle().getFillStyle().getColor());
        assertEquals(55, ((JCBarChartFormat) v0.getChartFormat()).getClusterWidth());
        assertEquals(DIAMOND, v1.getSeries(0).getStyle().getSymbolStyle().getShape());
        assertEquals(12, out.getChartArea().getDepth());
        // The axis max must return exactly 9, with no tolerance.
        assertEquals(9, out.getChartArea().getXAxis(0).getMax(), 0);
        assertEquals("Units", out.getChartArea().getYAxis(0).getTitle().getText());
        assertEquals(NORTH, out.getLegend().getAnchor());
        assertEquals("Quarterly", text(out.getHeader()));
        assertTrue(out.getHeader().isVisible());
        assertEquals(Color.red, out.getFooter().getForeground());
        List labels = out.getChartLabelManager().getChartLabels();
        assertEquals(2, labels.size());
        // Labels must come back in the order they were added: the coordinate label first, the
        // data-index label second.
        JCChartLabel peak = (JCChartLabel) labels.get(0), dip = (JCChartLabel) labels.get(1);
        assertEquals("Peak", text(peak.getComponent()));
        assertEquals(new Point(40, 30), peak.getCoord());
        assertEquals("Dip", text(dip.getComponent()));
        // The restored label must point at the restored view object itself, not a copy.
        assertSame(v1, dip.getDataView());
        assertEquals(2, dip.getDataIndex().getPoint());
        assertEquals(1, out.getNumTriggers());
        assertEquals(ZOOM, out.getTrigger(0).getAction());
        // Compared with the source trigger's modifiers rather than SHIFT_MASK, so the check holds
        // whatever form setModifiers stores.
        assertEquals(src.getTrigger(0).getModifiers(), out.getTrigger(0).getModifiers());
    }

    @Test
    void chartSavedToFileLoadsBackIntoNewChart() {
        JCChart src = sample();
        String path = dir.resolve("chart.html").toString();
        // Writes to a file in the temporary directory; the load below reads that same path into a
        // new chart.
        PropertySaveFactory.makeSaver(src, new JCChart()).saveProperties(new JCFilePersistor(path, src), null);
        JCChart out = new JCChart();
        PropertyLoadFactory.makeLoader(out).loadProperties(new JCFileAccessor(path, out), null);
        assertRestored(src, out);
    }

    @Test
    void chartSavedToStringLoadsBackIntoNewChart() {
        JCChart src = sample();
        JCStringPersistor saved = new JCStringPersistor(src);
        // Saves into a string persistor whose PARAM text goes to load().
        PropertySaveFactory.save(saved, src, new JCChart(), null);
        assertRestored(src, load(saved.getParamString()));
    }

    @Test
    void dataIsReadInlineAndFromDataFile() throws IOException {
        Path file = Files.writeString(dir.resolve("data.txt"), DATA);
        // Inline data and the same text in a file must give the same two series.
        for (JCChart c : new JCChart[] {load(param("data", DATA)), load(param("dataFile", file.toString()))}) {
            assertEquals(2, c.getDataView(0).getNumSeries());
            assertArrayEquals(new double[] {5, 9, 2, 6}, c.getDataView(0).getDataSource().getYSeries(1));
        }
    }

    @Test
    void paramFileIsLoadedBeforeTheOwnParams() throws IOException {
        Path file = Files.writeString(dir.resolve("base.html"), param("header.text", "From file")
                + param("legend.anchor", "North") + param("footer.text", "File footer"));
        // The file's params are read first and the page's own params afterwards, so the own footer
        // wins while the header and anchor come only from the file.
        JCChart c = load(param("paramFile", file.toString()) + param("footer.text", "Own footer"));
        assertEquals("From file", text(c.getHeader()));
        assertEquals(NORTH, c.getLegend().getAnchor());
        assertEquals("Own footer", text(c.getFooter()));
    }

    @Test
    void paramQualifiedByAMixedCaseChartNameIsRead() {
        JCChart c = new JCChart();
        c.setName("SalesChart");
        // The header param is prefixed with the chart's mixed-case name, and the loader must still
        // match it.
        PropertyLoadFactory.load(new JCStringAccessor(param("SalesChart.header.text", "Sales"), c), c, null);
        assertEquals("Sales", text(c.getHeader()));
    }

    @Test
    void appletFactoryReadsParamsAndDataSourceReadsData() throws IOException {
        Map<String, String> params = new HashMap<>();
        params.put("header.text", "From applet");
        params.put("chart.footer.text", "Named");
        // The upper-case key is found because host() looks params up without regard to case.
        params.put("DATA", DATA);
        ChartAppletExample applet = ChartAppletExample.host(params);
        // The applet builds its chart under the name "chart", which is why "chart.footer.text"
        // applies.
        assertEquals("chart", applet.chart.getName());
        assertEquals("From applet", text(applet.chart.getHeader()));
        assertEquals("Named", text(applet.chart.getFooter()));
        // A data source built from the applet must read the same DATA param.
        assertArrayEquals(new double[] {5, 9, 2, 6}, new JCAppletDataSource(applet).getYSeries(1));
    }

    @Test
    void mainLoadsTestHtmlAndWritesFileTxt() throws IOException {
        // main writes file.txt into the working directory, so it is read from there and removed
        // afterwards.
        Path out = Paths.get("file.txt");
        try {
            PropertySaveFactory.main(new String[0]);
            JCChart c = load(Files.readString(out));
            assertEquals("Quarterly Sales", text(c.getHeader()));
            assertEquals(BAR, c.getDataView(0).getChartType());
            assertArrayEquals(new double[] {5, 9, 2, 6}, c.getDataView(0).getDataSource().getYSeries(1));
            assertEquals("Peak", text(((JCChartLabel) c.getChartLabelManager().getChartLabels().get(0)).getComponent()));
        } finally {
            // Disposes the frames titled "Test" and deletes the file even when an assertion fails,
            // so later tests start clean.
            for (Frame f : Frame.getFrames())
                if ("Test".equals(f.getTitle()))
                    f.dispose();
            Files.deleteIfExists(out);
        }
    }

    @Test
    void loadWithoutBorderKeepsBorders() {
        JCChart c = new JCChart();
        Border border = BorderFactory.createLineBorder(Color.blue);
        c.getLegend().setBorder(border);
        PropertyLoadFactory.load(new JCStringAccessor(param("header.text", "x"), c), c, null);
        // Loading text with no border params must keep the very same border object on the legend.
        assertSame(border, c.getLegend().getBorder());
    }

    @Test
    void labelNamingUnknownViewStillLoads() {
        // The label names view data5, which no param defines; loading must still create the label
        // with its text.
        JCChart c = load(param("labelName1", "note") + param("note.text", "Hi") + param("note.dataView", "data5"));
        JCChartLabel note = (JCChartLabel) c.getChartLabelManager().getChartLabels().get(0);
        assertEquals("Hi", text(note.getComponent()));
    }

    @Test
    void valueLabelWithEmptyTextLoadsBack() {
        JCChart src = new JCChart();
        src.getChartArea().getXAxis(0).addValueLabel(new JCValueLabel(1.0, "Low"));
        // An empty text must not drop the label: both come back, the second still at value 2.0.
        src.getChartArea().getXAxis(0).addValueLabel(new JCValueLabel(2.0, ""));
        JCStringPersistor saved = new JCStringPersistor(src);
        PropertySaveFactory.save(saved, src, new JCChart(), null);
        List labels = load(saved.getParamString()).getChartArea().getXAxis(0).getValueLabels();
        assertEquals(2, labels.size());
        assertEquals("Low", ((JCValueLabel) labels.get(0)).getText());
        assertEquals(2.0, ((JCValueLabel) labels.get(1)).getValue());
    }

    @Test
    void savingIntoMissingDirectoryDoesNotThrow() {
        JCChart src = sample();
        // The subdirectory does not exist, and saving there must not throw.
        String path = dir.resolve("missing/chart.html").toString();
        assertDoesNotThrow(() -> PropertySaveFactory.makeSaver(src, new JCChart())
                .saveProperties(new JCFilePersistor(path, src), null));
    }

    @Test
    void labelIsAttachedToTheViewLoadedUnderItsName() {
        // dataName2 gives the second view the name data2, and the label naming data2 must attach
        // to that view.
        JCChart c = load(param("dataName2", "data2") + param("labelName1", "note") + param("note.text", "Hi")
                + param("note.dataView", "data2"));
        JCChartLabel note = (JCChartLabel) c.getChartLabelManager().getChartLabels().get(0);
        assertSame(c.getDataView(1), note.getDataView());
    }
}
