/*
 * Builds a one-checkbox property page that toggles the complex flag of a candle chart's format.
 * setObject resolves the target to a ChartDataView, either the first view of a JCChart or a view
 * passed directly. It then copies the current flag into the checkbox and enables the checkbox only
 * for chart type 7. propertyChanged writes edits back through the same view. init must run before
 * setObject, because the checkbox is created in init and setObject dereferences it.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCCandleChartFormat;
import com.klg.jclass.chart.JCChart;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JFrame;

public class CandleChartPage extends JPropertyPage {
    private JBooleanEditor complexEditor;
    /**
     * Target view. It stays null until setObject receives a JCChart or ChartDataView, and while it
     * is null every edit is ignored.
     */
    private ChartDataView dataView = null;

    public CandleChartPage() {
    }

    public static String getPageName() {
        return "CandleChartPage";
    }

    public static String getPageTitle() {
        return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key182");
    }

    public void init() {
        super.init();
        this.setToolTipText(getPageTitle());

        GridBagConstraints gbc = new GridBagConstraints();
        GridBagLayout     gbl = new GridBagLayout();
        this.setLayout(gbl);

        setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));

        gbc.anchor    = GridBagConstraints.WEST;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.insets    = new Insets(10, 10, 5, 10);
        gbc.weightx   = 1.0;
        this.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));

        /* Additional section properties */
        complexEditor = new JBooleanEditor(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key181"));
        // Registering the page routes checkbox toggles into propertyChanged.
        complexEditor.addPropertyChangeListener(this);
        gbl.setConstraints(complexEditor, gbc);
        this.add(complexEditor);
    }

    // for testing
    public static void main(String[] args) {
        JFrame f;
        try {
            // Tries a custom frame class by reflection. On any failure it prints the exception and
            // falls back to a plain JFrame.
            f = (JFrame)Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame").newInstance();
        } catch (Exception ex) {
            System.out.println(ex);
            f = new JFrame();
        }
        f.setTitle(getPageTitle());

        CandleChartPage p = new CandleChartPage();
        p.setBackground(Color.lightGray);
        p.init();
        p.setObject(new JCChart(7));

        f.getContentPane().add(p);
        f.pack();
        Dimension d = p.getPreferredSize();
        f.setSize(d.width + 200, d.height + 100);
        f.show();
    }


    public void propertyChanged(Object source, Object value) {
        if (!(source instanceof JBooleanEditor)) return;
        JBooleanEditor editor = (JBooleanEditor)source;
        if (editor == null) return;
        // Edits that arrive before setObject, or while the view holds another chart type, are
        // dropped.
        if (dataView == null) return;
        // 7 is the candle chart type
        if (dataView.getChartType() != 7) return;

        if (editor == complexEditor) {
            ((JCCandleChartFormat)dataView.getChartFormat()).setComplex((Boolean)value);
        }
    }

    public void setObject(Object c) {
        if (c instanceof JCChart) {
            // Only the view at index 0 is edited. An argument of any other class leaves the
            // previous view in place.
            this.dataView = ((JCChart)c).getDataView(0);
        } else if (c instanceof ChartDataView) {
            this.dataView = (ChartDataView)c;
        }
        if (dataView != null) {
            if (dataView.getChartType() == 7) {
                JCCandleChartFormat bcf = (JCCandleChartFormat)dataView.getChartFormat();
                // With no format the method returns early and leaves the checkbox's enabled state
                // unchanged.
                if (bcf == null) return;
                complexEditor.setSelected(bcf.isComplex());
                complexEditor.setEnabled(true);
                return;
            }
        }
        // Reached for a null view or any type other than 7, so the checkbox cannot be toggled.
        complexEditor.setEnabled(false);
    }
}
