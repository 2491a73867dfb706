/*
 * Reads stored properties by key suffix and applies them to the region given to setSource. Font,
 * colors and number flags are read only while PropertyLoadFactory.bypass is false. Visibility,
 * insets and the four position and size values are read regardless of bypass. For each position
 * and size value, zero is treated specially: it also clears the matching "is default" flag.
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.ChartInteriorRegion;
import com.klg.jclass.util.JCTypeConverter;
import com.klg.jclass.util.swing.JCSwingTypeConverter;

public class ChartInteriorRegionPropertyLoad implements PropertyLoadModel {
	protected ChartInteriorRegion region = null;

public void setSource(Object source) {
	if (source instanceof ChartInteriorRegion)
		this.region = (ChartInteriorRegion)source;
	else
		return;
}

public void loadProperties(PropertyAccessModel model, String propertyName) {
  // This initial value is always overwritten before it is read.
  String value = "";

  // Without a region set, nothing is loaded.
  if (region == null) {
	System.out.println("FAILURE: No region set");
	return;
  }

  // Font
  if (!PropertyLoadFactory.bypass) {
   value = model.getProperty(propertyName+"font");
   if (value != null) {
     region.setFont(JCSwingTypeConverter.toFont(value));
   }
  }

  // Foreground color
  if (!PropertyLoadFactory.bypass) {
   value = model.getProperty(propertyName+"foreground");
   if (value != null) {
    region.setForeground (JCSwingTypeConverter.toColor(value));
   }
  }

  // Background
  if (!PropertyLoadFactory.bypass) {
   value = model.getProperty(propertyName+"background");
   if (value != null) {
    region.setBackground (JCSwingTypeConverter.toColor(value));
   }
  }


  // Grouping used
  if (!PropertyLoadFactory.bypass) {
  value = model.getProperty(propertyName+"groupingUsed");
  if (value != null) {
    region.setGroupingUsed (JCTypeConverter.toBoolean(value, region.getGroupingUsed()));
  }
  }

  // Number localization
  if (!PropertyLoadFactory.bypass) {
   value = model.getProperty(propertyName+"numberLocalization");
   if (value != null) {
     region.setNumberLocalization (JCTypeConverter.toBoolean(value,
							     region.getNumberLocalization()));
   }
  }

  // visible
	value = model.getProperty(propertyName+"visible");
	  // The visible flag and insets are read even while bypass is set, with the current values as
	  // fallbacks.
	  region.setVisible(JCTypeConverter.toBoolean (value, region.isVisible()));


  // insets
	value = model.getProperty(propertyName+"insets");
	  region.setInsets(JCSwingTypeConverter.toInsets(value, region.getInsets()));


  // left
	value = model.getProperty(propertyName+"left");
	if (value != null) {
		// a zero value is set explicitly and clears the default flag
		try {
		    // Integer.valueOf throws NumberFormatException for any non-integer text, and the catch
		    // then leaves left unchanged. For example, "0" sets left to 0 and clears its default
		    // flag, while "25" is passed to toInt.
		    if ((Integer.valueOf(value)).intValue() == 0) {
			region.setLeft(0);
			region.setLeftIsDefault(false);
		    }
		    else
			region.setLeft (JCTypeConverter.toInt(value, region.getLeft()));
		}
		catch (NumberFormatException e) {}
	};

  // width
	value = model.getProperty(propertyName+"width");
	if (value != null) {
		// a zero value is set explicitly and clears the default flag
		try {
		    // Width follows the same rule as left: zero also clears the default flag.
		    if ((Integer.valueOf(value)).intValue() == 0) {
			region.setWidth(0);
			region.setWidthIsDefault(false);
		    }
		    else
			region.setWidth (JCTypeConverter.toInt(value, region.getWidth()));
		}
		catch (NumberFormatException e) {}
	}

  // top
	value = model.getProperty(propertyName+"top");
	if (value != null) {
		// a zero value is set explicitly and clears the default flag
		try {
		    // Top follows the same rule as left: zero also clears the default flag.
		    if ((Integer.valueOf(value)).intValue() == 0) {
			region.setTop(0);
			region.setTopIsDefault(false);
		    }
		    else
			region.setTop (JCTypeConverter.toInt(value, region.getTop()));
		}
		catch (NumberFormatException e) {}
	}

  // height
	value = model.getProperty(propertyName+"height");
	// Height is the last step, so returning here skips nothing.
	if (value == null) {
		return;
	}
	// a zero value is set explicitly and clears the default flag
	try {
	    if ((Integer.valueOf(value)).intValue() == 0) {
		region.setHeight(0);
		region.setHeightIsDefault(false);
		// Return after the explicit zero so that the general setter below does not run.
		return;
	    }
	    region.setHeight (JCTypeConverter.toInt(value, region.getHeight()));
	}
	catch (NumberFormatException e) {}
}

}
