/*
 * Holds the edited appearance: two colours, three flags and a border spec string, plus lineStyle
 * and titleText, which the editor uses for layout and title. toString writes the six editable
 * fields as comma-separated text in constructor order, quoting colours and border, and equals
 * compares just those six.
 */
package com.klg.jclass.chart.beans;

import com.klg.jclass.util.swing.JCSwingTypeConverter;

import java.awt.Color;
import java.io.Serializable;

public class AppearanceWrapper
implements Serializable {
	public Color firstColor, secondColor;
	public boolean firstFlag;
	public boolean secondFlag;
	public boolean thirdFlag;
	public String borderSpec;
	public int lineStyle;
	public String titleText;
	public int weight = 0;
	public AppearanceWrapper() {
	}
	public AppearanceWrapper(String firstColorString, String secondColorString, boolean firstFlag, boolean secondFlag, String borderSpec, boolean thirdFlag) {
		this.firstColor = com.klg.jclass.util.swing.JCSwingTypeConverter.toColor(firstColorString);
		this.secondColor = com.klg.jclass.util.swing.JCSwingTypeConverter.toColor(secondColorString);
		this.firstFlag = firstFlag;
		this.secondFlag = secondFlag;
		this.borderSpec = borderSpec;
		this.thirdFlag = thirdFlag;
		// The text constructor marks the line style unset (-1), which the editor treats like style
		// 0; the no-argument constructor leaves lineStyle 0 and titleText null.
		lineStyle = -1;
		titleText = "";
	}
	public boolean equals(Object o) {
		if (o instanceof AppearanceWrapper) {
			AppearanceWrapper w = (AppearanceWrapper)o;
			// Null-safe per field: a null in the other object matches only a null here. lineStyle,
			// titleText and weight are not compared.
			return ((w.firstColor == null ? w.firstColor == firstColor : w.firstColor.equals(firstColor)) &&
					(w.secondColor == null ? w.secondColor == secondColor : w.secondColor.equals(secondColor)) &&
					(w.borderSpec == null ? w.borderSpec == borderSpec : w.borderSpec.equals(borderSpec)) &&
					(w.firstFlag == firstFlag) &&
					(w.secondFlag == secondFlag) &&
					(w.thirdFlag == thirdFlag)
										);
		}
		return false;
	}
	public void setPropertyValues(Object o) {
	}
	public void setWrapperValues(Object o) {
	}
	public String toString() {
		String s = "";
		s += "\"" + com.klg.jclass.util.swing.JCSwingTypeConverter.fromColor(firstColor) + "\"";
		s += ",";
		s += "\"" + com.klg.jclass.util.swing.JCSwingTypeConverter.fromColor(secondColor) + "\"";
		s += ",";
		s += firstFlag;
		s += ",";
		s += secondFlag;
		s += ",";
		// A null borderSpec is written as the quoted word null.
		s += "\"" + borderSpec + "\"";
		s += ",";
		s += thirdFlag;
		return s;
	}
}
