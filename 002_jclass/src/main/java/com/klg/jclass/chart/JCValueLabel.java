package com.klg.jclass.chart;

import java.io.Serializable;

/**
 * The JCValueLabel class is an object storing a double value and a text label. <p>
 */
public class JCValueLabel
implements Serializable {
    protected double value = 0.0;
    protected ChartText chartText;

    public JCValueLabel() {
        this.chartText = new ChartText();
        this.value = 0.0;
    }

    /**
         * Constructor taking a double and a String.
         *
         * @param val Sets the double value of this JCValueLabel.
         * @param text Sets the text value of this JCValueLabel.
         * @see #setValue
         * @see #setText
         */
    public JCValueLabel(double val, String text) {
        this.chartText = new ChartText();
        this.value = val;
        // Parent updates are off while the initial text is set, so construction notifies no
        // parent.
        this.chartText.parentUpdateEnabled = false;
        this.chartText.setText(text);
        this.chartText.parentUpdateEnabled = true;
    }

    /**
         * Constructor taking a double, a String, and a JCAxis.
         *
         * @param val Sets the double value of this JCValueLabel.
         * @param text Sets the text value of this JCValueLabel.
         * @param axis The axis associated with this label.
         * @see #setValue
         * @see #setText
         */
    public JCValueLabel(double val, String text, JCAxis axis) {
        this.chartText = new ChartText();
        this.value = val;
        // Replaces the ChartText created above with one bound to the given axis.
        this.chartText = new ChartText(null, text, axis);
    }

    /**
         * Constructor taking an axis, a double value and formatting flags.
         *
         * @param axis The axis associated with this label.
         * @param val Sets the double value of this JCValueLabel.
         * @param flags Passed to the number formatting and to the axis' label generator.
         * @see #setValue
         * @see #setText
         */
    JCValueLabel(JCAxis axis, double val, int flags) {
        JCChart chart;
        int localMode = JCCustomizerPage.mode;
        this.chartText = new ChartText();
        this.value = val;
        if (localMode == 0) {
            chart = axis != null ? axis.getParentChart() : null;
        } else {
            chart = axis.getParentChart();
        }
        if ((localMode != 0 || axis != null) && axis.labelGenerator != null) {
            this.applyLabelGenerator(chart, val, flags, axis.labelGenerator, axis);
            if (localMode == 0) {
                this.updateTextLayout(axis);
                return;
            }
        }
        // Reached when there is no label generator: the text is the value formatted with flags.
        String label = JCChartUtil.format(val, flags);
        // With an axis, the formatted text goes through the axis number formatter's localize step.
        this.chartText = axis != null ? new ChartText(chart, axis.getNumberFormatter().localize(label), axis) : new ChartText(chart, label, axis);
        // Rotation is applied while parent updates are off, so it does not notify the chart.
        this.chartText.parentUpdateEnabled = false;
        if (localMode == 0) {
            if (axis != null) {
                this.chartText.setRotation(axis.labelRotation);
            }
            this.chartText.parentUpdateEnabled = true;
        }
        this.updateTextLayout(axis);
    }

    /**
         * Constructor taking an axis, an exponent and formatting flags.
         *
         * @param axis The axis associated with this label.
         * @param exponent Sets the exponent of this label; the value is 10 to the power of 'exponent'.
         * @param flags Passed to the axis' label generator.
         * @see #setValue
         * @see #setText
         */
    JCValueLabel(JCAxis axis, int exponent, int flags) {
        JCChart chart;
        int localMode = JCCustomizerPage.mode;
        this.chartText = new ChartText();
        // The stored value is 10 to the power of exponent; exponent 3 stores 1000.0.
        this.value = JCChartUtil.pow10(exponent);
        if (localMode == 0) {
            chart = axis != null ? axis.getParentChart() : null;
        } else {
            chart = axis.getParentChart();
        }
        if ((localMode != 0 || axis != null) && axis.labelGenerator != null) {
            // The generator receives the exponent, not the power of ten stored as the value.
            this.applyLabelGenerator(chart, exponent, flags, axis.labelGenerator, axis);
            if (localMode == 0) {
                this.updateTextLayout(axis);
                return;
            }
        }
        String label = JCChartUtil.logFormat(exponent);
        this.chartText = axis != null ? new ChartText(chart, axis.getNumberFormatter().localize(label), axis) : new ChartText(chart, label, axis);
        this.chartText.parentUpdateEnabled = false;
        if (localMode == 0) {
            if (axis != null) {
                this.chartText.setRotation(axis.labelRotation);
            }
            this.chartText.parentUpdateEnabled = true;
        }
        this.updateTextLayout(axis);
    }

    /**
      * Returns the label's ChartText object.
      *
      * @return A ChartText object.
      */
    public ChartText getChartText() {
        return this.chartText;
    }

    /**
         * Returns the text of this label
         */
    public String getText() {
        return this.chartText.getText();
    }

    /**
         * Returns the value of this label
         */
    public double getValue() {
        return this.value;
    }

    /**
     * A ChartText from the generator is used as-is and given this chart; a String becomes the
     * text; any other object is converted with toString.
     */
    private void applyLabelGenerator(JCChart chart, double value, int mods, JCLabelGenerator gen, JCAxis axis) {
        String s;
        int localMode = JCCustomizerPage.mode;
        Object o = gen;
        if (localMode == 0) {
            if (gen == null) return;
            o = gen.makeLabel(value, mods);
        }
        boolean isLabelType = o instanceof ChartText;
        if (localMode == 0) {
            if (isLabelType) {
                this.chartText = (ChartText)o;
                this.chartText.setParentChart(chart);
                return;
            }
            isLabelType = o instanceof String;
        }
        s = isLabelType ? (String)o : o.toString();
        String stxt = s;
        this.chartText = new ChartText(chart, stxt, axis);
    }

    /**
     * Attaches the chart and axis, then recalculates layout only if the text has no height yet, so
     * text already measured is not recomputed.
     */
    void updateTextLayout(JCAxis axis) {
        int localMode = JCCustomizerPage.mode;
        if (localMode == 0) {
            if (this.chartText.parentChart == null) {
                this.chartText.setParentChart(axis.getParentChart());
            }
            this.chartText.setAxis(axis);
        }
        if (this.chartText.getHeight() != 0) return;
        this.chartText.setChanged(true, 2, false);
        this.chartText.recalc();
    }

    /**
         * Sets the text of this label
         *
         * @param text Sets the text value of this JCValueLabel.
         */
    public void setText(String text) {
        this.chartText.setText(text);
    }

    /**
         * Set the value of this label
         *
         * @param val Sets the double value of this JCValueLabel.
         * @see #setText
         */
    public void setValue(double val) {
        // Only the number changes; the displayed text is not regenerated, so use setText to change
        // it.
        if (JCCustomizerPage.mode == 0) {
            if (this.value == val) {
                return;
            }
        }
        this.value = val;
    }

    /**
     * Returns the label text, not the numeric value.
     */
    public String toString() {
        return this.chartText.getText();
    }
}
