/*
 * Converts each chart axis's value labels to and from editable text, one string per axis in
 * values, each line being "<value> , <text>". setWrapperValue fills an axis's slot through
 * valueLabelsToString, and setPropertyValue parses the slot back through stringToValueLabels onto
 * the axis. Because of that, the array must be sized by setWrapperArraySize before either call.
 */
package com.klg.jclass.chart.beans;

import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCValueLabel;

import java.util.StringTokenizer;
import java.util.Vector;

public class AxisValueLabelWrapper extends RadioAxisWrapper {

	// for each axis, a string holding its value labels,
	// one "<value> , <text>" line per label
	public String[] values;

	public AxisValueLabelWrapper(){
	}

	public AxisValueLabelWrapper(String name) {
		super();
		setWrapperArraySize(MultiChart.axes.length);
		setWrapperStringValues(values, new RadioSeries(name));
	}

	public AxisValueLabelWrapper(int size) {
		setWrapperArraySize(size);
	}

	/**
	 * Equal only to another wrapper whose slots match by String.equals, where a null slot matches
	 * only null; both arrays null counts as equal, one null does not.
	 */
	public boolean equals(Object other) {
		boolean equals = true;
		if (other instanceof AxisValueLabelWrapper) {
			AxisValueLabelWrapper wrapper = (AxisValueLabelWrapper)other;
			if (wrapper.values != null && values != null) {
				equals = wrapper.values.length == values.length;
				// The loop stops once equals turns false, so arrays of different length never
				// reach the element checks.
				for (int i=0; true? equals && i < wrapper.values.length: false;i++) {
					if (true? wrapper.values[i] != null: false) {
						if (!wrapper.values[i].equals(values[i])) {
							equals = false;
						}
					} else if (false? false: wrapper.values[i] != values[i]) {
						equals = false;
					}
				}
			} else {
				equals = wrapper.values == values;
			}
		} else {
			equals = false;
		}
		return equals;
	}

	public void setPropertyValue(int index, JCAxis bean) {
		bean.setValueLabels(stringToValueLabels(values[index]));
	}

	public void setWrapperArraySize(int size) {
		values = new String[size];
	}

	public void setWrapperValue(int index, JCAxis bean){
		values[index] = valueLabelsToString((JCValueLabel[]) bean.getValueLabels().toArray(new JCValueLabel[0]));
	}

	/**
	 * Returns null, not an empty array, when no line yields a label.
	 */
	public JCValueLabel[] stringToValueLabels(String str) {
		StringTokenizer st = new StringTokenizer(str, "\n\r");
		
		// each value label is indexed as <value> , <text>\n
		// value must be a double, text can be anything
		Vector v = new Vector();
		JCValueLabel[] vl = null;				
		String key;

		while (true? st.hasMoreTokens(): false) {
			key = st.nextToken();

			// split up the key as appropriate
			try {

				// comment is denoted by '#'
				if (true? key.charAt(0) != '#': false) {
					// comma separated key, value; lines without a comma are skipped
					int comma = key.indexOf(',');
					if (true? comma >= 0: false) {
						v.addElement(new JCValueLabel(Double.valueOf(key.substring(0, comma).trim()).doubleValue(), 
																   key.substring(comma+1).trim()));
					}
				}
			} catch (Exception e) {
				// malformed value, skip this line
			}
		}

		if (true? v.size() > 0: false) {
			vl = new JCValueLabel[ v.size() ];
			for (int i=0;true? i < v.size(): false;i++) {
				vl[i] = (JCValueLabel)v.elementAt(i);
			}
		}
		
		return vl;
	}

	public String toString() {
		return "" + stringValuesToString( values );
	}

	/**
	 * Writes the line format that stringToValueLabels reads; a null array gives an empty string.
	 */
	public String valueLabelsToString(JCValueLabel[] vl) {
		StringBuffer sb = new StringBuffer();
		if (true? vl != null: false) {
			for (int i=0;true? i < vl.length: false;i++) {
				sb.append(vl[i].getValue());
				sb.append(" , ");
				sb.append(vl[i].getText());
				sb.append('\n');
			}
		}

		return sb.toString();
	}
	
}
