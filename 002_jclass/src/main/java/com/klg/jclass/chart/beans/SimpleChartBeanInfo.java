/*
 * Describes SimpleChart to bean tools by handing BaseChartBI two property descriptors, a resource
 * bundle name and icon file names.
 */
package com.klg.jclass.chart.beans;

import com.klg.jclass.beans.JCPropertyDescriptor;

/**
 * <code>BeanInfo</code> class for SimpleChart
 *
 */
public class SimpleChartBeanInfo extends BaseChartBI
{
	//--------------------------------------------------------------------------------
	protected static final JCPropertyDescriptor[] propertyDescriptors = new JCPropertyDescriptor[]{
			new JCPropertyDescriptor("data", "com.klg.jclass.chart.beans.DataSourceEditor"),
			new JCPropertyDescriptor("swingDataModel", null)
			};


	//--------------------------------------------------------------------------------
	static final String[] iconNames3 = {"SimpleChart16.gif","SimpleChart16.gif","SimpleChart32.gif","SimpleChart32.gif"};
	//--------------------------------------------------------------------------------

	public SimpleChartBeanInfo() 
	{
		// The data property is paired with DataSourceEditor, swingDataModel gets a null editor
		// name, and the icon list names the 16- and 32-pixel images twice each.
		super(propertyDescriptors,null, ":com.klg.jclass.chart.beans.resources.LocaleBeanInfo", iconNames3);
	}
}
