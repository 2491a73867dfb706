/*
 * Holds one value and notifies JCValueListener objects in two phases on each set. In
 * valueChanging, listeners may veto the change or replace the proposed value. In valueChanged,
 * they see the committed change. Subclasses only supply getValueClass. The static eventsSuppressed
 * flag is shared by all models and skips the veto phase.
 */
package com.klg.jclass.util.value;

import com.klg.jclass.util.JCDebug;
import com.klg.jclass.util.JCListenerList;

import java.io.Serializable;
import java.util.Enumeration;

public abstract class AbstractValueModel implements JCValueModel, Serializable {

    protected Object value;

    protected JCListenerList listeners;

    public static boolean eventsSuppressed = false;

    public void addValueListener(JCValueListener l) {
        // JCListenerList.add returns the list to keep, so the field is reassigned. It is null
        // until the first listener is added.
        listeners = JCListenerList.add(listeners, l);
    }

    public Object getValue() {
        return value;
    }

    public abstract Class getValueClass();

    public void removeValueListener(JCValueListener l) {
        listeners = JCListenerList.remove(listeners, l);
    }

    public void setValue(Object newValue) {
        // read before the event is built, since its constructor may flip the flag
        boolean suppressed = eventsSuppressed;
        JCDebug.println("valuemodel", "setValue(" + newValue + ")");
        JCValueEvent ev = new JCValueEvent(this, value, newValue);
        if (! suppressed) {
            if (ev != null) {
                JCDebug.println("valuemodel", "\tposting valueChanging() event");
                for (Enumeration e = JCListenerList.elements(listeners); e.hasMoreElements();) {
                    JCValueListener vl = (JCValueListener) e.nextElement();
                    vl.valueChanging(ev);
                }
            }
            // Every listener has already received valueChanging by this point, so one veto does
            // not stop the others from seeing the event. After a veto nothing is stored and
            // valueChanged is not posted.
            if (! ev.getAllowChange()) {
                JCDebug.println("valuemodel", "\tchange DISALLOWED by listener");
                return;
            }
        }
        // The comparison is by reference. The new value is read back from the event because a
        // listener may have replaced it with setNewValue.
        if (ev.getNewValue() != ev.getOldValue()) {
            JCDebug.println("valuemodel", "\tposting valueChanged() event");
            value = ev.getNewValue();
            for (Enumeration e = JCListenerList.elements(listeners); e.hasMoreElements();) {
                JCValueListener vl = (JCValueListener) e.nextElement();
                vl.valueChanged(ev);
            }
        }
    }
}
