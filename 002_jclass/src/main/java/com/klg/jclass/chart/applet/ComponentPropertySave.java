/*
 * Writes, through a PropertyPersistorModel, the appearance properties of a source component that
 * differ from those of a default component. Keys are prefix plus the names that
 * ComponentPropertyLoad reads. setSource and setDefault must both receive Components, which the
 * casts require to be JComponents, before saveProperties is called. writeIfNotUIResource skips
 * UIResource values, so colors, fonts and borders that the look and feel supplied are not
 * persisted.
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.util.swing.JCSwingTypeConverter;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.plaf.UIResource;

public class ComponentPropertySave implements PropertySaveModel {
	protected Component sourceComponent = null;
	protected Component defaultComponent = null;

	public void saveProperties(PropertyPersistorModel ppm, String prefix) {
		boolean bypass = PropertyLoadFactory.bypass;
		if (sourceComponent == null || !bypass && defaultComponent == null) {
			System.out.println("FAILURE: No component set ");
			return;
		}
		boolean backgroundWritten = false;
		// Colors are compared with equals, so an equal but distinct Color object counts as
		// unchanged.
		boolean same = sourceComponent.getBackground().equals(defaultComponent.getBackground());
		if (!bypass) {
			if (!same) {
				backgroundWritten = true;
				writeIfNotUIResource(ppm, prefix + "background", JCSwingTypeConverter.fromColor(sourceComponent.getBackground()));
			}
			// a saved background also needs the opaque flag when the component is transparent
			boolean opaque = ((JComponent) sourceComponent).isOpaque();
			// ComponentPropertyLoad makes a component opaque when it reads a background without an
			// opaque value. Writing opaque=false alongside a saved background keeps a transparent
			// component transparent when it is reloaded.
			if (opaque != ((JComponent) defaultComponent).isOpaque() || backgroundWritten && !opaque)
				ppm.writeProperty(prefix + "opaque", new Boolean(((JComponent) sourceComponent).isOpaque()));
			if (!sourceComponent.getForeground().equals(defaultComponent.getForeground()))
				writeIfNotUIResource(ppm, prefix + "foreground", JCSwingTypeConverter.fromColor(sourceComponent.getForeground()));
			if (!sourceComponent.getFont().equals(defaultComponent.getFont()))
				writeIfNotUIResource(ppm, prefix + "font", JCSwingTypeConverter.fromFont(sourceComponent.getFont()));
			// Visibility is written only when it differs from the default component.
			if (sourceComponent.isVisible() != defaultComponent.isVisible())
				ppm.writeProperty(prefix + "visible", new Boolean(sourceComponent.isVisible()));
		} else {
			if (same) {
				if (!((JComponent) sourceComponent).isOpaque())
					writeIfNotUIResource(ppm, prefix + "foreground", JCSwingTypeConverter.fromColor(sourceComponent.getForeground()));
				same = sourceComponent.getFont().equals(defaultComponent.getFont());
			} else
				same = sourceComponent.getForeground().equals(defaultComponent.getForeground());
			if (same != defaultComponent.isVisible())
				ppm.writeProperty(prefix + "visible", new Boolean(sourceComponent.isVisible()));
		}
		// Borders are compared by reference rather than equals, so an equal but distinct border
		// object is still written.
		if (((JComponent) sourceComponent).getBorder() != ((JComponent) defaultComponent).getBorder())
			writeIfNotUIResource(ppm, prefix + "border", JCSwingTypeConverter.fromBorder(((JComponent) sourceComponent).getBorder(), sourceComponent));
	}

	public void setDefault(Object o) {
		if (o instanceof Component)
			defaultComponent = (Component) o;
	}

	public void setSource(Object o) {
		if (o instanceof Component)
			sourceComponent = (Component) o;
	}

	/**
	 * With bypass off, null values are dropped, and a UIResource value is never written.
	 */
	protected static void writeIfNotUIResource(PropertyPersistorModel ppm, String p, Object o) {
		boolean bypass = PropertyLoadFactory.bypass;
		if (bypass || o != null)
			if (!(o instanceof UIResource))
				ppm.writeProperty(p, o);
	}
}
