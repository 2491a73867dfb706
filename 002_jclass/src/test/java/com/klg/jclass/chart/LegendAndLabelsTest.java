/*
 * Checks where legends, header, footer and chart labels are laid out and that they draw pixels, by
 * painting charts and inspecting the images. swatch() finds a series' legend swatch as the
 * centroid of its fill colour, and clusters() counts the distinct rows or columns those centroids
 * form. The tests compare these positions with component bounds and with points from at() and
 * plot().
 */
package com.klg.jclass.chart;

import static com.klg.jclass.chart.ChartKit.*;
import static org.junit.jupiter.api.Assertions.*;

import com.klg.jclass.chart.data.JCDefaultDataSource;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.stream.IntStream;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

@ExtendWith(ChartKit.OnEdt.class)
class LegendAndLabelsTest {

    // the centre of the series' legend swatch, or null
    static Point swatch(JCChart c, BufferedImage img, Color col) {
        // Only pixels inside the legend bounds are scanned, so the same colour in the plot is not
        // counted.
        Rectangle r = c.getLegend().getBounds();
        long sx = 0, sy = 0, n = 0;
        for (int x = r.x; x < r.x + r.width; x++) {
            for (int y = r.y; y < r.y + r.height; y++) {
                if (same(img, x, y, col)) { sx += x; sy += y; n++; }
            }
        }
        // Fewer than 9 matching pixels is taken as no swatch; a 3×3 block of 9 pixels gives its
        // centre.
        return n < 9 ? null : new Point((int) (sx / n), (int) (sy / n));
    }

    @Test
    void gridAndMultiColumnLegendsListTheSeries() {
        JCChart c = chart(JCChart.BAR);
        ChartDataView v = c.getDataView(0);
        BufferedImage img = paint(c);
        assertTrue(c.getLegend() instanceof JCGridLegend);
        Point prev = null;
        // In the grid legend the four swatches must share one column (x within 1 pixel) and run
        // downwards in series order.
        for (int s = 0; s < 4; s++) {
            Point p = swatch(c, img, fill(v, s));
            assertNotNull(p, "swatch " + s);
            if (prev != null) {
                assertEquals(prev.x, p.x, 1);
                assertTrue(p.y > prev.y);
            }
            prev = p;
        }
        // More than 100 inked pixels in the legend bounds stands for the series labels being
        // drawn.
        assertTrue(ink(img, c.getLegend().getBounds()) > 100, "labels");

        JCMultiColLegend multi = new JCMultiColLegend();
        multi.setNumColumns(2);
        c.setLegend(multi);
        img = paint(c);
        Point[] p = new Point[4];
        for (int s = 0; s < 4; s++) {
            p[s] = swatch(c, img, fill(v, s));
            assertNotNull(p[s], "swatch " + s);
        }
        // With two columns, the four swatches must form two distinct x values and two distinct y
        // values.
        assertEquals(2, clusters(Arrays.stream(p).mapToInt(q -> q.x)), "columns");
        assertEquals(2, clusters(Arrays.stream(p).mapToInt(q -> q.y)), "rows");

        // a second view whose data comes after a layout widens the legend, which is laid out again
        ChartDataView v2 = c.addDataView(1);
        // The first paint lays out the legend before the new view has data, so the second paint
        // must redo the layout.
        paint(c);
        v2.setDataSource(new JCDefaultDataSource());
        paint(c);
        // The legend must end at its preferred size and stay within the chart width W.
        assertEquals(c.getLegend().getPreferredSize(), c.getLegend().getSize());
        assertTrue(c.getLegend().getX() + c.getLegend().getWidth() <= W);
    }

    // how many groups the values form, values within 2 px being one
    static long clusters(IntStream values) {
        int[] a = values.sorted().toArray();
        // Counts gaps wider than 2 between sorted neighbours, plus one: {10, 11, 40, 41} has one
        // gap and gives 2. An empty stream also gives 1.
        return 1 + IntStream.range(1, a.length).filter(i -> a[i] - a[i - 1] > 2).count();
    }

