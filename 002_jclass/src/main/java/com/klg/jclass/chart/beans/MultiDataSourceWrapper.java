/*
 * Holds two text values per data view in parallel arrays: primaryValues is the data-source value
 * in use, and secondaryValues keeps the text of whichever editor control is not active. The string
 * constructor sizes both arrays to MultiChart.dataViewNames.length, parses the primary values from
 * the string and sets every secondary value to "". setPropertyValue and setWrapperValue have empty
 * bodies, so nothing is copied to or from a ChartDataView here.
 */
package com.klg.jclass.chart.beans;

import com.klg.jclass.chart.ChartDataView;

public class MultiDataSourceWrapper extends RadioDataWrapper {
  
  public String[] primaryValues;
  public String[] secondaryValues;

  public MultiDataSourceWrapper() {
    
  }
  
  public MultiDataSourceWrapper(int i) {
    setWrapperArraySize(i);
  }
  
  public MultiDataSourceWrapper(String s) {
    setWrapperArraySize(MultiChart.dataViewNames.length);
  	
    setWrapperStringValues(primaryValues, new RadioSeries(s));
    for (int i = 0; i < secondaryValues.length; ++i) {
      secondaryValues[i] = "";
    }
  }
  
  /**
   * Elements are compared with equals, and a null element matches only null. secondaryValues count
   * here too, even though toString leaves them out, so two wrappers with the same text can still
   * differ.
   */
  public boolean equals(Object obj) {
    if (!(obj instanceof MultiDataSourceWrapper)) {
      return false;
    }
    MultiDataSourceWrapper multiWrap = (MultiDataSourceWrapper) obj;
    boolean result = true;

    if (multiWrap.primaryValues != null && primaryValues != null && multiWrap.primaryValues.length == primaryValues.length) {
      for (int i = 0; i < multiWrap.primaryValues.length; ++i) {
        boolean same = multiWrap.primaryValues[i] == null ?
            multiWrap.primaryValues[i] == primaryValues[i] :
            multiWrap.primaryValues[i].equals(primaryValues[i]);
        if (!same) {
          result = false;
        }
      }
    } else if (multiWrap.primaryValues != primaryValues) {
      result = false;
    }

    if (multiWrap.secondaryValues != null && secondaryValues != null && multiWrap.secondaryValues.length == secondaryValues.length) {
      for (int j = 0; j < multiWrap.secondaryValues.length; ++j) {
        boolean same = multiWrap.secondaryValues[j] == null ?
            multiWrap.secondaryValues[j] == secondaryValues[j] :
            multiWrap.secondaryValues[j].equals(secondaryValues[j]);
        if (!same) {
          result = false;
        }
      }
      return result;
    }
    if (multiWrap.secondaryValues == secondaryValues) {
      return result;
    }
    return false;
  }
  
  public void setPropertyValue(int i, ChartDataView dataView) {
    
  }
  
  public void setWrapperArraySize(int i) {
    primaryValues = new String[i];
    secondaryValues = new String[i];
  }
  
  public void setWrapperValue(int i, ChartDataView dataView) {
    
  }
  
  public String toString() {
    String text;
    String joined;
    String result;
    text = "";
    joined = new StringBuffer(String.valueOf(text)).
    				append
    				(stringValuesToBigString(primaryValues)).
    	 			toString();
    // Carriage returns become spaces, so an encoding holding "a\r\nb" comes out as "a \nb".
    result = joined.replace('\r', ' ');
    return result;
  }
}
