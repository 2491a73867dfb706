/*
 * Converts per-series property arrays to and from one quoted text form keyed by the names in
 * seriesNames, using a RadioSeries as the parsed source. Each ToString method walks its values
 * array in step with seriesNames and wraps every entry as (name value) between an opening and a
 * closing double quote. Each setWrapper method does the reverse: it asks the RadioSeries for the
 * value stored under each series name and writes it into the caller's array in place. The IsDef
 * pairs carry a parallel defaults array, where readers set a flag when a series has no value and
 * writers skip flagged entries.
 */
package com.klg.jclass.chart.beans;

import com.klg.jclass.util.JCTypeConverter;
import com.klg.jclass.util.swing.JCSwingTypeConverter;

import java.awt.Color;
import java.awt.Font;
import java.io.Serializable;
import java.util.Date;

/**
 * The RadioWrapper class provides the functionality of converting from a
 * RadioSeries type to a Java type and vice versa.
 */
public abstract class RadioWrapper implements Serializable {

  /**
   * Indexed in step with every values array, so it must hold at least values.length names. While
   * it is null, any call with a non-empty array throws a NullPointerException.
   */
  protected String [] seriesNames = null;

  /**
   * Shared switch read by the wrappers, editors and AxesOrientationImages. It is never set, so it
   * stays 0 and every "toggle == 0" branch is the one taken.
   */
  public static int toggle;

public RadioWrapper()  { super();
  }

  /**
   * Example: with seriesNames {"a","b"} and values {true,false}, the result is "(a true)(b false)"
   * including the outer quote characters. An empty array gives just the two quotes.
   */
  public String booleanValuesToString(boolean[] values) {
    String str = "\"";

    for (int i = 0; i < values.length; i++) {
      str = str + seriesStringPrefix(seriesNames[i]);
      str = str + values[i];
      str = str + seriesStringSuffix();
    }
    str = str + "\"";
    return str;
  }

  public String colorValuesToString(Color[] values) {
    String str = "\"";

    for (int i = 0; i < values.length; i++) {
      str = str + seriesStringPrefix(seriesNames[i]);
      // Each Color is written in the text form produced by JCSwingTypeConverter.fromColor rather
      // than by Color.toString.
      str = str + JCSwingTypeConverter.fromColor(values[i]);
      str = str + seriesStringSuffix();
    }
    str = str + "\"";
    return str;
  }

  public String dateValuesToString(Date[] values) {
    String str = "\"";

    for (int i = 0; i < values.length; i++) {
      str = str + seriesStringPrefix(seriesNames[i]);
      // Dates are appended with their own toString, not through a converter.
      str = str + values[i];
      str = str + seriesStringSuffix();
    }
    str = str + "\"";
    return str;
  }

  public String doubleIsDefValuesToString(double[] values, boolean[] defaults) {
    String str = "\"";

    for (int i = 0; i < values.length; i++) {
      // Entries flagged as defaults are left out entirely, so with defaults {true,false} only the
      // second series appears, as in "(b 2.5)".
      if (!defaults[i]) {
        str = str + seriesStringPrefix(seriesNames[i]);
        str = str + values[i];
        str = str + seriesStringSuffix();
      }
    }
    str = str + "\"";
    return str;
  }

  public String doubleValuesToString(double[] values) {
    String str = "\"";

    for (int i = 0; i < values.length; i++) {
      str = str + seriesStringPrefix(seriesNames[i]);
      str = str + values[i];
      str = str + seriesStringSuffix();
    }
    str = str + "\"";
    return str;
  }

  public String enumIsDefValuesToString(int[] values, boolean[] defaults, String[] names, int[] types) {
    String str = "\"";

    for (int i = 0; i < values.length; i++) {
      if (!defaults[i]) {
        str = str + seriesStringPrefix(seriesNames[i]);
        // Each int is written as the name that JCTypeConverter.fromEnum finds for it using the
        // parallel names and types tables.
        str = str + JCTypeConverter.fromEnum(values[i], names, types);
        str = str + seriesStringSuffix();
      }
    }
    str = str + "\"";
    return str;
  }

  public String enumValuesToString(int[] values, String[] names, int[] types) {
    String str = "\"";

    for (int i = 0; i < values.length; i++) {
      str = str + seriesStringPrefix(seriesNames[i]);
      str = str + JCTypeConverter.fromEnum(values[i], names, types);
      str = str + seriesStringSuffix();
    }
    str = str + "\"";
    return str;
  }

  /**
   * Same as the int overload, but the values and types tables are longs.
   */
  public String enumValuesToString(long[] values, String[] names, long[] types) {
    String str = "\"";

    for (int i = 0; i < values.length; i++) {
      str = str + seriesStringPrefix(seriesNames[i]);
      str = str + JCTypeConverter.fromEnum(values[i], names, types);
      str = str + seriesStringSuffix();
    }
    str = str + "\"";
    return str;
  }

