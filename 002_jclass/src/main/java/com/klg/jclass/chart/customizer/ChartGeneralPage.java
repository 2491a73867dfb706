/*
 * A general settings page for a JCChart that edits its name, double buffering and batching, with
 * an about panel below. init builds the editors and registers the page as their listener.
 * setObject loads a chart's current values into the editors, and propertyChanged writes each
 * edited value back to that chart. Edits made before setObject supplies a chart are dropped,
 * because propertyChanged returns while the chart is null.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCChart;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/** This page is the "General" page for the JCChart component */

public class ChartGeneralPage extends JPropertyPage
{
    private JBooleanEditor doubleBufferedEditor = null;
    private JBooleanEditor batchedEditor = null;
    private JFieldEditor nameEditor = null;
    /**
     * The chart being edited; only setObject sets it, and propertyChanged reads it.
     */
    private JCChart chart;

    public static String getPageName()
    {
	return "ChartGeneralPage";
    }

    public static String getPageTitle()
    {
	return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key4");
    }

    public void init()
    {
	super.init();

	setToolTipText(getPageTitle());

	setLayout(new BorderLayout());
	setBorder(BorderFactory.createEmptyBorder(3,3,3,3));

	// Name, double-buffering and batching editors
	JLabel nameLabel;
	// A single GridBag panel stacks the editors. Each editor gets a gridy one higher than the one
	// before and a gridwidth of REMAINDER, so each ends its own row.
	JPanel namePanel = new JPanel();
	GridBagLayout gb = new GridBagLayout();
	GridBagConstraints gc = new GridBagConstraints();
	namePanel.setLayout(gb);
	gc.anchor = GridBagConstraints.WEST;
	gc.gridwidth = GridBagConstraints.REMAINDER;
	gc.insets = new Insets(5,10,5,10);
	gc.weightx = 1.0;
	gc.gridy = 0;

	// The label is added without its own constraints, so GridBagLayout gives it default
	// constraints, and the name field then completes the first row.
	nameLabel = new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key30") + ":");
	namePanel.add(nameLabel);

	nameEditor = new JFieldEditor("", 14);
	nameEditor.addPropertyChangeListener(this);
	gb.setConstraints(nameEditor, gc);
	namePanel.add(nameEditor);
	gc.gridy++;

	doubleBufferedEditor = new JBooleanEditor(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key14"));
	doubleBufferedEditor.addPropertyChangeListener(this);
	gb.setConstraints(doubleBufferedEditor, gc);
	namePanel.add(doubleBufferedEditor);
	gc.gridy++;

	batchedEditor = new JBooleanEditor(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key15"));
	batchedEditor.addPropertyChangeListener(this);
	gb.setConstraints(batchedEditor, gc);
	namePanel.add(batchedEditor);

        // put stuff together
        ChartAboutPage aboutPage = new ChartAboutPage();
        aboutPage.init();

        add(BorderLayout.NORTH, namePanel);
        // The about page is initialised in place and shown at the bottom, under the settings panel
        // at the top.
        add(BorderLayout.SOUTH, aboutPage);
    }

    /**
     * Stand-alone preview: it looks up a custom frame class by reflection, uses a plain JFrame if
     * that fails, and sizes the window 200 by 100 pixels beyond the page's preferred size.
     */
    public static void main(String argv[])
    {
	JFrame frame;
	try {
	    frame = (JFrame)Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame").newInstance();
	}
	catch (Exception ignore) {
	    System.out.println(ignore);
	    frame = new JFrame();
	}

        frame.setTitle(getPageTitle());
	ChartGeneralPage p = new ChartGeneralPage();
	p.setBackground(Color.lightGray);
	p.init();
	frame.getContentPane().add(p);
	frame.pack();
	Dimension d = p.getPreferredSize();
	frame.setSize(d.width + 200, d.height + 100);
	frame.show();
    }

    public void propertyChanged(Object source, Object newVal)
    {
    	if (this.chart == null) return;

	// The chart setter is chosen by which editor fired. The boolean editors must deliver Boolean
	// values and the name field a String, as the casts require.
	if (source == doubleBufferedEditor) {
	    boolean dbl = ((Boolean)newVal).booleanValue();
	    this.chart.setDoubleBuffered(dbl);
	} else if (source == batchedEditor) {
	    boolean batch = ((Boolean)newVal).booleanValue();
	    this.chart.setBatched(batch);
	} else if (source == nameEditor) {
	    this.chart.setName((String)newVal);
	}
    }

    public void setObject(Object obj)
    {
	if (obj instanceof JCChart) {
	    this.chart = (JCChart)obj;
	    String nameText = chart.getName();
	    // A missing name is shown as an empty string, so the name field is never given null.
	    if (nameText == null) {
		nameText = new String();
	    }
	    nameEditor.setValue(nameText);
	    doubleBufferedEditor.setValue(new Boolean(chart.isDoubleBuffered()));
	    batchedEditor.setValue(new Boolean(chart.isBatched()));
	}
    }
}
