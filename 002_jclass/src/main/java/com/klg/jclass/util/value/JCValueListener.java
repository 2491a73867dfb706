package com.klg.jclass.util.value;

import java.util.EventListener;

/**
 * Told before a value model changes its value, and may veto or replace the new value through the
 * event, then told once the change is made.
 */
public interface JCValueListener extends EventListener {

    public void valueChanging(JCValueEvent e);

    public void valueChanged(JCValueEvent e);
}
