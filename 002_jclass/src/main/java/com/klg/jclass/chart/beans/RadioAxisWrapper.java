/*
 * Base for wrappers that hold one value per chart axis, with series named after
 * MultiChart.axisNames. setPropertyValues writes slot i to axis i. setWrapperValues resizes the
 * arrays to the axis count, then reads each axis only while toggle is 0. Both methods ignore a
 * null axis array.
 */
package com.klg.jclass.chart.beans;

import com.klg.jclass.chart.JCAxis;

public abstract class RadioAxisWrapper extends RadioWrapper {
	
  public RadioAxisWrapper() {
    seriesNames = MultiChart.axisNames;
  }
  
  public abstract void setPropertyValue(int i, JCAxis axis);
  
  public void setPropertyValues(JCAxis[] axiss) {
	if (axiss == null) {
    return;
    }  
    
	for (int i = 0; i < axiss.length; ++i) {
      setPropertyValue(i, axiss[i]);
	}
  }
  
  public abstract void setWrapperArraySize(int i);
  
  public abstract void setWrapperValue(int i, JCAxis axis);
  
  public void setWrapperValues(JCAxis[] axiss) {

  int j = RadioWrapper.toggle;	
  
    if (axiss == null) {
    	return;
    }
    
    setWrapperArraySize(axiss.length);
   
    for (int i = 0; i < axiss.length; ++i) {
      if (j == 0) {
		setWrapperValue(i, axiss[i]);  
      }
    }

    
  }
}
