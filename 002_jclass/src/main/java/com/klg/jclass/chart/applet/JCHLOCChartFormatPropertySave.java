/*
 * Writes a high-low-open-close chart format's settings to a property persistor, leaving out any
 * value equal to the default format's. Source and default are set through setSource and
 * setDefault, and saveProperties needs both or it prints a failure. Per-series hilo styles go
 * through PropertySaveFactory with the matching default styles, followed by tick sizes and the
 * open, close and full-width flags. The key names match those read by
 * JCHLOCChartFormatPropertyLoad.
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.JCHLOCChartFormat;

public class JCHLOCChartFormatPropertySave implements PropertySaveModel{

    protected JCHLOCChartFormat source = null;
    protected JCHLOCChartFormat defaultFormat = null;
    
    /**
	 * Constructor
	 */
	public JCHLOCChartFormatPropertySave(){
		super();
	}
    

    public void saveProperties(
	    PropertyPersistorModel parmSaver,
	    String parentKey){
	
	    // The local is swapped to the default and back, so that the two null checks cover both
	    // fields before any getter is called.
	    JCHLOCChartFormat sourceFormat = source;
	    if(sourceFormat == null){
    	    System.out.println("FAILURE: No HLOC format set");
    	    return;
    	}else{
    	    sourceFormat = defaultFormat;
    	}
	    if(sourceFormat == null){
    	    System.out.println("FAILURE: No HLOC format set");
    	    return;
    	}else{
    	    sourceFormat = source;
    	}
    	int dsPerSer = sourceFormat.getParent().getNumSeriesPerData();

	    int i;
	    String seriesKey;
        // Steps through the series in blocks of dsPerSer, one style slot per block. The series
        // count comes from the source's parent, and the same slot index is looked up in the
        // default format.
        for(i = 0; i < source.getParent().getNumSeries(); 
        	i+=dsPerSer){
            seriesKey = 
        	    parentKey + "series" + (i/dsPerSer +1) ;
			PropertySaveFactory.save(
				parmSaver,
				source.getHiloStyle(i/dsPerSer),
				defaultFormat.getHiloStyle(i/dsPerSer),
				seriesKey + ".hilo." 
    		);
    		int sourceSize = source.getTickSize(i/dsPerSer);
    		int defaultSize = defaultFormat.getTickSize(i/dsPerSer);
	    	// Tick size is saved under seriesN.tickSize only when it differs from the default.
	    	if(sourceSize!=defaultSize){
	    		parmSaver.writeProperty(seriesKey + ".tickSize",
				    new Integer(source.getTickSize(i/dsPerSer))
			    );
    		}
        }
        
    	boolean sourceBln = source.isShowingOpen();
    	boolean defaultBln = defaultFormat.isShowingOpen();
	    if(sourceBln!=defaultBln){
	    	parmSaver.writeProperty(parentKey + "showingOpen",
			    new Boolean(source.isShowingOpen())
		    );
    	}
    	sourceBln = source.isShowingClose();
    	defaultBln = defaultFormat.isShowingClose();
	    if(sourceBln!=defaultBln){
	    	parmSaver.writeProperty(parentKey + "showingClose",
			    new Boolean(source.isShowingClose())
		    );
    	}
    	sourceBln = source.isOpenCloseFullWidth();
    	defaultBln = defaultFormat.isOpenCloseFullWidth();
	    if(sourceBln!=defaultBln){
	    	parmSaver.writeProperty(parentKey + "openCloseFullWidth",
			    new Boolean(source.isOpenCloseFullWidth())
		    );
    	}
	}


    public void setDefault(Object srcModel){
	    if(srcModel instanceof JCHLOCChartFormat){
	        defaultFormat = (JCHLOCChartFormat)srcModel;
	    }
    }

    public void setSource(Object srcModel){
	    if(srcModel instanceof JCHLOCChartFormat){
	        source = (JCHLOCChartFormat)srcModel;
	    }
    }

}
