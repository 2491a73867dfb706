/*
 * Supplies small icon images that picture a chart's axis layout: which axis runs vertically and
 * which way each axis points. Eight character patterns are drawn through JCIconCreator, each into
 * a dark-gray and a black version, and cached in a two-dimensional Image array on first use.
 * viewToValue reduces a ChartDataView to a three-bit number built from its inverted flag and the
 * reversed flags of its X and Y axes, and that number selects the pattern row. Both
 * getOrientationImage overloads run the initialization before reading the cache, so callers need
 * no setup call. Behaviour also depends on the externally held RadioWrapper.toggle value, and the
 * paths described here are the ones taken when it is 0.
 */
package com.klg.jclass.chart.beans;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.util.swing.JCIconCreator;

import java.awt.Color;
import java.awt.Image;

/**
 * Provides images that show the orientation of a chart's axes.
 */
public class AxesOrientationImages
{
    /**
     * Column of each cached row that holds the dark-gray rendering; pass it as pictureType to get
     * that image.
     */
    public static int grayIndex = 0;
    /**
     * Column that holds the black rendering. Initialization sizes each cache row as colorIndex +
     * 1, so with the values 0 and 1 each row has two entries, and any other pictureType raises
     * ArrayIndexOutOfBoundsException.
     */
    public static int colorIndex = 1;

