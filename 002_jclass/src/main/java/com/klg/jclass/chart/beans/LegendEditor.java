/*
 * Edits a chart legend's orientation and anchor through two combo boxes, holding the current pair
 * in a LegendWrapper. createEditorPanel fills the combos from the parallel label/code arrays set
 * by loadMappings. A user selection goes through itemStateChanged to checkProperties, which stores
 * the matching code in the wrapper and fires a change. setValue and setAsText go the other way,
 * replacing the wrapper and calling syncSelections to move the combos. syncSelections relies on
 * the combos and code arrays that createEditorPanel sets up.
 */
package com.klg.jclass.chart.beans;

import com.klg.jclass.chart.JCChartEnumMappings;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class LegendEditor extends BaseEditor implements ItemListener   {
    
    /**
     * Each combo's item index lines up with the index into its label and value arrays.
     */
    protected JComboBox orientationCombo, anchorCombo;
    
    /**
     * Labels shown in the combos, in the same order as the codes at the same index.
     */
    protected String orientationLabels[],anchorLabels[];
    protected int orientationValues[],anchorValues[];
    
    /**
     * The value being edited; setValue always leaves it non-null.
     */
    LegendWrapper wrapper = null;
    
    /**
     * Turns the selected index into a code through the parallel array and fires a change with an
     * empty name and null values, so listeners learn only that something changed. Any exception,
     * such as index -1 when nothing is selected, is caught and the edit is dropped.
     */
    public void checkProperties(Object o) {
        try {
        if (o == orientationCombo)  {
            wrapper.orientation = orientationValues[orientationCombo.getSelectedIndex()];
            if (changeSupport != null)
            changeSupport.firePropertyChange("", null, null);
        }
        if (o == anchorCombo)  {
            wrapper.anchor = anchorValues[anchorCombo.getSelectedIndex()];
            if (changeSupport != null)
            changeSupport.firePropertyChange("", null, null);
        }
        } catch (Exception e) {}
        
        
   }
    
    /**
     * Returns the wrapper's quoted name pair, the same text setAsText accepts.
     */
    public String getAsText() {
        return(( wrapper == null ) ? null : wrapper.toString());
    }
    
    /**
     * The wrapper's toString already gives two quoted, comma-separated names, so this yields a
     * call to the two-string LegendWrapper constructor.
     */
    public String getJavaInitializationString() {
        return "new com.klg.jclass.chart.beans.LegendWrapper("+wrapper+")";
    }
    
    /**
     * A superclass size of 250 by 100, for example, becomes 300 by 300.
     */
    public Dimension getPreferredSize() {
        Dimension d = super.getPreferredSize();
        d.width = Math.max(d.width, 300);
        d.height += 200;
        return d;
    }
    
    public Object getValue() {
        return wrapper;
    }
    
    
    public void itemStateChanged(java.awt.event.ItemEvent itemEvent) {
        Object    o = itemEvent.getSource();
        
        // A combo fires DESELECTED for the old item and then SELECTED for the new one, so skipping
        // DESELECTED handles each change once.
        if (o instanceof JComboBox && itemEvent.getStateChange() == ItemEvent.DESELECTED) return;
        
        checkProperties(o);
    }
    
    protected JPanel createEditorPanel() {
        JPanel        in2 = new JPanel();
        in2.setBorder(BorderFactory.createTitledBorder(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key254")));
        in2.setLayout(new GridBagLayout());
        GridBagConstraints    gc2 = new GridBagConstraints();
        gc2.gridwidth = 1;
        gc2.gridx = GridBagConstraints.RELATIVE;
        gc2.gridy = 0;
        gc2.anchor = GridBagConstraints.NORTH;
        gc2.insets = new Insets(4, 4, 4, 4);
        
        orientationCombo = new JComboBox();
        anchorCombo = new JComboBox();
        
        // The label arrays must be loaded before the combos can be filled.
        loadMappings();
        
        for (int i = 0; i < orientationLabels.length; i++) {
            orientationCombo.addItem(orientationLabels[i]);
        }
        for (int i = 0; i < anchorLabels.length; i++) {
            anchorCombo.addItem(anchorLabels[i]);
        }
        
        JLabel l = new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key255"));
        JLabel m = new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key256"));
        in2.add(l,gc2);
        in2.add(orientationCombo, gc2);
        // Moves the anchor label and combo onto a second row below orientation.
        gc2.gridy++;
        in2.add(m,gc2);
        in2.add(anchorCombo, gc2);
        // Listeners are added after the combos are filled, so adding the first item, which selects
        // it, does not run checkProperties.
        orientationCombo.addItemListener(this);
        anchorCombo.addItemListener(this);
        
        add("Center", in2);
        
        return in2;
    }
    
    /**
     * The text must parse into exactly two tokens, the orientation name and the anchor name. Any
     * other count, or any failure while building and setting the wrapper, ends in
     * IllegalArgumentException.
     */
    public void setAsText(String s) throws IllegalArgumentException {
        
        Vector v = BeanTextParser.parse(s);
        if (v.size()!= 2)
            throw new IllegalArgumentException();
        try {
            
            setValue(new LegendWrapper((String) v.elementAt(0), (String) v.elementAt(1)));
            changeSupport.firePropertyChange("", null, null);
        } catch (Exception e) {
            throw new IllegalArgumentException();
        }
    }
    
    /**
     * These are the same arrays LegendWrapper uses for its name/code conversions, so combo indices
     * and wrapper text stay consistent.
     */
    protected void loadMappings()    {
        orientationLabels = JCChartEnumMappings.orientationNames;
        orientationValues  = JCChartEnumMappings.orientationCodes;
        
        anchorLabels = JCChartEnumMappings.compassPositionNames;
        anchorValues  = JCChartEnumMappings.compassPositionCodes; 
    }
    
    public void setValue(Object o) {
        
		// An object that is not a LegendWrapper is ignored and the previous wrapper is kept.
		if ( o != null )
			try {
				wrapper = (LegendWrapper) o;
			} catch ( ClassCastException e ) {}
        
		if ( wrapper== null )
			wrapper = new LegendWrapper();
        
		syncSelections();
    }
    
    /**
     * Searches each code array for the wrapper's value and selects that index. A code missing from
     * the array leaves its combo unchanged. Changing the selection fires item events, which run
     * checkProperties and write the same code back.
     */
    protected void syncSelections() {
        if ( wrapper == null )
            return;
        for ( int i = 0; i < orientationValues.length; i++ ) {
            if ( wrapper.orientation == orientationValues[i] ) {
                if ( orientationCombo.getSelectedIndex() != i )
                    orientationCombo.setSelectedIndex(i);
            }
        }
        
        for ( int i = 0; i < anchorValues.length; i++ ) {
            if ( wrapper.anchor == anchorValues[i] ) {
                // Setting the index only when it differs avoids firing events for a selection that
                // is already correct.
                if ( anchorCombo.getSelectedIndex() != i )
                    anchorCombo.setSelectedIndex(i);
            }
        }
        
    }
    
}
