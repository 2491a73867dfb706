/*
 * Holds the chart properties that every chart bean info shares and adds them to whatever a
 * subclass supplies. The constructor merges the subclass descriptors with chartPropertyDescriptors
 * through JCBeanInfo.mergeProperties. It hands the result to ChartBeanInfo, which in turn merges
 * the event sets, so a concrete bean info only lists its own extras.
 */
package com.klg.jclass.chart.beans;

import com.klg.jclass.beans.JCBeanInfo;
import com.klg.jclass.beans.JCEventSetDescriptor;
import com.klg.jclass.beans.JCPropertyDescriptor;

public abstract class BaseChartBI extends ChartBeanInfo {

	/**
	 * One descriptor per BeanKeys property key, paired with the class name of its property editor;
	 * null entries name no editor class. The X and Y axis groups list the same seven keys in the
	 * same order, and both annotation-method properties share AnnotationMethodEditor.
	 */
	protected static final JCPropertyDescriptor[] chartPropertyDescriptors = {
			new JCPropertyDescriptor(BeanKeys.CHART_TYPE,				"com.klg.jclass.chart.beans.ChartTypeEditor"),
			new JCPropertyDescriptor(BeanKeys.AXIS_ORIENTATION,			"com.klg.jclass.chart.beans.AxesOrientationEditor"),
			new JCPropertyDescriptor(BeanKeys.VIEW_3D,					"com.klg.jclass.chart.beans.View3DEditor"),			
			new JCPropertyDescriptor(BeanKeys.X_AXIS_LOGARITHMIC,		null),
			new JCPropertyDescriptor(BeanKeys.X_AXIS_VISIBLE,			null),
			new JCPropertyDescriptor(BeanKeys.X_AXIS_ANNOTATION_METHOD,	"com.klg.jclass.chart.beans.AnnotationMethodEditor"),
			new JCPropertyDescriptor(BeanKeys.X_AXIS_NUM_SPACING,		null),
			new JCPropertyDescriptor(BeanKeys.X_AXIS_GRID_VISIBLE,		null),			
			new JCPropertyDescriptor(BeanKeys.X_AXIS_MIN_MAX,			null),			
			new JCPropertyDescriptor(BeanKeys.X_AXIS_TITLE_TEXT,		null),			
			new JCPropertyDescriptor(BeanKeys.Y_AXIS_LOGARITHMIC,		null),
			new JCPropertyDescriptor(BeanKeys.Y_AXIS_VISIBLE,			null),
			new JCPropertyDescriptor(BeanKeys.Y_AXIS_ANNOTATION_METHOD,	"com.klg.jclass.chart.beans.AnnotationMethodEditor"),
			new JCPropertyDescriptor(BeanKeys.Y_AXIS_NUM_SPACING,		null),
			new JCPropertyDescriptor(BeanKeys.Y_AXIS_GRID_VISIBLE,		null),			
			new JCPropertyDescriptor(BeanKeys.Y_AXIS_MIN_MAX,			null),			
			new JCPropertyDescriptor(BeanKeys.Y_AXIS_TITLE_TEXT,		null),			
			new JCPropertyDescriptor(BeanKeys.HEADER_TEXT,				null),			
			new JCPropertyDescriptor(BeanKeys.FOOTER_TEXT,				null),			
			new JCPropertyDescriptor(BeanKeys.HEADER_FONT,				"com.klg.jclass.beans.FontChooserEditor"),			
			new JCPropertyDescriptor(BeanKeys.FOOTER_FONT,				"com.klg.jclass.beans.FontChooserEditor"),			
			new JCPropertyDescriptor(BeanKeys.LEGEND_VISIBLE,			null),			
			new JCPropertyDescriptor(BeanKeys.LEGEND_ANCHOR,			"com.klg.jclass.chart.beans.AnchorEditor"),			
			new JCPropertyDescriptor(BeanKeys.LEGEND_ORIENTATION,		"com.klg.jclass.chart.beans.OrientationEditor")
	};

	/**
	 * pds adds to these shared properties; the merged array, not pds itself, reaches the
	 * superclass.
	 */
	public BaseChartBI( JCPropertyDescriptor[] pds, JCEventSetDescriptor[] ds, 
						String beanClass, String[] icons ) {
		super(JCBeanInfo.mergeProperties( pds, chartPropertyDescriptors ),
															   ds, beanClass, icons );
	}				   

}