    @Test
    void headerAndFooterShowAboveAndBelowTheArea() {
        JCChart c = chart(JCChart.PLOT);
        ((JLabel) c.getHeader()).setText("Header text");
        ((JLabel) c.getFooter()).setText("Footer text");
        paint(c);
        // The area height is taken while header and footer are hidden, so it can be compared after
        // they are shown.
        int areaHeight = c.getChartArea().getHeight();
        c.getHeader().setVisible(true);
        c.getFooter().setVisible(true);
        BufferedImage img = paint(c);
        Rectangle h = c.getHeader().getBounds(), f = c.getFooter().getBounds(), a = c.getChartArea().getBounds();
        // Header must end above the area and footer start below it; the bounds go in the message
        // for diagnosis.
        assertTrue(h.y + h.height <= a.y && f.y >= a.y + a.height, h + " " + a + " " + f);
        assertTrue(a.height < areaHeight);
        assertTrue(ink(img, h) > 30 && ink(img, f) > 30);
    }

    @Test
    void labelsAttachByCoordValuesAndDataIndexWithConnectors() {
        JCChart c = chart(JCChart.PLOT);
        ChartDataView v = c.getDataView(0);
        paint(c);
        Rectangle plot = plot(c);
        JCChartLabel byCoord = new JCChartLabel("At coord");
        // The centre of the plot rectangle; the label set here must end up centred on it within 1
        // pixel.
        Point coord = new Point(plot.x + plot.width / 2, plot.y + plot.height / 2);
        byCoord.setCoord(coord);
        JCChartLabel byIndex = new JCChartLabel("At point");
        byIndex.setDataView(v);
        byIndex.setAttachMethod(JCChartLabel.ATTACH_DATAINDEX);
        byIndex.setDataIndex(new JCDataIndex(v, v.getSeries(1), 1, 2));
        byIndex.setAnchor(JCChartLabel.NORTH);
        // NORTH with a −40 offset places the label above its data point, which the checks below
        // expect to be over 30 pixels higher.
        byIndex.setOffset(new Point(0, -40));
        byIndex.setConnected(true);
        JCChartLabel byValue = new JCChartLabel("At value");
        byValue.setAttachMethod(JCChartLabel.ATTACH_DATACOORD);
        byValue.setDataCoord(new JCDataCoord(3, 12));
        c.getChartLabelManager().addChartLabel(byValue);
        c.getChartLabelManager().addChartLabel(byCoord);
        c.getChartLabelManager().addChartLabel(byIndex);
        BufferedImage img = paint(c);

        Rectangle rc = byCoord.getComponent().getBounds();
        assertEquals(coord.x, rc.x + rc.width / 2, 1);
        assertEquals(coord.y, rc.y + rc.height / 2, 1);
        assertTrue(ink(img, rc) > 30);
        Rectangle rv = byValue.getComponent().getBounds();
        // A label attached by data coordinate must be centred exactly on the pixel at() gives for
        // (3, 12).
        assertEquals(at(c, v, 3, 12), new Point(rv.x + rv.width / 2, rv.y + rv.height / 2));
        Point p = at(c, v, v.getSeries(1).getX(2), v.getSeries(1).getY(2));
        Rectangle ri = byIndex.getComponent().getBounds();
        assertEquals(p.x, ri.x + ri.width / 2, 1);
        assertTrue(ri.y + ri.height < p.y - 30);
        assertTrue(ink(img, ri) > 30);
        // the connector runs from the point up to the label
        int y = (ri.y + ri.height + p.y) / 2;
        assertTrue(ink(img, new Rectangle(p.x - 1, y - 2, 3, 5)) > 0);
        byIndex.setConnected(false);
        // Without the connector the same 3×5 box must be blank after a repaint.
        assertEquals(0, ink(paint(c), new Rectangle(p.x - 1, y - 2, 3, 5)));
    }
}
