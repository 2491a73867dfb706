package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCChartArea;
import com.klg.jclass.chart.PlotArea;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JFrame;

/**
 * The property page for the plot area's border: the box that the chart area draws around the
 * plot area, in the plot area's foreground colour, when its axis bounding box is on.
 */
public class PlotAreaBorderPage extends JPropertyPage {
    private JBooleanEditor boundingBoxEditor;

    /**
     * The chart area that draws the box: the parent of the plot area given to setObject.
     */
    private JCChartArea chartArea = null;

    public Object getObject() {
        return chartArea == null ? null : chartArea.getPlotArea();
    }

    public static String getPageName() {
        return "PlotAreaBorderPage";
    }

    public static String getPageTitle() {
        return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key165");
    }

    public void init(){
        super.init();
        setToolTipText(getPageTitle());

        GridBagConstraints gb = new GridBagConstraints();
        GridBagLayout gridbag = new GridBagLayout();
        setLayout(gridbag);
        setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
        gb.anchor = gb.WEST;
        gb.gridwidth = gb.REMAINDER; // last in row
        gb.insets = new Insets(10,10,5,10);
        gb.weightx = 1.0;

        boundingBoxEditor = new JBooleanEditor(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key366"));
        boundingBoxEditor.addPropertyChangeListener(this);
        gridbag.setConstraints(boundingBoxEditor, gb);

        add(boundingBoxEditor);
    }


    /**
     * Support/test cases...
     */
    public static void main(String args[]){
        // create custom frame...
        JFrame theFrame = null;
        try {
            theFrame = (JFrame)Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame").newInstance();
        } catch (Exception e) {
            System.out.println(e);
            theFrame = new JFrame ();
        }
        theFrame.setTitle(getPageTitle());

        // get property page and display it...
        PlotAreaBorderPage p = new PlotAreaBorderPage();
        p.setBackground(Color.lightGray);
        p.init();
        theFrame.getContentPane().add(p);
        theFrame.pack();
        Dimension theSize = p.getPreferredSize();
        theFrame.setSize(theSize.width+200, theSize.height+100);
        theFrame.show();

    }


    //
    // property change methods...
    //

    public void propertyChanged(Object source, Object newValue) {
        if (chartArea != null && source == boundingBoxEditor) {
            chartArea.setAxisBoundingBox(((Boolean)newValue).booleanValue());
        }
    }


    //
    // targeted methods...
    //

    public void setObject(Object target){
        // A plot area outside a chart area has no box drawn around it.
        if (!(target instanceof PlotArea) || !(((PlotArea)target).getParent() instanceof JCChartArea)) {
            return;
        }
        chartArea = (JCChartArea)((PlotArea)target).getParent();
        // The editor starts from the chart area's current setting.
        boundingBoxEditor.setValue(new Boolean(chartArea.getAxisBoundingBox()));
    }
}
