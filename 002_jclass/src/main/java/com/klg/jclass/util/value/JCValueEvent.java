/*
 * Carries one proposed change from a value model to its listeners: the source, the old value, and
 * a new value and allowChange flag that listeners may alter during valueChanging. Building an
 * event inverts AbstractValueModel.eventsSuppressed whenever ModelPanel.stateFlag is set, so
 * setValue reads that flag first.
 */
package com.klg.jclass.util.value;

import edu.umn.ecology.populus.edwin.ModelPanel;

public class JCValueEvent {

    protected Object source;

    protected Object oldValue;

    protected Object newValue;

    protected boolean allowChange;

    public JCValueEvent(Object source, Object oldValue, Object newValue) {
        allowChange = true;
        this.source = source;
        this.oldValue = oldValue;
        this.newValue = newValue;
        if (ModelPanel.stateFlag) {
            AbstractValueModel.eventsSuppressed = !AbstractValueModel.eventsSuppressed;
        }
    }

    public boolean getAllowChange() {
        return allowChange;
    }

    public Object getNewValue() {
        return newValue;
    }

    public Object getOldValue() {
        return oldValue;
    }

    public Object getSource() {
        return source;
    }

    public void setAllowChange(boolean allow) {
        allowChange = allow;
    }

    public void setNewValue(Object newValue) {
        this.newValue = newValue;
    }
}
