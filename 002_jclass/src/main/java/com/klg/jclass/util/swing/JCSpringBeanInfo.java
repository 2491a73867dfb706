/*
 * Describes JCSpring to bean tools with its two elasticity properties, no event sets and four icon
 * file names, all passed to ComponentBeanInfo.
 */
package com.klg.jclass.util.swing;

import com.klg.jclass.beans.ComponentBeanInfo;
import com.klg.jclass.beans.JCPropertyDescriptor;

/**
 * Bean Property Descriptor. 
 */
public class JCSpringBeanInfo extends ComponentBeanInfo {
	
	// Properties and events
	public static final String
		HORIZONTAL_ELASTICITY_PROPERTY = "horizontalElasticity",
		VERTICAL_ELASTICITY_PROPERTY  = "verticalElasticity";

		protected static final JCPropertyDescriptor[] propertyDescriptors5 = {
            new JCPropertyDescriptor(HORIZONTAL_ELASTICITY_PROPERTY, null),
            new JCPropertyDescriptor(VERTICAL_ELASTICITY_PROPERTY, null),
		};
        
    // icon names for the standard beaninfo icons
    protected static final String [] iconNames5 = {
        "icons/JCSpringIcon16.gif",
        "icons/JCSpringIcon16.gif",
        "icons/JCSpringIcon32.gif",
        "icons/JCSpringIcon32.gif",
    };
	
	public JCSpringBeanInfo() {
		// Null is passed for the event sets, so none are described.
		super( propertyDescriptors5, null, "resources.LocaleInfo", iconNames5);
	}
}
