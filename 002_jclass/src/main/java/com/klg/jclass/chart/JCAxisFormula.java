package com.klg.jclass.chart;

import java.io.Serializable;

/**
 * JCAxisFormula provides a mechanism to relate one <code>JCAxis</code>
 * object (<i>originator</i>) to another (<i>parent</i>).
 * You may specify a relationship between the two objects
 * with the <i>constant</i> and <i>multiplier</i> properties, using the linear
 * equation: <blockquote><tt>
 * target = multiplier * source + constant
 * </tt></blockquote>
 */
public class JCAxisFormula implements Serializable {
    /** @serial */
	private JCAxis originator = null;        // In axis
    /** @serial */
	private JCAxis parent = null;            // Out axis
    /** @serial */
	protected double constant = 0;
    /** @serial */
	protected double multiplier = 1;

    /**
     * Constructs a new JCAxisFormula.
     */
    JCAxisFormula() {
        super();
    }

    /**
     * Constructs a new JCAxisFormula with the specified parent.
     */
    JCAxisFormula(JCAxis newParent) {
        parent = newParent;
    }

    /**
     * Synchronizes the internal axes related by this formula.
     */
    void synchronizeAxes() {

        // if the originator is null, then there is no formula
        if (originator == null)
            return;

        // don't do anything if multiplier is 0
        if (multiplier == 0.)
            return;

        // determine appropriate multiplier (positive, or exact)
        double mult = multiplier;
        // The absolute value is used so the derived interval stays positive when the multiplier
        // flips the axis; a multiplier of -2 and an originator interval of 5 give a parent
        // interval of 10.
        if (mult < 0.)
            mult = -multiplier;

        // determine the swap state
        boolean swap = parent.vertical;
        // The parent always takes the originator's orientation, and layout is refreshed only when
        // that orientation actually changes.
        if (originator.vertical != swap) {
            parent.vertical = originator.vertical;
            parent.refreshLayout();
        }

        // position is direct
        parent.labelType = originator.labelType;

        // interval and halfInterval are multiplied
        if (parent.halfInterval.derived) {
            // When both are derived, the interval is scaled and precision-corrected, and the half
            // interval follows it; an originator interval of 4 with multiplier 2.5 gives an
            // interval of 10 and a half interval of 5.
            if (parent.interval.derived) {
                parent.interval.value = originator.interval.value * mult;
                parent.interval.value =
                    JCChartUtil.precCorrect(parent.precision.value,
                                            parent.interval.value);
            }
            if (parent.halfInterval.derived)
                parent.halfInterval.value = parent.interval.value / 2.;
        } else {
            if (parent.halfInterval.derived) {
                parent.halfInterval.value = parent.interval.value / 2.;
            }
            // A user-set half interval of 3 gives a derived interval of 6.
            if (parent.interval.derived)
                parent.interval.value = parent.halfInterval.value * 2.;
        }

        // if multiplier > 0, direct transfer
        if (multiplier > 0) {
            // minimum and maximum
            if (parent.minimum.derived) {
                // A derived parent bound takes the forward formula; a fixed parent bound instead
                // solves a derived originator bound by the inverse. With multiplier 2 and constant
                // 10, originator minimum 0 gives parent minimum 10, and a fixed parent maximum of
                // 50 gives originator maximum 20.
                parent.minimum.value = originator.minimum.value * multiplier + constant;
            } else if (originator.minimum.derived) {
                originator.minimum.value = (parent.minimum.value - constant) / multiplier;
            }
            if (parent.maximum.derived) {
                parent.maximum.value = originator.maximum.value * multiplier + constant;
            } else if (originator.maximum.derived) {
                originator.maximum.value = (parent.maximum.value - constant) / multiplier;
            }

        // but, if multiplier is negative, the min <-> max
        } else {
            // minimum and maximum
            if (parent.maximum.derived) {
                // A negative multiplier reverses ordering, so the originator minimum feeds the
                // parent maximum. With multiplier -1 and constant 0, originator range 0..100 gives
                // parent range -100..0.
                parent.maximum.value = originator.minimum.value * multiplier + constant;
            } else if (originator.minimum.derived) {
                originator.minimum.value = (parent.maximum.value - constant) / multiplier;
            }
            if (parent.minimum.derived) {
                parent.minimum.value = originator.maximum.value * multiplier + constant;
            } else if (originator.maximum.derived) {
                originator.maximum.value = (parent.minimum.value - constant) / multiplier;
            }
        }
    }

    /**
     * Returns the constant by which this axis formula operates.
     * @return The constant by which this axis formula operates.
     * @see #setConstant
     */
    public double getConstant() {
        return constant;
    }

    /**
     * Returns the multiplier by which this axis formula operates.
     * @return The multiplier by which this axis formula operates.
     * @see #setMultiplier
     */
    public double getMultiplier() {
        return multiplier;
    }

    /**
     * Returns the axis object that this object is being
     * synchronized with.
     * @return The axis object that this object is being
     * synchronized with.
     * @see #setOriginator
     */
    public JCAxis getOriginator() {
        return originator;
    }

    /**
     * Returns the axis object that this object is synchronizing
     * @return The axis object that this object is synchronizing
     */
    public JCAxis getParent() {
        return parent;
    }

    /**
     * Sets the constant by which the formula operates.
     * The formula is: target = multiplier * source + constant.
     * By default, this value is 0.
     * @param newConstant The new value for the constant.
     * @see #getConstant
     */
    public void setConstant(double newConstant) {
        if (constant == newConstant)
            return;

        // The value is stored even without a parent; only the change notification needs one.
        constant = newConstant;
        if (parent == null)
            return;
        parent.setChanged(true, 2);
    }

    /**
     * Sets the multiplier by which the formula operates.
     * The formula is: target = multiplier * source + constant.
     * By default, this value is 1.
     * Negative values are permitted to flip the axis direction.
     * @param newMultiplier The new value for the multiplier.
     * @see #getMultiplier
     */
    public void setMultiplier(double newMultiplier) {
        if (multiplier == newMultiplier)
            return;

        multiplier = newMultiplier;
        if (parent == null)
            return;
        parent.setChanged(true, 2);
    }

    /**
     * Specifies the <code>JCAxis</code> object that is being
     * synchronized with this object.
     * @param newAx The axis to use as the originator.
     * @see #getOriginator
     */
    public void setOriginator(JCAxis newAx) {
        if (originator == newAx)
            return;
        // The check is by reference, so the parent axis can never be its own originator.
        if (newAx == parent)
            throw new IllegalArgumentException("JCAxis cannot be related to itself");
        originator = newAx;

        if (parent == null)
            return;
        parent.setChanged(true, 2);
    }
}
