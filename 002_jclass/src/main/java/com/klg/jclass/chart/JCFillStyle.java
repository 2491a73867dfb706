package com.klg.jclass.chart;

import com.klg.jclass.util.swing.JCIconCreator;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Paint;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.TexturePaint;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

/**
 * Provides data and utilities for drawing fill patterns and colors.
 */
public class JCFillStyle extends JCStyle {

    protected Color color = null;
    protected Color background = null;
    protected int pattern = PATTERN_SOLID;
    protected int colorIndex;
    protected java.awt.Image image = null;
    protected java.awt.Rectangle orientationBounds = null;
    protected int orientationOffset = 0;
    protected java.awt.TexturePaint customPaint = null;
    protected java.awt.Paint fillPaint = null;
    protected java.awt.Paint highlightPaint = null;
    protected java.awt.Paint shadowPaint = null;
    protected java.awt.image.BufferedImage patternImage = null;

    /** Solid constant. */
    public static final int FILL_SOLID = 1;

    /** 25% constant. */
    public static final int FILL_PER_25 = 2;

    /** 50% constant. */
    public static final int FILL_PER_50 = 3;

    /** 75% constant. */
    public static final int FILL_PER_75 = 4;

    /** Horizontal stripe constant. */
    public static final int FILL_HORIZ_STRIPE = 5;

    /** Vertical stripe constant. */
    public static final int FILL_VERT_STRIPE = 6;

    /** 45-degree stripe constant. */
    public static final int FILL_STRIPE_45 = 7;

    /** 135-degree stripe constant. */
    public static final int FILL_STRIPE_135 = 8;

    /** Diagonally hatched constant. */
    public static final int FILL_DIAG_HATCHED = 9;

    /** No pattern constant. */
    public static final int PATTERN_NONE = 0;
    /** 100% constant. */
    public static final int PATTERN_SOLID = 1;
    /** 25% constant. */
    public static final int PATTERN_PER_25 = 2;
    /** 50% constant. */
    public static final int PATTERN_PER_50 = 3;
    /** 75% constant. */
    public static final int PATTERN_PER_75 = 4;
    /** Horizontal stripe constant. */
    public static final int PATTERN_HORIZ_STRIPE = 5;
    /** Vertical stripe constant. */
    public static final int PATTERN_VERT_STRIPE = 6;
    /** 45-degree stripe constant. */
    public static final int PATTERN_STRIPE_45 = 7;
    /** 135-degree stripe constant. */
    public static final int PATTERN_STRIPE_135 = 8;
    /** Diagonally hatched constant. */
    public static final int PATTERN_DIAG_HATCHED = 9;
    /** Cross-hatched constant. */
    public static final int PATTERN_CROSS_HATCHED = 10;
    /** Custom fill constant - uses the image. */
    public static final int PATTERN_CUSTOM_FILL = 11;
    /** Custom stack constant. */
    public static final int PATTERN_CUSTOM_STACK = 12;
    /**
     * Custom paint constant - uses the custom texture paint.
     * @see #setCustomPaint
     */
    public static final int PATTERN_LAST_CUSTOM = 13;

    /*
     * Pixel rows of the built-in patterns: 'C' is drawn in the fill
     * color, ' ' in the background color.
     */

    public static final String[] PER_25_PIXELS = {
        "C C C C C C C C C C C C C C C C ",
        "                                ",
        "C C C C C C C C C C C C C C C C ",
        "                                ",
        "C C C C C C C C C C C C C C C C ",
        "                                ",
        "C C C C C C C C C C C C C C C C ",
        "                                ",
        "C C C C C C C C C C C C C C C C ",
        "                                ",
        "C C C C C C C C C C C C C C C C ",
        "                                ",
        "C C C C C C C C C C C C C C C C ",
        "                                ",
        "C C C C C C C C C C C C C C C C ",
        "                                "
    };

    public static final String[] PER_50_PIXELS = {
        "C C C C C C C C C C C C C C C C ",
        " C C C C C C C C C C C C C C C C",
        "C C C C C C C C C C C C C C C C ",
        " C C C C C C C C C C C C C C C C",
        "C C C C C C C C C C C C C C C C ",
        " C C C C C C C C C C C C C C C C",
        "C C C C C C C C C C C C C C C C ",
        " C C C C C C C C C C C C C C C C",
        "C C C C C C C C C C C C C C C C ",
        " C C C C C C C C C C C C C C C C",
        "C C C C C C C C C C C C C C C C ",
        " C C C C C C C C C C C C C C C C",
        "C C C C C C C C C C C C C C C C ",
        " C C C C C C C C C C C C C C C C",
        "C C C C C C C C C C C C C C C C ",
        " C C C C C C C C C C C C C C C C"
    };

