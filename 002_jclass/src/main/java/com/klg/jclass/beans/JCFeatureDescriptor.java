package com.klg.jclass.beans;

import com.klg.jclass.util.JCLocaleManager;

/**
 * This class forms the base class of all Descriptors. 
 * Derived classes add additional information. 
 *
 */
public class JCFeatureDescriptor {
	protected String name;
	protected String keyRoot;
	/**
	 * This flag is static and public, so setting it changes every descriptor and editor that reads
	 * it.
	 */
	public static boolean skipChecks = false;

	/**
	 * Construct a FeatureDescriptor. Note that the first character
	 * of the name is converted to lowercase.
	 * @param name the name of the descriptor
	 * @param keyRoot the root of keys in the LocaleInfo properties for this descriptor.
	 */
	public JCFeatureDescriptor(String name, String keyRoot) {
		// With skipChecks set, name and keyRoot are both left null.
		if (JCFeatureDescriptor.skipChecks) {
			return;
		}
		// A leading capital is lowered, so "SelectionChanged" becomes "selectionChanged". A null
		// or empty name is kept as is.
		if ((name != null) && 
			 (true == (name.length() > 0)) && 
			 (true == Character.isUpperCase(name.charAt(0)))) {
			if (true == (name.length() > 1))
				name = Character.toLowerCase(name.charAt(0)) + name.substring(1);
			else
				name = String.valueOf(Character.toLowerCase(name.charAt(0)));
		}

		this.name = name;
		this.keyRoot = keyRoot;
	}
	
	/**
	 * Get the localized display name of this descriptor.
	 */
	public String getDisplayName() {
		String s = null;

		try {
			JCLocaleManager manager = JCBeanInfo.getLocaleManager();
			// The key is keyRoot plus "DisplayName", for example "ContainerDisplayName". Any
			// lookup failure yields null.
			s = manager.getString(keyRoot + "DisplayName");
		} catch (Exception e) {
			s = null;
		}
		return s;
	}

	public String getKeyRoot() {
		return keyRoot;
	}

	/**
	 * Get the programmatic name of this descriptor.
	 */
	public String getName() {
		return name;
	}


	/**
	 * Get the localized 1 sentence description of this feature.
	 */
	public String getShortDescription() {
		String s = null;

		try {
			JCLocaleManager manager = JCBeanInfo.getLocaleManager();
			s = manager.getString(keyRoot + "ShortDescription"); 
		} catch (Exception e) {
			s = null;
		}
		return s;
	}
}
