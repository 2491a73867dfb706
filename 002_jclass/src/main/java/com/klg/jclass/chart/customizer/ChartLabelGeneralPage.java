/*
 * Builds a customizer page that edits a chart label's dwell and connected flags, with a title page
 * embedded below it for the label's title settings. init must run before setObject, because
 * setObject writes into the editors and the title page that init creates. setObject loads the
 * label's flags into the two boolean editors. propertyChanged writes editor changes back to the
 * label.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCChartLabel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Customizer page for the general properties of a JCChartLabel.
 */
public class ChartLabelGeneralPage extends JPropertyPage
{

// Data
private JBooleanEditor dwellEditor = null;
private JBooleanEditor connectedEditor = null;
/**
 * Embedded page that receives every object handed to setObject, whatever its type.
 */
private TitleGeneralPage titlePage = null;
/**
 * Stays null until setObject receives a JCChartLabel, and propertyChanged ignores edits while it
 * is null.
 */
private JCChartLabel chartLabel = null;


/**
* This page accepts a JCChartLabel object.
*/
public Object getObject()
{
	return chartLabel;
}

public static String getPageName()
{
	return "ChartLabelGeneralPage";
}

public static String getPageTitle()
{
	return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key241");
}

/**
 *  Setup the visual for the customizer page.
 */
public void init()
{
	super.init();

	setToolTipText ( getPageTitle() );
	// The flag editors go in the north area and the title page fills the center.
	setLayout( new BorderLayout() );
	
        
	// Add in the dynamic fields (dwell and connected)
	JPanel personalPanel = new JPanel();
	personalPanel.setLayout ( new FlowLayout( FlowLayout.LEFT, 5, 1 ));
	personalPanel.setBorder( BorderFactory.createEmptyBorder(10,0,1,1));

	personalPanel.add( new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key240")) );
	// The caption is empty because a separate JLabel just before the editor names the field.
	dwellEditor = new JBooleanEditor("");
        dwellEditor.addPropertyChangeListener( this );
	personalPanel.add( dwellEditor );
	
	personalPanel.add( new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key304")) );
	connectedEditor = new JBooleanEditor("");
        connectedEditor.addPropertyChangeListener( this );
	personalPanel.add( connectedEditor );

	add(personalPanel, BorderLayout.NORTH);


	// Add in the fixed fields (title information)
	titlePage = new TitleGeneralPage();
	// The embedded page is initialised here so that setObject can pass objects to it.
	titlePage.init();

	add(titlePage,BorderLayout.CENTER);
}


public static void main ( String args[] )
{
	JFrame f;
	try {
		// Loads the custom frame by reflection, and falls back to a plain JFrame if anything
		// fails.
		Class c = Class.forName( "com.klg.jclass.chart.customizer.JCustomizerCustomFrame" );
		f = (JFrame)(c.newInstance());			
		}
	catch (Exception E){
		System.out.println(E);
		f = new	JFrame();
		}
	f.setTitle( getPageTitle() );

	ChartLabelGeneralPage page = new ChartLabelGeneralPage();
	page.setBackground ( Color.lightGray );
	page.init();
	// setObject runs after init because it needs the editors that init creates.
	page.setObject( new JCChartLabel() );
	f.getContentPane().add( page );
	f.pack();
	Dimension size = page.getPreferredSize();
	f.setSize( size.width + 200, size.height + 100 );
	f.show();
}


/**
* Catch changes made to the dwellEditor, or the connectedEditor
* through the Property change mechanism.
*/
public void propertyChanged(Object source, Object value)
{
	if (chartLabel == null)
		return;
	// A non-null value must be a Boolean, or the cast below throws ClassCastException.
	if (value == null)
		return;
	
	boolean newValue = ((Boolean) value).booleanValue();

	if (source == dwellEditor)
	{
		chartLabel.setDwellLabel(newValue);
	}
	else if (source == connectedEditor)
	{
		chartLabel.setConnected(newValue);
	}
}

public void setObject(Object obj)
{
	if (obj instanceof JCChartLabel)
	{
		chartLabel = (JCChartLabel) obj;
		dwellEditor.setValue( new Boolean(chartLabel.isDwellLabel()) );
		connectedEditor.setValue( new Boolean(chartLabel.isConnected()) );
	}

	// This runs outside the type check, so the title page also receives objects that are not chart
	// labels.
	titlePage.setObject(obj);
}
}
