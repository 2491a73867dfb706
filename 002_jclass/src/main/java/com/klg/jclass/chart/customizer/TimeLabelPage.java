/*
 * Edits the time-label settings of a JCAxis: its time base, its date format pattern, whether that
 * format is the default, and its time unit. init builds the editors, and setObject(Object) must
 * run after it because it fills those editors from the axis. Editor changes arrive in
 * propertyChanged, which writes them to the axis and then calls the inherited setObject(). The
 * three radio buttons in actionPerformed only reformat the time base text for display. Time units
 * pass through the enum editor as int codes, and timeUnitToMillis turns the ones that overflow
 * back into long millis.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCChartEnumMappings;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
* The Time Label property page, editing the time labels of a JCAxis.
*
*/
public class TimeLabelPage extends JPropertyPage implements ActionListener {
	
	private JFieldEditor		timeBaseEditor				= null;
	private JFieldEditor		formatEditor				= null;
	private JEnumEditor			timeUnitEditor				= null;
	private JBooleanEditor		formatIsDefaultEditor		= null;
	/**
	 * Kept as a field so that setObject can reselect it on every load; the short and long buttons
	 * are locals in init.
	 */
	private JRadioButton		defaultFormatButton			= null;
	/**
	 * The button labels are also their action commands, which actionPerformed compares against
	 * these strings to tell the buttons apart.
	 */
	private String				defaultLabel				= JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key215");						//$NON-NLS-1$
	private String				shortLabel					= JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key216");	//$NON-NLS-1$
	private String				longLabel					= JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key217");	//$NON-NLS-1$

	private final long			millisPerSecond				= 1000L;
	private final long			millisPerMinute				= 60L * 1000;
	private final long			millisPerHour				= 60L * 60 * 1000;
	private final long			millisPerDay				= 24L * 60 * 60 * 1000;
	private final long			millisPerWeek				= 7L * 24 * 60 * 60 * 1000;
	/**
	 * A month counts as 31 days and a year as 365 days. These are the values timeUnitToMillis
	 * returns for the two codes that overflow an int.
	 */
	private final long			millisPerMonth				= 31L * 24 * 60 * 60 * 1000;
	private final long			millisPerYear				= 365L * 24 * 60 * 60 * 1000;

	private JCAxis				axis;
	
