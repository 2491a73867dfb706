/*
 * Checks the chart beans through java.beans introspection: which properties SimpleChart and
 * MultiChart expose and which editor class each one names. edits() supplies one case per
 * MultiChart editor; each case reads a new chart's value into the editor, changes it, writes it
 * back through the setter, and tests a predicate on the chart. Later tests cover
 * SimpleChart.setData with inline text, a file and a URL served locally, and single editors whose
 * own widgets must keep their state through later interaction.
 */
package com.klg.jclass.chart.beans;

import static org.junit.jupiter.api.Assertions.*;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCChart;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.stream.Stream;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

class ChartBeansTest {

    /**
     * One series S of three points labelled a, b and c, with values 5 6 7; tests read point 1, the
     * 6 and the label b.
     */
    static final String DATA = "ARRAY 'T' 1 3\n'a' 'b' 'c'\n'' 1 2 3\n'S' 5 6 7\n";

    /**
     * Maps each property name to its descriptor so tests can look a property up by name.
     */
    static Map<String, PropertyDescriptor> properties(Class<?> bean) throws Exception {
        BeanInfo info = Introspector.getBeanInfo(bean);
        Map<String, PropertyDescriptor> map = new HashMap<>();
        for (PropertyDescriptor pd : info.getPropertyDescriptors()) map.put(pd.getName(), pd);
        return map;
    }

    /**
     * Fails unless the property exists and has both a getter and a setter; the returned editor
     * class may be null.
     */
    static Class<?> editor(Map<String, PropertyDescriptor> map, String name) {
        PropertyDescriptor pd = map.get(name);
        assertNotNull(pd, name);
        assertNotNull(pd.getReadMethod(), name);
        assertNotNull(pd.getWriteMethod(), name);
        return pd.getPropertyEditorClass();
    }

    @Test
    void introspectorListsTheBeanPropertiesWithTheirEditors() throws Exception {
        Map<String, PropertyDescriptor> simple = properties(SimpleChart.class);
        assertEquals(DataSourceEditor.class, editor(simple, "data"));
        assertEquals(ChartTypeEditor.class, editor(simple, "chartType"));
        assertEquals(AxesOrientationEditor.class, editor(simple, "axisOrientation"));
        assertEquals(AnnotationMethodEditor.class, editor(simple, "yAxisAnnotationMethod"));
        assertEquals(AnchorEditor.class, editor(simple, "legendAnchor"));
        // These properties must have no editor class of their own.
        for (String name : new String[] {"xAxisMinMax", "yAxisTitleText", "headerText", "legendVisible", "swingDataModel"})
            assertNull(editor(simple, name), name);

        Map<String, PropertyDescriptor> multi = properties(MultiChart.class);
        assertEquals(AxisRelationshipEditor.class, editor(multi, "axisRelationship"));
        assertEquals(MultiDataChartEditor.class, editor(multi, "dataChart"));
        assertEquals(AppearanceEditor.class, editor(multi, "plotAreaAppearance"));
        assertEquals(View3DEditor.class, editor(multi, "view3D"));
        // MultiChart must not expose a font property.
        assertFalse(multi.containsKey("font"));
    }

    /**
     * In the edits below, slot 0 goes with X1, slot 1 with Y1 and slot 3 with Y2.
     */
    static JCAxis axis(MultiChart c, int slot) {
        return MultiChart.axisAt(c.getChartArea(), slot);
    }

    /** An edit typed as the editor's text: the part from becomes to, and reads back as typed. */
    static Arguments edit(String property, String from, String to, Predicate<MultiChart> changed) {
        // Fails unless the current text contains from; replace() changes every occurrence, then
        // the editor must return the new text unchanged.
        Consumer<PropertyEditor> typing = editor -> {
            String text = editor.getAsText();
            assertTrue(text.contains(from), text);
            editor.setAsText(text.replace(from, to));
            assertEquals(text.replace(from, to), editor.getAsText());
        };
        return Arguments.of(property, typing, changed);
    }

