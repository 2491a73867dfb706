/*
 * Minimum and maximum pair taken by setValueRange; the constructor takes the minimum first.
 */
package com.klg.jclass.util.swing;

import java.io.Serializable;

public class JCSpinNumberBox$Range implements Serializable {

    public Number maximum;
    public Number minimum;

    public JCSpinNumberBox$Range(Number min, Number max) {
        maximum = max;
        minimum = min;
    }
}
