package com.klg.jclass.cell;

/**
 * The common type of cell renderers: a renderer is either a JCLightCellRenderer,
 * which draws the cell itself, or a JCComponentCellRenderer, which hands out a
 * component that draws it.
 */
public interface JCCellRenderer {
}
