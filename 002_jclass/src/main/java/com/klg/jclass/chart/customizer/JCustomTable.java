package com.klg.jclass.chart.customizer;

import java.awt.Component;

import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * Table of the trigger page, shown in a scroll pane so that its column headers appear.
 */
public class JCustomTable extends JTable {

    public Component createTablePanel() {
        return new JScrollPane(this);
    }
}
