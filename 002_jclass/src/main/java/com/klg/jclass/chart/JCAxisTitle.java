package com.klg.jclass.chart;

/**
 * JCAxisTitle controls the title displayed on a <code>JCAxis</code>.  Not only
 * is JCAxisTitle a subclass of <code>ChartText</code>, it adds properties
 * that are specific to axes (<i>placement</i>).
 */
public class JCAxisTitle extends ChartText {

    /**
     * @serial
     */
    protected DerivedInt placement =
        new DerivedInt(16, true);

    /**
     * Constructs a new JCAxisTitle.
     */
    public JCAxisTitle() {
        super();
        // Only this constructor hides the title; the text constructor leaves visibility as the
        // superclass sets it.
        setVisible(false);
    }

    /**
     * Constructs a new JCAxisTitle with the specified text.
     */
    public JCAxisTitle(String text) {
        super();
        setText(text);
    }

    /**
     * Reads the axis field for the derived choice, so that field must already be set; setAxis
     * calls the superclass first for this reason. A derived placement is recomputed, then any
     * placement, derived or user-set, that does not suit the orientation falls back to the axis
     * default.
     */
    void applyPlacementFromAxis(JCAxis ax) {
        if (ax == null) return;
        if (placement.derived) {
            // A rotated title on a horizontal axis takes the axis default directly.
            if (axis.vertical == false && rotation != 0) {
                placement.value = ax.getDefaultPlacement();
            } else if (axis.pairedAxis != null &&
                       axis.pairedAxis.getDefaultPlacement() == 16) {
                // Below when the linked axis defaults to 16, above otherwise; the right-hand
                // variant is picked when this axis defaults to 1.
                if (axis.getDefaultPlacement() == 1)
                    placement.value = 33;
                else
                    placement.value = 34;
            } else if (axis.getDefaultPlacement() == 1)
                placement.value = 17;
            else
                placement.value = 18;
        }
        // keep the placement only if it suits the axis orientation
        if (ax.vertical) {
            // Vertical axes keep only 1, 2, 17, 18, 33 and 34; horizontal axes keep only 16 and
            // 32.
            switch (placement.value) {
            case 1:
            case 2:
            case 17:
            case 18:
            case 33:
            case 34:
                return;
            }
        } else {
            switch (placement.value) {
            case 16:
            case 32:
                return;
            }
        }
        placement.value = ax.getDefaultPlacement();
    }

    /**
     * Returns how the title is placed on an axis. Possible values are:
     * <p><ul>
     * <li>1 - Right, centered vertically - applies for vertical axes only.
     * <li>2 - Left, centered vertically - applies for vertical axes only.
     * <li>17 - Above, right-positioned - applies for vertical axes only.
     * <li>18 - Above, left-positioned - applies for vertical axes only.
     * <li>33 - Below, right-positioned - applies for vertical axes only.
     * <li>34 - Below, left-positioned - applies for vertical axes only.
     * <li>16 - Top, centered horizontally - applies for horizontal axes only.
     * <li>32 - Bottom, centered horizontally - applies for horizontal axes only.
     * </ul><p>
     * @return an <code>integer</code> indicating how the title is placed on an axis.
     */
    public int getPlacement() {
        return placement.value;
    }

    /**
     * Returns whether the placement of the axis title is derived from the axis.
     *
     * @return <i>true</i> if placement is not specified, <i>false</i> if set by user.
     */
    public boolean getPlacementIsDefault() {
        return placement.derived;
    }

