package com.klg.jclass.chart;

import java.awt.Point;
import java.io.Serializable;

/**
 * Format information for a pie chart.
 * <p>
 *
 * Here are the format features you can change: 
 * <ul>
 *   <li> Exploded Slices.
 *        <p>
 *        Here you specify which slices should be exploded (or pulled out
 *        of the pie center a little bit).
 *        <p>
 *        This is done with the setExplodeList() method.  You pass in an
 *        array of Point objects.  The Point x field should be set to a
 *        row/series number.  The Point y field should be set to <tt>0</tt>.
 *        <p>
 *
 *   <li> Slice thresholding.
 *        <p>
 *        You can threshold a pie chart based on the contribution of 
 *        each slice, OR the number of slices.
 *        <p>
 *        You specify the thresholding method using the setThresholdMethod()
 *        method, passing JCPieChartFormat.SLICE_CUTOFF or
 *        JCPieChartFormat.PIE_PERCENTILE. <p>
 *
 *   <li> Slice thresholding: SLICE_CUTOFF.  Specifying
 *        JCPieChartFormat.SLICE_CUTOFF as the threshold method means you
 *        will be specifying the number of non-"Others" slices
 *        to display, using setMinSlices().
 *        <p>
 *        The "Others" slice can be changed by using the 
 *        setOtherLabel() and setOtherStyle() methods.
 *
 *   <li> Slice thresholding: PIE_PERCENTILE.  Specifying 
 *        JCPieChartFormat.PIE_PERCENTILE as the threshold method
 *        means that slices which do not contribute
 *        "enough" to the whole of the pie will be grouped into
 *        an "Others" slice.
 *        <p>
 *        You set this amount using the setThresholdValue() method.
 *        <p>
 *        The "Others" slice can be changed by using the 
 *        setOtherLabel() and setOtherStyle() methods.
 *
 *   <li> Slice ordering.
 *        <p>
 *        You can select one of the following:
 *        JCPieChartFormat.ASCENDING_ORDER,
 *        JCPieChartFormat.DESCENDING_ORDER or
 *        JCPieChartFormat.DATA_ORDER.  You choose the order by
 *        passing the value to the setSortOrder() method.
 * </ul>
 */

public class JCPieChartFormat implements JCChartTypeFormat, Serializable {

  private String otherLabel = null;
  private JCChartStyle otherStyle = null;
  protected int thresholdMethod = SLICE_CUTOFF;
  protected double thresholdValue = 0.0;
  protected int sortOrder = ASCENDING_ORDER;
  protected int minSlices = 1;
  protected Point[] explodeList;
  protected int explodeOffset = 10;
  protected Changeable parent = null;

  /**
   * The sort order and threshold method constants share values, such as ASCENDING_ORDER and
   * SLICE_CUTOFF both being 0. They are only ever compared within their own property.
   */
  public static final int ASCENDING_ORDER = 0;
  public static final int DESCENDING_ORDER = 1;
  public static final int SLICE_CUTOFF =     0;
  public static final int PIE_PERCENTILE =   1;
  public static final int DATA_ORDER = 2;
  public static final int NO_OFFSET = -10;

  /**
   *  Construct a JCPieChartFormat with default settings.
   */
  public JCPieChartFormat() {
  }

  /**
   *  @exclude
   */
  public JCPieChartFormat(Changeable parent) {
    this.parent = parent;
  }

  /**
   *  Return the exploded data list.
   */
  public Point[] getExplodeList() {
    return explodeList;
  }

  /**
   *  Return the explode data offset.
   */
  public int getExplodeOffset() {
    return explodeOffset;
  }

  /**
   *  Get the minimum number of slices to display before a
   *  thresholding "others" slice is created.
   */
  public int getMinSlices() {
    return minSlices;
  }

  /**
   *  @exclude
   */
  public String getOtherLabel() {
    // A null label, including one passed to setOtherLabel(null), comes back as "Other".
    if(otherLabel == null) otherLabel = new String ("Other");
    return otherLabel;
  }

  /**
   *  @exclude
   */
  public JCChartStyle getOtherStyle() {
    // Created only on first use. With a ChartDataView parent, the default is built from that view
    // and its parent chart.
    if(otherStyle == null) {
      if(parent != null && parent instanceof ChartDataView) {
	otherStyle = JCChartStyle.makeDefault(((ChartDataView)parent).getParent(),
					      parent, true);
      } else {
	otherStyle = new JCChartStyle();
      }
    }
    return otherStyle;
  }

