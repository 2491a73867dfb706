/*
 * Reaches private editor fields by reflection and acts on Swing editors, combo boxes and buttons
 * the way a user would. Field lookup climbs the class chain, and component lookup walks the
 * container tree depth first. Window work runs on the event thread and waits for it to finish.
 */
package com.klg.jclass.chart.customizer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Field;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

/** Test support: reach a page's editors and act on them as a user would. */
final class PageKit {

    private PageKit() {
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) throws Exception {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        // Reached only when no class in the chain declares the name.
        throw new NoSuchFieldException(name);
    }

    static void setField(Object owner, Class<?> declaring, String name, Object value) throws Exception {
        // Unlike field, this looks only in the given class, so a field declared in one of its
        // superclasses is not found.
        Field f = declaring.getDeclaredField(name);
        f.setAccessible(true);
        f.set(owner, value);
    }

    /** Types text into a field editor and presses Enter. */
    static void type(JFieldEditor editor, String text) {
        editor.textField.setText(text);
        // postActionEvent fires the field's action listeners as Enter would, which commits the
        // text.
        editor.textField.postActionEvent();
    }

    /** Picks the entry of an enum editor whose name is shown as given. */
    static void choose(JEnumEditor editor, String name) {
        for (int i = 0; i < editor.comboBox.getItemCount(); i++) {
            // Items are compared by their string form, so the name must match the displayed text
            // exactly. The first match is taken.
            if (name.equals(String.valueOf(editor.comboBox.getItemAt(i)))) {
                editor.comboBox.setSelectedIndex(i);
                return;
            }
        }
        // A name with no matching item is an error, not a silent no-op.
        throw new IllegalArgumentException(name);
    }

    /**
     * Searches depth first in component order. Each child is tested before its own children, the
     * first match anywhere wins, and null comes back if none matches.
     */
    static <T extends Component> T find(Container root, Class<T> type, Predicate<T> test) {
        for (Component c : root.getComponents()) {
            if (type.isInstance(c) && test.test(type.cast(c))) {
                return type.cast(c);
            }
            if (c instanceof Container) {
                T found = find((Container) c, type, test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static AbstractButton button(Container root, String text) {
        // Matches the exact button text, and gives null if no button under root shows it.
        return find(root, AbstractButton.class, b -> text.equals(b.getText()));
    }

    static void onEdt(Runnable r) throws Exception {
        // Blocks until r has run. It must not be called from the event thread itself, where
        // invokeAndWait throws.
        SwingUtilities.invokeAndWait(r);
    }

    static void disposeWindows() throws Exception {
        onEdt(() -> {
            // Window.getWindows also lists windows that were never shown, so every frame a test
            // built is released.
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
    }
}
