package com.klg.jclass.beans;

import com.klg.jclass.util.JCTypeConverter;

import java.beans.PropertyEditorSupport;

/**
 *  This class is used to assist in the creation of Java Property Editors.
 *  A wide range of Java Components make use of a piece of state called an
 *  <i>enum</i>, defined as a group of <i>const int</i> and corresponding <i>String</i>
 *  <i>label</i> (really a <i>const String</i> too). Java prominently uses an enum like this
 *  in <i>SwingConstants</i>.<br>
 *  Keeping with the SwingConstants example, the
 *  <i>label</i> is typically used in the <i>Property Editor </i> user interface while
 *  the value <i>int</i> is really what is stored as the value of the property.<br>
 *  EnumEditor extends <i>PropertyEditorSupport</i> and relies on <i>JCTypeConverter</i>
 *  to do the actual work of converting between the <i>label</i> and value (<i>to\from String</i>).
 */
public abstract class EnumEditor extends PropertyEditorSupport {

    /**
     * tags[i] is the label for values[i]. Both arrays are kept by reference, not copied, so later
     * changes by the caller show through here.
     */
    String[] tags;
    int[] values;
    String prefix = "";
    /**
     * When true, the initialization string uppercases the label. For example, prefix
     * "SwingConstants." and label "left" give "SwingConstants.LEFT".
     */
    boolean upperCase = true;

    /**
     *  Constructor that maintains a <i>String</i> <b>tags</b> for the <i>label</i>
     * of an <i>enum</i> as well as its <b>values</b> (<i>to\from String</i>).
     *
     * @param tags additional tag set, this is normally displayed.
     * @param values additional values set, these are normally kept internally.
     */
    public EnumEditor(String[] tags, int[] values) {
        this.tags = tags;
        this.values = values;
    }

    /**
     *  Constructor that adds support for a <i>String</i> <b>prefix</b> used to prepend the
     * String values used in conjunction with <i>getJavaInitializationString()</i>.
     *
     * @param prefix text prepended to the label in <i>getJavaInitializationString()</i>
     */
    public EnumEditor(String[] tags, int[] values, String prefix) {
        this(tags, values);
        this.prefix = prefix;
    }

    /**
     *  Returns the label that matches the current value.
     *
     * @return the <i>String</i> version of the current value, looked up in <b>tags</b> and <b>values</b>
     */
    public String getAsText() {
        // The value must be an Integer: null throws NullPointerException, and any other type
        // throws ClassCastException.
        return JCTypeConverter.fromEnum(((Integer) getValue()).intValue(), tags, values);
    }

    /**
     *  Returns the prefixed label of the current value, or "NULL" if there is no value.
     *
     * @return if upperCase is set, then <i>getAsText().toUpperCase()</i>
     */
    public String getJavaInitializationString() {
        if (JCFeatureDescriptor.skipChecks || getValue() != null) {
            if(upperCase) return prefix + getAsText().toUpperCase();
            return prefix + getAsText();
        }else{
            return "NULL";
        }
    }

    /**
     *  Returns the labels of the enum.
     *
     * @return <i>String</i> [] of tags
     */
    public String[] getTags() {
        return tags;
    }

    /**
     * sets the <b>values</b> int based on <b>text</b>
     *
     * @param text the desired component of the tags <i><b>value</b>[0...n]</i> used in toEnum
     * @throws IllegalArgumentException if text does not match any of the tags.
     */
    public void setAsText(String text) throws IllegalArgumentException {
        // -999 is the not-found sentinel, so an enum whose real value is -999 cannot be set
        // through text.
        int i = JCTypeConverter.toEnum(text, tags, values, -999);
        if(!JCFeatureDescriptor.skipChecks){
            if (i == -999) {
                throw new IllegalArgumentException("invalid enum: " + text);
            } else {
                setValue(new Integer(i));
            }
        }
    }
}
