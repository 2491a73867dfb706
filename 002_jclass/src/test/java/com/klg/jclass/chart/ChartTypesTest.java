/*
 * Checks that each chart type draws its data in the plot by counting pixels of the series' style
 * colours in painted images built through ChartKit. Further tests cover bar heights, empty data,
 * depth shadows, series that start at a later point, pie placement and picking, and a replaced
 * chart area. Each test runs on the event dispatch thread through ChartKit.OnEdt.
 */
package com.klg.jclass.chart;

import static com.klg.jclass.chart.ChartKit.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

@ExtendWith(ChartKit.OnEdt.class)
class ChartTypesTest {

    @ParameterizedTest
    @ValueSource(ints = {JCChart.PLOT, JCChart.SCATTER_PLOT, JCChart.AREA, JCChart.STACKING_AREA, JCChart.BAR,
            JCChart.STACKING_BAR, JCChart.PIE, JCChart.HILO, JCChart.HILO_OPEN_CLOSE, JCChart.CANDLE})
    void eachTypeDrawsItsDataInThePlot(int type) {
        JCChart c = chart(type);
        ChartDataView v = c.getDataView(0);
        BufferedImage img = paint(c);
        Rectangle plot = plot(c);
        assertTrue(plot.width > 100 && plot.height > 100, "plot " + plot);
        // Types that need several series per data item are checked one group at a time: g steps by
        // per, and a group passes if its series together show more than 20 pixels of their line,
        // fill or symbol colours.
        int per = v.getNumSeriesPerData();
        for (int g = 0; g < v.getNumSeries(); g += per) {
            // On an AREA chart, a series that no later series leaves uncovered at any point is
            // skipped, since nothing of it shows.
            if (type == JCChart.AREA && hidden(v, g)) continue;
            int n = 0;
            for (int s = g; s < g + per; s++) {
                JCChartStyle st = v.getSeries(s).getStyle();
                n += count(img, plot, st.getLineColor()) + count(img, plot, st.getFillColor())
                        + count(img, plot, st.getSymbolColor());
            }
            assertTrue(n > 20, "series " + g + " drawn in its colour");
        }
        // Each bar's top at point 2 must match its value within 2 px. A plain bar uses its own y,
        // and a stacked bar uses the running sum, so values 3 and 5 give tops at 3 and 8.
        if (type == JCChart.BAR || type == JCChart.STACKING_BAR) {
            double top = 0;
            for (int s = 0; s < v.getNumSeries(); s++) {
                double y = v.getSeries(s).getY(2);
                top = type == JCChart.BAR ? y : top + y;
                int x0 = px(c, v.getXAxis(), v.getSeries(s).getX(2) - 0.5), x1 = px(c, v.getXAxis(), v.getSeries(s).getX(2) + 0.5);
                // The scan covers one x unit around the point and keeps the highest pixel of the
                // series' fill colour.
                int first = Integer.MAX_VALUE;
                for (int x = x0; x < x1; x++) {
                    for (int yy = plot.y; yy < plot.y + plot.height; yy++) {
                        if (same(img, x, yy, fill(v, s))) first = Math.min(first, yy);
                    }
                }
                assertEquals(px(c, v.getYAxis(), top), first, 2, "top of bar " + s);
            }
        }
    }

