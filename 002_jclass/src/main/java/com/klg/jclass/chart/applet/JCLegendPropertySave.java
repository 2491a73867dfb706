/*
 * Saves a legend's anchor and orientation as enum names, after ComponentPropertySave has saved the
 * component properties. Each value is written only when it differs from the default legend's
 * value. setSource and setDefault hand the object to the base class first and keep it here only if
 * it is a JCLegend.
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.chart.JCLegend;
import com.klg.jclass.util.JCTypeConverter;

public class JCLegendPropertySave extends ComponentPropertySave{
	protected JCLegend source = null;
	protected JCLegend defaultLegend = null;

	public void saveProperties(
		PropertyPersistorModel parmSaver,
		String parentKey){
		
		super.saveProperties(parmSaver, parentKey);
		
		// Without both a source and a default legend, only the component properties are saved and
		// a failure is printed.
		if(source != null && defaultLegend != null ){
	
		// check for anchor
    	int sourceInt = source.getAnchor();
    	int defaultInt = defaultLegend.getAnchor();
	    if(sourceInt!=defaultInt){
	    	parmSaver.writeProperty(parentKey + "anchor",
			    JCTypeConverter.fromEnum( source.getAnchor(),
				    JCChartEnumMappings.compassPositionNames,
				    JCChartEnumMappings.compassPositionCodes
				)
		    );
    	}
		
		// check for orientation
    	sourceInt = source.getOrientation();
    	defaultInt = defaultLegend.getOrientation();
	    if(sourceInt!=defaultInt){
	    	parmSaver.writeProperty(parentKey + "orientation",
			    JCTypeConverter.fromEnum( source.getOrientation(),
				    JCChartEnumMappings.orientationNames,
					JCChartEnumMappings.orientationCodes
				)
		    );
    	}
	    }else{   
		    System.out.println("FAILURE: No legend set");
	    }
	}
	
    public void setDefault(Object srcModel){
	    super.setDefault(srcModel);
	    if(srcModel instanceof JCLegend){
	    	defaultLegend = (JCLegend)srcModel;
	    }
    }

    public void setSource(Object srcModel){
	    super.setSource(srcModel);
	    if(srcModel instanceof JCLegend){
	    	source = (JCLegend)srcModel;
	    }
    }
}
