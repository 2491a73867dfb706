/*
 * Edits the labels of one chart data view through three columns: a text area of series labels, a
 * text area of point labels, and a column holding the auto-label switch and the pie chart "other"
 * label. setObject(Object) stores the data view and fills every control from it, writing each
 * label on its own newline-ended line. The two buttons route through actionPerformed, which parses
 * the matching area line by line back into the view. Changes from the two editors arrive through
 * propertyChanged and are written to the view at once. Until a data view has been set, every
 * handler returns without doing anything.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.ChartDataViewSeries;
import com.klg.jclass.chart.JCPieChartFormat;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * DataViewLabelPage edits the label information for a chart data view.
 */
public class DataViewLabelPage extends JPropertyPage implements ActionListener {

    /**
     * Holds one point label per line; it is read back only when pointLabelButton fires.
     */
    private JTextArea pointLabelArea = null;
    private JButton pointLabelButton = null;
    /**
     * Holds one series label per line, in series order.
     */
    private JTextArea seriesLabelArea = null;
    private JButton seriesLabelButton = null;
    private JBooleanEditor autoLabelEditor = null;
    private JFieldEditor otherLabelEditor = null;
    private JLabel otherLabelCaption = null;
    /**
     * The view being edited; it stays null until setObject receives a ChartDataView.
     */
    private ChartDataView chartDataView = null;

    /**
     * Parse text from the JTextAreas into the appropriate fields.
     */
    public void actionPerformed(ActionEvent e) {
        if (chartDataView == null) return;
        if (!(e.getSource() instanceof JButton)) return;
        JButton button = (JButton) e.getSource();
        if (button == pointLabelButton) {
            String pps = pointLabelArea.getText();
            int point = 0;
            int ind;
            Vector pl = new Vector();

            // Only newline-ended lines are collected, and empty lines are skipped; for example
            // "a\n\nb\n" gives ["a", "b"]. Text after the last newline is not added. joinLines
            // ends every label with a newline, so text that setObject wrote reads back unchanged.
            while ((ind = pps.indexOf('\n', point)) >= 0) {
                if (ind > point) {
                    pl.addElement(pps.substring(point, ind));
                    point = ind + 1;
                } else {
                    point = ind + 1;
                }
            }
            // The whole point label list is replaced, so lines removed from the area are removed
            // from the view too.
            chartDataView.setPointLabels(pl);
            setObject();
        } else if (button == seriesLabelButton) {
            String ss = seriesLabelArea.getText();
            int point = 0;
            int ind;
            int sno = 0;

            // Blank lines are skipped and do not advance the series index
            while (sno < chartDataView.getNumSeries()
                    && (ind = ss.indexOf('\n', point)) >= 0) {
                if (ind > point) {
                    chartDataView.getSeries(sno).setLabel(
                        ss.substring(point, ind));
                    point = ind + 1;
                    sno++;
                } else {
                    point = ind + 1;
                }
            }
            setObject();
        }
    }

    /**
     * Turns an array of strings into a String, each followed by a newline
     * (\n) character. Returns null for a null or empty array.
     *
     * @param strings Array to be processed.
     */
    private String joinLines(String[] strings) {
        // Example: {"A", "B"} gives "A\nB\n". Returning null rather than "" for an empty array is
        // what setObject passes to setText when the view has no series.
        StringBuffer buffer = new StringBuffer();
        if (strings == null) {
            return null;
        }
        if (strings.length == 0) {
            return null;
        }
        for (int i = 0; i < strings.length; i++) {
            buffer.append(strings[i]);
            buffer.append("\n");
        }
        return buffer.toString();
    }

    /**
     * Returns the name of this page: "DataViewLabelPage".
     */
    public static String getPageName() {
        return "DataViewLabelPage";
    }

    /**
     * Returns the title of this page.
     */
    public static String getPageTitle() {
        return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key251");
    }

