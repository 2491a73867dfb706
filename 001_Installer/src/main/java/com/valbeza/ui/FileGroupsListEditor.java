package com.valbeza.ui;

import com.valbeza.io.FileGroup;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Edits the list of file groups in a ListEditor. The text form is the group names separated by
 * commas, e.g. "Client,Server".
 */
public class FileGroupsListEditor
{
    private final ListEditor editor;

    public FileGroupsListEditor(ListEditor editor)
    {
        this.editor = editor;
    }

    public void fromString(String s)
    {
        Vector groups = new Vector();
        StringTokenizer names = new StringTokenizer(s, ",");
        while (names.hasMoreTokens()) {
            String name = names.nextToken().trim();
            if (name.length() > 0) {
                groups.addElement(new FileGroup(name));
            }
        }
        editor.setItems(groups);
    }

    /**
     * The FileGroup items.
     */
    public Vector getItems()
    {
        return editor.getItems();
    }
}
