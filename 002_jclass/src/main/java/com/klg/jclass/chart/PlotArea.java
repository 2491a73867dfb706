/*
 * Holds the four pixel edges and two colours of a chart's plotting rectangle and reports every
 * edit to its owning ChartRegion. Each edge is a DerivedInt whose value is the pixel position and
 * whose derived flag marks it as a default; the IsDefault getters and setters work on that flag
 * alone. With JCCustomizerPage.mode at 0, a null colour is read from the parent, each setter
 * returns early when nothing changes, and otherwise it calls parent.setChanged(true, 2) unless
 * there is no parent.
 */
package com.klg.jclass.chart;

import java.awt.Color;
import java.io.Serializable;

public class PlotArea implements Serializable {
    protected DerivedInt left;
    protected DerivedInt top;
    protected DerivedInt bottom;
    protected DerivedInt right;
    private Color foreground;
    private Color background;
    protected ChartRegion parent;
    /**
     * Ties the area to the region whose colours it inherits and whose setChanged it calls; the
     * no-argument form leaves parent null, so edits are stored but reported to no one.
     */
    public PlotArea(final ChartRegion parent) {
        this.left = new DerivedInt(0, true);
        this.top = new DerivedInt(0, true);
        this.bottom = new DerivedInt(0, true);
        this.right = new DerivedInt(0, true);
        this.foreground = null;
        this.background = null;
        this.parent = null;
        this.parent = parent;
    }
    public PlotArea() {
        this.left = new DerivedInt(0, true);
        this.top = new DerivedInt(0, true);
        this.bottom = new DerivedInt(0, true);
        this.right = new DerivedInt(0, true);
        this.foreground = null;
        this.background = null;
        this.parent = null;
    }
    /**
     * An explicit background wins; a null one is looked up on the parent at every call, so later
     * parent changes show through, and with no parent the result is null.
     */
    public Color getBackground() {
        if (JCCustomizerPage.mode == 0 && this.background == null) {
            if (this.parent == null) {
                return null;
            }
            return this.parent.getBackground();
        }
        else {
            return this.background;
        }
    }
    /**
     * Returns the stored pixel whether or not the edge is marked derived.
     */
    public int getBottom() {
        return this.bottom.value;
    }
    public boolean getBottomIsDefault() {
        return this.bottom.derived;
    }
    public Color getForeground() {
        // Same lookup as getBackground: own colour first, then the parent's, then null.
        if (JCCustomizerPage.mode == 0 && this.foreground == null) {
            if (this.parent == null) {
                return null;
            }
            return this.parent.getForeground();
        }
        else {
            return this.foreground;
        }
    }
    public int getLeft() {
        return this.left.value;
    }
    public boolean getLeftIsDefault() {
        return this.left.derived;
    }
    public ChartRegion getParent() {
        return this.parent;
    }
    public int getRight() {
        return this.right.value;
    }
    public boolean getRightIsDefault() {
        return this.right.derived;
    }
    public int getTop() {
        return this.top.value;
    }
    public boolean getTopIsDefault() {
        return this.top.derived;
    }
    /**
     * Compares by reference, so a distinct Color with the same RGB still counts as a change and
     * notifies the parent; passing null makes the area inherit again.
     */
    public void setBackground(final Color background) {
        if (background == this.background) {
            return;
        }
        this.background = background;
        if (JCCustomizerPage.mode == 0 && this.parent == null) {
            return;
        }
        this.parent.setChanged(true, 2);
    }
    /**
     * Storing an explicit value also clears the derived flag. Passing the value already stored
     * returns before that, so with bottom 0 and derived true, setBottom(0) leaves the edge
     * derived.
     */
    public void setBottom(final int bottom) {
        final int mode = JCCustomizerPage.mode;
        if (mode == 0 && this.bottom.value == bottom) {
            return;
        }
        if (mode == 0) {
            this.bottom.value = bottom;
        }
        this.bottom.derived = false;
        if (mode == 0 && this.parent == null) {
            return;
        }
        this.parent.setChanged(true, 2);
    }
    /**
     * Changes only the derived flag; the stored pixel value is not touched here.
     */
    public void setBottomIsDefault(final boolean defaults) {
        final int mode = JCCustomizerPage.mode;
        if (mode == 0 && this.bottom.derived == defaults) {
            return;
        }
        this.bottom.derived = defaults;
        if (mode == 0 && this.parent == null) {
            return;
        }
        this.parent.setChanged(true, 2);
    }
    /**
     * Same reference comparison and parent notification as setBackground.
     */
    public void setForeground(final Color foreground) {
        if (foreground == this.foreground) {
            return;
        }
        this.foreground = foreground;
        if (JCCustomizerPage.mode == 0 && this.parent == null) {
            return;
        }
        this.parent.setChanged(true, 2);
    }
    /**
     * Follows setBottom: an unchanged value returns early, a new one is stored, derived is cleared
     * and the parent is told.
     */
    public void setLeft(final int left) {
        final int mode = JCCustomizerPage.mode;
        if (mode == 0 && this.left.value == left) {
            return;
        }
        if (mode == 0) {
            this.left.value = left;
        }
        this.left.derived = false;
        if (mode == 0 && this.parent == null) {
            return;
        }
        this.parent.setChanged(true, 2);
    }
    /**
     * Follows setBottomIsDefault for the left edge.
     */
    public void setLeftIsDefault(final boolean defaults) {
        final int mode = JCCustomizerPage.mode;
        if (mode == 0 && this.left.derived == defaults) {
            return;
        }
        this.left.derived = defaults;
        if (mode == 0 && this.parent == null) {
            return;
        }
        this.parent.setChanged(true, 2);
    }
    /**
     * Follows setBottom for the right edge.
     */
    public void setRight(final int right) {
        final int mode = JCCustomizerPage.mode;
        if (mode == 0 && this.right.value == right) {
            return;
        }
        if (mode == 0) {
            this.right.value = right;
        }
        this.right.derived = false;
        if (mode == 0 && this.parent == null) {
            return;
        }
        this.parent.setChanged(true, 2);
    }
    /**
     * Follows setBottomIsDefault for the right edge.
     */
    public void setRightIsDefault(final boolean defaults) {
        final int mode = JCCustomizerPage.mode;
        if (mode == 0 && this.right.derived == defaults) {
            return;
        }
        this.right.derived = defaults;
        if (mode == 0 && this.parent == null) {
            return;
        }
        this.parent.setChanged(true, 2);
    }
    /**
     * Follows setBottom for the top edge.
     */
    public void setTop(final int top) {
        final int mode = JCCustomizerPage.mode;
        if (mode == 0 && this.top.value == top) {
            return;
        }
        if (mode == 0) {
            this.top.value = top;
        }
        this.top.derived = false;
        if (mode == 0 && this.parent == null) {
            return;
        }
        this.parent.setChanged(true, 2);
    }
    /**
     * Follows setBottomIsDefault for the top edge.
     */
    public void setTopIsDefault(final boolean defaults) {
        final int mode = JCCustomizerPage.mode;
        if (mode == 0 && this.top.derived == defaults) {
            return;
        }
        this.top.derived = defaults;
        if (mode == 0 && this.parent == null) {
            return;
        }
        this.parent.setChanged(true, 2);
    }
}
