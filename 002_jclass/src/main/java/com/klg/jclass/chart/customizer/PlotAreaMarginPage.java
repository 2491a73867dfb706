/*
 * Edits the four margins of a plot area, each with an integer field and a default checkbox. init
 * builds one row per side, setObject binds the plot area and loads every row, and propertyChanged
 * writes an edit back through the side-indexed helpers, then refreshes all rows. The side
 * constants index the editor arrays, the label keys and the switch helpers alike, so their order
 * must match everywhere. A row whose margin is the default shows the laid-out margin in a disabled
 * field.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCChartArea;
import com.klg.jclass.chart.PlotArea;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * Property page for the plot area's top, left, bottom and right margins. A margin is either the
 * default, worked out from the axes, or set; while it is the default its field shows the margin
 * as laid out and cannot be edited.
 */
public class PlotAreaMarginPage extends JPropertyPage {

	private static final int TOP = 0, LEFT = 1, BOTTOM = 2, RIGHT = 3;
	/**
	 * Label keys per side, in the same TOP, LEFT, BOTTOM, RIGHT order as the index constants.
	 */
	private static final String[] sideKeys = { "Key362", "Key363", "Key364", "Key365" };

	private JIntegerEditor[] marginEditors = new JIntegerEditor[4];
	private JBooleanEditor[] defaultEditors = new JBooleanEditor[4];

	private PlotArea plotArea = null;

	public Object getObject() { return plotArea; }

	public static String getPageName() { return "PlotAreaMarginPage"; }

	static public String getPageTitle( ) {
		return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key75");
	}

	public void init() {
		super.init();
		setToolTipText( getPageTitle() );

		GridBagConstraints gbc = new GridBagConstraints();
		GridBagLayout gbl = new GridBagLayout();
		this.setLayout( gbl );
		this.setBorder( BorderFactory.createEmptyBorder(3,3,3,3) );
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets = new Insets( 10, 10, 5, 10 );
		gbc.weightx = 1.0;

		// The label and the field take the layout's default constraints, and the checkbox's
		// REMAINDER width ends the row, so each side gets one row of three components.
		for ( int i = TOP; i <= RIGHT; i++ ) {
			add( new JLabel( JCustomizerBundle.string("com.klg.jclass.chart.customizer." + sideKeys[i]) + ":" ) );
			marginEditors[i] = new JIntegerEditor();
			marginEditors[i].addPropertyChangeListener( this );
			add( marginEditors[i] );
			defaultEditors[i] = new JBooleanEditor( JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key124") );
			defaultEditors[i].addPropertyChangeListener( this );
			gbl.setConstraints( defaultEditors[i], gbc );
			add( defaultEditors[i] );
		}
	}


	// for debugging
	//
	static public void main( String argv[] ) {
		JFrame f;
		try {
			// in case JCustomizerCustomFrame exists
			f = (JFrame)Class.forName( "com.klg.jclass.chart.customizer.JCustomizerCustomFrame" ).newInstance();
		} catch( Exception ex ) {
			System.out.println(ex);
			f = new JFrame();
		}

		f.setTitle( getPageTitle() );
		PlotAreaMarginPage mp = new PlotAreaMarginPage();
		mp.setBackground( Color.lightGray );
		mp.init();
		f.getContentPane().add( mp );

		f.pack();

		Dimension s = mp.getPreferredSize();
		f.setSize( s.width + 200, s.height + 100 );
		f.show();
	}


	public void propertyChanged( Object source, Object value ) {
		if ( plotArea == null )
			return;

		for ( int i = TOP; i <= RIGHT; i++ ) {
			// A disabled field belongs to a default margin, so its changes are not written back.
			if ( source == marginEditors[i] && marginEditors[i].isEnabled() ) {
				setMargin( i, ((Integer) value).intValue() );
			} else if ( source == defaultEditors[i] ) {
				boolean newVal = ((Boolean) value).booleanValue();
				// a margin that stops being the default keeps the place it is laid out at
				if ( !newVal && isDefault( i ) )
					setMargin( i, ((Integer) marginEditors[i].getValue()).intValue() );
				// setDefault runs after the check above, because isDefault must still report the
				// old state when the laid-out value is copied in.
				setDefault( i, newVal );
			}
		}

		// refresh
		setObject();
	}


	public void setObject( Object o ) {
		if ( !(o instanceof PlotArea) )
			return;
		plotArea = (PlotArea) o;

		// Read once before the loop, since each default row takes its shown value from this array.
		int[] laidOut = laidOutMargins();
		for ( int i = TOP; i <= RIGHT; i++ ) {
			boolean auto = isDefault( i );
			defaultEditors[i].setValue( new Boolean( auto ) );
			marginEditors[i].setEnabled( !auto );
			// For a default margin the field shows the laid-out value, and that is the value
			// propertyChanged copies into the margin when the default is turned off.
			marginEditors[i].setValue( new Integer( auto ? laidOut[i] : getMargin( i ) ) );
		}
	}

	/**
	 * The margins between the chart area's drawing area and its plot rectangle, as last laid
	 * out; all 0 when the plot area belongs to no chart area.
	 */
	private int[] laidOutMargins() {
		int[] m = new int[4];
		if ( !(plotArea.getParent() instanceof JCChartArea) )
			return m;
		JCChartArea area = (JCChartArea) plotArea.getParent();
		Rectangle da = area.getDrawingArea();
		Rectangle plot = area.getPlotRect();
		// Example: drawing area (0, 0, 400, 300) and plot rect (50, 20, 320, 240) give top 20,
		// left 50, bottom 300 - 20 - 240 = 40 and right 400 - 50 - 320 = 30.
		m[TOP] = plot.y - da.y;
		m[LEFT] = plot.x - da.x;
		m[BOTTOM] = da.y + da.height - plot.y - plot.height;
		m[RIGHT] = da.x + da.width - plot.x - plot.width;
		return m;
	}

	private int getMargin( int side ) {
		// Callers pass only TOP to RIGHT, so the default branch stands for RIGHT; the three
		// helpers below use the same switch.
		switch ( side ) {
		case TOP:    return plotArea.getTop();
		case LEFT:   return plotArea.getLeft();
		case BOTTOM: return plotArea.getBottom();
		default:     return plotArea.getRight();
		}
	}

	private void setMargin( int side, int value ) {
		switch ( side ) {
		case TOP:    plotArea.setTop( value ); break;
		case LEFT:   plotArea.setLeft( value ); break;
		case BOTTOM: plotArea.setBottom( value ); break;
		default:     plotArea.setRight( value ); break;
		}
	}

	private boolean isDefault( int side ) {
		switch ( side ) {
		case TOP:    return plotArea.getTopIsDefault();
		case LEFT:   return plotArea.getLeftIsDefault();
		case BOTTOM: return plotArea.getBottomIsDefault();
		default:     return plotArea.getRightIsDefault();
		}
	}

	private void setDefault( int side, boolean value ) {
		switch ( side ) {
		case TOP:    plotArea.setTopIsDefault( value ); break;
		case LEFT:   plotArea.setLeftIsDefault( value ); break;
		case BOTTOM: plotArea.setBottomIsDefault( value ); break;
		default:     plotArea.setRightIsDefault( value ); break;
		}
	}
}
