/*
 * Works out the limits, decimal precision, tick and numbering spacing, origin and grid spacing of
 * a linear chart axis from its data range and the derived flag on each setting, then maps values
 * to pixels and back with a linear scale and offset. calcLimits() drives the work: it calls
 * calcPrecision() and checkRange(), then runs up to two rounding and grid-snapping passes that use
 * sizeForBoundLabels(double, double) and calcOrigin(double, double). It writes min, max, origin
 * and both spacings back to the axis when their derived flags are set. calcTransform() turns the
 * resulting min.value and max.value into the inherited scale and offset that toPixel(double),
 * toData(int) and drawSpacedTicks(Graphics) read, so those conversions reflect new limits only
 * after calcTransform() has run again. The short methods at the end expose each step under the
 * AxisHandler names.
 */
package com.klg.jclass.chart;

import edu.umn.ecology.populus.edwin.ModelPanel;

import java.awt.Dimension;
import java.awt.Graphics;

/**
 * Holds no fields of its own. The axis it works on, and the scale and offset used by the pixel
 * mapping, come from AxisHandler, and each method reads and writes the axis settings directly.
 */
class LinearAxisHandler extends AxisHandler
{
    /**
     * Does nothing, so the inherited axis field has to refer to a JCAxis before any method here
     * runs; each of them dereferences it.
     */
    LinearAxisHandler()
    {
    }

    /**
     * Sizes the axis from the labels of both bounds. With vertical set, the width becomes the measured
     * width plus 1 plus half of offset (integer division); without vertical, the height does. It returns the
     * measured height when vertical is set and the width otherwise. Example: a measured 40 x 12 with offset 5
     * and vertical set gives width 43 and returns 12.
     */
    private int sizeForBoundLabels(double lower, double upper)
    {
        // Every branch below tests this local copy of JCCustomizerPage.mode, which is never
        // reassigned. The comments follow the path where it is 0.
        int mode = JCCustomizerPage.mode;
        // java.awt.Dimension's no-argument constructor starts it at 0 by 0, so any size it ends
        // with comes from the two measureLabel calls.
        Dimension dimension = new Dimension();
        // The same dimension goes through measureLabel(...) for upper and then for lower before it is used as
        // a size.
        measureLabel(dimension, upper, this.axis.precision.value);
        measureLabel(dimension, lower, this.axis.precision.value);
        JCAxis axis = this.axis;
        if(mode == 0)
        {
            if(axis.vertical)
            {
                // Only the width changes here. The current getHeight() is passed back so the
                // height stays as it was.
                this.axis.setSize(dimension.width + 1 + this.axis.offset / 2, this.axis.getHeight());
                if(mode != 0)
                {
                    axis = this.axis;
                    axis.setSize(this.axis.getWidth(), dimension.height + 1 + this.axis.offset / 2);
                }
            }
            else
            {
                axis = this.axis;
                // For an axis without vertical, getWidth() is passed back so only the height
                // changes.
                axis.setSize(this.axis.getWidth(), dimension.height + 1 + this.axis.offset / 2);
            }
        }
        else
        {
            axis.setSize(this.axis.getWidth(), dimension.height + 1 + this.axis.offset / 2);
        }
        int extent = this.axis.vertical ? 1 : 0;
        if(mode == 0)
        {
            // The extent is the measured size along the axis direction: height for a vertical
            // axis, width otherwise. calcLimits() divides getPlotWidth() by this extent plus 2 to
            // count how many divisions fit.
            extent = extent != 0 ? dimension.height : dimension.width;
        }
        return extent;
    }

    // Origin: zero inside the range or else the lower bound (0), lower bound (1), upper bound (2), zero (3)
    private double calcOrigin(double lower, double upper)
    {
        int mode = JCCustomizerPage.mode;
        double base = 0.0D;
        // derived holds axis.origin. Its derived flag chooses between computing an origin from the
        // bounds and handing back the stored value.
        DerivedDouble derived = axis.origin;
        if(mode == 0)
        {
            // When origin.derived is clear, the stored origin.value is returned unchanged. A value of
            // originPlacement.value outside 0..3 gives 0.
            if(derived.derived)
            {
                l1:
                {
                    l2:
                    {
                        // The labels route each placement. Placement 0 leaves to the zero-in-range
                        // test after the switch, 1 drops out of the switch to the lower bound, 2
                        // jumps to the upper bound, and 3 returns 0 at once.
                        switch(axis.originPlacement.value)
                        {
                        case 0:
                            break l1;
                        case 1:
                            break;
                        case 2:
                            break l2;
                        case 3:
                            base = 0.0D;
                            if(mode != 0)
                            {
                                break;
                            }
                            return base;
                        default:
                            return base;
                        }
                        // Placement 1 ends here with the lower bound.
                        base = lower;
                        if(mode == 0)
                        {
                            return base;
                        }
                    }
                    // Placement 2 ends here with the upper bound.
                    base = upper;
                    if(mode == 0)
                    {
                        return base;
                    }
                }
                // Placement 0 gives 0 when lower <= 0 <= upper, and lower otherwise. Example:
                // bounds -5..20 give 0, bounds 3..20 give 3, and bounds -20..-5 give -20, because
                // upper is below 0 and candidate goes back to lower.
                double candidate = lower;
                if(mode == 0)
                {
                    if(candidate <= 0.0D)
                    {
                        candidate = upper;
                        if(mode == 0)
                        {
                            if(candidate >= 0.0D)
                            {
                                base = 0.0D;
                                if(mode == 0)
                                {
                                    return base;
                                }
                            }
                            candidate = lower;
                        }
                    }
                    else
                    {
                        candidate = lower;
                    }
                }
                base = candidate;
                if(mode == 0)
                {
                    return base;
                }
            }
            derived = axis.origin;
        }
        // The stored value is not compared with lower or upper, so it can lie outside them.
        base = derived.value;
        return base;
    }

