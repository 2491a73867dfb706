/*
 * Holds four per-data-view boolean settings in parallel arrays: visibility, legend visibility,
 * front-plane drawing and auto-labelling. Values move between the wrapper and ChartDataView
 * objects by index. setWrapperValue reads a view into slot i, and setPropertyValue writes slot i
 * back to a view. Both assume the arrays were sized first by the int or string constructor or by
 * setWrapperArraySize, since the no-argument constructor leaves them null. The four-string
 * constructor sizes the arrays to MultiChart.dataViewNames.length and parses one string per
 * setting, and toString emits the four encodings in that same order, separated by commas.
 */
package com.klg.jclass.chart.beans;

import com.klg.jclass.chart.ChartDataView;

public class MultiDataMiscWrapper extends RadioDataWrapper {
	
  /**
   * Slot i of each of the four arrays describes the same data view i, and setWrapperArraySize
   * resizes all four together.
   */
  public boolean[] visibleFlags;
  public boolean[] legendVisibleFlags;
  public boolean[] frontPlaneFlags;
  public boolean[] autoLabelFlags;
  
  public MultiDataMiscWrapper() {
    
  }
  
  public MultiDataMiscWrapper(int i) {
    setWrapperArraySize(i); 
  }
  
  public MultiDataMiscWrapper(String s1, String s2, String s3, String s4) {
    setWrapperArraySize(MultiChart.dataViewNames.length);

    setWrapperBooleanValues(visibleFlags, new RadioSeries(s1));
    setWrapperBooleanValues(legendVisibleFlags, new RadioSeries(s2));
    setWrapperBooleanValues(frontPlaneFlags, new RadioSeries(s3));
    setWrapperBooleanValues(autoLabelFlags, new RadioSeries(s4));
  }
  	
  /**
   * All four arrays take part: each pair must be both null, the same array, or of equal length
   * with matching elements. Example: with lengths 3 and 4 the else branch runs, the references
   * differ, and the result is false.
   */
  public boolean equals(Object o) {
    if (!(o instanceof MultiDataMiscWrapper)) {
      return false;
    }
    MultiDataMiscWrapper multiDWw = (MultiDataMiscWrapper) o;
    boolean result = true;

    // result only ever goes from true to false, so the remaining arrays are still scanned after a
    // mismatch.
    if (multiDWw.visibleFlags != null && visibleFlags != null && multiDWw.visibleFlags.length == visibleFlags.length) {
      for (int i = 0; i < multiDWw.visibleFlags.length; ++i) {
        if (multiDWw.visibleFlags[i] != visibleFlags[i]) {
          result = false;
        }
      }
    } else if (multiDWw.visibleFlags != visibleFlags) {
      result = false;
    }

    if (multiDWw.legendVisibleFlags != null && legendVisibleFlags != null && multiDWw.legendVisibleFlags.length == legendVisibleFlags.length) {
      for (int j = 0; j < multiDWw.legendVisibleFlags.length; ++j) {
        if (multiDWw.legendVisibleFlags[j] != legendVisibleFlags[j]) {
          result = false;
        }
      }
    } else if (multiDWw.legendVisibleFlags != legendVisibleFlags) {
      result = false;
    }

    if (multiDWw.frontPlaneFlags != null && frontPlaneFlags != null && multiDWw.frontPlaneFlags.length == frontPlaneFlags.length) {
      for (int l = 0; l < multiDWw.frontPlaneFlags.length; ++l) {
        if (multiDWw.frontPlaneFlags[l] != frontPlaneFlags[l]) {
          result = false;
        }
      }
    } else if (multiDWw.frontPlaneFlags != frontPlaneFlags) {
      result = false;
    }

    // The last array returns directly instead of setting result, which gives the same outcome as
    // the other three checks.
    if (multiDWw.autoLabelFlags != null && autoLabelFlags != null && multiDWw.autoLabelFlags.length == autoLabelFlags.length) {
      for (int i2 = 0; i2 < multiDWw.autoLabelFlags.length; ++i2) {
        if (multiDWw.autoLabelFlags[i2] != autoLabelFlags[i2]) {
          result = false;
        }
      }
      return result;
    }
    if (multiDWw.autoLabelFlags == autoLabelFlags) {
      return result;
    }
    return false;
  }
  
  /**
   * Throws ArrayIndexOutOfBoundsException when i is not below the size set by setWrapperArraySize.
   */
  public void setPropertyValue(int i, ChartDataView dataView) {
    dataView.setVisible(visibleFlags[i]);
    dataView.setVisibleInLegend(legendVisibleFlags[i]);
    dataView.setDrawFrontPlane(frontPlaneFlags[i]);
    dataView.setAutoLabel(autoLabelFlags[i]);
  }
  
  /**
   * Replaces all four arrays with fresh false-filled ones, discarding any values held before.
   */
  public void setWrapperArraySize(int i) {
    visibleFlags = new boolean[i];
    legendVisibleFlags = new boolean[i];
    frontPlaneFlags = new boolean[i];
    autoLabelFlags = new boolean[i];
  }
  
  public void setWrapperValue(int i, ChartDataView dataView) {
    visibleFlags[i] = dataView.isVisible();
    legendVisibleFlags[i] = dataView.isVisibleInLegend();
    frontPlaneFlags[i] = dataView.getDrawFrontPlane();
    autoLabelFlags[i] = dataView.getAutoLabel();
  }
  
  /**
   * The output is the visible, legend, front-plane and auto-label encodings joined by single
   * commas, the order in which the four-string constructor takes them.
   */
  public String toString() {
    String text;
    String legendText;
    String frontPlaneText;
    String frontPlaneWithComma;
    String result;
    text = "";
    
    text = new StringBuffer(String.valueOf(text)).
    				append
    				(booleanValuesToString(visibleFlags)).
						toString();
	 
    String textWithComma = new StringBuffer(String.valueOf(text)).append(",").toString();

    legendText = new StringBuffer(String.valueOf(textWithComma)).
    				append
    				(booleanValuesToString(legendVisibleFlags)).
    				toString();
    
    legendText = new StringBuffer(String.valueOf(legendText)).append(",").toString();

    frontPlaneText = new StringBuffer(String.valueOf(legendText)).
    				append
    				(booleanValuesToString(frontPlaneFlags)).
    				toString();
    
    frontPlaneWithComma = new StringBuffer(String.valueOf(frontPlaneText)).append(",").toString();

    result = new StringBuffer(String.valueOf(frontPlaneWithComma)).
    				append
    				(booleanValuesToString(autoLabelFlags)).
    				toString();
    	return result;
  }

}
