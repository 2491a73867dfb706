package com.klg.jclass.cell.renderers;

import com.klg.jclass.cell.JCCellInfo;
import com.klg.jclass.cell.JCLightCellRenderer;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

import javax.swing.ImageIcon;
import javax.swing.SwingConstants;

/**
 * Renders an Image at its own size, placed in the drawing area by the cell's alignments.
 */
public class JCImageCellRenderer implements JCLightCellRenderer {

    public void draw(Graphics g, JCCellInfo info, Object value, boolean selected) {
        ImageIcon icon = getIcon(value);
        if (icon == null) {
            return;
        }
        Rectangle r = info.getDrawingArea();
        icon.paintIcon(null, g,
                       getAligned(r.width, icon.getIconWidth(), info.getHorizontalAlignment(), SwingConstants.RIGHT),
                       getAligned(r.height, icon.getIconHeight(), info.getVerticalAlignment(), SwingConstants.BOTTOM));
    }

    public Dimension getPreferredSize(Graphics g, JCCellInfo info, Object value) {
        ImageIcon icon = getIcon(value);
        return (icon == null) ? new Dimension(0, 0) : new Dimension(icon.getIconWidth(), icon.getIconHeight());
    }

    /**
     * The picture of a cell value; the icon waits until the image is loaded.
     * @param value the value
     * @return its picture, or null if the value is no Image
     */
    protected ImageIcon getIcon(Object value) {
        return (value instanceof Image) ? new ImageIcon((Image)value) : null;
    }

    /**
     * The position of a size in a range: at its start, in its middle, or at its end.
     * @param range the size of the range
     * @param size the size to place
     * @param align a SwingConstants alignment
     * @param end the alignment that places at the end
     * @return the position
     */
    protected int getAligned(int range, int size, int align, int end) {
        if (align == SwingConstants.CENTER) {
            return (range - size) / 2;
        }
        return (align == end) ? range - size : 0;
    }
}
