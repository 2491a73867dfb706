package com.klg.jclass.chart;

/**
 * Makes the annotation labels of an axis that has one set (JCAxis.setLabelGenerator).
 */
public interface JCLabelGenerator {

    /**
     * Returns the label for value: a ChartText is used as is, a String as the text, and any
     * other object by its toString(); null leaves the value without a label. On a logarithmic
     * axis value is the exponent of the decade.
     * @param value the value to label
     * @param precision the number of decimal places the axis uses
     */
    Object makeLabel(double value, int precision);
}
