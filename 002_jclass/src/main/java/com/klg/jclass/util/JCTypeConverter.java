package com.klg.jclass.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Converts between Strings and basic Java types. Each to... method returns the given default
 * when the string is null or cannot be read.
 */
public class JCTypeConverter {

    /** Reports a part of value that could not be converted. */
    public static void error(String value, String part) {
        System.err.println("Cannot convert \"" + part + "\" in \"" + value + "\"");
    }

    /** The name at the index of value in values, or null if value is not listed. */
    public static String fromEnum(int value, String[] names, int[] values) {
        for (int i = 0; i < values.length && i < names.length; i++) {
            if (values[i] == value)
                return names[i];
        }
        return null;
    }

    public static String fromEnum(long value, String[] names, long[] values) {
        for (int i = 0; i < values.length && i < names.length; i++) {
            if (values[i] == value)
                return names[i];
        }
        return null;
    }

    /** Replaces each newline with the two characters backslash and n. */
    public static String fromNewLine(String s) {
        if (s == null)
            return null;
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\n')
                buf.append("\\n");
            else
                buf.append(c);
        }
        return buf.toString();
    }

    /** Replaces each backslash-n pair with a newline; the reverse of fromNewLine. */
    public static String toNewLine(String s) {
        if (s == null)
            return null;
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\\' && i + 1 < s.length() && s.charAt(i + 1) == 'n') {
                buf.append('\n');
                i++;
            }
            else
                buf.append(c);
        }
        return buf.toString();
    }

    /** "true" or "false" in any case; anything else gives def. */
    public static boolean toBoolean(String s, boolean def) {
        if (s == null)
            return def;
        s = s.trim();
        if (s.equalsIgnoreCase("true"))
            return true;
        if (s.equalsIgnoreCase("false"))
            return false;
        error(s, s);
        return def;
    }

    /**
     * Reads a date as written by Date.toString(), as milliseconds, or in the default locale's
     * date/time or date format.
     */
    public static Date toDate(String s, Date def) {
        if (s == null)
            return def;
        s = s.trim();
        try {
            return new Date(Long.parseLong(s));
        } catch (NumberFormatException e) {
        }
        DateFormat[] formats = {
            new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US),
            DateFormat.getDateTimeInstance(),
            DateFormat.getDateInstance()
        };
        for (int i = 0; i < formats.length; i++) {
            try {
                return formats[i].parse(s);
            } catch (ParseException e) {
            }
        }
        error(s, s);
        return def;
    }

    public static double toDouble(String s, double def) {
        if (s == null)
            return def;
        try {
            return Double.valueOf(s.trim()).doubleValue();
        } catch (NumberFormatException e) {
            error(s, s);
            return def;
        }
    }

    public static int toInt(String s, int def) {
        if (s == null)
            return def;
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            error(s, s);
            return def;
        }
    }

    /**
     * The value whose name matches s, ignoring case and surrounding blanks. An unknown name is
     * reported under the property name and gives def.
     */
    public static int toEnum(String s, String name, String[] names, int[] values, int def) {
        if (s == null)
            return def;
        int i = indexOf(s, names);
        if (i >= 0 && i < values.length)
            return values[i];
        error(s, name);
        return def;
    }

    public static long toEnum(String s, String name, String[] names, long[] values, long def) {
        if (s == null)
            return def;
        int i = indexOf(s, names);
        if (i >= 0 && i < values.length)
            return values[i];
        error(s, name);
        return def;
    }

    /** As toEnum with a property name, but an unknown name is not reported. */
    public static int toEnum(String s, String[] names, int[] values, int def) {
        if (s == null)
            return def;
        int i = indexOf(s, names);
        return (i >= 0 && i < values.length) ? values[i] : def;
    }

    private static int indexOf(String s, String[] names) {
        s = s.trim();
        for (int i = 0; i < names.length; i++) {
            if (s.equalsIgnoreCase(names[i]))
                return i;
        }
        return -1;
    }

    /**
     * Reads the integers of s separated by delim, as "1,2,3" or "640x480". Null, or any entry
     * that is not an integer, gives def.
     */
    public static int[] toIntList(String s, char delim, int[] def) {
        if (s == null)
            return def;
        String[] tokens = JCStringTokenizer.parse(s, delim);
        int[] list = new int[tokens.length];
        for (int i = 0; i < tokens.length; i++) {
            try {
                list[i] = Integer.parseInt(tokens[i].trim());
            } catch (NumberFormatException e) {
                error(s, tokens[i]);
                return def;
            }
        }
        return list;
    }

    /** Reads a comma separated list of strings. */
    public static String[] toStringList(String s) {
        return toStringList(s, ',');
    }

    /**
     * Reads the strings of s separated by delim, each trimmed. A delimiter between single quotes
     * stays in its string, quotes included.
     */
    public static String[] toStringList(String s, char delim) {
        String[] list = JCStringTokenizer.parse(s, delim);
        if (list == null)
            return null;
        for (int i = 0; i < list.length; i++)
            list[i] = list[i].trim();
        return list;
    }

    /** s without leading and trailing blanks; null stays null. */
    public static String trim(String s) {
        return (s == null) ? null : s.trim();
    }
}