    /**
     * Lays out the axis title in the proper position.
     */
    public void layout() {
        // A hidden title keeps its previous location.
        if (!visible)
            return;

        int alignedLeft, alignedTop;

        if (axis.vertical) {
            alignedTop = axis.getTop() + (axis.getHeight() - getHeight()) / 2;
            alignedLeft = axis.getLeft();
            int alignedRight =  axis.getLeft() + axis.getWidth() - getWidth();
            Extents ext = axis.getExtents();
            // Any other placement value leaves the location unchanged.
            switch(placement.value) {
            case 2:   // left
                setLocation(alignedLeft, alignedTop);
                break;
            case 18:  // above, left
                // Above placements sit ext.after above the axis top.
                setLocation(alignedLeft, axis.getTop() - ext.after);
                break;
            case 17:  // above, right
                setLocation(alignedRight, axis.getTop() - ext.after);
                break;
            case 1:   // right
                setLocation(alignedRight, alignedTop);
                break;
            case 34:  // below, left
                // Below placements put the title's bottom edge at the axis bottom plus ext.before,
                // less one pixel.
                setLocation(alignedLeft, axis.getTop() + axis.getHeight() + ext.before - getHeight() - 1);
                break;
            case 33:  // below, right
                setLocation(alignedRight, axis.getTop() + axis.getHeight() + ext.before - getHeight() - 1);
                break;
            }
        } else {
            // Vertical titles are centred horizontally over the axis.
            alignedLeft = axis.getLeft() + (axis.getWidth() - getWidth()) / 2;
            int alignedBottom = axis.getTop() + axis.getHeight() - getHeight();
            switch(placement.value) {
            case 16:  // top
                setLocation(alignedLeft, axis.getTop());
                break;
            case 32:  // bottom
                setLocation(alignedLeft, alignedBottom);
                break;
            }
        }
    }

    /**
     * Establishes linkage between this object and the associated axis object.
     * @param ax The proper axis to associate this object with.
     */
    void setAxis(JCAxis ax) {
        super.setAxis(ax);
        // The superclass call must come first so the axis field is set before placement is derived
        // from it.
        applyPlacementFromAxis(ax);
    }

    /**
     * Selects from several options indicating how the this axis title
     * should be placed.  The options are:
     * <p><ul>
     * <li>1 - Right, centered vertically - applies for vertical axes only.
     * <li>2 - Left, centered vertically - applies for vertical axes only.
     * <li>17 - Above, right-positioned - applies for vertical axes only.
     * <li>18 - Above, left-positioned - applies for vertical axes only.
     * <li>33 - Below, right-positioned - applies for vertical axes only.
     * <li>34 - Below, left-positioned - applies for vertical axes only.
     * <li>16 - Top, centered horizontally - applies for horizontal axes only.
     * <li>32 - Bottom, centered horizontally - applies for horizontal axes only.
     * </ul><p>
     * @param val The value indication how the axis title should be placed.  Use
     * one of the values listed above.
     */
    public void setPlacement(int val) {
        // Setting the current value returns before the derived flag is cleared, so a derived
        // placement stays derived and can still be recomputed.
        if (val == placement.value) return;
        switch (val) {
        case 1:
        case 2:
        case 17:
        case 18:
        case 33:
        case 34:
            // With no axis yet, any listed value is accepted; orientation is checked later when
            // the axis is set.
            if (axis != null && axis.vertical == false) {
                throw new IllegalArgumentException("Invalid title Placement for horizontal axis in JCAxisTitle");
            }
            placement.value = val;
            break;
        case 16:
        case 32:
            if (axis != null && axis.vertical == true) {
                throw new IllegalArgumentException("Invalid title Placement for vertical axis in JCAxisTitle");
            }
            placement.value = val;
            break;
        default:
            throw new IllegalArgumentException("Invalid title Placement in JCAxisTitle");
        }
        // Marking the placement user-set stops setAxis from recomputing it, though it is still
        // checked against the orientation.
        placement.derived = false;
        setChanged(true, 2);
    }

    /**
     * Specifies whether placement is default or not.
     * @param val <i>true</i> if placement is not specified, <i>false</i> if set by user.
     */
    public void setPlacementIsDefault(boolean val) {
        if (placement.derived == val) {
            return;
        }
        // Setting this to true does not recompute the placement now; that happens on the next
        // setAxis.
        placement.derived = val;
        setChanged(true, 2);
    }

    /**
     * Sets the text of the axis title.
     * @param value The text for the axis title.
     */
    public void setText(String value, boolean set) {
        super.setText(value, set);
        // A change is flagged here only while the title width is still 0.
        if (getWidth() == 0)
            setChanged(true, 2);
    }
}
