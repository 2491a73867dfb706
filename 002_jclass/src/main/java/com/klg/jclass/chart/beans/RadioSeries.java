package com.klg.jclass.chart.beans;

import com.klg.jclass.util.JCStringTokenizer;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * This is responsible for storing access properties for a series
 * generically, parsed from a string of (key value) pairs
 */
public class RadioSeries extends Hashtable {
  /**
   * Maps each key to its value as a string, and parse replaces the whole contents.
   */
  public RadioSeries(String string) {
    super();
    parse(string);
  }
  /**
   * retrieve a boolean supported property someone is interested in
   */
  public boolean getAsBoolean(String name) {
    Object obj = get(name);
    if (obj == null) return false;
    // Any text other than "true", in any case, reads as false.
    return Boolean.valueOf(obj.toString()).booleanValue();
  }
  /**
   * retrieve a double supported property someone is interested in,
   * Double.MAX_VALUE if it is not present
   */
  public double getAsDouble(String name) {
    Object obj = get(name);
    // Double.MAX_VALUE marks an absent key. Text that is not a number throws
    // NumberFormatException.
    if (obj == null) return Double.MAX_VALUE;
    return Double.valueOf(obj.toString()).doubleValue();
  }
  /**
   * retrieve a integer supported property someone is interested in,
   * Integer.MAX_VALUE if it is not present
   */
  public int getAsInteger(String name) {
    Object obj = get(name);
    if (obj == null) return Integer.MAX_VALUE;
    return Integer.valueOf(obj.toString()).intValue();
  }
  /**
   * retrieve a string supported property someone is interested in
   * return "" if a direct string access would cause a Null Pointer
   * Exception to be caused
   */
  public String getAsString(String name) {
    Object obj = get(name);
    if (obj == null) return "";
    return obj.toString();
  }
  /**
   * parse a string like (label value)(label value) by locating the '(';
   * each label and its trimmed value are stored as strings
   */
  public void parse(String string) {
    clear();
    if (string == null) return;
    // For "(color red)(width 2 px)" this stores color as "red" and width as "2 px". Text after a
    // ')' is dropped.
    String[] tokens = JCStringTokenizer.parse(string, '(');
    if (tokens == null) return;
    int x = 0;
    for (x = 0; x < tokens.length; x++) {
      String s = tokens[x];
      if (s != null) {
        int index = s.indexOf(')');
        if (index != -1) {
          s = s.substring(0, index).trim();
          if (s.length() != 0) {
            int space = 0;
            // The key ends at the first whitespace, and a pair without any whitespace, like
            // "(flag)", is skipped.
            while((space < s.length()) &&
                 (!Character.isWhitespace(s.charAt(space)))) {
              ++space;
            }
            if (space < s.length()) {
              String key  = s.substring(0, space);
              String value = s.substring(space + 1);
              // A repeated key keeps the later value.
              if (key != null && value != null) put(key, value.trim());
            }
          }
        }
      }
    }
  }
  /**
   * put it back together
   */
  public String toString() {
    StringBuffer sb = new StringBuffer();
    // Keys and values are paired by position across the two enumerations. Pairs come out in the
    // table's order, not the parsed order.
    int max = size() -1;
    Enumeration keys = keys();
    Enumeration elem = elements();
    for (int x = 0; x <= max ; x++) {
      sb.append("(");
      String key = keys.nextElement().toString();
      String value = elem.nextElement().toString();
      sb.append(key + " " + value + ")");
    }
    return sb.toString();
  }
}
