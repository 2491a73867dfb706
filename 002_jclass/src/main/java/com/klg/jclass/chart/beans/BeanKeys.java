/*
 * String constants naming bean properties, event sets and property groups for the chart beans.
 * BaseChartBI builds its property descriptors from these keys, and ChartBeanInfo names its event
 * sets with CHART and PICK. Changing a value therefore changes the name those descriptors carry.
 */
package com.klg.jclass.chart.beans;

public class BeanKeys {

	/**
	 * In BaseChartBI these are edited by AxesOrientationEditor and View3DEditor, while the header
	 * and footer text keys get no editor class.
	 */
	public static final String AXIS_ORIENTATION           = "axisOrientation"; 
	public static final String FONT                       = "font";
	public static final String VIEW_3D                    = "view3D";
	public static final String HEADER_TEXT				  = "headerText";
	public static final String FOOTER_TEXT				  = "footerText";

	/**
	 * Capitalized, unlike the property keys: CHART and PICK name the event sets for
	 * JCChartListener and JCPickListener in ChartBeanInfo.
	 */
	public static final String CHART						= "Chart";
	public static final String PICK							= "Pick";
	public static final String FOREGROUND					= "foreground";
	public static final String FACKGROUND					= "fackground";

	// Chart
	public static final String CHART_TYPE                   = "chartType"; 
	
	// Axis
	public static final String X_AXIS_LOGARITHMIC        = "xAxisLogarithmic";
	public static final String X_AXIS_VISIBLE            = "xAxisVisible"; 
	public static final String X_AXIS_ANNOTATION_METHOD  = "xAxisAnnotationMethod"; 
	public static final String X_AXIS_NUM_SPACING        = "xAxisNumSpacing"; 
	public static final String X_AXIS_GRID_VISIBLE		 = "xAxisGridVisible";
	public static final String X_AXIS_MIN_MAX			 = "xAxisMinMax";
	public static final String X_AXIS_TITLE_TEXT		 = "xAxisTitleText";

	public static final String Y_AXIS_LOGARITHMIC        = "yAxisLogarithmic";
	public static final String Y_AXIS_VISIBLE            = "yAxisVisible"; 
	public static final String Y_AXIS_ANNOTATION_METHOD  = "yAxisAnnotationMethod"; 
	public static final String Y_AXIS_NUM_SPACING        = "yAxisNumSpacing"; 
	public static final String Y_AXIS_GRID_VISIBLE		 = "yAxisGridVisible";
	public static final String Y_AXIS_MIN_MAX			 = "yAxisMinMax";
	public static final String Y_AXIS_TITLE_TEXT		 = "yAxisTitleText";
	
	// Legend
	public static final String LEGEND_VISIBLE            = "legendVisible";
	public static final String LEGEND_ANCHOR             = "legendAnchor";
	public static final String LEGEND_ORIENTATION        = "legendOrientation";
	
	// Header/Footer
	public static final String HEADER_FONT       = "headerFont";
	public static final String FOOTER_FONT       = "footerFont";
	

	// Data
	public static final String DATA = "data";
	public static final String SWING_DATA_MODEL = "swingDataModel";
	public static final String DATA_BINDING = "dataBinding";
	public static final String DATA_BINDING_CONFIG = "dataBindingConfig";
	public static final String DATA_SET = "dataSet";

	// Groups
	public static final String AXIS_ANNOTATIONS = "axisAnnotations";
	public static final String AXIS_GRID = "axisGrid";
	public static final String AXIS_MISC = "axisMisc";
	public static final String AXIS_ORIGIN = "axisOrigin";
	public static final String AXIS_PLACEMENT = "axisPlacement";
	public static final String AXIS_POINT_LABELS = "axisPointLabels";
	public static final String AXIS_RELATIONSHIP = "axisRelationship";
	public static final String AXIS_SCALE = "axisScale";
	public static final String AXIS_TIME_LABELS = "axisTimeLabels";
	public static final String AXIS_TITLE = "axisTitle";
	public static final String AXIS_VALUE_LABELS = "axisValueLabels";
	public static final String CHART_APPEARANCE = "chartAppearance";
	public static final String CHART_AREA_APPEARANCE = "chartAreaAppearance";
	public static final String DATA_CHART = "dataChart";
	public static final String DATA_MISC = "dataMisc";
	public static final String DATA_SOURCE = "dataSource";
	public static final String FOOTER_APPEARANCE = "footerAppearance";
	public static final String HEADER_APPEARANCE = "headerAppearance";
	public static final String LEGEND_APPEARANCE = "legendAppearance";
	public static final String LEGEND_LAYOUT = "legendLayout";
	public static final String PLOT_AREA_APPEARANCE = "plotAreaAppearance";

	public static final String SWING_DATA_MODEL_1 = "swingDataModel1";
	public static final String SWING_DATA_MODEL_2 = "swingDataModel2";
	public static final String TRIGGER_LIST = "triggerList";
}
