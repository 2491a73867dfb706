package com.klg.jclass.util.swing;

import java.util.Vector;

import javax.swing.DefaultListModel;

/**
 * JCListModel is an implementation of <b>DefaultListModel</b>.  It is
 * a list of any Object using the <b>Vector</b> structure.
 */
public class JCListModel extends DefaultListModel
{
/**
   * Construct a ListModel.
   */
    public JCListModel()
    {
        super();
    }
/**
   * Construct a ListModel from a Vector.
   * <p>Add every element in the vector to the list.
   */
    public JCListModel(Vector v)
    {
        this();

        for (int i = 0; i<v.size(); i++)
        {
            // Index i always equals the current size, so elements are appended in vector order.
            add(i, v.elementAt(i));
        }
    }
/**
   * Construct a ListModel from an array of Objects.
   */
    public JCListModel(Object[] objs)
    {
        this();
        for (int i = 0; i<objs.length; i++)
        {
            // Appends in array order; a null element is stored as it is.
            add(i, objs[i]);
        }
    }
}
