/*
 * A property page that edits the opacity, background and foreground colours of a chart component
 * or of a chart's plot area. init builds the editors and registers the page as their listener, so
 * it must run before setObject, which fills the editors from the target's current values. Each
 * edit arrives through propertyChanged, which writes the new value back to the target. Once a plot
 * area has been set, it takes precedence over any component, both in getObject and when edits are
 * applied.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCChartLabel;
import com.klg.jclass.chart.PlotArea;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * ChartColorPage is a panel containing editors for customizing
 * color and transparency for a chart's components.
 *
 */
@SuppressWarnings("serial")
public class ChartColorPage extends JPropertyPage {

	/**
	 * Created in init and null before then; propertyChanged tells which editor changed by
	 * comparing identities against these fields.
	 */
	private JColorEditor backgroundEditor = null,
	foregroundEditor = null;
	private JBooleanEditor opaqueEditor = null;
	private JComponent component = null;
	/**
	 * Once set, this takes priority over component; setObject never resets it to null.
	 */
	private PlotArea plotArea = null;

	/**
	 * Returns the plot area if one is set, otherwise the component, which is null before any
	 * setObject call.
	 */
	public Object getObject() {
		if ( plotArea != null ) {
			return plotArea;
		}
		return component;
	}

	public static String getPageName() {
		return "ChartColorPage";
	}

	public static String getPageTitle() {
		return JCustomizerBundle.string( "com.klg.jclass.chart.customizer.Key22" );
	}

	public void init() {
		super.init();

		setToolTipText( getPageTitle() );

		GridBagConstraints gbc = new GridBagConstraints();
		GridBagLayout gbl = new GridBagLayout();
		setLayout( gbl );
		gbc.anchor = GridBagConstraints.WEST;
		// REMAINDER gives each added widget a row of its own, so the opacity editor and the two
		// colour rows stack vertically and align left.
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets = new Insets( 20, 10, 10, 10 );
		gbc.weightx = 1.0;
		opaqueEditor = new JBooleanEditor( JCustomizerBundle.string( "com.klg.jclass.chart.customizer.Key123" ) );
		opaqueEditor.addPropertyChangeListener( this );
		gbl.setConstraints( opaqueEditor, gbc );
		add( opaqueEditor );

		JPanel p2 = new JPanel();
		p2.setLayout( new FlowLayout( FlowLayout.LEFT ) );
		JPanel p3 = new JPanel();
		p3.setLayout( new FlowLayout( FlowLayout.LEFT ) );
		backgroundEditor = new JColorEditor( paleGray );
		backgroundEditor.addPropertyChangeListener( this );
		foregroundEditor = new JColorEditor( paleGray );
		foregroundEditor.addPropertyChangeListener( this );
		p2.add( new JLabel( JCustomizerBundle.string( "com.klg.jclass.chart.customizer.Key20" ) ) );
		p2.add( backgroundEditor );
		p3.add( new JLabel( JCustomizerBundle.string( "com.klg.jclass.chart.customizer.Key21" ) ) );
		p3.add( foregroundEditor );
		gbl.setConstraints( p2, gbc );
		add( p2 );
		gbl.setConstraints( p3, gbc );
		add( p3 );

	}

	/**
	 * Runs the page standalone: it loads the custom frame by reflection, and any exception while
	 * loading falls back to a plain JFrame.
	 */
	public static void main( String args[] ) {
		// Use custom frame if we can - otherwise fallback
		// to plain JFrame
		JFrame frame;
		try {
			Class c = Class.forName( "com.klg.jclass.chart.customizer.JCustomizerCustomFrame" );
			frame = (JFrame) c.newInstance();
		}
		catch ( Exception e ) {
			System.out.println( e );
			frame = new JFrame();
		}

		frame.setTitle( getPageTitle() );
		ChartColorPage page = new ChartColorPage();
		page.setBackground( Color.lightGray );
		page.init();
		frame.getContentPane().add( page );
		frame.pack();
		Dimension d = page.getPreferredSize();
		// The frame gets 200 pixels of extra width and 100 of extra height beyond the page's
		// preferred size.
		frame.setSize( d.width + 200, d.height + 100 );
		// Launch app
		frame.show();
	}

	public void propertyChanged( Object target, Object value ) {
		if ( target == opaqueEditor ) {
			// Opacity is never applied to a plot area, since setObject hides this editor for one.
			if ( plotArea != null ) {
				return;
			}
			if ( component == null ) {
				return;
			}
			component.setOpaque( ( (Boolean) value ).booleanValue() );
			// Invalidating the component and then validating its parent forces a new layout after
			// the opacity change; a component with no parent skips the validate step.
			component.invalidate();
			if ( component.getParent() == null ) {
				return;
			}
			component.getParent().validate();
			return;
		}
		if ( target == backgroundEditor ) {
			if ( plotArea != null ) {
				plotArea.setBackground( (Color) backgroundEditor.getValue() );
				return;
			}
			if ( component == null ) {
				return;
			}
			component.setBackground( (Color) backgroundEditor.getValue() );
			return;
		}
		if ( target == foregroundEditor ) {
			if ( plotArea != null ) {
				plotArea.setForeground( (Color) foregroundEditor.getValue() );
				return;
			}
			if ( component == null ) {
				return;
			}
			component.setForeground( (Color) foregroundEditor.getValue() );
			return;
		}
	}

	public void setObject( Object obj ) {
		// A JCChartLabel is edited through the component it returns, so labels and plain
		// components share the same path.
		if ( ( obj instanceof JComponent ) || ( obj instanceof JCChartLabel ) ) {
			if ( ( obj instanceof JComponent ) ) {
				component = (JComponent) obj;
			}
			else if ( ( obj instanceof JCChartLabel ) ) {
				component = ( (JCChartLabel) obj ).getComponent();
			}
			// The editors must already exist, so init must have run before this call.
			opaqueEditor.setValue( new Boolean( component.isOpaque() ) );
			backgroundEditor.setValue( component.getBackground() );
			foregroundEditor.setValue( component.getForeground() );
			return;
		}
		if ( obj instanceof PlotArea ) {
			plotArea = (PlotArea) obj;
			// A plot area has no opacity setting here, so the value is fixed at false and the
			// editor is hidden.
			opaqueEditor.setValue( new Boolean( false ) );
			opaqueEditor.setVisible( false );
			backgroundEditor.setValue( plotArea.getBackground() );
			foregroundEditor.setValue( plotArea.getForeground() );
		}
	}

}
