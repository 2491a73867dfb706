/*
 * Checks the tokenizer and the type converters that turn strings into ints, doubles, booleans,
 * lists, dates, enum codes, borders, fonts and colours, and back again. Most checks pair a good
 * input with a bad one to show that failed parsing yields the given default or null rather than
 * throwing.
 */
package com.klg.jclass.util;

import static org.junit.jupiter.api.Assertions.*;

import com.klg.jclass.util.swing.JCSwingTypeConverter;

import java.awt.Color;
import java.awt.Font;
import java.util.Date;

import javax.swing.border.LineBorder;
import javax.swing.border.MatteBorder;

import org.junit.jupiter.api.Test;

class ConvertersTest {

    @Test
    void tokenizerReadsWithChangingDelimitersAndKeepsQuotedText() {
        JCStringTokenizer tok = new JCStringTokenizer("param name=a value='x>y'> rest");
        // The > inside single quotes is not a delimiter, so only two tokens are counted.
        assertEquals(2, tok.countTokens('>'));
        assertEquals("param name=a value='x>y'", tok.nextToken('>'));
        // Position 25 is just past the first real >, after the 24-character token plus its
        // delimiter.
        assertEquals(25, tok.getPosition());
        assertEquals(" rest", tok.nextToken('>'));
        assertFalse(tok.hasMoreTokens());
        tok = new JCStringTokenizer("value='x>y'> rest");
        // With quotes not honoured, the first > ends the token inside the quotes.
        tok.allowSingleQuotes = false;
        assertEquals("value='x", tok.nextToken('>'));
        // Empty fields before the first delimiter and between adjacent delimiters are kept as
        // empty strings.
        assertArrayEquals(new String[] {"", "a", "", "b"}, JCStringTokenizer.parse("|a||b", '|'));
        // An empty string has no token, so nextToken returns null.
        assertNull(new JCStringTokenizer("").nextToken(','));
    }

    @Test
    void enumNamesRoundTripAndUnknownTextGivesDefault() {
        String[] names = {"None", "Ctrl", "Shift"};
        int[] codes = {0, 2, 1};
        // Codes need not be in order. Code 1 sits at index 2, so its name is Shift.
        assertEquals("Shift", JCTypeConverter.fromEnum(1, names, codes));
        // Lookup trims spaces and ignores case, so " ctrl " maps to code 2.
        assertEquals(2, JCTypeConverter.toEnum(" ctrl ", "modifier", names, codes, 0));
        assertEquals(-999, JCTypeConverter.toEnum("Alt", names, codes, -999));
        assertEquals(5L, JCTypeConverter.toEnum("b", "unit", new String[] {"a", "b"}, new long[] {4L, 5L}, 0L));
        // A code not in the table gives null rather than a name.
        assertNull(JCTypeConverter.fromEnum(7, names, codes));
    }

    @Test
    void valueConversionsFallBackToDefaults() {
        assertEquals(12, JCTypeConverter.toInt(" 12 ", 3));
        // Trailing non-digits make the whole string fail, so the default 3 comes back.
        assertEquals(3, JCTypeConverter.toInt("12px", 3));
        assertEquals(2.5, JCTypeConverter.toDouble("2.5", 0));
        assertTrue(JCTypeConverter.toBoolean("TRUE", false));
        assertFalse(JCTypeConverter.toBoolean("maybe", false));
        assertArrayEquals(new int[] {640, 480}, JCTypeConverter.toIntList("640x480", 'x', null));
        // One bad entry makes the whole list fail, giving the null default.
        assertNull(JCTypeConverter.toIntList("1,a,3", ',', null));
        assertArrayEquals(new String[] {"1.0", "Low", "2.0", "High"}, JCTypeConverter.toStringList("1.0;Low; 2.0;High", ';'));
        // fromNewLine and toNewLine undo each other, so a newline survives the round trip.
        assertEquals("a\nb", JCTypeConverter.toNewLine(JCTypeConverter.fromNewLine("a\nb")));
        Date d = new Date(1234567890000L);
        // Date.toString drops milliseconds, and this value has none, so the parsed Date is equal.
        assertEquals(d, JCTypeConverter.toDate(d.toString(), null));
        assertSame(d, JCTypeConverter.toDate("not a date", d));
    }

    @Test
    void swingConverterReadsBordersFontsAndColorListsThroughTheTokenizer() {
        LineBorder b = (LineBorder) JCSwingTypeConverter.toBorder(
                JCSwingTypeConverter.fromBorder(new LineBorder(Color.red, 2), null));
        assertEquals(Color.red, b.getLineColor());
        assertEquals(2, b.getThickness());
        assertEquals(new Font("Serif", Font.BOLD | Font.ITALIC, 14), JCSwingTypeConverter.toFont("Serif-BOLDITALIC-14"));
        // Font text with no style part is rejected, and null comes back.
        assertNull(JCSwingTypeConverter.toFont("Serif-14"));
        assertArrayEquals(new Color[] {Color.blue, null, new Color(1, 2, 3)},
                JCSwingTypeConverter.toColorList("blue, purple ,1-2-3"));
    }

    @Test
    void matteBorderKeepsItsColourAndPlainBevelIsRead() {
        MatteBorder m = (MatteBorder) JCSwingTypeConverter.toBorder(
                JCSwingTypeConverter.fromBorder(new MatteBorder(1, 2, 3, 4, Color.red), null));
        assertEquals(Color.red, m.getMatteColor());
        // A bare bevel keyword with no further fields still yields a border.
        assertNotNull(JCSwingTypeConverter.toBorder("bevel"));
    }
}
