/*
 * Edits the cells of a one-row JTable whose columns each wrap an editor from the central
 * EditorRendererRegistry in JCCellEditorToJTable. The helpers start editing a cell, type into its
 * text field, or send a key press to a component. One test starts and stops editing every default
 * editor with nothing typed and expects the same value and class back. The other shows the table
 * in a frame and checks that typed values are committed on Enter, that unparsable text is refused,
 * and that the old value is kept when editing is cancelled.
 */
package com.klg.jclass.cell;

import static org.junit.jupiter.api.Assertions.*;

import com.klg.jclass.cell.swing.JCCellEditorToJTable;

import java.awt.Component;
import java.awt.Image;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.math.BigDecimal;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

/** Cells of a JTable edited through the central registry's default editors and the adapters. */
class RegistryTableEditingTest {

    /** A one-row table whose columns use the central registry's editors for the given classes and types. */
    private static JTable table(Object[] row, Class[] classes, String[] types) {
        // Values go into the table's default model before the editors are set. Each column takes
        // the registry's editor for classes[i] and types[i], and a null type selects the class's
        // default editor.
        EditorRendererRegistry central = EditorRendererRegistry.getCentralRegistry();
        JTable table = new JTable(1, row.length);
        for (int i = 0; i < row.length; i++) {
            table.setValueAt(row[i], 0, i);
            table.getColumnModel().getColumn(i).setCellEditor(
                new JCCellEditorToJTable(central.getCellEditorInstance(classes[i], types[i])));
        }
        return table;
    }

    private static Component edit(JTable table, int column) {
        // editCellAt must return true, so an editor that refuses to start fails here rather than
        // at a later cast.
        assertTrue(table.editCellAt(0, column));
        return table.getEditorComponent();
    }

    private static JTextField type(JTable table, int column, String text) {
        // The cast is a precondition: this helper works only for editors whose component is a
        // JTextField.
        JTextField field = (JTextField)edit(table, column);
        field.setText(text);
        return field;
    }

    private static void press(Component c, int key) {
        // Only KEY_PRESSED is sent, with no typed character, because Enter and Escape are handled
        // by key code.
        c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, key, KeyEvent.CHAR_UNDEFINED));
    }

    @Test
    void everyDefaultEditorGivesBackAValueOfItsClass() {
        Date day = new GregorianCalendar(2024, 0, 2).getTime();
        Image image = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
        byte[] bytes = {1, 2, 3};
        // Each value is an instance of the class at the same index. The last two are Strings
        // edited with the "MultiLine" and "WordWrap" types, so types[15] and types[16] must stay
        // aligned with them.
        Object[] row = {"text", new BigDecimal("1.50"), Byte.valueOf((byte)7), Short.valueOf((short)300), Integer.valueOf(70000),
                        Long.valueOf(5000000000L), Float.valueOf(1.5f), Double.valueOf(2.25), Boolean.TRUE, day,
                        new java.sql.Date(day.getTime()), new Time(new GregorianCalendar(1970, 0, 1, 13, 14, 15).getTimeInMillis()),
                        new Timestamp(day.getTime()), image, bytes, "two\nlines", "wrapped words"};
        Class[] classes = {String.class, BigDecimal.class, Byte.class, Short.class, Integer.class, Long.class, Float.class,
                           Double.class, Boolean.class, Date.class, java.sql.Date.class, Time.class, Timestamp.class,
                           Image.class, byte[].class, String.class, String.class};
        // Entries left null select each class's default editor.
        String[] types = new String[row.length];
        types[15] = "MultiLine";
        types[16] = "WordWrap";
        JTable table = table(row, classes, types);

        for (int i = 0; i < row.length; i++) {
            // With nothing typed, stopping the edit must give back an equal value. For example,
            // BigDecimal equality counts scale, so "1.50" read back as 1.5 would fail.
            edit(table, i);
            // the table stops the editing, e.g. when another cell is clicked
            assertTrue(table.getCellEditor().stopCellEditing(), "column " + i);
            assertFalse(table.isEditing());
            assertEquals(row[i], table.getValueAt(0, i), "column " + i);
            // Comparing classes also catches a java.sql.Date turned into a plain Date with the
            // same time, which java.util.Date.equals would accept.
            assertSame(row[i].getClass(), table.getValueAt(0, i).getClass(), "column " + i);
        }
    }

    @Test
    void typedValuesAreCommittedOnEnterRefusedOrCancelled() throws Exception {
        Date old = new Date(1234567890123L);
        JTable table = table(new Object[] {"old", Integer.valueOf(1), Boolean.FALSE, old},
                             new Class[] {String.class, Integer.class, Boolean.class, Date.class}, new String[4]);
        // keys reach only components that are showing
        JFrame frame = new JFrame();
        // The frame makes the table showing. pack sizes the frame before it is made visible.
        frame.add(table);
        frame.pack();
        frame.setVisible(true);
        try {
            // Enter in the field commits "new" and ends the editing.
            press(type(table, 0, "new"), KeyEvent.VK_ENTER);
            assertFalse(table.isEditing());
            assertEquals("new", table.getValueAt(0, 0));

            // a non-number stays in edit, whether Enter is pressed or the table stops the editing
            JTextField field = type(table, 1, "x12");
            // Enter on "x12" leaves editing on. stopCellEditing then returns false and the model
            // keeps 1. After the text is changed to "42", Enter commits an Integer.
            press(field, KeyEvent.VK_ENTER);
            assertTrue(table.isEditing());
            assertFalse(table.getCellEditor().stopCellEditing());
            assertTrue(table.isEditing());
            assertEquals(Integer.valueOf(1), table.getValueAt(0, 1));
            field.setText("42");
            press(field, KeyEvent.VK_ENTER);
            assertFalse(table.isEditing());
            assertEquals(Integer.valueOf(42), table.getValueAt(0, 1));

            ((JCheckBox)edit(table, 2)).doClick();
            assertFalse(table.isEditing());
            assertEquals(Boolean.TRUE, table.getValueAt(0, 2));

            // the editor shows the date with time; a short date of the locale is read too
            assertEquals(DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM).format(old),
                         ((JTextField)edit(table, 3)).getText());
            Date day = new GregorianCalendar(2023, 11, 24).getTime();
            // The short date format holds no time, so the parsed value must be that day's midnight
            // in the default time zone, equal to the calendar value.
            field = type(table, 3, DateFormat.getDateInstance(DateFormat.SHORT).format(day));
            press(field, KeyEvent.VK_ENTER);
            assertEquals(day, table.getValueAt(0, 3));

            // Escape in the field, or the table cancelling, keeps the old value
            Object kept = table.getValueAt(0, 0);
            // Escape is sent to the field first. Then a second edit is ended by the table's own
            // cancelCellEditing.
            press(type(table, 0, "dropped"), KeyEvent.VK_ESCAPE);
            assertFalse(table.isEditing());
            type(table, 0, "dropped");
            table.getCellEditor().cancelCellEditing();
            assertFalse(table.isEditing());
            // assertSame requires the very object stored before either cancelled edit, not just an
            // equal one.
            assertSame(kept, table.getValueAt(0, 0));
        } finally {
            // Disposing in finally keeps a failed assertion from leaving the window open for later
            // tests.
            frame.dispose();
        }
    }
}
