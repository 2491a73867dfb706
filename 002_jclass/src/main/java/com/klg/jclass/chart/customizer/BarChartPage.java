package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCBarChartFormat;
import com.klg.jclass.chart.JCChart;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 *     Property page for the bar chart format of a <code>ChartDataView</code>.
 */
public class BarChartPage
extends JPropertyPage {

    /* instance stuff */
    private JBooleanEditor percent100Editor;
    private JIntegerEditor clusterWidthEditor;
    private JIntegerEditor clusterOverlapEditor;
    private ChartDataView dataView = null;

    /**
     * @return Name of this property page
     */
    public static String getPageName() {
        return "BarChartPage";
    }
    /**
     * @return Title of this property page
     */
    public static String getPageTitle() {
        return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key180");
    }
    /**
     *    Initialize the properties page.
     */
    public void init() {
        super.init();
        /* init instance stuff */
        setToolTipText(getPageTitle());
        GridBagConstraints    gbc = new GridBagConstraints();
        // layout for the page
        GridBagLayout        gbl = new GridBagLayout();
        setLayout(gbl);
        setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.insets = new Insets(10, 10, 5, 10);
        gbc.weightx = 1.0;



        // ++ 100 PERCENT ++
        add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key177") + ":"));
        // The label to the left names the box, so the box's own text stays empty.
        percent100Editor = new JBooleanEditor("");
        percent100Editor.addPropertyChangeListener(this);
        gbl.setConstraints(percent100Editor, gbc);
        add(percent100Editor);


        // ++ CLUSTER WIDTH ++
        add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key178") + ":"));
        clusterWidthEditor = new JIntegerEditor();
        clusterWidthEditor.addPropertyChangeListener(this);
        // Only an upper bound is set here. The lower bound is whatever JIntegerEditor starts with.
        clusterWidthEditor.setMaximum(100);
        gbl.setConstraints(clusterWidthEditor, gbc);
        add(clusterWidthEditor);


        // ++ CLUSTER OVERLAP ++
        add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key179") + ":"));
        clusterOverlapEditor = new JIntegerEditor();
        clusterOverlapEditor.addPropertyChangeListener(this);
        // Overlap may be negative, so its range is -100 to 100.
        clusterOverlapEditor.setMinimum(-100);
        clusterOverlapEditor.setMaximum(100);
        gbl.setConstraints(clusterOverlapEditor, gbc);
        add(clusterOverlapEditor);

    }
    /**
     * Shows this property page in a frame for testing.
     */
    public static void main(String[] args) {
        JFrame f;

        // create a frame
        try {
            f = (JFrame)Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame").newInstance();
        } catch (Exception e) {
            System.out.println(e);
            f = new JFrame();
        }
        f.setTitle(getPageTitle());

        // create the custom property page
        BarChartPage bcps = new BarChartPage();
        bcps.setBackground(Color.lightGray);
        bcps.init();

        // create the object(s) we want to customize
        bcps.setObject(new JCChart(9));

        // add the object to the frame
        f.getContentPane().add(bcps);

        // set smallest size for window and show it
        f.pack();
        Dimension size = bcps.getPreferredSize();
        f.setSize(size.width + 200, size.height + 100);
        f.show();

    } // main()

    /**
     *    Message from a "child" editor to let us know that the property value was changed.
     */
    public void propertyChanged(Object source, Object value) {
        // sanity check: only chart types 9 and 10 use a JCBarChartFormat
        if (dataView == null || (dataView.getChartType() != 9 &&
        dataView.getChartType() != 10)) return;
        // initialize some enumerated variables:
        JCBarChartFormat bcf = (JCBarChartFormat)dataView.getChartFormat();
        // what component changed?
        if (source        == percent100Editor)
            bcf.set100Percent(((Boolean)value).booleanValue());
        else if (source    == clusterWidthEditor)
            bcf.setClusterWidth(((Integer)value).intValue());
        else if (source    == clusterOverlapEditor)
            bcf.setClusterOverlap(((Integer)value).intValue());
    } // propertyChanged()

    /**
     *    Take a chart (its first data view) or a data view.  If its chart type
     *    uses a bar chart format, the editors show its values and are enabled;
     *    otherwise they are disabled.
     */
    public void setObject(Object obj) {
        // A chart is reduced to its first data view, at index 0. Any other object keeps the
        // previous view.
        if (obj instanceof JCChart) dataView = ((JCChart)obj).getDataView(0);
        else if (obj instanceof ChartDataView) dataView = (ChartDataView)obj;

        // sanity check: only chart types 9 and 10 use a JCBarChartFormat
        if (dataView == null || dataView.getChartType() != 9 &&
        dataView.getChartType() != 10) {
            // The editors are disabled rather than cleared, so they keep their last values while
            // the view is not a bar type.
            percent100Editor.setEnabled(false);
            clusterWidthEditor.setEnabled(false);
            clusterOverlapEditor.setEnabled(false);
            return;
        }
        // The cast relies on the type check above. Only types 9 and 10 are assumed to carry a
        // JCBarChartFormat.
        JCBarChartFormat bcf = (JCBarChartFormat)dataView.getChartFormat();
        // When there is no format, the editors keep whatever values and enabled state they had
        // before.
        if (bcf == null) return;
        percent100Editor.setValue(new Boolean(bcf.is100Percent()));
        percent100Editor.setEnabled(true);
        clusterWidthEditor.setValue(new Integer(bcf.getClusterWidth()));
        clusterWidthEditor.setEnabled(true);
        clusterOverlapEditor.setValue(new Integer(bcf.getClusterOverlap()));
        clusterOverlapEditor.setEnabled(true);
    }


} // class BarChartPage()
