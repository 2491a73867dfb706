/*
 * Writes an interior region's properties to a persistor, comparing a source region with a default
 * region given through setSource and setDefault. Font, colors, flags and insets are written only
 * when they differ from the default. Left, width, top and height are written whenever the source's
 * own "is default" flag is false, which matches the loader treating an explicit zero as clearing
 * that flag.
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.ChartInteriorRegion;
import com.klg.jclass.util.swing.JCSwingTypeConverter;

import java.awt.Insets;

public class ChartInteriorRegionPropertySave implements PropertySaveModel {
	protected ChartInteriorRegion defaultRegion = null;
	protected ChartInteriorRegion sourceRegion = null;

public void setDefault(Object source) {
	if (source instanceof ChartInteriorRegion) {
		this.defaultRegion = (ChartInteriorRegion)source;
	}
	else
		return;
}

public void setSource(Object source) {
	if (source instanceof ChartInteriorRegion)
		this.sourceRegion = (ChartInteriorRegion)source;
	else
		return;
}

public void saveProperties (PropertyPersistorModel persistor, String keyPrefix) {

  if (!PropertyLoadFactory.bypass) {
	// If either region is missing, a message is printed and nothing is written.
	if (sourceRegion == null) {
		System.out.println("FAILURE: No region set");
		return;
	}
  }

  if (!PropertyLoadFactory.bypass) {
	if (defaultRegion == null) {
		System.out.println("FAILURE: No region set");
		return;
	}
  }

  // Fonts and colors are compared by reference, so equal values held in different objects are
  // still written.
  if (!PropertyLoadFactory.bypass) {
  // set font, if needed
  	if (sourceRegion.getFont() != defaultRegion.getFont())
		persistor.writeProperty (keyPrefix+"font", JCSwingTypeConverter.fromFont(sourceRegion.getFont()));
  }
  if (!PropertyLoadFactory.bypass) {
  // set foreground color, if needed
  	if (sourceRegion.getForeground() != defaultRegion.getForeground())
		persistor.writeProperty (keyPrefix+"foreground",
				JCSwingTypeConverter.fromColor(sourceRegion.getForeground()));
  }
  if (!PropertyLoadFactory.bypass) {
  // set background color, if needed
  	if (sourceRegion.getBackground() != defaultRegion.getBackground())
		persistor.writeProperty (keyPrefix+"background",
				JCSwingTypeConverter.fromColor(sourceRegion.getBackground()));
  }

  // set grouping used flag, if needed
  if (!PropertyLoadFactory.bypass) {
  	if (sourceRegion.getGroupingUsed() != defaultRegion.getGroupingUsed())
		persistor.writeProperty (keyPrefix+"groupingUsed",
				new Boolean(sourceRegion.getGroupingUsed()));
  }
  if (!PropertyLoadFactory.bypass) {
  // set number localization flag, if needed
  	if (sourceRegion.getNumberLocalization() != defaultRegion.getNumberLocalization())
		persistor.writeProperty (keyPrefix+"numberLocalization",
				new Boolean(sourceRegion.getNumberLocalization()));
  }

  // set visible flag, if needed
  if (!PropertyLoadFactory.bypass) {
  	if (sourceRegion.isVisible() != defaultRegion.isVisible())
		persistor.writeProperty (keyPrefix+"visible", new Boolean(sourceRegion.isVisible()));
  }

  // set insets, if needed
  if (!PropertyLoadFactory.bypass) {
  	// Insets are compared by reference and written as "top,left,bottom,right". For example,
  	// Insets(1,2,3,4) is written as "1,2,3,4".
  	if (sourceRegion.getInsets() != defaultRegion.getInsets()) {
		Insets s = sourceRegion.getInsets();
		persistor.writeProperty(keyPrefix+"insets",
					s.top+","+s.left+","+s.bottom+","+s.right);
	}
  }


  // set x-offsets, if needed
  boolean Default = false;
	if (!PropertyLoadFactory.bypass) {
	// Left is written whenever its default flag is false, even if it equals the default region's
	// left.
	Default = sourceRegion.getLeftIsDefault();
	if (!Default)
	 persistor.writeProperty(keyPrefix+"left",
			new Integer(sourceRegion.getLeft()));
	}

  if (!PropertyLoadFactory.bypass) {
	Default = sourceRegion.getWidthIsDefault();
	if (!Default)
	 persistor.writeProperty(keyPrefix+"width",
			new Integer(sourceRegion.getWidth()));
  }

  // set y-offsets, if needed
  if (!PropertyLoadFactory.bypass) {
	Default = sourceRegion.getTopIsDefault();
	if (!Default)
	 persistor.writeProperty(keyPrefix+"top",
			new Integer(sourceRegion.getTop()));
  }

	// The height step runs regardless of bypass.
	Default = sourceRegion.getHeightIsDefault();
	if (!Default)
	 persistor.writeProperty(keyPrefix+"height",
			new Integer(sourceRegion.getHeight()));

}

}
