/*
 * A value model whose value class is java.util.Calendar, loaded through Class.forName and cached
 * in a static field shared by all instances. While eventsSuppressed is set, no load happens and
 * the cached class is returned, which is null before any load.
 */
package com.klg.jclass.util.value;

import java.util.Calendar;

public class CalendarValueModel extends AbstractValueModel {

    static Class calendarClass;

    public CalendarValueModel() {
    }

    public CalendarValueModel(Calendar v) {
        setValue(v);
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
        Class cls = calendarClass;
        if (! AbstractValueModel.eventsSuppressed) {
            if (cls != null) {
                return calendarClass;
            }
            cls = loadClass("java.util.Calendar");
        }
        calendarClass = cls;
        return cls;
    }
}