    /**
     * Initializes the page.
     */
    public void init() {
        super.init();
        setToolTipText(getPageTitle());
        // Gives three equal columns, filled in the order they are added: series labels, then point
        // labels, then the label options.
        setLayout(new GridLayout(1, 3));
        JScrollPane scrollPane1 = new JScrollPane();
        scrollPane1.setBorder(BorderFactory.createLoweredBevelBorder());
        seriesLabelArea = new JTextArea((String) null, 6, 20);
        scrollPane1.setPreferredSize(new Dimension(seriesLabelArea.
            getPreferredScrollableViewportSize()));
        scrollPane1.getViewport().add(seriesLabelArea);

        JPanel panel1 = new JPanel();

        panel1.setLayout(new BorderLayout(2, 2));
        panel1.add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key246") + ":"),
                BorderLayout.NORTH);
        panel1.add(scrollPane1, BorderLayout.CENTER);
        // Both apply buttons use the same caption key, so actionPerformed tells them apart by
        // comparing object identity.
        seriesLabelButton = new JButton(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key247"));
        seriesLabelButton.addActionListener(this);
        panel1.add(seriesLabelButton, BorderLayout.SOUTH);
        add(panel1);

        JScrollPane scrollPane2 = new JScrollPane();
        scrollPane2.setBorder(BorderFactory.createLoweredBevelBorder());
        pointLabelArea = new JTextArea((String) null, 6, 20);
        scrollPane2.setPreferredSize(new Dimension(pointLabelArea.
            getPreferredScrollableViewportSize()));

        scrollPane2.getViewport().add(pointLabelArea);
        JPanel panel2 = new JPanel();

        panel2.setLayout(new BorderLayout(2, 2));
        panel2.add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key248") + ":"),
                BorderLayout.NORTH);
        panel2.add(scrollPane2, BorderLayout.CENTER);
        pointLabelButton = new JButton(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key247"));
        pointLabelButton.addActionListener(this);
        panel2.add(pointLabelButton, BorderLayout.SOUTH);
        add(panel2);

        JPanel panel3 = new JPanel();

        GridBagLayout g3 = new GridBagLayout();
        GridBagConstraints c3 = new GridBagConstraints();

        panel3.setLayout(g3);
        autoLabelEditor = new JBooleanEditor(
                JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key249"));
        autoLabelEditor.setBorder(
                BorderFactory.createEmptyBorder(10, 2, 0, 0));

        // Both editors report to this page, and propertyChanged picks out which one changed by its
        // source.
        autoLabelEditor.addPropertyChangeListener(this);
        c3.fill = GridBagConstraints.HORIZONTAL;
        // REMAINDER ends the row after each component, so the panel stacks its three parts
        // vertically.
        c3.gridwidth = GridBagConstraints.REMAINDER;
        c3.weightx = 1.0;
        c3.weighty = 1.0;
        // With weighty 1.0 on every row, each row gets a share of the spare height. The caption
        // anchored SOUTHWEST below sits at the bottom of its cell, just above the field, which is
        // anchored NORTHEAST.
        c3.anchor = GridBagConstraints.NORTHEAST;
        g3.setConstraints(autoLabelEditor, c3);
        panel3.add(autoLabelEditor);

        otherLabelCaption = new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key250") +
                ":");
        // The caption starts disabled and is enabled only by setObject when the view is a pie
        // chart.
        otherLabelCaption.setEnabled(false);
        c3.anchor = GridBagConstraints.SOUTHWEST;
        c3.fill = GridBagConstraints.NONE;
        g3.setConstraints(otherLabelCaption, c3);
        panel3.add(otherLabelCaption);

        otherLabelEditor = new JFieldEditor("", 10);
        c3.fill = GridBagConstraints.HORIZONTAL;
        c3.anchor = GridBagConstraints.NORTHEAST;
        g3.setConstraints(otherLabelEditor, c3);
        otherLabelEditor.addPropertyChangeListener(this);
        panel3.add(otherLabelEditor);

        add(panel3);
    }

