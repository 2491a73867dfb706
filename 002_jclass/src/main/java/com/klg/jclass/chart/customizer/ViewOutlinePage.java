/*
 * Lets a user edit the outline color of a chart data view. init builds a titled panel holding a
 * color editor and registers the page as the editor's listener. setObject binds a ChartDataView
 * and loads its current outline color into the editor, and propertyChanged writes edited colors
 * back to that view. init must run before setObject, because setObject uses the editor that init
 * creates.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.ChartDataView;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The ViewOutlinePage allows you to control the outline color of a chart data view.
 */
public class ViewOutlinePage extends JPropertyPage {

	private JColorEditor colorEditor;
	/**
	 * Stays null until setObject receives a ChartDataView, so edits made before then are dropped.
	 */
	private ChartDataView dataView = null;

	/**
	 * Get the page name
	 */
	public static String getPageName() {
		return "ViewOutlinePage";
	} //getPageName()

	/**
	 * Get the page title
	 */
	public static String getPageTitle() {
		return (String) JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key154"); //$NON-NLS-1$
	} //getPageTitle()


	/**
	 * Build the layout, create the components.
	 */
	public void init() {
		super.init();
		setToolTipText(getPageTitle());
		setLayout(new GridLayout(1, 1));
		JPanel fPanel = new JPanel();
		fPanel.setBorder(BorderFactory.createTitledBorder(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key83") + " ")); //$NON-NLS-1$ //$NON-NLS-2$
		fPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 2, 3));
		fPanel.add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key153") + ":")); //$NON-NLS-1$ //$NON-NLS-2$
		colorEditor = new JColorEditor();
		colorEditor.addPropertyChangeListener(this);
		fPanel.add(colorEditor);
		add(fPanel);
	} //init()


	public static void main(String[] args) {
		JFrame frame;
		try {
			// Falls back to a plain JFrame when the custom frame class can't be loaded or
			// instantiated.
			frame = (JFrame)Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame").newInstance();
		}
		catch (Exception e) {
			System.out.println(e);
			frame = new JFrame();
		}
		frame.setTitle(ViewOutlinePage.getPageTitle());
		ViewOutlinePage page = new ViewOutlinePage();
		page.setBackground(Color.lightGray);
		page.init();
		frame.getContentPane().add(page);
		frame.pack();

		Dimension d = page.getPreferredSize();
		// Pads the frame 200 pixels wider and 100 taller than the page's preferred size.
		frame.setSize(d.width+200, d.height+100);
		frame.show();
	}

	public void propertyChanged(Object source, Object value) {
		if (dataView == null) return;
		else if (source == colorEditor) {
			// The editor's value must be a Color, or this cast throws.
			dataView.setOutlineColor((Color) value);
		}
	} //propertyChanged()


	/**
	 * Set the ChartDataView for this page
	 */
	public void setObject(Object object) {
		// Any other argument leaves the previously bound view in place.
		if (object instanceof ChartDataView) {
			this.dataView = (ChartDataView) object;
		}

		if (dataView == null) return;

		colorEditor.setValue(dataView.getOutlineColor());
	} //setObject()

} //ViewOutlinePage Class
