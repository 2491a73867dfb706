package com.klg.jclass.chart.customizer;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.event.ChangeListener;

/**
 * Top-level data view editor; its tabs come from dataViewPages.
 */
public class DataViewCustomizer extends DataViewTabs implements ChangeListener
{
  public DataViewCustomizer()
  {
    super();
  }

  public static String getPageName()
  {
    return "DataViewCustomizer";
  }


  public static String getPageTitle()
  {
    return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key345");
  }


  public String[][] getPages()
  {
    return dataViewPages;
  }


  /**
   * Demo harness. It falls back to a plain JFrame when the custom frame class cannot be loaded. No
   * data view is set, so the tabs open without an object.
   */
  public static void main(String[] args)
  {
    JFrame jcf;

    try
    {
      jcf = (JFrame)(Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame").newInstance());
    }
    catch (Exception ex)
    {
      System.out.println(ex);
      jcf = new JFrame();
    }
    jcf.setTitle(getPageTitle());
    DataViewCustomizer panel = new DataViewCustomizer();
    panel.setBackground(Color.lightGray);
    panel.init();
    Container cp = jcf.getContentPane();
    cp.add(panel);
    jcf.pack();

    Dimension d = panel.getPreferredSize();
    int w = d.width + 200;
    int h = d.height + 100;
    jcf.setSize(w, h);
    jcf.show();
  }
}
