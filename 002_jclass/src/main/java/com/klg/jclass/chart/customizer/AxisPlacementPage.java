/*
 * Editor page for where an axis sits: its placement code, whether that placement is the default,
 * the axis it is placed against, and a numeric location. init must run before setObject, because
 * setObject writes into the editors that init creates. setObject either fills the axis choice list
 * from a chart or loads an axis into every editor. propertyChanged writes each editor change back
 * to the stored axis and then calls the inherited no-argument setObject.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCChartEnumMappings;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Property editor for the properties on the Axis that are related to placement.
 * 
 */
public class AxisPlacementPage extends JPropertyPage {

	public static String getPageName() {
		return "AxisPlacementPage";
	}

	public static String getPageTitle() {
		return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key208");
	}


	protected JEnumEditor placementAxisEditor = null;
	protected JDoubleEditor placementLocationEditor = null;
	protected JEnumEditor placementEditor = null;
	protected JBooleanEditor placementDefaultEditor = null;

	/**
	 * Axis being edited; it stays null until setObject receives a JCAxis, and propertyChanged
	 * ignores every event until then.
	 */
	private JCAxis axis;

	/**
	 * Returns the bean we're editing.
	 */
	public Object getObject() {
		return axis;
	}



	public void init() {
		super.init();

		setToolTipText(getPageTitle());
		// layout using GridBagLayout constraints
		GridBagConstraints gbc = new GridBagConstraints();
		GridBagLayout gb = new GridBagLayout();
		setLayout(gb);
		setBorder(BorderFactory.createEmptyBorder(5,5,5,5));

		// populate it
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridwidth = GridBagConstraints.REMAINDER; //end row
		gbc.insets = new Insets(5,10,5,5);
		gbc.weightx = 1;

		add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key85")+":"));

		Container cont = new JPanel();
		cont.setLayout(new FlowLayout(FlowLayout.LEFT,1,5));
		// Placement choices come from the parallel axis origin name and code arrays;
		// propertyChanged casts the value this editor reports to Integer and passes it to
		// setPlacement.
		placementEditor = new JEnumEditor(JCChartEnumMappings.axisOriginNames,
                                      JCChartEnumMappings.axisOriginCodes);
		placementEditor.addPropertyChangeListener(this);
		cont.add(placementEditor);

		placementDefaultEditor = new JBooleanEditor(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key124"));
		placementDefaultEditor.addPropertyChangeListener(this);
		cont.add(placementDefaultEditor);
		gb.setConstraints(cont,gbc);

		add(cont);

		add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key70")+":"));
		// Created with no items; populateAxisChoices fills it once a chart or an axis with a
		// parent chart is supplied.
		placementAxisEditor = new JEnumEditor();
		placementAxisEditor.addPropertyChangeListener(this);
		gb.setConstraints(placementAxisEditor,gbc);
		add(placementAxisEditor);


		add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key97")+":"));
		placementLocationEditor = new JDoubleEditor(6);
		placementLocationEditor.addPropertyChangeListener(this);
        gb.setConstraints(placementLocationEditor,gbc);
		add(placementLocationEditor);
	}

	public static void main(String[] argv) {
		JFrame frame = null;
		try {
			frame = (JFrame) Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame").newInstance();
		} catch (Exception e) {
			System.out.println(e);
			frame = new JFrame();
		}
		frame.setTitle(getPageTitle());
		AxisPlacementPage edit = new AxisPlacementPage();
		edit.setBackground(Color.lightGray);
		edit.init();
		JCAxis axis = new JCAxis();
		edit.setObject(axis);
		frame.getContentPane().add(edit);
		frame.pack();
		Dimension size = edit.getPreferredSize();
		frame.setSize(size.width + 200, size.height + 100);
		frame.show();
	}

	public void propertyChanged(Object src, Object value) {
		if (axis == null) return;
		if (value instanceof Double) {
			// A Double from any other editor changes nothing here but still reaches the setObject
			// call at the end.
			if (src == placementLocationEditor) {
				axis.setPlacementLocation(((Double) value).doubleValue());
			}
		}
		else if (value instanceof Integer && src == placementAxisEditor) {
			// The reported Integer is a position in the item list built by populateAxisChoices, so
			// getItem turns it back into the JCAxis stored there; setPlacementAxis runs only when
			// that axis differs from the current placement axis.
			JCAxis axis2 = (JCAxis) placementAxisEditor.getItem(((Integer) value).intValue());
			JCAxis axis1 = axis.getPlacementAxis();
			if (axis1 != axis2) {
				axis.setPlacementAxis(axis2);
			}
		}
		else if (src == placementEditor) {
			// Reached for any non-Double value from the placement editor; that value is taken to
			// be an Integer placement code.
			int val = ((Integer) value).intValue();
			axis.setPlacement(val);
			// the location is only editable for placement value 4
			if (val == 4) {
				placementLocationEditor.textField.setEditable(true);
				placementLocationEditor.setValue(new Double(axis.getPlacementLocation()));
			} else {
				placementLocationEditor.setValue("");
				placementLocationEditor.textField.setEditable(false);
			}
		}
		else if (value instanceof Boolean && src == placementDefaultEditor) {
			axis.setPlacementIsDefault(((Boolean) value).booleanValue());
		}

		setObject();
	}


	/**
	 * Builds parallel label and axis arrays, with x axes first and then y axes, so one index names
	 * the same axis in both arrays. For example, two x axes and one y axis give length three, with
	 * the y axis at index 2. A null list entry gets an empty label, and a null axis list counts as
	 * zero axes.
	 */
	private void populateAxisChoices(JCChart chart) {
		// initialize
		List xaxes = null;
		int xNum = 0;
		List yaxes = null;
		int yNum = 0;

		xaxes = chart.getChartArea().getXAxes();
		if (xaxes != null) xNum = xaxes.size();
		yaxes = chart.getChartArea().getYAxes();
		if (yaxes != null) yNum = yaxes.size();

		String []xyLabels = new String[xNum+yNum];
		JCAxis []xyAxes = new JCAxis[xNum+yNum];

		JCAxis a = null;
		int i = 0;
		int idx = 0;
		for(; i < xNum; i++, idx++) {
			a = (JCAxis) xaxes.get(i);
			xyAxes[idx] = a;
			if (xyAxes[idx] == null)
				xyLabels[idx] = "";
			else
				xyLabels[idx] = new String(""+a.getName());
		}
		i=0;
		for(; i < yNum; i++, idx++) {
			a = (JCAxis) yaxes.get(i);
			xyAxes[idx] = a;
			if (xyAxes[idx] == null)
				xyLabels[idx] = "";
			else
				xyLabels[idx] = new String(""+a.getName());
		}
		// When there are no axes at all, the editor keeps whatever items it already had.
		if (idx > 0) placementAxisEditor.setItems(xyLabels,xyAxes);
	}


	/**
	 * A chart only refreshes the axis choices. An axis is stored first, so later property changes
	 * apply to it even when it has no parent chart and the editors are left untouched.
	 */
	public void setObject(Object object) {
		if (object instanceof JCChart) {
			populateAxisChoices((JCChart) object);
			return;
		}
		if (object instanceof JCAxis) {
			axis = (JCAxis)object;
			JCChart pChart = axis.getParentChart();
			if (pChart == null) return;

			int tick = axis.getPlacement();
			placementEditor.setValue(new Integer(tick));

			// default placement
			boolean on = axis.getPlacementIsDefault();
			placementDefaultEditor.setValue(new Boolean(on));
			// While default placement is on, the checkbox is disabled; the placement choice stays
			// enabled, so a placement can be picked, which clears the flag.
			placementDefaultEditor.setEnabled(!on);
			placementEditor.setEnabled(true);

			populateAxisChoices(pChart);

			// With no placement axis, the choice stays open and the location is cleared and
			// read-only. With one, the choice shows it but is disabled, and its location becomes
			// editable.
			JCAxis calc = axis.getPlacementAxis();
			if (calc == null) {
				placementAxisEditor.setValue("");
				placementAxisEditor.setEnabled(true);
				placementLocationEditor.setValue("");
				placementLocationEditor.textField.setEditable(false);
				return;
			}
			placementAxisEditor.setValue(calc);
			placementAxisEditor.setEnabled(false);

			placementLocationEditor.setValue(new Double(axis.getPlacementLocation()));
			placementLocationEditor.textField.setEditable(true);
		}
	}
}
