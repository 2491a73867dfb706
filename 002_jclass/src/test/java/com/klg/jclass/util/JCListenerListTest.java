/*
 * Checks the listener list used through static add, remove and elements, which return the new list
 * for the caller to store back. An enumeration taken before a removal still walks the old
 * contents, and removing the last entry gives null. Serialization keeps only the entries that are
 * Serializable.
 */
package com.klg.jclass.util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

class JCListenerListTest {

    /**
     * Gives the list a serializable owner field so it can travel through object streams.
     */
    static class Holder implements Serializable {
        JCListenerList list;
    }

    static class Named implements Serializable {
        final String name;
        Named(String name) { this.name = name; }
    }

    @Test
    void walkIsNotDisturbedByRemovalAndEmptyListBecomesNull() {
        Holder h = new Holder();
        Object a = "a", b = "b", c = "c";
        // add takes null as the empty list and returns the new list, which must be stored back.
        h.list = JCListenerList.add(JCListenerList.add(JCListenerList.add(null, a), b), c);
        List<Object> seen = new ArrayList<>();
        for (Object o : Collections.list(JCListenerList.elements(h.list))) {
            seen.add(o);
            // Removing b during the walk does not disturb the enumeration, which still yields a, b
            // and c.
            h.list = JCListenerList.remove(h.list, b);
        }
        assertEquals(List.of(a, b, c), seen);
        assertEquals(List.of(a, c), Collections.list(JCListenerList.elements(h.list)));
        h.list = JCListenerList.remove(JCListenerList.remove(h.list, a), c);
        // Removing the last entries leaves null, not an empty list object.
        assertNull(h.list);
        assertFalse(JCListenerList.elements(null).hasMoreElements());
    }

    @Test
    void serializationKeepsOnlySerializableListeners() throws Exception {
        Holder h = new Holder();
        // A plain Object is not Serializable, so only the Named entry comes back.
        h.list = JCListenerList.add(JCListenerList.add(null, new Named("kept")), new Object());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(h);
        Holder copy = (Holder) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        List<Object> left = Collections.list(JCListenerList.elements(copy.list));
        assertEquals(1, left.size());
        assertEquals("kept", ((Named) left.get(0)).name);
    }
}
