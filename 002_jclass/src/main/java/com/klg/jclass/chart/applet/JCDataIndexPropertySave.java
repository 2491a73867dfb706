/*
 * Writes a chart data index's point, distance and series index to a property persistor, each only
 * when it differs from a default index. Both the source and the default must be set through
 * setSource and setDefault before saveProperties is called. Otherwise it prints a failure and
 * writes nothing.
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.JCDataIndex;

public class JCDataIndexPropertySave implements PropertySaveModel{

    protected JCDataIndex source = null;
    
    protected JCDataIndex defaultIndex = null;

	/**
	 * Constructor
	 */
	public JCDataIndexPropertySave(){
		super();
	}


    public void saveProperties(
	    PropertyPersistorModel parmSaver, 
        String parentKey){
        
        // The local is pointed first at the source and then at the default, so that each null
        // check tests one field; it ends back on the source.
        JCDataIndex sourceIndex = source;
        
    	if(sourceIndex == null){
    	    System.out.println("FAILURE: No index set");
    	    return;
    	}else{
    		sourceIndex = defaultIndex;
    	    if(sourceIndex == null){
				System.out.println("FAILURE: No index set");
				return;
    	    }else{
    	        sourceIndex = source;
    	    }
    	}
    		
    	int srcPoint = sourceIndex.getPoint();
    	int defPoint = defaultIndex.getPoint();
    	// Example: a source point of 3 and a default point of 0 writes key parentKey + "point"
    	// with value 3, while equal values write nothing.
    	if(srcPoint != defPoint){
    		parmSaver.writeProperty(parentKey + "point",
			    new Integer(source.getPoint())
		    );
    	}

    	int srcDist = source.getDistance();
    	int defDist = defaultIndex.getDistance();
    	if(srcDist != defDist){
    		parmSaver.writeProperty(parentKey + "distance",
			    new Integer(source.getDistance())
		    );
    	}

    	int srcIndex = source.getSeriesIndex();
    	int defIndex = defaultIndex.getSeriesIndex();
    	if(srcIndex != defIndex){
    		parmSaver.writeProperty(parentKey + "seriesIndex",
			    new Integer(source.getSeriesIndex())
		    );
    	}
	
	}
    
    public void setDefault(Object defModel){
        if(defModel instanceof JCDataIndex){
            defaultIndex = (JCDataIndex)defModel;
        }
    }
    
    public void setSource(Object srcModel){
	    if(srcModel instanceof JCDataIndex){
	        source = (JCDataIndex)srcModel;
	    }
    }
}
