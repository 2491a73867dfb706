/*
 * Binds a single boolean editor to the 100-percent flag of an area chart's format. setObject takes
 * the data view to edit and loads the flag into the editor. It enables the editor only for chart
 * types 8 and 12. Each change comes back through propertyChanged, which checks the same two types
 * before writing the flag back to the format.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCAreaChartFormat;
import com.klg.jclass.chart.JCChart;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;

//   Settings specific to Area Charts.
public class AreaChartPage extends JPropertyPage {

	/**
	 * Stays null until setObject receives a chart or a data view, and while it is null
	 * propertyChanged does nothing.
	 */
	private ChartDataView chartDataView = null;

	private JBooleanEditor percentEditor;


	public static String getPageName() { return "AreaChartPage"; }

	static public String getPageTitle( ) {
		return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key180");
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

		// 100% stacked
		add( new JLabel( JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key177") +  ":" ) );
		// The empty label is used because the descriptive text is the JLabel added just before
		// this editor.
		percentEditor = new JBooleanEditor( "" );
		percentEditor.addPropertyChangeListener( this );
		gbl.setConstraints( percentEditor, gbc );
		add( percentEditor );
	}


	// for debugging
	//
	static public void main( String argv[] ) {
		JFrame f;
		// Any failure to load or create the custom frame, such as the class not existing, falls
		// back to a plain JFrame.
		try {
			// in case JCustomizerCustomFrame exists
			f = (JFrame)Class.forName( "com.klg.jclass.chart.customizer.JCustomizerCustomFrame" ).newInstance();
		} catch( Exception ex ) {
			System.out.println(ex);
			f = new JFrame();
		}

		f.setTitle( getPageTitle() );
		AreaChartPage tp = new AreaChartPage();
		tp.setBackground( Color.lightGray );
		tp.init();
		tp.setObject( new JCChart( 8 ) );

		Container cp = f.getContentPane();
		cp.add( tp );

		f.pack();

		Dimension s = tp.getPreferredSize();
		f.setSize( s.width + 200, s.height + 100 );
		f.show();
	}


	public void propertyChanged( Object source, Object value ) {
		if ( chartDataView == null )
			return;
		// only area (8) and stacked area (12) charts are handled
		if ( chartDataView.getChartType() != 8 &&
			chartDataView.getChartType() != 12 )
			return;

		if ( source == percentEditor ) {
			// Only the percent editor gets here, so the value is its Boolean, and the type check
			// above guards the cast to JCAreaChartFormat.
			boolean is100 = ((Boolean) value ).booleanValue();
			((JCAreaChartFormat) chartDataView.getChartFormat()).set100Percent( is100 );
		}
	}


	public void setObject( Object o ) {
		// If the argument is neither a chart nor a data view, the previously bound view is kept.
		if ( o instanceof JCChart )
			chartDataView = ((JCChart) o).getDataView( 0 );

		if ( o instanceof ChartDataView )
			chartDataView = (ChartDataView) o;

		if ( chartDataView != null &&
				(chartDataView.getChartType() == 8 ||
					chartDataView.getChartType() == 12 ) ) {

			JCAreaChartFormat fmt =
				(JCAreaChartFormat) chartDataView.getChartFormat();

			// A null format leaves the editor's value and enabled state unchanged.
			if ( fmt != null ) {
				percentEditor.setValue( new Boolean( fmt.is100Percent() ) );
				percentEditor.setEnabled( true );
			}
		} else
			percentEditor.setEnabled( false );

	}


}