    public static final String[] PER_75_PIXELS = {
        "CCC CCC CCC CCC CCC CCC CCC CCC ",
        "C CCC CCC CCC CCC CCC CCC CCC CC",
        "CCC CCC CCC CCC CCC CCC CCC CCC ",
        "C CCC CCC CCC CCC CCC CCC CCC CC",
        "CCC CCC CCC CCC CCC CCC CCC CCC ",
        "C CCC CCC CCC CCC CCC CCC CCC CC",
        "CCC CCC CCC CCC CCC CCC CCC CCC ",
        "C CCC CCC CCC CCC CCC CCC CCC CC",
        "CCC CCC CCC CCC CCC CCC CCC CCC ",
        "C CCC CCC CCC CCC CCC CCC CCC CC",
        "CCC CCC CCC CCC CCC CCC CCC CCC ",
        "C CCC CCC CCC CCC CCC CCC CCC CC",
        "CCC CCC CCC CCC CCC CCC CCC CCC ",
        "C CCC CCC CCC CCC CCC CCC CCC CC",
        "CCC CCC CCC CCC CCC CCC CCC CCC ",
        "C CCC CCC CCC CCC CCC CCC CCC CC"
    };

    public static final String[] HORIZ_STRIPE_PIXELS = {
        "                                ",
        "CCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCC",
        "CCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCC",
        "                                ",
        "                                ",
        "CCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCC",
        "CCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCC",
        "                                ",
        "                                ",
        "CCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCC",
        "CCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCC",
        "                                ",
        "                                ",
        "CCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCC",
        "CCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCC",
        "                                "
    };

    public static final String[] VERT_STRIPE_PIXELS = {
        "CC  CC  CC  CC  CC  CC  CC  CC  ",
        "CC  CC  CC  CC  CC  CC  CC  CC  ",
        "CC  CC  CC  CC  CC  CC  CC  CC  ",
        "CC  CC  CC  CC  CC  CC  CC  CC  ",
        "CC  CC  CC  CC  CC  CC  CC  CC  ",
        "CC  CC  CC  CC  CC  CC  CC  CC  ",
        "CC  CC  CC  CC  CC  CC  CC  CC  ",
        "CC  CC  CC  CC  CC  CC  CC  CC  ",
        "CC  CC  CC  CC  CC  CC  CC  CC  ",
        "CC  CC  CC  CC  CC  CC  CC  CC  ",
        "CC  CC  CC  CC  CC  CC  CC  CC  ",
        "CC  CC  CC  CC  CC  CC  CC  CC  ",
        "CC  CC  CC  CC  CC  CC  CC  CC  ",
        "CC  CC  CC  CC  CC  CC  CC  CC  ",
        "CC  CC  CC  CC  CC  CC  CC  CC  ",
        "CC  CC  CC  CC  CC  CC  CC  CC  "
    };

    public static final String[] STRIPE_45_PIXELS = {
        "   CC      CC      CC      CC   ",
        "  CC      CC      CC      CC    ",
        " CC      CC      CC      CC     ",
        "CC      CC      CC      CC      ",
        "C      CC      CC      CC      C",
        "      CC      CC      CC      CC",
        "     CC      CC      CC      CC ",
        "    CC      CC      CC      CC  ",
        "   CC      CC      CC      CC   ",
        "  CC      CC      CC      CC    ",
        " CC      CC      CC      CC     ",
        "CC      CC      CC      CC      ",
        "C      CC      CC      CC      C",
        "      CC      CC      CC      CC",
        "     CC      CC      CC      CC ",
        "    CC      CC      CC      CC  "
    };

    public static final String[] STRIPE_135_PIXELS = {
        "C      CC      CC      CC      C",
        "CC      CC      CC      CC      ",
        " CC      CC      CC      CC     ",
        "  CC      CC      CC      CC    ",
        "   CC      CC      CC      CC   ",
        "    CC      CC      CC      CC  ",
        "     CC      CC      CC      CC ",
        "      CC      CC      CC      CC",
        "C      CC      CC      CC      C",
        "CC      CC      CC      CC      ",
        " CC      CC      CC      CC     ",
        "  CC      CC      CC      CC    ",
        "   CC      CC      CC      CC   ",
        "    CC      CC      CC      CC  ",
        "     CC      CC      CC      CC ",
        "      CC      CC      CC      CC"
    };

    public static final String[] DIAG_HATCHED_PIXELS = {
        "CC      CC      CC      CC      ",
        "CCC    CCCC    CCCC    CCCC    C",
        "  CC  CC  CC  CC  CC  CC  CC  CC",
        "   CCCC    CCCC    CCCC    CCCC ",
        "    CC      CC      CC      CC  ",
        "   CCCC    CCCC    CCCC    CCCC ",
        "  CC  CC  CC  CC  CC  CC  CC  CC",
        "CCC    CCCC    CCCC    CCCC    C",
        "CC      CC      CC      CC      ",
        "CCC    CCCC    CCCC    CCCC    C",
        "  CC  CC  CC  CC  CC  CC  CC  CC",
        "   CCCC    CCCC    CCCC    CCCC ",
        "    CC      CC      CC      CC  ",
        "   CCCC    CCCC    CCCC    CCCC ",
        "  CC  CC  CC  CC  CC  CC  CC  CC",
        "CCC    CCCC    CCCC    CCCC    C"
    };

