package com.klg.jclass.chart;

import java.io.Serializable;

/**
 * <p> This class provides the methods needed to set the apperance of the Hi-Lo chart.
 * 
 *
 */

public class JCHiloChartFormat implements JCChartTypeFormat,Serializable{

  /**
   * Stays null until a parent is given. Until then the style accessors return null or do nothing.
   */
  protected ChartDataView parent=null;

  // Constructor -------------------------------------------------
  /**
   * Constructs a JCHiloChartFormat object.
   */
  public JCHiloChartFormat() { }

  /**
   * Constructs a JCHiloChartFormat with the given parent.
   * @param parent the parent of this JCHiloChartFormat object.
   */
  public JCHiloChartFormat(ChartDataView parent) {
    this.parent = parent;
  }

  // Public Methods -------------------------------------------------
  /**
   * Gets the style used by the Hi-Lo segment of a symbol specified by <i>index</i>.
   * <br>
   * Note that the styles returned from the Hi-Lo segment is the style
   * instance which is actually used by the Hi-Lo segment.  Therefore,
   * if you modify it, there is no need to call <i>setHiloStyle</i>.
   *
   * @param index the index of a data point (column) within the series.
   * @return the Hi-Lo segment, or null if there is no parent.
   */
  public JCChartStyle getHiloStyle(int index) {
    if(parent == null)
      return null;
    // The point index times the series-per-data count gives the style index. For example, index 3
    // with 2 per data reads style 6.
    JCChartStyle style = parent.getChartStyle(index*parent.getNumSeriesPerData());
    return style;
  }

  /**
   * Returns the parent of this JCHiloChartFormat.
   *
   * @return the parent of this JCHiloChartFormat object.
   */
  public ChartDataView getParent() {
    return parent;
  }

  /**
   * Sets the style for the hi-lo segment of the symbol.  The symbol is specified by <i>index</i> and the style is specified by <i>style</i>.
   * @param index the index of a data point (column) within the series.
   * @param style the (JCChartStyle) style to be applied to the Hi-Lo segment.
  **/
  public void setHiloStyle(int index, JCChartStyle style) {
    if(parent == null)
      return;
    // Writes to the same position getHiloStyle reads, so a set followed by a get returns this
    // style.
    parent.setChartStyle(index*parent.getNumSeriesPerData(), style);
  }

  /**
   * Sets the parent of this JCHiloChartFormat.
   *
   * @param parent the parent of this JCHiloChartFormat.
   */
  public void setParent(ChartDataView parent) {
    this.parent = parent;
  }


}
