package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCHiloChartFormat;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * Property page for the Hi-Lo format of a data view: a Hi-Lo pair is chosen by its index, and the
 * line of that pair's Hi-Lo style is edited. The line editors show only while the bound data view
 * has chart type 5.
 */
public class HiLoChartPage extends JPropertyPage {
    private JEnumEditor pairEditor;
    private LineStylePage linePage;
    private ChartDataView dataView = null;

    public HiLoChartPage() {
    }

    public static String getPageName() {
        return "HiLoChartPage";
    }

    public static String getPageTitle() {
        return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key347");
    }

    public void init() {
        super.init();
        this.setToolTipText(getPageTitle());

        GridBagConstraints gbc = new GridBagConstraints();
        GridBagLayout     gbl = new GridBagLayout();
        this.setLayout(gbl);

        gbc.anchor    = GridBagConstraints.WEST;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.insets    = new Insets(10, 10, 5, 10);
        gbc.weightx   = 1.0;
        this.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));

        add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key348") + ":"));
        pairEditor = new JEnumEditor();
        pairEditor.addPropertyChangeListener(this);
        gbl.setConstraints(pairEditor, gbc);
        this.add(pairEditor);

        linePage = new LineStylePage();
        linePage.init();
        // The tab is narrower than the line page's one row: a label and its editor per row
        linePage.setLayout(new GridLayout(0, 2, 5, 2));
        gbl.setConstraints(linePage, gbc);
        this.add(linePage);
    }

    // for testing
    public static void main(String[] args) {
        JFrame f;
        try {
            // Falls back to a plain frame when the custom frame class cannot be loaded or
            // instantiated.
            f = (JFrame)Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame").newInstance();
        } catch (Exception ex) {
            System.out.println(ex);
            f = new JFrame();
        }
        f.setTitle(getPageTitle());

        HiLoChartPage p = new HiLoChartPage();
        p.setBackground(Color.lightGray);
        p.init();
        p.setObject(new JCChart(5));

        f.getContentPane().add(p);
        f.pack();
        Dimension d = p.getPreferredSize();
        f.setSize(d.width + 200, d.height + 100);
        f.show();
    }

    /**
     * A chosen pair shows its style; the line page edits the style itself.
     */
    public void propertyChanged(Object source, Object value) {
        if (source == pairEditor) {
            linePage.setObject(pairEditor.getItem(((Integer)value).intValue()));
        }
    }

    public void setObject(Object c) {
        if (c instanceof JCChart) {
            // Only the chart's first data view, index 0, is edited.
            this.dataView = ((JCChart)c).getDataView(0);
        } else if (c instanceof ChartDataView) {
            this.dataView = (ChartDataView)c;
        }
        // 5 is the Hi-Lo chart type
        boolean hilo = dataView != null && dataView.getChartType() == 5;
        pairEditor.setEnabled(hilo);
        linePage.setVisible(hilo);
        if (!hilo) return;

        // Each Hi-Lo pair is two series: with 6 series the pairs are 0 to 2. The first pair is
        // chosen.
        JCHiloChartFormat format = (JCHiloChartFormat)dataView.getChartFormat();
        int count = Math.max(dataView.getNumSeries() / 2, 1);
        String[] names = new String[count];
        Object[] styles = new Object[count];
        for (int i = 0; i < count; i++) {
            names[i] = String.valueOf(i);
            styles[i] = format.getHiloStyle(i);
        }
        pairEditor.setItems(names, styles);
        pairEditor.setValue(Integer.valueOf(0));
        linePage.setObject(styles[0]);
    }
}
