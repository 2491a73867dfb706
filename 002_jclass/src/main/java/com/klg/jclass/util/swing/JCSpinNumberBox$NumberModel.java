/*
 * Value model for the number spin box that reports Number as the class of the values it holds.
 */
package com.klg.jclass.util.swing;

import com.klg.jclass.util.value.AbstractValueModel;
import com.klg.jclass.util.value.JCValueModel;

import java.io.Serializable;

class JCSpinNumberBox$NumberModel
        extends AbstractValueModel
        implements JCValueModel, Serializable {

    JCSpinNumberBox$NumberModel() {}

    @Override
    public Class getValueClass() {
        // The Number class is loaded once and cached
        Class cls = JCSpinNumberBox.numberClass;
        // The Number class is loaded on the first call only, and every instance then reuses the
        // static field kept in JCSpinNumberBox.
        if (cls == null) {
            JCSpinNumberBox.numberClass = cls = JCSpinNumberBox.loadClass("java.lang.Number");
        }
        return cls;
    }
}
