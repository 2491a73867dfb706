/*
 * Edits one setting of a data view, whether it is inverted, through a single boolean editor. init
 * builds the editor and must run before setObject, which uses it. setObject picks the view, the
 * first view of a chart or a view given directly, and shows its inverted state. Edits come back
 * through propertyChanged and are written to that view. main shows the page in a frame for
 * testing.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCChart;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JFrame;

/**
 * Property page for the orientation of a data view: inverted, the view's x axis runs vertically
 * and its y axis horizontally.
 */
public class AxisOrientPage extends JPropertyPage {
    private JBooleanEditor invertedEditor;
    /**
     * Stays null until setObject receives a chart or a data view; propertyChanged does nothing
     * while it is null.
     */
    private ChartDataView dataView = null;

    public Object getObject() {
        return dataView;
    }

    public static String getPageName() {
        return "AxisOrientPage";
    }

    public static String getPageTitle() {
        return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key349");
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

        invertedEditor = new JBooleanEditor(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key350"));
        // The page listens to its own editor, so a user edit reaches propertyChanged with the
        // editor as its source.
        invertedEditor.addPropertyChangeListener(this);
        gbl.setConstraints(invertedEditor, gbc);
        this.add(invertedEditor);
    }

    // for testing
    public static void main(String[] args) {
        JFrame f;
        try {
            // The customizer frame is loaded by class name; if it cannot be loaded or created, a
            // plain JFrame is used instead.
            f = (JFrame)Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame").newInstance();
        } catch (Exception ex) {
            System.out.println(ex);
            f = new JFrame();
        }
        f.setTitle(getPageTitle());

        AxisOrientPage p = new AxisOrientPage();
        p.setBackground(Color.lightGray);
        p.init();
        p.setObject(new JCChart());

        f.getContentPane().add(p);
        f.pack();
        Dimension d = p.getPreferredSize();
        // The frame is made 200 pixels wider and 100 taller than the page's preferred size.
        f.setSize(d.width + 200, d.height + 100);
        f.show();
    }

    public void propertyChanged(Object source, Object value) {
        if (dataView == null) return;
        // The view's axes may be shared with other views, so an unchanged state is not set again.
        boolean inverted = ((Boolean)value).booleanValue();
        if (source == invertedEditor && inverted != dataView.isInverted()) {
            dataView.setInverted(inverted);
        }
    }

    public void setObject(Object c) {
        if (c instanceof JCChart) {
            // Only the chart's first data view, index 0, is edited.
            this.dataView = ((JCChart)c).getDataView(0);
        } else if (c instanceof ChartDataView) {
            this.dataView = (ChartDataView)c;
        }
        // An object of any other type keeps the view set earlier; if no view was set, the editor
        // is left as it was.
        if (dataView == null) return;
        invertedEditor.setValue(Boolean.valueOf(dataView.isInverted()));
    }
}
