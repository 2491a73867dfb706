/*
 * Edits the position and size of a component that sits directly inside a JCChart, through the
 * chart's layout hints. setObject records the component and its parent chart, then loads the four
 * hint fields into integer editors with matching "auto" checkboxes. In each hint field
 * Integer.MAX_VALUE marks automatic placement, so the editors show the component's real location
 * or size in that case. propertyChanged reads the current hints, changes one field, writes the
 * hints back, and then refreshes the page so the editors match the result.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCChart;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;

//   This tab page allows changing the location/size of a component
//   that is a direct child of the chart, via the chart's layout hints.
//
public class AreaLocationPage extends JPropertyPage {

	/**
	 * Only set when the edited component's parent is a JCChart, and propertyChanged does nothing
	 * while it is null.
	 */
	private  JCChart		chart;
	private  JComponent		component = null;
	public Object getObject() { return component; }

	/**
	 * Each integer editor is disabled while its auto checkbox is set, which keeps typed values
	 * from replacing the automatic marker.
	 */
	private JIntegerEditor xEditor, yEditor, widthEditor, heightEditor;
	private JBooleanEditor xAutoEditor, yAutoEditor, widthAutoEditor, heightAutoEditor;

	public static String getPageName() { return "AreaLocationPage"; }

	static public String getPageTitle( ) {
		return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key126");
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

		// X
		add( new JLabel( "X:" ) );
		xEditor = new JIntegerEditor();
		// The X and Y editors accept values down to -9999, so a component can be placed partly
		// outside the chart; width and height get no minimum here.
		xEditor.setMinimum( -9999 );
		xEditor.addPropertyChangeListener( this );
		add( xEditor );
		xAutoEditor = new JBooleanEditor( JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key124") );
		xAutoEditor.addPropertyChangeListener( this );
		gbl.setConstraints( xAutoEditor, gbc );
		add( xAutoEditor );

		// Y
		add( new JLabel( "Y:" ) );
		yEditor = new JIntegerEditor();
		yEditor.setMinimum( -9999 );
		yEditor.addPropertyChangeListener( this );
		add( yEditor );
		yAutoEditor = new JBooleanEditor( JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key124") );
		yAutoEditor.addPropertyChangeListener( this );
		gbl.setConstraints( yAutoEditor, gbc );
		add( yAutoEditor );

		// width
		add( new JLabel( JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key116") +  ":" ) );
		widthEditor = new JIntegerEditor();
		widthEditor.addPropertyChangeListener( this );
		add( widthEditor );
		widthAutoEditor = new JBooleanEditor( JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key124") );
		widthAutoEditor.addPropertyChangeListener( this );
		gbl.setConstraints( widthAutoEditor, gbc );
		add( widthAutoEditor );

		// height
		add( new JLabel( JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key125") +  ":" ) );
		heightEditor = new JIntegerEditor();
		heightEditor.addPropertyChangeListener( this );
		add( heightEditor );
		heightAutoEditor = new JBooleanEditor( JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key124") );
		heightAutoEditor.addPropertyChangeListener( this );
		gbl.setConstraints( heightAutoEditor, gbc );
		add( heightAutoEditor );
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
		// No object is set here, so propertyChanged returns early and edits in this window change
		// nothing.
		AreaLocationPage tp = new AreaLocationPage();
		tp.setBackground( Color.lightGray );
		tp.init();

		Container cp = f.getContentPane();
		cp.add( tp );

		f.pack();

		Dimension s = tp.getPreferredSize();
		f.setSize( s.width + 200, s.height + 100 );
		f.show();
	}


	public void propertyChanged( Object source, Object value ) {
		if ( component == null )
			return;

		if ( chart == null )
			return;

		// The hints are read fresh on every change and only one field is altered, so the other
		// three hint values are kept.
		Rectangle hints = chart.getLayoutHints( component );

		// The isEnabled checks ignore values from an editor whose auto box is set, which keeps its
		// Integer.MAX_VALUE hint in place.
		if ( value instanceof Integer ) {
			// numeric changed?

			if ( source == xEditor && xEditor.isEnabled() ) {
				hints.x = ((Integer) value).intValue();
				chart.setLayoutHints( component, hints );
			} else if ( source == yEditor && yEditor.isEnabled() ) {
				hints.y = ((Integer) value).intValue();
				chart.setLayoutHints( component, hints );
			} else if ( source == widthEditor && widthEditor.isEnabled() ) {
				hints.width = ((Integer) value).intValue();
				chart.setLayoutHints( component, hints );
			} else if ( source == heightEditor && heightEditor.isEnabled() ) {
				hints.height = ((Integer) value).intValue();
				chart.setLayoutHints( component, hints );
			}

			// refresh
			setObject();

			return;
		}

		if ( value instanceof Boolean ) {
			// auto changed?

			boolean newVal = ((Boolean) value).booleanValue();

			// Turning auto on stores the marker; turning it off stores the current actual value
			// (for example x = 40), so the component does not jump when it leaves auto mode.
			if ( source == xAutoEditor ) {
				if ( newVal )
					hints.x = Integer.MAX_VALUE;
				else
					hints.x = component.getLocation().x;

				xEditor.setEnabled( !newVal );
			} else if ( source == yAutoEditor ) {
				if ( newVal )
					hints.y = Integer.MAX_VALUE;
				else
					hints.y = component.getLocation().y;

				yEditor.setEnabled( !newVal );
			} else if ( source == widthAutoEditor ) {
				if ( newVal )
					hints.width = Integer.MAX_VALUE;
				else
					hints.width = component.getSize().width;

				widthEditor.setEnabled( !newVal );
			} else if ( source == heightAutoEditor ) {
				if ( newVal )
					hints.height = Integer.MAX_VALUE;
				else
					hints.height = component.getSize().height;

				heightEditor.setEnabled( !newVal );
			}

			// This single write covers every auto branch; if the source matches no checkbox, the
			// hints are written back unchanged.
			chart.setLayoutHints( component, hints );

			// refresh display
			// so that location, size is updated
			setObject();
		}
	}


	public void setObject( Object o ) {
		// A non-component argument leaves the current component and chart unchanged.
		if ( !(o instanceof JComponent) ) {
			return;
		}

		// assume that we only can edit location/size of components
		// that are direct children of JCChart

		component = (JComponent) o;
		// The component is stored before the parent check, so getObject returns it even when its
		// parent is not a chart.
		Container parent = component.getParent();

		if ( !(parent instanceof JCChart) )
			return;

		chart = (JCChart) parent;

		Rectangle hints = chart.getLayoutHints( component );

		Point p = component.getLocation();

		// For example, if hints.x is Integer.MAX_VALUE, the box is checked, the X editor is
		// disabled, and it shows the live location p.x rather than the marker value.
		boolean xAuto = hints.x == Integer.MAX_VALUE;
		xAutoEditor.setValue( new Boolean( xAuto ) );
		xEditor.setEnabled( !xAuto );
		xEditor.setValue( new Integer( xAuto ? p.x : hints.x ) );

		boolean yAuto = hints.y == Integer.MAX_VALUE;
		yAutoEditor.setValue( new Boolean( yAuto ) );
		yEditor.setEnabled( !yAuto );
		yEditor.setValue( new Integer( yAuto ? p.y : hints.y ) );

		Dimension s = component.getSize();

		boolean widthAuto = hints.width == Integer.MAX_VALUE;
		widthAutoEditor.setValue( new Boolean( widthAuto ) );
		widthEditor.setEnabled( !widthAuto );
		widthEditor.setValue( new Integer( widthAuto ? s.width : hints.width ) );

		boolean heightAuto = hints.height == Integer.MAX_VALUE;
		heightAutoEditor.setValue( new Boolean( heightAuto ) );
		heightEditor.setEnabled( !heightAuto );
		heightEditor.setValue( new Integer( heightAuto ? s.height : hints.height ) );
	}


}