    // Rounds the data range to the precision and derives the tick and numbering spacing
    void calcLimits()
    {
        // As in sizeForBoundLabels(double, double), the comments follow the branches taken when mode is 0.
        int mode = JCCustomizerPage.mode;
        MinMax range = this.axis.range;
        double minValue;
        if(mode == 0)
        {
            // Without axis.range, the data range falls back to 0 .. 100.
            if(range == null)
            {
                minValue = 0.0D;
            }
            else
            {
                range = this.axis.range;
                minValue = range.min;
            }
        }
        else
        {
            minValue = range.min;
        }
        // dataMin and dataMax stay fixed for the whole call. They are the raw extent that the
        // labelType 2 branch and the minDelta padding near the end fall back to.
        double dataMin = minValue;
        MinMax maxRange = this.axis.range;
        double maxValue;
        if(mode == 0)
        {
            if(maxRange == null)
            {
                maxValue = 100.0D;
            }
            else
            {
                maxRange = this.axis.range;
                maxValue = maxRange.max;
            }
        }
        else
        {
            maxValue = maxRange.max;
        }
        double dataMax = maxValue;
        // Both start as the raw extent, so on the first pass savedMax and savedMin in the loop
        // below equal dataMax and dataMin.
        double roundedMax = dataMax;
        double roundedMin = dataMin;
        // origin stays 0 until calcOrigin(double, double) sets it. Both the grid snapping and the
        // stretching of derived ends measure from it.
        double origin = 0.0D;
        // Both spacings start from the stored interval.value and halfInterval.value, and they keep those values when
        // neither flag asks for them to be derived.
        double numSpacing = this.axis.interval.value;
        double tickSpacing = this.axis.halfInterval.value;
        // isStyle9Or10 is 1 when axisType is 9 or 10, else 0. The same pattern below gives isStyle5Or6,
        // isStyle7, and isStyle2To4 (axisType of 2, 3 or 4).
        int check9 = this.axis.axisType;
        int target9 = 9;
        l1:
        {
            if(mode == 0)
            {
                if(check9 == target9)
                {
                    check9 = 1;
                    break l1;
                }
                check9 = this.axis.axisType;
                if(mode != 0)
                {
                    break l1;
                }
                target9 = 10;
            }
            if(check9 != target9)
            {
                check9 = 0;
            }
            else
            {
                check9 = 1;
            }
        }
        int isStyle9Or10 = check9;
        int check5 = this.axis.axisType;
        int target5 = 5;
        l2:
        {
            if(mode == 0)
            {
                if(check5 == target5)
                {
                    check5 = 1;
                    break l2;
                }
                check5 = this.axis.axisType;
                if(mode != 0)
                {
                    break l2;
                }
                target5 = 6;
            }
            if(check5 != target5)
            {
                check5 = 0;
            }
            else
            {
                check5 = 1;
            }
        }
        int isStyle5Or6 = check5;
        int check7 = this.axis.axisType;
        if(mode == 0)
        {
            check7 = check7 != 7 ? 0 : 1;
        }
        int isStyle7 = check7;
        int check2 = this.axis.axisType;
        int target2 = 2;
        l3:
        {
            if(mode == 0)
            {
                if(check2 == target2)
                {
                    check2 = 1;
                    break l3;
                }
                check2 = this.axis.axisType;
                target2 = 3;
            }
            if(mode == 0)
            {
                if(check2 == target2)
                {
                    check2 = 1;
                    break l3;
                }
                check2 = this.axis.axisType;
                if(mode != 0)
                {
                    break l3;
                }
                target2 = 4;
            }
            if(check2 != target2)
            {
                check2 = 0;
            }
            else
            {
                check2 = 1;
            }
        }
        int isStyle2To4 = check2;
        int resetFlag = isStyle2To4;
        if(mode == 0)
        {
            if(resetFlag != 0)
            {
                resetFlag = this.axis.vertical ? 1 : 0;
                if(mode == 0)
                {
                    // For an axisType 2..4 axis without vertical, min.value becomes 0 and max.value becomes 360 converted
                    // from angle unit 1 into the axis' angle unit. This happens before the loop
                    // reads them.
                    if(resetFlag == 0)
                    {
                        this.axis.min.value = 0.0D;
                        this.axis.max.value = JCChartUtil.convertAngle(1, this.axis.chartArea.getAngleUnit(), 360.0D);
                    }
                    resetFlag = 0;
                }
            }
            else
            {
                resetFlag = 0;
            }
        }
        int resetResult = resetFlag;
        while(true)
        {
            // calcPrecision() runs first so that precision.value is set and clamped before the rounding below reads it.
            calcPrecision();
            // The body below runs when checkRange() returns false.
            int cmp = checkRange() ? 1 : 0;
            while(cmp == 0)
            {
                // Snapshots of the bounds before rounding. The minDelta padding near the end
                // starts from these, so it works on the raw extent rather than on the rounded one.
                double savedMax = roundedMax;
                double savedMin = roundedMin;
                int prec = this.axis.precision.value;
                // roundedMin and roundedMax come from floorToPrecision and ceilToPrecision at
                // prec. cmp is 1 only when roundedMax ends above roundedMin; 0 or -1 send control
                // into the widening steps below.
                roundedMin = JCChartUtil.floorToPrecision(prec, dataMin);
                roundedMax = JCChartUtil.ceilToPrecision(prec, dataMax);
                cmp = roundedMax < roundedMin ? -1 : roundedMax == roundedMin ? 0 : 1;
                int state;
                l5:
                {
                    if(mode == 0)
                    {
                        if(mode != 0)
                        {
                            continue;
                        }
                        if(cmp <= 0)
                        {
                            prec = this.axis.precision.value;
                            // cmp is reused to hold max.derived. It decides whether the upper end
                            // (the loop just below) or the lower end (state 0 of the state
                            // machine) is moved to open an empty range.
                            cmp = this.axis.max.derived ? 1 : 0;
                            if(mode == 0)
                            {
                                if(cmp != 0)
                                {
                                    l6:
                                    while(true)
                                    {
                                        // An empty or inverted rounded range with max.derived set grows
                                        // its upper end by 10^-prec. Each retry uses a step ten
                                        // times larger until roundedMax passes roundedMin. Only
                                        // the local prec changes, not precision.value. Example: roundedMin 5
                                        // with prec 2 gives roundedMax 5.01.
                                        roundedMax = roundedMin + JCChartUtil.pow10(-prec);
                                        prec--;
                                        do
                                        {
                                            if(roundedMax <= roundedMin)
                                            {
                                                continue l6;
                                            }
                                            if(mode == 0)
                                            {
                                                state = 2;
                                                break l5;
                                            }
                                            ModelPanel.toggled = !ModelPanel.toggled;
                                        }
                                        while(mode != 0);
                                        state = 2;
                                        break l5;
                                    }
                                }
                                // Reached with max.derived clear. State 0 then pulls roundedMin
                                // down instead of moving roundedMax.
                                state = 0;
                            }
                            else
                            {
                                state = 1;
                            }
                        }
                        else
                        {
                            // A nonempty rounded range skips the widening and goes straight to
                            // state 2.
                            state = 2;
                        }
                    }
                    else
                    {
                        state = 3;
                    }
                }
                // A small state machine. States 0 and 1 repeat the lower-end widening until cmp is
                // positive. State 2 loads isStyle2To4 into cmp. The default case computes the
                // bounds and spacing, writes them to the axis and returns.
                while(true)
                {
                    switch(state)
                    {
                    case 0:
                        // With max.derived clear, the upper end is kept and roundedMin is pulled down by
                        // the same growing steps instead.
                        roundedMin = roundedMax - JCChartUtil.pow10(-prec);
                        prec--;
                        // Example: roundedMax 5 with prec 2 gives roundedMin 4.99 on the first
                        // step. cmp is then 1, and state 1 moves on to state 2.
                        cmp = roundedMax < roundedMin ? -1 : roundedMax == roundedMin ? 0 : 1;
                        state = 1;
                        continue;
                    case 1:
                        if(cmp > 0)
                        {
                            state = 2;
                            continue;
                        }
                        state = 0;
                        continue;
                    case 2:
                        // cmp now carries isStyle2To4 into the default case, where it decides
                        // whether max.value replaces roundedMax.
                        cmp = isStyle2To4;
                        state = 3;
                        continue;
                    default:
                        {
                            double lowerValue;
                            l8:
                            {
                                DerivedDouble lowerDd;
                                if(mode == 0)
                                {
                                    if(mode != 0)
                                    {
                                        state = 1;
                                        continue;
                                    }
                                    // For an axisType 2..4 axis, the upper end comes from max.value whatever
                                    // the rounding gave.
                                    if(cmp != 0)
                                    {
                                        roundedMax = this.axis.max.value;
                                    }
                                    lowerDd = this.axis.min;
                                    if(mode != 0)
                                    {
                                        lowerValue = lowerDd.value;
                                        break l8;
                                    }
                                    cmp = lowerDd.derived ? 1 : 0;
                                }
                                // Ends whose flag (min.derived, max.derived) is set take the rounded data bounds;
                                // the others keep the stored min.value or max.value.
                                if(cmp != 0)
                                {
                                    lowerValue = roundedMin;
                                }
                                else
                                {
                                    lowerDd = this.axis.min;
                                    lowerValue = lowerDd.value;
                                }
                            }
                            // lower and upper are the rounded bounds for derived ends and the
                            // stored ones otherwise. They seed the first snapping pass and the
                            // first origin.
                            double lower = lowerValue;
                            DerivedDouble upperDd = this.axis.max;
                            double upperValue;
                            if(mode == 0)
                            {
                                if(upperDd.derived)
                                {
                                    upperValue = roundedMax;
                                }
                                else
                                {
                                    upperDd = this.axis.max;
                                    upperValue = upperDd.value;
                                }
                            }
                            else
                            {
                                upperValue = upperDd.value;
                            }
                            double upper = upperValue;
                            // The first origin comes from these unsnapped bounds. Every pass below
                            // snaps to multiples of numSpacing counted from it, and it is
                            // recomputed only after the final bounds are written.
                            double bounded = calcOrigin(lower, upper);
                            if(mode == 0)
                            {
                                origin = bounded;
                                // A derived lower end is stretched down to include origin.
                                // Example: bounds 20..50 with origin.derived set and
                                // originPlacement 3 give origin 0, so minLower becomes 0 and the
                                // axis reaches zero.
                                bounded = this.axis.min.derived ? JCChartUtil.min(lower, origin) : lower;
                            }
                            double minLower = bounded;
                            // maxUpper follows the same rule: bounds -50..-20 with originPlacement
                            // 3 give maxUpper 0. minLower and maxUpper are the limits that the
                            // end-of-pass trimming may not cross, and they are the values written
                            // back when roundBounds is clear.
                            double maxUpper = this.axis.max.derived ? JCChartUtil.max(upper, origin) : upper;
                            double pad = 0.0D;
                            // adjusted is 1 after a pass only when both its upper and lower trims
                            // moved. A pass whose snapped bounds both stay within epsilon of its
                            // clamped bounds keeps the previous value.
                            int adjusted = 0;
                            // passes counts finished snapping passes; the loop allows at most two.
                            int passes = 0;
                            int loopState;
                            if(mode != 0)
                            {
                                loopState = 0;
                            }
                            else
                            {
                                // loopState 1 sends the first iteration to the pass-count check at
                                // the bottom, which then starts the first pass with loopState 0.
                                loopState = 1;
                            }
                            int status;
                            while(true)
                            {
                                int compareLeft;
                                int compareRight;
                                l10:
                                {
                                    if(loopState == 0)
                                    {
                                        // Each pass starts from the bounds the previous pass left,
                                        // or from the pre-loop bounds on the first pass. It rounds
                                        // them with the current precision.value, not with the
                                        // local prec that the widening steps lowered.
                                        double roundedLower = JCChartUtil.floorToPrecision(this.axis.precision.value, lower);
                                        double roundedUpper = JCChartUtil.ceilToPrecision(this.axis.precision.value, upper);
                                        int cond = isStyle2To4;
                                        double lowerCandidate;
                                        l11:
                                        {
                                            DerivedDouble lowerDd;
                                            if(mode == 0)
                                            {
                                                if(cond != 0)
                                                {
                                                    // An axisType 2..4 axis keeps max.value as its upper
                                                    // end in every pass too.
                                                    roundedUpper = this.axis.max.value;
                                                }
                                                lowerDd = this.axis.min;
                                                if(mode != 0)
                                                {
                                                    lowerCandidate = lowerDd.value;
                                                    break l11;
                                                }
                                                cond = lowerDd.derived ? 1 : 0;
                                            }
                                            if(cond != 0)
                                            {
                                                lowerCandidate = roundedLower;
                                            }
                                            else
                                            {
                                                lowerDd = this.axis.min;
                                                lowerCandidate = lowerDd.value;
                                            }
                                        }
                                        double newLower = lowerCandidate;
                                        DerivedDouble upperBound = this.axis.max;
                                        double upperCandidate;
                                        if(mode == 0)
                                        {
                                            if(upperBound.derived)
                                            {
                                                upperCandidate = roundedUpper;
                                            }
                                            else
                                            {
                                                upperBound = this.axis.max;
                                                upperCandidate = upperBound.value;
                                            }
                                        }
                                        else
                                        {
                                            upperCandidate = upperBound.value;
                                        }
                                        double newUpper = upperCandidate;
                                        // As before the loop, derived ends are stretched to
                                        // include origin. This time it starts from bounds rounded
                                        // with the current precision.value.
                                        double clampedLower = this.axis.min.derived ? JCChartUtil.min(newLower, origin) : newLower;
                                        double clampedUpper = this.axis.max.derived ? JCChartUtil.max(newUpper, origin) : newUpper;
                                        lower = clampedLower;
                                        upper = clampedUpper;
                                        // Half a unit one place past precision.value decimals. It is the
                                        // tolerance for all bound comparisons in this pass.
                                        // Example: precision.value 2 gives 0.5 * 10^-3 = 0.0005.
                                        double epsilon = 0.5D * JCChartUtil.pow10(-this.axis.precision.value - 1);
                                        this.axis.getPlotWidth();
                                        // Reloading here means each pass starts from the stored
                                        // interval.value and halfInterval.value rather than from
                                        // the spacings the previous pass computed.
                                        numSpacing = this.axis.interval.value;
                                        tickSpacing = this.axis.halfInterval.value;
                                        // sizeForBoundLabels(lower, upper) also resizes the axis to fit this pass's
                                        // bounds. Its result is the label extent used to count
                                        // divisions.
                                        int labelExtent = sizeForBoundLabels(lower, upper);
                                        // result first holds interval.derived. By the end of this
                                        // block it holds the sign of numSpacing, which decides
                                        // whether the bounds are snapped to a grid.
                                        int result = this.axis.interval.derived ? 1 : 0;
                                        l12:
                                        {
                                            if(mode == 0)
                                            {
                                                if(result != 0)
                                                {
                                                    result = this.axis.halfInterval.derived ? 1 : 0;
                                                    if(mode == 0)
                                                    {
                                                        if(result != 0)
                                                        {
                                                            // The spacings are derived from label size and plot
                                                            // width only when both interval.derived and
                                                            // halfInterval.derived are set.
                                                            int length = labelExtent;
                                                            int count;
                                                            if(mode == 0)
                                                            {
                                                                if(length == 0)
                                                                {
                                                                    count = 0;
                                                                }
                                                                else
                                                                {
                                                                    length = this.axis.getPlotWidth();
                                                                    // Each label takes its extent plus 2 out of getPlotWidth().
                                                                    // Example: getPlotWidth() of 400 with an extent of 30 allows
                                                                    // 400 / 32 = 12 divisions. An extent of 0 gives 0
                                                                    // divisions and avoids dividing by the extent.
                                                                    count = length / (labelExtent + 2);
                                                                }
                                                            }
                                                            else
                                                            {
                                                                count = length / (labelExtent + 2);
                                                            }
                                                            int divisions = count;
                                                            // span is measured between this pass's clamped
                                                            // bounds, so stretching an end to include origin
                                                            // widens it.
                                                            double span = JCChartUtil.abs(clampedUpper - clampedLower);
                                                            int check = divisions;
                                                            if(mode == 0)
                                                            {
                                                                if(check <= 0)
                                                                {
                                                                    // No division fits, so both spacings become 0 and
                                                                    // result becomes 0. The grid snapping below is
                                                                    // skipped, leaving only the narrow-range check.
                                                                    numSpacing = 0.0D;
                                                                    tickSpacing = 0.0D;
                                                                    if(mode == 0)
                                                                    {
                                                                        result = numSpacing > 0.0D ? 1 : numSpacing == 0.0D ? 0 : -1;
                                                                        break l12;
                                                                    }
                                                                }
                                                                // For an axisType 2..4 axis, check next becomes the
                                                                // chart area's angle unit. Other axes go straight to
                                                                // niceInterval.
                                                                check = isStyle2To4;
                                                            }
                                                            l13:
                                                            {
                                                                if(mode == 0)
                                                                {
                                                                    if(check == 0)
                                                                    {
                                                                        break l13;
                                                                    }
                                                                    check = this.axis.chartArea.getAngleUnit();
                                                                }
                                                                if(check == 2)
                                                                {
                                                                    int divFlag;
                                                                    if(mode != 0)
                                                                    {
                                                                        divFlag = 0;
                                                                    }
                                                                    else
                                                                    {
                                                                        divFlag = 1;
                                                                    }
                                                                    // Reduce the divisions until they divide 90 degrees
                                                                    while(true)
                                                                    {
                                                                        if(divFlag != 0)
                                                                        {
                                                                            // Example: 12 divisions fail at 12 and 11 and stop
                                                                            // at 10, since 90 % 10 is 0. The loop also stops
                                                                            // once divisions reaches 1, so it never drops to 0.
                                                                            if(90 % divisions == 0)
                                                                            {
                                                                                break;
                                                                            }
                                                                            compareLeft = divisions;
                                                                            compareRight = 1;
                                                                            if(mode != 0)
                                                                            {
                                                                                break l10;
                                                                            }
                                                                            if(compareLeft <= compareRight)
                                                                            {
                                                                                break;
                                                                            }
                                                                            divFlag = 0;
                                                                        }
                                                                        else
                                                                        {
                                                                            divisions--;
                                                                            divFlag = 1;
                                                                        }
                                                                    }
                                                                }
                                                                // Four ticks per division, so tickStep is span /
                                                                // (divisions * 4). With angle unit 2 this step is
                                                                // kept as it is.
                                                                double tickStep = span / (divisions * 4);
                                                                int unit = this.axis.chartArea.getAngleUnit();
                                                                int unitTarget = 2;
                                                                l15:
                                                                {
                                                                    if(mode == 0)
                                                                    {
                                                                        l16:
                                                                        {
                                                                            if(unit != unitTarget)
                                                                            {
                                                                                // For angle units other than 2, divisions drop one
                                                                                // at a time until tickStep is a whole number that
                                                                                // divides span exactly and is a multiple of 5, or
                                                                                // until one division is left. Example: span 360 with
                                                                                // 12 divisions gives 7.5, then about 8.18, then 9,
                                                                                // which is not a multiple of 5, then 10 at 9
                                                                                // divisions, where the search stops.
                                                                                int stepInt = (int)tickStep;
                                                                                int searchFlag;
                                                                                if(mode != 0)
                                                                                {
                                                                                    searchFlag = 0;
                                                                                }
                                                                                else
                                                                                {
                                                                                    searchFlag = 1;
                                                                                }
                                                                                while(true)
                                                                                {
                                                                                    if(searchFlag != 0)
                                                                                    {
                                                                                        if(tickStep - stepInt == 0.0D)
                                                                                        {
                                                                                            double remainder = span % tickStep;
                                                                                            unit = remainder > 0.0D ? 1 : remainder == 0.0D ? 0 : -1;
                                                                                            if(mode == 0 && mode == 0)
                                                                                            {
                                                                                                if(unit == 0)
                                                                                                {
                                                                                                    unit = stepInt % 5;
                                                                                                    if(mode != 0)
                                                                                                    {
                                                                                                        break l16;
                                                                                                    }
                                                                                                    if(unit == 0)
                                                                                                    {
                                                                                                        break;
                                                                                                    }
                                                                                                    unit = stepInt % 10;
                                                                                                    if(mode != 0)
                                                                                                    {
                                                                                                        break l16;
                                                                                                    }
                                                                                                    if(unit == 0)
                                                                                                    {
                                                                                                        break;
                                                                                                    }
                                                                                                }
                                                                                                unit = divisions;
                                                                                            }
                                                                                        }
                                                                                        else
                                                                                        {
                                                                                            unit = divisions;
                                                                                        }
                                                                                        unitTarget = 1;
                                                                                        if(mode != 0)
                                                                                        {
                                                                                            break l15;
                                                                                        }
                                                                                        // unit holds divisions here. At 1 or below, the
                                                                                        // search gives up and keeps the last tickStep.
                                                                                        if(unit <= unitTarget)
                                                                                        {
                                                                                            break;
                                                                                        }
                                                                                        searchFlag = 0;
                                                                                    }
                                                                                    else
                                                                                    {
                                                                                        divisions--;
                                                                                        // Each retry recomputes tickStep and its integer
                                                                                        // part with one division fewer.
                                                                                        tickStep = span / (divisions * 4);
                                                                                        stepInt = (int)tickStep;
                                                                                        searchFlag = 1;
                                                                                    }
                                                                                }
                                                                            }
                                                                            // Both angle-unit paths end here. tickSpacing takes
                                                                            // tickStep, and unit takes the division count that
                                                                            // picks the multiplier.
                                                                            tickSpacing = tickStep;
                                                                            unit = divisions;
                                                                        }
                                                                        unitTarget = 4;
                                                                    }
                                                                }
                                                                // multiplier is how many ticks lie between numbers.
                                                                // Fewer than 4 divisions give 1. An odd count gives
                                                                // 3 when divisible by 3, else 1. Exactly 4 gives 2.
                                                                // An even count above 4 gives 4 when divisible by 4,
                                                                // else 2. Example: 9 gives 3, 10 gives 2 and 12
                                                                // gives 4.
                                                                int multiplier;
                                                                l18:
                                                                {
                                                                    l19:
                                                                    {
                                                                        if(mode == 0)
                                                                        {
                                                                            if(unit < unitTarget)
                                                                            {
                                                                                multiplier = 1;
                                                                                if(mode == 0)
                                                                                {
                                                                                    break l18;
                                                                                }
                                                                            }
                                                                            unit = divisions % 2;
                                                                            unitTarget = 1;
                                                                            if(mode != 0)
                                                                            {
                                                                                break l19;
                                                                            }
                                                                        }
                                                                        if(unit == unitTarget)
                                                                        {
                                                                            int mod3 = divisions % 3;
                                                                            if(mode == 0)
                                                                            {
                                                                                if(mod3 == 0)
                                                                                {
                                                                                    multiplier = 3;
                                                                                    if(mode == 0)
                                                                                    {
                                                                                        break l18;
                                                                                    }
                                                                                }
                                                                                mod3 = 1;
                                                                            }
                                                                            multiplier = mod3;
                                                                            if(mode == 0)
                                                                            {
                                                                                break l18;
                                                                            }
                                                                        }
                                                                        unit = divisions;
                                                                        if(mode != 0)
                                                                        {
                                                                            multiplier = unit;
                                                                            break l18;
                                                                        }
                                                                        unitTarget = 4;
                                                                    }
                                                                    if(unit > unitTarget)
                                                                    {
                                                                        unit = divisions % 4;
                                                                        if(mode != 0)
                                                                        {
                                                                            multiplier = unit;
                                                                        }
                                                                        else if(unit == 0)
                                                                        {
                                                                            multiplier = 4;
                                                                            if(mode != 0)
                                                                            {
                                                                                unit = 2;
                                                                                multiplier = unit;
                                                                            }
                                                                        }
                                                                        else
                                                                        {
                                                                            unit = 2;
                                                                            multiplier = unit;
                                                                        }
                                                                    }
                                                                    else
                                                                    {
                                                                        unit = 2;
                                                                        multiplier = unit;
                                                                    }
                                                                }
                                                                // Continuing the span 360 example: tickSpacing 10 at
                                                                // 9 divisions with multiplier 3 gives numbering
                                                                // every 30.
                                                                numSpacing = tickSpacing * multiplier;
                                                                if(mode == 0)
                                                                {
                                                                    result = numSpacing > 0.0D ? 1 : numSpacing == 0.0D ? 0 : -1;
                                                                    break l12;
                                                                }
                                                            }
                                                            // Outside the axisType 2..4 case, both spacings come from
                                                            // JCChartUtil.niceInterval with the span per division and precision.value.
                                                            DoubleCoord coord = JCChartUtil.niceInterval(span / divisions,
                                                                    this.axis.precision.value);
                                                            // niceInterval returns a pair: x becomes the tick
                                                            // spacing and y the numbering spacing.
                                                            tickSpacing = coord.x;
                                                            numSpacing = coord.y;
                                                            if(mode == 0)
                                                            {
                                                                result = numSpacing > 0.0D ? 1 : numSpacing == 0.0D ? 0 : -1;
                                                                break l12;
                                                            }
                                                        }
                                                        result = this.axis.halfInterval.derived ? 1 : 0;
                                                    }
                                                }
                                                else
                                                {
                                                    result = this.axis.halfInterval.derived ? 1 : 0;
                                                }
                                            }
                                            if(mode == 0)
                                            {
                                                if(result != 0)
                                                {
                                                    // With only halfInterval.derived set, the fixed numbering is passed
                                                    // through precCorrect, and ticks fall at half of
                                                    // interval.value. Example: interval.value 10 gives ticks every 5.
                                                    numSpacing = JCChartUtil.precCorrect(this.axis.precision.value, numSpacing);
                                                    tickSpacing = this.axis.interval.value / 2.0D;
                                                    if(mode == 0)
                                                    {
                                                        result = numSpacing > 0.0D ? 1 : numSpacing == 0.0D ? 0 : -1;
                                                        break l12;
                                                    }
                                                }
                                                result = this.axis.interval.derived ? 1 : 0;
                                            }
                                            if(mode == 0)
                                            {
                                                if(result != 0)
                                                {
                                                    // With only interval.derived set, numbering is twice the fixed
                                                    // tick spacing. Example: ticks every 5 give
                                                    // numbering every 10.
                                                    numSpacing = JCChartUtil.precCorrect(this.axis.precision.value, 2.0D * tickSpacing);
                                                }
                                                // result is the sign of numSpacing. A value of 0
                                                // means there is no grid, which turns off the
                                                // snapping below.
                                                result = numSpacing > 0.0D ? 1 : numSpacing == 0.0D ? 0 : -1;
                                            }
                                        }
                                        l20:
                                        {
                                            double lowerDiff;
                                            if(mode == 0)
                                            {
                                                if(result != 0)
                                                {
                                                    // lowerRatio counts numSpacing steps from origin to
                                                    // lower. A whole number leaves lower on its grid
                                                    // line; otherwise lower drops to one grid line below
                                                    // floor(lowerRatio). Example: origin 0, numSpacing
                                                    // 10 and lower -7 give -0.7 and lower -20, which the
                                                    // trim further down can raise to -10.
                                                    double lowerRatio = (lower - origin) / numSpacing;
                                                    double lowerRatioCopy = lowerRatio;
                                                    double lowerFloor = Math.floor(lowerRatio);
                                                    if(mode == 0)
                                                    {
                                                        if(lowerRatioCopy != lowerFloor)
                                                        {
                                                            lower = origin + Math.floor(lowerRatio - 1.0D) * numSpacing;
                                                            if(mode != 0)
                                                            {
                                                                lowerRatioCopy = origin;
                                                                lowerFloor = Math.floor(lowerRatio) * numSpacing;
                                                                lower = lowerRatioCopy + lowerFloor;
                                                            }
                                                        }
                                                        else
                                                        {
                                                            lowerRatioCopy = origin;
                                                            lowerFloor = Math.floor(lowerRatio) * numSpacing;
                                                            lower = lowerRatioCopy + lowerFloor;
                                                        }
                                                    }
                                                    else
                                                    {
                                                        lower = lowerRatioCopy + lowerFloor;
                                                    }
                                                    // upper is handled the other way: a fractional ratio
                                                    // moves it to the next grid line above. Example:
                                                    // upper 47 with origin 0 and numSpacing 10 gives 4.7
                                                    // and upper 50.
                                                    double upperRatio = (upper - origin) / numSpacing;
                                                    double upperRatioCopy = upperRatio;
                                                    double upperFloor = Math.floor(upperRatio);
                                                    if(mode == 0)
                                                    {
                                                        if(upperRatioCopy != upperFloor)
                                                        {
                                                            upper = origin + Math.floor(upperRatio + 1.0D) * numSpacing;
                                                            if(mode != 0)
                                                            {
                                                                upperRatioCopy = origin;
                                                                upperFloor = Math.floor(upperRatio) * numSpacing;
                                                                upper = upperRatioCopy + upperFloor;
                                                            }
                                                        }
                                                        else
                                                        {
                                                            upperRatioCopy = origin;
                                                            upperFloor = Math.floor(upperRatio) * numSpacing;
                                                            upper = upperRatioCopy + upperFloor;
                                                        }
                                                    }
                                                    else
                                                    {
                                                        upper = upperRatioCopy + upperFloor;
                                                    }
                                                    double width = JCChartUtil.abs(upper - lower);
                                                    // result compares width with epsilon; -1 means the
                                                    // snapped range is narrower than the tolerance.
                                                    result = width < epsilon ? -1 : width == epsilon ? 0 : 1;
                                                    if(mode != 0)
                                                    {
                                                        break l20;
                                                    }
                                                    if(result >= 0)
                                                    {
                                                        // lowerDiff against epsilon tells the trimming below
                                                        // whether snapping moved lower away from this pass's
                                                        // clamped bound.
                                                        lowerDiff = JCChartUtil.abs(lower - clampedLower);
                                                        result = lowerDiff > epsilon ? 1 : lowerDiff == epsilon ? 0 : -1;
                                                        break l20;
                                                    }
                                                    // Only a snapped range narrower than epsilon is
                                                    // widened, to a single numSpacing step.
                                                    upper = lower + numSpacing;
                                                    if(mode == 0)
                                                    {
                                                        lowerDiff = JCChartUtil.abs(lower - clampedLower);
                                                        result = lowerDiff > epsilon ? 1 : lowerDiff == epsilon ? 0 : -1;
                                                        break l20;
                                                    }
                                                }
                                                // Reached only when numSpacing is 0, so there is no
                                                // grid step to widen by.
                                                double width = JCChartUtil.abs(upper - lower);
                                                result = width < epsilon ? -1 : width == epsilon ? 0 : 1;
                                            }
                                            if(mode == 0)
                                            {
                                                if(result < 0)
                                                {
                                                    // Without a grid, a range narrower than epsilon
                                                    // becomes one unit wide.
                                                    upper = lower + 1.0D;
                                                }
                                                lowerDiff = JCChartUtil.abs(lower - clampedLower);
                                                result = lowerDiff > epsilon ? 1 : lowerDiff == epsilon ? 0 : -1;
                                            }
                                        }
                                        l21:
                                        {
                                            if(mode == 0)
                                            {
                                                double shifted;
                                                if(result <= 0)
                                                {
                                                    // When neither end moved by more than epsilon, both
                                                    // trims are skipped and adjusted keeps its earlier
                                                    // value.
                                                    double upperDiff = JCChartUtil.abs(upper - clampedUpper);
                                                    result = upperDiff > epsilon ? 1 : upperDiff == epsilon ? 0 : -1;
                                                    if(mode == 0)
                                                    {
                                                        if(result <= 0)
                                                        {
                                                            break l21;
                                                        }
                                                        adjusted = 1;
                                                        // upper may drop one step only if it then stays at
                                                        // or above maxUpper, so the axis still reaches the
                                                        // upper limit set before the loop. Example: upper 50
                                                        // with numSpacing 10 and maxUpper 47 stays at 50,
                                                        // since 40 is below 47.
                                                        shifted = upper - numSpacing;
                                                        result = shifted > maxUpper ? 1 : shifted == maxUpper ? 0 : -1;
                                                    }
                                                }
                                                else
                                                {
                                                    adjusted = 1;
                                                    shifted = upper - numSpacing;
                                                    result = shifted > maxUpper ? 1 : shifted == maxUpper ? 0 : -1;
                                                }
                                            }
                                            if(mode == 0)
                                            {
                                                if(result >= 0)
                                                {
                                                    upper -= numSpacing;
                                                    if(mode != 0)
                                                    {
                                                        result = 0;
                                                        adjusted = result;
                                                    }
                                                }
                                                else
                                                {
                                                    // upper was kept, so adjusted goes back to 0.
                                                    result = 0;
                                                    adjusted = result;
                                                }
                                            }
                                            else
                                            {
                                                adjusted = result;
                                            }
                                            // lower may rise one step only if it then stays at or
                                            // below minLower; otherwise adjusted is reset to 0.
                                            // Continuing the snap example: -20 + 10 = -10 is not
                                            // above minLower -7, so lower becomes -10.
                                            double shiftedLower = lower + numSpacing;
                                            int lowerCmp = shiftedLower < minLower ? -1 : shiftedLower == minLower ? 0 : 1;
                                            if(mode == 0)
                                            {
                                                if(lowerCmp <= 0)
                                                {
                                                    lower += numSpacing;
                                                    if(mode != 0)
                                                    {
                                                        lowerCmp = 0;
                                                        adjusted = lowerCmp;
                                                    }
                                                }
                                                else
                                                {
                                                    lowerCmp = 0;
                                                    adjusted = lowerCmp;
                                                }
                                            }
                                            else
                                            {
                                                adjusted = lowerCmp;
                                            }
                                        }
                                        // loopState 1 sends control back to the pass-count check.
                                        passes++;
                                        loopState = 1;
                                        continue;
                                    }
                                    compareLeft = passes;
                                    compareRight = 2;
                                }
                                l22:
                                {
                                    l23:
                                    {
                                        l24:
                                        {
                                            l25:
                                            {
                                                JCAxis axis;
                                                l26:
                                                {
                                                    l27:
                                                    {
                                                        int flagValue;
                                                        l28:
                                                        {
                                                            // Another pass runs while fewer than two are done
                                                            // and adjusted is 0. After two passes, or once a
                                                            // pass has trimmed both ends, control moves on to
                                                            // the final bounds.
                                                            if(compareLeft < compareRight)
                                                            {
                                                                flagValue = adjusted;
                                                                if(mode != 0 || mode != 0)
                                                                {
                                                                    break l28;
                                                                }
                                                                if(flagValue == 0)
                                                                {
                                                                    loopState = 0;
                                                                    continue;
                                                                }
                                                            }
                                                            axis = this.axis;
                                                            if(mode != 0)
                                                            {
                                                                break l27;
                                                            }
                                                            // flagValue now holds vertical. The raw-data branch
                                                            // below applies only to axes without it.
                                                            flagValue = axis.vertical ? 1 : 0;
                                                        }
                                                        l29:
                                                        {
                                                            if(flagValue == 0)
                                                            {
                                                                // modeCheck starts as labelType. labelType 2 takes
                                                                // the raw-data branch whatever the axisType.
                                                                int modeCheck = this.axis.labelType;
                                                                double upperCopy = 0.0D;
                                                                int expandState;
                                                                l30:
                                                                {
                                                                    l31:
                                                                    {
                                                                        if(mode == 0)
                                                                        {
                                                                            // On an axis without vertical, labelType 2 or an axisType 2..4 axis drops
                                                                            // the rounded bounds and goes back to the raw data
                                                                            // range.
                                                                            if(modeCheck != 2)
                                                                            {
                                                                                modeCheck = isStyle2To4;
                                                                                if(mode != 0)
                                                                                {
                                                                                    break l31;
                                                                                }
                                                                                if(modeCheck == 0)
                                                                                {
                                                                                    break l29;
                                                                                }
                                                                            }
                                                                            // The grid-aligned bounds are dropped in favour of
                                                                            // dataMin and dataMax.
                                                                            lower = dataMin;
                                                                            upper = dataMax;
                                                                            upperCopy = upper;
                                                                            if(mode != 0)
                                                                            {
                                                                                expandState = 2;
                                                                                break l30;
                                                                            }
                                                                            modeCheck = upperCopy < lower ? -1 : upperCopy == lower ? 0 : 1;
                                                                        }
                                                                    }
                                                                    // An empty or inverted raw extent starts widening
                                                                    // with prec 0, a step of 1.
                                                                    if(modeCheck <= 0)
                                                                    {
                                                                        prec = 0;
                                                                        expandState = 0;
                                                                    }
                                                                    else
                                                                    {
                                                                        expandState = 1;
                                                                    }
                                                                }
                                                                // Widen an empty range by powers of ten
                                                                l32:
                                                                while(true)
                                                                {
                                                                    switch(expandState)
                                                                    {
                                                                    case 0:
                                                                        // Example: data 5..5 gives upper 6 and then lower 4,
                                                                        // so the axis spans 4..6. If lower + 10^prec rounds
                                                                        // back to lower for a very large lower, prec grows
                                                                        // and the next try uses a step ten times larger.
                                                                        upper = lower + JCChartUtil.pow10(prec);
                                                                        lower -= upper - lower;
                                                                        prec++;
                                                                        upperCopy = upper;
                                                                        break;
                                                                    case 1:
                                                                        // Both routes leave minLower equal to lower and
                                                                        // maxUpper equal to upper, so min.value and
                                                                        // max.value end up the same whether roundBounds is
                                                                        // set or not.
                                                                        minLower = lower;
                                                                        upperCopy = upper;
                                                                        expandState = 2;
                                                                        continue;
                                                                    default:
                                                                        if(mode == 0)
                                                                        {
                                                                            maxUpper = upperCopy;
                                                                            break l32;
                                                                        }
                                                                        break;
                                                                    }
                                                                    if(!(upperCopy <= lower))
                                                                    {
                                                                        expandState = 1;
                                                                        continue;
                                                                    }
                                                                    expandState = 0;
                                                                }
                                                            }
                                                        }
                                                        axis = this.axis;
                                                        if(mode != 0)
                                                        {
                                                            break l26;
                                                        }
                                                    }
                                                    l34:
                                                    {
                                                        // The minDelta padding needs axis.range; without it
                                                        // the bounds chosen so far stay.
                                                        if(axis.range != null)
                                                        {
                                                            status = this.axis.labelType;
                                                            l35:
                                                            {
                                                                if(mode == 0)
                                                                {
                                                                    if(status == 3)
                                                                    {
                                                                        break l35;
                                                                    }
                                                                    status = this.axis.rangeFromXValues ? 1 : 0;
                                                                }
                                                                if(mode != 0)
                                                                {
                                                                    break l25;
                                                                }
                                                                if(status == 0)
                                                                {
                                                                    break l34;
                                                                }
                                                                status = isStyle9Or10;
                                                                l36:
                                                                {
                                                                    if(mode == 0)
                                                                    {
                                                                        if(status != 0)
                                                                        {
                                                                            break l35;
                                                                        }
                                                                        status = isStyle5Or6;
                                                                        if(mode != 0)
                                                                        {
                                                                            break l36;
                                                                        }
                                                                    }
                                                                    if(status != 0)
                                                                    {
                                                                        break l35;
                                                                    }
                                                                    status = isStyle7;
                                                                }
                                                                if(mode != 0)
                                                                {
                                                                    break l24;
                                                                }
                                                                if(status == 0)
                                                                {
                                                                    break l34;
                                                                }
                                                            }
                                                            // With axis.range present, labelType set to 3, or rangeFromXValues set together
                                                            // with axisType 5, 6, 7, 9 or 10, replaces the
                                                            // grid-aligned bounds. Each end whose flag (min.derived,
                                                            // max.derived) is set is padded by half of minDelta around the raw
                                                            // data. Example: data 10..50 with minDelta 4 gives 8..52.
                                                            double paddedMin = savedMin;
                                                            double paddedMax = savedMax;
                                                            boolean derivedFlag = this.axis.min.derived;
                                                            if(mode == 0)
                                                            {
                                                                if(derivedFlag)
                                                                {
                                                                    paddedMin = dataMin - this.axis.minDelta / 2.0D;
                                                                }
                                                                derivedFlag = this.axis.max.derived;
                                                            }
                                                            if(derivedFlag)
                                                            {
                                                                paddedMax = dataMax + this.axis.minDelta / 2.0D;
                                                            }
                                                            // Taking min and max with savedMin and savedMax
                                                            // keeps the padded range from ending inside the
                                                            // data, whatever the sign of minDelta.
                                                            lower = minLower = JCChartUtil.min(savedMin, paddedMin);
                                                            // Both limit pairs get the padded values, so
                                                            // roundBounds again makes no difference after this
                                                            // branch.
                                                            upper = maxUpper = JCChartUtil.max(savedMax, paddedMax);
                                                        }
                                                    }
                                                    axis = this.axis;
                                                }
                                                status = axis.roundBounds ? 1 : 0;
                                            }
                                            if(mode != 0)
                                            {
                                                break l23;
                                            }
                                        }
                                        // With roundBounds set, the derived ends get the grid-aligned lower
                                        // and upper. Otherwise they get minLower and maxUpper,
                                        // which are not snapped to numSpacing.
                                        if(status != 0)
                                        {
                                            status = this.axis.min.derived ? 1 : 0;
                                            if(mode == 0)
                                            {
                                                if(status != 0)
                                                {
                                                    this.axis.min.value = lower;
                                                }
                                                status = this.axis.max.derived ? 1 : 0;
                                            }
                                            if(mode != 0)
                                            {
                                                break;
                                            }
                                            if(status == 0)
                                            {
                                                break l22;
                                            }
                                            this.axis.max.value = upper;
                                            if(mode == 0)
                                            {
                                                break l22;
                                            }
                                        }
                                        status = this.axis.min.derived ? 1 : 0;
                                    }
                                    if(mode == 0)
                                    {
                                        if(status != 0)
                                        {
                                            this.axis.min.value = minLower;
                                        }
                                        status = this.axis.max.derived ? 1 : 0;
                                    }
                                    if(mode != 0)
                                    {
                                        break;
                                    }
                                    if(status != 0)
                                    {
                                        this.axis.max.value = maxUpper;
                                    }
                                }
                                // When origin.derived is set, origin is recomputed from the final
                                // min.value and max.value. With originPlacement 1 or 2 it then
                                // sits on the written bound rather than on the one from before
                                // snapping.
                                origin = calcOrigin(this.axis.min.value, this.axis.max.value);
                                status = this.axis.origin.derived ? 1 : 0;
                                break;
                            }
                            l37:
                            {
                                if(mode == 0)
                                {
                                    if(status != 0)
                                    {
                                        this.axis.origin.value = origin;
                                    }
                                    status = this.axis.halfInterval.derived ? 1 : 0;
                                    if(mode != 0)
                                    {
                                        break l37;
                                    }
                                }
                                if(status != 0)
                                {
                                    // halfInterval.value and interval.value receive the last
                                    // pass's tickSpacing and numSpacing when their flags are set.
                                    this.axis.halfInterval.value = tickSpacing;
                                }
                                status = this.axis.interval.derived ? 1 : 0;
                            }
                            DerivedDouble computed;
                            if(mode == 0)
                            {
                                if(status != 0)
                                {
                                    this.axis.interval.value = numSpacing;
                                }
                                // gridSpacing.value copies interval.value only after interval.value has been written above, so it
                                // sees this call's numbering spacing.
                                computed = this.axis.gridSpacing;
                                if(mode != 0)
                                {
                                    computed.value = this.axis.interval.value;
                                    return;
                                }
                                status = computed.derived ? 1 : 0;
                            }
                            // gridSpacing.value is left alone when gridSpacing.derived is clear.
                            if(status == 0)
                            {
                                return;
                            }
                            computed = this.axis.gridSpacing;
                            computed.value = this.axis.interval.value;
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * When precision.derived is set, precision.value becomes 0 if labelType is 2 or axis.range is null. Otherwise it comes
     * from the fixed interval.value when interval.derived is clear, or from the span of the bounds, using axis.range for
     * ends whose flag is set. The clamp at the end runs whether or not precision.derived is set.
     */
    void calcPrecision()
    {
        int mode = JCCustomizerPage.mode;
        DerivedInt precision = this.axis.precision;
        if(mode == 0)
        {
            l1:
            {
                if(precision.derived)
                {
                    JCAxis axis = this.axis;
                    JCAxis current;
                    l2:
                    {
                        l3:
                        {
                            if(mode == 0)
                            {
                                if(axis.labelType != 2)
                                {
                                    current = this.axis;
                                    if(mode != 0)
                                    {
                                        break l2;
                                    }
                                    if(current.range != null)
                                    {
                                        break l3;
                                    }
                                }
                                axis = this.axis;
                            }
                            axis.precision.value = 0;
                            if(mode == 0)
                            {
                                break l1;
                            }
                        }
                        current = this.axis;
                    }
                    // derived first holds interval.derived and then min.derived.
                    boolean derived = current.interval.derived;
                    double lowerValue;
                    l4:
                    {
                        DerivedDouble lowerDd;
                        if(mode == 0)
                        {
                            if(!derived)
                            {
                                // With a fixed numbering interval, precision follows that
                                // interval, and the bounds are not looked at.
                                this.axis.precision.value = JCChartUtil.tickBasedPrecision(this.axis.interval.value);
                                if(mode == 0)
                                {
                                    break l1;
                                }
                            }
                            lowerDd = this.axis.min;
                            if(mode != 0)
                            {
                                lowerValue = lowerDd.value;
                                break l4;
                            }
                            derived = lowerDd.derived;
                        }
                        if(derived)
                        {
                            // axis.range cannot be null here, because the null case already set
                            // precision 0 and left.
                            lowerValue = this.axis.range.min;
                        }
                        else
                        {
                            lowerDd = this.axis.min;
                            lowerValue = lowerDd.value;
                        }
                    }
                    // lower and upper are the data extent for derived ends and the stored bounds
                    // otherwise, the same choice calcLimits() makes for its bounds.
                    double lower = lowerValue;
                    DerivedDouble upperDd = this.axis.max;
                    double upperValue;
                    if(mode == 0)
                    {
                        if(upperDd.derived)
                        {
                            upperValue = this.axis.range.max;
                        }
                        else
                        {
                            upperDd = this.axis.max;
                            upperValue = upperDd.value;
                        }
                    }
                    else
                    {
                        upperValue = upperDd.value;
                    }
                    double upper = upperValue;
                    if(mode == 0)
                    {
                        // When upper is not above lower, nicePrecision gets upper alone instead of
                        // a span of 0 or less. Example: range 0..250 with both ends derived passes
                        // a span of 250.
                        if(!(upper <= lower))
                        {
                            this.axis.precision.value = JCChartUtil.nicePrecision(upper - lower);
                            break l1;
                        }
                        this.axis.precision.value = JCChartUtil.nicePrecision(upper);
                    }
                    if(mode != 0)
                    {
                        this.axis.precision.value = JCChartUtil.nicePrecision(upper - lower);
                    }
                }
            }
            precision = this.axis.precision;
        }
        // calcLimits() reads precision.value right after this call, so its rounding uses the
        // bounded value.
        precision.value = JCChartUtil.clamp(this.axis.precision.value, -this.axis.getMaxPrecision(), this.axis.getMaxPrecision());
    }

    // Sets the mapping pixel = scale * value + offset
    void calcTransform()
    {
        int mode = JCCustomizerPage.mode;
        // At least 1, so a nonempty range never gets a scale of 0, which toData(int) divides by.
        int length = Math.max(this.axis.getPlotWidth(), 1);
        int originPixel = this.axis.getPlotStart();
        // min.value and max.value are read as calcLimits() last wrote them. The scale and offset
        // set here stay in use by toPixel(double) and toData(int) until the next call.
        double lower = this.axis.min.value;
        double upper = this.axis.max.value;
        double tolerance = JCChartUtil.halfStep(this.axis.precision.value);
        int cmp = this.axis.reversed ? 1 : 0;
        if(mode == 0)
        {
            if(cmp != 0)
            {
                // With reversed set, the pixel length is negative and values map in reverse.
                length = -length;
            }
            // Math.abs makes the narrow-range check ignore which bound is larger.
            double span = Math.abs(upper - lower);
            double min = Math.min(1e-08, tolerance);
            cmp = span < min ? -1 : span == min ? 0 : 1;
        }
        AxisHandler handler;
        double value;
        if(mode == 0)
        {
            // A range narrower than the smaller of 1e-8 and the value from JCChartUtil.halfStep gets
            // scale 1 and offset 0, instead of dividing by a near-zero span.
            if(cmp < 0)
            {
                // Scale 1 and offset 0 make the mapping the identity before the vertical flip in
                // toPixel(double), and give toData(int) a divisor that is not zero.
                scale = 1.0D;
                this.offset = 0.0D;
                return;
            }
            handler = this;
            // Example: length 200 over 0..100 gives scale 2; with reversed set, length is -200 and
            // the scale is -2.
            value = length / (upper - lower);
            if(mode != 0)
            {
                handler.offset = value;
                return;
            }
            handler.scale = value;
            // cmp takes length, so its sign tells the next step whether reversed was set.
            cmp = length;
        }
        // When reversed, upper lands on getPlotStart()'s pixel; otherwise lower does. Example: length 200,
        // range 0..100 and getPlotStart() 50 give scale 2 and offset 50. With reversed they give scale -2 and
        // offset 250, so 100 maps to 50.
        if(cmp < 0)
        {
            this.offset = originPixel - upper * scale;
            if(mode == 0)
            {
                return;
            }
        }
        handler = this;
        value = originPixel - lower * scale;
        handler.offset = value;
    }

    /**
     * Ticks are left to AxisHandler when labelType is non-zero and halfInterval.derived is set. Otherwise they
     * are drawn here, and none at all when halfInterval.value is not above minSpacing.
     */
    void drawSpacedTicks(Graphics graphics)
    {
        int mode = JCCustomizerPage.mode;
        int value = this.axis.labelType;
        if(mode == 0)
        {
            if(value != 0)
            {
                value = this.axis.halfInterval.derived ? 1 : 0;
                if(mode == 0)
                {
                    if(value != 0)
                    {
                        // AxisHandler's drawTicks is called through super. This class's own
                        // drawTicks(Graphics) calls drawSpacedTicks, so a plain call would come
                        // straight back here.
                        super.drawTicks(graphics);
                        return;
                    }
                    value = this.axis.precision.value;
                }
            }
            else
            {
                // labelType 0 never defers to AxisHandler's tick drawing, whatever
                // halfInterval.derived says.
                value = this.axis.precision.value;
            }
        }
        // minSpacing comes from JCChartUtil.halfStep at precision.value. It is both the smallest
        // spacing that gets drawn and the allowance at the top end of the loop.
        double minSpacing = JCChartUtil.halfStep(value);
        double spacing = this.axis.halfInterval.value;
        int cmp = spacing < minSpacing ? -1 : spacing == minSpacing ? 0 : 1;
        if(mode == 0)
        {
            if(cmp <= 0)
            {
                return;
            }
            // Only reached when halfInterval.value is above minSpacing. The axis position is
            // handed to every drawTick call.
            cmp = this.axis.getAxisPosition();
        }
        int axisPosition = cmp;
        double absSpacing = JCChartUtil.abs(this.axis.halfInterval.value);
        double left = absSpacing;
        double right = minSpacing;
        double increment;
        if(mode == 0)
        {
            if(!(left < right))
            {
                increment = absSpacing;
            }
            else
            {
                left = minSpacing;
                right = 2.0D;
                increment = left * right;
            }
        }
        else
        {
            increment = left * right;
        }
        double step = increment;
        // Ticks start at axis.firstLabelValue(step) and move up by step. Example: a first value of
        // 0, step 5 and max.value 20 draw ticks at 0, 5, 10, 15 and 20.
        double position = this.axis.firstLabelValue(step);
        int loopState;
        if(mode != 0)
        {
            loopState = 0;
        }
        else
        {
            loopState = 1;
        }
        while(true)
        {
            if(loopState != 0)
            {
                // The minSpacing allowance keeps the tick at max.value, which repeated addition can
                // overshoot. For instance, 0.1 + 0.2 gives 0.30000000000000004.
                if(!(position <= this.axis.max.value + minSpacing))
                {
                    // The loop ends at the first position past max.value + minSpacing. When the
                    // first value is already past it, nothing is drawn.
                    return;
                }
                loopState = 0;
                continue;
            }
            // toPixel(double) uses the scale and offset from the last calcTransform(), so ticks
            // land where that mapping puts them.
            drawTick(graphics, axisPosition, this.axis.toPixel(position));
            position += step;
            loopState = 1;
        }
    }

    /**
     * Calls AxisHandler's validateRange through super. This class's own validateRange() returns
     * checkRange(), so a plain call would recurse without end.
     */
    boolean checkRange()
    {
        return super.validateRange();
    }

    /**
     * formatLabel(double, int) reaches JCChartUtil.format through this method with the same value
     * and precision.
     */
    String format(double value, int precision)
    {
        return JCChartUtil.format(value, precision);
    }

    /**
     * Negative when max.value lies below min.value.
     */
    double boundsSpan()
    {
        return axis.max.value - axis.min.value;
    }

    /**
     * Inverse of toPixel(double). With vertical set, the pixel is first measured from getHeight(), matching the
     * flip there. Example: scale 2 and offset 50 turn pixel 100 into 25.
     */
    double toData(int pixel)
    {
        int value = axis.vertical ? 1 : 0;
        if(JCCustomizerPage.mode == 0)
        {
            if(value != 0)
            {
                // The pixel is first turned into its distance from getHeight(), so a pixel equal
                // to getHeight() maps back to the value that the unflipped mapping sends to pixel
                // 0.
                return (axis.getHeight() - pixel - offset) / scale;
            }
            value = pixel;
        }
        // Here value holds the pixel itself, and the division makes the result a double.
        return (value - offset) / scale;
    }

    /**
     * Maps a value to a pixel rounding half up, then flips it against getHeight() when vertical is set.
     */
    int toPixel(double value)
    {
        int mode = JCCustomizerPage.mode;
        // Adding 0.5 and then taking the floor rounds to the nearest pixel, with halves going up.
        // Example: scale 2, offset 50 and value 12.25 give 74.5 + 0.5 = 75.
        double raw = scale * value + this.offset + 0.5D;
        int sign = raw > 0.0D ? 1 : raw == 0.0D ? 0 : -1;
        int pixel;
        if(mode == 0)
        {
            if(sign >= 0)
            {
                // For raw at or above 0, the int cast truncates, which matches the floor. raw
                // below 0 goes through Math.floor, so -1.5 becomes -2 rather than the -1 a cast
                // would give.
                pixel = (int)raw;
                if(mode != 0)
                {
                    sign = (int)Math.floor(raw);
                    pixel = sign;
                }
            }
            else
            {
                sign = (int)Math.floor(raw);
                pixel = sign;
            }
        }
        else
        {
            pixel = sign;
        }
        int result = axis.vertical ? 1 : 0;
        if(mode == 0)
        {
            // Example: getHeight() 300 and pixel 50 give 250, so with a positive scale larger
            // values sit higher on a vertical axis.
            result = result != 0 ? axis.getHeight() - pixel : pixel;
        }
        return result;
    }

    /**
     * Both bounds move by the same delta, so the span keeps its size. With reversed set, the direction is
     * reversed.
     */
    void shift(double delta)
    {
        JCAxis axis = this.axis;
        if(JCCustomizerPage.mode == 0)
        {
            if(axis.reversed)
            {
                delta = -delta;
            }
            this.axis.min.value += delta;
            axis = this.axis;
        }
        // max.value moves by the same delta as min.value, so boundsSpan() keeps its value up to
        // floating-point rounding.
        axis.max.value += delta;
    }

    // The AxisHandler operations, under the names this class implements them with.
    void computeRange()
    {
        // Runs the full limits computation, which also sets precision, origin, both spacings and
        // the grid spacing.
        calcLimits();
    }

    void computeTicks()
    {
        // computeTicks() only recomputes and bounds precision.value; the tick spacing itself comes
        // from calcLimits().
        calcPrecision();
    }

    void computeLabels()
    {
        // computeLabels() rebuilds scale and offset from the current min.value and max.value.
        calcTransform();
    }

    void drawTicks(Graphics graphics)
    {
        drawSpacedTicks(graphics);
    }

    boolean validateRange()
    {
        // validateRange() and checkRange() both end in AxisHandler's validateRange(), called
        // through super.
        return checkRange();
    }

    String formatLabel(double value, int precision)
    {
        return format(value, precision);
    }

    double getRange()
    {
        return boundsSpan();
    }

    double pixelToValue(int pixel)
    {
        return toData(pixel);
    }

    int valueToPixel(double value)
    {
        return toPixel(value);
    }

    void setValue(double delta)
    {
        // The argument is added to both bounds rather than stored. Example: setValue(5) moves a
        // 0..100 axis to 5..105, or to -5..95 when reversed.
        shift(delta);
    }

}
