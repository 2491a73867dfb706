/*
 * Edits one legend through four editors built in init, each with this page as its listener.
 * setObject reads the legend's visibility, orientation, anchor and font into the editors.
 * propertyChanged matches the source and writes each value an editor sends back to the legend.
 * init must run before setObject, which uses the editors, and until a legend is bound, edits are
 * dropped.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.chart.JCLegend;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * Property page for a legend's visibility, orientation, anchor and font. Each editor pushes its
 * changes straight to the bound legend.
 */
public class LegendGeneralPage extends JPropertyPage {
    private JBooleanEditor visibleEditor;
    private JEnumEditor    orientationEditor;
    private JEnumEditor    anchorEditor;
    private JFontEditor    fontEditor;

    private JCLegend legend = null;

    public LegendGeneralPage() {
    }

    public Object getObject() {
        return legend;
    }

    public static String getPageName() {
        return "LegendGeneralPage";
    }

    public static String getPageTitle() {
        return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key358");
    }

    public void init() {
        super.init();
        setToolTipText(getPageTitle());

        GridBagConstraints gbc = new GridBagConstraints();
        GridBagLayout     gbl = new GridBagLayout();
        setLayout(gbl);

        setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));

        // Each label is added without constraints and so takes the layout's defaults, while each
        // editor gets REMAINDER and ends its row; every row is thus a label and its editor.
        gbc.anchor    = GridBagConstraints.WEST;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.insets    = new Insets(5, 5, 5, 5);
        gbc.weightx   = 1.0;

        /* visible */
        add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key27") + ":"));
        visibleEditor = new JBooleanEditor("");
        visibleEditor.addPropertyChangeListener(this);
        gbl.setConstraints(visibleEditor, gbc);
        add(visibleEditor);

        /* orientation */
        add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key87") + ":"));
        // Entries pair orientationNames with orientationCodes by index, and the chosen code is
        // sent as an Integer, which propertyChanged casts.
        orientationEditor = new JEnumEditor(JCChartEnumMappings.orientationNames,
                                            JCChartEnumMappings.orientationCodes);
        orientationEditor.addPropertyChangeListener(this);
        gbl.setConstraints(orientationEditor, gbc);
        add(orientationEditor);

        /* anchor */
        add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key252") + ":"));
        anchorEditor = new JEnumEditor(JCChartEnumMappings.compassPositionNames,
                                       JCChartEnumMappings.compassPositionCodes);
        anchorEditor.addPropertyChangeListener(this);
        gbl.setConstraints(anchorEditor, gbc);
        add(anchorEditor);

        /* Legend Font */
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

        LegendGeneralPage p = new LegendGeneralPage();
        // No legend is bound here, so edits made in this frame reach no legend.
        p.setBackground(Color.lightGray);
        p.init();

        f.getContentPane().add(p);
        f.pack();
        Dimension d = p.getPreferredSize();
        f.setSize(d.width + 200, d.height + 100);
        f.show();
    }


    public void propertyChanged(Object source, Object value) {
        // Editors can send values before setObject, as in the test harness; with no legend they
        // are dropped.
        if (legend == null) return;
        // A null value would fail the casts below, so it changes nothing.
        if (value == null) return;
        if (source == visibleEditor) {
            legend.setVisible(((Boolean)value).booleanValue());
        } else if (source == orientationEditor) {
            legend.setOrientation(((Integer)value).intValue());
        } else if (source == anchorEditor) {
            legend.setAnchor(((Integer)value).intValue());
        } else if (source == fontEditor) {
            legend.setFont((Font)value);
            // The items are measured with the font, so the legend is laid out again.
            legend.setChanged(true, 2);
        }
    }

    /**
     * Objects other than a legend keep the previous binding and leave the editors as they are.
     */
    public void setObject(Object c) {
        // A chart is not unwrapped to its legend here, unlike LegendTabs.
        if (!(c instanceof JCLegend)) return;
        this.legend = (JCLegend)c;
        // The boolean editor sends a change whenever its state flips, so this call can come back
        // through propertyChanged and set the legend's visibility to the value it already has.
        visibleEditor.setValue(new Boolean(legend.isVisible()));
        // The enum editors send nothing on setValue; a code not among the mapping codes leaves no
        // entry chosen.
        orientationEditor.setValue(new Integer(legend.getOrientation()));
        anchorEditor.setValue(new Integer(legend.getAnchor()));
        fontEditor.setValue(legend.getFont());
    }
}
