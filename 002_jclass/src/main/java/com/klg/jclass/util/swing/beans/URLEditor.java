package com.klg.jclass.util.swing.beans;

import java.beans.PropertyEditorSupport;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Property editor for a URL property, edited as the URL's text. Empty text stands for no URL.
 */
public class URLEditor extends PropertyEditorSupport {

    public String getAsText() {
        Object value = getValue();
        return value == null ? "" : value.toString();
    }

    /**
     * @throws IllegalArgumentException if text is not a URL.
     */
    public void setAsText(String text) throws IllegalArgumentException {
        if (text == null || text.trim().length() == 0) {
            setValue(null);
            return;
        }
        try {
            setValue(new URL(text.trim()));
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException("invalid URL: " + text);
        }
    }

    public String getJavaInitializationString() {
        Object value = getValue();
        if (value == null) {
            return "null";
        }
        return "new java.net.URL(\"" + value + "\")";
    }
}
