/*
 * Editor page that ties an axis to an originator axis through its formula, using a multiplier and
 * a constant. setObject either refreshes the originator choices from a chart or loads the axis
 * formula into the three editors. propertyChanged writes each edit into the formula and then calls
 * the inherited no-argument setObject. init must run first, because both methods use the editors
 * it creates.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCChart;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * Property editor for the properties on the Axis that relate it to
 * another axis through its formula.
 * 
 */
public class AxisRelationPage extends JPropertyPage  {
	public static String getPageName() {
		return "AxisRelationPage";
	}

	public static String getPageTitle() {
		return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key207");
	}

	protected JEnumEditor originatorEditor = null;
	protected JDoubleEditor multiplierEditor = null;
	protected JDoubleEditor constantEditor = null;
	/**
	 * Axis being edited; it is null until setObject gets a JCAxis, and propertyChanged ignores
	 * events while it is null.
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


		add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key204")+":"));
		// Starts empty; populateAxisChoices supplies the None entry plus every chart axis.
		originatorEditor = new JEnumEditor();
		originatorEditor.addPropertyChangeListener(this);
		gb.setConstraints(originatorEditor,gbc);
		add(originatorEditor);

		add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key205")+":"));
		multiplierEditor = new JDoubleEditor(7);
		multiplierEditor.addPropertyChangeListener(this);
		gb.setConstraints(multiplierEditor,gbc);
		add(multiplierEditor);

		add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key206")+":"));
		constantEditor = new JDoubleEditor(7);
		constantEditor.addPropertyChangeListener(this);
		gb.setConstraints(constantEditor,gbc);
		add(constantEditor);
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
		AxisRelationPage edit = new AxisRelationPage();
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
		// A Double from an editor other than the multiplier or constant editor changes nothing but
		// still triggers setObject.
		if (value instanceof Double)
		 {
			if (src == multiplierEditor) {
				axis.getFormula().setMultiplier(((Double) value).doubleValue());
			}
			else if (src == constantEditor)
				axis.getFormula().setConstant(((Double) value).doubleValue());
			setObject();
			return;
		}
		// Values that are neither Double nor Integer return without calling setObject.
		if (!(value instanceof Integer)) return;
		if (src != originatorEditor) {
			setObject();
			return;
		}
		// The Integer is a position in the list built by populateAxisChoices; position 0 maps to
		// null, so choosing None clears the originator.
		JCAxis axis1 = (JCAxis) originatorEditor.getItem(((Integer) value).intValue());
		JCAxis formulaAxis = axis.getFormula().getOriginator();
		// an axis cannot be its own originator
		if ((formulaAxis != axis1) && axis1 != axis) {
			axis.getFormula().setOriginator(axis1);
			if (axis1 != null) {
				multiplierEditor.textField.setEditable(true);
				constantEditor.textField.setEditable(true);
			} else {
				multiplierEditor.textField.setEditable(false);
				constantEditor.textField.setEditable(false);
			}
		} else if (axis1 == axis) {
			originatorEditor.setValue(formulaAxis);
		}
		setObject();
	}


	/**
	 * Builds parallel label and axis arrays, with a None entry mapped to null at index 0, then x
	 * axes, then y axes. For example, two x axes and two y axes give length five: positions 1 and
	 * 2 are x, and 3 and 4 are y. A null list entry gets an empty label.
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

		String []xyLabels = new String[xNum+yNum+1];
		JCAxis []xyAxes = new JCAxis[xNum+yNum+1];

		JCAxis a = null;
		// handle "none" entry
		xyLabels[0] = "None";
		xyAxes[0] = null;

		int i = 0;
		int idx = 1;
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

		// idx starts at 1, so this always runs, and the list holds at least the None entry even
		// when the chart has no axes.
		if (idx > 0) originatorEditor.setItems(xyLabels,xyAxes);
	}


	public void setObject(Object object) {
		if (object instanceof JCChart) {
			populateAxisChoices((JCChart) object);
			return;
		}
		if (object instanceof JCAxis) {
			JCChart pChart;
			axis = (JCAxis)object;
			pChart = axis.getParentChart();
			// The axis is stored before these early returns, so edits still reach it when it has
			// no parent chart or no data view.
			if (pChart == null) return;
			populateAxisChoices(pChart);
			// Without a data view, the choice list is refreshed but the editors keep their
			// previous values.
			if (pChart.getDataView() == null) return;
			JCAxis calc = null;
			// With an originator set, the choice is disabled and the multiplier and constant are
			// shown and editable. Without one, all three editors are blanked and only the
			// originator choice stays enabled.
			if ((calc = axis.getFormula().getOriginator()) != null) {
				originatorEditor.setValue(calc);
				originatorEditor.setEnabled(false);
				Double val = new Double(axis.getFormula().getMultiplier());
				multiplierEditor.setValue(val);
				multiplierEditor.textField.setEditable(true);
				val = new Double(axis.getFormula().getConstant());
				constantEditor.setValue(val);
				constantEditor.textField.setEditable(true);
			} else {
				originatorEditor.setValue("");
				originatorEditor.setEnabled(true);
				multiplierEditor.setValue("");
				multiplierEditor.textField.setEditable(false);
				constantEditor.setValue("");
				constantEditor.textField.setEditable(false);
			}
		}
	}
}