    @Test
    void aViewWithoutDataLaysOutWithoutError() {
        // System.out is captured so that laying out a view without data must print nothing, and it
        // is restored in finally even when a paint throws.
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log));
        try {
            for (int type : new int[] {JCChart.PLOT, JCChart.AREA, JCChart.BAR, JCChart.STACKING_BAR, JCChart.HILO}) {
                paint(chart(type, null));
            }
        } finally {
            System.setOut(out);
        }
        assertEquals("", log.toString());
    }

    @ParameterizedTest
    @ValueSource(ints = {JCChart.BAR, JCChart.STACKING_BAR, JCChart.PIE})
    void barsAndPiesShowTheirSidesInDepth(int type) {
        JCChart c = chart(type);
        // Shadows are counted as the darker shade of each fill colour. There are none at depth 0,
        // and more than 50 appear at depth 100.
        assertEquals(0, shadows(c, paint(c)));
        c.getChartArea().setDepth(100);
        assertTrue(shadows(c, paint(c)) > 50);
    }

    @Test
    void seriesStartingAtALaterPointAreDrawnFromThere() {
        JCChart c = chart(JCChart.STACKING_AREA);
        ChartDataView v = c.getDataView(0);
        // With every series starting at point 2, each stacked area must still show more than 20
        // fill pixels.
        for (int s = 0; s < v.getNumSeries(); s++) v.getSeries(s).setFirstPoint(2);
        BufferedImage img = paint(c);
        for (int s = 0; s < v.getNumSeries(); s++) assertTrue(count(img, plot(c), fill(v, s)) > 20, "area " + s);

        // a hi-lo pair is drawn only where both of its series have points
        c = chart(JCChart.HILO);
        v = c.getDataView(0);
        v.getSeries(0).setFirstPoint(2);
        img = paint(c);
        Color line = v.getSeries(0).getStyle().getLineColor();
        for (int p = 0; p < 5; p++) {
            // A 5 px wide column at each x point counts line pixels over the full height. Only
            // points 2 and later may have any.
            int n = count(img, new Rectangle(px(c, v.getXAxis(), p) - 2, 0, 5, H), line);
            assertEquals(p >= 2, n > 0, "pair drawn at point " + p);
        }
    }

    @Test
    void piesSitInAPlotWithMarginsAndPickTheirSlices() {
        JCChart c = chart(JCChart.PIE);
        ChartDataView v = c.getDataView(0);
        // A left margin of 60 moves the plot, and the pies must move with it: the middle of their
        // fill extent lies within 3 px of the plot's centre.
        c.getChartArea().getPlotArea().setLeft(60);
        BufferedImage img = paint(c);
        Rectangle plot = plot(c), area = c.getChartArea().getBounds();
        int min = Integer.MAX_VALUE, max = -1;
        for (int x = area.x; x < area.x + area.width; x++) {
            for (int s = 0; s < v.getNumSeries(); s++) {
                if (count(img, new Rectangle(x, area.y, 1, area.height), fill(v, s)) > 0) {
                    min = Math.min(min, x);
                    max = Math.max(max, x);
                }
            }
        }
        assertEquals(plot.x + plot.width / 2, (min + max) / 2, 3, "centre of the pies");
        for (int s = 0; s < v.getNumSeries(); s++) {
            // unpick gives a slice's point in chart coordinates, and the translate moves it into
            // chart-area coordinates before picking. Each slice must pick back its own series.
            Point p = c.unpick(v, 0, s);
            p.translate(-area.x, -area.y);
            JCDataIndex i = c.getChartArea().pickDataIndex(p, v, -1);
            assertEquals(s, i == null ? -1 : i.getSeriesIndex(), "slice " + s);
        }
    }

    @Test
    void aNewChartAreaDrawsTheViews() {
        JCChart c = chart(JCChart.BAR);
        // A replaced chart area must still draw the existing view's bars.
        c.setChartArea(new JCChartArea());
        BufferedImage img = paint(c);
        assertTrue(count(img, plot(c), fill(c.getDataView(0), 0)) > 20);
    }

    // an area wholly below a later (front) area is hidden by it
    private static boolean hidden(ChartDataView v, int s) {
        // Returns false as soon as series s lies above every later series at some point, because
        // it then shows there. It returns true only when no point of the five qualifies.
        for (int p = 0; p < 5; p++) {
            boolean top = true;
            for (int t = s + 1; t < v.getNumSeries(); t++) top &= v.getSeries(s).getY(p) > v.getSeries(t).getY(p);
            if (top) return false;
        }
        return true;
    }

    private static int shadows(JCChart c, BufferedImage img) {
        int n = 0;
        for (int s = 0; s < c.getDataView(0).getNumSeries(); s++) {
            Color col = fill(c.getDataView(0), s);
            // Counts the darker shade of each series' fill over the whole W by H image, summing
            // all series.
            n += count(img, new Rectangle(W, H), JCChartUtil.darker(col));
        }
        return n;
    }
}
