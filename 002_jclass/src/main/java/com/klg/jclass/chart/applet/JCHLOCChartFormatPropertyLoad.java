/*
 * Applies saved properties to a high-low-open-close chart format: per-series hilo styles and tick
 * sizes, then three flags for the open and close marks. The format comes from setSource, and
 * loadProperties prints a failure and returns if none is set. Each value is converted with the
 * format's current value passed as the fallback.
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.JCHLOCChartFormat;
import com.klg.jclass.util.JCTypeConverter;

public class JCHLOCChartFormatPropertyLoad implements PropertyLoadModel{

    protected JCHLOCChartFormat hlocFormat = null;
    
    /**
	 * Constructor
	 */
	public JCHLOCChartFormatPropertyLoad(){
		super();
	}
    

    public void loadProperties(
            PropertyAccessModel parmModel, 
	        String parentKey){
	        
    	if(hlocFormat == null){
    	    System.out.println("FAILURE: No HLOC format set");
    	    return;
    	}
    	
        String propVal = null;
    	int dsPerSer = hlocFormat.getParent().getNumSeriesPerData();

	    int i;
        String seriesKey;
        // Data series are grouped in blocks of dsPerSer, and each block shares one style slot,
        // i/dsPerSer, whose key is numbered from 1. Example: 8 series with 4 per data point gives
        // i = 0 and 4, slots 0 and 1, and keys series1 and series2.
        for(i = 0; i < hlocFormat.getParent().getNumSeries(); 
        	i+=dsPerSer){
    		seriesKey = 
        		parentKey + "series" + (i/dsPerSer +1) ;
			PropertyLoadFactory.load(
				parmModel,
				hlocFormat.getHiloStyle(i/dsPerSer),
				seriesKey + ".hilo."
			);
    		propVal = parmModel.getProperty(seriesKey + ".tickSize");
    		hlocFormat.setTickSize(
    		    i/dsPerSer,
    		    JCTypeConverter.toInt(
        		    propVal,
        		    hlocFormat.getTickSize(i/dsPerSer)
        	    )
    	    );
        }
        
    	propVal = parmModel.getProperty(parentKey + "showingOpen");
    	hlocFormat.setShowingOpen(
    		JCTypeConverter.toBoolean(
    		    propVal,
    		    hlocFormat.isShowingOpen()
    		)
    	);
    	propVal = parmModel.getProperty(parentKey + "showingClose");
    	hlocFormat.setShowingClose(
    		JCTypeConverter.toBoolean(
    		    propVal,
    		    hlocFormat.isShowingClose()
    		)
    	);
    	propVal = parmModel.getProperty(parentKey + "openCloseFullWidth");
    	hlocFormat.setOpenCloseFullWidth(
    		JCTypeConverter.toBoolean(
    		    propVal,
    		    hlocFormat.isOpenCloseFullWidth()
    		)
    	);
	}


    public void setSource(Object srcModel){
	    if(srcModel instanceof JCHLOCChartFormat){
	        hlocFormat = (JCHLOCChartFormat)srcModel;
	    }
    }

}