    public static final String[] CROSS_HATCHED_PIXELS = {
        "CC      CC      CC      CC      ",
        "CCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCC",
        "CCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCC",
        "CC      CC      CC      CC      ",
        "CC      CC      CC      CC      ",
        "CCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCC",
        "CCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCC",
        "CC      CC      CC      CC      ",
        "CC      CC      CC      CC      ",
        "CCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCC",
        "CCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCC",
        "CC      CC      CC      CC      ",
        "CC      CC      CC      CC      ",
        "CCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCC",
        "CCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCC",
        "CC      CC      CC      CC      "
    };

    /**
     * Creates a JCFillStyle object with a <em>color</em> and a fill
     * <em>pattern</em>.
     * @param c the new color.
     * @param f the new fill pattern.
     * @see JCStyle
     */
    public JCFillStyle(Color c, int f) {
        color = c;
        pattern = f;
        // Background is still null here, so the bitmap's ' ' pixels are transparent until
        // setBackground rebuilds it. f is not checked against the pattern constants, and any value
        // without a pixel table gets no bitmap.
        patternImage = makeBufferedImage();
        fillPaint = null;
        highlightPaint = null;
        shadowPaint = null;
    }

    /**
     * @return the darker color, or the brighter one if darkening has no effect.
     */
    Color getOutlineColor() {
        Color oc = JCChartUtil.darker(color);
        // Compared by reference. This relies on darker returning the same Color object when it
        // cannot darken, and then the brighter color is used instead so the outline differs from
        // the fill.
        if (oc == color) {
            oc = JCChartUtil.brighter(color);
        }
        return oc;
    }

    /**
     * Draws the polygon segments from <em>start</em> up to <em>end</em>.
     * If color is null, the outline color derived from the fill color is used.
    */
    public void drawOutlineLine(Graphics g, Polygon poly, int start, int end, Color color) {
        if (color == null) {
            color = getOutlineColor();
        }
        if (!g.getColor().equals(color)) {
            g.setColor(color);
        }

        // Draws the segment from i to i + 1 for each i from start to end - 1, so end must be at
        // most npoints - 1. start 0 and end 3 draw three segments through points 0 to 3, and the
        // shape is not closed.
        for (int i = start; i < end; i++) {
            g.drawLine(poly.xpoints[i], poly.ypoints[i],
                       poly.xpoints[i + 1], poly.ypoints[i + 1]);
        }
    }

    /**
     * Draw an outlined polygon.  If color is null, the outline color
     * derived from the fill color is used.
    */
    public void drawOutlinePolygon(Graphics g, Polygon poly, Color color) {
        if (color == null) {
            color = getOutlineColor();
        }
        if (!g.getColor().equals(color)) {
            g.setColor(color);
        }
        g.drawPolygon(poly);
    }

    /**
     * Draw an outlined rectangle.  If color is null, the outline color
     * derived from the fill color is used.
    */
    public void drawOutlineRect(Graphics g, int x, int y, int with, int height, Color color) {
        if (color == null) {
            color = getOutlineColor();
        }
        if (!g.getColor().equals(color)) {
            g.setColor(color);
        }
        g.drawRect(x, y, with, height);
    }

    public void fillArc(Graphics g, int x, int y, int w, int h, int startAngle, int arcAngle) {
        if (!updateGraphics(g)) {
            return;
        }
        g.fillArc(x, y, w, h, startAngle, arcAngle);
        // On a Graphics2D, setColor also replaces the paint, so this drops the texture set by
        // updateGraphics and leaves g with the plain fill color.
        resetGraphics(g);
	}

    public void fillArcShadow(Graphics g, int x, int y, int w, int h, int startAngle, int arcAngle) {
        if (!updateGraphicsToShadow(g)) {
            return;
        }
        g.fillArc(x, y, w, h, startAngle, arcAngle);
        resetGraphics(g);
	}

	/**
     * Draws <em>image</em> repeatedly inside the rectangle.  When
     * <em>centered</em> is false the image is centered horizontally and
     * repeated vertically; otherwise it is centered vertically and
     * repeated horizontally.  <em>tile</em> selects the direction of
     * the repetition.
     */
    public void fillImageRect(Graphics g, int x, int y, int w, int h, boolean tile, boolean centered) {
        if (image == null) return;

        int iheight = image.getHeight(null);
        int iwidth = image.getWidth(null);

        // Sizes are -1 while the image is still loading, and then nothing is drawn.
        if (iheight <= 0) return;
        if (iwidth <= 0) return;

        // The clip goes on a copy of g, so the caller's clip is unchanged; the copy is disposed at
        // the end.
        Graphics clipg = g.create();
        clipg.clipRect(x, y, w, h);

        if (!centered) {
            int imageLeft = x + (w - iwidth) / 2;
            if (tile) {
                // repeat upwards from the bottom edge
                int imageTop = y + h - iheight;
                // Draws while the tile top is below y, then one more tile at imageTop <= y so the
                // top strip is covered; the clip trims the overhang. With y 0, h 50 and iheight
                // 20, tiles go at 30, 10 and -10.
                while (imageTop > y) {
                    clipg.drawImage(image, imageLeft, imageTop, null);
                    imageTop -= iheight;
                }
                clipg.drawImage(image, imageLeft, imageTop, null);
            } else {
                // repeat downwards from the top edge
                for (int imageTop = y + 1; imageTop < y + h; imageTop += iheight) {
                    // Starts one pixel below y. With y 0, h 50 and iheight 20, tiles go at 1, 21
                    // and 41, and the last one is clipped at the bottom.
                    clipg.drawImage(image, imageLeft, imageTop, null);
                }
            }
        } else {
            int imageTop = y + (h - iheight) / 2;
            if (tile) {
                // repeat rightwards from the left edge
                for (int imageLeft = x + 1; imageLeft < x + w; imageLeft += iwidth) {
                    clipg.drawImage(image, imageLeft, imageTop, null);
                }
            } else {
                // repeat leftwards from the right edge
                int imageLeft = x + w - iwidth;
                // Mirrors the upward case: the final draw at imageLeft <= x covers the left strip.
                while (imageLeft > x) {
                    clipg.drawImage(image, imageLeft, imageTop, null);
                    imageLeft -= iwidth;
                }
                clipg.drawImage(image, imageLeft, imageTop, null);
            }
        }
        clipg.dispose();
    }

