/*
 * Edits an axis's grid: its visibility, its spacing, whether default spacing is used, and the grid
 * line style through a nested LineStylePage. Editor changes are written straight to the axis, and
 * only a spacing change reloads the page from the axis through setObject. setObject relies on init
 * having run, since it writes to editors created there.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCChart;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class AxisGridPage extends JPropertyPage
{
  private JBooleanEditor gridVisibleEditor = null;
  private JDoubleEditor gridSpacingEditor = null;
  private JBooleanEditor gridSpacingDefaultEditor = null;
  private LineStylePage gridStylePage = null;
  private JCAxis            axis;

  public AxisGridPage()
  {
    super();
  }


  public static String getPageName()
  {
    return "AxisGridPage";
  }


  public static String getPageTitle()
  {
    return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key201");
  }


  /**
   * One GridBagLayout instance lays out both the spacing panel and the page itself. It keeps
   * constraints per component, and the page's two children, the spacing panel and the grid panel,
   * each get REMAINDER width and stack vertically. Labels are added without constraints and take a
   * single default cell, so each label shares a row with the editor after it. The spacing field
   * also has no constraints, which gives a row of label, field and default checkbox, and the
   * checkbox ends that row.
   */
  public void init()
  {
    super.init();
    setToolTipText(getPageTitle());

    JPanel spacing = new JPanel();
    GridBagConstraints c = new GridBagConstraints();
    GridBagLayout loom = new GridBagLayout();
    spacing.setLayout(loom);

    spacing.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));

    c.anchor = GridBagConstraints.WEST;
    c.gridwidth = GridBagConstraints.REMAINDER;
    c.insets = new Insets(5, 5, 5, 5);
    c.weightx = 1.0;

    setLayout(loom);

    spacing.add(new JLabel(new StringBuffer(String.valueOf(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key198"))).append(":").toString()));
    gridVisibleEditor = new JBooleanEditor("");
    gridVisibleEditor.addPropertyChangeListener(this);
    loom.setConstraints(gridVisibleEditor, c);
    spacing.add(gridVisibleEditor);

    spacing.add(new JLabel(new StringBuffer(String.valueOf(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key199"))).append(":").toString()));
    gridSpacingEditor = new JDoubleEditor(9);
    gridSpacingEditor.addPropertyChangeListener(this);
    spacing.add(gridSpacingEditor);

    gridSpacingDefaultEditor = new JBooleanEditor(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key124"));
    gridSpacingDefaultEditor.addPropertyChangeListener(this);
    loom.setConstraints(gridSpacingDefaultEditor, c);
    spacing.add(gridSpacingDefaultEditor);

    loom.setConstraints(spacing,c);
    add(spacing);

    JPanel grid = new JPanel();
    grid.setBorder(BorderFactory.createEmptyBorder(0, 3, 3, 0));
    grid.setBorder(BorderFactory.createTitledBorder( JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key200") ));
    grid.setLayout(new GridLayout(1,1));
    gridStylePage = new LineStylePage();
    gridStylePage.init();
    grid.add(gridStylePage);

    loom.setConstraints(grid,c);
    add(grid);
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
    jcf.setTitle(getPageTitle());
    AxisGridPage panel = new AxisGridPage();
    panel.setBackground(Color.lightGray);
    panel.init();
    panel.setObject(new JCChart());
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
   * A change from either boolean editor sets grid visibility or the default-spacing flag, then
   * reaches the JDoubleEditor check and returns without a refresh. A change from gridSpacingEditor
   * is written to the axis, and setObject(axis) then reloads every editor, so the page shows the
   * values the axis holds after the change.
   */
  public void propertyChanged(Object source, Object value)
  {
    if(axis==null)
      return;
    if (source == null)
      return;
    if (source instanceof JBooleanEditor)
    {
      JBooleanEditor e = (JBooleanEditor)source;
      boolean v = ((Boolean)value).booleanValue();

      if (e == gridVisibleEditor) axis.setGridVisible(v);
      if (e == gridSpacingDefaultEditor) axis.setGridSpacingIsDefault(v);
    }

    // Only a change of the spacing editor refreshes the page
    if (!(source instanceof JDoubleEditor))
      return;
    JDoubleEditor e = (JDoubleEditor)source;
    double v = ((Double)value).doubleValue();

    if (e != gridSpacingEditor)
      return;
    axis.setGridSpacing(v);
    setObject(axis);
  }


  /**
   * Non-axis arguments, including the JCChart that main passes, are ignored. The default checkbox
   * is enabled only while default spacing is off. When getGridSpacingIsDefault is true the
   * checkbox shows checked and disabled, so it can be turned on here but not off. The spacing
   * reaches its editor as text, so 2.5 becomes "2.5".
   */
  public void setObject(Object obj)
  {

    if (!(obj instanceof JCAxis))
      return;

    axis = (JCAxis)obj;
    boolean gridVisible = axis.isGridVisible();
    gridVisibleEditor.setSelected(gridVisible);
    Double gridSpacing = new Double(axis.getGridSpacing());
    gridSpacingEditor.setValue(gridSpacing.toString());
    boolean gridSpacingIsDefault = axis.getGridSpacingIsDefault();
    gridSpacingDefaultEditor.setSelected(gridSpacingIsDefault);
    gridSpacingDefaultEditor.setEnabled(!gridSpacingIsDefault);

    gridStylePage.setObject(axis.getGridStyle());
  }
}
