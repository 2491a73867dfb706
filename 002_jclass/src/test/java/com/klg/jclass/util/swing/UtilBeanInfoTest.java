/*
 * Checks that introspecting the spin number box picks up its bean description: a short text and a
 * setter for spinStep, and a text from the beans bundle for the inherited font property.
 */
package com.klg.jclass.util.swing;

import static org.junit.jupiter.api.Assertions.*;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;

import org.junit.jupiter.api.Test;

class UtilBeanInfoTest {

    private static PropertyDescriptor property(BeanInfo info, String name) {
        for (PropertyDescriptor pd : info.getPropertyDescriptors()) {
            if (pd.getName().equals(name)) return pd;
        }
        // fail always throws; returning it only lets the method type-check.
        return fail("no property " + name);
    }

    @Test
    void introspectorDescribesPropertiesThroughBeanInfo() throws Exception {
        BeanInfo info = Introspector.getBeanInfo(JCSpinNumberBox.class);
        PropertyDescriptor pd = property(info, "spinStep");
        assertEquals("Amount added or subtracted by one spin", pd.getShortDescription());
        assertNotNull(pd.getWriteMethod());
        // the shared JComponent properties take their texts from the beans bundle
        assertEquals("Component font", property(info, "font").getShortDescription());
    }
}
