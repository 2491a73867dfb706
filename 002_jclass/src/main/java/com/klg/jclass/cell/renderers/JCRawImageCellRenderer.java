package com.klg.jclass.cell.renderers;

import javax.swing.ImageIcon;

/**
 * Renders the bytes of an image file (GIF, JPEG or PNG) held in a byte[] as its picture.
 */
public class JCRawImageCellRenderer extends JCImageCellRenderer {

    protected ImageIcon getIcon(Object value) {
        return (value instanceof byte[]) ? new ImageIcon((byte[])value) : null;
    }
}
