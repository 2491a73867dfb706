/*
 * Checks how JCAxis maps values to pixels and generates labels. Each test builds one-series charts
 * through ChartKit, paints them to images, and compares axis positions from px with painted
 * pixels. paint lays the chart out before drawing, so axis ranges and generated labels are read
 * only after a paint. Tests that measure drawn text are skipped when headless, because ChartKit
 * gives a chart a displayable frame only when a display is present.
 */
package com.klg.jclass.chart;

import static com.klg.jclass.chart.ChartKit.*;
import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import com.klg.jclass.chart.data.JCDefaultDataSource;

import java.awt.Color;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/**
 * OnEdt runs each test inside invokeAndWait on the event dispatch thread and rethrows any failure
 * caught there.
 */
@ExtendWith(ChartKit.OnEdt.class)
class AxisTest {

    /**
     * The five point labels "a" to "e" match the five y values that every caller passes.
     */
    static JCChart oneSeries(int type, double... y) {
        return chart(type, new JCDefaultDataSource(null, new double[][] {y}, new String[] {"a", "b", "c", "d", "e"},
                null, null));
    }

    // the series' line colour appears within 2 px of p
    static boolean near(BufferedImage img, Point p, Color col) {
        // Counts pixels of the colour in a 5x5 square centred on p. ChartKit.count clips the
        // square to the image, so points near an edge do not go out of bounds.
        return count(img, new Rectangle(p.x - 2, p.y - 2, 5, 5), col) > 0;
    }

    @Test
    void linearAxisTakesMinMaxAndMapsReversedAndInverted() {
        JCChart c = oneSeries(JCChart.PLOT, 10, 30, 20, 40, 5);
        ChartDataView v = c.getDataView(0);
        JCAxis x = v.getXAxis(), y = v.getYAxis();
        Color col = v.getSeries(0).getStyle().getLineColor();
        // With the range fixed at 0 to 50, y 0 must land on the plot's bottom edge and 50 on its
        // top edge, within one pixel.
        y.setMin(0);
        y.setMax(50);
        BufferedImage img = paint(c);
        Rectangle plot = plot(c);
        assertEquals(0, y.getMin());
        assertEquals(50, y.getMax());
        assertEquals(plot.y + plot.height, px(c, y, 0), 1);
        assertEquals(plot.y, px(c, y, 50), 1);
        // The line passes through point 1 at y 30. Ten units lower, at y 20, no line pixel lies
        // within 2 px, which shows that positions on the axis are told apart.
        assertTrue(near(img, at(c, v, 1, 30), col));
        assertFalse(near(img, at(c, v, 1, 20), col));

        // Reversing puts 0 at the plot's top edge, and the point is still drawn where the axis now
        // maps it.
        y.setReversed(true);
        img = paint(c);
        assertEquals(plot(c).y, px(c, y, 0), 1);
        assertTrue(near(img, at(c, v, 1, 30), col));

        y.setReversed(false);
        // Inverting the view swaps orientation: x becomes vertical, and y runs horizontally from
        // the plot's left edge.
        v.setInverted(true);
        img = paint(c);
        assertTrue(x.isVertical());
        assertFalse(y.isVertical());
        assertEquals(plot(c).x, px(c, y, 0), 1);
        assertTrue(near(img, at(c, v, 1, 30), col));
    }

    @Test
    void logarithmicAxisMapsDecadesEvenly() {
        JCChart c = oneSeries(JCChart.PLOT, 1, 10, 100, 1000, 50);
        JCAxis y = c.getDataView(0).getYAxis();
        y.setLogarithmic(true);
        paint(c);
        // Equal spans (within 1 px) for the steps 1 to 10, 10 to 100 and 100 to 1000 show a log
        // scale. d1 > 20 rules out an axis collapsed to zero spans.
        int d1 = px(c, y, 1) - px(c, y, 10), d2 = px(c, y, 10) - px(c, y, 100), d3 = px(c, y, 100) - px(c, y, 1000);
        assertTrue(d1 > 20, "decade " + d1);
        assertEquals(d1, d2, 1);
        assertEquals(d1, d3, 1);
        // For a plot the log range is the data's own extremes. The 50 lies inside it.
        assertEquals(1, y.getMin());
        assertEquals(1000, y.getMax());

        // bars stand on a decade below the lowest one, within the plot
        c.getDataView(0).setChartType(JCChart.BAR);
        BufferedImage img = paint(c);
        assertEquals(0.1, y.getMin(), 1e-12);
        Rectangle plot = plot(c);
        // No bar fill may appear in the strip that starts one pixel under the plot and is H tall.
        // count clips the strip to the image.
        assertEquals(0, count(img, new Rectangle(plot.x, plot.y + plot.height + 1, plot.width, H), fill(c.getDataView(0), 0)));
    }

