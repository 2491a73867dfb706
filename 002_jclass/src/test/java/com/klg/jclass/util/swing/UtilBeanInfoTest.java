package com.klg.jclass.util.swing;

import static org.junit.jupiter.api.Assertions.*;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class UtilBeanInfoTest {

    private static PropertyDescriptor property(BeanInfo info, String name) {
        for (PropertyDescriptor pd : info.getPropertyDescriptors()) {
            if (pd.getName().equals(name)) return pd;
        }
        return fail("no property " + name);
    }

    @ParameterizedTest
    @CsvSource({
        "com.klg.jclass.util.swing.JCHelpPane, useToolBar, Show/hide the navigation toolbar",
        "com.klg.jclass.util.swing.JCSpinNumberBox, spinStep, Amount added or subtracted by one spin",
        "com.klg.jclass.util.swing.JCSpring, horizontalElasticity, How much the spring stretches horizontally"})
    void introspectorDescribesPropertiesThroughBeanInfo(String bean, String name, String description) throws Exception {
        BeanInfo info = Introspector.getBeanInfo(Class.forName(bean));
        PropertyDescriptor pd = property(info, name);
        assertEquals(name, pd.getDisplayName());
        assertEquals(description, pd.getShortDescription());
        assertNotNull(pd.getWriteMethod());
        // the shared JComponent properties take their texts from the beans bundle
        assertEquals("Component font", property(info, "font").getShortDescription());
    }
}
