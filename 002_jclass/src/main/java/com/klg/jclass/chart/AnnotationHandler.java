/*
 * Builds, positions, thins and draws the value labels of one JCAxis, and measures the space they
 * take around it. buildLabels fills the labels vector from a source chosen by axis.labelType: user
 * labels kept in labelBackup, generated time labels, data view point labels, or numeric steps.
 * drawLabels anchors each label at the pixel of its value using the side chosen by
 * layoutAlignment, so alignment must be set before labels are positioned. layoutLabels then hides
 * labels that fall outside the axis or crowd each other, and computeExtents and draw work on the
 * run between the first and last visible label. For date axes, dateAt and valueAt convert between
 * axis values and dates measured from axis.baseDate, and each is the inverse of the other.
 */
package com.klg.jclass.chart;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.io.Serializable;
import java.util.Date;
import java.util.Vector;

/**
 * All label state for a single axis; every method reads that axis's range, orientation, offset and
 * padding, so the axis given to the constructor must stay attached.
 */
class AnnotationHandler implements Serializable {
    /**
     * Working list used by layout, extents and drawing; the builders replace it with a new Vector
     * rather than clearing it, so code holding the old reference keeps the old labels.
     */
    Vector labels = new Vector();
    /**
     * Source labels for labelType 1; sortLabels reorders them by value and copyLabels builds fresh
     * JCValueLabel objects from them, so the two lists never share label objects.
     */
    Vector labelBackup = new Vector();
    
    /**
     * before and after are how far the end labels reach past the axis ends; size is the thickness
     * across the axis; computeExtents rewrites all three.
     */
    Extents extents = new Extents();
    /**
     * Copy of the axis placement, with 0 mapped to 1, set by layoutAlignment.
     */
    int mode = 1;
    /**
     * Holds 16 or 32 for horizontal axes and 1 or 2 for vertical axes; positionText reads it to
     * choose which side the text sits on.
     */
    int alignment = 16;
    JCAxis axis = null;
    /**
     * Transient, so it is null after deserialization; getDateFormat recreates it on demand.
     */
    private transient JCChartDateFormat dateFormat = null;
    
    AnnotationHandler(JCAxis jcaxis) {
        axis = jcaxis;
    }
    
    /**
     * Derives mode and alignment from the axis placement and from where the paired axis's origin
     * lies within that axis's range.
     */
    void layoutAlignment() {
        boolean morePositiveAxis = false;
        // A placement of 0 is treated as 1.
        mode = axis.placement.value;
        if (mode == 0) mode = 1;
        
        JCAxis anotherAxis = axis.pairedAxis;
        if (axis.pairedAxis != null) {
            // Example: a paired axis with minimum -10, origin 5 and maximum 10 gives diff1 15 and
            // diff2 5, so morePositiveAxis is true.
            double diff1 = axis.pairedAxis.origin.value - axis.pairedAxis.minimum.value;
            double diff2 = axis.pairedAxis.maximum.value - axis.pairedAxis.origin.value;
            // True when the paired axis's origin is farther from its minimum than from its
            // maximum.
            morePositiveAxis = diff1 > diff2;
        }
        anotherAxis = axis;
        if (!anotherAxis.vertical) {
            // Horizontal axis: mode 2, or mode 5 with the origin nearer the paired maximum, gives
            // 16; every other case gives 32.
            if (mode == 2 || (mode == 5 && morePositiveAxis)) alignment = 16;
            else alignment = 32;
            // A reversed paired axis flips the alignment to the opposite side.
            if (axis.pairedAxis == null || !axis.pairedAxis.reversed) return;
            switch (alignment) {
                case 16: alignment = 32; return;
                case 32: alignment = 16; return;
                default: return;
            }
        } else {
            // Vertical axis follows the same rule, using 1 and 2.
            if (mode == 2 || (mode == 5 && morePositiveAxis)) alignment = 1;
            else alignment = 2;
            if (axis.pairedAxis == null || !axis.pairedAxis.reversed) return;
            switch (alignment) {
                case 1: alignment = 2; return;
                case 2: alignment = 1; return;
                default: return;
            }
        }
    }
    
