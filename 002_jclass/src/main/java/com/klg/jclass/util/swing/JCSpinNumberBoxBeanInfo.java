/*
 * Describes the number spin box to bean tools. It lists six properties, one value event set and
 * icon file names, and hands them all to ComponentBeanInfo in the constructor.
 */
package com.klg.jclass.util.swing;

import com.klg.jclass.beans.ComponentBeanInfo;
import com.klg.jclass.beans.JCEventSetDescriptor;
import com.klg.jclass.beans.JCPropertyDescriptor;

/**
 * Bean Property Descriptor.
 */
public class JCSpinNumberBoxBeanInfo extends ComponentBeanInfo {

    // Properties and events
    public static final String
            OPERATION_PROPERTY = "operation",
            SPIN_STEP_PROPERTY = "spinStep",
            VALUE_PROPERTY = "value";

    /**
     * These three are built with the six-argument descriptor form, not with an editor class name
     * like the first three.
     */
    public static final String
            EDITABLE_PROPERTY = "editable",
            ARROW_KEY_SPINNING_PROPERTY = "arrowKeySpinningAllowed",
            CONTINUOUS_SCROLL_PROPERTY = "continuousScroll";

    public static final String VALUE_EVENT_SET = "Value";

    /**
     * Editor classes are named by string; spinStep and value both use the double editor even
     * though the bean holds them as Number.
     */
    protected static final JCPropertyDescriptor[] propertyDescriptors4 = {
        new JCPropertyDescriptor(OPERATION_PROPERTY,
                "com.klg.jclass.util.swing.beans.SpinNumberBoxOperationEditor"),
        new JCPropertyDescriptor(SPIN_STEP_PROPERTY,
                "com.klg.jclass.util.swing.beans.DoubleEditor"),
        new JCPropertyDescriptor(VALUE_PROPERTY,
                "com.klg.jclass.util.swing.beans.DoubleEditor"),
        new JCPropertyDescriptor(EDITABLE_PROPERTY,
                "editable", "editable", true, 0, null),
        new JCPropertyDescriptor(ARROW_KEY_SPINNING_PROPERTY,
                "arrowKeySpinningAllowed", "arrowKeySpinningAllowed", true, 0, null),
        new JCPropertyDescriptor(CONTINUOUS_SCROLL_PROPERTY,
                "continuousScroll", "continuousScroll", true, 0, null)
    };

    /**
     * One event set whose listener interface, JCValueListener, is named by its package and simple
     * name, and which covers valueChanging and valueChanged.
     */
    protected static final JCEventSetDescriptor[] eventSetDescriptors3 = {
        new JCEventSetDescriptor(VALUE_EVENT_SET, "Value", "com.klg.jclass.util.value",
                "JCValueListener", VALUE_EVENT_SET,
                new String[]{"valueChanging", "valueChanged"})
    };

    // icon names for the standard beaninfo icons
    protected static final String[] iconNames4 = {
        "icons/JCSpinNumberBoxIcon16.gif",
        "icons/JCSpinNumberBoxIcon16.gif",
        "icons/JCSpinNumberBoxIcon32.gif",
        "icons/JCSpinNumberBoxIcon32.gif"
    };

    /**
     * The arrays are static and shared, so changing an element affects every instance of this bean
     * info.
     */
    public JCSpinNumberBoxBeanInfo() {
        super(propertyDescriptors4, eventSetDescriptors3, "resources.LocaleInfo", iconNames4);
    }
}
