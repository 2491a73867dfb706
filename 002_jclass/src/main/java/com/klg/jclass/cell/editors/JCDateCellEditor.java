package com.klg.jclass.cell.editors;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Date;

/**
 * Edits a date as text in a date or date and time format of the locale; text that none of the
 * formats reads whole is refused.
 */
public class JCDateCellEditor extends JCStringCellEditor {

    /** The formats that text is read with, tried in turn; the first one shows the value. */
    protected DateFormat[] formats;


    public JCDateCellEditor() {
        this(new DateFormat[] {
            DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM),
            DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT),
            DateFormat.getDateInstance(DateFormat.MEDIUM),
            DateFormat.getDateInstance(DateFormat.SHORT)});
    }

    /**
     * Create with the formats that text is read with.
     * @param formats the formats, the first one shows the value
     */
    protected JCDateCellEditor(DateFormat[] formats) {
        this.formats = formats;
        for (int i = 0; i < formats.length; i++) {
            formats[i].setLenient(false);
        }
    }

    protected String format(Object value) {
        return (value instanceof Date) ? formats[0].format((Date)value) : super.format(value);
    }

    protected Object parse(String s) throws ParseException {
        s = s.trim();
        for (int i = 0; i < formats.length; i++) {
            ParsePosition pos = new ParsePosition(0);
            Date d = formats[i].parse(s, pos);
            if (d != null && pos.getIndex() == s.length()) {
                return toValue(d);
            }
        }
        throw new ParseException(s, 0);
    }

    /**
     * The value of the editor's class for a date that was read.
     * @param d the date
     * @return the value
     */
    protected Object toValue(Date d) {
        return d;
    }
}
