package com.klg.jclass.chart;

import java.awt.Color;
import java.awt.Graphics;

/**
 * JCSymbolStyle is a class describing symbols rendered with data points.
 */
public class JCSymbolStyle extends JCStyle {

    /**
     * Constructs a JCSymbolStyle with the desired shape, color and size.
     *
     * @param  shape  Describes the shape of the symbol.
     *             Possible values are defined as public final fields of
     *                this class.
     * @param  color  The color of the symbol.
     * @param  size  The size of the symbol, in pixels.
     */
    public JCSymbolStyle(int shape, Color color, int size) {
        this.setShape(shape);
        this.color = color;
        this.size = size;
    }

    /**
     * Draws the symbol at the given coordinates.
     *
     * @param  g The Graphics context to use to draw the symbol.
     * @param  x The horizontal coordinate of the center of the symbol.
     * @param  y The vertical coordinate of the center of the symbol.
     */
    public void draw(Graphics g, int x, int y) {
        this.draw(g, x, y, this.size, null);
    }

    /**
     * Draws a symbol of the given size at the given coordinates.
     *
     * @param  g The Graphics context to use to draw the symbol.
     * @param  x The horizontal coordinate of the center of the symbol.
     * @param  y The vertical coordinate of the center of the symbol.
     * @param  size The size of the symbol, in pixels.
     */
    public void draw(Graphics g, int x, int y, int size) {
        this.draw(g, x, y, size, null);
    }

    /**
     * Draws a symbol at the given coordinates and color.
     *
     * @param  g The Graphics context to use to draw the symbol.
     * @param  x The horizontal coordinate of the center of the symbol.
     * @param  y The vertical coordinate of the center of the symbol.
     * @param  color The color to use for the symbol.
     */
    public void draw(Graphics g, int x, int y, Color color) {
        this.draw(g, x, y, this.size, color);
    }

    /**
     * Draws a symbol of the given size and color at the given coordinates.
     *
     * @param  g The Graphics context to use to draw the symbol.
     * @param  x The horizontal coordinate of the center of the symbol.
     * @param  y The vertical coordinate of the center of the symbol.
     * @param  size The size of the symbol, in pixels.
     * @param  color The color to use for the symbol.
     */
    public void draw(Graphics g, int x, int y, int size, Color color) {
        int localMode = JCCustomizerPage.mode;
        // A non-null color argument overrides the symbol's own color for this call only.
        Color c = color != null || localMode != 0 ? color : this.color;
        g.setColor(c);
        if (localMode != 0) {
            this.customShape.draw(g, x, y);
            return;
        }
        // Triangle, Diamond and user shapes take the size through setKind and bypass the built-in
        // switch below.
        if (this.customShape != null) {
            this.customShape.setKind(size);
            this.customShape.draw(g, x, y);
            return;
        }
        // extent on the far side of the center, so that lines span exactly size pixels
        boolean even = size % 2 == 0;
        // Size 6 gives half 2, so a line runs from -3 to +2 (6 pixels); size 7 gives half 3, from
        // -3 to +3 (7 pixels).
        int half = even ? (size - 1) / 2 : size / 2;
        // half extent of the diagonals: size / (2 * sqrt(2))
        int h = (int)((double)size / Math.sqrt(8.0));
        switch (this.shape) {
            case 1: {
                g.fillOval(x - size / 2, y - size / 2, size, size);
                return;
            }
            case 2: {
                g.fillRect(x - size / 2, y - size / 2, size, size);
                return;
            }
            case 5: {
                g.drawLine(x - size / 2, y, x + half, y);
                g.drawLine(x, y - size / 2, x, y + half);
                g.drawLine(x - h, y - h, x + h, y + h);
                g.drawLine(x - h, y + h, x + h, y - h);
                return;
            }
            case 6: {
                g.drawLine(x, y - size / 2, x, y + half);
                return;
            }
            case 7: {
                g.drawLine(x - size / 2, y, x + half, y);
                return;
            }
            case 8: {
                g.drawLine(x, y - size / 2, x, y + half);
                g.drawLine(x - size / 2, y, x + half, y);
                return;
            }
            case 9: {
                // AWT outlines cover width + 1 pixels, so size - 1 makes the outline exactly size
                // pixels across.
                g.drawArc(x - size / 2, y - size / 2, size - 1, size - 1, 0, 360);
                return;
            }
            case 10: {
                g.drawRect(x - size / 2, y - size / 2, size - 1, size - 1);
                return;
            }
            // NONE, TRIANGLE and DIAMOND without a custom shape, and any unknown value, draw
            // nothing.
            default: {
                return;
            }
        }
    }

    /**
     * Returns the Color used to draw the symbol.
     *
     * @return  The Color used to draw the symbol.
     */
    public Color getColor() {
        return this.color;
    }

    /**
     * Returns the Color array index of the color used to draw the symbol.
     *
     * @return  The Color array index.
     */
    public int getColorIndex() {
        return this.colorIndex;
    }

    public JCShape getCustomShape() {
        return this.customShape;
    }

    /**
     * Returns the chart's current palette color and advances the chart's color cursor, wrapping to
     * 0 at the end of defaultColors.
     */
    static Color nextSymbolColor(JCChart chart) {
        int localMode = JCCustomizerPage.mode;
        if (localMode == 0 && chart == null) {
            // Without a chart the first color is returned and no cursor is advanced.
            return defaultColors[0];
        }
        int i = chart.getSymbolColorIndex();
        if (localMode == 0 && (i < 0 || i >= defaultColors.length)) {
            i = 0;
        }
        Color c = defaultColors[i++];
        if (localMode == 0) {
            i = i >= defaultColors.length ? 0 : i;
            // skip a color that is too close to the plot area background
            if (chart.getChartArea() != null
                    && JCChartUtil.colorsNear(c, chart.getChartArea().getPlotArea().getBackground())) {
                // At most one color is skipped; the next one is used even if it is also near the
                // background.
                c = defaultColors[i++];
                i = i >= defaultColors.length ? 0 : i;
            }
        }
        chart.setSymbolColorIndex(i);
        return c;
    }