  /**
   *  Return the slice sort order for slice thresholding.
   */
  public int getSortOrder(){
    return sortOrder;
  }

  /**
   * Get the current slice thresholding method.
   */
  public int getThresholdMethod(){
    return thresholdMethod;
  }

  /**
   *  Get the slice thresholding value for the current
   * slice threshold method.
   */
  public double getThresholdValue() {
    return thresholdValue;
  }

  /**
   *  Explodes (pulls out away from the center of the pie) the slice
   *  of a pie chart at the specified row/series number.
   */
  public void setExplodeList(Point[] explodeList) {
    // The array is stored by reference, so later changes to the caller's array show up here
    // without a change notification.
    this.explodeList = explodeList;
    if(parent != null) parent.setChanged(true, 2);

  }

  /**
   *  Modify the default explode factor (in pixels) used to pull out the
   *  slices in a pie chart.
   */
  public void setExplodeOffset(int explodeOffset) {
    this.explodeOffset = explodeOffset;
    if(parent != null) parent.setChanged(true, 2);
  }

  /**
   *  Set the minimum number of slices to display before a
   *  thresholding "others" slice is created.
   */
  public void setMinSlices(int minSlices) {
    // Setting an unchanged value returns before notifying the parent, so no needless update is
    // triggered. The other setters follow the same rule.
    if(this.minSlices == minSlices) return;
    this.minSlices = minSlices;
    if(parent != null) parent.setChanged(true, 34);
  }

  /**
   *  Modify the label used for the special "others" slice that is created
   *  when thresholding a pie chart.  The default label is, of course,
   *  "Other".
   */
  public void setOtherLabel(String label) {
    // When no label is stored yet, any value, even "Other", is stored and notified.
    if(otherLabel != null && otherLabel.equals(label)) return;

    this.otherLabel = label;
    if(parent != null) parent.setChanged(true, 33);
  }

  /**
   *  Specify the JCChartStyle to use for the special "others"
   *  slice that is created when thresholding a pie chart.
   */
  public void setOtherStyle(JCChartStyle style) {
    // Null is ignored, so the style can never be cleared back to the lazy default.
    if(style == null) return;
    this.otherStyle = style;
    if(parent != null) parent.setChanged(true, 17);
  }

  /**
   *  @exclude
   */
  public void setParent(ChartDataView parent) {
    this.parent = parent;
  }

  /**
   *  Set the slice sort order for slice thresholding.  You can
   *  sort in ascending, descending or data order.
   */
  public void setSortOrder(int order) {
    if(order == sortOrder) return;
    switch(order) {
	case ASCENDING_ORDER:
	case DESCENDING_ORDER:
	case DATA_ORDER:
	    sortOrder = order;
	    break;
	default:
	    throw new IllegalArgumentException("Invalid value for SortOrder in JCPieChartFormat."+
					       "  Must be one of ASCENDING_ORDER, DESCENDING_ORDER or DATA_ORDER");
    }
    if(parent != null) parent.setChanged(true, 2);
  }

  /**
   *  Set the slice thresholding method.
   */
  public void setThresholdMethod(int method) {
    // Changing the method keeps the current thresholdValue, which is then read under the new
    // method.
    if(method == thresholdMethod) return;

    switch(method) {
	case SLICE_CUTOFF:
	case PIE_PERCENTILE:
	    thresholdMethod = method;
	    break;
	default:
	    throw new IllegalArgumentException("Invalid value for ThresholdMethod in JCPieChartFormat."+
	    				       "  Must be one of SLICE_CUTOFF or PIE_PERCENTILE");
    }

    if (parent!=null)
      parent.setChanged(true, 34);
  }

  /**
   *  Set the slice thresholding value.  The value's interpretation
   *  is based on the current threshold method.
   */
  public void setThresholdValue(double threshold) {
    if(threshold == thresholdValue) return;

    // Both bounds are inclusive.
    if(threshold < 0.0 || threshold > 100.0)
    	throw new IllegalArgumentException("ThresholdValue must be between 0.0 and 100.0");

    thresholdValue = threshold;

    if(parent != null) parent.setChanged(true, 34);
  }
}
