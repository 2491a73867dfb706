/*
 * Builds a three-row JTable whose four columns each take a renderer from the central
 * EditorRendererRegistry, wrapped in JCCellRendererToJTable, then paints the table into an
 * off-screen image and checks the pixels. The helpers make solid-colour pictures, sample a cell's
 * centre pixel, or find the rows of a cell that hold non-white pixels. The rows mix a checked box,
 * an unchecked box and a null Boolean, a red Image and a green picture given as PNG bytes, null
 * pictures, and strings that fit, overflow or must wrap.
 */
package com.klg.jclass.cell;

import static org.junit.jupiter.api.Assertions.*;

import com.klg.jclass.cell.swing.JCCellRendererToJTable;

import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;
import javax.swing.JCheckBox;
import javax.swing.JTable;

import org.junit.jupiter.api.Test;

/** A JTable drawn through the central registry's default renderers and the adapter. */
class RegistryCellRenderersTest {

    /**
     * Every pixel is the one colour, so any pixel drawn from this picture matches that colour's
     * RGB exactly.
     */
    private static BufferedImage image(Color c) {
        BufferedImage img = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(c);
        g.fillRect(0, 0, 10, 10);
        g.dispose();
        return img;
    }

    /**
     * Integer halving picks the middle pixel, rounded toward the cell's top-left when the size is
     * even.
     */
    private static int centre(BufferedImage img, Rectangle r) {
        return img.getRGB(r.x + r.width / 2, r.y + r.height / 2);
    }

    /** The top and bottom rows, within the cell, of the pixels that are not white. */
    private static int[] ink(BufferedImage img, Rectangle r) {
        // -1 in both slots means no ink was found. top is set only at the first non-white row and
        // bottom moves to every later one, both relative to r.y; ink on cell rows 3 to 17 gives
        // {3, 17}.
        int top = -1, bottom = -1;
        for (int y = r.y; y < r.y + r.height; y++)
            for (int x = r.x; x < r.x + r.width; x++)
                if (img.getRGB(x, y) != Color.white.getRGB()) {
                    if (top < 0) top = y - r.y;
                    bottom = y - r.y;
                }
        return new int[] {top, bottom};
    }

    @Test
    void checkBoxesPicturesAndWrappedText() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image(Color.green), "png", png);
        // Column order matches classes: Boolean, Image, PNG bytes, String. The bytes are encoded
        // from a green picture, so column 2 is told apart from the red Image in column 1.
        Object[][] rows = {{Boolean.TRUE, image(Color.red), png.toByteArray(), "WWWWWWWWWW"},
                           {Boolean.FALSE, null, null, "WW"},
                           {null, null, null, "WW WW WW"}};
        Class[] classes = {Boolean.class, Image.class, byte[].class, String.class};
        EditorRendererRegistry central = EditorRendererRegistry.getCentralRegistry();
        JTable table = new JTable(rows.length, classes.length);
        for (int i = 0; i < classes.length; i++) {
            table.getColumnModel().getColumn(i).setCellRenderer(
                new JCCellRendererToJTable(central.getCellRendererInstance(classes[i], i == 3 ? "WordWrap" : null)));
            for (int r = 0; r < rows.length; r++)
                table.setValueAt(rows[r][i], r, i);
        }
        table.setShowGrid(false);
        table.setBackground(Color.white);
        table.setForeground(Color.black);
        FontMetrics fm = table.getFontMetrics(table.getFont());
        // Rows four text lines tall leave room for the three wrapped lines, so the wrap check is
        // not clipped by the row.
        table.setRowHeight(4 * fm.getHeight());
        // With AUTO_RESIZE_OFF the narrow preferred width of column 3 is kept instead of being
        // stretched to the table's width.
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // "WW WW WW" needs three lines in the last column
        table.getColumnModel().getColumn(3).setPreferredWidth(fm.stringWidth("WW WW") - 2);
        // Sizing to the preferred size and calling doLayout gives the columns their widths without
        // showing the table, so paint can draw it off-screen.
        table.setSize(table.getPreferredSize());
        table.doLayout();
        BufferedImage img = new BufferedImage(table.getWidth(), table.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        table.paint(g);
        g.dispose();

        // The box's state is read from the component prepareRenderer configures for the cell, not
        // from the painted image.
        Component box = table.prepareRenderer(table.getCellRenderer(0, 0), 0, 0);
        assertTrue(((JCheckBox)box).isSelected());
        assertFalse(((JCheckBox)table.prepareRenderer(table.getCellRenderer(1, 0), 1, 0)).isSelected());

        assertEquals(Color.red.getRGB(), centre(img, table.getCellRect(0, 1, false)));
        assertEquals(Color.green.getRGB(), centre(img, table.getCellRect(0, 2, false)));
        // A null byte array draws no picture, leaving the white table background at the centre.
        assertEquals(Color.white.getRGB(), centre(img, table.getCellRect(1, 2, false)));

        int[] wrapped = ink(img, table.getCellRect(2, 3, false));
        // A span of more than two line heights between the first and last inked rows shows the
        // text took at least three lines.
        assertTrue(wrapped[1] - wrapped[0] > 2 * fm.getHeight(), wrapped[0] + ".." + wrapped[1]);
        // a word wider than the cell stays on the one line, where a short word is drawn
        assertArrayEquals(ink(img, table.getCellRect(1, 3, false)), ink(img, table.getCellRect(0, 3, false)));
    }
}
