/*
 * Writes the multiplier and constant only when they differ from the default formula, under the
 * keys JCAxisFormulaPropertyLoad reads. Doubles are compared with !=, so any difference, however
 * small, is written.
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.JCAxisFormula;

public class JCAxisFormulaPropertySave implements PropertySaveModel {
	protected JCAxisFormula sourceFormula = null;
	protected JCAxisFormula defaultFormula = null;

	public void saveProperties(PropertyPersistorModel p, String prefix) {
		boolean bypass = PropertyLoadFactory.bypass;
		if (sourceFormula == null || !bypass && defaultFormula == null) {
			System.out.println("FAILURE: No axis formula set");
			return;
		}
		boolean changed = sourceFormula.getMultiplier() != defaultFormula.getMultiplier();
		if (!bypass) {
			if (changed)
				p.writeProperty(prefix + "multiplier", new Double(sourceFormula.getMultiplier()));
			changed = sourceFormula.getConstant() != defaultFormula.getConstant();
		}
		if (changed)
			p.writeProperty(prefix + "constant", new Double(sourceFormula.getConstant()));
		// The originator is not compared with the default. Any set originator is saved by its name
		// so that the loader can find it again with findAxisByName.
		if (sourceFormula.getOriginator() != null)
			p.writeProperty(prefix + "originator", sourceFormula.getOriginator().getName());
	}

	public void setDefault(Object o) {
		if (o instanceof JCAxisFormula)
			defaultFormula = (JCAxisFormula) o;
	}

	public void setSource(Object o) {
		if (o instanceof JCAxisFormula)
			sourceFormula = (JCAxisFormula) o;
	}
}
