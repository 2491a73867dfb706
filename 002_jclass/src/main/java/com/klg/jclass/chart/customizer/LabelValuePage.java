/*
 * Customizer page for a JCAxis's number spacing, tick spacing and precision, with each row pairing
 * a value control and an editor for the matching "is default" flag. init builds the controls and
 * registers this page as their listener; setObject must come after it and copies the axis values
 * into the controls. Edits arrive through propertyChanged from the double and boolean editors, and
 * through adjustmentValueChanged from the precision spin box's scroll bar. Each handler writes to
 * the axis and then calls setObject(axis), so the controls show what the axis now reports; until
 * an axis is set, both ignore events.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCAxis;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollBar;

public class LabelValuePage extends JPropertyPage implements AdjustmentListener {
    private JDoubleEditor numSpacingEditor   = null;
    private JBooleanEditor numSpacingDefaultEditor = null;
    private JDoubleEditor tickSpacingEditor  = null;
    private JBooleanEditor tickSpacingDefaultEditor = null;
    private JSpinBox precisionSpinBox   = null;
    private JBooleanEditor precisionDefaultEditor = null;

    private JCAxis axis = null;

    /**
     * Only the precision spin box's scroll bar is handled. Its value first goes through
     * setIntValue, which updates the spin box text, and the axis then takes the spin box's
     * intValue.
     */
    public void adjustmentValueChanged(AdjustmentEvent evt) {
        if (axis == null || evt == null) {
        return;
        }
        if (!(evt.getSource() instanceof JScrollBar)) {
        return;
        }
        if (evt.getSource() == precisionSpinBox.getScrollBar()) {
        precisionSpinBox.setIntValue(evt.getValue());
        axis.setPrecision(precisionSpinBox.getIntValue());
        setObject(axis);
        }

    }

    public static String getPageName() {
        return("LabelValuePage");
    }

    public static String getPageTitle() {
        return(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key272"));
    }


    /**
     * super.init must run first: it registers the page and sets a grid layout that this method
     * then replaces.
     */
    public void init() {
        super.init();

        // Set again because the call in JPropertyPage.init binds to the static
        // JPropertyPage.getPageTitle, not to this class's version.
        setToolTipText(getPageTitle());
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        GridBagLayout gridbag = new GridBagLayout();
        setLayout(gridbag);

        setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));

        // Labels and value editors keep the default constraints and fill the next cell of the row.
        // Only the default editors get these constraints, whose REMAINDER ends the row, so each of
        // the three rows reads label, value editor, default editor.
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.insets = new Insets(10, 10, 5, 10);
        gridBagConstraints.weightx = 1.0;
        JLabel label = new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key269") +
                                  ":");
        add(label);
        numSpacingEditor = new JDoubleEditor(4);
        numSpacingEditor.addPropertyChangeListener(this);
        add(numSpacingEditor);
        numSpacingDefaultEditor = new JBooleanEditor(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key124"));
        numSpacingDefaultEditor.addPropertyChangeListener(this);
        gridbag.setConstraints(numSpacingDefaultEditor, gridBagConstraints);
        add(numSpacingDefaultEditor);

        label = new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key270") +
                           ":");
        add(label);
        tickSpacingEditor = new JDoubleEditor(4);
        tickSpacingEditor.addPropertyChangeListener(this);
        add(tickSpacingEditor);
        tickSpacingDefaultEditor = new JBooleanEditor(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key124"));
        tickSpacingDefaultEditor.addPropertyChangeListener(this);
        gridbag.setConstraints(tickSpacingDefaultEditor, gridBagConstraints);
        add(tickSpacingDefaultEditor);

        label = new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key271") +
                           ":");
        add(label);
        // Starts at 4 with bounds -6 to 6; setMaximum(6) sets the bar's maximum to 7, so with
        // extent one the bar's highest value is 6.
        precisionSpinBox = new JSpinBox(4);
        precisionSpinBox.setMinimum(-6);
        precisionSpinBox.setMaximum(6);
        // The spin box does not update itself from its bar, so this listener is what carries arrow
        // clicks through to the axis.
        precisionSpinBox.getScrollBar().addAdjustmentListener(this);
        add(precisionSpinBox);
        precisionDefaultEditor = new JBooleanEditor(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key124"));
        precisionDefaultEditor.addPropertyChangeListener(this);
        gridbag.setConstraints(precisionDefaultEditor, gridBagConstraints);
        add(precisionDefaultEditor);
    }

    /**
     * Stand-alone preview: tries to load the customizer frame class, falls back to a plain JFrame
     * if that fails, and shows the page editing a new JCAxis.
     */
    public static void main(String[] argv) {
        JFrame frame;
        try {
            Class fc = Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame");
            frame = (JFrame)fc.newInstance();
        } catch (Exception e) {
            System.out.println(e);
            frame = new JFrame();
        }

        frame.setTitle(getPageTitle());

        LabelValuePage lvp = new LabelValuePage();
        lvp.setBackground(Color.lightGray);
        // init must come before setObject, which reads the editors that init creates.
        lvp.init();
        lvp.setObject(new JCAxis());

        frame.getContentPane().add(lvp);
        frame.pack();
        Dimension preferredSize = lvp.getPreferredSize();
        Dimension newSize = new Dimension();
        newSize.width = preferredSize.width + 200;
        newSize.height = preferredSize.height + 100;
        frame.setSize(newSize);
        frame.show();
    }

    public void propertyChanged(Object src, Object value) {
        if (axis == null || src == null) {
        return;
        }

        // Value editors deliver a Double and the default editors a Boolean, and the casts depend
        // on that. The precision default flag is handled here, while the precision value itself
        // arrives through adjustmentValueChanged.
        if (src instanceof JFieldEditor) {
        JFieldEditor fe = (JFieldEditor)src;
        Double dVal = (Double)value;
        if (fe == numSpacingEditor) {
            axis.setNumSpacing(dVal.doubleValue());
        } else if (fe == tickSpacingEditor) {
            axis.setTickSpacing(dVal.doubleValue());
        }
        setObject(axis);
        } else {
        if (!(src instanceof JBooleanEditor)) {
            return;
        }
        JBooleanEditor ced = (JBooleanEditor)src;
        Boolean bVal = (Boolean)value;
        if (ced == numSpacingDefaultEditor) {
            axis.setNumSpacingIsDefault(bVal.booleanValue());
        } else if (ced == tickSpacingDefaultEditor) {
            axis.setTickSpacingIsDefault(bVal.booleanValue());
        } else if (ced == precisionDefaultEditor) {
            axis.setPrecisionIsDefault(bVal.booleanValue());
        }

            setObject(axis);
        }

        return;
    }

    /**
     * Objects other than a JCAxis are ignored, leaving the current axis in place.
     */
    public void setObject(Object o) {
        if (o instanceof JCAxis) {
            axis = (JCAxis)o;
            double dVal = axis.getNumSpacing();
            String vString = String.valueOf(dVal);
            // A field is rewritten only when its text differs from the string form of the axis
            // value; if the axis reports 2.0 while the field shows "2", the field becomes "2.0".
            if (!vString.equals(numSpacingEditor.textField.getText())) {
                numSpacingEditor.setValue(vString);
            }
            boolean bVal = axis.getNumSpacingIsDefault();
            numSpacingDefaultEditor.setValue(new Boolean(bVal));
            // A default editor is enabled only while its flag is false, so once the axis reports
            // that the default is in use, the editor is greyed out.
            numSpacingDefaultEditor.setEnabled(!bVal);

            dVal = axis.getTickSpacing();
            vString = String.valueOf(dVal);
            if (!vString.equals(tickSpacingEditor.textField.getText())) {
                tickSpacingEditor.setValue(vString);
            }
            bVal = axis.getTickSpacingIsDefault();
            tickSpacingDefaultEditor.setValue(new Boolean(bVal));
            tickSpacingDefaultEditor.setEnabled(!bVal);

            bVal = axis.getPrecisionIsDefault();
            int iVal = axis.getPrecision();
            // The precision is pushed only when it differs, so a refresh after a spin box change
            // does not set the same value again.
            if (iVal != precisionSpinBox.getIntValue()) {
                precisionSpinBox.setIntValue(iVal);
            }
            precisionDefaultEditor.setValue(new Boolean(bVal));
            precisionDefaultEditor.setEnabled(!bVal);
        }

        return;
    }
}
