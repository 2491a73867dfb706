package com.klg.jclass.util;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.KeyStroke;

/**
 * Looks up localized strings in a list of resource bundles, searched in the order they were
 * added, for the default locale.
 */
public class JCLocaleManager {

    protected Vector names = new Vector();
    protected Vector bundles = new Vector();

    public JCLocaleManager(String bundleName) {
        add(bundleName);
    }

    /** Adds the bundle with the given base name; a name added before, or not found, is skipped. */
    public void add(String bundleName) {
        if (bundleName == null || names.contains(bundleName))
            return;
        try {
            bundles.addElement(ResourceBundle.getBundle(bundleName));
            names.addElement(bundleName);
        } catch (MissingResourceException e) {
            JCDebug.println("locale", "no bundle " + bundleName);
        }
    }

    /** The first string found under key, or null if no bundle has one. */
    public String getString(String key) {
        for (int i = 0; i < bundles.size(); i++) {
            try {
                return ((ResourceBundle) bundles.elementAt(i)).getString(key);
            } catch (MissingResourceException e) {
            }
        }
        return null;
    }

    /** The keystroke of a letter pressed with Ctrl, for menu accelerators. */
    public static KeyStroke getCtrlKey(char c) {
        return KeyStroke.getKeyStroke(KeyEvent.getExtendedKeyCodeForChar(Character.toUpperCase(c)), InputEvent.CTRL_DOWN_MASK);
    }

    /** The keystroke of a key pressed alone. */
    public static KeyStroke getKey(int keyCode) {
        return KeyStroke.getKeyStroke(keyCode, 0);
    }
}
