/*
 * Writes a chart area's settings to a property persistor, writing only values that differ from a
 * reference default area. Both areas must be supplied through setSource and setDefault before
 * saveProperties is called. If either is missing, it prints a failure message after the superclass
 * save and writes nothing more. The plot area and axes are handed to PropertySaveFactory. Axes are
 * first renamed in place so that their property keys and the action-axis entries can refer to them
 * by name.
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCChartArea;
import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.util.JCTypeConverter;

import java.util.ListIterator;

public class JCChartAreaPropertySave extends ComponentPropertySave {
  /**
   * Chart area being saved; setSource replaces it only when given a JCChartArea, otherwise the
   * previous value stays.
   */
  protected JCChartArea sourceArea                        = null;
  /**
   * Reference area whose values count as defaults; a property equal to its value here is not
   * written.
   */
  protected JCChartArea defaultArea                       = null;

  public void saveProperties(PropertyPersistorModel saver, String prefix) {
    super.saveProperties(saver, prefix);
    if ((sourceArea != null) && (defaultArea != null)) {
      // Each scalar setting is compared with the default area and skipped when equal, so the
      // output holds only changes.
      if (sourceArea.getAxisBoundingBox() != defaultArea.getAxisBoundingBox()) {
        saver.writeProperty(prefix + "axisBoundingBox", new Boolean(sourceArea.getAxisBoundingBox()));
      }
      if (sourceArea.getDepth() != defaultArea.getDepth()) {
        saver.writeProperty(prefix + "depth", new Integer(sourceArea.getDepth()));
      }
      if (sourceArea.getElevation() != defaultArea.getElevation()) {
        saver.writeProperty(prefix + "elevation", new Integer(sourceArea.getElevation()));
      }
      if (sourceArea.getRotation() != defaultArea.getRotation()) {
        saver.writeProperty(prefix + "rotation", new Integer(sourceArea.getRotation()));
      }
      if (sourceArea.getAngleUnit() != defaultArea.getAngleUnit()) {
        // The angle unit is written as the name paired with its code in the mapping arrays, not as
        // the raw int.
        saver.writeProperty(prefix + "angleUnit", JCTypeConverter.fromEnum(sourceArea.getAngleUnit(), JCChartEnumMappings.angleUnitNames, JCChartEnumMappings.angleUnitCodes));
      }
      if (sourceArea.getFastAction() != defaultArea.getFastAction()) {
        saver.writeProperty(prefix + "fastAction", new Boolean(sourceArea.getFastAction()));
      }
      PropertySaveFactory.save(saver, sourceArea.getPlotArea(), defaultArea.getPlotArea(), prefix + "plotArea.");

      // Give every axis a generated name so that its properties can be saved under it
      int i = 0;
      ListIterator lit = sourceArea.getXAxes().listIterator();
      while (lit.hasNext()) {
        JCAxis source = (JCAxis)lit.next();
        // The first axis gets the bare name and later ones are numbered: three x axes become
        // "xaxis", "xaxis1", "xaxis2", and only the last two get "xaxisName" entries.
        String name = "xaxis" + ((i == 0)? "" : String.valueOf(i));
        
        if (i > 0) {
          saver.writeProperty(prefix + "xaxisName" + i, name);
        }
        // This renames the source axis itself; the save loops and action-axis entries below read
        // these names, so this naming pass must run first.
        source.setName(name);
        i++;
      }
      i = 0;
      lit = sourceArea.getYAxes().listIterator();
      while (lit.hasNext()) {
        JCAxis source = (JCAxis)lit.next();
        String name = "yaxis" + ((i == 0)? "" : String.valueOf(i));
        
        if (i > 0) {
          saver.writeProperty(prefix + "yaxisName" + i, name);
        }
        source.setName(name);
        i++;
      }

      // Every x axis is compared with the default area's first x axis, and its keys use the axis
      // name plus a dot, without the area prefix.
      JCAxis defaultAxis = defaultArea.getXAxis(0);
      lit = sourceArea.getXAxes().listIterator();
      while (lit.hasNext()) {
        JCAxis source = (JCAxis)lit.next();
        
        if (source != null) {
          PropertySaveFactory.save(saver, source, defaultAxis, source.getName() + ".");
        }
      }
      defaultAxis = defaultArea.getYAxis(0);
      lit = sourceArea.getYAxes().listIterator();
      while (lit.hasNext()) {
        JCAxis source = (JCAxis)lit.next();
        
        if (source != null) {
          PropertySaveFactory.save(saver, source, defaultAxis, source.getName() + ".");
        }
      }

      // This is a reference comparison; a differing non-null action axis is written by the name
      // given to it above.
      if (sourceArea.getHorizActionAxis() != defaultArea.getHorizActionAxis()) {
        if (sourceArea.getHorizActionAxis() != null) {
          saver.writeProperty(prefix + "horizActionAxis", sourceArea.getHorizActionAxis().getName());
        }
      }
      if (sourceArea.getVertActionAxis() != defaultArea.getVertActionAxis()) {
        if (sourceArea.getVertActionAxis() != null) {
          saver.writeProperty(prefix + "vertActionAxis", sourceArea.getVertActionAxis().getName());
        }
      }
    } else {
      System.out.println("FAILURE: No chart area set");
    }
  }

  public void setDefault(Object defaultObject) {
    super.setDefault(defaultObject);
    if (defaultObject instanceof JCChartArea) {
      defaultArea = (JCChartArea)defaultObject;
    }
  }

  public void setSource(Object o) {
    super.setSource(o);
    if (o instanceof JCChartArea) {
      sourceArea = (JCChartArea)o;
    }
  }
}
