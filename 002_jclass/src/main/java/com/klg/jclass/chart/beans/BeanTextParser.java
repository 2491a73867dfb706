/*
 * Splits one line of bean property text into trimmed fields, honouring double quotes and backslash
 * escapes.
 */
package com.klg.jclass.chart.beans;

import java.util.StringTokenizer;
import java.util.Vector;

public class BeanTextParser {

	// splits the text at unquoted, unescaped commas; '\\' escapes the next
	// quote, comma or backslash, and '+' is only kept inside quotes
	public static Vector parse(String inStr) {
		// Delimiters come back as tokens so each quote, comma and backslash can change state;
		// spaces stay inside text tokens until trim. Quotes are never appended, so "ab"+"cd"
		// yields abcd, and a backslash before ordinary text is kept, as in a\x.
		StringTokenizer st = new StringTokenizer(inStr, "+\n\r\t\f\\,\"", true);
		Vector vec = new Vector();
		boolean escape    = false;
		boolean quote     = false;
		boolean concat    = false;
		boolean newtoken  = false;
		StringBuffer sb = new StringBuffer("");

		while (st.hasMoreTokens()) {
			concat = false;
			newtoken = false;
			String inToken = st.nextToken(); 
			if (inToken.equals("\\")) {
				if (escape) {
					escape = false;
					concat = true;
				} else {
					escape = true;
				}
			} else if (inToken.equals("\"")) {
				if (escape) {
					escape = false;
					concat = true;
				} else {
					quote = !quote;
				}
			} else if (inToken.equals("+")) {
				if (quote)
					concat = true;
			} else if (inToken.equals(",")) {
				if (escape) {
					escape = false;
					concat = true;
				} else if (quote) {
					concat = true;
				} else {
					newtoken = true;
				}
			} else if (inToken.equals("\n")) {
				; // skip
			} else if (inToken.equals("\r")) {
				; // skip
			} else {
				if (escape)
					sb.append("\\");
				escape = false;
				concat = true;
			}

			if (concat) {
				sb.append(inToken);
			} else if (newtoken) {
				vec.addElement(sb.toString().trim());
				sb = new StringBuffer("");
			}
		}
		// The last field is always added, so an empty input gives a Vector holding one empty
		// string.
		vec.addElement(sb.toString().trim());
		return vec;
	} 
	
}