    /**
     * Fills a polygon, then draws an outline around it.
     * @param g The Graphics object to draw into
     * @param poly the polygon to fill
     * @param color the outline color, use null for default.
     */
    public void fillOutlinePartialPolygon(Graphics g, Polygon poly, Color color) {
        fillPolygon(g, poly);
        // The closing edge from the last point to the first is drawn before the outline color is
        // set, so it takes g's current color. That is the fill color after resetGraphics, or the
        // caller's color with PATTERN_NONE. poly needs at least one point.
        g.drawLine(poly.xpoints[0], poly.ypoints[0],
                   poly.xpoints[poly.npoints - 1], poly.ypoints[poly.npoints - 1]);
        if (color == null) {
            color = getOutlineColor();
        }
        if (!g.getColor().equals(color)) {
            g.setColor(color);
        }
        // The outline stops at the last point and skips the closing edge.
        for (int i = 0; i < poly.npoints - 1; i++) {
            g.drawLine(poly.xpoints[i], poly.ypoints[i],
                       poly.xpoints[i + 1], poly.ypoints[i + 1]);
        }
    }

    /**
     * Fills a polygon, then draws an outline around it.
     * @param g The Graphics object to draw into
     * @param poly the polygon to fill
     * @param color the outline color, use null for default.
     */
    public void fillOutlinePolygon(Graphics g, Polygon poly, Color color) {
        fillPolygon(g, poly);
        drawOutlinePolygon(g, poly, color);
    }

    /**
     * Fills a polygon, using the highlight color, then draws an outline around it.
     * @param g The Graphics object to draw into
     * @param poly The polygon to fill.
     */
    public void fillOutlinePolygonHighlight(Graphics g, Polygon poly) {
        fillOutlinePolygonHighlight(g, poly, null);
    }

    /**
     * Fills a polygon, using the highlight color, then draws an outline around it.
     * @param g The Graphics object to draw into
     * @param poly The polygon to fill.
     */
    public void fillOutlinePolygonHighlight(Graphics g, Polygon poly, Color color) {
        fillPolygonHighlight(g, poly);
        drawOutlinePolygon(g, poly, color);
    }

    /**
     * Fills a polygon, using a darker color, then draws an outline around it.
     * @param g The Graphics object to draw into
     * @param poly The polygon to fill.
     */
    public void fillOutlinePolygonShadow(Graphics g, Polygon poly) {
        fillOutlinePolygonShadow(g, poly, null);
    }

    /**
     * Fills a polygon, using a darker color, then draws an outline around it.
     * @param g The Graphics object to draw into
     * @param poly The polygon to fill.
     */
    public void fillOutlinePolygonShadow(Graphics g, Polygon poly, Color color) {
        fillPolygonShadow(g, poly);
        drawOutlinePolygon(g, poly, color);
    }

    /**
     * Fills a rectangle, then draws an outline around it.
     * @param g The Graphics object to draw into
     * @param x X position of top left corner of the rectangle.
     * @param y Y position of top left corner of the rectangle.
     * @param w Width of the rectangle.
     * @param h Height of the rectangle.
     */
    public void fillOutlineRect(Graphics g, int x, int y, int w, int h) {
        fillOutlineRect(g, x, y, w, h, null);
    }

    /**
     * Fills a rectangle, then draws an outline around it.
     * @param g The Graphics object to draw into
     * @param x X position of top left corner of the rectangle.
     * @param y Y position of top left corner of the rectangle.
     * @param w Width of the rectangle.
     * @param h Height of the rectangle.
     */
    public void fillOutlineRect(Graphics g, int x, int y, int w, int h, Color color) {
        fillRect(g, x, y, w, h);
        drawOutlineRect(g, x, y, w, h, color);
    }

    /**
     * Fills <em>poly</em> using the interior color and pattern.
     */
    public void fillPolygon(Graphics g, Polygon poly) {
        if (!updateGraphics(g)) {
            return;
        }
        g.fillPolygon(poly);
        resetGraphics(g);
    }

    /**
     * Fills <em>poly</em> using the highlight interior color and pattern.
     */
    public void fillPolygonHighlight(Graphics g, Polygon poly) {
        if (!updateGraphicsToHighlight(g)) {
            return;
        }
        g.fillPolygon(poly);
        resetGraphics(g);
    }

