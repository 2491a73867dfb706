/*
 * Binds a chart label to the add/remove dialog inherited from JAddRemoveDialog: setObject keeps a
 * JCChartLabel and hands it to the inherited editor page, and getValue returns the kept label.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCChartLabel;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JFrame;

/**
 * Dialog to add or remove a chart label, with ChartLabelTabs as its editor.
 *
 * @see JAddRemoveDialog
 */
public class JChartLabelDialog extends JAddRemoveDialog {

    private JCChartLabel label = null;

    public static String getPageName() {
        return "JChartLabelDialog";
    }

    public static String getPageTitle() {
        return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key346");
    }

    /**
     * Null until setObject has been given a JCChartLabel.
     */
    public Object getValue() {
        return label;
    }

    /**
     * Test method
     */
    public static void main(String[] args) {
        JFrame frame;
        try {
            frame = (JFrame) Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame").newInstance();
        } catch (Exception e) {
            System.out.println(e);
            frame = new JFrame();
        }
        frame.setTitle(getPageTitle());
        JChartLabelDialog page = new JChartLabelDialog();
        page.setBackground(Color.lightGray);
        page.init();
        // A newly built label is bound, so the editor page opens with an object to edit.
        page.setObject(new JCChartLabel());
        frame.getContentPane().add(page);
        frame.pack();
        Dimension size = page.getPreferredSize();
        frame.setSize(size.width + 200, size.height + 100);
        frame.show();
    }

    /**
     * Set the edit object if it is a JCChartLabel; other objects are ignored.
     */
    public void setObject(Object obj) {
        if (obj instanceof JCChartLabel) {
            // The field is set before the page gets the label, so getValue already returns it
            // during that call.
            label = (JCChartLabel) obj;
            editorPage.setObject(obj);
        }
    }
}
