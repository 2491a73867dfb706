/*
 * Applies saved hilo styles to a hilo chart format, one style per block of series. Each style is
 * loaded through PropertyLoadFactory under the key prefix seriesN., with N counted from 1. The
 * format comes from setSource; without it the method prints a failure and returns.
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.JCHiloChartFormat;

public class JCHiloChartFormatPropertyLoad implements PropertyLoadModel{

    protected JCHiloChartFormat hiloFormat = null;
    
    /**
	 * Constructor
	 */
	public JCHiloChartFormatPropertyLoad(){
		super();
	}
    

    public void loadProperties(
            PropertyAccessModel parmModel, 
	        String parentKey){
	        
    	if(hiloFormat == null){
    	    System.out.println("FAILURE: No HiLo format set");
    	    return;
    	}

    	int dsPerSer = hiloFormat.getParent().getNumSeriesPerData();

	    int i;
        String seriesKey;
        // Each step covers the dsPerSer series that share one style.
        for(i = 0; i < hiloFormat.getParent().getNumSeries(); 
        	i+=dsPerSer){
    		seriesKey = 
        		parentKey + "series" + (i/dsPerSer +1) ;
			PropertyLoadFactory.load(
				parmModel,
				hiloFormat.getHiloStyle(i/dsPerSer),
				seriesKey + "."
			);
        }
	}


    public void setSource(Object srcModel){
	    if(srcModel instanceof JCHiloChartFormat){
	        hiloFormat = (JCHiloChartFormat)srcModel;
	    }
    }

}
