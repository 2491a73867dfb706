/*
 * Pairs a double value with a flag telling whether it is derived.
 */
package com.klg.jclass.chart;

import java.io.Serializable;

class DerivedDouble implements Serializable {
    double value;
    boolean derived = true;

    DerivedDouble(double value, boolean derived) {
        this.value = value;
        this.derived = derived;
    }

}
