package com.klg.jclass.util.value;

/**
 * Holds one value of a given class and tells its listeners of changes.
 */
public interface JCValueModel {

    public void addValueListener(JCValueListener l);

    public void removeValueListener(JCValueListener l);

    public Object getValue();

    public void setValue(Object value);

    public Class getValueClass();
}
