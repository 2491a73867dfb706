package com.klg.jclass.cell;

import java.awt.AWTEvent;
import java.awt.Component;

/**
 * An editor for the value of one cell. A container (for example a JTable through
 * JCCellEditorToJTable) initializes it with the cell, shows its component and then
 * stops or cancels the editing.
 */
public interface JCCellEditor {

    /**
     * Prepare the editor for a cell.
     * @param event the event that started the editing, may be null
     * @param info the cell being edited
     * @param value the value to edit
     */
    public void initialize(AWTEvent event, JCCellInfo info, Object value);

    /** The component that does the editing. */
    public Component getComponent();

    /** The value as edited so far. */
    public Object getCellEditorValue();

    /**
     * End the editing and keep the value.
     * @return false if the value cannot be accepted and editing goes on
     */
    public boolean stopCellEditing();

    /** End the editing and drop the value. */
    public void cancelCellEditing();

    public void addCellEditorListener(JCCellEditorListener l);

    public void removeCellEditorListener(JCCellEditorListener l);
}