    /**
     * before and after are half the length along the axis of the first and last visible labels
     * plus 1; size is the largest label thickness plus half the axis offset plus 1. An invisible
     * axis leaves all three at zero and adds no title space.
     */
    void computeExtents() {
        extents.size = extents.after = extents.before = 0;
        int first, last;
        
        if (!axis.visible) return;
        
        first = firstVisible();
        last = lastVisible();
        
        // With no visible label, firstVisible returns labels.size() and lastVisible returns -1, so
        // label extents stay at zero, but title space is still added below.
        if (first < 0 || first >= labels.size() || last < 0 || last >= labels.size()) {
            if (axis.reversed) {
                int swap = extents.after;
                extents.after = extents.before;
                extents.before = swap;
            }
        } else {
            JCValueLabel start = (JCValueLabel)labels.elementAt(first);
            JCValueLabel end = (JCValueLabel)labels.elementAt(last);
            start.chartText.recalc();
            end.chartText.recalc();
            // Example on a horizontal axis: a first label 40 wide and a last label 30 wide give
            // after 21 and before 16.
            if (axis.vertical == true) {
                extents.after = end.chartText.getHeight() / 2 + 1;
                extents.before = start.chartText.getHeight() / 2 + 1;
            } else {
                extents.after = start.chartText.getWidth() / 2 + 1;
                extents.before = end.chartText.getWidth() / 2 + 1;
            }
            for (int i = first; i <= last; i++) {
                JCValueLabel label = (JCValueLabel)labels.elementAt(i);
                label.chartText.recalc();
                int length = 0;
                if (axis.vertical == true) length = label.chartText.getWidth();
                else length = label.chartText.getHeight();
                // Example: a label 12 thick with an axis offset of 4 gives 12 + 2 + 1 = 15.
                int current = length + axis.offset / 2 + 1;
                if (current > extents.size) extents.size = current;
            }
            // A reversed axis swaps before and after.
            if (axis.reversed) {
                int swap = extents.after;
                extents.after = extents.before;
                extents.before = swap;
            }
        }
        // Vertical placements 1 and 2 add the title width to size; 17 and 18 add the title height
        // to after, and 33 and 34 add it to before, each also widening size to at least title
        // width plus 1. Horizontal placements 16 and 32 add the title height to size. Any other
        // placement adds nothing.
        if (!axis.title.visible) return;
        if (axis.vertical) {
            switch (axis.title.placement.value) {
                case 1:
                case 2: {
                    extents.size += axis.title.getWidth() + 1;
                } break;

                case 17:
                case 18: {
                    extents.after += axis.title.getHeight() + 1;
                    extents.size = Math.max(axis.title.getWidth() + 1, extents.size);
                } break;

                case 33: 
                case 34: {
                    extents.before += axis.title.getHeight() + 1;
                    extents.size = Math.max(axis.title.getWidth() + 1, extents.size);
                } break;
            }
        } else {
            switch (axis.title.placement.value) {
                case 16:
                case 32: {
                    extents.size += axis.title.getHeight() + 1;
                } break;
            }
        }
    }
    
    /**
     * labelType 0 goes to createLabels, 2 to thinLabels, and any other value to resolveCollisions;
     * an empty list is left untouched.
     */
    void layoutLabels() {
        if (labels == null) return;
        
        int size = labels.size();
        
        if (size < 1) return;
        
        if (axis.labelType == 0) createLabels();
        
        else if (axis.labelType == 2) thinLabels();
        
        else resolveCollisions();
    }
    
    /**
     * True when the label's centre along the axis lies within the axis span, ends included; it
     * reads the label's current location, so the label must already be positioned.
     */
    private boolean isInside(JCValueLabel label) {
        if (label == null) return false;
        
        ChartInteriorRegion ct = label.getChartText();
        int x, y;
        
        if (axis.vertical) {
            y = ct.getTop() + ct.getHeight() / 2;
            return (((y >= axis.getTop()) & (y <= axis.getTop() + axis.getHeight())));
        } else {
            x = ct.getLeft() + ct.getWidth() / 2;
            return (((x >= axis.getLeft()) & (x <= axis.getLeft() + axis.getWidth())));
        }
    }
    
