package com.klg.jclass.beans;

import java.util.ListResourceBundle;

/**
 * Base of the bean locale bundles. A subclass lists its entries as Items; each Item
 * gives the keys keyRoot + "DisplayName" and keyRoot + "ShortDescription" that
 * JCFeatureDescriptor looks up. The table is read on the first lookup, after the
 * subclass's fields are set.
 */
public abstract class AbstractBeanLocaleInfo extends ListResourceBundle {

    /**
     * One bean feature: its key root, display name and short description.
     */
    public static class Item {
        public String keyRoot;
        public String displayName;
        public String shortDescription;

        public Item(String keyRoot, String displayName, String shortDescription) {
            this.keyRoot = keyRoot;
            this.displayName = displayName;
            this.shortDescription = shortDescription;
        }
    }

    /**
     * The entries of this bundle. Subclasses override this, or a(), which it calls.
     */
    protected Item[] getItems() {
        return a();
    }

    /**
     * The entries of this bundle under their other name; none unless overridden.
     */
    protected Item[] a() {
        return new Item[0];
    }

    protected Object[][] getContents() {
        Item[] items = getItems();
        Object[][] contents = new Object[items.length * 2][];
        for (int i = 0; i < items.length; i++) {
            contents[2 * i] = new Object[] {items[i].keyRoot + JCBeanInfo.DISPLAY_NAME_KEY, items[i].displayName};
            contents[2 * i + 1] = new Object[] {items[i].keyRoot + JCBeanInfo.SHORT_DESCRIPTION_KEY, items[i].shortDescription};
        }
        return contents;
    }
}