    /**
     * Character art for the eight orientations, indexed by the value viewToValue produces. B marks
     * the origin where the axes meet, lowercase x and y draw each axis line ending in an
     * arrowhead, and uppercase X and Y spell the axis labels; spaces get no color assigned. Index
     * 0 shows Y up and X right. Bit 0 swaps which axis is vertical, bit 1 flips the X arrow and
     * bit 2 flips the Y arrow, so index 6 shows X pointing left and Y pointing down.
     */
    protected static String[] [] orientationPatterns =
    {
        {
            "                               ",
            "         y                     ",
            "        yyy                    ",
            "       y y y                   ",
            "         y                     ",
            "         y                     ",
            "         y                     ",
            "         y                     ",
            "         y                     ",
            "         y                     ",
            " Y   Y   y                     ",
            "  Y Y    y                     ",
            "   Y     y                     ",
            "   Y     y                     ",
            "   Y     y                     ",
            "         y                     ",
            "         y                     ",
            "         y                     ",
            "         y                     ",
            "         y                     ",
            "         y                     ",
            "         y                x    ",
            "         y                 x   ",
            "         Bxxxxxxxxxxxxxxxxxxx  ",
            "                           x   ",
            "                          x    ",
            "                X   X          ",
            "                 X X           ",
            "                  X            ",
            "                 X X           ",
            "                X   X          ",
            "                               "
        },
        {
            "                               ",
            "         x                     ",
            "        xxx                    ",
            "       x x x                   ",
            "         x                     ",
            "         x                     ",
            "         x                     ",
            "         x                     ",
            "         x                     ",
            "         x                     ",
            " X   X   x                     ",
            "  X X    x                     ",
            "   X     x                     ",
            "  X X    x                     ",
            " X   X   x                     ",
            "         x                     ",
            "         x                     ",
            "         x                     ",
            "         x                     ",
            "         x                     ",
            "         x                     ",
            "         x                y    ",
            "         x                 y   ",
            "         Byyyyyyyyyyyyyyyyyyy  ",
            "                           y   ",
            "                          y    ",
            "                Y   Y          ",
            "                 Y Y           ",
            "                  Y            ",
            "                  Y            ",
            "                  Y            ",
            "                               "
        },
        {
            "                               ",
            "                   y           ",
            "                  yyy          ",
            "                 y y y         ",
            "                   y           ",
            "                   y           ",
            "                   y           ",
            "                   y           ",
            "                   y           ",
            "                   y  Y   Y    ",
            "                   y   Y Y     ",
            "                   y    Y      ",
            "                   y    Y      ",
            "                   y    Y      ",
            "                   y           ",
            "                   y           ",
            "                   y           ",
            "                   y           ",
            "                   y           ",
            "                   y           ",
            "                   y           ",
            "    x              y           ",
            "   x               y           ",
            "  xxxxxxxxxxxxxxxxxB           ",
            "   x                           ",
            "    x                          ",
            "        X   X                  ",
            "         X X                   ",
            "          X                    ",
            "         X X                   ",
            "        X   X                  ",
            "                               "
        },
        {
            "                               ",
            "                 Y   Y         ",
            "                  Y Y          ",
            "                   Y           ",
            "                   Y           ",
            "                   Y      y    ",
            "                           y   ",
            "          Byyyyyyyyyyyyyyyyyy  ",
            "          x                y   ",
            "          x               y    ",
            "          x                    ",
            "          x                    ",
            "          x                    ",
            "          x                    ",
            "   X   X  x                    ",
            "    X X   x                    ",
            "     X    x                    ",
            "    X X   x                    ",
            "   X   X  x                    ",
            "          x                    ",
            "          x                    ",
            "          x                    ",
            "          x                    ",
            "          x                    ",
            "          x                    ",
            "          x                    ",
            "          x                    ",
            "        x x x                  ",
            "         xxx                   ",
            "          x                    ",
            "                               ",
            "                               "
        },
        {
            "                               ",
            "                 X   X         ",
            "                  X X          ",
            "                   X           ",
            "                  X X          ",
            "                 X   X    x    ",
            "                           x   ",
            "          Bxxxxxxxxxxxxxxxxxx  ",
            "          y                x   ",
            "          y               x    ",
            "          y                    ",
            "          y                    ",
            "          y                    ",
            "          y                    ",
            "   Y   Y  y                    ",
            "    Y Y   y                    ",
            "     Y    y                    ",
            "     Y    y                    ",
            "     Y    y                    ",
            "          y                    ",
            "          y                    ",
            "          y                    ",
            "          y                    ",
            "          y                    ",
            "          y                    ",
            "          y                    ",
            "          y                    ",
            "        y y y                  ",
            "         yyy                   ",
            "          y                    ",
            "                               ",
            "                               "
        },
        {
            "                               ",
            "                   x           ",
            "                  xxx          ",
            "                 x x x         ",
            "                   x           ",
            "                   x           ",
            "                   x           ",
            "                   x           ",
            "                   x  X   X    ",
            "                   x   X X     ",
            "                   x    X      ",
            "                   x   X X     ",
            "                   x  X   X    ",
            "                   x           ",
            "                   x           ",
            "                   x           ",
            "                   x           ",
            "                   x           ",
            "                   x           ",
            "                   x           ",
            "                   x           ",
            "    y              x           ",
            "   y               x           ",
            "  yyyyyyyyyyyyyyyyyB           ",
            "   y                           ",
            "    y                          ",
            "        Y   Y                  ",
            "         Y Y                   ",
            "          Y                    ",
            "          Y                    ",
            "          Y                    ",
            "                               ",
            "                               "
        },
        {
            "                               ",
            "        X   X                  ",
            "         X X                   ",
            "          X                    ",
            "         X X                   ",
            "    x   X   X                  ",
            "   x                           ",
            "  xxxxxxxxxxxxxxxxxB           ",
            "   x               y           ",
            "    x              y           ",
            "                   y           ",
            "                   y           ",
            "                   y           ",
            "                   y           ",
            "                   y           ",
            "                   y  Y   Y    ",
            "                   y   Y Y     ",
            "                   y    Y      ",
            "                   y    Y      ",
            "                   y    Y      ",
            "                   y           ",
            "                   y           ",
            "                   y           ",
            "                   y           ",
            "                   y           ",
            "                   y           ",
            "                   y           ",
            "                 y y y         ",
            "                  yyy          ",
            "                   y           ",
            "                               ",
            "                               "
        },
        {
            "                               ",
            "        Y   Y                  ",
            "         Y Y                   ",
            "          Y                    ",
            "          Y                    ",
            "    y     Y                    ",
            "   y                           ",
            "  yyyyyyyyyyyyyyyyyB           ",
            "   y               x           ",
            "    y              x           ",
            "                   x           ",
            "                   x           ",
            "                   x           ",
            "                   x           ",
            "                   x           ",
            "                   x  X   X    ",
            "                   x   X X     ",
            "                   x    X      ",
            "                   x   X X     ",
            "                   x  X   X    ",
            "                   x           ",
            "                   x           ",
            "                   x           ",
            "                   x           ",
            "                   x           ",
            "                   x           ",
            "                   x           ",
            "                 x x x         ",
            "                  xxx          ",
            "                   x           ",
            "                               ",
            "                               "
        }
    };

    /**
     * Lazily built cache with one row per pattern and one column per picture type; it stays null
     * until initOrientationImages first runs.
     */
    static protected Image[][] orientationImages = null;

    /**
     * Returns the image for the given orientation index, or null if the index is out of range.
     */
    public static Image getOrientationImage(int orientation, int pictureType)
    {
        // Builds the cache on first use, so the array read below is not null.
        initOrientationImages();

        if (RadioWrapper.toggle == 0)
        {
            // A negative index returns null here instead of failing the array access. The upper
            // bound is checked next, so an index of 8 or more also yields null, because there are
            // eight patterns.
            if (orientation < 0) return null;
        }
        if (orientation < orientationImages.length)
            return orientationImages[orientation][pictureType];
        else
            return null;
    }

