/*
 * Writes a chart data view's settings to a property persistor, writing each value only where the
 * source view differs from a default view. Both setDefault and setSource must receive
 * ChartDataView instances before saveProperties runs, because saveProperties dereferences both
 * without null checks. The order of output is the data source string, then the view's own
 * properties, then each series under "seriesN.", then the chart format under a key segment chosen
 * by chart type. Series and formats go through PropertySaveFactory.save, each with its own default
 * object, and every step is skipped while PropertyLoadFactory.bypass is set.
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.ChartDataViewSeries;
import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.chart.data.ChartDataSourceUtil;
import com.klg.jclass.util.JCTypeConverter;
import com.klg.jclass.util.swing.JCSwingTypeConverter;

public class ChartDataViewPropertySave implements PropertySaveModel {
	protected ChartDataView defaultView = null;
	protected ChartDataView sourceView = null;
	/**
	 * Indexed by the source view's chart type code to name the chart format's key segment, so
	 * several codes share a name. A code outside 0..12 throws ArrayIndexOutOfBoundsException.
	 */
	static final public String chartTypeFormatNames[] = { "Plot", "Plot", "Polar", "Radar", "FilledRadar", "Hilo", "HLOC", "Candle", "Area", "Bar", "Bar", "Pie", "Area" };

/**
 * Any argument that is not a ChartDataView is ignored, and the previous default is kept.
 */
public void setDefault(Object source) {
	if (source instanceof ChartDataView)
		this.defaultView = (ChartDataView)source;
	else
		return;
}

public void setSource(Object source) {
	if (source instanceof ChartDataView)
		this.sourceView = (ChartDataView)source;
	else
		return;
}

protected void saveDataSource (PropertyPersistorModel persistor, String keyPrefix) {
        String strValue = ChartDataSourceUtil.buildDataSourceString(sourceView.getDataSource());
        // The data source is stored under the prefix without its final segment. For example,
        // "chart.view1." becomes "chart.view1". A prefix with no dot makes lastIndexOf return -1,
        // and substring then throws.
        String key = keyPrefix.substring(0,keyPrefix.lastIndexOf("."));
        persistor.writeProperty(key, strValue);
}


public void saveProperties(PropertyPersistorModel persistor, String keyPrefix) {

    if (!PropertyLoadFactory.bypass) {
      // Save DataSource
      saveDataSource(persistor, keyPrefix);
    }
    // Compare with default value and only save property if
    // different.

    if (!PropertyLoadFactory.bypass) {
    // inverted
    if (sourceView.isInverted() != defaultView.isInverted())
	persistor.writeProperty(keyPrefix + "inverted", new Boolean(sourceView.isInverted()));
    }

    // chartType; that is, the DataView type
    if (!PropertyLoadFactory.bypass) {
    // The chart type is compared as an int code, but it is written as its enum name through the
    // mapping tables.
    if (sourceView.getChartType() != defaultView.getChartType())
	persistor.writeProperty(keyPrefix+"chartType",
                                JCTypeConverter.fromEnum (sourceView.getChartType(), 
                                                          JCChartEnumMappings.chartTypeNames,
                                                          JCChartEnumMappings.chartTypeCodes));
    }

    // visibleInLegend
    if (!PropertyLoadFactory.bypass) {
    if (sourceView.isVisibleInLegend() != defaultView.isVisibleInLegend())
	persistor.writeProperty(keyPrefix+"visibleInLegend",
				new Boolean(sourceView.isVisibleInLegend()));
    }

    // visible
    if (!PropertyLoadFactory.bypass) {
    if (sourceView.isVisible() != defaultView.isVisible())
	persistor.writeProperty(keyPrefix+"visible", new Boolean(sourceView.isVisible()));
    }

    // buffer plot data
    if (!PropertyLoadFactory.bypass) {
    if (sourceView.getBufferPlotData() != defaultView.getBufferPlotData())
	persistor.writeProperty(keyPrefix+"bufferPlotData",
				new Boolean(sourceView.getBufferPlotData()));
    }

    // fast update
    if (!PropertyLoadFactory.bypass) {
    if (sourceView.getFastUpdate() != defaultView.getFastUpdate())
	persistor.writeProperty(keyPrefix+"fastUpdate",
				new Boolean(sourceView.getFastUpdate()));
    }

    // draw front plane
    if (!PropertyLoadFactory.bypass) {
    if (sourceView.getDrawFrontPlane() != defaultView.getDrawFrontPlane())
	persistor.writeProperty(keyPrefix+"drawFrontPlane",
				new Boolean(sourceView.getDrawFrontPlane()));
    }

    // Outline color
    if (!PropertyLoadFactory.bypass) {
    // Colors are compared by reference, so an equal Color held in a different object is still
    // written.
    if (sourceView.getOutlineColor() != defaultView.getOutlineColor()) {
        persistor.writeProperty(keyPrefix+"outlineColor",
                                JCSwingTypeConverter.fromColor(sourceView.getOutlineColor()));
    }
    }

    // hole value
    if (!PropertyLoadFactory.bypass) {
    // This is a primitive double comparison. A NaN hole value never equals itself, so it is always
    // written.
    if (!(sourceView.getHoleValue() == defaultView.getHoleValue())) {
	persistor.writeProperty(keyPrefix+"holeValue",
				new Double(sourceView.getHoleValue()));
    }
    }


    // name
    if (!PropertyLoadFactory.bypass) {
    // The source view's name must not be null, or equals throws.
    if (!sourceView.getName().equals(defaultView.getName()))
	persistor.writeProperty(keyPrefix+"name", sourceView.getName());
    }

    	// Save the X and Y axis names
    	if (!PropertyLoadFactory.bypass) {
	   // Axes are compared by reference, and the axis name is written rather than the axis itself.
	   if (sourceView.getXAxis() != defaultView.getXAxis())
        	persistor.writeProperty(keyPrefix+"xaxis", sourceView.getXAxis().getName());
	   if (sourceView.getYAxis() != defaultView.getYAxis())
        	persistor.writeProperty(keyPrefix+"yaxis", sourceView.getYAxis().getName());
	}

        // Save each series against a fresh default series
        for (int i = 0; !PropertyLoadFactory.bypass && i < sourceView.getNumSeries(); i++) {
            // Each series is compared with a freshly built series, not with the default view's
            // series. Keys are 1-based, so the first series goes under prefix + "series1.".
            ChartDataViewSeries defaultSeries = new ChartDataViewSeries();
            PropertySaveFactory.save (persistor,
                                      sourceView.getSeries(i),
                                      defaultSeries,
                                      keyPrefix+"series"+(i+1)+"." );
        }

    if (!PropertyLoadFactory.bypass) {
	  // Save ChartFormat, compared against a new instance of the
	  // source format's own class when one can be created

	  if (sourceView.getChartFormat() != null) {
	    // The default format is replaced by a new instance of the source format's class. If that
	    // instance cannot be created, the exception is swallowed and the default view's format is
	    // used as the fallback.
	    Class formatClass = sourceView.getChartFormat().getClass();
	    Object defaultChartFormat = defaultView.getChartFormat();
	    try {
		defaultChartFormat = formatClass.newInstance();
	    }
	    catch (Exception e) {}
	    // For example, with chart type code 9 the format's keys go under prefix + "Bar.".
	    PropertySaveFactory.save (persistor,
				  sourceView.getChartFormat(),
				  defaultChartFormat,
				  keyPrefix+chartTypeFormatNames[sourceView.getChartType()]+"." );
	  }
    }

}

}
