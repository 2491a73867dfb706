/*
 * Fills a property page with one left-aligned label showing the chart library's version string,
 * inside a titled border whose title comes from the customizer bundle.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCVersion;

import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

/**
 * Shows which version of the chart the customizer belongs to.
 */
public class ChartAboutPage extends JPropertyPage {

    public void init() {
        super.init();
        setLayout(new FlowLayout(FlowLayout.LEFT));
        setBorder(BorderFactory.createTitledBorder(
                JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key16")));
        add(new JLabel(JCVersion.getVersionString()));
    }
}
