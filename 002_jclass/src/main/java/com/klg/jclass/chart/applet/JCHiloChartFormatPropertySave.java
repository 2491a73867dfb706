/*
 * Saves each hilo style of a hilo chart format through PropertySaveFactory against the matching
 * style of a default format. It uses the same seriesN. prefixes that JCHiloChartFormatPropertyLoad
 * reads. Both formats must be set through setSource and setDefault, or saveProperties prints a
 * failure and writes nothing.
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.JCHiloChartFormat;

public class JCHiloChartFormatPropertySave implements PropertySaveModel{

    protected JCHiloChartFormat source = null;
    protected JCHiloChartFormat defaultFormat = null;
    
    /**
	 * Constructor
	 */
	public JCHiloChartFormatPropertySave(){
		super();
	}
    

    public void saveProperties(
	    PropertyPersistorModel parmSaver,
	    String parentKey){
	
	    // The local is pointed at the source and then at the default, so that one null check per
	    // field runs before any getter.
	    JCHiloChartFormat sourceFormat = source;
	    if(sourceFormat == null){
    	    System.out.println("FAILURE: No HiLo format set");
    	    return;
    	}else{
    	    sourceFormat = defaultFormat;
    	}
	    if(sourceFormat == null){
    	    System.out.println("FAILURE: No HiLo format set");
    	    return;
    	}else{
    	    sourceFormat = source;
    	}
    	int dsPerSer = sourceFormat.getParent().getNumSeriesPerData();

	    int i;
	    String seriesKey;
        // Example: 6 series with 2 per data point saves slots 0, 1 and 2 under series1., series2.
        // and series3.
        for(i = 0; i < source.getParent().getNumSeries(); 
        	i+=dsPerSer){
            seriesKey = 
        	    parentKey + "series" + (i/dsPerSer +1) ;
			PropertySaveFactory.save(
				parmSaver,
				source.getHiloStyle(i/dsPerSer),
				defaultFormat.getHiloStyle(i/dsPerSer),
				seriesKey + "." 
    		);
        }	
	}


    public void setDefault(Object srcModel){
	    if(srcModel instanceof JCHiloChartFormat){
	        defaultFormat = (JCHiloChartFormat)srcModel;
	    }
    }

    public void setSource(Object srcModel){
	    if(srcModel instanceof JCHiloChartFormat){
	        source = (JCHiloChartFormat)srcModel;
	    }
    }

}