    static Stream<Arguments> edits() {
        // Each predicate must be false on a new MultiChart, since the test asserts that before the
        // edit.
        return Stream.of(
            edit("axisAnnotations", "(X1 Value)", "(X1 Time_Labels)", c -> axis(c, 0).getAnnotationMethod() == 2),
            edit("axisGrid", "(X1 false)", "(X1 true)", c -> axis(c, 0).isGridVisible()),
            edit("axisMisc", "(Y1 false)", "(Y1 true)", c -> axis(c, 1).isLogarithmic()),
            edit("axisOrientation", "(X1 x_right_y_up)(Y1 x_right_y_up)", "(X1 x_up_y_left)(Y1 x_up_y_left)",
                c -> c.getDataView(0).isInverted() && axis(c, 1).isReversed()),
            edit("axisOrigin", "\"\",", "\"(Y1 7.5)\",", c -> axis(c, 1).getOrigin() == 7.5),
            edit("axisPlacement", "\"\",", "\"(Y1 Max)\",", c -> axis(c, 1).getPlacement() == 2),
            edit("axisPointLabels", "Point 0", "Start", c -> "Start".equals(c.getDataView(0).getPointLabel(0))),
            edit("axisRelationship", "(Y2 1.0)", "(Y2 2.0)", c -> axis(c, 3).getFormula().getMultiplier() == 2.0),
            edit("axisScale", "\"\",", "\"(Y1 -5.0)\",", c -> axis(c, 1).getMin() == -5.0),
            edit("axisTimeLabels", "(X1 Days)", "(X1 Hours)", c -> axis(c, 0).getTimeUnit() == 3600000L),
            edit("axisTitle", "(X1 )", "(X1 Time)", c -> "Time".equals(axis(c, 0).getTitle().getText())),
            edit("axisValueLabels", "(Y1 )", "(Y1 10.0 , Ten)", c -> axis(c, 1).getValueLabels().size() == 1),
            edit("chartAppearance", "\"238-238-238\"", "\"red\"", c -> Color.red.equals(c.getBackground())),
            edit("chartAreaAppearance", "\"238-238-238\"", "\"red\"", c -> Color.red.equals(c.getChartArea().getBackground())),
            edit("dataChart", "(View1 PLOT)", "(View1 BAR)", c -> c.getDataView(0).getChartType() == JCChart.BAR),
            edit("dataMisc", "(View2 true)", "(View2 false)", c -> !c.getDataView(1).isVisible()),
            Arguments.of("dataSource", (Consumer<PropertyEditor>) e -> {
                // Sets the editor's widgets directly, then commits by feeding its own text back
                // through setAsText.
                MultiDataSourceEditor editor = (MultiDataSourceEditor) e;
                editor.buttons[1].setSelected(true);
                editor.useAreaCheckBox.setSelected(true);
                editor.textArea.setText(DATA);
                editor.setAsText(editor.getAsText());
            }, (Predicate<MultiChart>) c -> c.getDataView(1).getNumSeries() == 1
                && "b".equals(c.getDataView(1).getPointLabel(1))),
            edit("footerAppearance", "\",false,", "\",true,", c -> c.getFooter().isVisible()),
            edit("footerText", ",\"\"", ",\"Made here\"", c -> "Made here".equals(((JLabel) c.getFooter()).getText())),
            edit("headerAppearance", "\",false,", "\",true,", c -> c.getHeader().isVisible()),
            edit("headerText", ",\"\"", ",\"Sales\"", c -> c.getHeader().isVisible()),
            edit("legendAppearance", "\",true,", "\",false,", c -> !c.getLegend().isVisible()),
            edit("legendLayout", "\"East\"", "\"South\"", c -> c.getLegend().getAnchor() == 32),
            edit("plotAreaAppearance", ",false", ",true", c -> c.getChartArea().getAxisBoundingBox()),
            edit("triggerList", ",false", ",true", c -> c.getAllowUserChanges()),
            edit("view3D", "0,", "30,", c -> c.getChartArea().getDepth() == 30));
    }

    @ParameterizedTest(name = "{0}")
    @MethodSource("edits")
    void eachEditorReadsEditsAndSetsBackItsProperty(String property, Consumer<PropertyEditor> edit,
            Predicate<MultiChart> changed) throws Exception {
        // A new chart for each case, so no edit carries over to the next.
        MultiChart chart = new MultiChart();
        PropertyDescriptor pd = properties(MultiChart.class).get(property);
        // The editor is built by reflection from the class the descriptor names, as a bean builder
        // would do.
        PropertyEditor editor = (PropertyEditor) pd.getPropertyEditorClass().getDeclaredConstructor().newInstance();
        editor.setValue(pd.getReadMethod().invoke(chart));
        // Proves the predicate is false before the edit, so a pass comes from this edit alone.
        assertFalse(changed.test(chart));

        edit.accept(editor);
        // The chart changes only when the editor's value is written back through the property's
        // setter.
        pd.getWriteMethod().invoke(chart, editor.getValue());
        assertTrue(changed.test(chart), property);
    }

