/*
 * Pairs a possibly null string with a flag telling whether it is derived.
 */
package com.klg.jclass.chart;

import java.io.Serializable;

class DerivedString implements Serializable {
    String value = null;
    boolean derived = true;

    DerivedString(String value, boolean derived) {
        this.value = value;
        this.derived = derived;
    }

}
