/*
 * Loads a chart legend's anchor and orientation from named properties, on top of the component
 * properties handled by ComponentPropertyLoad. setSource passes the object to the base class
 * before keeping it as the legend. As a result, the base class loads its own properties even when
 * no legend is set.
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.chart.JCLegend;
import com.klg.jclass.util.JCTypeConverter;

public class JCLegendPropertyLoad extends ComponentPropertyLoad{
	protected JCLegend legend = null;
	
	public void loadProperties(
		PropertyAccessModel parmModel, String parentKey){
		
		super.loadProperties(parmModel, parentKey);
		if(legend == null){
		    System.out.println("FAILURE: No legend set");
		    return;
		}
	    // load anchor
	    String valStr = 
		    parmModel.getProperty(
		        parentKey + "anchor");
		// Names are mapped to codes through the compass position tables, with the current anchor
		// passed as the fallback.
		legend.setAnchor(
		    JCTypeConverter.toEnum(valStr, "Anchor",
		        JCChartEnumMappings.compassPositionNames,
		        JCChartEnumMappings.compassPositionCodes,
		        legend.getAnchor()
		    )
		);

	    // load orientation
	    valStr = 
		    parmModel.getProperty(
		        parentKey + "orientation");
		legend.setOrientation(
		    JCTypeConverter.toEnum(valStr, "Orientation",
		        JCChartEnumMappings.orientationNames,
		        JCChartEnumMappings.orientationCodes,
		        legend.getOrientation()
		    )
		);

	}

    public void setSource(Object srcModel){
	    super.setSource(srcModel);
	    if(srcModel instanceof JCLegend){
	    	legend = (JCLegend)srcModel;
	    }
    }
}