    /**
     * Turns a list of strings into a String, each followed by a newline
     * (\n) character. Returns null for a null or empty list.
     *
     * @param vector List to be processed.
     */
    private String joinLines(List vector) {
        // Does the same as the array version, but is used for the point label list returned by the
        // data view.
        StringBuffer buffer = new StringBuffer();
        if (vector == null) {
            return null;
        }
        if (vector.size() == 0) {
            return null;
        }
        for (int i = 0; i < vector.size(); i++) {
            buffer.append(vector.get(i));
            buffer.append("\n");
        }
        return buffer.toString();
    }

    /**
     * Main method for standalone testing.
     */
    public static void main(String args[]) {
        JFrame frame;
        // Tries to create the customizer frame class by reflection; if that fails for any reason,
        // it prints the exception and falls back to a plain JFrame.
        try {
            frame = (JFrame) 
                Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame").newInstance();
        } catch (Exception e) {
            System.out.println(e);
            frame = new JFrame();
        }
        frame.setTitle(getPageTitle());
        DataViewLabelPage childPanel = new DataViewLabelPage();

        childPanel.setBackground(Color.lightGray);
        // No data view is ever set here, so the buttons and editors do nothing in this standalone
        // run.
        childPanel.init();
        frame.getContentPane().add(childPanel);
        frame.pack();
        Dimension d = childPanel.getPreferredSize();
        frame.setSize(d.width + 200, d.height + 100);
        frame.show();
    }

    /**
     * Sets the field values as selected by the user.
     *
     * @param source The source of the change.
     * @param value The new value.
     */
    public void propertyChanged(Object source, Object value) {
        if (chartDataView == null) return;
        // The auto-label value is cast to Boolean; a null value is dropped before that cast.
        if (value == null) return;
        if (source == autoLabelEditor) {
            chartDataView.setAutoLabel(((Boolean) value).booleanValue());
        }
        // otherLabelEditor is the only JFieldEditor on this page. Its text is taken from the field
        // itself rather than from value.
        if (source instanceof JFieldEditor) {
            JFieldEditor editor = (JFieldEditor) source;
            // Chart type 11: pie chart
            if (chartDataView.getChartType() == 11) {
                ((JCPieChartFormat) chartDataView.
                    getChartFormat()).setOtherLabel(editor.textField.getText());
            }
            setObject();
        }
    }

    /**
     * Sets the object to be edited--should be a chart data view.
     *
     * @param obj The object to be edited.
     */
    public void setObject(Object obj) {
        // Any other argument, including null, keeps the data view set earlier, so the controls are
        // refreshed from that view.
        if (obj instanceof ChartDataView) {
            chartDataView = (ChartDataView) obj;
        }
        if (chartDataView == null) return;

        List vector = chartDataView.getSeries();
        // The array is sized from getNumSeries, and each entry is read from the series list by
        // index. With zero series, joinLines returns null and the area is cleared.
        String names[] = new String[chartDataView.getNumSeries()];

        for (int i = 0; i < chartDataView.getNumSeries(); i++) {
            ChartDataViewSeries fds = (ChartDataViewSeries) vector.get(i);

            names[i] = fds.getLabel();
        }
        seriesLabelArea.setText(joinLines(names));
        pointLabelArea.setText(joinLines(chartDataView.getPointLabels()));
        autoLabelEditor.setValue(new Boolean(chartDataView.getAutoLabel()));

        // Chart type 11: pie chart
        if (chartDataView.getChartType() == 11) {
            otherLabelEditor.setEnabled(true);
            otherLabelCaption.setEnabled(true);
            otherLabelEditor.setValue(((JCPieChartFormat) chartDataView.
                getChartFormat()).getOtherLabel());
        } else {
            // For views that are not pie charts, the field is emptied and disabled together with
            // its caption, so no stale pie label stays visible.
            otherLabelEditor.setValue("");
            otherLabelEditor.setEnabled(false);
            otherLabelCaption.setEnabled(false);
        }
    }
}