    /**
     * Fills <em>poly</em> using the interior shadow color and pattern.
     */
    public void fillPolygonShadow(Graphics g, Polygon poly) {
        if (!updateGraphicsToShadow(g)) {
            return;
        }
        g.fillPolygon(poly);
        resetGraphics(g);
    }

    /**
     * Fills the rectangle with the color/patterns for this style.
     */
    public void fillRect(Graphics g, int x, int y, int w, int h) {
        if (!updateGraphics(g)) {
            return;
        }
        g.fillRect(x, y, w, h);
        resetGraphics(g);
    }

    public Color getBackground() {
        return (background);
    }

    public Color getColor() {
        return (color);
    }

    /**
     * Returns the color index which was used to create this style.
     */
    public int getColorIndex() {
        return (colorIndex);
    }

    public TexturePaint getCustomPaint() {
        return (customPaint);
    }

    static Color nextFillColor(JCChart c) {
        return nextFillColor(c, false);
    }

    // Private Class Methods

    // This keeps (and finds) the next color to be used for filling
    // charts.  Colors near the plot area background, or near the
    // "other" slice color of a pie chart in the first data view, are
    // skipped until all colors have been tried once.

    static Color nextFillColor(JCChart c, boolean ignoreDataViews) {
        int index = 0, startIndex;
        // Without a chart, the first default color is returned and no index is kept anywhere.
        if (c == null) {
            return defaultColors[index];
        }

        index = c.getFillColorIndex();
        if (index < 0 || index >= defaultColors.length) {
            index = 0;
        }
        // Fetch, then advance. The stored index always points one past the color that was just
        // taken. For example, with 8 colors and index 7, defaultColors[7] is taken and the index
        // wraps to 0.
        Color next = defaultColors[index++];
        if (index >= defaultColors.length) {
            index = 0;
        }
        startIndex = index;

        // Returns before setFillColorIndex. Without a chart area, the chart's index stays where it
        // was and the next call returns the same color.
        if (c.getChartArea() == null) {
            return next;
        }
        ChartDataView dv = c.getDataView(0);
        boolean bump = true;
        // Stops at the first color that is not near the plot background, and, for a pie chart in
        // view 0, not near its "other" slice color. If every color is rejected, index wraps back
        // to startIndex and next is again the first color fetched, so that color is used anyway
        // and the stored index advances by one as usual.
        while (bump) {
            // chart type 11 is a pie chart
            if (ignoreDataViews ||
                dv == null ||
                dv.getChartType() != 11 ||
                JCChartUtil.colorsNear(next, ((JCPieChartFormat) dv.getChartFormat()).getOtherStyle().getFillColor()) == false) {

                if (JCChartUtil.colorsNear(next, c.getChartArea().getPlotArea().getBackground()) == false) {
                    break;
                }
            }
            next = defaultColors[index++];
            if (index >= defaultColors.length) {
                index = 0;
            }
            if (index == startIndex) {
                bump = false;
            }
        }
        c.setFillColorIndex(index);
        return (next);
    }

    // Used by makeDefault(JCChart)
    static int getDefaultPattern(JCChart c) {
        // Always solid; c is not consulted.
        return PATTERN_SOLID;
    }

    public Image getImage() {
        return (image);
    }

    public int getPattern() {
        return (pattern);
    }

    public BufferedImage makeBufferedImage() {
        return makeBufferedImage(color);
    }

    public BufferedImage makeBufferedImage(Color c) {
        if (pattern == PATTERN_NONE) {
            return null;
        }

        // Solid fills need no bitmap; makeFillPaint returns the plain color for them.
        if (pattern == PATTERN_SOLID) {
            return (null);
        }
        // The 32x16 icon matches the pattern tables, which have 32 characters per row and 16 rows.
        JCIconCreator test = new JCIconCreator(32, 16);
        test.setColor('C', c);
        Color tbg = background;
        if (tbg == null) {
            // Without a background the ' ' pixels are fully transparent, so whatever lies
            // underneath shows between the pattern pixels.
            tbg = new Color(0.0f, 0.0f, 0.0f, 0.0f);
        }
        test.setColor(' ', tbg);
        String[] pixels = null;
        switch (pattern) {
            case PATTERN_PER_25:
                pixels = PER_25_PIXELS;
                break;

            case PATTERN_PER_50:
                pixels = PER_50_PIXELS;
                break;

            case PATTERN_PER_75:
                pixels = PER_75_PIXELS;
                break;

            case PATTERN_HORIZ_STRIPE:
                pixels = HORIZ_STRIPE_PIXELS;
                break;

            case PATTERN_VERT_STRIPE:
                pixels = VERT_STRIPE_PIXELS;
                break;

            case PATTERN_STRIPE_45:
                pixels = STRIPE_45_PIXELS;
                break;

            case PATTERN_STRIPE_135:
                pixels = STRIPE_135_PIXELS;
                break;

            case PATTERN_DIAG_HATCHED:
                pixels = DIAG_HATCHED_PIXELS;
                break;

            case PATTERN_CROSS_HATCHED:
                pixels = CROSS_HATCHED_PIXELS;
                break;
        }
        // Custom patterns have no pixel table and get no bitmap here.
        if (pixels == null) {
            return null;
        }
        test.setPixels(pixels);
        Image ic = test.getIcon().getImage();
        BufferedImage ib = makeBufferedImage(ic);
        return ib;
    }

