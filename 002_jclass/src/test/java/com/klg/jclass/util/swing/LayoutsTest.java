/*
 * Lays out panels of fixed-size boxes with the column, row, elastic and align layouts, then checks
 * preferred sizes and bounds. Plain components keep their size, FILL ones stretch across the
 * layout, and ELASTIC ones also take spare space along it. Springs share spare room by their
 * elasticity, and the align layout sets labels and fields in two columns.
 */
package com.klg.jclass.util.swing;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

class LayoutsTest {

    /** A component with a fixed preferred size. */
    private static Component box(int w, int h) {
        JPanel p = new JPanel();
        p.setPreferredSize(new Dimension(w, h));
        p.setMinimumSize(new Dimension(w, h));
        return p;
    }

    /**
     * Sizes the panel and lays it out directly, with no window shown.
     */
    private static void layOut(JPanel panel, int w, int h) {
        panel.setSize(w, h);
        panel.doLayout();
    }

    @Test
    void columnStacksAndStretches() {
        JPanel panel = new JPanel(new JCColumnLayout(4));
        Component a = box(30, 10), b = box(40, 10), c = box(50, 20);
        panel.add(a);
        panel.add(b, JCElasticLayout.FILL);
        panel.add(c, JCElasticLayout.ELASTIC);
        // Height is 10+4+10+4+20 = 48, with two 4-pixel gaps; width is that of the widest box, 50.
        assertEquals(new Dimension(50, 48), panel.getPreferredSize());
        layOut(panel, 100, 100);
        assertEquals(new Rectangle(0, 0, 30, 10), a.getBounds());
        assertEquals(new Rectangle(0, 14, 100, 10), b.getBounds());
        // c starts at 28 and takes all 52 spare pixels, 20 + 52 = 72, so it ends at the bottom
        // edge.
        assertEquals(new Rectangle(0, 28, 100, 72), c.getBounds());
    }

    @Test
    void rowLinesUpAndStretches() {
        JPanel panel = new JPanel(new JCRowLayout(0));
        Component a = box(30, 10), b = box(40, 20), c = box(20, 10);
        panel.add(a);
        panel.add(b, JCElasticLayout.ELASTIC);
        panel.add(c, JCElasticLayout.FILL);
        // Widths add to 30+40+20 = 90 with no gap; height is that of the tallest box, 20.
        assertEquals(new Dimension(90, 20), panel.getPreferredSize());
        layOut(panel, 150, 50);
        assertEquals(new Rectangle(0, 0, 30, 10), a.getBounds());
        // b absorbs the 150 - 90 = 60 extra pixels, 40 + 60 = 100; b and c take the full 50 height
        // while a keeps its 10.
        assertEquals(new Rectangle(30, 0, 100, 50), b.getBounds());
        assertEquals(new Rectangle(130, 0, 20, 50), c.getBounds());
    }

    @Test
    void springsShareSpareSpaceByElasticity() {
        JPanel panel = new JPanel(new JCElasticLayout(JCElasticLayout.HORIZONTAL, 0));
        Component a = box(10, 10), b = box(10, 10);
        panel.add(JCSpring.createHorizontalSpring(1));
        panel.add(a);
        panel.add(JCSpring.createHorizontalSpring(3));
        panel.add(b);
        layOut(panel, 100, 10);
        // The 80 spare pixels split 1:3, so the first spring is 20 wide and the second 60, which
        // puts b at 20+10+60 = 90.
        assertEquals(20, a.getX());
        assertEquals(90, b.getX());
        // too little room: shrinking stops at the springs' minimum size of 0
        layOut(panel, 15, 10);
        assertEquals(0, a.getX());
        assertEquals(10, b.getX());
    }

    @Test
    void alignLayoutLinesUpLabelsAndFields() {
        JPanel panel = new JPanel(new JCAlignLayout());
        Component l1 = box(40, 10), f1 = box(60, 20), l2 = box(70, 10), f2 = box(30, 10);
        panel.add(l1);
        panel.add(f1);
        panel.add(l2);
        panel.add(f2);
        // The label column is as wide as the widest label, 70, and the field column as wide as the
        // widest field, 60; the rows are 20 and 10 high, with a 5-pixel gap.
        assertEquals(new Dimension(70 + 5 + 60, 20 + 5 + 10), panel.getPreferredSize());
        layOut(panel, 200, 100);
        // l1 is centered in its 20-high row, which gives y 5.
        assertEquals(new Rectangle(0, 5, 70, 10), l1.getBounds());
        // Fields start after the 70 label column and the 5 gap, then stretch to the 200 edge, so
        // they are 125 wide.
        assertEquals(new Rectangle(75, 0, 125, 20), f1.getBounds());
        assertEquals(new Rectangle(0, 25, 70, 10), l2.getBounds());
        assertEquals(new Rectangle(75, 25, 125, 10), f2.getBounds());
    }
}
