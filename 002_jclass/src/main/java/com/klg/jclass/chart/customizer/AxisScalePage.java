package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCChartEnumMappings;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Property page for the scale of a <code>JCAxis</code>: min, max,
 * origin placement and origin, each with its "is default" flag.
 */
public class AxisScalePage
extends JPropertyPage {

    /* instance stuff */
    private JDoubleEditor minEditor = null;
    /**
     * Each "is default" box below is enabled only while its flag is false, so from this page it
     * can switch a default on but not off.
     */
    private JBooleanEditor minIsDefaultEditor = null;
    private JDoubleEditor  maxEditor = null;
    private JBooleanEditor maxIsDefaultEditor = null;
    private JDoubleEditor originEditor = null;
    private JBooleanEditor originIsDefaultEditor = null;
    private JEnumEditor originPlacementEditor = null;
    private JBooleanEditor originPlacementIsDefaultEditor = null;
    private JCAxis axis;
    /**
     * @return The object for this property page
     */
    public Object getObject() {
        // Null until setObject() has been given a JCAxis.
        return axis;
    }
    /**
     * @return Name of this property page
     */
    public static String getPageName() {
        return "AxisScalePage";
    }
    /**
     * @return Title of this property page
     */
    public static String getPageTitle() {
        return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key222");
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
        // Only the row panels get these constraints. The labels are added with default
        // constraints, so each label sits in the first cell and the REMAINDER panel ends the row.
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.insets = new Insets(5, 5, 5, 5);
        gbc.weightx = 1.0;

        add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key219") + ":"));
        cp = new JPanel();
        ((JPanel)cp).setLayout(new FlowLayout(FlowLayout.LEFT, 0, 4));

        minEditor = new JDoubleEditor(8);
        minEditor.addPropertyChangeListener(this);
        cp.add(minEditor);
        minIsDefaultEditor = new JBooleanEditor(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key124"));
        minIsDefaultEditor.addPropertyChangeListener(this);
        cp.add(minIsDefaultEditor);
        // setConstraints stores a copy, so reusing the same gbc for every row is fine.
        gbl.setConstraints(cp, gbc);
        add(cp);

        add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key220") + ":"));
        cp = new JPanel();
        ((JPanel)cp).setLayout(new FlowLayout(FlowLayout.LEFT, 0, 4));
        maxEditor = new JDoubleEditor(8);
        maxEditor.addPropertyChangeListener(this);
        cp.add(maxEditor);
        maxIsDefaultEditor = new JBooleanEditor(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key124"));
        maxIsDefaultEditor.addPropertyChangeListener(this);
        cp.add(maxIsDefaultEditor);
        gbl.setConstraints(cp, gbc);
        add(cp);

        add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key236") + ":"));
        cp = new JPanel();
        ((JPanel)cp).setLayout(new FlowLayout(FlowLayout.LEFT, 1, 5));
        originPlacementEditor = new JEnumEditor(JCChartEnumMappings.baselineNames, JCChartEnumMappings.baselineCodes);
        originPlacementEditor.addPropertyChangeListener(this);
        cp.add(originPlacementEditor);
        originPlacementIsDefaultEditor = new JBooleanEditor(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key124"));
        originPlacementIsDefaultEditor.addPropertyChangeListener(this);
        cp.add(originPlacementIsDefaultEditor);
        gbl.setConstraints(cp, gbc);
        add(cp);

        add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key221") + ":"));
        cp = new JPanel();
        ((JPanel)cp).setLayout(new FlowLayout(FlowLayout.LEFT, 0, 4));
        originEditor = new JDoubleEditor(8);
        originEditor.addPropertyChangeListener(this);
        cp.add(originEditor);
        originIsDefaultEditor = new JBooleanEditor(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key124"));
        originIsDefaultEditor.addPropertyChangeListener(this);
        cp.add(originIsDefaultEditor);
        gbl.setConstraints(cp, gbc);
        add(cp);



    } // init()


    /**
     * Shows this property page in a frame for testing.
     */
    public static void main(String[] args) {
        JFrame f;

        // create a frame
        try {
            // Falls back to a plain JFrame when the custom frame class cannot be loaded or
            // created.
            f = (JFrame)Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame").newInstance();
        } catch (Exception e) {
            System.out.println(e);
            f = new JFrame();
        }
        f.setTitle(getPageTitle());

        // create the custom property page
        AxisScalePage cs = new AxisScalePage();
        cs.setBackground(Color.lightGray);
        cs.init();

        // create the object(s) we want to customize
        cs.setObject(new JCAxis());
        // add the object to the frame
        f.getContentPane().add(cs);

        // set smallest size for window and show it
        f.pack();
        Dimension size = cs.getPreferredSize();
        // Pads the packed size. For example, a 300x200 page gives a 500x300 window.
        f.setSize(size.width + 200, size.height + 100);
        f.show();

    } // main()

    /**
     *    Message from a "child" editor to let us know that the property value was changed.
     *    The new value is applied to the axis and the page is updated.
     */
    public void propertyChanged(Object source, Object value) {
        // sanity check
        if (axis == null) return;

        // The value's runtime type picks the branch: Double for the three numeric editors, Boolean
        // for the four flag boxes, Integer for the placement choice. A value of any other type is
        // ignored and the page is not reloaded.
        if (value instanceof Double) {
            // min, max, origin
            if (source       == minEditor) {
                // Every branch reloads the page afterwards, even when the source matched none of
                // the editors, so the editors always show what the axis holds after the change.
                axis.setMin(((Double)value).doubleValue());
            }
            else if (source  == maxEditor) {
                axis.setMax(((Double)value).doubleValue());
            }
            else if (source  == originEditor) {
                axis.setOrigin(((Double)value).doubleValue());
            }

            // force an entire update
            setObject();
        }
        else if (value instanceof Boolean) {
            // min, max, origin, origin placement is default
            if (source       == minIsDefaultEditor) {
                axis.setMinIsDefault(((Boolean)value).booleanValue());
            }
            else if (source  == maxIsDefaultEditor) {
                axis.setMaxIsDefault(((Boolean)value).booleanValue());
            }
            else if (source  == originIsDefaultEditor) {
                axis.setOriginIsDefault(((Boolean)value).booleanValue());
            }
            else if (source  == originPlacementIsDefaultEditor) {
                axis.setOriginPlacementIsDefault(((Boolean)value).booleanValue());
            }

            // force an entire update
            setObject();
        }
        else if (value instanceof Integer) {
            // origin placement
            if (source       == originPlacementEditor) {
                axis.setOriginPlacement (((Integer)value).intValue());
            }

            // force an entire update
            setObject();
        }
    } // propertyChanged()


    /**
     *    Display the scale settings of the given axis in the editors.
     */
    public void setObject(Object obj) {
        // sanity check
        if (!(obj instanceof JCAxis)) return;
        // save a reference to the axis
        axis = (JCAxis)obj;
        Double d;

        // ++ MIN ++
        d = new Double(axis.getMin());
        // The editors are created in init(), so init() must run before the first setObject() or
        // these calls fail on null fields.
        minEditor.setValue(d);
        minIsDefaultEditor.setValue(new Boolean(axis.getMinIsDefault()));
        // Disabled once the flag is true. For example, with getMinIsDefault() true the box shows
        // checked and cannot be unchecked here.
        minIsDefaultEditor.setEnabled(!axis.getMinIsDefault());

        // ++ MAX ++
        d = new Double(axis.getMax());
        maxEditor.setValue(d);
        maxIsDefaultEditor.setValue(new Boolean(axis.getMaxIsDefault()));
        maxIsDefaultEditor.setEnabled(!axis.getMaxIsDefault());

        // ++ ORIGIN PLACEMENT ++
        int op = axis.getOriginPlacement();
        originPlacementEditor.setValue(new Integer(op));
        boolean disabled = axis.getOriginPlacementIsDefault();
        originPlacementIsDefaultEditor.setValue(new Boolean(disabled));
        originPlacementIsDefaultEditor.setEnabled(!disabled);
        // Like min, max and origin, the placement chooser itself stays enabled while its
        // default flag is set, so a placement can always be picked.
        originPlacementEditor.setEnabled(true);

        // ++ ORIGIN ++
        d = new Double(axis.getOrigin());
        originEditor.setValue(d);
        originIsDefaultEditor.setValue(new Boolean(axis.getOriginIsDefault()));
        originIsDefaultEditor.setEnabled(!axis.getOriginIsDefault());

    } // setObject()


} // class AxisScalePage()