    /**
     * Cycles shapes 1 to 10, returning the shape at the cursor before advancing it; without a
     * chart, CIRCLE.
     */
    static int nextSymbolShape(JCChart chart) {
        int localMode = JCCustomizerPage.mode;
        if (localMode == 0 && chart == null) {
            return 1;
        }
        int i = chart.getSymbolShapeIndex();
        int sh = i++;
        if (localMode == 0) {
            i = i > 10 ? 1 : i;
        }
        chart.setSymbolShapeIndex(i);
        return sh;
    }

    /**
     * Returns the symbol's shape.
     *
     * @return  The symbol's shape.
     */
    public int getShape() {
        return this.shape;
    }

    /**
     * Returns the size of the symbol.
     *
     * @return  The size of the symbol.
     */
    public int getSize() {
        return this.size;
    }

    /**
     * Builds a size-6 symbol with the chart's next shape and color, and records which palette
     * entry and shape were used.
     */
    public static JCSymbolStyle makeDefault(JCChart chart) {
        int localMode = JCCustomizerPage.mode;
        JCSymbolStyle symbolProps = new JCSymbolStyle(JCSymbolStyle.nextSymbolShape(chart), JCSymbolStyle.nextSymbolColor(chart), 6);
        if (localMode != 0) {
            return symbolProps;
        }
        int colorIndex = 0;
        int shapeIndex = 1;
        if (chart != null) {
            // the chart's indexes already point past the color and shape just used
            int i = chart.getSymbolColorIndex();
            // A cursor of 0 means it just wrapped, so the color used was the last entry; with the
            // 13-color palette that is index 12. Likewise shape cursor 1 means shape 10 was used.
            colorIndex = i != 0 ? i - 1 : defaultColors.length - 1;
            i = chart.getSymbolShapeIndex();
            shapeIndex = i != 1 ? i - 1 : 10;
        }
        symbolProps.colorIndex = colorIndex;
        symbolProps.shapeIndex = shapeIndex;
        return symbolProps;
    }

    /**
     * Colors are compared by reference, so an equal but distinct Color object still triggers a
     * redraw notification.
     */
    public void setColor(Color color) {
        if (JCCustomizerPage.mode == 0) {
            if (this.color == color) {
                return;
            }
            this.color = color;
        }
        this.updateChartStyle(true, 17);
    }

    public void setCustomShape(JCShape customShape) {
        int localMode = JCCustomizerPage.mode;
        if (localMode == 0 && this.customShape == customShape) return;
        // A null custom shape resets the symbol to NONE; any other shape makes it CUSTOM.
        this.shape = customShape == null ? 0 : 11;
        if (localMode != 0) {
            this.shape = 11;
        }
        this.customShape = customShape;
        this.updateChartStyle(true, 17);
    }

    /**
     * An unchanged shape returns without notifying. TRIANGLE and DIAMOND install a Triangle or
     * Diamond as the custom shape, so draw delegates to it. The other listed values clear the
     * custom shape. Any other value throws IllegalArgumentException.
     */
    public void setShape(int shape) {
        int localMode = JCCustomizerPage.mode;
        int shx = this.shape;
        if (localMode == 0) {
            if (shx == shape) {
                return;
            }
            this.shapeIndex = shape;
            shx = shape;
        }
        switch (shx) {
            case 0: 
            case 1: 
            case 2: 
            case 5: 
            case 6: 
            case 7: 
            case 8: 
            case 9: 
            case 10: 
            case 11: {
                this.shape = shape;
                this.customShape = null;
                if (localMode == 0) {
                    this.updateChartStyle(true, 17);
                    return;
                }
            }
            case 3: {
                this.shape = shape;
                this.customShape = new Triangle();
                if (localMode == 0) {
                    this.updateChartStyle(true, 17);
                    return;
                }
            }
            case 4: {
                this.shape = shape;
                this.customShape = new Diamond();
                if (localMode == 0) {
                    this.updateChartStyle(true, 17);
                    return;
                }
            }
            default: {
                throw new IllegalArgumentException("Invalid value for Shape in JCSymbolStyle.");
            }
        }
    }

    /**
     * Size changes notify with code 18, while color and shape changes use 17.
     */
    public void setSize(int size) {
        if (JCCustomizerPage.mode == 0) {
            if (this.size == size) {
                return;
            }
            this.size = size;
        }
        this.updateChartStyle(true, 18);
    }

    protected Color color = null;
    protected int colorIndex;
    protected int shape = 1;
    protected int shapeIndex = 1;
    protected int size = 6;
    protected JCShape customShape = null;
    public static final int NONE = 0;
    public static final int CIRCLE = 1;
    public static final int FILLED_SQUARE = 2;
    public static final int TRIANGLE = 3;
    public static final int DIAMOND = 4;
    public static final int CROSS_FILLED_SQUARE = 5;
    public static final int VERTICAL_LINE = 6;
    public static final int HORIZONTAL_LINE = 7;
    public static final int PLUS = 8;
    public static final int OPEN_CIRCLE = 9;
    public static final int OPEN_SQUARE = 10;
    public static final int CUSTOM = 11;
    /**
     * Equals the wrap limit used by nextSymbolShape.
     */
    public static final int LAST_BUILTIN_SHAPE = 10;
}
