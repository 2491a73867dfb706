/*
 * Tabbed variant of the axis attachment editor, built on AxisTabs and using the viewPages table
 * for its tabs. After the superclass handles an object, setObject selects the tab that matches how
 * the axis is currently attached.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCChart;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.event.ChangeListener;

public class AxisAttachTabs extends AxisTabs
  implements ChangeListener
{
  protected JCChart chart;

  public AxisAttachTabs()
  {
    super();
  }

  public static String getPageName()
  {
    return "AxisAttachTabs";
  }


  public static String getPageTitle()
  {
    return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key52");
  }


  public String[][] getPages()
  {
    return viewPages;
  }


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
    jcf.setTitle(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key51"));
    AxisAttachTabs panel = new AxisAttachTabs();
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


  /**
   * Finds the tab by title, which is the first entry of a pages row. Row 1 is chosen when the axis
   * has a formula originator, row 2 when it has a placement axis, and row 0 otherwise. The check
   * order matches AxisAttachPage.setObject, so an axis with both opens on row 1.
   */
  public void setObject(Object obj)
  {
    super.setObject(obj);
    if(axis==null)
      return;
    JCAxis a = axis.getFormula().getOriginator();
    if(a != null)
    {
      tabPane.setSelectedIndex(tabPane.indexOfTab(getPages()[1][0]));
      return;
    }
    a = axis.getPlacementAxis();
    if(a != null)
    {
      tabPane.setSelectedIndex(tabPane.indexOfTab(getPages()[2][0]));
      return;
    }
    else
    {
      tabPane.setSelectedIndex(tabPane.indexOfTab(getPages()[0][0]));
      return;
    }
  }

}