    /**
     * Hides labels whose centre is off the axis, then keeps only every nn-th remaining label when
     * the widest label plus padding does not fit in the pixel gap between neighbouring values.
     */
    private void thinLabels() {
        double range = axis.maximum.value - axis.minimum.value;
        int size = labels.size();
        int first = firstVisible();
        int last = lastVisible();
        
        Dimension size2 = new Dimension(0, 0);
        measureLabels(size2);
        
        int totalExtent = (axis.vertical) ? axis.getHeight() : axis.getWidth();
        int k = 1;
        
        // k is the pixel gap between the first two label values. Example: extent 300, range 100,
        // values 0 and 10 give k = 30; k is never below 1, so the divisions below are safe.
        if (size >= 2) {
            JCValueLabel label = (JCValueLabel)labels.elementAt(0);
            JCValueLabel label2 = (JCValueLabel)labels.elementAt(1);
            double value1 = label.value;
            double value2 = label2.value;
            k = (int) JCChartUtil.precCorrect(0, (totalExtent * (Math.abs(value2 - value1) / range)));
            k = Math.max(k, 1);
        }
        
        int shiftSize = (axis.vertical == true) ? size2.height : size2.width;
        // n is 1 when the widest label plus padding on both sides needs at least one gap. nn is
        // how many gaps that span covers, plus one. Example: width 50, padding 5, k 30 gives 60 /
        // 30 + 1 = 3.
        int n = ((shiftSize + (axis.padding * 2)) / k >= 1) ? 1 : 0;
        int nn = (shiftSize + (axis.padding * 2)) / k + 1;
        
        if (first < 0) return;
        
        // Only labels between the previously first and last visible ones are reconsidered; labels
        // outside that run keep their old visibility.
        for (int i = first; i <= last; i++) {
            JCValueLabel label = (JCValueLabel)labels.elementAt(i);
            ChartInteriorRegion CALabel = label.getChartText();
            CALabel.visible = isInside(label);
            
            if (CALabel.visible && n == 1) {
                CALabel = label.getChartText();
                // Counted from first, so with nn 3 the labels at offsets 0, 3, 6 and so on stay
                // visible.
                CALabel.visible = ((i - first) % nn == 0);
            }
        }
    }
    
    /**
     * Greedy pass in list order: a label stays visible only if its padded box misses the box of
     * the last label that was kept.
     */
    private void resolveCollisions() {
        if (labels == null) return;
        
        int size = labels.size();
        
        if (size < 1) return;
        
        Rectangle compare = null;
        
        int i;
        // The first label with a value at or above the axis minimum becomes the first kept label;
        // the labels before it are hidden.
        for (i = 0; i < labels.size(); i++ ) {
            JCValueLabel label = (JCValueLabel)labels.elementAt(i);
            ChartInteriorRegion CALabel = label.getChartText();
            
            if (label.value < axis.minimum.value) {
                CALabel.visible = false;
                continue;
            } else {
                CALabel.visible = true;
            }
            
            // Padding is added to width and height, so labels closer together than the padding
            // count as overlapping.
            compare = new Rectangle(CALabel.getLeft(),
                                    CALabel.getTop(),
                                    CALabel.getWidth() + axis.padding,
                                    CALabel.getHeight() + axis.padding );
            break;
        }
        if (compare == null) return;
        
        // Each later label is compared only with the most recently kept one, not with every kept
        // label.
        for (int k = i+1; k < labels.size(); k++) {
            JCValueLabel aLabel = (JCValueLabel)labels.elementAt(k);
            ChartInteriorRegion CALabel = aLabel.getChartText();
            
            if (aLabel.value > axis.maximum.value) {
                CALabel.visible = false;
                continue;
            }
            Rectangle aRect = new Rectangle(CALabel.getLeft(),
                                            CALabel.getTop(),
                                            CALabel.getWidth() + axis.padding, CALabel.getHeight() + axis.padding);
            
            if (aRect.intersects(compare)) CALabel.visible = false;
            else {
                CALabel.visible = true;
                compare = aRect;
            }
        }
    }
    
