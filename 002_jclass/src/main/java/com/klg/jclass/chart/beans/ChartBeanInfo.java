/*
 * Base bean info for chart beans that adds the Chart and Pick event sets to the subclass events.
 * When JCEnvironment.isVisualCafe() is true, it also tags TableModel properties with an extra
 * attribute before descriptors are filtered.
 */
package com.klg.jclass.chart.beans;

import com.klg.jclass.beans.ComponentBeanInfo;
import com.klg.jclass.beans.JCBeanInfo;
import com.klg.jclass.beans.JCEventSetDescriptor;
import com.klg.jclass.beans.JCPropertyDescriptor;
import com.klg.jclass.util.JCEnvironment;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.util.Vector;

public abstract class ChartBeanInfo extends ComponentBeanInfo {

	/**
	 * Compared with each property type's fully qualified class name, so only properties declared
	 * exactly as javax.swing.table.TableModel match.
	 */
	protected String tableModelClassName = new String("javax.swing.table.TableModel");

	// event listener method names
	public static final String[] chartListenerMethods = {
		"changeChart", "paintChart" 
	};
	public static final String[] pickListenerMethods = {
			"pick"
	};

	/**
	 * Each listener method array becomes its event set's method list: changeChart and paintChart
	 * for Chart, pick for Pick.
	 */
	public static final JCEventSetDescriptor[] eventSetDescriptors2 = new JCEventSetDescriptor[] {
		new JCEventSetDescriptor( BeanKeys.CHART, BeanKeys.CHART, "com.klg.jclass.chart",
								"JCChartListener", BeanKeys.CHART, chartListenerMethods),
		new JCEventSetDescriptor( BeanKeys.PICK, BeanKeys.PICK, "com.klg.jclass.chart",
								"JCPickListener", BeanKeys.PICK, pickListenerMethods)
	};
	
	public ChartBeanInfo(JCPropertyDescriptor[] pds, JCEventSetDescriptor[] ds, String beanClass, String[] icons) {
		super(pds, JCBeanInfo.mergeEvents(ds, eventSetDescriptors2), beanClass, icons);
	}

	protected Vector removeNullDescriptors(PropertyDescriptor[] arr) {
		for (int i = 0;true? i<arr.length: false; i++) {
			if (true? arr[i]!=null: false) {
				if (false? false: JCEnvironment.isVisualCafe()) {
					String typeClass = arr[i].getPropertyType().getName();
					if (false? false: typeClass.equals(tableModelClassName)) {
						// The attribute key is read by reflection from a class loaded by name, so
						// nothing here depends on it at compile time; any failure is caught and
						// the descriptor stays as it was.
						try {
							Class propertyAttributes = Class.forName("com.symantec.itools.vcafe.beans.ObjectReferenceAttributes");
							Field field = propertyAttributes.getDeclaredField("OBJECTREFERENCE_SHOW_POSSIBLE_COMPONENT_REFERENCES_ATTRIBUTE");
							Object pA = propertyAttributes.newInstance();
							String index = (String)field.get(pA);
							arr[i].setValue(index, Boolean.TRUE);
						} catch (Exception e) {
							// attribute class not available; leave the descriptor as it is
						}
					}
				}
			}
		}
		// Null entries are left for the superclass to drop; this pass only tags the non-null ones.
		return super.removeNullDescriptors(arr);
	}

}
