/*
 * Works the spin number box on the event thread. The arrows step inside the value range and
 * disable at a bound, and values set outside the range are ignored. Text typed into the field is
 * taken when an action event is posted. Text that does not parse, or that lies past the range,
 * reverts to the current value without firing valueChanged.
 */
package com.klg.jclass.util.swing;

import static org.junit.jupiter.api.Assertions.*;

import com.klg.jclass.util.value.JCValueEvent;
import com.klg.jclass.util.value.JCValueListener;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class JCSpinNumberBoxTest {

    @Test
    void arrowsStepTheNumberWithinItsRange() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JCSpinNumberBox box = new JCSpinNumberBox();
            box.setValueRange(new Integer(0), new Integer(3));
            box.setValue(new Integer(2));
            // From 2, with a maximum of 3, one step reaches the top bound.
            box.incrementArrow.doClick(0);
            assertEquals(3L, box.getValue().longValue());
            assertEquals("3", ((JCSpinNumberBox$NumberEditor) box.getEditor()).getText());
            assertFalse(box.incrementArrow.isEnabled());
            // The arrow is disabled at the bound, so this click changes nothing.
            box.incrementArrow.doClick(0);
            // 7 lies above the range, so the value stays 3.
            box.setValue(new Integer(7));
            assertEquals(3L, box.getValue().longValue());
            box.decrementArrow.doClick(0);
            assertEquals(2L, box.getValue().longValue());
            // Leaving the top bound turns the increment arrow back on.
            assertTrue(box.incrementArrow.isEnabled());
        });
    }

    @Test
    void typedTextIsTakenAndUnreadableTextReverts() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JCSpinNumberBox box = new JCSpinNumberBox();
            box.setValue(new Integer(5));
            JCSpinNumberBox$NumberEditor field = (JCSpinNumberBox$NumberEditor) box.getEditor();
            field.setText("12");
            // Posting an action event, as pressing Enter would, commits the typed text.
            field.postActionEvent();
            assertEquals(12L, box.getValue().longValue());
            field.setText("abc");
            // Text that is not a number keeps 12 and puts "12" back in the field.
            field.postActionEvent();
            assertEquals(12L, box.getValue().longValue());
            assertEquals("12", field.getText());
        });
    }

    @Test
    void typedValuePastTheRangeIsRefused() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JCSpinNumberBox box = new JCSpinNumberBox();
            box.setValueRange(new Integer(0), new Integer(10));
            box.setValue(new Integer(10));
            List<Object> events = new ArrayList<>();
            box.addValueListener(new JCValueListener() {
                public void valueChanging(JCValueEvent e) {}
                public void valueChanged(JCValueEvent e) { events.add(e.getNewValue()); }
            });
            JCSpinNumberBox$NumberEditor field = (JCSpinNumberBox$NumberEditor) box.getEditor();
            field.setText("50");
            field.postActionEvent();
            assertEquals(10L, box.getValue().longValue());
            assertEquals("10", field.getText());
            // The refused value fires no valueChanged event.
            assertEquals(List.of(), events);
        });
    }
}
