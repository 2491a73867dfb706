package com.klg.jclass.util.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.io.Serializable;

/**
 * Lays out a form of label/control pairs: components are taken two by two,
 * the first of each pair goes in the label column (as wide as the widest label),
 * the second fills the rest of the row. The labels line up, and so do the controls.
 * Each row is as high as the taller of its pair; the label is centred on it.
 */
public class JCAlignLayout implements LayoutManager, Serializable {

    protected int hgap = 5;
    protected int vgap = 5;

    public void addLayoutComponent(String name, Component comp) {
    }

    public void removeLayoutComponent(Component comp) {
    }

    public Dimension preferredLayoutSize(Container parent) {
        return layoutSize(parent, true);
    }

    public Dimension minimumLayoutSize(Container parent) {
        return layoutSize(parent, false);
    }

    private static Dimension size(Component c, boolean preferred) {
        if (c == null || !c.isVisible()) return new Dimension(0, 0);
        return preferred ? c.getPreferredSize() : c.getMinimumSize();
    }

    private static Component get(Container parent, int i) {
        return i < parent.getComponentCount() ? parent.getComponent(i) : null;
    }

    /** Width of the label column: the widest label. */
    protected int labelWidth(Container parent, boolean preferred) {
        int w = 0;
        for (int i = 0; i < parent.getComponentCount(); i += 2) {
            w = Math.max(w, size(parent.getComponent(i), preferred).width);
        }
        return w;
    }

    protected Dimension layoutSize(Container parent, boolean preferred) {
        synchronized (parent.getTreeLock()) {
            int controlWidth = 0, height = 0, rows = 0;
            for (int i = 0; i < parent.getComponentCount(); i += 2) {
                Dimension l = size(get(parent, i), preferred);
                Dimension c = size(get(parent, i + 1), preferred);
                controlWidth = Math.max(controlWidth, c.width);
                height += Math.max(l.height, c.height);
                rows++;
            }
            if (rows > 1) height += vgap * (rows - 1);
            Insets in = parent.getInsets();
            return new Dimension(labelWidth(parent, preferred) + hgap + controlWidth + in.left + in.right,
                                 height + in.top + in.bottom);
        }
    }

    public void layoutContainer(Container parent) {
        synchronized (parent.getTreeLock()) {
            Insets in = parent.getInsets();
            int labelWidth = labelWidth(parent, true);
            int controlX = in.left + labelWidth + hgap;
            int controlWidth = Math.max(0, parent.getWidth() - in.right - controlX);
            int y = in.top;
            for (int i = 0; i < parent.getComponentCount(); i += 2) {
                Component label = get(parent, i);
                Component control = get(parent, i + 1);
                Dimension l = size(label, true);
                Dimension c = size(control, true);
                int h = Math.max(l.height, c.height);
                label.setBounds(in.left, y + (h - l.height) / 2, labelWidth, l.height);
                if (control != null) {
                    control.setBounds(controlX, y + (h - c.height) / 2, controlWidth, c.height);
                }
                y += h + vgap;
            }
        }
    }
}
