/*
 * Pairs an int value with a flag telling whether it is derived.
 */
package com.klg.jclass.chart;

import java.io.Serializable;

class DerivedInt implements Serializable {
    int value;
    boolean derived = true;

    DerivedInt(int value, boolean derived) {
        this.value = value;
        this.derived = derived;
    }

}
