/*
 * Numeric spin box whose value lives in a value model, is shown and typed as text in a text-field
 * editor, and is stepped up or down by spinStep between minimumValue and maximumValue. The
 * operation mode decides everywhere whether numbers are handled as longs or as doubles: comparing,
 * formatting, parsing and stepping all branch on it. Committed items go through setValue, which
 * drops values that are out of range or unchanged; accepted values reach the model, and
 * onValueChanged pushes them back into the editor and renderer. updateArrows turns off an arrow
 * whose next step would leave the range.
 */
package com.klg.jclass.util.swing;

import com.klg.jclass.util.JCEnvironment;
import com.klg.jclass.util.Version;
import com.klg.jclass.util.value.JCValueEvent;

import java.awt.Component;
import java.text.NumberFormat;
import java.text.ParseException;

/**
 A Number SpinBox.
 Uses a JTextField as an editor.
 */
public class JCSpinNumberBox
extends AbstractSpinBox {

    /**
     * Filled lazily by the value model's getValueClass and shared by every instance.
     */
    static Class numberClass;

    /**
    	Operation to use when spinning. INT
    */
    public static final int INTEGER = 1;

    /**
    	Operation to use when spinning. DOUBLE.
    */
    public static final int FLOATING_POINT = 2;

    /**
     * Always INTEGER or FLOATING_POINT, since setOperation rejects any other value.
     */
    protected int operation = INTEGER;
    /**
     * Shared by formatValue and parseValue; parseValue resets its integer-only flag on every call,
     * so that setting on a format passed to setNumberFormat does not survive.
     */
    protected NumberFormat numberFormat = NumberFormat.getNumberInstance();
    protected Number spinStep = new Integer(1);
    /**
     * The default range is the full long span.
     */
    protected Number maximumValue = new Long(Long.MAX_VALUE);
    protected Number minimumValue = new Long(Long.MIN_VALUE);


    /**
     	Constructor.
     */
    public JCSpinNumberBox() {
        // The editor gets this box so that its text conversion uses formatValue and parseValue.
        setEditor(new JCSpinNumberBox$NumberEditor(this));
        setValueModel(new JCSpinNumberBox$NumberModel());
    }

    @Override
    protected void updateArrows() {
        Number value = (Number)valueModel.getValue();
        Number nextValue = (Number)getNextValue();
        // An arrow is turned off only when a step would pass the bound, so landing on it is
        // allowed: with max 10, value 9 and step 1 the next value compares equal and the increment
        // arrow stays on.
        if (compareValues(nextValue, maximumValue) > 0)
            setArrowEnabled(incrementArrow, false);
        else
            setArrowEnabled(incrementArrow, true);
        Number prevValue = (Number)getPreviousValue();
        if (compareValues(prevValue, minimumValue) < 0)
            setArrowEnabled(decrementArrow, false);
        else
            setArrowEnabled(decrementArrow, true);
    }

    /**
     * Turns the checked ClassNotFoundException into an error, so callers such as the value model
     * need no try block.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    protected int compareValues(final Number v1, final Number v2) {
        // Null sorts below any number, and two nulls compare equal.
        if (v1 == null  ||  v2 == null) {
            if (v1 == null) {
                if (v2 == null)
                    return 0;
                else
                    return -1;
            }
            return 1;
        }
        // In INTEGER mode fractions are cut off before comparing, so 2.7 and 2.2 both become 2 and
        // compare equal.
        if (operation == INTEGER) {
            long i1 = v1.longValue();
            long i2 = v2.longValue();
            return (i1 < i2 ? -1 : (i1 == i2 ? 0 : 1));
        } else {
            double d1 = v1.doubleValue();
            double d2 = v2.doubleValue();
            return (d1 < d2 ? -1 : (d1 == d2 ? 0 : 1));
        }
    }

    /**
     	getAbout
     */
    public String getAbout() {
        return Version.getVersionString();
    }

    /**
     * Null gives empty text, which matches the editor's handling of a null item.
     */
    protected String formatValue(final Number value) {
        if (value == null)
            return "";
        String text;
        // In INTEGER mode the fraction is dropped before formatting, so 3.9 is shown as 3.
        if (operation == INTEGER)
            text = numberFormat.format(value.longValue());
        else
            text = numberFormat.format(value.doubleValue());
        return text;
    }

    /**
     	getMaximumValue
     */
    public Number getMaximumValue() {
        return maximumValue;
    }

    /**
     	getMinimumValue
     */
    public Number getMinimumValue() {
        return minimumValue;
    }

    /**
     	getNumberFormat
     */
    public NumberFormat getNumberFormat() {
        return numberFormat;
    }


    /**
     	getOperation
     */
    public int getOperation() {
        return operation;
    }

    /**
     	getSpinStep
     */
    public Number getSpinStep() {
        return spinStep;
    }

    /**
     	getValue
     */
    public Number getValue() {
        return (Number)valueModel.getValue();
    }

    /**
     * Returns null when the text does not parse. NumberFormat.parse reads from the start and may
     * stop early, so "12abc" gives 12, and with integer-only parsing "3.7" gives 3.
     */
    protected Number parseValue(String text) {
        Number value = null;
        if (operation == INTEGER)
            numberFormat.setParseIntegerOnly(true);
        else
            numberFormat.setParseIntegerOnly(false);

        try {
            value = numberFormat.parse(text);
        } catch (ParseException e) {
            // return null
        }
        return value;
    }

    // Measures the widest of the boundary values, then restores the current value.
    protected int calculatePreferredWidth() {
        int w = 0;
        Component c;
        // Both branches take the widest of the two bounds and, for floating point, the values one
        // step inside each bound; the current value is set back at the end so that measuring
        // leaves the display as it was.
        if (isEditable()) {
            c = editor.getEditorComponent();
            editor.setItem(maximumValue);
            w = c.getPreferredSize().width;
            editor.setItem(minimumValue);
            w = Math.max(w, c.getPreferredSize().width);
            if (operation == FLOATING_POINT) {
                editor.setItem(new Double(minimumValue.doubleValue() + spinStep.doubleValue()));
                w = Math.max(w, c.getPreferredSize().width);
                editor.setItem(new Double(maximumValue.doubleValue() - spinStep.doubleValue()));
                w = Math.max(w, c.getPreferredSize().width);
            }
            editor.setItem(getValue());
            return w + JCEnvironment.isWorking("MotifPreferedWidthAjustment");
        }
        // When the box is not editable, the renderer is measured instead of the editor.
        c = renderer.getComponent(this, maximumValue);
        w = c.getPreferredSize().width;
        renderer.getComponent(this, minimumValue);
        w = Math.max(w, c.getPreferredSize().width);
        if (operation == FLOATING_POINT) {
            renderer.getComponent(this, new Double(minimumValue.doubleValue() + spinStep.doubleValue()));
            w = Math.max(w, c.getPreferredSize().width);
            renderer.getComponent(this, new Double(maximumValue.doubleValue() - spinStep.doubleValue()));
            w = Math.max(w, c.getPreferredSize().width);
        }
        renderer.getComponent(this, getValue());

        return w + JCEnvironment.isWorking("MotifPreferedWidthAjustment");
    }


    /**
     * With no current value the step itself is returned. For example, value 5 and step 2 give the
     * Long 7 in INTEGER mode; in that mode a step of 0.5 is cut off to 0, so the value does not
     * move.
     */
    protected Object getNextValue() {
        Number value = (Number)valueModel.getValue();
        if (value != null) {
            if (operation == INTEGER) {
                long next = value.longValue() + spinStep.longValue();
                return new Long(next);
            }
            double next = value.doubleValue() + spinStep.doubleValue();
            return new Double(next);
        }
        return spinStep;
    }

    /**
     * Editor text and renderer are updated before the superclass passes the event on.
     */
    protected void onValueChanged(final JCValueEvent event) {
        editor.setItem(event.getNewValue());
        renderer.getComponent(this, event.getNewValue());
        super.onValueChanged(event);
    }

    /**
     	setAbout
     */
    public void setAbout(String about) {
    }

    /**
     	setNumberFormat
     	@param nf NumberFormat
     	@exception NullPointerException Thrown if nf is null.
     */
    public void setNumberFormat(NumberFormat nf) {
        if (nf == null)
            throw new NullPointerException("NumberFormat must be non-null");
        numberFormat = nf;
    }

    /**
     	setOperation
     	@param op int
     	@exception IllegalArgumentException Thrown if op is not one of 
     	values defined above. 
     */
    public void setOperation(int op) {
        if (op != INTEGER && op != FLOATING_POINT)
            throw new IllegalArgumentException("operation must be one of INTEGER or FLOATING_POINT");
        // A property change is fired only when the mode really changes; the current value is not
        // reformatted here.
        if (op == operation)
            return;
        int oldValue = operation;
        operation = op;
        firePropertyChange("operation", oldValue, op);
    }

    /**
     	setSpinStep
     	@param step Number
     */
    public void setSpinStep(final Number step) {
        spinStep = step;
    }

    /**
     	setValue
     	@param value Number
     */
    public void setValue(final Number value) {
        // Null skips the range check. A value above maximumValue or below minimumValue is dropped
        // without any exception.
        Number v = value;
        if (v != null  &&
                (compareValues(value, maximumValue) > 0  ||
                 compareValues(value, minimumValue) < 0))
            return;
        // A value equal to the current one under compareValues is dropped too, so in INTEGER mode
        // setting 2.7 while the value is 2 does nothing. A null current value lets any value
        // through.
        v = (Number)valueModel.getValue();
        if (v != null  &&  compareValues(value, v) == 0)
            return;

        valueModel.setValue(value);
    }

    /** A typed value takes the range check of setValue. */
    protected void commitValue(Object item) {
        // An item that is not a Number fails the cast with ClassCastException.
        setValue((Number)item);
    }

    protected Object getPreviousValue() {
        Number value = (Number)valueModel.getValue();
        if (value != null) {
            if (operation == INTEGER) {
                long prev = value.longValue() - spinStep.longValue();
                return new Long(prev);
            } else {
                double prev = value.doubleValue() - spinStep.doubleValue();
                return new Double(prev);
            }
        }
        // Returns spinStep itself, not its negation, when there is no current value.
        return spinStep;
    }

    /**
     	setValueRange
     	@param range the minimum and maximum values
     	@exception IllegalArgumentException Thrown if the minimum is greater than the maximum
     	@exception NullPointerException Thrown if range is null.
     */
    public void setValueRange(JCSpinNumberBox$Range range) {
        // A null range throws NullPointerException when its fields are read.
        setValueRange(range.minimum, range.maximum);
    }


    /**
     	setValueRange
     	@param min Number
     	@param max Number
     	@exception IllegalArgumentException Thrown if min > max
     */
    public void setValueRange(Number min, Number max) {
        // Equal bounds are accepted. Under compareValues a null min passes with any max, while a
        // non-null min with a null max throws. The current value is not clamped to the new range.
        if (compareValues(min, max) > 0)
            throw new IllegalArgumentException("Min must be less than Max");
        maximumValue = max;
        minimumValue = min;
    }
}
