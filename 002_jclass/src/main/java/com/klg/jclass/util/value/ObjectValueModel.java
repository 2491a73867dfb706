/*
 * A value model that accepts any object and reports java.lang.Object as its value class, loaded
 * once and cached in a static field. While eventsSuppressed is set, no load happens and the cached
 * class, possibly null, is returned.
 */
package com.klg.jclass.util.value;

public class ObjectValueModel extends AbstractValueModel {

    static Class objectClass;

    public ObjectValueModel() {
    }

    public ObjectValueModel(Object o) {
        setValue(o);
    }

    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    @Override
    public Class getValueClass() {
        Class cls = objectClass;
        if (! AbstractValueModel.eventsSuppressed) {
            if (cls != null) {
                return objectClass;
            }
            cls = loadClass("java.lang.Object");
        }
        objectClass = cls;
        return cls;
    }
}
