/*
 * Builds a property page with two checkboxes and a font chooser, bound to a JCChartArea's
 * visibility, fast-action flag and font. setObject takes an area directly or gets it from a
 * JCChart, then loads the area's current values into the editors. Each editor reports edits to
 * propertyChanged, which writes them back to the area. init creates the editors, so it must
 * precede setObject.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCChartArea;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;

public class ChartAreaGeneralPage extends JPropertyPage {
    private JBooleanEditor visibleEditor;
    private JBooleanEditor fastActionEditor;
    private JFontEditor    fontEditor;

    /**
     * Edited area. It is null until setObject runs, and getObject returns it unchanged, so callers
     * may receive null.
     */
    private JCChartArea chartArea = null;

    public ChartAreaGeneralPage() {
    }

    public Object getObject() {
        return chartArea;
    }

    public static String getPageName() {
        return "ChartAreaGeneralPage";
    }

    public static String getPageTitle() {
        return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key128");
    }

    public void init() {
        super.init();
        setToolTipText(getPageTitle());

        GridBagConstraints gbc = new GridBagConstraints();
        GridBagLayout     gbl = new GridBagLayout();
        setLayout(gbl);

        setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));

        gbc.anchor    = GridBagConstraints.WEST;
        // Each editor takes REMAINDER width and ends its row. The labels are added without
        // constraints, so they take the default one-cell slot to the editor's left, which gives
        // one label-and-editor pair per row.
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.insets    = new Insets(5, 5, 5, 5);
        gbc.weightx   = 1.0;

        /* visible */
        add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key27") + ":"));
        visibleEditor = new JBooleanEditor("");
        visibleEditor.addPropertyChangeListener(this);
        gbl.setConstraints(visibleEditor, gbc);
        add(visibleEditor);

        /* fast action */
        add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key127") + ":"));
        fastActionEditor = new JBooleanEditor("");
        fastActionEditor.addPropertyChangeListener(this);
        gbl.setConstraints(fastActionEditor, gbc);
        add(fastActionEditor);

        /* ChartArea Font */
        add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key112") + ":"));
        fontEditor = new JFontEditor();
        fontEditor.addPropertyChangeListener(this);
        gbl.setConstraints(fontEditor, gbc);
        add(fontEditor);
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

        ChartAreaGeneralPage p = new ChartAreaGeneralPage();
        p.setBackground(Color.lightGray);
        // No setObject call follows, so chartArea stays null and propertyChanged ignores every
        // edit in this test frame.
        p.init();

        f.getContentPane().add(p);
        f.pack();
        Dimension d = p.getPreferredSize();
        f.setSize(d.width + 200, d.height + 100);
        f.show();
    }


    public void propertyChanged(Object source, Object value) {
        if (chartArea == null) return;
        if (value == null) return;
        // Boolean values are routed by source to visibility or fast action. A Boolean from any
        // other source is discarded by the return below and never reaches the font branch.
        if (value instanceof Boolean) {
            boolean b = (Boolean)value;
            if (source == visibleEditor) {
                chartArea.setVisible(b);
            } else if (source == fastActionEditor) {
                chartArea.setFastAction(b);
            }
            return;
        }
        if (source == fontEditor) {
            // Non-Boolean values are applied only when they come from the font editor, and they
            // are cast to Font.
            chartArea.setFont((Font)value);
        }
    }

    public void setObject(Object c) {
        if (c instanceof JCChart) {
            // An argument of any other class leaves the previously resolved area in place.
            this.chartArea = ((JCChart)c).getChartArea();
        } else if (c instanceof JCChartArea) {
            this.chartArea = (JCChartArea)c;
        }
        // While no area has been resolved, the editors keep whatever values they already show.
        if (chartArea == null) return;
        visibleEditor.setValue(new Boolean(chartArea.isVisible()));
        fastActionEditor.setValue(new Boolean(chartArea.getFastAction()));
        fontEditor.setValue(chartArea.getFont());
    }
}