    /**
     * When there are more labels than pixels between the axis ends, replaces them with one label
     * per pixel, starting at the minimum's pixel and moving toward the maximum's. Example: minimum
     * at pixel 50 and maximum at pixel 30 give 20 labels for pixels 50 down to 31.
     */
    private void createLabels() {
        int first = axis.toPixel(axis.minimum.value);
        int last = axis.toPixel(axis.maximum.value);
        int total = JCChartUtil.abs(last - first);
        int size = labels.size();
        int length;
        
        // Lists that already fit in the pixel span are left unchanged.
        if (size <= total) return;
        
        length = total;
        labels = new Vector();
        int precision = axis.precision.value;
        
        for (int k = 0; k < length; k++) {
            double value = axis.toData(first + (last >= first ? k : -k));
            value = JCChartUtil.precCorrect(precision, value);
            JCValueLabel valueLabel = new JCValueLabel(axis, value, precision);
            labels.addElement(valueLabel);
        }
        // The new labels have no location yet, so they are anchored here.
        drawLabels();
    }
    
    /**
     * Converts an axis value, counted in units of the given length in milliseconds, into a Date
     * measured from axis.baseDate; returns null when calendar rolling lands on the wrong side of
     * the base date.
     */
    Date dateAt(double value, long unit) {
        Date base = axis.baseDate;
        // Units shorter than a day are treated as fixed lengths. Example: value 1.5 with unit
        // 3600000 gives the base time plus 5400000 ms.
        if (unit < 86400000L) return new Date(base.getTime() + (long)(value * unit));
        Date newDate = new Date(base.getTime());
        
        boolean adjustWeeks = false;
        
        // For units from one week up to, but not including, 31 days, the whole amount is
        // multiplied by 7 before rolling.
        adjustWeeks = unit >= 604800000L && unit < 2678400000L;
        
        long amount = 0L;
        // The cast truncates toward zero, so the fraction keeps the sign of value. Example: -2.25
        // gives whole part -2 and fraction -0.25.
        double fraction = value - (long)value;
        if (adjustWeeks == true) amount = (long)value * 7L;
        else amount = (long)value;
        getDateFormat().roll(newDate, unit, (int)amount);

        // For a positive value the rolled date must not be before the base date, and for a
        // negative value it must not be after it; otherwise null is returned.
        try {
            if (value < 0.0D) {
                if (newDate.after(base)) return null;
            } else if (value > 0.0D) {
                if (newDate.before(base)) return null;
            }
        } catch (Exception e) {
            return null;
        }
        
        // A fraction too small to change 10.0 is treated as a whole value, which skips
        // interpolation.
        if (10.0D + fraction != 10.0D) {
            // Interpolates between the dates of the two whole values around value, so calendar
            // units of unequal length still scale correctly. Example: -2.25 rolls to -3 and lands
            // a quarter of the way from the -2 date toward the -3 date.
            Date nextDate = new Date(base.getTime());
            
            if (value < 0.0D) {
                fraction = -fraction;
                amount = (long)value - 1L;
            } else amount = (long)value + 1L;
            
            if (adjustWeeks == true) amount *= 7L;
            
            getDateFormat().roll(nextDate, unit, (int)amount);
            newDate = new Date(newDate.getTime() + (long)(fraction * (nextDate.getTime() - newDate.getTime())));
        }
        
        
        return newDate;
    }
    
    /**
     * Indices out of range return without drawing. Each failure is printed and skipped so that the
     * remaining labels still draw.
     */
    void draw(Graphics g) {
        int first = firstVisible();
        int last = lastVisible();
        
        if (first < 0 || first > labels.size()) return;
        
        if (last < 0 || last > labels.size()) return;
        
        for (int i = first; i <= last; i++) {
            try {
                JCValueLabel label = (JCValueLabel)labels.elementAt(i);
                label.chartText.draw(g);
            } catch (Exception e) {
                e.printStackTrace(System.out);
            }
        }
    }

    /**
     * Returns labels.size() when no label is visible; callers check that bound.
     */
    int firstVisible() {
        int i;
        for (i = 0; i < labels.size(); i++ ) {
            JCValueLabel label = (JCValueLabel)labels.elementAt(i);
            ChartInteriorRegion CALabel = label.getChartText();            
            if (CALabel.visible) return i;
        }
        
        return i;
    }
    