	// Implementation of ActionListener interface
	public void actionPerformed (ActionEvent e) {
		// Buttons pressed before an axis is set do nothing.
		if (axis == null) return;
		
		if (!(e.getSource() instanceof JRadioButton)) return;
		JRadioButton furb = (JRadioButton) e.getSource();
		String tempStr = e.getActionCommand();
		String dt = formatEditor.textField.getText();
		
		SimpleDateFormat sdf = null;
		
		// Each branch only rewrites the time base text field; the axis itself is not changed here.
		if (tempStr.compareTo(defaultLabel) == 0 ) {
			// Use the default, axis.timeFormat
			sdf = (SimpleDateFormat)SimpleDateFormat.getDateTimeInstance();
			// The default choice shows the time base with the axis's own pattern, which is the
			// same text that setObject writes.
			sdf.applyPattern(axis.getTimeFormat());
			sdf.setTimeZone(TimeZone.getDefault());
			timeBaseEditor.textField.setText(sdf.format(axis.getTimeBase()).toString());
		} else if ( tempStr.compareTo(shortLabel) == 0 ) {
			// Short date display
			sdf = (SimpleDateFormat)SimpleDateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);
			sdf.setTimeZone(TimeZone.getDefault());
			timeBaseEditor.textField.setText(sdf.format(axis.getTimeBase()).toString());
		} else {
			// Long date display
			if ( tempStr.compareTo(longLabel) == 0 ) {
				// FULL styles for both date and time, laid out by the default locale.
				sdf = (SimpleDateFormat)SimpleDateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.FULL);
			}
			sdf.setTimeZone(TimeZone.getDefault());
			timeBaseEditor.textField.setText(sdf.format(axis.getTimeBase()).toString());
		}
	}

	/*
	 * Time unit values arrive truncated to int. The year and month
	 * lengths in millis overflow an int, so they are matched in their
	 * truncated form and mapped back to the full millisecond value.
	 */
	private long
	timeUnitToMillis( int timeUnit ) {
		// Int multiplication keeps only the low 32 bits, which is the same result as the (int)
		// cast in init, so these equal the codes the enum editor hands back. For example, 31 days
		// is 2,678,400,000 ms, above the int maximum of 2,147,483,647.
		int yearMillis	= 365/* days */* 24/* hrs */* 60/* min */* 60/* sec */* 1000/* millis */;
		int monthMillis	= 31/* days */* 24/* hrs */* 60/* min */* 60/* sec */* 1000/* millis */;

		if (timeUnit == yearMillis) {
			return millisPerYear;
		} else if (timeUnit == monthMillis) {
			return millisPerMonth;
		} else {
			// Smaller units, such as a day at 86,400,000 ms, fit in an int and pass through
			// unchanged.
			return timeUnit;
		}
	}
	
	public Object
	getObject() {
		return axis;
	}
	
	public static String
	getPageName() {
		return "TimeLabelPage";	//$NON-NLS-1$
	}
	
	public static String
	getPageTitle() {
		return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key214");//$NON-NLS-1$
	}
	
	// Overrides interface methods in JPropertyPage
	public void
	init() {
		super.init();
		
		setToolTipText( getPageTitle() );
		
		// gridwidth REMAINDER ends the row after each editor. Labels are added with default
		// constraints, so each takes one cell to the left of its editor.
		GridBagConstraints	gbc = new GridBagConstraints();
		GridBagLayout		gbl = new GridBagLayout();
		JLabel				jl;
		setLayout(gbl);
		setBorder( BorderFactory.createEmptyBorder(3,3,3,3) );
		
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets = new Insets(5,5,5,5);
		gbc.weightx = 1.0;

		// Default format buttons
		JPanel jp = new JPanel();
		
		defaultFormatButton	= new JRadioButton( defaultLabel );
		JRadioButton jrb1	= new JRadioButton( shortLabel );
		JRadioButton jrb2	= new JRadioButton( longLabel );
		// The group keeps only one of the three format buttons selected at a time.
		ButtonGroup bg		= new ButtonGroup();
		
		jp.setLayout( new FlowLayout( FlowLayout.LEFT, 3, 3 ) );
		jp.setBorder(BorderFactory.createTitledBorder(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key218")));//$NON-NLS-1$
		defaultFormatButton.addActionListener( this );
		jp.add( defaultFormatButton );
		jrb1.addActionListener( this );
		jp.add( jrb1 );
		jrb2.addActionListener( this );
		jp.add( jrb2 );
		bg.add( defaultFormatButton );
		bg.add( jrb1 );
		bg.add( jrb2 );
		defaultFormatButton.setEnabled( true );
		gbl.setConstraints(jp, gbc);
		add(jp);
	
		// timeBase
		jl = new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key211")+":");	//$NON-NLS-1$ //$NON-NLS-2$
		add(jl);
		timeBaseEditor = new JFieldEditor("", 30);	//$NON-NLS-1$
		timeBaseEditor.addPropertyChangeListener(this);
		gbl.setConstraints(timeBaseEditor, gbc);
		add(timeBaseEditor);
		
		// timeFormat
		jl = new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key212")+":");	//$NON-NLS-1$ //$NON-NLS-2$
		add(jl);
		jp = new JPanel();
		jp.setLayout( new FlowLayout( FlowLayout.LEFT, 3, 3 ));
		formatEditor = new JFieldEditor("", 20);	//$NON-NLS-1$
		formatEditor.addPropertyChangeListener(this);
		jp.add(formatEditor);
		formatIsDefaultEditor = new JBooleanEditor(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key124"));	//$NON-NLS-1$
		formatIsDefaultEditor.addPropertyChangeListener(this);
		jp.add(formatIsDefaultEditor);
		gbl.setConstraints(jp, gbc);
		add(jp);
		
		
		// timeUnit
		jl = new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key213")+":");	//$NON-NLS-1$ //$NON-NLS-2$
		add(jl);
		// JEnumEditor takes int codes, so the long millisecond values are narrowed here. Values
		// above the int range wrap, and timeUnitToMillis undoes that wrap.
		int[]	x = new int[JCChartEnumMappings.timeUnitMillis.length];
		for (int i = 0; i < JCChartEnumMappings.timeUnitMillis.length; i++) {
			x[i] = (int) JCChartEnumMappings.timeUnitMillis[i];
		}
		timeUnitEditor = new JEnumEditor(JCChartEnumMappings.timeUnitNames, x);
		timeUnitEditor.addPropertyChangeListener(this);
		gbl.setConstraints(timeUnitEditor, gbc);
		add(timeUnitEditor);

	}
	
	public static void
	main(String[] args) {
		JFrame jframe;
		try { 
			jframe = (JFrame) Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame").newInstance(); //$NON-NLS-1$
		} catch (Exception e) {
			System.out.println(e);
			jframe = new JFrame();
		}
		jframe.setTitle(TimeLabelPage.getPageTitle());
		TimeLabelPage dataPage = new TimeLabelPage();
		dataPage.setBackground(Color.lightGray);
		// init must run before setObject, because setObject writes into editors that init creates.
		dataPage.init();
		dataPage.setObject( new JCAxis() );
		jframe.getContentPane().add(dataPage);
		jframe.pack();
		Dimension d = dataPage.getPreferredSize();
		// The frame is 200 pixels wider and 100 taller than the page's preferred size.
		jframe.setSize(d.width + 200, d.height + 100);
		jframe.show();
	}
	
	// Implementation of PropertyChangeListener interface
	public void
	propertyChanged(Object source, Object propertyValue) {
		if (axis == null) return;

		// The editor value is the int code built in init; it is widened back to millis before it
		// reaches the axis.
		if (source == this.timeUnitEditor) {
			axis.setTimeUnit(timeUnitToMillis(((Integer)propertyValue).intValue()));
			setObject();
		}
		// The axis is updated, and the page refreshed, only when the flag actually differs from
		// the axis.
		if ((source instanceof JBooleanEditor) && (source == formatIsDefaultEditor)) {
			boolean b = ((Boolean)propertyValue).booleanValue();
			if (b != axis.getTimeFormatIsDefault()) {
				axis.setTimeFormatIsDefault(b);
				setObject();
			}
		}
		
		// Any source other than the two field editors stops here.
		if ( !(source instanceof JFieldEditor) ) return;

		JFieldEditor jfe = (JFieldEditor) source;
		
		SimpleDateFormat sdf = (SimpleDateFormat) SimpleDateFormat.getDateTimeInstance();
		sdf.setTimeZone(TimeZone.getDefault());
		
		if (jfe == timeBaseEditor) {
			try {
				sdf.applyPattern(axis.getTimeFormat());
				System.out.println(propertyValue);
				System.out.println(sdf.parse((String)propertyValue));
				// Unchanged text is not parsed again, so the parts the format does not show stay.
				if (!((String)propertyValue).equals(sdf.format(axis.getTimeBase())))
				axis.setTimeBase(sdf.parse((String)propertyValue));
			} catch (Exception ex) {
				// On a parse failure the current time base is set again, so the axis value stays
				// as it was.
				axis.setTimeBase(axis.getTimeBase());
			}
			setObject();
		} else if (jfe == formatEditor) {
			try {
				// applyPattern throws on an invalid pattern. The format-then-parse round trip on
				// the current date also rejects patterns whose output cannot be read back, so only
				// patterns that pass both reach the axis.
				sdf.applyPattern((String)propertyValue);
				sdf.parse(sdf.format(new Date()));
				axis.setTimeFormat((String)propertyValue);
			} catch (Exception ex) {
				// A rejected pattern keeps the axis's existing format.
				axis.setTimeFormat(axis.getTimeFormat());
			}
			setObject();
		}
	}
	
	public void
	setObject(Object targetObject) {
		// Targets other than a JCAxis are ignored, and the previous axis stays.
		if (targetObject instanceof JCAxis) {
			axis = (JCAxis) targetObject;
		} else {
			return;
		}
		
		// Uses the same default time zone as actionPerformed and propertyChanged, so the displayed
		// text parses back to the same instant.
		SimpleDateFormat sdf = (SimpleDateFormat) SimpleDateFormat.getDateTimeInstance();
		sdf.setTimeZone(TimeZone.getDefault());
		sdf.applyPattern(axis.getTimeFormat());
		
		timeBaseEditor.setValue(sdf.format(axis.getTimeBase()));
		boolean defaultFormat = axis.getTimeFormatIsDefault();
		formatEditor.setValue(new String(axis.getTimeFormat()));
		formatIsDefaultEditor.setValue(new Boolean(defaultFormat));
		// The checkbox is enabled only while the axis has a custom format; once the default is in
		// use it cannot be toggled here.
		formatIsDefaultEditor.setEnabled(!defaultFormat);
		// Narrowed to int to match the codes built in init.
		timeUnitEditor.setValue(new Integer((int) axis.getTimeUnit()));
		// Each load resets the radio buttons to the default-format choice, which matches the time
		// base text just written.
		defaultFormatButton.setSelected( true );
	}
}
