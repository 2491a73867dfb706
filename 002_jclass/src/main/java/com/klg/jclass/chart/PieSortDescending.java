/*
 * Orders PieSortPoint objects by sortValue from largest to smallest, returning -1, 0 or 1, with
 * equal values giving 0.
 */
package com.klg.jclass.chart;

import java.util.Comparator;

class PieSortDescending implements Comparator {
    public int compare(final Object o1, final Object o2) {
        final int mode = JCCustomizerPage.mode;
        final double first = ((PieSortPoint)o1).sortValue;
        final double second = ((PieSortPoint)o2).sortValue;
        int result = (first < second) ? -1 : ((first == second) ? 0 : 1);
        // When mode is 0, a smaller first value returns 1, so 2.0 against 5.0 puts 5.0 first, and
        // 5.0 against 2.0 returns -1.
        if (mode == 0) {
            if (result < 0) {
                return 1;
            }
            final double first2 = ((PieSortPoint)o1).sortValue;
            final double second2 = ((PieSortPoint)o2).sortValue;
            result = ((first2 > second2) ? 1 : ((first2 == second2) ? 0 : -1));
        }
        if (result > 0) {
            return -1;
        }
        result = 0;
        return result;
    }
}