    public BufferedImage makeBufferedImage(java.awt.Image im) {
        if (im == null) {
            return null;
        }
        int iheight, iwidth;
        iwidth = im.getWidth(null);
        iheight = im.getHeight(null);

        // A negative size means the dimensions are not known yet, so no copy is made.
        if (iwidth < 0) {
            return null;
        }
        if (iheight < 0) {
            return null;
        }
        // Copied into an ARGB image so transparent pixels stay transparent in the texture.
        BufferedImage ib = new BufferedImage(iwidth, iheight, BufferedImage.TYPE_INT_ARGB);
        ib.createGraphics().drawImage(im, 0, 0, null);
        return ib;
    }

    /**
     * Makes a style with the "next" color and solid pattern.
     */
    public static JCFillStyle makeDefault(JCChart c) {
        return makeDefault(c, false);
    }

    public static JCFillStyle makeDefault(JCChart c, boolean ignoreDataviews) {
        // nextFillColor advances the chart's index before it is read below, so the order of these
        // steps matters.
        JCFillStyle defaultFill = new JCFillStyle(nextFillColor(c, ignoreDataviews), getDefaultPattern(c));
        if (c != null) {
            defaultFill.colorIndex = c.getFillColorIndex();
            // Recovers the index of the color just chosen, since nextFillColor leaves the chart's
            // index one past it. A stored 3 gives 2, and a stored 0 gives defaultColors.length -
            // 1.
            if (defaultFill.colorIndex != 0) {
                defaultFill.colorIndex--;
            } else {
                defaultFill.colorIndex = defaultColors.length - 1;
            }
        }
        return defaultFill;
    }

    public Paint makeFillPaint() {
        return makeFillPaint(patternImage, color, null, 0);
    }

    public Paint makeFillPaint(BufferedImage bitmap, Color color, Rectangle r, int alignment) {
        if (pattern == PATTERN_NONE) {
            return null;
        }
        if (pattern == PATTERN_SOLID) {
            return (color);
        }
        // With no bitmap, for example a custom fill without an image, the fill is the plain color.
        if (bitmap == null) {
            return (color);
        }

        int bh = bitmap.getHeight();
        int bw = bitmap.getWidth();
        Rectangle newr;

        if (r == null || alignment == 0) {
            // The texture is anchored at the origin.
            newr = new Rectangle(0, 0, bw, bh);
        } else {
            // Offsets that center the tile in r. With r.width 100 and bw 32, borderX is 34, so
            // case 5 puts the tile at r.x + 34. The offset is negative when the tile is larger
            // than r.
            int borderX = (r.width - bw) / 2;
            int borderY = (r.height - bh) / 2;
            switch (alignment) {

                case 1: // top center
                    newr = new Rectangle(borderX + r.x, r.y, bw, bh);
                    break;

                case 2: // bottom center
                    newr = new Rectangle(borderX + r.x, r.y + r.height - bh, bw, bh);
                    break;

                case 3: // left middle
                    newr = new Rectangle(r.x, borderY + r.y, bw, bh);
                    break;

                case 4: // right middle
                    newr = new Rectangle(r.x + r.width - bw, borderY + r.y, bw, bh);
                    break;

                case 5: // center
                    newr = new Rectangle(borderX + r.x, borderY + r.y, bw, bh);
                    break;

                case 6: // bottom left
                    newr = new Rectangle(r.x, r.y + r.height - bh, bw, bh);
                    break;

                case 7: // top left
                    newr = new Rectangle(r.x, r.y, bw, bh);
                    break;

                case 8: // bottom right
                    newr = new Rectangle(r.x + r.width - bw, r.y + r.height - bh, bw, bh);
                    break;

                case 9: // top right
                    newr = new Rectangle(r.x + r.width - bw, r.y, bw, bh);
                    break;

                default:
                    newr = null;
                    break;

            }
        }
        // newr always has the bitmap's own size, so the tile is repeated from the anchor without
        // scaling; the alignment only shifts the pattern's phase.
        return new TexturePaint(bitmap, newr);
    }

    /**
     * Resets the orientation bounds and offset to the default mode.
     */
    public void resetFillOrientation() {
        orientationBounds = null;
        orientationOffset = 0;
    }

    /**
     * @param g the graphics object to reset.
     */
    public void resetGraphics(Graphics g) {
        ((Graphics2D) g).setColor(color);
    }

    /**
     * Sets the background color used in the pattern creation.
     * Reinitializes the whole set.
     * @param bg the new color.
     */
    public void setBackground(Color bg) {
        background = bg;
        // Custom patterns keep their bitmap, because it comes from the image or custom paint
        // rather than the pattern tables; their paints are rebuilt on each fill anyway.
        if (pattern != PATTERN_CUSTOM_FILL && pattern != PATTERN_CUSTOM_STACK && pattern != PATTERN_LAST_CUSTOM) {
            patternImage = makeBufferedImage();
            fillPaint = null;
            highlightPaint = null;
            shadowPaint = null;
        }
        updateChartStyle(true, 17);
    }

