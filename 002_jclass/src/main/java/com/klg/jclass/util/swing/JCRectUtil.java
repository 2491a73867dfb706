package com.klg.jclass.util.swing;

import java.awt.Rectangle;
import java.util.Vector;

/**
 * Rectangle-list helpers used to find free space in a layout. A list holds
 * the maximal free rectangles of an area: rlInit starts it with the whole
 * area, rlRemove takes a used rectangle out of it, and largestRect picks the
 * biggest free rectangle.
 */
public class JCRectUtil {

    /**
     * Starts the list with a copy of the whole area.
     */
    public static void rlInit(Rectangle area, Vector rects) {
        rects.removeAllElements();
        rects.addElement(new Rectangle(area));
    }

    /**
     * Removes the given rectangle from every free rectangle of <code>in</code>
     * and puts the maximal pieces that remain into <code>out</code>, which may
     * be the same list.
     */
    public static void rlRemove(Rectangle used, Vector in, Vector out) {
        Vector pieces = new Vector();
        for (int i = 0; i < in.size(); i++) {
            Rectangle r = (Rectangle)in.elementAt(i);
            if (!r.intersects(used)) {
                pieces.addElement(r);
                continue;
            }
            int right = r.x + r.width, bottom = r.y + r.height;
            int uRight = used.x + used.width, uBottom = used.y + used.height;
            if (used.x > r.x)
                pieces.addElement(new Rectangle(r.x, r.y, used.x - r.x, r.height));
            if (uRight < right)
                pieces.addElement(new Rectangle(uRight, r.y, right - uRight, r.height));
            if (used.y > r.y)
                pieces.addElement(new Rectangle(r.x, r.y, r.width, used.y - r.y));
            if (uBottom < bottom)
                pieces.addElement(new Rectangle(r.x, uBottom, r.width, bottom - uBottom));
        }
        // keep only the maximal pieces
        out.removeAllElements();
        for (int i = 0; i < pieces.size(); i++) {
            Rectangle r = (Rectangle)pieces.elementAt(i);
            boolean inside = false;
            for (int j = 0; j < pieces.size() && !inside; j++) {
                Rectangle o = (Rectangle)pieces.elementAt(j);
                inside = j != i && o.contains(r) && (!r.equals(o) || j < i);
            }
            if (!inside)
                out.addElement(r);
        }
    }

    /**
     * Returns a copy of the free rectangle with the largest area, or an empty
     * rectangle if the list is empty.
     */
    public static Rectangle largestRect(Vector rects) {
        Rectangle best = null;
        for (int i = 0; i < rects.size(); i++) {
            Rectangle r = (Rectangle)rects.elementAt(i);
            if (best == null || (long)r.width * r.height > (long)best.width * best.height)
                best = r;
        }
        return best == null ? new Rectangle() : new Rectangle(best);
    }
}
