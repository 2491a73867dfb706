package com.klg.jclass.util.swing;

import java.awt.Component;

/**
 * The editor of a spin box: a component showing the current item that the user may edit.
 */
public interface JCSpinBoxEditor {

    public Component getEditorComponent();

    /** The item as edited, or null if the edited text does not give one. */
    public Object getItem();

    public void setItem(Object item);
}
