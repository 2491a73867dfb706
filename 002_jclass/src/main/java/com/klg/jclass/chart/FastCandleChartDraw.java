package com.klg.jclass.chart;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Line2D;

/**
 * Draws series taken in consecutive groups of four (high, low, open, close) as candles: a box
 * from the open to the close value, filled with the rising style when the close is above the
 * open and with the falling style otherwise. A complex candle (JCCandleChartFormat.isComplex)
 * also draws the line from the high to the low value in the hi-lo style and outlines the box in
 * the outline style; a simple candle is its box alone, outlined in its own line colour.
 */
class FastCandleChartDraw extends FastHLOCChartDraw {

    public FastCandleChartDraw() {
    }

    /**
     * Returns the candle width in pixels: about 60% of the smallest gap between two points, at
     * least the hi-lo style's symbol size when there is only one point.
     */
    int candleWidth(int group, Point range, JCCandleChartFormat format) {
        ChartDataViewSeries ser = member(group, HIGH_INDEX);
        int gap = Integer.MAX_VALUE;
        for (int j = range.x + 1; j <= range.y; j++) {
            int d = Math.abs(xAxis.toPixel(ser.getX(j), frontPlane) - xAxis.toPixel(ser.getX(j - 1), frontPlane));
            if (d > 0 && d < gap) {
                gap = d;
            }
        }
        if (gap == Integer.MAX_VALUE) {
            JCChartStyle style = format.getHiloStyle(group);
            return Math.max(2 * (style == null ? 5 : style.getSymbolSize()), 3);
        }
        return Math.max(gap * 3 / 5, 3);
    }

    public void draw(Graphics gc) {
        try {
            if (items == null) {
                return;
            }
            Rectangle r = gc.getClipBounds();
            if (r != null && (r.width == 0 || r.height == 0)) {
                return;
            }
            JCCandleChartFormat format = (JCCandleChartFormat) dataView.getChartFormat();
            boolean complex = format.isComplex();
            PlotPoint[] p = { new PlotPoint(), new PlotPoint() };
            Line2D.Double line = new Line2D.Double();
            final int groups = items.size() / HLOC_SERIES_COUNT;

            for (int i = 0; i < groups; i++) {
                Point range = groupRange(i);
                if (range == null) {
                    continue;
                }
                int width = candleWidth(i, range, format);
                JCChartStyle hilo = format.getHiloStyle(i);
                JCChartStyle rising = format.getRisingCandleStyle(i);
                JCChartStyle falling = format.getFallingCandleStyle(i);
                JCChartStyle outline = format.getCandleOutlineStyle(i);

                for (int j = range.x; j <= range.y; j++) {
                    double xv = member(i, HIGH_INDEX).getX(j);
                    double open = member(i, OPEN_INDEX).getY(j);
                    double close = member(i, CLOSE_INDEX).getY(j);

                    if (complex && hilo != null && hilo.getLineStyle().updateGraphics(gc)) {
                        p[0].valid = false;
                        p[1].valid = false;
                        plotClipped(xv, member(i, HIGH_INDEX).getY(j), xv, member(i, LOW_INDEX).getY(j),
                                x, y, p, reversed, false);
                        if (p[0].valid && p[1].valid) {
                            line.setLine(p[0].x, p[0].y, p[1].x, p[1].y);
                            ((Graphics2D) gc).draw(line);
                        }
                    }

                    if (open == minimum || close == minimum || xv == minimum
                            || xv < x.min || xv > x.max) {
                        continue;
                    }
                    // The box is cut to the visible y range; a box wholly outside is not drawn.
                    double lowValue = Math.max(Math.min(open, close), y.min);
                    double highValue = Math.min(Math.max(open, close), y.max);
                    if (lowValue > highValue) {
                        continue;
                    }
                    JCChartStyle body = close > open ? rising : falling;
                    if (body == null) {
                        continue;
                    }
                    int center = xAxis.toPixel(xv, frontPlane);
                    int p1 = yAxis.toPixel(lowValue, frontPlane);
                    int p2 = yAxis.toPixel(highValue, frontPlane);
                    Rectangle box;
                    if (reversed) {
                        box = new Rectangle(Math.min(p1, p2), center - width / 2, Math.abs(p2 - p1), width);
                    } else {
                        box = new Rectangle(center - width / 2, Math.min(p1, p2), width, Math.abs(p2 - p1));
                    }
                    body.getFillStyle().fillRect(gc, box.x, box.y, box.width, Math.max(box.height, 1));
                    JCChartStyle edge = (complex && outline != null) ? outline : body;
                    if (edge.getLineStyle().updateGraphics(gc)) {
                        gc.drawRect(box.x, box.y, box.width, box.height);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace(System.out);
        }
    }
}
