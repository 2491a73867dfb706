/*
 * Edits where a chart label sits and how large it is: an anchor enum, an x/y offset and the
 * component's preferred width and height, with a button that clears the preferred size. Editor
 * changes arrive in propertyChanged, which writes the matching label property and then calls the
 * inherited no-argument setObject. actionPerformed ends with the same call. init must run before
 * setObject, which writes into the editors. The x and y editors share one Point offset, so a
 * change to one reads the other's current value; width and height share one Dimension in the same
 * way.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.chart.JCChartLabel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
* The Location page for a JCChartLabel.
*/
public class ChartLabelLocationPage extends JPropertyPage implements ActionListener
{
	////////////////////////////////////////////////////////////////////////////
	// Instance fields 
	////////////////////////////////////////////////////////////////////////////
	
	private JEnumEditor	anchorEditor;
	/**
	 * Show the x and y of the label's offset Point.
	 */
	private JIntegerEditor	xEditor;
	private JIntegerEditor	yEditor;
	/**
	 * Show the width and height of the label component's preferred size.
	 */
	private JIntegerEditor	widthEditor;
	private JIntegerEditor	heightEditor;
	private JButton		resetButton;
	

	/**
	 * Stays null until setObject receives a JCChartLabel, and both event handlers do nothing while
	 * it is null.
	 */
	private JCChartLabel chartLabel =	null;


	////////////////////////////////////////////////////////////////////////////
	//
	// Public and Protected methods
	//
	////////////////////////////////////////////////////////////////////////////

	/**
	 * Clears the preferred size when the reset button is pressed.
	 */
	public void actionPerformed(ActionEvent e) 
	{
		Object obj = e.getSource();
		if (chartLabel == null)
			return;
		
		if (obj == resetButton) 
		{
			JComponent jc = chartLabel.getComponent();
			// Under Swing rules, a null preferred size makes getPreferredSize compute the size
			// again, so the size editors then show the computed size.
			if (jc != null)
				jc.setPreferredSize( null );
		}

		// Recheck all the fields.  
		setObject();
	}

	/**
	* This page accepts a JCChartLabel object.
	*/
	public Object getObject()
	{
		return chartLabel;
	}

	public static String getPageName()
	{
		return "ChartLabelLocationPage";
	}

	public static String getPageTitle()
	{
		return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key256");
	}

