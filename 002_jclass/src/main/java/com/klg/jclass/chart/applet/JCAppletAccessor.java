/*
 * Answers property lookups from the applet's parameters. Unless bypass is set, a missing name is
 * retried with the component's name prepended. For example, with component name "chart1" and key
 * "header.font", the fallback key is "chart1.header.font".
 */
package com.klg.jclass.chart.applet;

import java.applet.Applet;
import java.awt.Component;

public class JCAppletAccessor implements PropertyAccessModel {
	protected Applet applet;
	protected Component component;

	public JCAppletAccessor(Applet applet, Component component) {
		this.applet = applet;
		this.component = component;
	}

	public String getProperty(String s) {
		boolean bypass = PropertyLoadFactory.bypass;
		// With bypass off and no applet, the lookup returns null.
		if (bypass || applet != null) {
			String tmp = applet.getParameter(s);
			if (!bypass) {
				// fall back to the parameter qualified by the component's name
				if (tmp == null && component != null) {
					tmp = applet.getParameter(component.getName() + "." + s);
				}
			}
			return tmp;
		} else
			return null;
	}
}
