package com.klg.jclass.cell.renderers;

import com.klg.jclass.cell.JCCellInfo;
import com.klg.jclass.util.swing.JCWordWrap;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.StringTokenizer;

/**
 * Renders a cell value as a string wrapped at spaces to the width of the drawing area. Line
 * breaks in the value are kept.
 */
public class JCWordWrapCellRenderer extends JCStringCellRenderer {

    public void draw(Graphics g, JCCellInfo info, Object data, boolean selected) {
        super.draw(g, info, wrap(g, info, data), selected);
    }

    public Dimension getPreferredSize(Graphics g, JCCellInfo info, Object data) {
        return super.getPreferredSize(g, info, wrap(g, info, data));
    }

    /**
     * Wrap each line of the value's text to the width of the drawing area.
     * @return the wrapped text, or the value itself when it or the drawing area is null
     */
    protected Object wrap(Graphics g, JCCellInfo info, Object data) {
        Rectangle r = info.getDrawingArea();
        if (data == null || r == null) {
            return data;
        }
        Font f = info.getFont();
        FontMetrics fm = g.getFontMetrics((f == null) ? g.getFont() : f);
        StringBuffer out = new StringBuffer();
        StringTokenizer lines = new StringTokenizer(data.toString(), "\n", true);
        while (lines.hasMoreTokens()) {
            String line = lines.nextToken();
            out.append(line.equals("\n") ? line : JCWordWrap.wrapText(line, fm, r.width, "\n", true));
        }
        return out.toString();
    }
}