    /**
     * Created on first use because the field is transient and is null after deserialization.
     */
    JCChartDateFormat getDateFormat() {
        if (dateFormat == null) dateFormat = new JCChartDateFormat();
        return dateFormat;
    }

    /**
     * Returns -1 when no label is visible.
     */
    int lastVisible() {
        int i;
        for (i = labels.size() - 1; i >= 0; i-- ) {
            JCValueLabel label = (JCValueLabel)labels.elementAt(i);
            ChartInteriorRegion CALabel = label.getChartText();
            if (CALabel.visible) return i;
        }
        return i;
    }
    
    void drawLabels() {
        for (int i = 0; i < labels.size(); i++ ) {
            JCValueLabel label = (JCValueLabel)labels.elementAt(i);
            int anchor = axis.toPixel(label.value);
            positionText(label.chartText, anchor);
        }
    }
    
    /**
     * Calls recalc first so that the width and height used for centring are current. On a vertical
     * axis, 1 places the text just inside the left edge, 2 aligns it to the right edge, and any
     * other value leaves it where it was. On a horizontal axis, 16 sits the text against the
     * bottom edge and anything else against the top.
     */
    private void positionText(ChartText chartText, int anchor) {
        chartText.recalc();
        if (axis.vertical) {
            switch (alignment) {
                case 1:
                    chartText.setLocation((axis.getLeft() + axis.offset / 2 + 1),
                    anchor - (chartText.getHeight() / 2));
                    break;

                case 2:
                    chartText.setLocation((axis.getLeft() + axis.getWidth() - chartText.getWidth() - axis.offset / 2 - 1),
                    anchor - (chartText.getHeight() / 2));
                    break;
                default: return;
            }
        } else {
            switch (alignment) {
                case 16:
                    chartText.setLocation((anchor - (chartText.getWidth() / 2)),
                    (axis.getTop() + axis.getHeight() - chartText.getHeight() - axis.offset / 2 - 1));
                    break;

                default:
                    chartText.setLocation((anchor - (chartText.getWidth() / 2)),
                    (axis.getTop() + axis.offset / 2 + 1));
                    break;
            }
        }
    }
    