    /**
     * Returns the image matching the orientation of the given view's axes.
     */
    public static Image getOrientationImage(ChartDataView view, int pictureType)
    {
        // Same lazy build as the index-based overload, which this method mirrors after converting
        // the view to an index.
        initOrientationImages();

        // Converts the view's inverted and reversed flags into a pattern index in the range 0 to
        // 7.
        int orientation = viewToValue(view);
        if (RadioWrapper.toggle == 0)
        {
            if (orientation < 0) return null;
        }

        // The pictureType must still be grayIndex or colorIndex, because only the row index is
        // range-checked.
        if (orientation < orientationImages.length)
            return orientationImages[orientation][pictureType];
        else
            return null;
    }

    /**
     * Number of orientation patterns, eight, which after initialization is also the number of
     * cache rows; it serves as an exclusive upper bound for the index-based overload.
     */
    public static int getOrientationImageLength()
    {
        return orientationPatterns.length;
    }

    /**
     * Draws one pattern into an image whose width is the first row's length and whose height is
     * the row count, mapping each letter to a color. initOrientationImages calls it twice per
     * pattern, once for each picture type.
     */
    static Image renderPattern(String[] pattern, int pictureType)
    {
        int answer = RadioWrapper.toggle;
        JCIconCreator paint = new JCIconCreator(pattern[0].length(), pattern.length);

        // the gray picture draws everything in darkGray, the other one in black
        if (answer == 0)
        {
            // For the gray picture, all five letters share one dark-gray color and the method
            // returns early, so the black assignments below are not reached.
            if (pictureType == grayIndex)
            {
                paint.setColor('B', Color.darkGray);
                paint.setColor('x', Color.darkGray);
                paint.setColor('X', Color.darkGray);
                paint.setColor('y', Color.darkGray);
                paint.setColor('Y', Color.darkGray);
                paint.setPixels(pattern);
                return paint.getIcon().getImage();
            }
            // For the black picture, the origin, both axis lines and the X label become black; the
            // Y label is set after the block.
            paint.setColor('B', Color.black);
            paint.setColor('x', Color.black);
            paint.setColor('X', Color.black);
            paint.setColor('y', Color.black);
        }
        // Y is set outside the toggle test, so in the black picture all five letters end up black.
        paint.setColor('Y', Color.black);
        paint.setPixels(pattern);
        return paint.getIcon().getImage();
    }

    /** Initialize image arrays if necessary */
    static void initOrientationImages()
    {
        int answer = RadioWrapper.toggle;
        Image[][] images = orientationImages;
        if (answer == 0)
        {
            // Once the cache is built it is reused, and no pattern is rendered again.
            if (images != null) return;
            // Each row gets colorIndex + 1 slots so both picture types fit, and there is one row
            // per pattern.
            images = new Image[orientationPatterns.length][colorIndex + 1];
        }
        // The new array is stored in the field before its rows are filled; the loop below fills it
        // in place.
        orientationImages = images;
        // the first pattern is rendered without a bounds check unless answer is 0
        boolean checkBounds = answer == 0;
        // The loop has no condition. With toggle 0, its only exit is the return once i reaches the
        // cache length, after patterns 0 through 7 have each been rendered.
        for (int i = 0; ; i++)
        {
            if (checkBounds && i >= orientationImages.length)
            {
                if (answer == 0) return;
                continue;
            }
            // Each pattern is rendered twice, once dark-gray and once black, filling both columns
            // of row i.
            orientationImages[i][grayIndex] = renderPattern(orientationPatterns[i], grayIndex);
            orientationImages[i][colorIndex] = renderPattern(orientationPatterns[i], colorIndex);
            checkBounds = true;
        }
    }

    /**
     * Encodes a view's axis layout as the pattern index used by getOrientationImage. Example with
     * toggle 0: an inverted view whose Y axis is reversed and whose X axis is not gives 1 | 1 << 2
     * | 0 << 1 = 5, the pattern with X pointing up and Y pointing left.
     */
    public static int viewToValue(ChartDataView view)
    {
        int answer = RadioWrapper.toggle;

        // Each flag is reduced to 0 or 1 so that it occupies exactly one bit of the result.
        int rotated = view.isInverted() ? 1 : 0;
        if (answer == 0) rotated = (rotated != 0) ? 1 : 0;
        // maxEdge comes from the X axis and crossEdge from the Y axis, despite what their names
        // suggest.
        int maxEdge  = view.getXAxis().isReversed() ? 1 : 0;
        if (answer == 0) maxEdge  = (maxEdge  != 0) ? 1 : 0;
        int crossEdge = view.getYAxis().isReversed() ? 1 : 0;
        if (answer == 0) crossEdge = (crossEdge != 0) ? 1 : 0;

        // bit 0: inverted, bit 1: x axis reversed, bit 2: y axis reversed
        if (answer == 0)
        {
            // Shifts bind tighter than |, so this evaluates as rotated | (crossEdge << 2) |
            // (maxEdge << 1). With all three flags set the result is 7, the last pattern.
            return rotated | crossEdge << 2 | maxEdge << 1;
        }
        // For any other toggle value only the inverted flag is returned, giving 0 or 1.
        return rotated;
    }
}
