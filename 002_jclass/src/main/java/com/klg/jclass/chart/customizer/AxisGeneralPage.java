/*
 * Edits an axis's boolean flags, with an embedded AxisAttachTabs beside them for the axis's
 * attachment. A checkbox change writes one flag to the axis and then calls the inherited
 * no-argument setObject. setObject(Object) loads the flags from an axis and passes the same object
 * on to the attachment tabs. init must run first, since both the editors and attachTabs are
 * created there.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCChart;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class AxisGeneralPage extends JPropertyPage
{
  private JBooleanEditor   visibleEditor;
  private JBooleanEditor   logarithmicEditor;
  private JBooleanEditor   reversedEditor;
  private JBooleanEditor   editableEditor;
  private JBooleanEditor   verticalEditor;
  /**
   * Nested attachment tabs; they receive every object passed to setObject, not only axes.
   */
  private AxisAttachTabs   attachTabs;
  private JCAxis   axis;

  public Object getObject()
  {
    return axis;
  }


  public static String getPageName()
  {
    return "AxisGeneralPage";
  }


  public static String getPageTitle()
  {
    return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key197");
  }


  /**
   * Puts the five flag editors in one column on the west side: gridwidth REMAINDER ends the row
   * after each editor, and the WEST anchor with weightx 1.0 keeps them left-aligned. The reversed
   * and vertical editors are created disabled, so they show the axis state but the user cannot
   * toggle them here.
   */
  public void init()
  {
    super.init();
    setToolTipText(getPageTitle());
    setLayout(new BorderLayout(5,5));

    JPanel general = new JPanel();
    GridBagConstraints c = new GridBagConstraints();
    GridBagLayout loom = new GridBagLayout();
    general.setLayout(loom);


    // Add a small border
    setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));

    c.anchor = GridBagConstraints.WEST;
    c.gridwidth = GridBagConstraints.REMAINDER;
    c.insets = new Insets(10, 10, 5, 10);
    c.weightx = 1.0;

    visibleEditor = new JBooleanEditor(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key27"));
    visibleEditor.addPropertyChangeListener(this);
    loom.setConstraints(visibleEditor, c);
    general.add(visibleEditor);

    editableEditor = new JBooleanEditor(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key193"));
    editableEditor.addPropertyChangeListener(this);
    loom.setConstraints(editableEditor, c);
    general.add(editableEditor);

    logarithmicEditor = new JBooleanEditor(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key194"));
    logarithmicEditor.addPropertyChangeListener(this);
    loom.setConstraints(logarithmicEditor, c);
    general.add(logarithmicEditor);

    reversedEditor = new JBooleanEditor(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key195"));
    reversedEditor.addPropertyChangeListener(this);
    reversedEditor.setEnabled(false);
    loom.setConstraints(reversedEditor, c);
    general.add(reversedEditor);

    verticalEditor = new JBooleanEditor(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key196"));
    verticalEditor.addPropertyChangeListener(this);
    verticalEditor.setEnabled(false);
    loom.setConstraints(verticalEditor, c);
    general.add(verticalEditor);

    add(BorderLayout.WEST,general);

    attachTabs = new AxisAttachTabs();
    attachTabs.init();
    add(BorderLayout.CENTER,attachTabs);
  }


  /**
   * Demo: opens the page in the reflective custom frame or a plain JFrame, sized to the preferred
   * size plus 200 by 100. It passes a new JCChart rather than an axis, so no flags are loaded and
   * only attachTabs receives the object.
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
    AxisGeneralPage panel = new AxisGeneralPage();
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
   * Ignores events until an axis is set, and ignores any value that is not a Boolean. Each editor
   * maps to one axis setter, followed by setObject(). The visible editor falls through to the
   * shared setObject() at the end, which also runs for a Boolean-valued source that matches none
   * of the editors.
   */
  public void propertyChanged(Object source, Object value)
  {
    if(axis==null)
      return;

    if (value == null)
      return;

    if (!(value instanceof Boolean))
      return;
    boolean v = ((Boolean)value).booleanValue();

    if(source == verticalEditor)
    {
      axis.setVertical(v);
      setObject();
      return;
    }
    if(source == logarithmicEditor)
    {
      axis.setLogarithmic(v);
      setObject();
      return;
    }
    if(source == reversedEditor)
    {
      axis.setReversed(v);
      setObject();
      return;
    }
    if(source == editableEditor)
    {
      axis.setEditable(v);
      setObject();
      return;
    }
    if(source == visibleEditor)
      axis.setVisible(v);
    setObject();
  }


  /**
   * Only a JCAxis reloads the five editors. Any other object, such as the JCChart that main
   * passes, still reaches attachTabs.setObject.
   */
  public void setObject(Object obj)
  {
    if(obj instanceof JCAxis)
    {
      axis = (JCAxis)obj;
      visibleEditor.setValue(new Boolean(axis.isVisible()));
      verticalEditor.setValue(new Boolean(axis.isVertical()));
      logarithmicEditor.setValue(new Boolean(axis.isLogarithmic()));
      reversedEditor.setValue(new Boolean(axis.isReversed()));
      editableEditor.setValue(new Boolean(axis.isEditable()));
    }
    attachTabs.setObject(obj);
  }
}