	public void init()
	{
		super.init();

		setToolTipText ( getPageTitle() );
		setLayout( new FlowLayout( FlowLayout.LEFT, 2, 3) );


		//
		// Location Panel.
		//

		JPanel p4 = new JPanel();
		GridBagConstraints gbc = new GridBagConstraints();
		// The same layout and constraints are also used for the size panel. A
		// GridBagConstraints.REMAINDER gridwidth makes each editor end its row, so each label and
		// its editor share one row.
		GridBagLayout gbl = new GridBagLayout();
		p4.setBorder( BorderFactory.createEmptyBorder(3,3,3,3) );
		p4.setLayout( gbl );

		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets = new Insets( 5, 10, 5, 10 );
		gbc.weightx = 1.0;

		add( p4 );


		//
		// The overall anchor field
		p4.add( new JLabel( JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key252") + ":") );
		anchorEditor = new JEnumEditor(JCChartEnumMappings.anchorPositionNames,JCChartEnumMappings.anchorPositionCodes);
        	anchorEditor.addPropertyChangeListener( this );
		gbl.setConstraints( anchorEditor, gbc );
		p4.add( anchorEditor );

		//
		// x Field
		p4.add( new JLabel( "X " + JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key253") + ":") );
		xEditor = new JIntegerEditor(4);    // 4 Columns.
		// The minimum of -9999 lets offsets go negative within four columns. The size editors set
		// no minimum here.
		xEditor.setMinimum( -9999 );
        	xEditor.addPropertyChangeListener( this );
		gbl.setConstraints( xEditor, gbc );
		p4.add( xEditor );
	
		//
		// y Field
		p4.add( new JLabel( "Y " + JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key253") + ":") );
		yEditor = new JIntegerEditor(4);    // 4 Columns.
		yEditor.setMinimum( -9999 );
        	yEditor.addPropertyChangeListener( this );
		gbl.setConstraints( yEditor, gbc );
		p4.add( yEditor );

		add( p4 );




		//
		// Preferred Size Panel.  The desired size
		// of the object bbox.
		//

		JPanel p3 = new JPanel();
		p3.setBorder( BorderFactory.createEmptyBorder(3,3,3,3) );
		p3.setLayout( gbl );

		//
		// w Field
		p3.add( new JLabel( JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key116") + ":") );
		widthEditor = new JIntegerEditor(4);    // 4 Columns.
        	widthEditor.addPropertyChangeListener( this );
		gbl.setConstraints( widthEditor, gbc );
		p3.add( widthEditor );
	
		//
		// h Field
		p3.add( new JLabel( "  " +JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key125") + ":") );
		heightEditor = new JIntegerEditor(4);    // 4 Columns.
        	heightEditor.addPropertyChangeListener( this );
		gbl.setConstraints( heightEditor, gbc );
		p3.add( heightEditor );

		//
		// Reset Button
		p3.add( new JLabel( "") );
		resetButton = new JButton( JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key254") );
		p3.add( resetButton );
		resetButton.addActionListener( this );


		add( p3 );
	}


	public static void main ( String args[] ) 
	{
		JFrame f;
		try {
			Class c = Class.forName( "com.klg.jclass.chart.customizer.JCustomizerCustomFrame" );
			f = (JFrame)(c.newInstance());			
			}
		catch (Exception E){
			System.out.println(E);
			f = new	JFrame();
			}
		f.setTitle( getPageTitle() );

		ChartLabelLocationPage page = new ChartLabelLocationPage();
		page.setBackground ( Color.lightGray );
		page.init();
		f.getContentPane().add( page );
		f.pack();
		Dimension size = page.getPreferredSize();
		f.setSize( size.width + 200, size.height + 100 );
		f.show();
	}


      	/**
        * Catch changes made to the Editor, through the PropertyChange
        * mechanism.
        */
	public void propertyChanged(Object source, Object value)
	{	
		if (chartLabel == null)
			return;

		// Find out which object changed it, and change the 
		// relevant field in the component 
		if (source == this.anchorEditor) {
			// The value is one of the anchorPositionCodes given to the enum editor.
			int value_ = ((Integer)value).intValue();
			chartLabel.setAnchor(value_);

			setObject();
			return;
		}

		if (source == xEditor) {
			int value_ = ((Integer) value).intValue();
			// The other coordinate comes from yEditor's current value. For example, if x is set to
			// 15 while y shows -3, the new offset is (15, -3).
			int value2 = ((Integer) yEditor.getValue()).intValue();

			chartLabel.setOffset( new Point(value_,value2) );

			setObject();
			return;
		}

		if (source == yEditor) {
			int value_ = ((Integer) xEditor.getValue()).intValue();
			int value2 = ((Integer) value).intValue();

			chartLabel.setOffset( new Point(value_,value2) );

			setObject();
			return;
		}

		if (source == widthEditor) {
			int value_ = ((Integer) value).intValue();
			int value2 = ((Integer) heightEditor.getValue()).intValue();
			JComponent jc = chartLabel.getComponent();
			if (jc != null)
			{
				jc.setPreferredSize( new Dimension( value_, value2 ) );
				// The size is set on the component directly, not through a label setter, so the
				// label is marked changed here.
				chartLabel.setChanged( true, 2 );
			}
		}
		else if (source == heightEditor) {
			// This mirrors the width case: for example, height 40 with width showing 120 gives a
			// preferred size of 120 by 40.
			int value_ = ((Integer) widthEditor.getValue()).intValue();
			int value2 = ((Integer) value).intValue();
			JComponent jc = chartLabel.getComponent();
			if (jc != null)
			{
				jc.setPreferredSize( new Dimension( value_, value2 ) );
				chartLabel.setChanged( true, 2 );
			}
		}
		// The width and height branches fall through to this reload instead of returning early.
		setObject();
	}


	/**
	* Load the fields from a JCChartLabel object.
	*/
	public void setObject(Object obj)
	{
		if (obj instanceof JCChartLabel)
		{
			chartLabel = (JCChartLabel)obj;

			// Set the anchor
			anchorEditor.setValue( new Integer(chartLabel.getAnchor()) );

			// Set the offset
			Point offset = chartLabel.getOffset();
			// getOffset must return a non-null Point, or this line throws NullPointerException.
			xEditor.setValue( new Integer(offset.x) );
			yEditor.setValue( new Integer(offset.y) );


			// Set the width and height of the preferred size
			JComponent jc = chartLabel.getComponent();
			if (jc != null)
			{
				// This reads back the explicit size, or the computed size after a reset.
				Dimension ps = jc.getPreferredSize();	

				widthEditor.setValue( new Integer(ps.width) );
				heightEditor.setValue( new Integer(ps.height) );
			}
		}
	}
}
