package com.valbeza.util;

import java.io.IOException;
import java.io.StringReader;
import java.util.Properties;

/**
 * The installer's key/value settings, read and written in the java.util.Properties text form. A
 * value may itself hold a whole list in that form (see fromString).
 */
public class PropertyList extends Properties
{
    /**
     * "true" or "yes" in any case is true, any other value false; an absent key gives def.
     */
    public boolean getBooleanProperty(String key, boolean def)
    {
        String value = getProperty(key);
        if (value == null) {
            return def;
        }
        value = value.trim();
        return value.equalsIgnoreCase("true") || value.equalsIgnoreCase("yes");
    }

    public void removeProperty(String key)
    {
        remove(key);
    }

    /**
     * The value of key read as a nested list, or null when the key is absent.
     */
    public PropertyList getPropertyListProperty(String key)
    {
        String value = getProperty(key);
        if (value == null) {
            return null;
        }
        PropertyList list = new PropertyList();
        list.fromString(value);
        return list;
    }

    /**
     * Adds the entries of a list serialized in Properties text form, e.g. "a=1\nb=2".
     */
    public void fromString(String s)
    {
        try {
            load(new StringReader(s));
        }
        catch (IOException e) {
            // a StringReader does not fail
        }
    }
}
