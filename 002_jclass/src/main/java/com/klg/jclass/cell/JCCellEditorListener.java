package com.klg.jclass.cell;

import java.util.EventListener;

/**
 * Listens for the end of editing in a JCCellEditor.
 */
public interface JCCellEditorListener extends EventListener {

    /** Editing was stopped and the value accepted. */
    public void editingStopped(JCCellEditorEvent e);

    /** Editing was cancelled and the value dropped. */
    public void editingCanceled(JCCellEditorEvent e);
}
