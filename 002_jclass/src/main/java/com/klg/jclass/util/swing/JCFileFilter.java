package com.klg.jclass.util.swing;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 *
 * A filter for files by extension that displays a multiple-extension description.
 */
public class JCFileFilter
    extends javax.swing.filechooser.FileFilter
    implements java.io.FileFilter
{
    /**
     * Keys are lower-case extensions without the dot. The value is always this filter, so only
     * whether a key is present matters, and adding the same extension twice keeps one entry.
     */
    private Hashtable extensions = null;
    private String description = null;
    private String cachedDescription = null;
    private boolean extensionListInDescription = true;

    /**
     * Creates a file filter. If no extensions are added, this filter accepts
     * only directories.
     */
    public JCFileFilter() {
        // An empty table matches no extension, so accept returns true only for directories until
        // an extension is added.
        extensions = new Hashtable();
    }

    /**
     * Creates a file filter that accepts files with the given extension.
     * Example: new JCFileFilter("jpg");
     *
     * @param extension The extension of the files to be accepted.
     */
    public JCFileFilter(String extension) {
        this(extension, null);
    }

    /**
     * Creates a file filter from the given string and description.
     * Example: new JCFileFilter("jpg", "JPEG Images");
     *
     * @param extension The extension of the files to be accepted.
     * @param description An optional description of the extension. If none is
     *    provided, a default description will be used.
     */
    public JCFileFilter(String extension, String description) {
        this();
        if (extension!=null)
            addExtension(extension);
        if (description!=null)
            setDescription(description);
    }

    /**
     * Creates a file filter from the given string array. If no extensions are
     * added, this filter accepts only directories. Example:
     * String[] jpegExtensions = new String[] {"jpeg", "jpg", "jpe"};
     * new JCFileFilter(jpegExtensions).
     *
     * @param names An array of all the extensions the filter will use.
     */
    public JCFileFilter(String[] names) {
        this(names, null);
    }

    /**
     * Creates a file filter from the given string array and defined description.
     * Example: new JCFileFilter(new String[] {"jpeg", "jpg", "jpe"}, "JPEG Images").
     *
     * @param names An array of all the extensions the filter will use.
     * @param description An optional description of the extension. If none is
     *    provided, a default description will be used.
     */
    public JCFileFilter(String[] names, String description) {
        this();
        // names must not be null, and no entry may be null, because each entry goes through
        // addExtension.
        for (int i = 0; i < names.length; i++) {
            addExtension(names[i]);
        }
        if (description!=null)
            setDescription(description);
    }

    /**
     * Determines if a file is accepted by this filter. Accepts all directories.
     *
     * @param f The file to test for acceptance.
     * @return true if the file is accepted.
     */
    public boolean accept(File f) {
        if (f != null) {
            if (f.isDirectory()) {
                return true;
            }
            // getExtension(File) lower-cases the name, which matches the lower-case keys, so
            // "PHOTO.JPG" passes a "jpg" filter. A name with no dot is compared whole, so a file
            // named "jpg" also passes.
            Object extension = null;
            if (getExtension(f) != null)
                extension = extensions.get(getExtension(f));
            if (extension != null)
                return true;
        }
        return false;
    }

    /**
     * Adds a filetype to the list to be filtered.
     *
     * @param extension The extension to add.
     */
    public void addExtension(String extension) {
        if (extensions == null)
            extensions = new Hashtable(5);
        // Only the part after the last dot is kept, so "*.JPG", ".jpg" and "jpg" all store "jpg",
        // and "tar.gz" stores "gz". A null extension throws here.
        String tmpString = getExtension(extension).toLowerCase();
        extensions.put(tmpString, this);
        // Clears the cached description so the next getDescription rebuilds it with the new
        // extension.
        cachedDescription = null;
    }

    /**
     * This file filter's description. This description will be appended with
     * a description of the currently allowed extensions.
     *
     * @see #isExtensionListInDescription()
     *
     * @return The description of this filter.
     */
    public String getDescription() {
        if (cachedDescription == null) {
            // The bare description is used only when one is set and the list is turned off. A null
            // description always shows the list.
            if (description != null && !isExtensionListInDescription()) {
                cachedDescription = description;
            }
            else {
                if (description != null)
                    cachedDescription = description + " (";
                else
                    cachedDescription = "(";

                // Hashtable key order is unspecified, so the list may not follow the order the
                // extensions were added. For "JPEG Images" with jpg and jpeg, the result is "JPEG
                // Images (*.jpeg, *.jpg)" in either order. With no extensions it ends in "()".
                Enumeration extns = extensions.keys();
                if (extns.hasMoreElements()) {
                    cachedDescription += "*." + (String) extns.nextElement();
                    while (extns.hasMoreElements())
                        cachedDescription += ", *."
                            + (String) extns.nextElement();
                }
                cachedDescription += ")";
            }
        }
        return cachedDescription;
    }

    /**
     * Returns the file's extension in lower case; the whole name if it has none.
     */
    public String getExtension(File f) {
        return (f==null) ? null : getExtension(f.getName()).toLowerCase();
    }

    /**
     * Returns the extension without the '.'; the given string if it has none.
     */
    public String getExtension(String s) {
        if (s!=null) {
            // A trailing dot or no dot returns the string unchanged. "a.b.txt" gives "txt",
            // ".profile" gives "profile", and "file." stays "file.".
            int i = s.lastIndexOf('.');
            if (i >= 0 && i < s.length() - 1)
                return s.substring(i + 1);
        }
        return s;
    }

    /**
     * Whether the extension text (i.e. .jpg, .gif, etc.) is included in this
     * filter's description. Default is true.
     *
     * @see #getDescription()
     */
    public boolean isExtensionListInDescription() {
        return extensionListInDescription;
    }

    /**
     * Sets this filter's description.
     *
     * @param description String the description.
     */
    public void setDescription(String description) {
        this.description = description;
        this.cachedDescription = null;
    }

    /**
     * Sets whether the extension text (i.e. .jpg, .gif, etc.) should be included
     * in this filter's description. Default is true.
     *
     * @see #getDescription()
     */
    public void setExtensionListInDescription(boolean b) {
        extensionListInDescription = b;
        this.cachedDescription = null;
    }
}
