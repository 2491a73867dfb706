/*
 * Binds a property page to one JCChartArea and edits its 3-D depth, elevation and rotation. init
 * lays out a label and an integer editor per value, setObject loads the editors from the chart
 * area, and propertyChanged clamps the edited value, writes it to the chart area and then
 * refreshes the page. init must run before setObject, since setObject writes to the editors init
 * creates.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCChartArea;
import com.klg.jclass.chart.JCChartUtil;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * Property page for a chart area's 3-D view: depth, elevation and rotation. Each editor pushes
 * its changes straight to the bound chart area, kept within the ranges the mouse interactions
 * use (depth 0..500, both angles -45..45).
 */
public class View3DPage extends JPropertyPage {
    private JIntegerEditor depthEditor;
    private JIntegerEditor elevationEditor;
    private JIntegerEditor rotationEditor;

    private JCChartArea chartArea = null;

    public View3DPage() {
    }

    public Object getObject() {
        return chartArea;
    }

    public static String getPageName() {
        return "View3DPage";
    }

    public static String getPageTitle() {
        return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key91");
    }

    public void init() {
        super.init();
        setToolTipText(getPageTitle());

        GridBagConstraints gbc = new GridBagConstraints();
        GridBagLayout     gbl = new GridBagLayout();
        setLayout(gbl);

        setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));

        gbc.anchor    = GridBagConstraints.WEST;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.insets    = new Insets(5, 5, 5, 5);
        // Each editor takes REMAINDER width and so ends its row, putting every label and its
        // editor on their own line.
        gbc.weightx   = 1.0;

        /* depth */
        add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key359") + ":"));
        depthEditor = new JIntegerEditor();
        depthEditor.addPropertyChangeListener(this);
        gbl.setConstraints(depthEditor, gbc);
        add(depthEditor);

        /* elevation */
        add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key360") + ":"));
        elevationEditor = new JIntegerEditor();
        // Only the lower bound is set on the angle editors; the upper bound of 45 comes from the
        // clamp in propertyChanged.
        elevationEditor.setMinimum(-45);
        elevationEditor.addPropertyChangeListener(this);
        gbl.setConstraints(elevationEditor, gbc);
        add(elevationEditor);

        /* rotation */
        add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key175") + ":"));
        rotationEditor = new JIntegerEditor();
        rotationEditor.setMinimum(-45);
        rotationEditor.addPropertyChangeListener(this);
        gbl.setConstraints(rotationEditor, gbc);
        add(rotationEditor);
    }

    // for testing
    public static void main(String[] args) {
        JFrame f;
        try {
            f = (JFrame)Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame").newInstance();
        } catch (Exception ex) {
            System.out.println(ex);
            f = new JFrame();
        }
        f.setTitle(getPageTitle());

        // Shown without a bound chart area, so edits in this preview write nothing.
        View3DPage p = new View3DPage();
        p.setBackground(Color.lightGray);
        p.init();

        f.getContentPane().add(p);
        f.pack();
        Dimension d = p.getPreferredSize();
        f.setSize(d.width + 200, d.height + 100);
        f.show();
    }


    public void propertyChanged(Object source, Object value) {
        if (chartArea == null) return;
        // A value that is not an Integer, null included, is ignored before any cast.
        if (!(value instanceof Integer)) return;
        int v = ((Integer)value).intValue();
        if (source == depthEditor) {
            // Example: a typed depth of 620 is stored as 500, and -3 as 0.
            chartArea.setDepth(JCChartUtil.clamp(v, 0, 500));
        } else if (source == elevationEditor) {
            // An elevation of 60 is stored as 45 and -50 as -45; rotation below uses the same
            // range.
            chartArea.setElevation(JCChartUtil.clamp(v, -45, 45));
        } else if (source == rotationEditor) {
            chartArea.setRotation(JCChartUtil.clamp(v, -45, 45));
        }
        // Shows the value the chart area kept.
        setObject();
    }

    /**
     * Objects other than a chart area keep the previous binding and leave the editors as they
     * are.
     */
    public void setObject(Object c) {
        if (!(c instanceof JCChartArea)) return;
        this.chartArea = (JCChartArea)c;
        // The values are read back from the chart area rather than taken from the editors, so each
        // field shows what the chart area holds.
        depthEditor.setValue(new Integer(chartArea.getDepth()));
        elevationEditor.setValue(new Integer(chartArea.getElevation()));
        rotationEditor.setValue(new Integer(chartArea.getRotation()));
    }
}
