package com.klg.jclass.cell;

import java.awt.Dimension;
import java.awt.Graphics;

/**
 * A renderer that draws a cell value straight into a Graphics.
 */
public interface JCLightCellRenderer extends JCCellRenderer {

    /**
     * Draw the value in the drawing area of the cell.
     * @param g the graphics to draw into
     * @param info the cell being drawn
     * @param value the value of the cell
     * @param selected whether the cell is drawn in its selected state
     */
    public void draw(Graphics g, JCCellInfo info, Object value, boolean selected);

    /**
     * The size the value needs.
     */
    public Dimension getPreferredSize(Graphics g, JCCellInfo info, Object value);
}