    @Test
    void setDataTakesInlineTextAFileNameAndAUrl(@TempDir Path dir) throws Exception {
        SimpleChart chart = new SimpleChart();
        chart.setData(DATA);
        assertEquals(1, chart.getDataView(0).getNumSeries());
        // The inline text gives one series with 6 at point 1.
        assertEquals(6.0, chart.getDataView(0).getSeries(0).getY(1));

        Path file = dir.resolve("data.txt");
        // The same layout with values 8 9 10, so point 1 reads 9 when the data comes from the
        // file.
        Files.writeString(file, DATA.replace("5 6 7", "8 9 10"));
        chart.setData(file.toString());
        assertEquals(9.0, chart.getDataView(0).getSeries(0).getY(1));

        // Port 0 lets the system choose a free port; the handler serves values 1 4 9.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/data", x -> {
            byte[] body = DATA.replace("5 6 7", "1 4 9").getBytes(StandardCharsets.UTF_8);
            x.sendResponseHeaders(200, body.length);
            x.getResponseBody().write(body);
            x.close();
        });
        server.start();
        try {
            // The URL is built from the port actually bound.
            chart.setData("http://127.0.0.1:" + server.getAddress().getPort() + "/data");
            assertEquals(4.0, chart.getDataView(0).getSeries(0).getY(1));
        } finally {
            // Stops the server even when the assertion fails.
            server.stop(0);
        }
    }

    @Test
    void inlineDataNamingAUrlStaysInline() {
        SimpleChart chart = new SimpleChart();
        // A series label that holds a URL must stay a label, not be fetched as data.
        chart.setData(DATA.replace("'S'", "'http://example.org'"));
        ChartDataView view = chart.getDataView(0);
        assertEquals("http://example.org", view.getSeries(0).getLabel());
    }

    @Test
    void orientationButtonTurnsAnAxisAndItsPair() {
        MultiChart chart = new MultiChart();
        AxisOrientationEditor editor = new AxisOrientationEditor();
        editor.setValue(chart.getAxisOrientation());
        // X_LEFT_Y_DOWN must reverse both slot 0 and slot 1 while slot 2 stays as it was.
        editor.orientationAdapter.setValue(BaseChart.X_LEFT_Y_DOWN);
        chart.setAxisOrientation((AxisOrientationWrapper) editor.getValue());
        assertTrue(axis(chart, 0).isReversed());
        assertTrue(axis(chart, 1).isReversed());
        assertFalse(axis(chart, 2).isReversed());
    }

    @Test
    void fontEditorsKeepAFontSizeMissingFromTheirList() {
        TitleEditor title = new TitleEditor();
        // Size 11 with the bold style must come back in the text unchanged.
        title.setValue(new TitleWrapper("Serif-BOLD-11", "Sales"));
        assertEquals("\"Serif-BOLD-11\",\"Sales\"", title.getAsText());

        AxisAnnoWrapper annotations = new MultiChart().getAxisAnnotations();
        annotations.fonts[0] = new Font("Serif", Font.BOLD, 11);
        AxisAnnoEditor anno = new AxisAnnoEditor();
        anno.setValue(annotations);
        // A size missing from the editor's list must not be replaced by another size.
        assertEquals(11, ((AxisAnnoWrapper) anno.getValue()).fonts[0].getSize());

        AxisTitleWrapper titles = new MultiChart().getAxisTitle();
        titles.fonts[0] = new Font("Serif", Font.BOLD, 11);
        String text = titles.toString();
        AxisTitleEditor axisTitle = new AxisTitleEditor();
        axisTitle.setValue(titles);
        // Selecting button 1 and then button 0 again must leave the text as before, font size
        // included.
        axisTitle.buttons[1].setSelected(true);
        axisTitle.buttons[0].setSelected(true);
        assertEquals(text, axisTitle.getAsText());
    }

    @Test
    void labelsTypedAfterSetAsTextKeepTheNewLabels() {
        AxisPointLabelEditor points = new AxisPointLabelEditor();
        points.setValue(new MultiChart().getAxisPointLabels());
        points.setAsText(points.getAsText().replace("Point 0", "Start"));
        // Typing into the text area after setAsText must not bring back the old labels.
        points.textArea.append("\n");
        assertTrue(points.getAsText().contains("Start"), points.getAsText());

        AxisValueLabelEditor values = new AxisValueLabelEditor();
        values.setValue(new MultiChart().getAxisValueLabels());
        values.setAsText("\"(X1 10.0 , Ten)\"");
        values.textArea.append("\n");
        assertTrue(values.getAsText().contains("Ten"), values.getAsText());
    }

    @Test
    void originPlacementChosenAsDefaultStaysDefault() {
        AxisOriginEditor editor = new AxisOriginEditor();
        editor.setValue(new MultiChart().getAxisOrigin());
        editor.buttons[1].setSelected(true);
        // Choosing index 2 clears the default flag for slot 1; choosing 4 sets it again and leaves
        // index 4 selected.
        editor.choiceBox.setSelectedIndex(2);
        assertFalse(((AxisOriginWrapper) editor.getValue()).placementIsDefault[1]);
        editor.choiceBox.setSelectedIndex(4);
        assertTrue(((AxisOriginWrapper) editor.getValue()).placementIsDefault[1]);
        assertEquals(4, editor.choiceBox.getSelectedIndex());
    }

    @Test
    void unchangedBaseDateCommittedKeepsItsSeconds() {
        AxisTimeLabelWrapper wrapper = new MultiChart().getAxisTimeLabels();
        // A base date with non-zero seconds and milliseconds.
        wrapper.baseDates[0] = new Date(1700000012345L);
        AxisTimeLabelEditor editor = new AxisTimeLabelEditor();
        editor.setValue(wrapper);
        // Commits the minutes field without any change; the exact millisecond value must survive
        // the commit.
        editor.minField.postActionEvent();
        assertEquals(1700000012345L, ((AxisTimeLabelWrapper) editor.getValue()).baseDates[0].getTime());
    }
}
