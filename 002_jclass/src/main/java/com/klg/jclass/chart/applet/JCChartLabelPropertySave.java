/*
 * Saves a JCChartLabel's settings relative to a default label, writing only values that differ.
 * For labels attached by data index, it also writes a numbered attach-index block. The number
 * comes from a static counter shared by every instance, so it keeps rising across all labels saved
 * until refreshProperties resets it to 1. Both source and default labels must be set first;
 * otherwise a failure message is printed and nothing is written.
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.chart.JCChartLabel;
import com.klg.jclass.chart.JCDataCoord;
import com.klg.jclass.chart.JCDataIndex;
import com.klg.jclass.util.JCTypeConverter;

import java.awt.Point;
import java.util.ListIterator;

public class JCChartLabelPropertySave implements PropertySaveModel, PropertyRefreshModel {

  protected JCChartLabel sourceLabel             = null;
  protected JCChartLabel defaultLabel            = null;
  /**
   * Shared by all instances; it numbers the attach-index blocks and increases once per label
   * attached by data index.
   */
  protected static int attachIndexCounter        = 1;

    public void refreshProperties(PropertyPersistorModel saver, String prefix) {
	    attachIndexCounter = 1;
    }

  public void saveProperties(PropertyPersistorModel saver, String prefix) {
    if (sourceLabel == null) {
      System.out.println("FAILURE: No label set");
      return;
    }
    if (defaultLabel == null) {
      System.out.println("FAILURE: No label set");
      return;
    }
    // The label's component properties are saved first, under the same prefix as the label's own
    // keys.
    PropertySaveFactory.save(saver, sourceLabel.getComponent(), defaultLabel.getComponent(), prefix);
    if (sourceLabel.getAnchor() != defaultLabel.getAnchor()) {
      saver.writeProperty(prefix + "anchor", JCTypeConverter.fromEnum(sourceLabel.getAnchor(), JCChartEnumMappings.anchorPositionNames, JCChartEnumMappings.anchorPositionCodes));
    }
    if (sourceLabel.getAttachMethod() != defaultLabel.getAttachMethod()) {
      saver.writeProperty(prefix + "attachMethod", JCTypeConverter.fromEnum(sourceLabel.getAttachMethod(), JCChartEnumMappings.attachModeNames, JCChartEnumMappings.attachModeCodes));
    }
    Point offset = sourceLabel.getOffset();
    Point defaultOffset = defaultLabel.getOffset();
    if ((offset.x != defaultOffset.x) || (offset.y != defaultOffset.y)) {
      // The offset is written as "x,y", so a point (5,-3) gives "5,-3"; it is written if either
      // part differs.
      saver.writeProperty(prefix + "offset", String.valueOf(offset.x).concat(",").concat(String.valueOf(offset.y)));
    }
    if (sourceLabel.isConnected() != defaultLabel.isConnected()) {
      saver.writeProperty(prefix + "connected", new Boolean(sourceLabel.isConnected()));
    }
    if (sourceLabel.isDwellLabel() != defaultLabel.isDwellLabel()) {
      saver.writeProperty(prefix + "dwellLabel", new Boolean(sourceLabel.isDwellLabel()));
    }
    // Only the coordinate for the current attach method is saved. Methods 1 and 2 return after
    // their check, and 3 goes on to the index block. Any other value returns with just the common
    // settings.
    switch (sourceLabel.getAttachMethod()) {
      case 1:
        // attached by pixel coordinate
        Point coord = sourceLabel.getCoord();
        Point defaultCoord = defaultLabel.getCoord();
        if ((coord.x != defaultCoord.x) || (coord.y != defaultCoord.y)) {
          saver.writeProperty(prefix + "coord", String.valueOf(coord.x).concat(",").concat(String.valueOf(coord.y)));
        }
        return;
      case 2:
        // attached by data coordinate
        JCDataCoord dataCoord = sourceLabel.getDataCoord();
        JCDataCoord defaultDataCoord = defaultLabel.getDataCoord();
        // Both parts are written together when either one differs, so a loader always sees a full
        // pair.
        if ((dataCoord.getX() != defaultDataCoord.getX()) || (dataCoord.getY() != defaultDataCoord.getY())) {
          saver.writeProperty(new String(prefix + "dataAttachX"), new Double(dataCoord.getX()));
          saver.writeProperty(new String(prefix + "dataAttachY"), new Double(dataCoord.getY()));
        }
        return;
      case 3:
        // attached by data index, saved below
        break;
      default:
        return;
    }
    // This key has no prefix. With the counter at 2, it writes "indexName2" = "attachIndex2".
    saver.writeProperty(new StringBuffer("indexName").append(attachIndexCounter).toString(),
			new StringBuffer("attachIndex").append(attachIndexCounter).toString());
    String dataViewName = null;
    JCChart parentChart = sourceLabel.getParentChart();
    ChartDataView dataView = sourceLabel.getDataView();
    if (parentChart != null && dataView != null) {
      // The name comes from the view's position in the parent chart's view list: position 0 gives
      // "data" and position 2 gives "data2". With no parent, no view, or no match, the name stays
      // null and the dataView keys are skipped.
      int j = 0;
      ListIterator lit = parentChart.getDataView().listIterator();
      while (lit.hasNext()) {
        ChartDataView cdv = (ChartDataView)lit.next();
        if (cdv == dataView) {
	  dataViewName = new StringBuffer("data").append((j == 0)? "" : String.valueOf(j)).toString();
	  break;
        }
        j++;
      }
    }
    saver.writeProperty(prefix + "dataIndex",
			new StringBuffer("attachIndex").append(attachIndexCounter).toString());
    if (dataViewName != null) {
      saver.writeProperty(prefix + "dataView",
			  dataViewName);
      saver.writeProperty(new StringBuffer("attachIndex").append(attachIndexCounter).append(".dataView").toString(),
			  dataViewName);
    }
    // The data index is saved against a freshly built JCDataIndex under keys such as
    // "attachIndex2.".
    PropertySaveFactory.save(saver, sourceLabel.getDataIndex(), new JCDataIndex(), new StringBuffer("attachIndex").append(attachIndexCounter).append(".").toString());
    // The counter is increased only after all writes above, so every key for this label uses the
    // same number.
    attachIndexCounter++;
  }
  
  public void setDefault(Object defaultObject) {
    // Non-label objects are ignored, leaving any earlier default in place.
    if (defaultObject instanceof JCChartLabel) {
      defaultLabel = (JCChartLabel)defaultObject;
    }
  }

  public void setSource(Object chartLabel) {
    if (chartLabel instanceof JCChartLabel) {
      sourceLabel = (JCChartLabel)chartLabel;
    }
  }

}
