package com.klg.jclass.util;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * An unchanging list of listeners. add and remove return a new list (null once the list is
 * empty), so a list being walked by elements() is never altered by a listener that adds or
 * removes itself. Listeners are returned in the order they were added.
 */
public class JCListenerList implements Serializable {

    protected transient Object[] listeners;

    protected JCListenerList(Object[] listeners) {
        this.listeners = listeners;
    }

    /**
     * Returns a list holding the listeners of list followed by l. A null list stands for an
     * empty one; a null listener leaves the list as it is.
     */
    public static JCListenerList add(JCListenerList list, Object l) {
        if (l == null)
            return list;
        if (list == null)
            return new JCListenerList(new Object[] { l });
        Object[] a = new Object[list.listeners.length + 1];
        System.arraycopy(list.listeners, 0, a, 0, list.listeners.length);
        a[list.listeners.length] = l;
        return new JCListenerList(a);
    }

    /**
     * Returns a list without the first occurrence of l, or null if none is left.
     */
    public static JCListenerList remove(JCListenerList list, Object l) {
        if (list == null || l == null)
            return list;
        Object[] old = list.listeners;
        for (int i = 0; i < old.length; i++) {
            if (old[i] == l) {
                if (old.length == 1)
                    return null;
                Object[] a = new Object[old.length - 1];
                System.arraycopy(old, 0, a, 0, i);
                System.arraycopy(old, i + 1, a, i, old.length - i - 1);
                return new JCListenerList(a);
            }
        }
        return list;
    }

    /**
     * Enumerates the listeners of list; a null list gives an empty enumeration.
     */
    public static Enumeration elements(JCListenerList list) {
        final Object[] a = (list == null) ? new Object[0] : list.listeners;
        return new Enumeration() {
            int i = 0;
            public boolean hasMoreElements() {
                return i < a.length;
            }
            public Object nextElement() {
                if (i >= a.length)
                    throw new NoSuchElementException();
                return a[i++];
            }
        };
    }

    /**
     * Listeners that cannot be serialized are left out of the stream.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        Vector v = new Vector();
        for (int i = 0; i < listeners.length; i++) {
            if (listeners[i] instanceof Serializable)
                v.addElement(listeners[i]);
        }
        Object[] a = new Object[v.size()];
        v.copyInto(a);
        out.writeObject(a);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        listeners = (Object[]) in.readObject();
    }
}