    @Test
    void annotationByValuesValueLabelsTimeAndPointLabels() {
        assumeFalse(GraphicsEnvironment.isHeadless());
        JCChart c = oneSeries(JCChart.BAR, 10, 30, 20, 40, 5);
        ChartDataView v = c.getDataView(0);
        JCAxis x = v.getXAxis(), y = v.getYAxis();
        y.setMin(0);
        y.setMax(50);
        paint(c);
        JCValueLabel[] l = y.getGeneratedValueLabels();
        assertTrue(l.length >= 3);
        for (int i = 0; i < l.length; i++) {
            // Each label's text parses back to its value, and every step between neighbours equals
            // the first step, within 1e-9.
            assertEquals(l[i].getValue(), Double.parseDouble(l[i].getText()));
            if (i > 0) assertEquals(l[1].getValue() - l[0].getValue(), l[i].getValue() - l[i - 1].getValue(), 1e-9);
        }
        x.setAnnotationMethod(JCAxis.VALUE_LABELS);
        x.addValueLabel(new JCValueLabel(2, "two"));
        x.addValueLabel(new JCValueLabel(4, "four"));
        // texts keeps only labels within the axis range, joined by single spaces, so the value
        // labels give "two four".
        assertEquals("two four", texts(c, x));

        x.setAnnotationMethod(JCAxis.POINT_LABELS);
        assertEquals("a b c d e", texts(c, x));

        x.setAnnotationMethod(JCAxis.TIME_LABELS);
        // A generated time label with value v must read as base + v × time unit in the given
        // pattern. Math.round turns a fractional product into whole milliseconds.
        Date base = new Date(1577836800000L);
        x.setTimeBase(base);
        x.setTimeUnit(86400000L);
        x.setTimeFormat("yyyy-MM-dd");
        paint(c);
        for (JCValueLabel t : x.getGeneratedValueLabels()) {
            long time = base.getTime() + Math.round(t.getValue() * 86400000L);
            assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(time)), t.getText());
        }
        // At least two time labels must be generated, so the loop above did not pass over an empty
        // array.
        assertTrue(x.getGeneratedValueLabels().length > 1);

        // bars widen the x axis by half a cluster: its labels still fit beside the plot
        v.setInverted(true);
        x.setAnnotationMethod(JCAxis.VALUE);
        // The expected texts include -1 and 5, beyond the point indices 0 to 4. texts also
        // requires each label to be inked and to lie inside the chart area.
        assertEquals("-1 0 1 2 3 4 5", texts(c, x));
    }

    @Test
    void yLabelsMadeForTheFinalPlotFitBesideIt() {
        assumeFalse(GraphicsEnvironment.isHeadless());
        JCChart c = oneSeries(JCChart.PLOT, 3, 9, 5, 1, 7);
        // Resizing before texts paints means the labels must be made for the final plot. With min
        // fixed at 0 and data up to 9, they run 0 to 10 in steps of 2.
        c.setSize(500, 360);
        c.getDataView(0).getYAxis().setMin(0);
        assertEquals("0 2 4 6 8 10", texts(c, c.getDataView(0).getYAxis()));
    }

    @Test
    void denseYLabelsStayWithinTheAxisRange() {
        JCChart c = oneSeries(JCChart.PLOT, 10, 30, 20, 40, 5);
        // Only 60 px tall with a spacing of 1: even when crowded, every generated label must stay
        // within 0 to 100.
        c.setSize(400, 60);
        JCAxis y = c.getDataView(0).getYAxis();
        y.setMin(0);
        y.setMax(100);
        y.setNumSpacing(1);
        paint(c);
        JCValueLabel[] l = y.getGeneratedValueLabels();
        assertTrue(l.length > 1);
        for (JCValueLabel label : l) {
            assertTrue(label.getValue() >= 0 && label.getValue() <= 100, "label " + label.getValue());
        }
    }

    @Test
    void flippedAxisWithAFixedMaximumSetsTheMinimumOfTheAxisItFollows() {
        JCChart c = oneSeries(JCChart.PLOT, 10, 30, 20, 40, 5);
        // y2 follows y through its formula with multiplier -1, so y2 = -y. Fixing y2's max at -2
        // forces y's min to 2, and y2's min becomes the negative of y's max.
        JCAxis y = c.getDataView(0).getYAxis(), y2 = new JCAxis(c.getChartArea(), true, 0);
        c.getChartArea().setYAxis(1, y2);
        y2.getFormula().setOriginator(y);
        y2.getFormula().setMultiplier(-1);
        y2.setMax(-2);
        paint(c);
        assertEquals(2, y.getMin());
        assertEquals(-y.getMax(), y2.getMin());
    }

    // a region of an axis, in chart coordinates
    static Rectangle bounds(JCChart c, ChartInteriorRegion r) {
        // Region offsets are relative to the drawing area, which is itself offset within the chart
        // area, so both offsets are added to reach chart coordinates.
        Rectangle da = c.getChartArea().getDrawingArea();
        return new Rectangle(c.getChartArea().getX() + da.x + r.getLeft(), c.getChartArea().getY() + da.y + r.getTop(), r.getWidth(), r.getHeight());
    }

    // the texts of the labels shown within the axis range; each is drawn
    private static String texts(JCChart c, JCAxis axis) {
        // Painting first makes the generated labels and their text regions current.
        BufferedImage img = paint(c);
        StringBuilder sb = new StringBuilder();
        for (JCValueLabel l : axis.getGeneratedValueLabels()) {
            if (l.getValue() < axis.getMin() || l.getValue() > axis.getMax()) continue;
            sb.append(sb.length() > 0 ? " " : "").append(l.getText());
            // More than 5 dark pixels inside a label's box shows it was actually drawn, not only
            // generated.
            assertTrue(ink(img, bounds(c, l.getChartText())) > 5, l.getText());
            assertTrue(c.getChartArea().getBounds().contains(bounds(c, l.getChartText())), l.getText() + " inside");
        }
        return sb.toString();
    }

    @Test
    void gridAndTitleAreDrawn() {
        assumeFalse(GraphicsEnvironment.isHeadless());
        JCChart c = oneSeries(JCChart.PLOT, 10, 30, 20, 40, 5);
        JCAxis x = c.getDataView(0).getXAxis(), y = c.getDataView(0).getYAxis();
        Color grid = y.getGridStyle().getLineColor();
        BufferedImage img = paint(c);
        Rectangle plot = plot(c);
        // The row at the second generated label's value holds no grid colour until the grid is
        // made visible. After that it must be grid colour over more than half the plot width.
        double mid = y.getGeneratedValueLabels()[1].getValue();
        Rectangle row = new Rectangle(plot.x, px(c, y, mid), plot.width, 1);
        assertEquals(0, count(img, row, grid));
        y.setGridVisible(true);
        img = paint(c);
        assertTrue(count(img, row, grid) > plot.width / 2);

        // An x title must shrink the plot height by more than 10 px. A y title must push the
        // plot's top down by more than 10 px.
        x.getTitle().setText("Weeks", true);
        img = paint(c);
        assertTrue(plot(c).height < plot.height - 10);
        assertTrue(ink(img, bounds(c, x.getTitle())) > 20);
        y.getTitle().setText("Sales", true);
        img = paint(c);
        assertTrue(plot(c).y > plot.y + 10, "room for the y title above the plot");
        assertTrue(ink(img, bounds(c, y.getTitle())) > 20);
        x.getTitle().setVisible(false);
        paint(c);
        // Once the x title is hidden, the plot's bottom edge returns to where it was before any
        // title was set.
        assertEquals(plot.y + plot.height, plot(c).y + plot(c).height);
    }
}