    /**
     * Sets the color used to fill the drawn item.
     * Reinitializes the whole set.
     * @param c the new color.
     */
    public void setColor(Color c) {
        color = c;
        // Same rule as setBackground: only built-in patterns are redrawn in the new color.
        if (pattern != PATTERN_CUSTOM_FILL && pattern != PATTERN_CUSTOM_STACK && pattern != PATTERN_LAST_CUSTOM) {
            patternImage = makeBufferedImage();
            fillPaint = null;
            highlightPaint = null;
            shadowPaint = null;
        }
        updateChartStyle(true, 17);
    }

    /**
     * Sets the custom paint to be used by this style object.
     * <code>updateGraphics</code> uses it when the <code>pattern</code>
     * is PATTERN_LAST_CUSTOM.
     * @param tp for instance, an image as a texture paint.
     * @see #setPattern
     */
    public void setCustomPaint(TexturePaint tp) {
        // The same instance returns early, without a chart update.
        if (tp == customPaint) return;
        // PATTERN_LAST_CUSTOM does not use patternImage; the texture is read from customPaint on
        // every fill.
        if (pattern == PATTERN_LAST_CUSTOM) {
            patternImage = null;
        }
        customPaint = tp;
        updateChartStyle(true, 33);
    }

    public void setImage(Image im) {
        image = im;
        int iheight = image.getHeight(null);
        int iwidth = image.getWidth(null);
        // Images of unknown size (-1) or zero size are dropped, leaving image null.
        if (iheight <= 0) {
            image = null;
        }
        if (iwidth <= 0) {
            image = null;
        }
        // Only a CUSTOM_FILL style rebuilds its bitmap now. Otherwise the image is kept for
        // fillImageRect or a later setPattern(PATTERN_CUSTOM_FILL).
        if (pattern == PATTERN_CUSTOM_FILL) {
            patternImage = makeBufferedImage(image);
            fillPaint = null;
            highlightPaint = null;
            shadowPaint = null;
        }

        updateChartStyle(true, 33);
    }

    public void setImage(String filename) {
        // ImageIcon waits for loading to finish, so the size is known by the time setImage runs;
        // an unreadable file gives size -1 and image ends up null.
        ImageIcon img = new ImageIcon(filename);
        Image im = img.getImage();
        setImage(im);
    }

    /**
     * Sets the pattern used by this style object.
     * Reinitializes the whole set.
     * @param pt the new pattern type.  Must be one of NONE, SOLID, PER_25, PER_50, PER_75, HORIZ_STRIPE,
     * VERT_STRIPE, STRIPE_45, STRIPE_135, DIAG_HATCHED, CROSS_HATCHED, CUSTOM_FILL, or CUSTOM_STACK
     */
    public void setPattern(int pt) {
        // Setting the same pattern again returns without a chart update.
        if (pt == pattern) {
            return;
        }
        switch (pt) {
            case PATTERN_NONE:
            case PATTERN_SOLID:
            case PATTERN_PER_25:
            case PATTERN_PER_50:
            case PATTERN_PER_75:
            case PATTERN_HORIZ_STRIPE:
            case PATTERN_VERT_STRIPE:
            case PATTERN_STRIPE_45:
            case PATTERN_STRIPE_135:
            case PATTERN_DIAG_HATCHED:
            case PATTERN_CROSS_HATCHED:
                pattern = pt;
                patternImage = makeBufferedImage();
                fillPaint = null;
                highlightPaint = null;
                shadowPaint = null;
                updateChartStyle(true, 33);
                break;

            case PATTERN_CUSTOM_FILL:
                pattern = pt;
                patternImage = makeBufferedImage(image);
                fillPaint = null;
                highlightPaint = null;
                shadowPaint = null;
                updateChartStyle(true, 33);
                break;

            case PATTERN_CUSTOM_STACK:
                // patternImage is kept, since updateGraphics never applies a paint for this
                // pattern.
                pattern = pt;
                fillPaint = null;
                highlightPaint = null;
                shadowPaint = null;
                updateChartStyle(true, 33);
                break;

            case PATTERN_LAST_CUSTOM:
                // The caches are left alone because the updateGraphics methods rebuild the paint
                // from customPaint on every call.
                pattern = pt;
                updateChartStyle(true, 33);
                break;

            default:
                // Values outside 0 to 13 are rejected here, although the constructor accepts any
                // value.
                throw new IllegalArgumentException("Invalid value for Pattern in JCFillStyle.  Must be one of NONE, SOLID, PER_25, PER_50, PER_75, HORIZ_STRIPE, VERT_STRIPE, STRIPE_45, STRIPE_135, DIAG_HATCHED, CROSS_HATCHED, CUSTOM_FILL, or CUSTOM_STACK");
        }
    }

    /**
     * Prepare the fill style for one fill operation.
     */
    public void updateFillOrientation(Rectangle b, int alignment) {
        // b is kept by reference and used by every later updateGraphics call until
        // resetFillOrientation. A null b or alignment 0 anchors at the origin; values 1 to 9
        // follow the cases in makeFillPaint.
        orientationBounds = b;
        orientationOffset = alignment;
    }

