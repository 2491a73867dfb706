package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCAxis;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JFrame;

/**
 * The implementation of editor page for adding a new JCAxis object.
 */
public class JCAxisDialog extends JAddRemoveDialog {
    /**
     * Created in init. setModel and setObject call into it, so they must not run before init.
     */
    private AxisAttachPage axisAttachPage = null;
    private JCAxis axis = null;

    //----------------------------------- PropertyPage methods

    /**
     * This action for the editor page.
     * If it has an attached JCAxis, then it will fire a property change.
     */


    public void addAction() {
        // The event fires only when attachAxis returns an axis. It carries the axis from
        // setObject, not the returned one.
        JCAxis axis1 = axisAttachPage.attachAxis();
        System.out.println("Add JCAxis:" + axis1);
        if (axis1 != null) {
            if (changeSupport == null)
                return;
            changeSupport.firePropertyChange("", null, getValue());
        }
    }


    public static String getPageName() {
        String s = "JCAxisDialog";
        return s;
    }

    public static String getPageTitle() {
        return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key291");
    }

    /**
     * Gets the value at the top level.
     * Overrides the base class to return the edited axis.
     */
    public Object getValue() {
        // Null until a JCAxis is passed to setObject.
        return axis;
    }


    public void init() {
        super.init();
        setToolTipText(getPageTitle());
        axisAttachPage = new AxisAttachPage();
        axisAttachPage.init();
        // Placed above the inherited editor page and button row.
        editorPanel.add(axisAttachPage, BorderLayout.NORTH);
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
        JCAxisDialog page = new JCAxisDialog();
        page.setBackground(Color.lightGray);
        page.init();
        page.setObject(new JCAxis());
        frame.getContentPane().add(page);
        frame.pack();
        Dimension size = page.getPreferredSize();
        frame.setSize(size.width + 200, size.height + 100);
        frame.show();
    }

    /**
     * This sets the model to be used
     * and sets it for the axis attach dialog.
     */
    public void setModel(Object model) {
        if (model == null)
            return;
        this.model = model;
        axisAttachPage.setModel(model);
    }


    /**
     * Set the edit object if it is a JCAxis.
     */
    public void setObject(Object obj) {
        if (obj == null)
            return;
        // Other types are ignored. A JCAxis is handed to both the attach page and the embedded
        // customizer page.
        if (obj instanceof JCAxis) {
            axis = (JCAxis) obj;
            axisAttachPage.setObject(obj);
            editorPage.setObject(obj);
        }
    }

}
