/*
 * Edits the pie settings of a ChartDataView: two spin boxes choose the threshold method and the
 * sort order, and two editors set the threshold value and the minimum number of slices. setObject
 * takes a JCChart, which uses its first data view, or a ChartDataView. It copies the
 * JCPieChartFormat values into the controls and enables them only for chart type 11. User changes
 * come back through adjustmentValueChanged for the spinners and propertyChanged for the editors.
 * Both write to the format only when the view is still type 11. init must run before setObject,
 * because it creates the controls.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.chart.JCPieChartFormat;
import com.klg.jclass.util.JCTypeConverter;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollBar;

public class PieChartPage extends JPropertyPage
  implements AdjustmentListener {

  /**
   * Keeps its last value when setObject receives an object of any other type.
   */
  private ChartDataView dataView    = null;
  private JSpinBox       thresholdSpinner  = null;
  private JDoubleEditor  thresholdEditor   = null;
  private JSpinBox       sortSpinner    = null;
  private JIntegerEditor minSlicesEditor   = null;

  public void adjustmentValueChanged(AdjustmentEvent e) {
    if (dataView == null) {
      return;
    }

    // 11 is the pie chart type
    if (dataView.getChartType() != 11) {
      return;
    }

    if (!(e instanceof AdjustmentEvent)) {
      return;
    }
    
    if (!(e.getSource() instanceof JScrollBar)) {
      return;
    }

    JCPieChartFormat charart = (JCPieChartFormat)dataView.getChartFormat();

    if (e.getSource() == thresholdSpinner.getScrollBar()) {
      // The scroll bar position becomes the spinner index; the displayed name is then mapped to
      // its enum code, falling back to 0 when no name matches.
      thresholdSpinner.setIntValue(e.getValue());
      charart.setThresholdMethod(
        JCTypeConverter.toEnum( 
          thresholdSpinner.getTextValue(), 
          JCChartEnumMappings.cutoffModeNames,
          JCChartEnumMappings.cutoffModeCodes,
          0));
    }

    // Checked on its own, so an event from a scroll bar that matches neither spinner changes
    // nothing.
    if (e.getSource() == sortSpinner.getScrollBar()) {
      sortSpinner.setIntValue(e.getValue());
      charart.setSortOrder(
        JCTypeConverter.toEnum(
          sortSpinner.getTextValue(), 
          JCChartEnumMappings.sortOrderNames,
          JCChartEnumMappings.sortOrderCodes,
          0));
    }
  }

  public Object getObject() {
    return dataView;
  }

  /**
   * Returns the position of value in names, or 0 when it is absent, so an unknown name selects the
   * first entry; a null value also gives 0.
   */
  private static int indexOf(String[] names, String value) {
    for (int i = 0; i < names.length; i++) {
      if (names[i].equals(value)) {
        return i;
      }
    }
    return 0;
  }

  public static String getPageName() { 
    return "PieChartPage"; 
  }

  public static String getPageTitle() { 
    return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key191"); 
  }

  public void init() {
    super.init();
    setToolTipText(getPageTitle());

    GridBagConstraints gbc = new GridBagConstraints();
    GridBagLayout gbl = new GridBagLayout();
    setLayout(gbl);

    setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
    gbc.anchor = GridBagConstraints.WEST;
    // REMAINDER makes each control end its row; the labels keep the layout's default constraints,
    // so each label sits to the left of its control.
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.insets = new Insets(10, 10, 5, 10);
    gbc.weightx = 1.0;

    add(new JLabel( JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key187") + ":" ));
    thresholdSpinner = new JSpinBox( JCChartEnumMappings.cutoffModeNames );
    thresholdSpinner.getTextField().setEditable(false);
    thresholdSpinner.getScrollBar().addAdjustmentListener(this);
    gbl.setConstraints(thresholdSpinner, gbc);
    add(thresholdSpinner);

    add(new JLabel( JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key188") + ":" ));
    thresholdEditor = new JDoubleEditor(4);
    // Both editors report their changes through propertyChanged.
    thresholdEditor.addPropertyChangeListener(this);
    gbl.setConstraints(thresholdEditor, gbc);
    add(thresholdEditor);

    add(new JLabel( JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key189") + ":" ));
    sortSpinner = new JSpinBox( JCChartEnumMappings.sortOrderNames );
    sortSpinner.getTextField().setEditable(false);
    sortSpinner.getScrollBar().addAdjustmentListener(this);
    gbl.setConstraints(sortSpinner, gbc);
    add(sortSpinner);

    add(new JLabel( JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key190") + ":" ));
    minSlicesEditor = new JIntegerEditor();
    minSlicesEditor.addPropertyChangeListener(this);
    gbl.setConstraints(minSlicesEditor, gbc);
    add(minSlicesEditor);
  }

  public static void main(String[] args) {
    JFrame frame;

    try {
      frame = (JFrame)Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame").newInstance();
    } catch (Exception e) {
      System.out.println(e);
      frame = new JFrame();
    }

    frame.setTitle(getPageTitle());
    PieChartPage page = new PieChartPage();
    page.setBackground(Color.lightGray);
    page.init();
    // Builds a sample chart from 11, the pie type value this page checks for, so the controls open
    // enabled.
    JCChart chart = new JCChart(11);
    page.setObject(chart);
    frame.getContentPane().add(page);
    frame.pack();
    Dimension d = page.getPreferredSize();
    frame.setSize(d.width + 200, d.height + 100);
    frame.show();
  }

  public void propertyChanged(Object sender, Object data) {
    if (dataView == null) {
      return;
    }
    if (dataView.getChartType() != 11) {
      return;
    }

    JCPieChartFormat chart = (JCPieChartFormat)dataView.getChartFormat();

    // Casts data by sender: the threshold editor must send a Double and the min-slices editor an
    // Integer.
    if (sender == thresholdEditor) {
      chart.setThresholdValue(((Double)data).doubleValue());
    }

    if (sender == minSlicesEditor) {
      chart.setMinSlices( ((Integer)data).intValue() );
    }
  }

  public void setObject(Object o) {
    if (o instanceof JCChart) {
      dataView = ((JCChart)o).getDataView(0);
    }
    else if (o instanceof ChartDataView) {
      dataView = (ChartDataView)o;
    }
    // With no view at all, every control is disabled and nothing is read.
    if (dataView == null) {
        thresholdSpinner.getScrollBar().setEnabled(false);
        thresholdEditor.textField.setEnabled(false);
        sortSpinner.getScrollBar().setEnabled(false);
        minSlicesEditor.spinBox.getScrollBar().setEnabled(false);
        minSlicesEditor.spinBox.getTextField().setEnabled(false);
        return;
    }
    if (dataView.getChartType() == 11) {
        JCPieChartFormat chart = 
        (JCPieChartFormat)dataView.getChartFormat();

        // A missing format returns early and leaves the controls as they were.
        if (chart == null) {
          return;
        }

        String value = JCTypeConverter.fromEnum(chart.getThresholdMethod(), 
                              JCChartEnumMappings.cutoffModeNames,
                              JCChartEnumMappings.cutoffModeCodes);
        String thresholdSpinnerValue = this.thresholdSpinner.getTextValue();
        // Compares by reference, so setTextValue runs unless the spinner already holds the very
        // same String object.
        if (value != thresholdSpinnerValue) {
            thresholdSpinner.setTextValue(value);
        }
        thresholdSpinner.getScrollBar().setEnabled(true);
        // Moves the scroll bar to the name's index so the bar matches the text; a name that is not
        // found falls back to index 0.
        thresholdSpinner.setIntValue(indexOf(JCChartEnumMappings.cutoffModeNames, value));
        thresholdEditor.setValue(new Double(chart.getThresholdValue()));
        thresholdEditor.textField.setEnabled(true);

        value = JCTypeConverter.fromEnum(chart.getSortOrder(), 
                      JCChartEnumMappings.sortOrderNames,
                      JCChartEnumMappings.sortOrderCodes);
        String sortSpinnerValue = this.sortSpinner.getTextValue();
        if (value != sortSpinnerValue) {
            sortSpinner.setTextValue(value);
        }
        sortSpinner.getScrollBar().setEnabled(true);
        sortSpinner.setIntValue(indexOf(JCChartEnumMappings.sortOrderNames, value));
        minSlicesEditor.setValue(new Integer(chart.getMinSlices()));
        minSlicesEditor.spinBox.getScrollBar().setEnabled(true);
        minSlicesEditor.spinBox.getTextField().setEnabled(true);
    }
    else {
       // A view that is not type 11 disables every control.
       thresholdSpinner.getScrollBar().setEnabled(false);
    thresholdEditor.textField.setEnabled(false);
    sortSpinner.getScrollBar().setEnabled(false);
    minSlicesEditor.spinBox.getScrollBar().setEnabled(false);
    minSlicesEditor.spinBox.getTextField().setEnabled(false);
    }
  }
}
