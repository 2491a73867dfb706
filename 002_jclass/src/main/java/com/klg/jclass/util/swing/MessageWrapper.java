/*
 * Holds a parent component, a message, a title and a wrap flag in public fields; the constructor
 * copies its four arguments and does no checks.
 */
package com.klg.jclass.util.swing;

import java.awt.Component;

class MessageWrapper {
    public Component component;
    public String message;
    public String title;
    public boolean wrapEnabled;

    public MessageWrapper(Component parent,
                          String message,
                          String title,
                          boolean wrap) {
        component = parent;
        this.title = title;
        this.message = message;
        wrapEnabled = wrap;
    }

}