    /**
     * labelType 1 uses the sorted user labels, 2 builds time labels, 3 takes point labels from the
     * chart's data view, and 0 generates numeric labels.
     */
    void buildLabels() {
        if (axis.labelType == 1) {
            sortLabels();
            copyLabels();
        }
        else if (axis.labelType == 2) buildTimeLabels();
        
        else if (axis.labelType == 3) {
            // Labels are placed at the x values of series 0 of the data view bound to this axis;
            // with no view or no series the previous labels stay.
            JCChart c = (JCChart)axis.getChartArea().getParent();
            ChartDataView dv = c.findDataViewForAxis(axis);
            if (dv == null) return;
            ChartDataViewSeries ds = null;
            try {
                ds = dv.getSeries(0);
            } catch (IllegalArgumentException e) {
            }
            if (ds == null) return;
            labels = new Vector();
            for (int i = 0; i<dv.getPointLabels().size(); i++) {
                // Stops at the series point count, and null point labels get no label, so indices
                // may be skipped.
                if (i >= ds.getXPointCount()) return;
                String label = (String)dv.getPointLabels().get(i);
                if (label == null) continue;
                JCValueLabel valueLabel = new JCValueLabel(
                    ds.getX(i), label, axis);
                valueLabel.chartText.setRotation(axis.labelRotation);
                valueLabel.updateTextLayout(axis);
                labels.addElement(valueLabel);
            }
        }
        
        // Only labelType 0 continues to numeric generation.
        if (axis.labelType != 0) return;
        
        labels = new Vector();
        int precision = axis.precision.value;
        
        // Integer mode produces one label per integerStep from the rounded minimum to the rounded
        // maximum, both ends included.
        if (axis.integerLabels) {
            // one label per integer step between the rounded axis bounds
            int start = JCChartUtil.toInt(axis.minimum.value);
            int end = JCChartUtil.toInt(axis.maximum.value);
            for (int value = start; value <= end; value += axis.integerStep) {
                JCValueLabel valueLabel = new JCValueLabel(axis, value, precision);
                labels.addElement(valueLabel);
            }
            return;
        }
        
        double current = axis.interval.value;
        // A step smaller than half the last shown decimal place would round to nothing, so no
        // labels are built.
        double tolerance = JCChartUtil.halfStep(precision);
        double step = JCChartUtil.precCorrect(precision, current);
        
        if (step < tolerance) return;
        
        current = axis.firstLabelValue(step);
        // The tolerance keeps a label that lands on the maximum despite rounding. Example: first
        // value 0, step 2.5, maximum 10 gives five labels, 0 through 10.
        while (current <= axis.maximum.value + tolerance) {
            JCValueLabel valueLabel = new JCValueLabel(axis, current, precision);
            labels.addElement(valueLabel);
            current += step;
        }
    }
    /**
     * Estimates how many labels fit, picks a date step, then walks candidate values from the axis
     * minimum and formats each date that falls within the axis and the supported date range.
     */
    private void buildTimeLabels() {
        labels = new Vector();
        
        /* find the step size */
        if (axis.baseDate == null) axis.baseDate = new Date();
        long timeUnit = axis.timeUnit;
        double unitsBetween = (axis.maximum.value - axis.minimum.value) * timeUnit;
        
        /* find the format string */
        if (axis.getTimeFormatIsDefault() ||
            axis.getTimeFormat() == null ||
            axis.getTimeFormat().equals("")) {
            getDateFormat();
            axis.setTimeFormat(JCChartDateFormat.patternForSpan(unitsBetween), false);
            axis.setTimeFormatIsDefault(true, false);
        }
        String format = axis.getTimeFormat();
        
        int oldRotation = axis.labelRotation;
        
        /* make a quick guess at number of labels we will need */
        String s1 = getDateFormat().longestFor(format);
        boolean oldNumberLocalization = axis.getNumberLocalization();
        axis.setNumberLocalization(false);
        JCValueLabel vl1 = new JCValueLabel(0.0D, s1, axis);
        if (oldNumberLocalization) axis.setNumberLocalization(true);
        vl1.chartText.setRotation(oldRotation);
        vl1.updateTextLayout(axis);
        Dimension labelSize = vl1.chartText.getTextSize();
        // Rotations 0 and 2 keep the width and height; any other rotation swaps them.
        Dimension labelSize2 = (oldRotation == 0 || oldRotation == 2) ?
            new Dimension(labelSize.width, labelSize.height) :
                new Dimension(labelSize.height, labelSize.width);

        int nLabels = (axis.vertical) ?
            axis.getHeight() / (labelSize2.height + 2 * axis.padding) :
                axis.getWidth() / (labelSize2.width + 2 * axis.padding);

        // At least two labels are assumed, so each step is at most half the span.
        nLabels = Math.max(nLabels, 2);
            
        // Asks stepFor about half the estimated spacing; nLabels2 is the number of candidates, the
        // steps that fit in the span plus 2.
        long step1 = (long)(unitsBetween / nLabels);
        long formatStep = getDateFormat().stepFor(step1 / 2L, format);
        int nLabels2 = 2 + (int)(unitsBetween / formatStep);
        
        /* generate the labels */
        
        /* clamp the base date and find its distance from a step boundary */
        axis.baseDate.setTime(JCChartUtil.clamp(axis.baseDate.getTime(),
                JCChartDateFormat.minDate().getTime(), JCChartDateFormat.maxDate().getTime()));
        Date offsetDate = new Date(axis.baseDate.getTime());
        getDateFormat().truncate(offsetDate, formatStep, false);
        // offset is how far the base date lies past a step boundary; it is subtracted from each
        // candidate so labels follow the base date. A negative result has one hour added.
        long offset = axis.baseDate.getTime() - offsetDate.getTime();
        if (offset < 0) offset += 3600000L;
        getDateFormat();
        // baseValue is formatStep expressed in roundStep units; the first candidate is the
        // minimum's value snapped down to a multiple of it.
        long dateOffset = JCChartDateFormat.roundStep(formatStep);
        double baseValue = (double)formatStep / dateOffset;
        
        /* find the date of the first value */
        Date dateAtCurValue = dateAt(axis.minimum.value, timeUnit);
        double curValue = baseValue * (long)(valueAt(dateAtCurValue, dateOffset) / baseValue);
        
        // Two windows apply: the supported date range, and the axis range truncated outward to
        // step boundaries.
        long earliestTime = JCChartDateFormat.minDate().getTime();
        long latestTime = JCChartDateFormat.maxDate().getTime();
        long earliestTime2 = earliestTime;
        long latestTime2 = latestTime;
        try {
            Date tmp = dateAt(axis.minimum.value, timeUnit);
            getDateFormat().truncate(tmp, formatStep, false);
            earliestTime2 = (tmp == null) ? earliestTime : tmp.getTime();
        } catch (Exception e) {
            // keep the default lower bound
        }
        try {
            Date tmp = dateAt(axis.maximum.value, timeUnit);
            getDateFormat().truncate(tmp, formatStep, true);
            latestTime2 = (tmp == null) ? latestTime : tmp.getTime();
        } catch (Exception e) {
            // keep the default upper bound
        }

        boolean skippedLabel = false;

        // Candidates skipped by either window, or returned as null by dateAt, still use up one of
        // the nLabels2 steps.
        for (int k = 0; k < nLabels2; k++, curValue += baseValue) {
            String nextString;
            try {
                dateAtCurValue = dateAt(curValue, dateOffset);
                if (dateAtCurValue == null) continue;
                long lv = dateAtCurValue.getTime() - offset;
                
                // A date outside the supported range sets skippedLabel, which shows an axis error
                // once after the loop.
                if (earliestTime > lv ||
                    latestTime < lv) {
                    skippedLabel = true;
                    nLabels2--;
                    k--;
                    continue;
                }
                // Dates outside the axis window are dropped without a message.
                if (earliestTime2 > lv ||
                    latestTime2 < lv) {
                    nLabels2--;
                    k--;
                    continue;
                }
                dateAtCurValue.setTime(lv);
                nextString = getDateFormat().format(format, dateAtCurValue);
            } catch (Exception e) {
                e.printStackTrace(System.out);
                nextString = new String(JCChartBundle.string("com.klg.jclass.chart.Key31"));
            }
            
            /* add text to label list */
            double value = valueAt(dateAtCurValue, timeUnit);
            axis.setNumberLocalization(false);
            JCValueLabel label = new JCValueLabel(value, nextString, axis);
            if (oldNumberLocalization) axis.setNumberLocalization(true);
            label.chartText.setRotation(oldRotation);
            label.updateTextLayout(axis);
            
            labels.addElement(label);
        }
        if (skippedLabel) {
            ErrorDialog.showAxisError(axis, JCChartBundle.string("com.klg.jclass.chart.Key118"));
        }
    }
    
