/*
 * Edits three annotation properties of one JCAxis: the annotation method, the rotation and the
 * font. setObject binds the axis and copies its current values into two enum editors and a font
 * editor. propertyChanged tells the editors apart by source, applies the new value to the axis,
 * and then refreshes the page. If setting the method throws, the page reports the error and sets
 * the method code to 0.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.chart.JCCustomizerPage;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;

//   Axis annotation page: annotation method, rotation and font of an axis.
//
public class AxisAnnoPage extends JPropertyPage {

	/**
	 * Stays null until setObject receives a JCAxis, and while it is null propertyChanged returns
	 * immediately.
	 */
	private JCAxis axis;
	public Object getObject() { return axis; }

	/**
	 * Both enum editors show display names but hand back Integer codes, taken as paired name and
	 * code arrays from JCChartEnumMappings.
	 */
	private JEnumEditor	annotationMethodEditor = null,
						annotationRotationEditor = null;
	private JFontEditor fontEditor = null;

	public static String getPageName() { return "AxisAnnoPage"; }

	static public String getPageTitle( ) {
		return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key238");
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
		gbc.insets = new Insets( 5, 5, 5, 5 );
		gbc.weightx = 1;

		add( new JLabel( JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key234") + ":" ) );
		annotationMethodEditor = new JEnumEditor(
				JCChartEnumMappings.labelTypeNames,
				JCChartEnumMappings.labelTypeCodes );
		annotationMethodEditor.addPropertyChangeListener( this );
		gbl.setConstraints( annotationMethodEditor, gbc );
		add( annotationMethodEditor );

		add( new JLabel( JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key235") + ":" ) );
		// The rotation list is the variant that includes a "none" entry.
		annotationRotationEditor = new JEnumEditor(
				JCChartEnumMappings.rotationAngleNamesWithNone,
				JCChartEnumMappings.rotationCodesWithNone );
		annotationRotationEditor.addPropertyChangeListener( this );
		gbl.setConstraints( annotationRotationEditor, gbc );
		add( annotationRotationEditor );

		add( new JLabel( JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key237") + ":" ) );
		fontEditor = new JFontEditor();
		fontEditor.addPropertyChangeListener( this );
		gbl.setConstraints( fontEditor, gbc );
		add( fontEditor );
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
		AxisAnnoPage tp = new AxisAnnoPage();
		tp.setBackground( Color.lightGray );
		tp.init();
		// A new standalone JCAxis is bound so that edits have a target in this test window.
		tp.setObject( new JCAxis() );

		Container cp = f.getContentPane();
		cp.add( tp );

		f.pack();
		Dimension s = tp.getPreferredSize();
		f.setSize( s.width + 200, s.height + 100 );
		f.show();
	}


	public void propertyChanged( Object source, Object value ) {
		if ( axis == null )
			return;

		if ( source == fontEditor ) {
			// Only the font editor reaches this branch, so the value is cast straight to Font.
			axis.setFont( (Font) value );
		} else if ( source == annotationMethodEditor ) {
			try {
				// The exception is shown as an error message, and the axis then gets method code
				// 0, so it does not keep a method it rejected.
				axis.setAnnotationMethod( ((Integer)value).intValue() );
			} catch( Exception ex ) {
				JCCustomizerPage.showError( JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key124") + ": \n" + ex );
				axis.setAnnotationMethod( 0 );
			}
		} else if ( source == annotationRotationEditor ) {
			axis.setAnnotationRotation( ((Integer)value).intValue() );
		}

		// The refresh runs after every branch, including the error path.
		setObject();
	}


	public void setObject( Object o ) {
		// An argument that is not an axis is ignored, and the previously bound axis is kept.
		if ( !(o instanceof JCAxis) )
			return;

		this.axis = (JCAxis)o;

		int labelType = axis.getAnnotationMethod();
		// The editors receive the raw integer codes, which the enum editor matches against its
		// code array.
		annotationMethodEditor.setValue( new Integer( labelType ) );

		int rotationType = axis.getAnnotationRotation();
		annotationRotationEditor.setValue( new Integer( rotationType ) );

		fontEditor.setValue( axis.getFont() );
	}


}
