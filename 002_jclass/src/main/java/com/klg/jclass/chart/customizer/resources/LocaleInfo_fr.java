package com.klg.jclass.chart.customizer.resources;

import java.util.ListResourceBundle;

/**
 * French resources for the chart customizer.
 */
public class LocaleInfo_fr extends ListResourceBundle {
  /**
   * The bundle contents.
   */
  static final Object[][] contents = {
	{"com.klg.jclass.chart.customizer.Key8",
		 "Page G\u00e9n\u00e9rale De Propri\u00e9t\u00e9 De "
		 + "Vue De Donn\u00e9es De Diagramme"}, //$NON-NLS-1$
	{"com.klg.jclass.chart.customizer.Key124", "est le d\u00e9faut"}, //$NON-NLS-1$

  };

  /**
   * Return contents
   */
  public Object[][] getContents() {
	// Returns the shared static array itself, not a copy; each entry is a key/value pair.
	return contents;
  }
}