    /**
     * Rebuilds labels from labelBackup with the axis's current rotation and each source label's
     * colours and font; an exception stops the copy and keeps the labels made so far.
     */
    private void copyLabels() {
        labels = new Vector();
        try {
            for (int i = 0; i < labelBackup.size(); i++) {
                JCValueLabel label = (JCValueLabel)labelBackup.elementAt(i);
                JCValueLabel label2 = new JCValueLabel(label.value, label.chartText.text, axis);
                label2.chartText.setRotation(axis.labelRotation);
                label2.chartText.setBackground(label.chartText.background);
                label2.chartText.setForeground(label.chartText.getForeground());
                label2.chartText.setFont(label.chartText.getFont());
                label2.updateTextLayout(axis);
                labels.insertElementAt(label2, i);
            }
        } catch (Exception e) {
            e.printStackTrace(System.out);
        }
    }
    /**
     * Points the text of both the working and the backup labels at the given chart.
     */
    void attachToChart(JCChart c) {
        if (labels != null)
            for (int i = 0; i < labels.size(); i++)
                ((JCValueLabel)labels.elementAt(i)).getChartText().setParentChart(c);

        if (labelBackup != null)
            for (int i = 0; i < labelBackup.size(); i++)
                ((JCValueLabel)labelBackup.elementAt(i)).getChartText().setParentChart(c);
    }
    
