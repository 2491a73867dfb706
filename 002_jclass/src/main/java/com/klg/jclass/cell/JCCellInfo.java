package com.klg.jclass.cell;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;

/**
 * What a renderer or an editor needs to know about the cell it works on.
 */
public interface JCCellInfo {

    /** getClipHints bit: show an arrow when the value is cut off at the right. */
    public static final int CLIP_HORIZONTAL = 1;

    /** getClipHints bit: show an arrow when the value is cut off at the bottom. */
    public static final int CLIP_VERTICAL = 2;

    public Color getBackground();

    public Color getForeground();

    public Color getSelectedBackground();

    public Color getSelectedForeground();

    public Font getFont();

    /** The area to draw into; only its width and height are used, drawing starts at 0,0. */
    public Rectangle getDrawingArea();

    /** A SwingConstants horizontal alignment. */
    public int getHorizontalAlignment();

    /** A SwingConstants vertical alignment. */
    public int getVerticalAlignment();

    /** Which clip arrows to show, made of CLIP_HORIZONTAL and CLIP_VERTICAL. */
    public int getClipHints();
}
