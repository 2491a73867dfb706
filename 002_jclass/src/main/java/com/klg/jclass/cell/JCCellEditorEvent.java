package com.klg.jclass.cell;

import java.awt.AWTEvent;
import java.util.EventObject;

/**
 * The event to model events between JCCellEditor instances
 * and their listeners.
 */
public class JCCellEditorEvent extends EventObject
{
    protected AWTEvent event;

    /**
     * Creates an instance with the supporting event.
     *
     * @param event The supporting event.
     */
    public JCCellEditorEvent(AWTEvent event)
    {
        // The source comes from the AWT event, so a null event throws NullPointerException.
        // EventObject rejects a null source with IllegalArgumentException.
        super(event.getSource());
        this.event = event;
    }

    /**
     * Creates an instance with the source.
     *
     * @param source The source object.
     */
    public JCCellEditorEvent(Object source)
    {
        // event stays null, so getEvent returns null for events built this way.
        super(source);
    }

    /**
     * Gets the supporting event.
     *
     * @return The supporting event.
     */
    public AWTEvent getEvent()
    {
        return event;
    }
}
