/*
 * Provides descriptive entries for a container event set and the background, foreground and font
 * properties, handed to AbstractBeanLocaleInfo through getItems. Constructing an instance can also
 * raise LocaleInfo.instanceCount, the count LocaleInfo's constructor checks before flipping
 * ModelPanel.flag.
 */
package com.klg.jclass.beans.resources;

import com.klg.jclass.beans.AbstractBeanLocaleInfo;
import com.klg.jclass.beans.AbstractBeanLocaleInfo.Item;

import edu.umn.ecology.populus.edwin.ModelPanel;

public class BeanLocaleInfo extends AbstractBeanLocaleInfo {

    /**
     * Each Item is built from three strings. For three entries the first two strings are the same.
     */
    protected AbstractBeanLocaleInfo.Item[] items = {
    
    new AbstractBeanLocaleInfo.Item("Container", "Container", "These Events are posted by the container when a child is added to or removed from it"),
    
    new AbstractBeanLocaleInfo.Item("background", "background", "Component background color"),
    
    new AbstractBeanLocaleInfo.Item("foreground", "foreground", "Component foreground color"),
    
    new AbstractBeanLocaleInfo.Item("font", "font", "Component font"),

    };

    public BeanLocaleInfo() {
        super();
        // counts instances while the shared flag is set
        if (ModelPanel.flag) {
            LocaleInfo.instanceCount++;
        }
    }
    
    /**
     * Returns the field itself rather than a copy, so a caller's change to the array shows in
     * later calls.
     */
    protected AbstractBeanLocaleInfo.Item[] getItems() {
        return items;
    }
}
