package com.klg.jclass.util.swing;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.KeyStroke;

/**
 * An action whose label, "Mnemonic" and "Accelerator" come from the util resources under
 * "Action" + the capitalized name (for example "ActionOpen", "ActionOpenMnemonic"), as read by
 * JCMenu. A name without resources is used as the label itself.
 */
public abstract class JCAction extends AbstractAction {

    protected static final String RESOURCES = "com.klg.jclass.util.resources.LocaleInfo";

    public JCAction(String name) {
        super(name);
        String key = "Action" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
        try {
            ResourceBundle bundle = ResourceBundle.getBundle(RESOURCES);
            if (bundle.containsKey(key))
                putValue(NAME, bundle.getString(key));
            // an empty string marks a missing mnemonic or accelerator
            if (bundle.containsKey(key + "Mnemonic") && bundle.getObject(key + "Mnemonic") instanceof Integer)
                putValue("Mnemonic", bundle.getObject(key + "Mnemonic"));
            if (bundle.containsKey(key + "Accelerator") && bundle.getObject(key + "Accelerator") instanceof KeyStroke)
                putValue("Accelerator", bundle.getObject(key + "Accelerator"));
        } catch (MissingResourceException e) {
        }
    }
}
