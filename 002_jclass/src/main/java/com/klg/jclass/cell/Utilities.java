package com.klg.jclass.cell;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Drawing helpers shared by the cell renderers.
 */
public class Utilities {

    /**
     * Draw small arrows at the edges of the drawing area where a value of the given
     * size does not fit: a right-pointing one at the right edge when it is too wide,
     * a down-pointing one at the bottom edge when it is too high. The clip hints of
     * the cell say which of the two may be shown.
     * @param g the graphics to draw into
     * @param info the cell; its drawing area, clip hints and foreground are used
     * @param size the size the value needs
     * @param arrowSize the length of an arrow's side
     * @param enabled whether arrows are drawn at all
     */
    public void drawClipArrows(Graphics g, JCCellInfo info, Dimension size, int arrowSize, boolean enabled) {
        if (!enabled) return;
        Rectangle r = info.getDrawingArea();
        int hints = info.getClipHints();
        g.setColor(info.getForeground());
        if ((hints & JCCellInfo.CLIP_HORIZONTAL) != 0 && size.width > r.width) {
            int x = r.width - 1, y = r.height / 2;
            g.fillPolygon(new int[] {x - arrowSize, x, x - arrowSize},
                          new int[] {y - arrowSize, y, y + arrowSize}, 3);
        }
        if ((hints & JCCellInfo.CLIP_VERTICAL) != 0 && size.height > r.height) {
            int x = r.width / 2, y = r.height - 1;
            g.fillPolygon(new int[] {x - arrowSize, x, x + arrowSize},
                          new int[] {y - arrowSize, y, y - arrowSize}, 3);
        }
    }
}
