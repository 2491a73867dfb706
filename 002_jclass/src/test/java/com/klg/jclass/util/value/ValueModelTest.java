/*
 * Checks the two-step notification of the value models. setValue calls valueChanging and then
 * valueChanged, each with the old and new values, and a removed listener hears nothing. A listener
 * that disallows the change during valueChanging keeps the old value and prevents valueChanged.
 */
package com.klg.jclass.util.value;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.jupiter.api.Test;

class ValueModelTest {

    /**
     * Logs each callback with its old and new values, and disallows every change while veto is
     * true.
     */
    static class Recorder implements JCValueListener {
        final List<String> calls = new ArrayList<>();
        boolean veto;
        public void valueChanging(JCValueEvent e) {
            calls.add("changing " + e.getOldValue() + "->" + e.getNewValue());
            if (veto)
                e.setAllowChange(false);
        }
        public void valueChanged(JCValueEvent e) {
            calls.add("changed " + e.getOldValue() + "->" + e.getNewValue());
        }
    }

    @Test
    void objectModelFiresChangingThenChanged() {
        ObjectValueModel model = new ObjectValueModel("a");
        Recorder r = new Recorder();
        model.addValueListener(r);
        model.setValue("b");
        assertEquals(List.of("changing a->b", "changed a->b"), r.calls);
        assertEquals("b", model.getValue());
        model.removeValueListener(r);
        model.setValue("c");
        // Still 2 entries, so the removed listener got no calls for c.
        assertEquals(2, r.calls.size());
    }

    @Test
    void calendarModelListenerVetoesChange() {
        Calendar first = Calendar.getInstance();
        Calendar second = (Calendar) first.clone();
        second.add(Calendar.DAY_OF_MONTH, 1);
        CalendarValueModel model = new CalendarValueModel(first);
        Recorder r = new Recorder();
        r.veto = true;
        model.addValueListener(r);
        model.setValue(second);
        // assertSame shows that the model still holds the very first Calendar, not merely an equal
        // one.
        assertSame(first, model.getValue());
        // Only the changing call was logged.
        assertEquals(1, r.calls.size());
        assertTrue(r.calls.get(0).startsWith("changing"));
    }
}
