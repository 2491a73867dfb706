/*
 * Exercises the bean property editors: each test sets a value, drives the editor's own text field
 * or chooser as a user would (typing, then posting an action event as Enter does), and checks the
 * resulting value, the text shown, the Java source returned by getJavaInitializationString, and
 * the PropertyChangeEvents received.
 */
package com.klg.jclass.beans;

import static org.junit.jupiter.api.Assertions.*;

import com.klg.jclass.util.swing.JCFontChooser;

import java.awt.Color;
import java.awt.Font;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.MatteBorder;

import org.junit.jupiter.api.Test;

class PropertyEditorsTest {

    /**
     * JUnit Jupiter makes a new test instance for each test method, so this list starts empty in
     * every test.
     */
    private final List<PropertyChangeEvent> events = new ArrayList<>();

    @Test
    void enumEditorConvertsLabelsAndValues() {
        EnumEditor editor = new EnumEditor(new String[] {"left", "center", "right"},
                new int[] {SwingConstants.LEFT, SwingConstants.CENTER, SwingConstants.RIGHT},
                "javax.swing.SwingConstants.") {};
        editor.setAsText("right");
        assertEquals(SwingConstants.RIGHT, editor.getValue());
        assertEquals("right", editor.getAsText());
        // The initialisation string is the prefix given to the constructor followed by the label
        // of the current value.
        assertEquals("javax.swing.SwingConstants.RIGHT", editor.getJavaInitializationString());
        // A label outside the list is rejected, not mapped to some default.
        assertThrows(IllegalArgumentException.class, () -> editor.setAsText("middle"));
    }

    @Test
    void stringListEditorAddsTypedValues() {
        StringListEditor editor = new StringListEditor();
        editor.addPropertyChangeListener(events::add);
        editor.setValue(new String[] {"a", "b"});
        editor.textField.setText("c");
        editor.textField.postActionEvent();
        editor.textField.setText("a");
        // Typing "a" again must not add it, since the list already has it.
        editor.textField.postActionEvent();
        assertArrayEquals(new Object[] {"a", "b", "c"}, (Object[]) editor.getValue());
        assertEquals("new String[] {\"a\",\"b\",\"c\"}", editor.getJavaInitializationString());
        // Two events: one from setValue and one from adding "c"; the rejected duplicate fires
        // none.
        assertEquals(2, events.size());
    }

    @Test
    void stringListEditorTakesNoListAndQuotesItems() {
        StringListEditor editor = new StringListEditor();
        editor.setValue(new String[] {"a\"b"});
        // The quote inside the item is escaped as \" in the generated source, so the source still
        // compiles.
        assertEquals("new String[] {\"a\\\"b\"}", editor.getJavaInitializationString());
        editor.setValue(null);
        // A null list is stored as an empty array, never as null.
        assertEquals(0, ((Object[]) editor.getValue()).length);
    }

    @Test
    void colorEditorPanelShowsAndParsesText() {
        ColorEditorPanel panel = new ColorEditorPanel(new Color(10, 20, 30));
        panel.addPropertyChangeListener(events::add);
        JTextField field = (JTextField) panel.getComponent(0);
        // A colour with no name shows as red-green-blue joined by dashes; a named colour such as
        // Color.red shows its name.
        assertEquals("10-20-30", field.getText());
        panel.setValue(Color.red);
        assertEquals("red", field.getText());

        field.setText("#FF8000");
        // Enter parses the hex text: FF, 80, 00 give 255, 128, 0, and the new colour is also
        // passed to listeners.
        field.postActionEvent();
        assertEquals(new Color(255, 128, 0), panel.getValue());
        assertEquals(new Color(255, 128, 0), events.get(0).getNewValue());
    }

    @Test
    void borderEditorPanelRebuildsTheBorderFromItsFields() {
        BorderEditorPanel panel = new BorderEditorPanel();
        panel.addPropertyChangeListener(events::add);
        panel.setValue(BorderFactory.createLineBorder(Color.red, 3));
        assertEquals("3", panel.lineThicknessField.getText());

        panel.lineThicknessField.setText("5");
        // Enter rebuilds the border from the fields: the new thickness comes from the field, the
        // colour from the border loaded before.
        panel.lineThicknessField.postActionEvent();
        LineBorder border = (LineBorder) panel.getValue();
        assertEquals(5, border.getThickness());
        assertEquals(Color.red, border.getLineColor());
        // The last event must carry the very object getValue returns, not an equal copy.
        assertSame(border, events.get(events.size() - 1).getNewValue());
    }

    @Test
    void borderEditorPanelLoadsMatteAndColourlessBorders() {
        BorderEditorPanel panel = new BorderEditorPanel();
        panel.setValue(BorderFactory.createMatteBorder(1, 2, 3, 4, Color.red));
        assertEquals(Color.red, ((MatteBorder) panel.getValue()).getMatteColor());
        panel.setValue(BorderFactory.createEtchedBorder());
        assertTrue(panel.getValue() instanceof EtchedBorder);
        panel.setValue(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        assertTrue(panel.getValue() instanceof BevelBorder);
    }

    @Test
    void fontChooserEditorGivesJavaCode() {
        FontChooserEditor editor = new FontChooserEditor();
        editor.addPropertyChangeListener(events::add);
        editor.setValue(new Font("Serif", Font.BOLD, 14));
        String code = editor.getJavaInitializationString();
        // 1 is Font.BOLD and 14 the size; the family name between the quotes is left unchecked.
        assertTrue(code.startsWith("new java.awt.Font(\"") && code.endsWith("\", 1, 14)"), code);

        // The true argument is expected to make the chosen font underlined, so the generated
        // source wraps the constructor in setUnderline; 2 is Font.ITALIC.
        editor.fontChooserPane.setSelectedFont(new Font("Serif", Font.ITALIC, 20), true);
        assertFalse(events.isEmpty());
        assertTrue(JCFontChooser.isUnderline((Font) editor.getValue()));
        assertEquals(20, ((Font) editor.getValue()).getSize());
        code = editor.getJavaInitializationString();
        assertTrue(code.startsWith("com.klg.jclass.util.swing.JCFontChooser.setUnderline(new java.awt.Font(\"")
                && code.endsWith("\", 2, 20),true)"), code);
    }
}