    /**
     * Sets up a graphics object for filling using this style.
     * @param g the graphics object to modify.
     * @return false if <code>pattern</code> is <code>PATTERN_NONE</code>, true otherwise.
     * @see #resetGraphics
     */
    public boolean updateGraphics(Graphics g) {
        // With PATTERN_NONE the fill methods skip both the fill and resetGraphics, so g keeps its
        // state.
        if (pattern == PATTERN_NONE) {
            return false;
        }
        Graphics2D g2d = (Graphics2D) g;

        // PATTERN_CUSTOM_STACK leaves the paint untouched, so the fill uses whatever paint g
        // already carries; resetGraphics afterwards still sets the fill color.
        if (pattern == PATTERN_CUSTOM_STACK) {
            return true;
        }

        // When customPaint is set, makeFillPaint uses its image as it is and the color argument is
        // ignored, so highlight and shadow look the same as the normal fill.
        if (pattern == PATTERN_LAST_CUSTOM) {
            if (customPaint != null) {
                // If a custom texture paint is available, use it.
                fillPaint = makeFillPaint(customPaint.getImage(), color, orientationBounds, orientationOffset);
            } else {
                fillPaint = color;
            }
        } else if (pattern != PATTERN_SOLID) {
            // Textured paints are rebuilt on every call because the anchor depends on
            // orientationBounds and orientationOffset, which can change between fills. For
            // PATTERN_CUSTOM_FILL without an image, patternImage is null and the result is the
            // plain color.
            fillPaint = makeFillPaint(patternImage, color, orientationBounds, orientationOffset);
        } else if (pattern == PATTERN_SOLID && fillPaint == null) {
            // The solid paint is cached once created.
            fillPaint = makeFillPaint(patternImage, color, orientationBounds, orientationOffset);
        }
        // For PATTERN_SOLID this is the cached color, which stays until setColor, setBackground or
        // setPattern clears fillPaint.
        g2d.setPaint(fillPaint);
        return true;
    }

    /**
     * Sets up a graphics object for filling using this style.  Brightens the color used.
     * @param g the graphics object to modify.
     * @return the state of the fill style: true for yes, false for no.
     * @see #resetGraphics
     */
    public boolean updateGraphicsToHighlight(Graphics g) {
        if (pattern == PATTERN_NONE) {
            return false;
        }
        Color brightened = JCChartUtil.brighter(color);
        Graphics2D g2d = (Graphics2D) g;
        if (pattern == PATTERN_CUSTOM_STACK) {
            return true;
        }

        if (pattern == PATTERN_LAST_CUSTOM) {
            if (customPaint != null) {
                // If a custom texture paint is available, use it.
                highlightPaint = makeFillPaint(customPaint.getImage(), brightened, orientationBounds, orientationOffset);
            } else {
                highlightPaint = brightened;
            }
        } else if (pattern != PATTERN_SOLID || highlightPaint == null) {
            if (pattern == PATTERN_CUSTOM_FILL) {
                // The custom image is used unchanged; only the anchor follows the orientation.
                highlightPaint = makeFillPaint(patternImage, brightened, orientationBounds, orientationOffset);
            } else {
                // Built-in patterns are redrawn with the brightened color in the 'C' pixels, while
                // background pixels keep the background color. For PATTERN_SOLID makeBufferedImage
                // returns null, so the paint is the brightened color itself and stays cached in
                // highlightPaint.
                highlightPaint = makeFillPaint(makeBufferedImage(brightened), brightened, orientationBounds, orientationOffset);
            }
        }
        g2d.setPaint(highlightPaint);
        return true;
    }

    /**
     * Sets up a graphics object for filling using this style.  Darkens the color used.
     * @param g the graphics object to modify.
     * @return the state of the fill style: true for yes, false for no.
     * @see #resetGraphics
     */
    public boolean updateGraphicsToShadow(Graphics g) {
        if (pattern == PATTERN_NONE) {
            return false;
        }
        Color darkened = JCChartUtil.darker(color);
        Graphics2D g2d = (Graphics2D) g;

        if (pattern == PATTERN_CUSTOM_STACK) {
            return true;
        }

        if (pattern == PATTERN_LAST_CUSTOM) {
            if (customPaint != null) {
                // If a custom texture paint is available, use it.
                shadowPaint = makeFillPaint(customPaint.getImage(), darkened, orientationBounds, orientationOffset);
            } else {
                shadowPaint = darkened;
            }
        } else if (pattern != PATTERN_SOLID || shadowPaint == null) {
            if (pattern == PATTERN_CUSTOM_FILL) {
                shadowPaint = makeFillPaint(patternImage, darkened, orientationBounds, orientationOffset);
            } else {
                // Same as the highlight case, with the darkened color; for PATTERN_SOLID the
                // darkened color is cached in shadowPaint.
                shadowPaint = makeFillPaint(makeBufferedImage(darkened), darkened, orientationBounds, orientationOffset);
            }
        }
        g2d.setPaint(shadowPaint);
        return true;
    }
}
