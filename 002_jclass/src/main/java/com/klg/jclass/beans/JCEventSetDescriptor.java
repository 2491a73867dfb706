package com.klg.jclass.beans;

import com.klg.jclass.util.JCDebug;

/**
 * JCEventSetDescriptor represents a specialized FeatureDescriptor 
 * that describes an event in JClass.
 *
 */
public class JCEventSetDescriptor extends JCFeatureDescriptor {
	protected String listenerClassName;
	protected String eventName;
	protected String[] listenerMethods;

	/**
	 * The name of the package in which all of the 
	 * associated classes live.
	 */
	protected String packageName;

	/**
	 * Construct a JCEventSetDescriptor.
	 *
	 * @param name the name of the descriptor, also used as the name of
	 *        the event class within the package.
	 * @param keyRoot the string used to retrieve the display name and short description
	 *        form the localePackage associated with this set of descriptors
	 * @param packageName the name of the package in which the event class and the listener class live.
	 * @param listenerClassName the name of the class  that
	 *        represents the listener.
	 * @param eventName the event name used to build the names of the
	 *        add and remove listener methods.
	 * @param listenerMethodNames the names of the listener methods
	 */
	public JCEventSetDescriptor(String name, String keyRoot, String packageName, String listenerClassName, String eventName, String[] listenerMethodNames) {
		super(name, keyRoot);
		this.packageName = packageName;
		this.listenerClassName = listenerClassName;
		this.eventName = eventName;
		this.listenerMethods = listenerMethodNames;
	}

	/**
	 * Creates an instance of a JCEventSetDescriptor,  automatically
	 * appending  the string 'Listener' to the parameter name to
	 * determine the Listener class name.
	 *
	 * @param name the name of the property as used by ResourceBundles,
	 *        names of classes, names of event methods in the listener class
	 *        and so on.
	 * @param packageName the name of the package in which the event class and the listener class lives.
	 * @param listenerMethodNames the names of the listener methods
	 */

	public JCEventSetDescriptor(String name, String packageName, String[] listenerMethodNames) {
		// One name serves as keyRoot, event name and listener base. "Container" gives listener
		// "ContainerListener" and methods "addContainerListener" and "removeContainerListener".
		this(name, name, packageName, name + "Listener", name, listenerMethodNames); 
	}

	/**
	 * Returns the name of the method used to add the
	 * the associated listener to the parent Bean i.e.
	 * add[name of event]Listener. For an event SelectionChanged this will be
	 * addSelectionChangedListener
	 */
	public String getAddListenerMethod() {
		// eventName keeps its case, while the inherited name has its first letter lowered, so
		// method names stay capitalized.
		return "add" + eventName + "Listener"; 
	}

	/**
	 * Returns the associated event class for this descriptor. This method must be 
	 * called from a runtime context in which the class can be found
	 */
	public Class getEventClass() {
		Class eventClass;
		try {
			// An unresolvable class gives null rather than an exception.
			eventClass = Class.forName(packageName + "." + name);
		} catch (ClassNotFoundException e) {
			eventClass = null;
		}
		return eventClass;
	}



	public Class getListenerClass() {
		try {
			return Class.forName(packageName + "." + listenerClassName);
		} catch (ClassNotFoundException e) {
			// A missing listener class is reported and null is returned. The EventSetDescriptor
			// built from it in JCBeanInfo then fails and that set is skipped.
			JCDebug.assert__2(false, "Cannot locate class \"" + packageName + "." + listenerClassName + "\"");
		}

		return null;
	}
	
	/**
	 * Returns a string array with the names of the listener methods.
	 */
	public String[] getListenerMethods() {
		// The stored array itself is returned, not a copy.
		return listenerMethods;
	}
	
	/**
	 * Returns the name of the method used to remove the associated
	 * listener from the parent Bean i.e. remove[name of event]Listener.
	 * For an event SelectionChanged this will be
	 * removeSelectionChangedListener
	 */
	public String getRemoveListenerMethod() {
		return "remove" + eventName + "Listener"; 
	}
}
