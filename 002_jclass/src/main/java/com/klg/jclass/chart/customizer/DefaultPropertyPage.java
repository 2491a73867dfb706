package com.klg.jclass.chart.customizer;

import java.awt.Font;

import javax.swing.JLabel;

/**
 * DefaultPropertyPage is a page that shows a fixed message label.
 */
public class DefaultPropertyPage extends JPropertyPage {
    protected JLabel label = null;

    /**
     * Initializes the page.
     */
    public void init() {
        super.init();
        setToolTipText(JPropertyPage.getPageTitle());
        add(label = new JLabel(""));
    }

    /**
     * Sets the object to be edited--here, this is used to set the label.
     *
     * @param obj The object to be edited.
     */
    public void setObject(Object obj) {
        // Calling setObject before init creates the label first.
        if (label == null) init();
        // Any String sets the same fixed message. The string's own value is not used.
        if (obj instanceof String) {
            label.setText(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key5") + " " +
                JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key6"));
            label.setFont(new Font("timesroman", Font.BOLD, 14));
        }
    }
}
