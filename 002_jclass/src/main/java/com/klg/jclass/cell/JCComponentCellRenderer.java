package com.klg.jclass.cell;

import java.awt.Component;

/**
 * A renderer that hands out a component which draws the cell.
 */
public interface JCComponentCellRenderer extends JCCellRenderer {

    /**
     * Gets the component that draws the cell.
     * @param info the cell being drawn
     * @param value the value of the cell
     * @param selected whether the cell is drawn in its selected state
     */
    public Component getRendererComponent(JCCellInfo info, Object value, boolean selected);
}
