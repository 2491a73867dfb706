/*
 * Lets a user choose how a chart axis is attached: as the X or Y axis of a data view, by a formula
 * relative to another axis, or by placement against another axis. Three boolean editors in one
 * button group pick the mode. propertyChanged switches a card layout to the matching sub-page and
 * hands it the axis from setObject and the chart from setModel. setObject preselects the mode from
 * the axis's current state, and attachAxis later reads the shown sub-page's editors and writes the
 * result into the axis. init must run before setObject, because setObject writes to editors that
 * init creates.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCCustomizerPage;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class AxisAttachPage extends JPropertyPage
{
  /**
   * Holds the three sub-pages as cards keyed by bundle strings; propertyChanged passes the same
   * strings to cardLayout.show, so a card name changed in init must change there too.
   */
  private JPanel      cardPanel;
  private JBooleanEditor   viewEditor;
  private JBooleanEditor   relationEditor;
  private JBooleanEditor   placementEditor;
  private ViewAxisPage     viewPage;
  private AxisRelationPage relationPage;
  private AxisPlacementPage placementPage;
  private CardLayout        cardLayout;
  /**
   * Chart stored by setModel and given to each sub-page when its card is shown; it stays null if
   * setModel never receives a JCChart.
   */
  private JCChart           chart;
  /**
   * Axis being edited; while it is null, propertyChanged ignores every event and attachAxis
   * returns null.
   */
  private JCAxis            axis;


  public AxisAttachPage()
  {
    super();
    cardPanel = null;
    viewEditor = null;
    relationEditor = null;
    placementEditor = null;
    viewPage = null;
    relationPage = null;
    placementPage = null;
    cardLayout = null;
    chart = null;
    axis = null;
  }


  /**
   * Applies the selected mode to the axis and returns it. It returns null when no axis is set, no
   * mode is on, or the inputs are incomplete, and incomplete inputs also show an error dialog.
   * Modes are checked in the order view, relation, placement, and only the first one that is on is
   * used.
   */
  public JCAxis attachAxis()
  {
    if (getObject() == null)
      return null;
    if ((Boolean)viewEditor.getValue())
    {
      // The data view editor's integer value is an index, which getItem turns into the chosen
      // ChartDataView.
      ChartDataView view = (ChartDataView)viewPage.dataViewEditor.getItem((Integer)viewPage.dataViewEditor.getValue());
      if(view != null)
        if((Boolean)viewPage.xAxisEditor.getValue())
        {
          // Before the view's X axis is replaced, the new axis copies that axis's orientation; if
          // neither the X nor the Y editor is on, null is returned with no error shown.
          axis.setVertical(view.getXAxis().isVertical());
          view.setXAxis(axis);
          return axis;
        }
        else if((Boolean)viewPage.yAxisEditor.getValue())
        {
          axis.setVertical(view.getYAxis().isVertical());
          view.setYAxis(axis);
          return axis;
        }
        else
          return null;
      else
      {
        JCCustomizerPage.showError(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key287"));
        return null;
      }
    }
    else if ((Boolean)relationEditor.getValue())
    {
      // Relation mode needs an originating axis and both formula numbers; if any one is missing,
      // an error is shown and the axis is left untouched.
      JCAxis originatingAxis = (JCAxis)relationPage.originatorEditor.getItem((Integer)relationPage.originatorEditor.getValue());
      Double mult = (Double)relationPage.multiplierEditor.getValue();
      Double cons = (Double)relationPage.constantEditor.getValue();
      if (originatingAxis == null || mult == null || cons == null)
      {
        JCCustomizerPage.showError(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key288"));
        return null;
      }
      axis.setVertical(originatingAxis.isVertical());
      axis.getFormula().setOriginator(originatingAxis);
      axis.getFormula().setMultiplier(mult);
      axis.getFormula().setConstant(cons);
      return axis;
    }
    else if ((Boolean)placementEditor.getValue())
    {
      // The placement must be an Integer and the chosen item a JCAxis; otherwise an error is shown
      // and null is returned before the axis is changed.
      Object placement = placementPage.placementEditor.getValue();
      Object location = placementPage.placementLocationEditor.getValue();
      Object item = placementPage.placementAxisEditor.getItem((Integer)placementPage.placementAxisEditor.getValue());
      boolean bit = placement instanceof Integer;
      if (!bit)
      {
        JCCustomizerPage.showError(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key289"));
        return null;
      }
      bit = item instanceof JCAxis;
      if (!bit)
      {
        JCCustomizerPage.showError(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key289"));
        return null;
      }
      // The attached axis takes the opposite orientation of the axis it is placed against, so a
      // vertical reference axis gives a horizontal one.
      axis.setVertical(!((JCAxis)item).isVertical());
      // Any placement code other than 4 is applied as is, together with the reference axis. Code 4
      // instead uses the numeric location and fails with an error when the location is not a
      // Double.
      if((Integer)placement != 4)
      {
        axis.setPlacement((JCAxis)item);
        axis.setPlacement(((Integer)placement).intValue());
        return axis;
      }
      else
      {
        if(location instanceof Double)
        {
          axis.setPlacement((JCAxis)item,((Double)location).doubleValue());
          return axis;
        }
        else
        {
          JCCustomizerPage.showError(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key289"));
          return null;
        }
      }
    }
    else
      return null;
  }


  public Object getObject()
  {
    return axis;
  }


  public static String getPageName()
  {
    return "AxisAttachPage";
  }


  public static String getPageTitle()
  {
    return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key290");
  }


  /**
   * Builds the row of mode editors, a 1 by 3 grid grouped so that one button is on at a time,
   * above the card panel. Each sub-page is initialised before it is added as a card.
   */
  public void init()
  {
    super.init();
    setToolTipText(getPageTitle());
    setLayout(new BorderLayout());

    JPanel boolPan = new JPanel();
    boolPan.setBorder(BorderFactory.createTitledBorder(new StringBuffer(String.valueOf(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key286"))).append(":").toString()));
    ButtonGroup gp = new ButtonGroup();
    boolPan.setLayout(new java.awt.GridLayout(1,3));
    viewEditor = new JBooleanEditor(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key83"));
    viewEditor.addPropertyChangeListener(this);
    gp.add(viewEditor);
    boolPan.add(viewEditor);
    relationEditor = new JBooleanEditor(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key84"));
    relationEditor.addPropertyChangeListener(this);
    gp.add(relationEditor);
    boolPan.add(relationEditor);
    placementEditor = new JBooleanEditor(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key85"));
    placementEditor.addPropertyChangeListener(this);
    gp.add(placementEditor);
    boolPan.add(placementEditor);
    cardPanel = new JPanel();
    cardPanel.setLayout(cardLayout = new CardLayout());
    viewPage = new ViewAxisPage();
    viewPage.init();
    relationPage = new AxisRelationPage();
    relationPage.init();
    placementPage = new AxisPlacementPage();
    placementPage.init();
    cardPanel.add(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key83"),viewPage);
    cardPanel.add(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key286"),relationPage);
    cardPanel.add(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key202"),placementPage);
    add(boolPan,BorderLayout.NORTH);
    add(cardPanel,BorderLayout.CENTER);
  }


  /**
   * Demo entry point: tries to create the custom frame class by reflection and falls back to a
   * plain JFrame if that fails. The frame is the page's preferred size plus 200 by 100, so a 300
   * by 200 page opens in a 500 by 300 frame.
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
    AxisAttachPage panel = new AxisAttachPage();
    panel.setBackground(Color.lightGray);
    panel.init();
    panel.setObject(new JCAxis());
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
   * Reacts only when a mode editor turns on, because events with a false value are ignored. The
   * matching card is shown, and its page receives the axis and then the chart through two
   * setObject calls. Any editor other than the placement and relation editors falls through to the
   * view card.
   */
  public void propertyChanged(Object source, Object value)
  {
    if(axis == null)
      return;

    if (source == null)
      return;

    if(!(source instanceof JBooleanEditor))
      return;
    JBooleanEditor e = (JBooleanEditor)source;

    if(!(Boolean)value)
      return;
    if(e == placementEditor)
    {
      cardLayout.show(cardPanel, JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key202"));
      placementPage.setObject(axis);
      placementPage.setObject(chart);
      return;
    }
    if(e == relationEditor)
    {
      cardLayout.show(cardPanel, JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key286"));
      relationPage.setObject(axis);
      relationPage.setObject(chart);
      return;
    }
    cardLayout.show(cardPanel, JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key83"));
    viewPage.setObject(axis);
    viewPage.setObject(chart);
  }


  /**
   * Only a JCChart is kept; null or any other model leaves the current chart in place.
   */
  public void setModel(Object model)
  {
    if (model == null)
      return;

    if(model instanceof JCChart)
    {
      chart = (JCChart)model;
    }
  }


  /**
   * Stores the axis and preselects a mode. A formula originator is checked first, then a placement
   * axis, with view mode as the fallback, so an axis with both opens in relation mode. The axis
   * field is set before any editor changes, since propertyChanged returns early while it is null.
   */
  public void setObject(Object obj)
  {
    if (obj == null)
      return;

    if (obj instanceof JCAxis)
    {
      axis = (JCAxis)obj;
      JCAxis a = axis.getFormula().getOriginator();
      if(a != null)
        relationEditor.setValue(new Boolean(true));
      else
      {
        a = axis.getPlacementAxis();
        if(a != null)
          placementEditor.setValue(new Boolean(true));
        else
            viewEditor.setValue(new Boolean(true));
      }
    }
  }
}
