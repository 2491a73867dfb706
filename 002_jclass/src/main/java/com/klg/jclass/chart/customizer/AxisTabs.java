package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCChart;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.event.ChangeListener;

/**
 *    Tabbed property page for customizing a <code>JCAxis</code>.
 */
public class AxisTabs
extends TabbedPropertyPage
implements ChangeListener {

    /* instance stuff */
    protected JCAxis axis = null;

    /**
     * @return The object associated with this property tab
     */
    public Object getObject() {
        return axis;
    }

    /**
     *    Initialize the properties dialog.
     */
    public void init() {
        super.init();
    } // init()

    /**
     * Shows these tabs in a frame for testing.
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
        f.setTitle(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key43"));

        // create the custom property page
        AxisTabs mlt = new AxisTabs();
        mlt.setBackground(Color.lightGray);
        // No object is set here, so updateCurrentPage() is never reached in this test.
        mlt.init();

        // add the object to the frame
        f.getContentPane().add(mlt);

        // set smallest size for window and show it
        f.pack();
        Dimension size = mlt.getPreferredSize();
        f.setSize(size.width + 200, size.height + 100);
        f.show();

    } // main()

    /**
     *    Take a chart or an axis and find the axis we want/need to display.
     */
    public void setObject(Object obj) {
        if (obj instanceof JCChart) {
            // A chart is reduced to its first x-axis, at index 0.
            axis = ((JCChart)obj).getChartArea().getXAxis(0);
        }
        else if (obj instanceof JCAxis) {
            axis = (JCAxis)obj;
        }
        // Any other object leaves the previous axis in place. The return is taken only if no axis
        // was ever set or the chart has no first x-axis.
        if (axis == null) return;
        // do/set/handle all of the individual editors
        updateCurrentPage();
    }


}
