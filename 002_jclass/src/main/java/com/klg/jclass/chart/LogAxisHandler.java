/*
 * Lays out a logarithmic chart axis in whole decades and maps values to pixels and back through
 * the shared scale and offset fields. layout, which computeRange also calls, repeats computeTicks
 * and validateRange until they report no change. It then picks decade bounds and a tick skip whose
 * labels fit the plot, and sets the step and the axis size. computeLabels derives scale and offset
 * from the bounds, so it must run after bounds change and before valueToPixel or pixelToValue is
 * used. drawTicks marks 1 to 9 times each power of ten that lies within the bounds.
 */
package com.klg.jclass.chart;

import java.awt.Dimension;
import java.awt.Graphics;

class LogAxisHandler extends AxisHandler { 

//
// Operations
//
void computeLabels() {
    int 	length;
    int 	start;
    double 	halfStep;
    double 	logMin;
    double 	logMax;

    length = axis.getPlotWidth();
    start = axis.getPlotStart();
    logMin = JCChartUtil.log10(axis.minBound.value);
    logMax = JCChartUtil.log10(axis.maxBound.value);
    halfStep = JCChartUtil.roundedLog10(axis.precision.value);
    // Negating the length makes scale negative, so pixels run backwards along a reversed axis.
    if (axis.reversed) {
	length = -length;
    }
                
    // Bounds closer together than halfStep decades fall back to an identity mapping rather than
    // dividing by a span near zero.
    if (Math.abs(logMax - logMin) < halfStep) {
        scale = 1.0;
        offset = 0.0;
        return;
    }
    // Example: width 400 and bounds 1 to 1000 give scale 400/3, about 133.3, and offset start, so
    // 10 maps to start+133. Reversed, scale is -133.3 and offset start+400, so 1000 maps to start
    // and 1 maps to start+400.
    scale = length / (logMax - logMin);
    // A reversed axis starts at the max value
    if (length < 0) {
        offset = start - (logMax * scale);
    }
    else {
        offset = start - (logMin * scale);
    }
}

// The AxisHandler name of layout().
void computeRange() {
    layout();
}

/*
 * Computes the decade bounds, the tick count and the size of the axis
 * needed to hold its labels.
 */
void layout() {
    int 			minInt;
    int 			maxInt;
    int 			lowInt;
    int 			highInt;
    int 			skip;
    int 			curSkip;
    boolean 		growHigh;
    double 			minVal;
    double 			maxVal;
    Dimension 		size;

    // With no data range, derived bounds default to 1 to 100.
    minVal = (axis.range == null ? 1.0 : axis.range.min);
    maxVal = (axis.range == null ? 100.0 : axis.range.max);

    // Floor and ceiling snap the bounds outward to whole decades; a range of 3 to 450 gives minInt
    // 0 and maxInt 3.
    minInt = ((axis.minBound.derived) ? 
              JCChartUtil.ifloor(JCChartUtil.log10(minVal)) :
              JCChartUtil.ifloor(JCChartUtil.log10(axis.minBound.value)));
    maxInt = ((axis.maxBound.derived) ? 
          JCChartUtil.iceil(JCChartUtil.log10(maxVal)) :
          JCChartUtil.iceil(JCChartUtil.log10(axis.maxBound.value)));

    // validateRange returns true when it changed a bound's derived flag, so precision is
    // recomputed after each such change.
    do {
        computeTicks();
    } while (validateRange());

    if (!axis.step.derived && axis.step.value > 0) {
        // Widen the derived bounds to include the decade of the step
        skip = JCChartUtil.ifloor(JCChartUtil.log10(axis.step.value));
        if (skip < minInt && axis.minBound.derived) {
            minInt = skip;
        }
        if (skip > maxInt && axis.maxBound.derived) {
            maxInt = skip;
        }
    } else if (axis.vertical &&
        (axis.axisType == 9 ||
         axis.axisType == 10 ||
         axis.axisType == 12 ||
         axis.axisType == 8)) {
        minInt--;
    }

    //Choose a suitable skip.
    size = new Dimension();
    skip = 0;
    lowInt = minInt;
    highInt = maxInt;
    // Tries skips of 1 to 5 decades. For each, the span is widened at alternate ends until the
    // skip divides it. Example: 0 to 3 with skip 2 starts at the high end because |3| > |0|,
    // giving 0 to 4.
    for (curSkip = 1; curSkip <= 5; curSkip++) {
        lowInt = minInt;
        highInt = maxInt;
        // Widen the range alternately at each end until the skip divides it
        growHigh = JCChartUtil.abs(highInt) > JCChartUtil.abs(lowInt);
        while ((highInt - lowInt) % curSkip != 0) {
            if (growHigh) {
                highInt++;
            } else {
                lowInt--;
            }
            growHigh = !growHigh;
        }
        measureLabel(size, highInt, axis.precision.value);
        measureLabel(size, lowInt, axis.precision.value);

        if (axis.vertical) {
            // Spacing is one and a half label widths, or two label heights, depending on
            // orientation and label rotation.
            skip = (axis.labelRotation == 0) ? (size.height * 2) :
                (size.width + (size.width / 2));
        } else {
            skip = (axis.labelRotation == 0) ? (size.width +
					       (size.width / 2)) :
                (size.height * 2);
        }
	// Accepts the first skip whose label count times label spacing fits the plot; 0 to 4 with skip
	// 2 and spacing 60 needs 120 pixels.
	if ((((highInt - lowInt) / curSkip) * skip)
	    < axis.getPlotWidth()) {
	    break;
	}
    }

    // If no skip fits, the loop leaves curSkip at 6, so the unwidened decades are kept with a tick
    // count of one per decade, at least 1.
    if (curSkip <= 5) {
        axis.tickCount = curSkip;
    } else {
        lowInt = minInt;
        highInt = maxInt;
        axis.tickCount = Math.max(highInt - lowInt, 1);
    }
    // Only derived bounds move, to powers of ten; lowInt 0 and highInt 4 give 1 and 10000.
    if (axis.minBound.derived) {
        axis.minBound.value = JCChartUtil.pow10(lowInt);
    }
    if (axis.maxBound.derived) {
        axis.maxBound.value = JCChartUtil.pow10(highInt);
    }
    if (axis.vertical &&
        (axis.axisType == 2 ||
         axis.axisType == 3 || 
         axis.axisType == 4)) {
	axis.step.value = axis.maxBound.value;
    }
    else if (axis.step.derived || axis.step.value <= 0) {
        // originPlacement 0, 1 and 3 put a derived step at the min bound, 2 at the max bound, and
        // any other value leaves it unchanged.
        switch(axis.originPlacement.value) {
          case 0:
          case 1:
          case 3:
            axis.step.value = axis.minBound.value;
            break;
          case 2:
            axis.step.value = axis.maxBound.value;
            break;
          default:
            break;
        }        
    }
    // The axis thickness comes from the last measured label plus half of axis.offset. Vertical
    // axes use skip, the label spacing of the last skip tried.
    if (!axis.vertical) {
        axis.setSize(axis.getWidth(), 1 + size.height + (axis.offset / 2));
    } else {
        axis.setSize(1 + (axis.offset / 2) + skip,
		     axis.getHeight());
    }
}

/**
 * A log axis needs positive bounds. A user bound at or below zero is reported and made derived. A
 * user max not above the user min makes the max derived. Returns true if this or the base check
 * changed anything.
 */
boolean validateRange() {
    boolean update = false;

    if (super.validateRange()) {
        update = true;
    }

    if (!axis.maxBound.derived && (axis.maxBound.value <= 0)) {
        ErrorDialog.showAxisError(axis,
	    JCChartBundle.string("com.klg.jclass.chart.Key104") +
	    JCChartBundle.string("com.klg.jclass.chart.Key130")); 
        axis.maxBound.derived = true;
        update = true;
    }

    if (!axis.minBound.derived && (axis.minBound.value <= 0)) {
        ErrorDialog.showAxisError(axis,
	     JCChartBundle.string("com.klg.jclass.chart.Key106") + 
	     JCChartBundle.string("com.klg.jclass.chart.Key132"));
        axis.minBound.derived = true;
        update = true;
    }

    if (!(axis.maxBound.derived || axis.minBound.derived) && 
	(JCChartUtil.log10(axis.maxBound.value) - 
	 JCChartUtil.log10(axis.minBound.value)) < Double.MIN_VALUE) {
       ErrorDialog.showAxisError(axis,
	     JCChartBundle.string("com.klg.jclass.chart.Key7") + 
	     JCChartBundle.string("com.klg.jclass.chart.Key130"));
       axis.maxBound.derived = true;
       update = true;
    }

    return update; 
}


void computeTicks() {
    double 	minVal;
    double 	maxVal;
    double 	logMin;
    double 	logMax;

    //Compute the label precision.  This is done by taking the difference between
    //the logs of minVal and maxVal and computing an appropriate precision.
    if (axis.precision.derived && (axis.labelType == 2 ||
				    (axis.range == null))) {
        axis.precision.value = 0;
    } else if (axis.precision.derived) {
            minVal = (axis.minBound.derived ? axis.range.min : axis.minBound.value);
            logMin = JCChartUtil.roundedLog10(minVal);
            maxVal = (axis.maxBound.derived ? axis.range.max : axis.maxBound.value);
            logMax = JCChartUtil.roundedLog10(maxVal);
            if (logMax <= logMin) {
                axis.precision.value = JCChartUtil.nicePrecision(logMax);
            }
            else {
                axis.precision.value = JCChartUtil.nicePrecision(logMax - logMin);
            }
    }
    axis.precision.value = JCChartUtil.clamp(axis.precision.value, -axis.getMaxPrecision(), 
                         axis.getMaxPrecision());
}

void drawTicks(Graphics g) {
    double 	minVal;
    double 	maxVal;
    double 	skip;
    double 	value;
    int 		pixel;
    int 		minInt;
    int 		maxInt;
    int 		i, j;
    int 		position;

    // Non-zero label types with a derived halfInterval use the base class ticks.
    if (axis.labelType != 0 && axis.halfInterval.derived) {
        super.drawTicks(g);
        return;
    }
    position = axis.getDefaultPosition();
    // Non-positive bounds are replaced so log10 stays defined: 0.1 to 1 if the max is not
    // positive, or one decade below the max if only the min is not.
    if (axis.maxBound.value <= 0) {
        maxVal = 1.0;
        minVal = 0.1;
    }
    else {
        minVal = (axis.minBound.value <= 0) ?
            (axis.maxBound.value / 10.0) : (axis.minBound.value);
        maxVal  = axis.maxBound.value;
    }

    minInt = JCChartUtil.ifloor(JCChartUtil.log10(minVal));
    maxInt = JCChartUtil.iceil(JCChartUtil.log10(maxVal));

    // Example: bounds 1 to 1000 give decades 0 to 3. Products above 1000 are skipped, leaving
    // 9+9+9+1 = 28 ticks.
    for (i = minInt; i <= maxInt; i++) {
	skip = JCChartUtil.pow10(i);
	for (j = 1; j < 10; j++) {
            value = j * skip;
	    if (value < axis.minBound.value || 
                value > axis.maxBound.value) {
		continue;
	    }
	    pixel = axis.toPixel(value);
	    drawTick(g, position, pixel);
	}
     }     
}

String formatLabel(double value, int precision) {
    // The value is cast to int before formatting, so fractions are dropped and precision is not
    // used.
    return JCChartUtil.logFormat((int)value);
}

// Determine how long this axis is, in decades.
// Computed from effective min and max bounds.
double getRange() {
    int minInt;
    int maxInt;

    // Example: bounds 3 and 450 give 3 decades.
    minInt = JCChartUtil.ifloor(JCChartUtil.log10(axis.minBound.value));
    maxInt = JCChartUtil.iceil(JCChartUtil.log10(axis.maxBound.value));
    return (maxInt - minInt);
}

//
// Mapping
//

/*
 * For a log axis, we map using a transform of the form:
 *	y = (scale * log(x)) + offset 
 */
double pixelToValue(int pixel) {
    double 	value;
    int 		tPixel;

    // Inverts valueToPixel. With scale 133.3 and offset start, pixel start+133 gives log 1, so
    // value 10.
    tPixel = pixel;
    if (axis.vertical) {
	// Vertical axes count pixels up from the bottom edge, as valueToPixel does.
	tPixel = axis.getHeight() - pixel;
    }
    value  = tPixel;
    value -= offset;
    value /= scale;
    value  = Math.pow(10.0, value);
    return (value);
}

/* If the value passed in is <= 0, treat it like the minBound value.
 */
int valueToPixel(double value) {
    int 		pixel;
    int 		tPixel;

    double v;

    // Non-positive values take the min bound's pixel. Adding 0.5 before the floor rounds to the
    // nearest pixel.
    v = (value <= 0) ? axis.minBound.value : value;

    tPixel  = JCChartUtil.ifloor(scale * JCChartUtil.log10(v) + offset + 0.5);
    pixel   = ((axis.vertical) ? axis.getHeight() - tPixel : tPixel);
    return (pixel);
}

void setValue(double value) {
  double 	val;
  double	minVal;
  double 	maxVal;

  // Shifts both bounds by value decades while keeping the span; value 1 turns 1 to 1000 into 10 to
  // 10000. Reversed axes shift the other way.
  minVal = JCChartUtil.log10(axis.minBound.value);
  maxVal = JCChartUtil.log10(axis.maxBound.value); 

  val = (axis.reversed ? (-value) : value);
  axis.minBound.value = Math.pow(10.0, (minVal + val));
  axis.maxBound.value = Math.pow(10.0, (maxVal + val));
}

} // class LogAxisHandler
