package com.klg.jclass.util;

import java.util.Vector;

/**
 * Splits a string into tokens at a delimiter given with each call, so one string can be read
 * with several delimiters in turn. Text between single quotes is kept whole, quotes included,
 * unless allowSingleQuotes is turned off.
 */
public class JCStringTokenizer {

    /** When false, a single quote is an ordinary character. */
    public boolean allowSingleQuotes = true;

    protected String string;
    protected int position = 0;

    public JCStringTokenizer(String s) {
        string = s;
    }

    /**
     * Splits s at every delim; null gives null. "a,,b" gives "a", "" and "b".
     */
    public static String[] parse(String s, char delim) {
        if (s == null)
            return null;
        JCStringTokenizer tok = new JCStringTokenizer(s);
        Vector v = new Vector();
        while (tok.hasMoreTokens())
            v.addElement(tok.nextToken(delim));
        String[] list = new String[v.size()];
        v.copyInto(list);
        return list;
    }

    /** The number of tokens left before the end of the string, reading at delim. */
    public int countTokens(char delim) {
        int saved = position;
        int n = 0;
        while (nextToken(delim) != null)
            n++;
        position = saved;
        return n;
    }

    /** The index of the first character not yet read. */
    public int getPosition() {
        return position;
    }

    public boolean hasMoreTokens() {
        return string != null && position < string.length();
    }

    /**
     * Returns the text up to the next delim outside quotes, or up to the end of the string, and
     * moves past the delimiter. Returns null once the string is used up.
     */
    public String nextToken(char delim) {
        if (!hasMoreTokens())
            return null;
        StringBuffer token = new StringBuffer();
        boolean quoted = false;
        int i = position;
        for (; i < string.length(); i++) {
            char c = string.charAt(i);
            if (c == '\'' && allowSingleQuotes)
                quoted = !quoted;
            else if (c == delim && !quoted)
                break;
            token.append(c);
        }
        position = Math.min(i + 1, string.length());
        return token.toString();
    }
}