    /**
     * Insertion sort of labelBackup by value into a new Vector; the strict comparison keeps equal
     * values in their original order. Example: 3, 1, 2 becomes 1, 2, 3.
     */
    void sortLabels() {
        Vector v = labelBackup;
        labelBackup = new Vector();
        
        try {
            for (int i = 0; i < v.size(); i++ ) {
                // insertion sort by value
                JCValueLabel value = (JCValueLabel)v.elementAt(i);
                boolean found = false;
                int k = 0;
                
                for (k = 0; k < labelBackup.size(); ) {
                    JCValueLabel value2 = (JCValueLabel)labelBackup.elementAt(k);
                    if (value.value < value2.value) {
                        found = true;
                        break;
                    }
                    k++;
                }
                if (found) labelBackup.insertElementAt(value, k);
                else labelBackup.addElement(value);
            }
        } catch(Exception e) {
            e.printStackTrace(System.out);
        }
    }
    
    /**
     * Picks the label with the most characters rather than the widest in pixels, and reports its
     * size with width and height swapped for rotations 1 and 3; an empty list gives 0 by 0.
     */
    private void measureLabels(Dimension maxSize) {
        JCValueLabel maxLabel = null;
        int length, maxLength = 0;
        boolean swap = (((axis.labelRotation == 1) || (axis.labelRotation == 3)) ? true : false);
        maxSize.height = maxSize.width = 0;
        
        for (int i = 0; i < labels.size(); i++ ) {
            JCValueLabel label = (JCValueLabel)labels.elementAt(i);
            length = label.getChartText().getText().length();
            if (length > maxLength) {
                maxLength = length;
                maxLabel = label;
            }
        }
        
        if (maxLabel == null) return;
        
        Dimension labelSize = maxLabel.getChartText().getTextSize();
        
        if (swap == true) {
            maxSize.width = labelSize.height;
            maxSize.height = labelSize.width;
        } else {
            maxSize.width = labelSize.width;
            maxSize.height = labelSize.height;
        }
    }
    
    /**
     * Inverse of dateAt: returns the axis value, in units of unit, for a date. Units under a day
     * are linear; longer units are found by bisection because calendar rolls are not uniform. A
     * null date gives 0.
     */
    double valueAt(Date date, long unit) {
        if (date == null) return 0.0D;
        
        long origin = axis.baseDate.getTime();
        Date minDate = JCChartDateFormat.minDate();
        Date maxDate = JCChartDateFormat.maxDate();
        
        // Dates beyond the supported range map to the value of that range's nearest end.
        if (date.before(minDate)) return (minDate.getTime() - origin) / (double) unit;
        if (date.after(maxDate)) return (maxDate.getTime() - origin) / (double) unit;
        
        double newValue = (date.getTime() - origin) / (double) unit;
        double estimate = newValue;
        if (unit < 86400000L) return newValue;
        
        // Starts from a bracket two units either side of the linear estimate and widens an end to
        // the supported limit when it fails to enclose the date.
        double lowValue = newValue - 2.0D;
        double highValue = newValue + 2.0D;
        Date lowDate = dateAt(lowValue, unit);
        Date highDate = dateAt(highValue, unit);
        
        if (lowDate == null || lowDate.after(date)) {
            lowValue = (minDate.getTime() - origin) / (double) unit;
            lowDate = dateAt(lowValue, unit);
        }
        if (highDate == null || highDate.before(date)) {
            highValue = (maxDate.getTime() - origin) / (double) unit;
            highDate = dateAt(highValue, unit);
        }
        
        double epsilon = 1.0E-06D;
        
        // bisect until the interval is small enough or the date is hit exactly
        while (highValue - lowValue > epsilon) {
            newValue = (lowValue + highValue) / 2.0D;
            Date newDate = dateAt(newValue, unit);
            // A midpoint dateAt cannot resolve falls back to the linear estimate.
            if (newDate == null) return estimate;
            
            if (newDate.before(date) || lowDate == null) {
                lowValue = newValue;
                lowDate = newDate;
                continue;
            }
            // A midpoint whose date equals the target is returned at once.
            if (!newDate.after(date) && highDate != null) return newValue;
            
            highValue = newValue;
            highDate = newDate;
        }
        return newValue;
    }
}
