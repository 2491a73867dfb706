/*
 * Supplies the property descriptors shared by Swing component beans and merges a subclass's own
 * descriptors into them before everything goes to JCBeanInfo. Subclasses pass their extra
 * properties, events, bean class name and icon names through the single constructor.
 */
package com.klg.jclass.beans;

public class ComponentBeanInfo extends JCBeanInfo {

	/**
	 * Property names shared by beans described through this class; each one is the first argument
	 * of a descriptor below.
	 */
	public static final String ALIGNMENT_X              = "alignmentX",
			                   ALIGNMENT_Y              = "alignmentY",
			                   AUTOSCROLLS              = "autoscrolls",
			                   BORDER                   = "border",
			                   DEBUG_GRAPHICS_OPTIONS   = "debugGraphicsOptions",
			                   DOUBLE_BUFFERED          = "doubleBuffered",
			                   ENABLED                  = "enabled",
			                   MAXIMUM_SIZE             = "maximumSize",
			                   MINIMUM_SIZE             = "minimumSize",
			                   NAME                     = "name",
			                   NEXT_FOCUSABLE_COMPONENT = "nextFocusableComponent",
			                   OPAQUE                   = "opaque",
			                   PREFERRED_SIZE           = "preferredSize",
			                   REQUEST_FOCUS_ENABLED    = "requestFocusEnabled",
			                   TOOL_TIP_TEXT            = "toolTipText",
			                   ABOUT                    = "about";

	public static final String FONT = "font",
			FOREGROUND = "foreground",
			BACKGROUND = "background";

	/**
	 * The six-argument form is used for autoscrolls, doubleBuffered, enabled, opaque and
	 * requestFocusEnabled. The about and font entries name their editors in this package by
	 * class-name string, and the rest pass null.
	 */
	protected static final JCPropertyDescriptor[]
			                    PROPERTY_DESCRIPTORS = {
		new JCPropertyDescriptor(ALIGNMENT_X, null),
		new JCPropertyDescriptor(ALIGNMENT_Y, null),
		new JCPropertyDescriptor(AUTOSCROLLS, AUTOSCROLLS, "autoscrolls", true, 0, null),
		new JCPropertyDescriptor(BORDER, null),
		new JCPropertyDescriptor(DEBUG_GRAPHICS_OPTIONS, null),
		new JCPropertyDescriptor(DOUBLE_BUFFERED, "doubleBuffered", "doubleBuffered", true, 0, null),
		new JCPropertyDescriptor(ENABLED, "enabled", "enabled", true, 0, null),
		new JCPropertyDescriptor(MAXIMUM_SIZE, null),
		new JCPropertyDescriptor(MINIMUM_SIZE, null),
		new JCPropertyDescriptor(NAME, null),
		new JCPropertyDescriptor(NEXT_FOCUSABLE_COMPONENT, null),
		new JCPropertyDescriptor(OPAQUE, "opaque", "opaque", true, 0, null),
		new JCPropertyDescriptor(PREFERRED_SIZE, null),
		new JCPropertyDescriptor(REQUEST_FOCUS_ENABLED, "requestFocusEnabled", "requestFocusEnabled", true, 0, null),
		new JCPropertyDescriptor(TOOL_TIP_TEXT, null),
		new JCPropertyDescriptor(ABOUT, "com.klg.jclass.beans.AboutEditor"),
		new JCPropertyDescriptor(FOREGROUND, null),
		new JCPropertyDescriptor(BACKGROUND, null),
		new JCPropertyDescriptor(FONT, "com.klg.jclass.beans.FontChooserEditor")
	};


	public ComponentBeanInfo(
	    JCPropertyDescriptor[]  properties,
	    JCEventSetDescriptor[]  events,
	    String                  beanClassName,
	    String[]                iconNames       
	) {
		// The merge has to happen inside the super call, since that call must be the constructor's
		// first statement. Events, class name and icon names pass through unchanged.
		super(
		    JCBeanInfo.mergeProperties(PROPERTY_DESCRIPTORS, properties), 
		    events,
		    beanClassName, 
		    iconNames
		);
	}
}
