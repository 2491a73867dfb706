/*
 * Panel showing a Vector of items in a scrolling JList. setItems replaces both the stored Vector
 * and the displayed data, and getItems returns that same Vector.
 */
package com.valbeza.ui;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Shows a list of items.
 */
public class ListEditor extends JPanel
{
    private Vector items = new Vector();
    private final JList list = new JList();

    public ListEditor()
    {
        super(new BorderLayout());
        add(new JScrollPane(list), BorderLayout.CENTER);
    }

    public void setItems(Vector items)
    {
        this.items = items;
        list.setListData(items);
    }

    public Vector getItems()
    {
        return items;
    }
}
