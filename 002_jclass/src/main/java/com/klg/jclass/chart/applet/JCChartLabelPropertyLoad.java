/*
 * Applies a stored property set to a JCChartLabel. The label's component properties are loaded
 * first through PropertyLoadFactory under the same prefix. Each label setting is then read by key,
 * converted and set in turn. setSource must be given a JCChartLabel first; otherwise
 * loadProperties only prints a failure message.
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.chart.JCChartLabel;
import com.klg.jclass.chart.JCDataCoord;
import com.klg.jclass.util.JCTypeConverter;
import com.klg.jclass.util.swing.JCSwingTypeConverter;

/**
 * This class is intended to activate the supplied property set
 * on the designated <code>JCChartLabel</code> instance.
 */
public class JCChartLabelPropertyLoad implements PropertyLoadModel {

  /**
   * Target label; it stays null until setSource receives a JCChartLabel.
   */
  protected JCChartLabel label = null;

  public void loadProperties(PropertyAccessModel loader, String prefix) {
    if (label != null) {
      PropertyLoadFactory.load(loader, label.getComponent(), prefix);
      String text = loader.getProperty(prefix + "text");
      // The text is set as read, with no conversion or default value.
      label.setText(text);
      text = loader.getProperty(prefix + "anchor");
      // Each conversion gets the label's current value as its default argument, here the current
      // anchor.
      label.setAnchor(JCTypeConverter.toEnum(text, "anchor", JCChartEnumMappings.anchorPositionNames, JCChartEnumMappings.anchorPositionCodes, label.getAnchor()));
      text = loader.getProperty(prefix + "attachMethod");
      label.setAttachMethod(JCTypeConverter.toEnum(text, "AttachMethod", JCChartEnumMappings.attachModeNames, JCChartEnumMappings.attachModeCodes, label.getAttachMethod()));
      text = loader.getProperty(prefix + "coord");
      // Coord and offset are both parsed as points, each with the label's present point as the
      // default.
      label.setCoord(JCSwingTypeConverter.toPoint(text, label.getCoord()));
      text = loader.getProperty(prefix + "offset");
      label.setOffset(JCSwingTypeConverter.toPoint(text, label.getOffset()));
      text = loader.getProperty(prefix + "connected");
      label.setConnected(JCTypeConverter.toBoolean(text, label.isConnected()));
      text = loader.getProperty(prefix + "dwellLabel");
      label.setDwellLabel(JCTypeConverter.toBoolean(text, label.isDwellLabel()));
      JCDataCoord attachCoord = label.getDataCoord();
      double dataAttachX = attachCoord.getX();
      double dataAttachY = attachCoord.getY();
      
      text = loader.getProperty(prefix + "dataAttachX");
      dataAttachX = JCTypeConverter.toDouble(text, dataAttachX);
      text = loader.getProperty(prefix + "dataAttachY");
      dataAttachY = JCTypeConverter.toDouble(text, dataAttachY);
      label.setDataCoord(new JCDataCoord(dataAttachX, dataAttachY));
    } else {
      System.out.println("FAILURE: No label set");
    }
  }

  public void setSource(Object source) {
    // Other object types are ignored and any earlier label is kept.
    if (source instanceof JCChartLabel) {
      label = (JCChartLabel) source;
    }
  }
}