  public String fontValuesToString(Font[] values) {
    String str = "\"";

    for (int i = 0; i < values.length; i++) {
      str = str + seriesStringPrefix(seriesNames[i]);
      str = str + JCSwingTypeConverter.fromFont(values[i]);
      str = str + seriesStringSuffix();
    }
    str = str + "\"";
    return str;
  }

  public String intIsDefValuesToString(int[] values, boolean[] defaults) {
    String str = "\"";

    for (int i = 0; i < values.length; i++) {
      if (!defaults[i]) {
        str = str + seriesStringPrefix(seriesNames[i]);
        str = str + values[i];
        str = str + seriesStringSuffix();
      }
    }
    str = str + "\"";
    return str;
  }

  public String intValuesToString(int[] values) {
    String str = "\"";

    for (int i = 0; i < values.length; i++) {
      str = str + seriesStringPrefix(seriesNames[i]);
      str = str + values[i];
      str = str + seriesStringSuffix();
    }
    str = str + "\"";
    return str;
  }

  public String radioIDValuesToString(int[] values) {
    return this.radioIDValuesToString(values, seriesNames);
  }

  /**
   * Each value is an index into names. A negative value, such as the -1 from
   * setWrapperRadioIDValues for an unmatched string, writes an empty entry like "(a )". Any other
   * value must be below names.length. The prefix still comes from seriesNames, not names.
   */
  public String radioIDValuesToString(int[] values, String[] names) {
    String str = "\"";

    for (int i = 0; i < values.length; i++) {
      str = str + seriesStringPrefix(seriesNames[i]) ;
      if (values[i]  >= 0) {
        str = str + names[values[i] ];
      }
      str = str + seriesStringSuffix();
    }
    str = str + "\"";
    return str;
  }

  /**
   * For "a" the prefix is "(a ", and seriesStringSuffix closes the entry with ")". Both methods
   * are public and non-final, and every conversion method builds its entries through them.
   */
  public String seriesStringPrefix(String serName) {
    String prefix = "(";

    prefix = prefix + serName + " ";
    return prefix;
  }

  public String seriesStringSuffix() {
    return ")";
  }

  public void setWrapperBooleanValues(boolean[] values, RadioSeries radioSeries) {
     for (int i = 0; i < values.length; i++) {
       // The loop length comes from values, so the caller sizes the array to match seriesNames.
       values[i] = radioSeries.getAsBoolean(seriesNames[i]);
    }
  }

  public void setWrapperColorValues(Color[] values, RadioSeries radioSeries) {
     for (int i = 0; i < values.length; i++) {
       values[i] = JCSwingTypeConverter.toColor(radioSeries.getAsString(seriesNames[i]));
    }
  }

  public void setWrapperDateValues(Date[] values, RadioSeries radioSeries) {
     for (int i = 0; i < values.length; i++) {
       // A new Date is created for each entry and passed as toDate's second argument.
       values[i] = JCTypeConverter.toDate(radioSeries.getAsString(seriesNames[i]), new Date());
    }
  }

  public void setWrapperDoubleIsDefValues(double[] values, boolean[] defaults, RadioSeries radioSeries) {
     for (int i = 0; i < values.length; i++) {
       double dVal = radioSeries.getAsDouble(seriesNames[i]);
      // Double.MAX_VALUE marks a series without a value
      if (dVal != Double.MAX_VALUE) {
        // values[i] is overwritten only when a real value comes back. On the sentinel it keeps
        // whatever the caller put there, and only the flag changes.
        values[i] = dVal;
        defaults[i] = false;
      }
      else {
        defaults[i] = true;
      }
    }
  }

  public void setWrapperDoubleValues(double[] values, RadioSeries radioSeries) {
     for (int i = 0; i < values.length; i++) {
       values[i] = radioSeries.getAsDouble(seriesNames[i]);
    }
  }

  public void setWrapperEnumIsDefValues(int[] values, boolean[] defaults, RadioSeries radioSeries, String[] names, int[] types, String defStr, int val) {
     for (int i = 0; i < values.length; i++) {
       String sStr = radioSeries.getAsString(seriesNames[i]);
      // An empty string marks a default, and the text must not be null. Non-empty text is parsed
      // with defStr and -1 as toEnum's trailing arguments.
      if (sStr.length() > 0) {
        values[i] = JCTypeConverter.toEnum(radioSeries.getAsString(seriesNames[i]), defStr, names, types, -1);
        defaults[i] = false;
      }
      else {
        defaults[i] = true;
      }
    }
  }

  public void setWrapperEnumValues(int[] values, RadioSeries radioSeries, String[] names, int[] types, String defStr, int val) {
     for (int i = 0; i < values.length; i++) {
       // defStr and val are handed to toEnum along with the stored text.
       values[i] = JCTypeConverter.toEnum(radioSeries.getAsString(seriesNames[i]), defStr, names, types, val);
    }
  }

