package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCChartEnumMappings;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 *    Property page for the title of a <code>JCAxis</code>.
 */
public class AxisTitlePage
extends JPropertyPage {

    /* instance stuff */
    private JFieldEditor titleTextEditor = null;
    private JEnumEditor rotationEditor = null;
    private JEnumEditor placementEditor = null;
    private JFontEditor fontEditor = null;
    private JBooleanEditor placementIsDefaultEditor = null;
    private JCAxis axis;

    /**
     * @return Name of this property page
     */
    public static String getPageName() {
        return "AxisTitlePage";
    }
    /**
     * @return Title of this property page
     */
    public static String getPageTitle() {
        return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key203");
    }
    /**
     *    Initialize the properties page.
     */
    public void init() {
        super.init();
        /* init instance stuff */
        setToolTipText(getPageTitle());
        GridBagConstraints    gbc = new GridBagConstraints();
        Container            cp;

        // layout for the page
        GridBagLayout        gbl = new GridBagLayout();
        setLayout(gbl);
        setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.insets = new Insets(5, 5, 5, 5);
        gbc.weightx = 1.0;

        // ++ AXIS TITLE TEXT ++
        add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key109") + ":"));
        // Starts empty. setObject() fills in the title text.
        titleTextEditor = new JFieldEditor("", 30);
        titleTextEditor.addPropertyChangeListener(this);
        gbl.setConstraints(titleTextEditor, gbc);
        add(titleTextEditor);


        // ++ AXIS TITLE ROTATION ++
        add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key175") + ":"));
        rotationEditor = new JEnumEditor(JCChartEnumMappings.rotationAngleNames, JCChartEnumMappings.rotationCodes);
        rotationEditor.addPropertyChangeListener(this);
        gbl.setConstraints(rotationEditor, gbc);
        add(rotationEditor);


        // ++ AXIS TITLE PLACEMENT ++
        add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key202") + ":"));
        // The placement chooser and its default box share one row, so they are wrapped in a panel
        // that takes the REMAINDER constraints.
        cp = new JPanel();
        ((JPanel)cp).setLayout(new FlowLayout(FlowLayout.LEFT, 5, 5));
        placementEditor = new JEnumEditor(JCChartEnumMappings.compassPositionNames, JCChartEnumMappings.compassPositionCodes);
        placementEditor.addPropertyChangeListener(this);
        cp.add(placementEditor);
        placementIsDefaultEditor = new JBooleanEditor(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key124"));
        placementIsDefaultEditor.addPropertyChangeListener(this);
        cp.add(placementIsDefaultEditor);
        gbl.setConstraints(cp, gbc);
        add(cp);


        // ++ AXIS FONT ++
        add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key112") + ":"));
        fontEditor = new JFontEditor();
        fontEditor.addPropertyChangeListener(this);
        gbl.setConstraints(fontEditor, gbc);
        add(fontEditor);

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
        AxisTitlePage cs = new AxisTitlePage();
        cs.setBackground(Color.lightGray);
        cs.init();

        // create the object(s) we want to customize
        cs.setObject(new JCAxis());

        // add the object to the frame
        f.getContentPane().add(cs);

        // set smallest size for window and show it
        f.pack();
        Dimension size = cs.getPreferredSize();
        f.setSize(size.width + 200, size.height + 100);
        f.show();

    } // main()

    /**
     *    Message from a "child" editor to let us know that the property value was changed.
     *    Placement changes reload the whole page from the axis.
     */
    public void propertyChanged(Object source, Object value) {
        // sanity check
        if (axis == null) return;

        // initialize some variables
        boolean doUpdate = false;

        // what component changed?
        if (source == titleTextEditor) {
            // The casts assume each editor reports its own type: String, Integer, Boolean or Font.
            // Any other type throws ClassCastException.
            axis.getTitle().setText((String)value, true);
        }
        else if (source == rotationEditor) {
            axis.getTitle().setRotation(((Integer)value).intValue());
        }
        else if (source == placementEditor) {
            doUpdate = true;
            // Any exception from setPlacement turns the title's default placement back on instead
            // of letting the exception reach the editor.
            try {
                axis.getTitle().setPlacement(((Integer)value).intValue());
            } catch (Exception e) {
                // fall back to the default placement if this one is rejected
                axis.getTitle().setPlacementIsDefault(true);
            }
        }
        else if (source == placementIsDefaultEditor) {
            axis.getTitle().setPlacementIsDefault(((Boolean)value).booleanValue());
            doUpdate = true;
        }
        else if (source     == fontEditor) {
            axis.getTitle().setFont ((Font)value);
        }

        // do we have to update?
        if (doUpdate) setObject(axis);
        else setObject();
    } // propertyChanged()
    /**
     *    Display the title settings of the given axis in the editors.
     */
    public void setObject(Object obj) {
        // sanity check
        if (!(obj instanceof JCAxis)) return;
        // Anything other than a JCAxis is ignored and keeps the current axis. Like init(), this
        // must run after the editors exist.
        axis = (JCAxis)obj;
        int r = 0;
        // get the text
        titleTextEditor.setValue(axis.getTitle().getText());
        // get the rotation
        r = axis.getTitle().getRotation();
        rotationEditor.setValue(new Integer(r));
        // get the placement
        int p = axis.getTitle().getPlacement();
        placementEditor.setValue(new Integer(p));
        // disable, maybe?
        boolean disabled = axis.getTitle().getPlacementIsDefault();
        placementIsDefaultEditor.setValue(new Boolean(disabled));
        // Enabled only while the default flag is false, so the box can set the default but not
        // clear it. The placement chooser stays enabled either way.
        placementIsDefaultEditor.setEnabled(!disabled);
        // font too (for good measure)
        fontEditor.setValue(axis.getTitle().getFont());
    }
}
