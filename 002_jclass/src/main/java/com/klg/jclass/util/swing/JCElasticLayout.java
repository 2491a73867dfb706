package com.klg.jclass.util.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.io.Serializable;
import java.util.Hashtable;

/**
 * Lays components out one after another along one axis, at their preferred sizes.
 * Space left over along that axis goes to the components added with the ELASTIC
 * constraint and to JCElastic components (in proportion to their elasticity).
 * Across the axis a component keeps its preferred size unless it was added with
 * FILL or ELASTIC, in which case it fills the container.
 * @see JCColumnLayout
 * @see JCRowLayout
 */
public class JCElasticLayout implements LayoutManager2, Serializable {

    /** Constraint: the component fills the container across the layout axis. */
    public static final String FILL = "Fill";

    /** Constraint: the component fills across the axis and takes the spare space along it. */
    public static final String ELASTIC = "Elastic";

    /** Components are laid out left to right. */
    public static final int HORIZONTAL = 0;

    /** Components are laid out top to bottom. */
    public static final int VERTICAL = 1;

    protected int orientation;
    protected int gap;
    protected Hashtable constraints = new Hashtable();

    /**
     * @param orientation HORIZONTAL or VERTICAL
     * @param gap space between neighbouring components
     */
    public JCElasticLayout(int orientation, int gap) {
        this.orientation = orientation;
        this.gap = gap;
    }

    public void addLayoutComponent(Component comp, Object constraint) {
        if (constraint == null) {
            constraints.remove(comp);
        }
        else {
            constraints.put(comp, constraint);
        }
    }

    public void addLayoutComponent(String name, Component comp) {
        addLayoutComponent(comp, name);
    }

    public void removeLayoutComponent(Component comp) {
        constraints.remove(comp);
    }

    public float getLayoutAlignmentX(Container target) {
        return 0.5f;
    }

    public float getLayoutAlignmentY(Container target) {
        return 0.5f;
    }

    public void invalidateLayout(Container target) {
    }

    public Dimension maximumLayoutSize(Container target) {
        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    public Dimension preferredLayoutSize(Container parent) {
        return layoutSize(parent, true);
    }

    public Dimension minimumLayoutSize(Container parent) {
        return layoutSize(parent, false);
    }

    // length along the layout axis
    private int along(Dimension d) {
        return orientation == VERTICAL ? d.height : d.width;
    }

    // length across the layout axis
    private int across(Dimension d) {
        return orientation == VERTICAL ? d.width : d.height;
    }

    /**
     * The share of the spare space a component takes along the layout axis:
     * 1 for ELASTIC, the elasticity for a JCElastic, otherwise 0.
     */
    protected int getElasticity(Component c) {
        if (c instanceof JCElastic) {
            JCElastic e = (JCElastic) c;
            return orientation == VERTICAL ? e.getVerticalElasticity() : e.getHorizontalElasticity();
        }
        return ELASTIC.equals(constraints.get(c)) ? 1 : 0;
    }

    /** Whether the component fills the container across the layout axis. */
    protected boolean isFilling(Component c) {
        if (c instanceof JCElastic) {
            JCElastic e = (JCElastic) c;
            return (orientation == VERTICAL ? e.getHorizontalElasticity() : e.getVerticalElasticity()) > 0;
        }
        Object o = constraints.get(c);
        return FILL.equals(o) || ELASTIC.equals(o);
    }

    protected Dimension layoutSize(Container parent, boolean preferred) {
        synchronized (parent.getTreeLock()) {
            int main = 0, cross = 0, count = 0;
            for (int i = 0; i < parent.getComponentCount(); i++) {
                Component c = parent.getComponent(i);
                if (!c.isVisible()) continue;
                Dimension d = preferred ? c.getPreferredSize() : c.getMinimumSize();
                main += along(d);
                cross = Math.max(cross, across(d));
                count++;
            }
            if (count > 1) main += gap * (count - 1);
            Insets in = parent.getInsets();
            if (orientation == VERTICAL) {
                return new Dimension(cross + in.left + in.right, main + in.top + in.bottom);
            }
            return new Dimension(main + in.left + in.right, cross + in.top + in.bottom);
        }
    }

    public void layoutContainer(Container parent) {
        synchronized (parent.getTreeLock()) {
            Insets in = parent.getInsets();
            Dimension size = parent.getSize();
            int width = size.width - in.left - in.right;
            int height = size.height - in.top - in.bottom;
            int mainSpace = orientation == VERTICAL ? height : width;
            int crossSpace = orientation == VERTICAL ? width : height;

            int n = parent.getComponentCount();
            int[] lengths = new int[n];
            int total = 0, weights = 0, count = 0;
            for (int i = 0; i < n; i++) {
                Component c = parent.getComponent(i);
                if (!c.isVisible()) continue;
                lengths[i] = along(c.getPreferredSize());
                total += lengths[i];
                weights += Math.max(0, getElasticity(c));
                count++;
            }
            if (count > 1) total += gap * (count - 1);

            // spare (or missing) space is shared among the elastic components by weight;
            // shrinking stops at their minimum size
            int extra = mainSpace - total;
            if (extra != 0 && weights > 0) {
                int left = extra, w = weights;
                for (int i = 0; i < n; i++) {
                    Component c = parent.getComponent(i);
                    int e = c.isVisible() ? Math.max(0, getElasticity(c)) : 0;
                    if (e == 0) continue;
                    int share = left * e / w;
                    left -= share;
                    w -= e;
                    lengths[i] = Math.max(lengths[i] + share, extra < 0 ? along(c.getMinimumSize()) : 0);
                }
            }

            int pos = orientation == VERTICAL ? in.top : in.left;
            for (int i = 0; i < n; i++) {
                Component c = parent.getComponent(i);
                if (!c.isVisible()) continue;
                int breadth = isFilling(c) ? crossSpace : Math.min(crossSpace, across(c.getPreferredSize()));
                if (orientation == VERTICAL) {
                    c.setBounds(in.left, pos, breadth, lengths[i]);
                }
                else {
                    c.setBounds(pos, in.top, lengths[i], breadth);
                }
                pos += lengths[i] + gap;
            }
        }
    }
}