  public void setWrapperEnumValues(long[] values, RadioSeries radioSeries, String[] names, long[] types, String defStr, long val) {
     for (int i = 0; i < values.length; i++) {
       values[i] = JCTypeConverter.toEnum(radioSeries.getAsString(seriesNames[i]), defStr, names, types, val);
    }
  }

  public void setWrapperFontValues(Font[] values, RadioSeries radioSeries) {
     for (int i = 0; i < values.length; i++) {
       // Each stored string is turned into a Font by the Swing converter.
       values[i] = JCSwingTypeConverter.toFont(radioSeries.getAsString(seriesNames[i]));
    }
  }

  public void setWrapperIntIsDefValues(int[] values, boolean[] defaults, RadioSeries radioSeries) {
     for (int i = 0; i < values.length; i++) {
       int iVal = radioSeries.getAsInteger(seriesNames[i]);
       // Integer.MAX_VALUE marks a series without a value
       if (iVal != Integer.MAX_VALUE) {
          // As in the double version, the caller's value is left untouched when the sentinel is
          // returned.
          values[i] = iVal;
          defaults[i] = false;
       }
       else {
          defaults[i] = true;
      }
    }
  }

  public void setWrapperIntValues(int[] values, RadioSeries radioSeries) {
     for (int i = 0; i < values.length; i++) {
       values[i] = radioSeries.getAsInteger(seriesNames[i]);
    }
  }

  public void setWrapperRadioIDValues(int[] values, RadioSeries radioSeries) {
        setWrapperRadioIDValues(values, radioSeries, seriesNames);
  }

  public void setWrapperRadioIDValues(int[] values, RadioSeries radioSeries, String[] names) {
     for (int i = 0; i < values.length; i++) {
       // values[i] starts at -1, so text that matches no entry leaves -1. With duplicate names the
       // last match wins because the inner loop never stops early: names {"x","y","x"} and text
       // "x" give 2.
       String rStr = radioSeries.getAsString(seriesNames[i]);
       values[i] = -1;
       for (int j = 0; j < names.length; j++) {
         if (rStr.equals(names[j])) {
            values[i] = j;
        }
      }
    }
  }

  public void setWrapperStringIsDefValues(String[] values, boolean[] defaults, RadioSeries radioSeries) {
     for (int i = 0; i < values.length; i++) {
       String sStr = radioSeries.getAsString(seriesNames[i]);
      // An empty string counts as default and leaves values[i] as the caller set it.
      if (sStr.length() > 0) {
        values[i] = sStr;
        defaults[i] = false;
      }
      else {
        defaults[i] = true;
      }
    }
  }

  public void setWrapperStringValues(String[] values, RadioSeries radioSeries) {
     for (int i = 0; i < values.length; i++) {
       // toNewLine is applied to the stored text, mirroring the fromNewLine call in
       // stringValuesToString.
       values[i] = JCTypeConverter.toNewLine(radioSeries.getAsString(seriesNames[i]));
    }
  }

  public String stringIsDefValuesToString(String[] values, boolean[] defaults) {
    String str = "\"";

    for (int i = 0; i < values.length; i++) {
      if (!defaults[i]) {
        str = str + seriesStringPrefix(seriesNames[i]);
        str = str + values[i];
        str = str + seriesStringSuffix();
      }
    }
    str = str + "\"";
    return str;
  }

  /**
   * Works like stringValuesToString, but splits each value after every backslash-n sequence into
   * separate quoted pieces joined by a plus sign and a line break.
   */
  public String stringValuesToBigString(String[] values) {
    String str = "\"";

    for (int i = 0; i < values.length; i++) {
      str = str + seriesStringPrefix(seriesNames[i]);

      if (values[i] != null) {
        String newStr = JCTypeConverter.fromNewLine(values[i]);
        int index = -1;

        // Trace for the text ab\ncd, where the backslash is at index 2. It appends "ab\n"
        // (substring 0 to 4). Since 4 is below the length of 6, it adds the quote-plus-line-break
        // joiner and keeps "cd". The loop then ends and "cd" is appended.
        while ((index = newStr.indexOf("\\n")) >= 0) {
          str = str + newStr.substring(0, index+2);

          if (index+2 < newStr.length()) {
            str = str + "\" + \n\r\"";
            newStr = newStr.substring(index+2);
          }
          else {
            // When the sequence ends the text, no joiner is added and clearing newStr ends the
            // loop.
            newStr = "";
          }
        }
        if (newStr.length() > 0) str = str + newStr;
      }
      str = str + seriesStringSuffix();
    }
    str = str + "\"";
    return str;
  }

  public String stringValuesToString(String[] values) {
    String str = "\"";

    for (int i = 0; i < values.length; i++) {
      str = str + seriesStringPrefix(seriesNames[i]);
      // A null value still writes its entry with an empty value, as in "(a )".
      if (values[i] != null) {
        str = str + JCTypeConverter.fromNewLine(values[i]);
      }
      str = str + seriesStringSuffix();
    }
    str = str + "\"";
    return str;
  }
}
