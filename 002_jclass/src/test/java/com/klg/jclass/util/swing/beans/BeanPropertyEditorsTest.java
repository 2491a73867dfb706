/*
 * Checks the editors that property descriptors assign to bean properties, and round-trips values
 * through them the way a bean builder would. Each value is read into the editor with the getter,
 * edited as text, and written back with the setter. The help pane's URL pages, the spin box step
 * and operation, and the about property of several beans are covered. This includes text that is
 * refused and leaves the old value, and the Java source produced for a value.
 */
package com.klg.jclass.util.swing.beans;

import static org.junit.jupiter.api.Assertions.*;

import com.klg.jclass.beans.AboutEditor;
import com.klg.jclass.beans.AboutPanel;
import com.klg.jclass.chart.beans.MultiChart;
import com.klg.jclass.chart.beans.SimpleChart;
import com.klg.jclass.util.swing.JCHelpPane;
import com.klg.jclass.util.swing.JCSpinNumberBox;
import com.klg.jclass.util.swing.JCSpring;

import java.awt.Container;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JScrollPane;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BeanPropertyEditorsTest {

    @TempDir
    Path dir;

    /**
     * Finds the named descriptor on the bean class, or fails the test.
     */
    private static PropertyDescriptor property(Class<?> bean, String name) throws Exception {
        for (PropertyDescriptor pd : Introspector.getBeanInfo(bean).getPropertyDescriptors()) {
            if (pd.getName().equals(name)) return pd;
        }
        return fail("no property " + name);
    }

    /** The editor a bean sheet creates for the property, holding the bean's current value. */
    private static PropertyEditor editor(Object bean, String name, Class<?> editorClass) throws Exception {
        // Also checks that the descriptor names the expected editor class, the class a bean sheet
        // would instantiate.
        PropertyDescriptor pd = property(bean.getClass(), name);
        assertEquals(editorClass, pd.getPropertyEditorClass(), name);
        PropertyEditor editor = pd.createPropertyEditor(bean);
        // Seeds the editor with the value the getter returns, as a property sheet does before
        // showing it.
        editor.setValue(pd.getReadMethod().invoke(bean));
        return editor;
    }

    private static void writeBack(Object bean, String name, PropertyEditor editor) throws Exception {
        // Passes the editor's value to the setter, so edits made through setAsText reach the bean.
        property(bean.getClass(), name).getWriteMethod().invoke(bean, editor.getValue());
    }

    @Test
    void helpPanePagesAreEditedAsUrls() throws Exception {
        JCHelpPane pane = new JCHelpPane();
        editor(pane, "viewPage", URLEditor.class);
        editor(pane, "titlePage", URLEditor.class);
        PropertyEditor editor = editor(pane, "contentsPage", URLEditor.class);
        // The new pane's contents page shows as an empty string.
        assertEquals("", editor.getAsText());

        Path page = dir.resolve("contents.html");
        Files.writeString(page, "<html><body>contents</body></html>");
        URL url = page.toUri().toURL();
        editor.setAsText(url.toString());
        writeBack(pane, "contentsPage", editor);
        // the pane loads the page in the background
        for (int i = 0; i < 200 && !url.equals(pane.getContentsPage()); i++) Thread.sleep(25);
        assertEquals(url, pane.getContentsPage());
        // The initialization string is Java source that rebuilds the URL from its text.
        assertEquals("new java.net.URL(\"" + url + "\")", editor.getJavaInitializationString());

        // Text that is not a URL is refused, and the editor keeps the URL it already held.
        assertThrows(IllegalArgumentException.class, () -> editor.setAsText("contents page"));
        assertEquals(url, editor.getValue());
    }

    @Test
    void spinBoxStepAndOperationAreEditedAsText() throws Exception {
        JCSpinNumberBox box = new JCSpinNumberBox();
        editor(box, "value", DoubleEditor.class);
        PropertyEditor step = editor(box, "spinStep", DoubleEditor.class);
        // The default step of 1 shows without a decimal part.
        assertEquals("1", step.getAsText());
        step.setAsText("0.5");
        writeBack(box, "spinStep", step);
        assertEquals(0.5, box.getSpinStep());
        assertEquals("new Double(0.5)", step.getJavaInitializationString());
        // Text that does not parse throws, and the editor keeps 0.5.
        assertThrows(IllegalArgumentException.class, () -> step.setAsText("half"));
        assertEquals(0.5, step.getValue());

        PropertyEditor operation = editor(box, "operation", SpinNumberBoxOperationEditor.class);
        assertEquals("INTEGER", operation.getAsText());
        // The tags give a bean sheet its list of choices, in this order.
        assertArrayEquals(new String[] {"INTEGER", "FLOATING_POINT"}, operation.getTags());
        operation.setAsText("FLOATING_POINT");
        writeBack(box, "operation", operation);
        // Choosing the tag text writes the matching constant to the box.
        assertEquals(JCSpinNumberBox.FLOATING_POINT, box.getOperation());
    }

    @Test
    void aboutEditorShowsTheBeansAboutText() throws Exception {
        // Beans from both the utility and the chart packages use the same about editor.
        Object[] beans = {new JCHelpPane(), new JCSpinNumberBox(), new JCSpring(), new SimpleChart(), new MultiChart()};
        for (Object bean : beans) {
            PropertyEditor editor = editor(bean, "about", AboutEditor.class);
            assertTrue(editor.supportsCustomEditor());
            // The custom editor holds a scroll pane as its first child, and the about panel is
            // that pane's view.
            JScrollPane scroll = (JScrollPane) ((Container) editor.getCustomEditor()).getComponent(0);
            AboutPanel panel = (AboutPanel) scroll.getViewport().getView();
            // The panel's text must contain the about property value; the class name identifies
            // the bean when the check fails.
            assertTrue(panel.getText().contains((String) editor.getValue()), bean.getClass().getName());
        }
    }
}
