/*
 * Applies string properties, each looked up as prefix plus a property name through a
 * PropertyAccessModel, to the component given by setSource. Each setter gets the converted string,
 * with the component's current value passed as the converter's default. setSource must receive a
 * Component before loadProperties; if it has not, loadProperties prints a failure and returns. The
 * casts require that component to be a JComponent.
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.util.JCTypeConverter;
import com.klg.jclass.util.swing.JCSwingTypeConverter;

import java.awt.Component;

import javax.swing.JComponent;

public class ComponentPropertyLoad implements PropertyLoadModel {
	protected Component component = null;

	/**
	 * Opacity and background are read first. Foreground, font and border are read only when
	 * PropertyLoadFactory.bypass is false, and so is the string that the final setVisible call
	 * converts.
	 */
	public void loadProperties(PropertyAccessModel pam, String prefix) {
		boolean bypass = PropertyLoadFactory.bypass;
		if (component == null) {
			System.out.println("FAILURE: No component set");
			return;
		}
		String opaque = pam.getProperty(prefix + "opaque");
		((JComponent) component).setOpaque(JCTypeConverter.toBoolean(opaque, ((JComponent) component).isOpaque()));
		String tmp = pam.getProperty(prefix + "background");
		component.setBackground(JCSwingTypeConverter.toColor(tmp, component.getBackground()));
		if (!bypass) {
			// a background given without an opaque setting makes the component opaque
			if (tmp != null && opaque == null)
				((JComponent) component).setOpaque(true);
			tmp = pam.getProperty(prefix + "foreground");
			component.setForeground(JCSwingTypeConverter.toColor(tmp, component.getForeground()));
			tmp = pam.getProperty(prefix + "font");
			component.setFont(JCSwingTypeConverter.toFont(tmp, component.getFont()));
			tmp = pam.getProperty(prefix + "border");
			// The border is replaced only when a value is present, because toBorder takes no
			// current-value default.
			if (tmp != null)
				((JComponent) component).setBorder(JCSwingTypeConverter.toBorder(tmp));
			tmp = pam.getProperty(prefix + "visible");
		}
		component.setVisible(JCTypeConverter.toBoolean(tmp, component.isVisible()));
	}

	public void setSource(Object o) {
		if (o instanceof Component)
			component = (Component) o;
	}
}
