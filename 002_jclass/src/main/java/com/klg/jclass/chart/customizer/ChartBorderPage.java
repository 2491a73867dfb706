/*
 * Edits the border of a chart component through a BorderEditorPanel. setObject picks the target,
 * using a JCChartLabel's component in place of the label, and loads that target's current border
 * into the editor. propertyChanged then applies each border the editor reports back to the target
 * and refreshes layout. init must run before setObject or propertyChanged, since both use the
 * editor it creates.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.beans.BorderEditorPanel;
import com.klg.jclass.chart.ChartRegion;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCChartLabel;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.border.Border;

/**
 * The custom property page for borders.
 */
public class ChartBorderPage extends JPropertyPage {
    /**
     * Created in init; setObject dereferences it, so setObject must not be called before init.
     */
    private BorderEditorPanel borderEditor;

    /**
     * A JComponent, or the component of a JCChartLabel; other objects passed to setObject leave
     * this unchanged.
     */
    private JComponent target = null;


    //
    // Property Page stuff...
    //

    public Object getObject() {
        return target;
    }

    public static String getPageName() {
        return "ChartBorderPage";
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

        borderEditor = new BorderEditorPanel();
        // Registering this page as a listener is what routes the editor's edits into
        // propertyChanged.
        borderEditor.addPropertyChangeListener(this);
        gridbag.setConstraints(borderEditor, gb);

        add(borderEditor);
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
        ChartBorderPage p = new ChartBorderPage();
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
        // A null value is ignored, so this path never clears a border.
        if (newValue == null){
            return;
        }

        if (target != null && source == borderEditor) {
            target.setBorder((Border)newValue);

            Container con = target.getParent();
            // ChartRegion targets are only marked changed and the method returns. A JCChart target
            // is revalidated itself. Any other component is refreshed only when its direct parent
            // is a JCChart; otherwise the border is set with no layout pass.
            if (target instanceof ChartRegion) {
                ((ChartRegion)target).setChanged(true, 2);
                return;
            }
            else if (target instanceof JCChart){
                // Invalidate followed by validate lays the chart out again so the new border
                // insets take effect.
                target.invalidate();
                target.validate();
                return;
            }
            if (con != null){
                if (con instanceof JCChart){
                    target.invalidate();
                    con.invalidate();
                    con.validate();
                }
            }
        }
    }


    //
    // targeted methods...
    //

    public void setObject(Object target){
        // A label's border lives on its component, so the label is swapped for its component
        // before the JComponent check. Objects that are neither leave the previous target in
        // place.
        if (target instanceof JCChartLabel){
            target = ((JCChartLabel)target).getComponent();
        }
        if (target instanceof JComponent){
            this.target = (JComponent)target;
            borderEditor.setValue(this.target.getBorder());
        }
    }
}
