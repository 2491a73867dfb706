/*
 * Paints a one-row JTable whose default renderer adapts a JCStringCellRenderer, then inspects the
 * pixels: black ink must appear in the "XXXX" cell and not in the null cell, the ink must be
 * centred across its cell, and once the row is selected the empty cell must show the selection
 * colour.
 */
package com.klg.jclass.cell;

import static org.junit.jupiter.api.Assertions.*;

import com.klg.jclass.cell.renderers.JCStringCellRenderer;
import com.klg.jclass.cell.swing.JCCellRendererToJTable;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;

class CellRendererToJTableTest {

    private static BufferedImage paint(JTable table) {
        BufferedImage img = new BufferedImage(table.getWidth(), table.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        table.paint(g);
        g.dispose();
        return img;
    }

    /** x range of the pixels of the given colour inside r, or null if there are none. */
    private static int[] span(BufferedImage img, Rectangle r, Color c) {
        // min starts above any x and max below any, so max < 0 afterwards means no pixel matched.
        int min = Integer.MAX_VALUE, max = -1;
        for (int x = r.x; x < r.x + r.width; x++)
            for (int y = r.y; y < r.y + r.height; y++)
                if (img.getRGB(x, y) == c.getRGB()) { min = Math.min(min, x); max = Math.max(max, x); }
        return max < 0 ? null : new int[] {min, max};
    }

    @Test
    void tableCellIsDrawnByStringRenderer() {
        JTable table = new JTable(new Object[][] {{"XXXX", null}}, new Object[] {"a", "b"});
        table.setDefaultRenderer(Object.class, new JCCellRendererToJTable(new JCStringCellRenderer()));
        table.setShowGrid(false);
        table.setBackground(Color.white);
        table.setForeground(Color.black);
        table.setSelectionBackground(Color.blue);
        // The table is not in a window, so it is sized by hand to one row; doLayout then splits
        // the 200 pixels between the two columns.
        table.setSize(200, table.getRowHeight());
        table.doLayout();

        Rectangle text = table.getCellRect(0, 0, false), empty = table.getCellRect(0, 1, false);
        BufferedImage img = paint(table);
        int[] ink = span(img, text, Color.black);
        assertNotNull(ink);
        assertNull(span(img, empty, Color.black));
        // the table's alignment maps to CENTER: the text sits in the middle of its cell
        int left = ink[0] - text.x, right = text.x + text.width - 1 - ink[1];
        // Left and right margins are compared; for a cell spanning x 0 to 99 with ink from 40 to
        // 59, both are 40. Two pixels of difference are allowed for rounding.
        assertTrue(Math.abs(left - right) <= 2, left + " / " + right);

        table.setRowSelectionInterval(0, 0);
        img = paint(table);
        // The centre pixel of the empty cell, which has no text on it, shows the background the
        // renderer drew.
        assertEquals(Color.blue.getRGB(), img.getRGB(empty.x + empty.width / 2, empty.y + empty.height / 2));
    }
}
