/*
 * Reads the multiplier, constant and originator for the axis formula given to setSource. The
 * originator is looked up by name among the axes of the formula's parent chart area. With bypass
 * off, a missing originator name returns early, and a name that matches no axis leaves the
 * originator unchanged.
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCAxisFormula;
import com.klg.jclass.util.JCTypeConverter;

public class JCAxisFormulaPropertyLoad implements PropertyLoadModel {
	protected JCAxisFormula formula = null;

	public void loadProperties(PropertyAccessModel pam, String prefix) {
		String tmp = null;
		if (formula == null) {
			System.out.println("FAILURE: No axis formula set");
			return;
		}
		tmp = pam.getProperty(prefix + "multiplier");
		formula.setMultiplier(JCTypeConverter.toDouble(tmp, formula.getMultiplier()));
		tmp = pam.getProperty(prefix + "constant");
		if (!PropertyLoadFactory.bypass) {
			formula.setConstant(JCTypeConverter.toDouble(tmp, formula.getConstant()));
			tmp = pam.getProperty(prefix + "originator");
			if (tmp == null) {
				return;
			}
		}
		JCAxis axis = formula.getParent().getChartArea().findAxisByName(tmp);
		if (axis != null) {
			formula.setOriginator(axis);
			return;
		} else
			return;
	}

	public void setSource(Object o) {
		if (o instanceof JCAxisFormula)
			formula = (JCAxisFormula) o;
	}
}
