package com.klg.jclass.chart;

import java.awt.Color;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;

/**
 * Chart utilities and constants.
 */
public class JCChartUtil {

/////////////////////////////////////////////////////////////////////
// Constants/Static Members
/////////////////////////////////////////////////////////////////////
/**
 *  The constant pi.
 */
public static final double PI		= 3.14159265358979323846;
/**
 *  Constant equal to <code>PI</code> divided by two.
 */
public static final double HALF_PI	= PI / 2.0;
/**
 * Constant equal to twice <code>PI</code>.
 */
public static final double TWO_PI	= PI * 2;
/**
 *  The Square root of 2, to reduce the need for Math.sqrt calculations.
 */
public static final double SQRT_2   = 1.4142135623730951;
/**
 * Constant used to refer to an angle specified in degrees.
 * With this type of angle, there are 360 degrees in a complete circle.
 */
public static final int	DEGREES	= 1;
/**
 *  Constant used to refer to an angle specified in radians.
 *  With this type of angle, there are 2 * pi radians in a complete circle.
 */
public static final int RADIANS	= 2;
/**
 *  Constant used to refer to an angle specified in gradians.
 *  With this type of angle, there are 400 gradians in a complete circle.
 */
 public static final int GRADIANS   = 3;

/**
 *  The largest double value.
 */
public static final double MAX_DOUBLE = Double.MAX_VALUE;

/**
 *  Natural logarithm of 10.
 */
public static final double LN_10  = 2.302585092994;

/**
 *  Cached decimal separator; '\000' until it is first determined.
 */
public static char decimalSeparator = '\000';

/**
 *  Strings of one to twelve zeros.
 */
static final String[] ZEROS = {
    "0", "00", "000", "0000", "00000", "000000", "0000000", "00000000",
    "000000000", "0000000000", "00000000000", "000000000000" };

/**
 *  A quick way to get powers of 10 for some common values.
 */
static double[] POW10_TABLE = {
    0.000000000001,
    0.00000000001,
    0.0000000001,
    0.000000001,
    0.00000001,
    0.0000001,
    0.000001,
    0.00001,
    0.0001,
    0.001,
    0.01,
    0.1,
    1.,
    10.,
    100.,
    1000.,
    10000.,
    100000.,
    1000000.,
    10000000.,
    100000000.,
    1000000000.,
    10000000000.,
    100000000000.,
    1000000000000.,
};

static final int ANCHOR_NEAR = 1;

static final int ANCHOR_CENTER = 2;

static final int ANCHOR_FAR = 3;

static final int REGION_TOP      = 10;
static final int REGION_BOTTOM   = 11;
static final int REGION_CORNER   = 12;

private static final Color LIGHT_GRAY = new Color(200, 200, 200);
private static final Color MEDIUM_GRAY = new Color(140, 140, 140);
private static final Color GRAY = new Color(125, 125, 125);
private static final Color DARK_GRAY = new Color(75, 75, 75);

private static final double HALF = 0.5D;

public static double abs(double d)
  { return (d > 0) ? d : -d; }


/**
 * Integer.MIN_VALUE has no positive int and comes back unchanged.
 */
public static int abs(int d)
  { return (d > 0) ? d : -d; }


/*
 *  Bring an angle into the range of one full circle in the given units.
 *  Negative angles are mapped to the equivalent positive angle.
 *  @return The corrected angle
 */
public static double boundAngle (int units, double angle)
{
    boolean negative = angle < 0;

    // Any units other than DEGREES and GRADIANS are taken as radians.
    double max;
    switch (units)
    {
        case DEGREES: max = 360.0; break;
        case GRADIANS: max = 400.0; break;
        default: max = TWO_PI; break;
    }
    double remainder = Math.abs(angle) % max;
    // A zero remainder stays zero for negative input, so -360 degrees gives 0 rather than 360.
    if (negative && remainder != 0) {
        remainder = max - remainder;
    }
    return remainder;
}

/**
 * Given a color, return the same color (or one close to it) but brighter.
 * If the color passed in is white or black then it returns a shade of gray
 * close to white or black, respectively.
 *
 * @param color	Color to make brighter
 * @return brighter color
 */
public static Color brighter(Color color)
{
    int r;
    int g;
    int b;

    // White and black are mapped to fixed grays; color must not be null.
    if (color.equals(Color.white)) {
        return LIGHT_GRAY;
    }
    if (color.equals(Color.black)) {
        return GRAY;
    }

    // Each channel moves halfway toward 255, truncated: red 100 becomes 100 + 77 = 177.
    r = color.getRed();
    r += (int)((255 - r) * HALF);

    b = color.getBlue();
    b += (int)((255 - b) * HALF);

    g = color.getGreen();
    g += (int)((255 - g) * HALF);

    return new Color(Math.min(r, 255), Math.min(g, 255), Math.min(b, 255));
}

/**
 * Returns half of ten to the power of <code>-power - 1</code>.
 */
static double halfStep(int power)
{
    // Half a unit one place past power: power 2 gives 0.5 * 0.001 = 0.0005.
    return HALF * pow10 (-power - 1);
}

/**
 * Rounds the last digit of the formatted interval up to 5 or to the next
 * ten and returns the result together with its double. If the result is
 * zero, a power of ten based on the precision and its half are returned.
 */
static DoubleCoord niceInterval(double interval, int precision)
{
    DoubleCoord result = new DoubleCoord(0.0d, 0.0d);
    char [] dblString = formatPlain(interval,precision).toCharArray();
    double value;

    // Only a positive precision rounds the last digit; 0 and 5 stay as they are. Examples: 0.37 at
    // precision 2 becomes "0.40", giving (0.4, 0.8); 9.6 at precision 1 carries through every
    // digit to "10.0".
    if (precision > 0)
    {
        int last = dblString.length - 1;
        switch (dblString [last])
        {
            case '1':
            case '2':
            case '3':
            case '4':
                dblString [last] = '5';
                break;
            case '6':
            case '7':
            case '8':
            case '9':
                dblString [last] = '0';
                // carry into the preceding digits, skipping the decimal separator
                for (int ivalHolder = last - 1; true; --ivalHolder)
                {
                    // The carry ran past the first digit, so the digits shift right and a leading
                    // '1' is added.
                    if (ivalHolder < 0)
                    {
                        char[] tempString = new char [dblString.length + 1];
                        for(int j = tempString.length - 1; j > 0; --j)
                        {
                            tempString [j] = dblString [j - 1];
                        }
                        tempString[0] = '1';
                        dblString = tempString;
                        break;
                    }
                    char curChar = dblString [ivalHolder];
                    if (curChar == decimalSeparatorChar ())
                        continue;
                    if (curChar == '9')
                    {
                        dblString [ivalHolder] = '0';
                        continue;
                    }
                    dblString [ivalHolder]++;
                    break;
                }
                break;
        }
    }
    value = Double.valueOf(new String(dblString)).doubleValue ();
    if (value != 0.0)
    {
        result = new DoubleCoord(value, 2.0 * value);
    }
    else
    {
        // A value that formats to zero falls back to one unit of the precision: precision 2 gives
        // (0.005, 0.01), precision -2 gives (50, 100).
        double actualValue = 1.0;

        if (precision >= 0)
        {
            for (int i = 0; i < precision; i++)
                actualValue /= 10.0;
        }
        else
        {
            precision = -precision;
            for (int i = 0; i < precision; i++)
                actualValue *= 10.0;
        }

        result = new DoubleCoord(actualValue/2.0, actualValue);
    }
    return result;
}

/**
 * Clamp a value at <em>lower</em> and <em>upper</em>.
 * If the value is outside the range, the nearest limit is returned.
 */
public static double clamp(double value, double lower, double upper)
{
    // upper is tested first, so if lower exceeds upper, values above upper get upper and all
    // others get lower.
    if (value > upper)
        return upper;
    else if (value < lower)
        return lower;
    else
        return value;
}

/**
 * Clamp a value at <em>lower</em> and inclusive <em>upper</em>.
 * If the value is outside the range, the nearest limit is returned.
 */
public static int clamp(int value, int lower, int upper)
{
    if (value > upper)
        return upper;
    else if (value < lower)
        return lower;
    else
        return value;
}

/**
 * Clamp a value at <em>lower</em> and inclusive <em>upper</em>.
 * If the value is outside the range, the nearest limit is returned.
 */
public static long clamp(long value, long lower, long upper)
{
    if (value > upper)
        return upper;
    else if (value < lower)
        return lower;
    else
        return value;
}

/**
 * Determine whether or not two colors are sufficiently close together
 * that they may be confused.
 *
 * @param color1	First color.
 * @param color2	Second color.
 * @return boolean denoting whether <code>color1</code> and <code>color2</code> are actually close, or not
 */
public static boolean colorsNear(Color color1, Color color2) {
    // A null color is never near anything.
    if(color1 == null || color2 == null)
        return false;
    // Each channel may differ by at most 15, inclusive.
    return (Math.abs(color1.getRed()-color2.getRed()) <= 15 ) &&
        (Math.abs(color1.getGreen()-color2.getGreen()) <= 15 ) &&
        (Math.abs(color1.getBlue()-color2.getBlue()) <= 15);
}

/**
 *  Convert an angle from one type into another.
 *
 *  @param fromUnits The units of the input <code>angle</code>.
 *  @param toUnits The units you wish to convert <code>angle</code> to.
 *  @param angle The angle to be converted.
 *
 *  @return The converted angle, or <code>angle</code> unchanged if
 *          no conversion applies.
 */
public static double convertAngle(int fromUnits, int toUnits, double angle)
{
    // An unknown toUnits is treated as radians; an unknown or equal fromUnits returns angle
    // unchanged. The 0.9 factor is 360/400, so 90 degrees is 100 gradians.
    switch (toUnits)
    {
        case DEGREES:
            switch (fromUnits)
            {
                case RADIANS:
                    return (angle * 180.0) / PI;
                case GRADIANS:
                    return angle * 0.9;
                default:
                    return angle;
            }

        case GRADIANS:
            switch (fromUnits)
            {
                case DEGREES:
                    return angle / 0.9;
                case RADIANS:
                    return (angle * 200.0) / PI;
                default:
                    return angle;
            }

        default:
            switch (fromUnits)
            {
                case DEGREES:
                    return (angle * PI) / 180.0;
                case GRADIANS:
                    return (angle * PI) / 200.0;
                default:
                    return angle;
            }
    }
}


/**
 * Convert a number in scientific notation to plain decimal notation.
 * Ex. 1.4E-5 -> 0.000014
 */
public static String convertFromSN(String text)
{
    // Lower-case 'e' is looked for first; text with neither marker is returned unchanged.
    int snIndex = text.indexOf('e');
    int exponent = 0;

    if (snIndex < 0)
        snIndex = text.indexOf('E');
    if (snIndex < 0)
        return text;
    if ((snIndex + 1) < text.length())
    {
        String temp;
        // A leading '+' is stripped before Integer.valueOf, and a lone '+' means exponent 0. A
        // marker with nothing after it also leaves exponent 0, so only the mantissa is returned. A
        // non-numeric exponent throws NumberFormatException.
        if ((temp = text.substring(snIndex + 1)).charAt(0) == '+')
        {
            if (temp.length() > 1)
            {
                String newText = temp.substring(1);
                exponent = Integer.valueOf(newText).intValue();
            }
            else
                exponent = 0;
        }
        else
            exponent = Integer.valueOf(temp).intValue();
    }
    text = text.substring(0, snIndex);
    if (exponent == 0)
       return text;

    StringBuffer tempString = new StringBuffer ();
    int pointindex;
    // The sign is written first and removed from the mantissa, so the digit positions below start
    // at 0.
    switch (text.charAt(0))
    {
        case '-':
            tempString.append ('-');
            text = text.substring(1);
            break;
        case '+':
            text = text.substring(1);
            break;
    }
    // The mantissa is read as one digit, a separator at index 1, then fraction digits. Example:
    // "1.4E-5" gives "0." and four zeros, then 1 and 4: "0.000014".
    if (exponent < 0)
    {
        tempString.append ("0.");
        for (int i = -1; i > exponent; --i)
            tempString.append ("0");
        tempString.append (text.charAt(0));
        for (int i = 2; i < text.length (); ++i)
            tempString.append (text.charAt (i));
    }
    else
    {
        // Fraction digits move in front of the separator, padded with zeros when they run out.
        // Example: "2.5E3" gives "2500", with no separator since no digits remain.
        tempString.append (text.charAt (0));
        for (int i = 0; i < exponent; ++i)
        {
            if ((i + 2) < text.length ())
                tempString.append (text.charAt (i + 2));
            else
                tempString.append ("0");
        }
        pointindex = exponent + 2;
        if (pointindex < text.length ())
            tempString.append (decimalSeparatorChar ());
        for (int i = pointindex; i < text.length (); ++i)
            tempString.append (text.charAt (i));
    }
    text = new String (tempString);
    return text;
}

/**
 *  Count the number of times that a substring appears within another string.
 *
 *  @param match The substring to look for.
 *  @param text The string to find <code>match</code> in and count the occurrences of.
 *
 *  @return The number of times <code>match</code> appears
 *          within <code>text</code>.
 */
public static int countInString(String match, String text)
{
    int count = 0;
    int index = 0;

    // The search restarts one character after each match start, so overlapping matches count: "aa"
    // occurs twice in "aaa".
    while ((index = text.indexOf(match, index)) >= 0) {
        count++;
        index++;
    }

    return count;
}

/**
 * Given a color, return the same color (or one close to it) but darker.
 * If the color passed in is white or black then it returns a shade of gray
 * closer to white or black, respectively.
 *
 * @param color	Color to make darker
 * @return a darker color
 */
public static Color darker(Color color)
{
    // White and black are mapped to fixed grays of 140 and 75; other colors use Color.darker.
    if(color.equals(Color.white)) {
        return MEDIUM_GRAY;
    }
    if(color.equals(Color.black)) {
        return DARK_GRAY;
    }

    return color.darker();
}

/**
 *  Convert degrees to radians.
 *
 *  @param degrees Angle in degrees.
 *
 *  @return The equivalent angle in radians.
 */
public static final double degToRad (double degrees)
{
    return degrees * (PI / 180.0);
}

/**
 * Returns the distance from the point (<em>x</em>, <em>y</em>) to the area
 * enclosed by the line from (<em>x1</em>, <em>y1</em>) to
 * (<em>x2</em>, <em>y2</em>) and the horizontal line at <em>baseline</em>.
 */
static long segmentRegionCode(int x, int y, int baseline, double x1, double x2, double y1, double y2)
{
    // y of the segment's line at x
    long lineY;
    // A vertical segment has no slope, so lineY is set to 32000 instead of being computed.
    if(x1 == x2)
        lineY = 32000L;
    else
        lineY = (long) (y1 + (x - x1) * ((y1 - y2) / (x1 - x2)));

    // 1: x lies within the segment, 2: first end is nearest, 3: second end is nearest
    long edgeCode;
    // The x test is inclusive at both ends and works whichever end has the larger x.
    if((x1 <= x && x <= x2) || (x2 <= x && x <= x1))
        edgeCode = 1;
    else if(x <= x1)
        edgeCode = (x1 <= x2) ? 2 : 3;
    else
        edgeCode = (x1 < x2) ? 3 : 2;

    // REGION_TOP means y lies between the line and the baseline, REGION_CORNER means the baseline
    // lies between the line and y, and REGION_BOTTOM covers the rest, a point beyond the line on
    // the side away from the baseline. Example: segment (0,0) to (10,10) with baseline 20 gives
    // lineY 5 at x 5, so y 15 is REGION_TOP with distance 0 and y 2 is REGION_BOTTOM with distance
    // 3.
    long regionCode;
    if((lineY <= y && y <= baseline) || (baseline <= y && y <= lineY))
        regionCode = REGION_TOP;
    else if((lineY <= baseline && baseline <= y) || (y <= baseline && baseline <= lineY))
        regionCode = REGION_CORNER;
    else
        regionCode = REGION_BOTTOM;

    double d = 0.0;
    switch((int)regionCode)
    {
        case REGION_TOP:
            switch((int)edgeCode)
            {
                default:
                    break;
                case 1:
                    d = 0.0;
                    break;
                case 2:
                    if((baseline <= y && y <= y1) || (y1 <= y && y <= baseline))
                        d = Math.abs(x - (int) x1);
                    else
                        d = Math.sqrt((y - y1)*(y - y1) + (x - x1)*(x - x1));
                    break;
                case 3:
                    if((baseline <= y && y <= y2) || (y2 <= y && y <= baseline))
                        d = Math.abs(x - (int) x2);
                    else
                        d = Math.sqrt((y - y2)*(y - y2) + (x - x2)*(x - x2));
                    break;
            }
            break;
        case REGION_BOTTOM:
            switch((int)edgeCode)
            {
                default:
                    break;
                case 1:
                    d = Math.abs(y - (int) lineY);
                    break;
                case 2:
                    d = (long) Math.sqrt((y - y1)*(y - y1) + (x - x1)*(x - x1));
                    break;
                case 3:
                    d = (long) Math.sqrt((y - y2)*(y - y2) + (x - x2)*(x - x2));
                    break;
            }
            break;
        case REGION_CORNER:
            switch((int)edgeCode)
            {
                default:
                    break;
                case 1:
                    d = Math.abs(y - baseline);
                    break;
                case 2:
                    d = (long) Math.sqrt((y - baseline)*(y - baseline) + (x - x1)*(x - x1));
                    break;
                case 3:
                    d = (long) Math.sqrt((y - baseline)*(y - baseline) + (x - x2)*(x - x2));
                    break;
            }
            break;
    }

    // Every branch ends truncated toward zero, so the distance is whole pixels rounded down.
    return (long) d;
}

/**
 * Calculate the distance of a value to a range along one axis.
 * i.e. if the point is below the bottom, then this value is the
 * distance to the bottom, if the point is to the left of the left
 * edge then it is that value.
 */

static int axisOffset(int value, int offset, int extent)
  { if(value < offset) return offset - value;
    // The range is inclusive at both ends: offset 5 and extent 10 give 2 for value 3, 0 for 15 and
    // 5 for 20.
    if(value > offset + extent) return value - (offset + extent);
    return 0;
  }

/**
 * The result is truncated toward zero: points 1 apart on each axis give 1.
 */
static int euclideanDistance(int x1, int y1, int x2, int y2) {
    int dx = (x2 - x1); 
    int dy = (y2 - y1);
    return (int)Math.sqrt((dx*dx) + (dy*dy)); 
}


/**
 * Calculate the shortest distance from a point to the edge of an
 * enclosing rectangle. It combines the <tt>axisOffset()</tt> values
 * of both axes, which handle the situations that a point may be
 * above <tt>top</tt>, below <tt>bottom</tt> and so on.
 *
 * @param x		x coordinate to test
 * @param y		y coordinate to test
 * @param test	Rectangle to test proximity against
 *
 */
static int distanceToRectangle(int x, int y, Rectangle test)
{
    int tx = axisOffset(x, test.x, test.width);
    int ty = axisOffset(y, test.y, test.height);

    // Zero on both axes means the point is inside or on the edge. Example: point (0,0) and a
    // rectangle at (3,4) give offsets 3 and 4, distance 5.
    int edgeDistance = (tx*tx) + (ty*ty);

    if(edgeDistance <= 0)
        return 0;
    else
        return (int)Math.sqrt(edgeDistance);
} 


/**
 * Distance from a point to an upright bar whose depth runs in the same
 * direction along both axes.
 */
static int verticalBarOffset(int x, int y, int left, int bottom, int height, int depthX, int depthY, boolean horizBar, int align)
{
    // With no x depth the slanted faces collapse, so the bar is measured as a zero-width rectangle
    // covering its height plus depth.
    if (depthX == 0)
        return rectangleOffset(x, y, left, bottom - height - depthY, 0, height + depthY, horizBar, align);

    int right = left + depthX;
    int top = bottom - height - depthY;
    int backBottom = bottom - depthY;
    int frontTop = bottom - height;
    // depthX is nonzero here. Math.round returns long, hence the casts back to int below.
    double slope = (double) depthY / depthX;
    int dy = 0;
    int dx = 0;

    // Above the top or below the bottom only the gap to one corner counts; between them dx is the
    // larger overshoot past either slanted side, and starting dx at 0 keeps points inside at 0.
    if (y <= top)
        dx = Math.abs(x - left);
    else if (y >= bottom)
        dx = Math.abs(x - right);
    else
    {
        if (y < frontTop)
            dx = (int) Math.max(dx, x - right + Math.round((frontTop - y) / slope));
        else
            dx = Math.max(dx, x - right);
        if (y <= backBottom)
            dx = Math.max(dx, left - x);
        else
            dx = (int) Math.max(dx, right - x - Math.round((bottom - y) / slope));
    }

    if (left < x && x < right)
        dy = (int) Math.max((int) Math.max(dy, frontTop - Math.round((right - x) * slope) - y),
                y - (bottom - Math.round((right - x) * slope)));
    else
        dy = Math.max(Math.max(dy, top - y), y - bottom);

    // align 1 and 2 pick a single axis, swapped for horizontal bars; any other value sums both
    // offsets.
    switch (align)
    {
        case 1:
            return horizBar ? dy : dx;
        case 2:
            return horizBar ? dx : dy;
        default:
            return dx + dy;
    }
}

/**
 * Distance from a point to a lying bar whose depth runs in the same
 * direction along both axes.
 */
static int horizontalBarOffset(int x, int y, int left, int bottom, int width, int depthX, int depthY, boolean horizBar, int align)
{
    // With no x depth the bar is measured as a flat rectangle of the given width and depthY
    // height.
    if (depthX == 0)
        return rectangleOffset(x, y, left, bottom - depthY, width, depthY, horizBar, align);

    int right = left + width + depthX;
    int top = bottom - depthY;
    int frontRight = left + width;
    int backLeft = left + depthX;
    double slope = (double) depthY / depthX;
    int dy = 0;
    int dx = 0;

    // Inside the vertical span the left and right limits shift with y along the slanted ends;
    // outside it the plain left and right bounds apply.
    if (top < y && y < bottom)
        dx = (int) Math.max((int) Math.max(dx, left + Math.round((y - top) / slope) - x),
                x - (frontRight + Math.round((y - top) / slope)));
    else
        dx = Math.max(Math.max(dx, left - x), x - right);

    if (x <= left)
        dy = Math.abs(y - top);
    else if (x >= right)
        dy = Math.abs(y - bottom);
    else
    {
        if (x < backLeft)
            dy = (int) Math.max(dy, y - top - Math.round((x - left) * slope));
        else
            dy = Math.max(dy, y - bottom);
        if (x <= frontRight)
            dy = Math.max(dy, top - y);
        else
            dy = (int) Math.max(dy, bottom - y + Math.round((x - right) * slope));
    }

    switch (align)
    {
        case 1:
            return horizBar ? dy : dx;
        case 2:
            return horizBar ? dx : dy;
        default:
            return dx + dy;
    }
}

/**
 * Distance from a point to a bar outline given as an origin point followed
 * by a relative depth offset and a relative extent.
 */
static int polylineDistance(int xValue, int yValue, Point[] points, boolean horizBar, int align)
{
    // A null outline yields Integer.MAX_VALUE, so it compares as farther than any real distance.
    if (points == null)
	    return Integer.MAX_VALUE;

    int len = points.length;

    // points[0] is the origin, points[1] a relative depth offset and points[2] a relative extent,
    // so at least three points are required. A negative depth x moves the left edge left, and a
    // positive depth y moves the bottom down.
    int x1 = points[0].x;
    if(points[1].x < 0)
        x1 += points[1].x;

    int y1 = points[0].y;
    if(points[1].y > 0)
        y1 += points[1].y;

    int x2 = Math.abs(points[1].x);

    int y2 = Math.abs(points[1].y);
    int x3 = Math.abs(points[2].x);
    int y3 = Math.abs(points[2].y);
    // A zero y extent means the bar lies along x and the x extent is its width; otherwise the y
    // extent is its height.
    if(points[2].y == 0)
    {
        if(points[2].x < 0)
            x1 += points[2].x;

        // Depth components of the same sign select the plain variant, mixed signs the reversed
        // one.
        if((points[1].x > 0 && points[1].y > 0) || (points[1].x < 0 && points[1].y < 0))
        {
            return horizontalBarOffset(xValue, yValue, x1, y1, x3, x2, y2, horizBar, align);
        } else
        {
            return horizontalBarOffsetReversed(xValue, yValue, x1, y1, x3, x2, y2, horizBar, align);
        }
    }
    if(points[2].y > 0)
        y1 += points[2].y;

    if((points[1].x > 0 && points[1].y > 0) || (points[1].x < 0 && points[1].y < 0))
    {
        return verticalBarOffset(xValue, yValue, x1, y1, y3, x2, y2, horizBar, align);
    } else
    {
        return verticalBarOffsetReversed(xValue, yValue, x1, y1, y3, x2, y2, horizBar, align);
    }
}

/**
 * Distance from a point to a rectangle, measured along the axes selected
 * by <em>align</em>.
 */
static int rectangleOffset(int xValue, int yValue, int x1, int y1, int x2, int y2, boolean horzBar, int align)
{
    // x2 and y2 are width and height, not a second corner, and points on an edge give 0 on that
    // axis. Example: rectangle at (10,10) of size 20 by 5 and point (35,2) give lengthBias 5,
    // heightBias 8, sum 13.
    int xFar        = x1 + x2;
    int yFar        = y1 + y2;
    int lengthBias  = 0;
    int heightBias  = 0;

    if (xValue > xFar)
        lengthBias = xValue - xFar;
    else
        if (xValue < x1)
            lengthBias = x1 - xValue;

    if (yValue < y1)
        heightBias = y1 - yValue;
    else
        if (yValue > yFar)
            heightBias = yValue - yFar;

    switch (align)
    {
    case 1:
        return (horzBar ? heightBias : lengthBias);
    case 2:
        return (horzBar ? lengthBias : heightBias);
    default:
        return (lengthBias + heightBias);
    }
}

/**
 * Distance from a point to an upright bar whose depth runs in opposite
 * directions along the two axes.
 */
static int verticalBarOffsetReversed(int x, int y, int left, int bottom, int height, int depthX, int depthY, boolean horizBar, int align)
{
    // Mirror of verticalBarOffset for depth whose x and y signs differ: above the top the gap is
    // measured to right, below the bottom to left.
    if (depthX == 0)
        return rectangleOffset(x, y, left, bottom - height - depthY, 0, height + depthY, horizBar, align);

    int right = left + depthX;
    int top = bottom - height - depthY;
    int frontTop = bottom - height;
    int backBottom = bottom - depthY;
    double slope = (double) depthY / depthX;
    int dy = 0;
    int dx = 0;

    if (y <= top)
        dx = Math.abs(x - right);
    else if (y >= bottom)
        dx = Math.abs(x - left);
    else
    {
        if (y < frontTop)
            dx = (int) Math.max(dx, left + Math.round((frontTop - y) / slope) - x);
        else
            dx = Math.max(dx, left - x);
        if (y <= backBottom)
            dx = Math.max(dx, x - right);
        else
            dx = (int) Math.max(dx, x - (left + Math.round((bottom - y) / slope)));
    }

    if (left < x && x < right)
        dy = (int) Math.max((int) Math.max(dy, frontTop - Math.round((x - left) * slope) - y),
                y - (bottom - Math.round((x - left) * slope)));
    else
        dy = Math.max(Math.max(dy, top - y), y - bottom);

    switch (align)
    {
        case 1:
            return horizBar ? dy : dx;
        case 2:
            return horizBar ? dx : dy;
        default:
            return dx + dy;
    }
}

/**
 * Distance from a point to a lying bar whose depth runs in opposite
 * directions along the two axes.
 */
static int horizontalBarOffsetReversed(int x, int y, int left, int bottom, int width, int depthX, int depthY, boolean horizBar, int align)
{
    // Mirror of horizontalBarOffset for depth whose x and y signs differ: the slant follows bottom
    // - y instead of y - top.
    if (depthX == 0)
        return rectangleOffset(x, y, left, bottom - depthY, width, depthY, horizBar, align);

    int right = left + width + depthX;
    int top = bottom - depthY;
    int backLeft = left + depthX;
    int frontRight = left + width;
    double slope = (double) depthY / depthX;
    int dy = 0;
    int dx = 0;

    if (top < y && y < bottom)
        dx = (int) Math.max((int) Math.max(dx, left + Math.round((bottom - y) / slope) - x),
                x - (frontRight + Math.round((bottom - y) / slope)));
    else
        dx = Math.max(Math.max(dx, left - x), x - right);

    if (x <= left)
        dy = Math.abs(y - bottom);
    else if (x >= right)
        dy = Math.abs(y - top);
    else
    {
        if (x < backLeft)
            dy = (int) Math.max(dy, bottom - Math.round((x - left) * slope) - y);
        else
            dy = Math.max(dy, top - y);
        if (x <= frontRight)
            dy = Math.max(dy, y - bottom);
        else
            dy = (int) Math.max(dy, y - (bottom - Math.round((x - frontRight) * slope)));
    }

    switch (align)
    {
        case 1:
            return horizBar ? dy : dx;
        case 2:
            return horizBar ? dx : dy;
        default:
            return dx + dy;
    }
}

/**
 *  Bit code telling whether a value lies above (2) or below (1) a
 *  horizontal range.
 */
static int outcodeX(double x, double xMin, double xMax)
  { return ((x > xMax ? 1 : 0) << 1) | (x < xMin ? 1 : 0); }

/**
 *  Bit code telling whether a value lies above (8) or below (4) a
 *  vertical range.
 */
static int outcodeY(double y, double yMin, double yMax)
  { return ((y > yMax ? 1 : 0) << 3) | ((y < yMin ? 1 : 0) << 2); }

/**
 * Bits combine by OR: 1 left of xMin, 2 right of xMax, 4 below yMin, 8 above yMax; 0 means inside,
 * bounds included. Example: x below xMin with y above yMax gives 9.
 */
static int outcode(double x, double y, double xMin, double xMax, double yMin, double yMax)
  { return outcodeY(y, yMin, yMax) | outcodeX(x, xMin, xMax); }

/** 
 *  Return an approximation of the logarithm of base 10 of 
 *  a double value.
 */

public static double log10(double value)
{
    // Exact for powers of ten, so a bound on a decade stays on it. Zero yields negative infinity
    // and negative input NaN, as with Math.log.
    return(Math.log10(value));
}

/**
 * Formats 10^length at precision -length: 3 gives "1000", -2 gives "0.01".
 */
public static String logFormat(int length)
{
    return format(pow10(length), -length);
}

/**
 * If either argument is NaN, rvalue is returned.
 */
public static double max(double lvalue, double rvalue)
{
    return lvalue > rvalue ? lvalue : rvalue;
}

/**
 * If either argument is NaN, rvalue is returned.
 */
public static double min(double lvalue, double rvalue)
{
    return lvalue < rvalue ? lvalue : rvalue;
}

/**
 * Sensible number precisions, useful for formatting values that
 * don't have any precision given.
 */
public static int nicePrecision (double value)
{
    // Non-positive values get precision 0.
    if (value <= 0.0)
        return 0;
    // A leading mantissa below 3 earns one more decimal place. Example: 250 has power 2 and
    // mantissa 2.5, giving -1; 0.05 has power -2 and mantissa 5, giving 2.
    int power = (int) Math.floor (log10 (value));
    int n = (value / pow10 (power) < 3.0) ? 1 : 0;
    return (int) (-Math.floor (log10 (value)) + n);
}


/**
 *  Generate a polygon from an array of points, each point after the
 *  first being relative to the previous one.
 */
public static Polygon pointsToPolygon(Point[] points)
{
    Polygon p = new Polygon();

    // Each later point is added to the previous absolute point as stored in the polygon. Example:
    // (10,10), (5,0), (0,-3) give vertices (10,10), (15,10), (15,7). An empty array gives an empty
    // polygon.
    for(int i = 0; i < points.length; i++)
    {
        if (i == 0)
            p.addPoint(points[i].x, points[i].y);
        else
            p.addPoint(p.xpoints[i - 1] + points[i].x, p.ypoints[i - 1] + points[i].y);
    }
    return p;
}

public static double pow10(int places)
{
    // The table holds 10^-12 through 10^12 at index places + 12; anything outside uses Math.pow.
    // Example: places -3 reads index 9, 0.001.
    int offset = 12 + places;
    if (offset < 0) return Math.pow (10., places);
    if (offset < POW10_TABLE.length)
        return POW10_TABLE [offset];
    else
        return Math.pow (10., places);
}

/**
 * Ceil a value to the required precision.
 * The method uses floorToPrecision internally.
 */
static double ceilToPrecision (int precision, double value)
{
    // Negative values are mirrored through floorToPrecision, which mirrors back only for negative
    // input, so the mutual calls stop after one step.
    if (value < 0)
        return -floorToPrecision (precision, -value);
    else if (precision >= 0)
    {
        // One extra digit is formatted; a nonzero extra digit is zeroed and carried into the last
        // kept digit. Example: precision 1 and 2.34 give "2.34", then "2.40", so 2.4.
        String text = formatPlain (value, precision + 1);
        char dblString [] = text.toCharArray ();
        int i = dblString.length - 1;
        if (dblString [i] != '0')
        {
            dblString [i] = '0';

            // carry into the preceding digits, skipping the decimal separator
            for (i = i-1; true; --i)
            {
                if (i < 0)
                {
                    char[] tempString = new char [dblString.length + 1];
                    for(int j = tempString.length - 1; j > 0; --j)
                    {
                        tempString [j] = dblString [j - 1];
                    }
                    tempString[0] = '1';
                    dblString = tempString;
                    break;
                }
                char curChar = dblString [i];
                if (curChar == decimalSeparatorChar ())
                    continue;
                if (curChar == '9')
                {
                    dblString [i] = '0';
                    continue;
                }
                dblString [i]++;
                break;
            }
        }
        double actualValue = Double.valueOf (new String (dblString)).doubleValue ();
        // format rounds half up at the extra digit, so the text can still sit below value and one
        // step is added. Example: 2.3004 at precision 1 formats as "2.30" and becomes 2.4.
        if (actualValue < value)
            actualValue += pow10 (-precision);
        return actualValue;
    }
    else
    {
        // Rounds up to a multiple of 10^-precision: precision -2 turns 1234 into 1300.
        double d = pow10 (-precision);
        return d * Math.ceil (value / d);
    }
}

/**
 * The separator is the second character of Double.toString(5.5), which does not depend on the
 * locale. It is cached in the public decimalSeparator field, so any nonzero value stored there is
 * used instead.
 */
static char decimalSeparatorChar ()
{
    if (decimalSeparator == '\000')
    {
        Double oDouble = new Double (5.5);

        decimalSeparator = oDouble.toString ().charAt (1);
    }
    return decimalSeparator;
}

private static int decimalIndex (String value)
{
    if (value == null) return -1;
    return value.indexOf (decimalSeparatorChar ());
}

/**
 *  Correct a number to a specific number of decimal places.
 *  @param decimalPlaces Number of decimal places allowed in 
 *                       result.
 *  @param value Value to process.
 */
public static double precCorrect(int decimalPlaces, double value)
{
    // Negative infinity maps to 0.
    if (value == Double.NEGATIVE_INFINITY)
        return 0.0d;
    // Rounds half up by adding 0.5 before flooring, so halves go toward positive infinity: -1.5 at
    // 0 places gives -1. Negative decimalPlaces round to tens, hundreds and so on: 1250 at -2
    // gives 1300.
    if (decimalPlaces < 0)
    {
        double d = pow10 (-decimalPlaces);
        return (Math.floor ((value / d) + 0.5d) * d);
    }
    else
    {
        double d = pow10 (decimalPlaces);
        return (Math.floor ((value * d) + 0.5d) / d);
    }
}
/**
 * Floor a value to the required precision.
 * The method uses ceilToPrecision internally.
 */
static double floorToPrecision (int precision, double value)
{
    if (value < 0)
        return -ceilToPrecision (precision, -value);
    else if (precision >= 0)
    {
        // The extra digit is overwritten with '0', dropping it. Example: precision 1 and 2.36 give
        // "2.36", then "2.30", so 2.3.
        String text = formatPlain (value, precision + 1);
        int ivalHolder = text.length ();
        if (ivalHolder >= 1)
        {
            StringBuffer sb;
            (sb = new StringBuffer (text)).setCharAt (ivalHolder - 1, '0');
            text = new String (sb);
        }
        double actualValue = Double.valueOf (text).doubleValue ();
        // Rounding at the extra digit can carry upward, so one step is taken back. Example: 2.396
        // formats as "2.40" and steps back by 0.1 to about 2.3.
        if (actualValue > value)
            actualValue -= pow10 (-precision);
        return actualValue;
    }
    else
    {
        // Floors to a multiple of 10^-precision: precision -2 turns 1299 into 1200.
        double d = pow10 (-precision);
        return d * Math.floor (value / d);
    }
}


/**
 *  Format a number with a specific number of decimal places. A negative
 *  precision replaces that many integer digits with zeros. Values in
 *  scientific notation are returned unchanged.
 *  @param value Value to format.
 *  @param precision Number of decimal places in the result.
 *  @return The formatted value.
 */
public static String format(double value, int precision)
{
    // The value is rounded first, so only padding or trimming of the text remains. Double.toString
    // writes magnitudes of 10^7 and up or below 10^-3 in E notation; such text is returned as is,
    // and formatPlain expands it.
    String dblString = String.valueOf(precCorrect(precision, value));
    if (dblString.indexOf ('e') != -1 || dblString.indexOf('E') != -1)
        return dblString;

    int decpos = decimalIndex (dblString);

    if (precision > 0)
    {
        if (decpos < 0)
        {
            StringBuffer buffer = new StringBuffer (dblString);

            buffer.append (decimalSeparatorChar());
            for (int i = 0; i < precision; ++i)
            {
                buffer.append ('0');
            }
            return new String (buffer);
        }
        int size = (dblString.length () - decpos) - 1;
        // Too few fraction digits are padded: 2.5 at precision 3 becomes "2.500".
        if (size - precision < 0)
        {
            StringBuffer where = new StringBuffer (dblString);
            for (int i = 0; i > size - precision; --i)
            {
                where.append ('0');
            }
            return new String (where);
        }
        if ((size - precision) <= 0)
            return dblString;
        return dblString.substring (0, dblString.length () - (size - precision));
    }
    // Negative precision zeros the last -precision integer digits: 1234.5 at precision -2 gives
    // "1200". With fewer integer digits than that, the result is "0".
    if (precision < 0)
    {
        if (decpos < 0)
            decpos = dblString.length();
        if (decpos + precision >= 0)
        {
            StringBuffer where = new StringBuffer (dblString.substring (0, decpos + precision));
            for (int i = 0; i < decpos - (decpos + precision); ++i)
            {
                where.append ('0');
            }
            return new String (where);
        }
        return new String ("0");
    }
    // Precision 0 drops the separator and fraction: 3.0 gives "3".
    if (decpos >= 0)
        dblString = dblString.substring (0, decpos);
    return dblString;
}


/**
 * Round-up a double to an integer.
 */
public static int iceil(double value)
{
    // Negative values go through ifloor, so -2.5 gives -2.
    if (value < 0)
        return -ifloor (-value);
    return (int) Math.ceil (value);
}

/**
 * Round a double to the nearest integer.
 */
static int toInt(double value)
{
    return (int) Math.round(value);
}

/**
 * The smallest span an axis shown with the given precision can be zoomed to: one unit of its
 * last decimal place.
 */
static double minimumSpan(int precision)
{
    return pow10(-precision);
}

/**
 * Round-down a double to an integer.
 */
public static int ifloor(double value)
{
    // Negative infinity maps to 0.
    if (value == Double.NEGATIVE_INFINITY)
        return 0;
    // Negative values go through iceil, so -2.5 gives -3. Positive values are floored by the int
    // cast, which saturates beyond the int range.
    if (value < 0)
        return -iceil (-value);
    return (int) value;
}

/**
 * Return the base-10 log of a double, rounded to one decimal place and
 * truncated to an integer.
 */
static int roundedLog10(double value)
{
    // Rounds to one decimal, then the cast truncates toward zero: 500 gives 2.7, then 2; 0.05
    // gives -1.3, then -1.
    return (int)precCorrect(1, log10(value));
}

/**
 * This is to correct the Java number formatting to eliminate the
 * scientific notation, even for integers (i.e. 2E+6).
 */
private static String formatPlain (double data, int precision)
{
    String text = format (data, precision);
    if (text.indexOf ('e') != -1 || text.indexOf('E') != -1)
    {
        return convertFromSN (text);
    }
    return text;
}

public static boolean isHTML(String str)
{
    // The test is case-sensitive and does not trim, so "<HTML>" or leading spaces do not count;
    // null gives false.
    if (str == null) return false;
    return str.startsWith("<html>");
}

public static final double radToDeg (double radians)
{
    return radians * (180.0 / PI);
}

/**
 * Precision implied by a tick value: the number of significant decimal
 * places, or the negated number of trailing zeros in the integer part
 * if there are none.
 */
public static int tickBasedPrecision(double value)
{
    // Non-positive values give 0.
    if (value <= 0)
        return 0;
    String text = new Double(value).toString();
    int pointIndex = text.indexOf('.');
    int precision;
    if (pointIndex >= 0)
    {
        // Trailing zeros of the fraction are not counted: 0.25 gives 2, 5.0 gives 0.
        precision = text.length() - pointIndex - 1;
        for (int i = text.length() - 1; i > pointIndex; --i)
        {
            if (text.charAt(i) != '0')
                break;
            precision--;
        }
        if (precision > 0)
            return precision;
    }
    else
        pointIndex = text.length();

    // With no significant fraction, trailing zeros of the integer part give a negative precision:
    // 1500.0 gives -2.
    precision = 0;
    for (int i = pointIndex - 1; i >= 0; --i)
    {
        if (text.charAt(i) != '0')
            break;
        precision++;
    }
    return -precision;
}

/**
 * Print a stack trace.
 */
public static void trace()
{
    try {
        // The exception is thrown only to capture the current call stack; it is caught at once and
        // printed to System.out, and execution continues.
        throw new ArrayIndexOutOfBoundsException("");
    } catch(Exception e) {
        e.printStackTrace(System.out);
    }
}

/**
 *  Check whether a value is a valid unit, as per the constants
 *  in this class.
 *  @param unit The value to test.
 *  @return <code>true</code> if <code>unit</code> is valid,
 *          or <code>false</code> if it is not valid.
 */

public static boolean validUnit(int unit)
{
    return ((unit == DEGREES) || (unit == RADIANS) || (unit == GRADIANS));
}
}
