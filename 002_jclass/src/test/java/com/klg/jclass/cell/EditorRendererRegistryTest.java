/*
 * Tests EditorRendererRegistry lookups: a cell editor and renderer registered for a class, by
 * class object, instance or class name, are expected to serve its subclasses, a registry falls
 * back to its parent for classes it lacks, and a later entry for the same class and type replaces
 * the earlier one.
 */
package com.klg.jclass.cell;

import static org.junit.jupiter.api.Assertions.*;

import com.klg.jclass.cell.editors.JCStringCellEditor;
import com.klg.jclass.cell.renderers.JCStringCellRenderer;

import java.awt.AWTEvent;
import java.awt.Component;

import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class EditorRendererRegistryTest {

    /** A plain text editor, registered by class so the registry creates it. */
    public static class TextEditor implements JCCellEditor {
        /**
         * Keeps its value only in the text field, so the test can tell instances apart by identity
         * alone.
         */
        final JTextField field = new JTextField();
        public void initialize(AWTEvent event, JCCellInfo info, Object value) { field.setText(String.valueOf(value)); }
        public Component getComponent() { return field; }
        public Object getCellEditorValue() { return field.getText(); }
        public boolean stopCellEditing() { return true; }
        public void cancelCellEditing() { }
        public void addCellEditorListener(JCCellEditorListener l) { }
        public void removeCellEditorListener(JCCellEditorListener l) { }
    }

    @Test
    void registeredClassServesItsSubclasses() {
        // Chained to the central registry, which is consulted for any class this registry has no
        // entry for.
        EditorRendererRegistry reg = new EditorRendererRegistry(EditorRendererRegistry.getCentralRegistry());
        assertTrue(reg.addClass(Number.class, null, TextEditor.class, JCStringCellRenderer.class));

        JCCellEditor editor = reg.getCellEditorInstance(Integer.class, null);
        assertInstanceOf(TextEditor.class, editor);
        // Looking a class up by name gives the same editor instance the Integer lookup created, so
        // an instance is made once and then reused.
        assertSame(editor, reg.getCellEditorInstance("java.lang.Double", null));
        assertInstanceOf(JCStringCellRenderer.class, reg.getCellRendererInstance(Long.class, null));
        // The string lookup gives the registered class's name, not an instance.
        assertEquals(TextEditor.class.getName(), reg.getCellEditorString(Short.class, null));

        // not registered here: the parent, the central registry, serves it
        assertInstanceOf(JCStringCellEditor.class, reg.getCellEditorInstance(String.class, null));
        assertEquals(JCStringCellRenderer.class.getName(), reg.getCellRendererString(String.class, null));
    }

    @Test
    void sameTypeReplacesAndNearestClassWins() {
        // A null parent means nothing is found beyond the entries added here.
        EditorRendererRegistry reg = new EditorRendererRegistry(null);
        TextEditor first = new TextEditor(), second = new TextEditor();
        reg.addClass(Object.class, null, first, new JCStringCellRenderer());
        reg.addClass(String.class, "MultiLine", first, new JCStringCellRenderer());
        // Same class and same type as the row above, so second replaces first for that pair.
        reg.addClass(String.class, "MultiLine", second, new JCStringCellRenderer());

        assertSame(second, reg.getCellEditorInstance(String.class, "MultiLine"));
        // String has cells of its own, so Object's default-type cell is not used for it
        assertNull(reg.getCellEditorInstance(String.class, null));
        // Integer has no entries of its own, so the nearest registered superclass, Object,
        // supplies first.
        assertSame(first, reg.getCellEditorInstance(Integer.class, null));
        // A class name that cannot be loaded makes addClass return false instead of throwing.
        assertFalse(reg.addClass("no.such.Type", null, TextEditor.class.getName(), JCStringCellRenderer.class.getName()));
    }
}
