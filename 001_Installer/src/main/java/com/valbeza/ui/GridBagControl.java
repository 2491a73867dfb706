package com.valbeza.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Box;

/**
 * Lays out a container in rows with a GridBagLayout: components are added left to right and a row
 * ends with endRow (or addCentered / addVerticalSpace, which take a row of their own). A container
 * that already has a GridBagLayout keeps it and gets rows appended below.
 */
public class GridBagControl
{
    private final Container container;
    private final GridBagLayout layout;
    private Component last; // the last component of a row not yet ended

    public GridBagControl(Container container)
    {
        this.container = container;
        if (container.getLayout() instanceof GridBagLayout) {
            layout = (GridBagLayout)container.getLayout();
        }
        else {
            layout = new GridBagLayout();
            container.setLayout(layout);
        }
    }

    /**
     * A new set of constraints on each call: next cell, left-aligned, small insets.
     */
    public static GridBagConstraints getDefaultConstraints()
    {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = GridBagConstraints.RELATIVE;
        c.gridy = GridBagConstraints.RELATIVE;
        c.anchor = GridBagConstraints.WEST;
        c.insets = new Insets(2, 4, 2, 4);
        return c;
    }

    public GridBagConstraints getConstraints()
    {
        return getDefaultConstraints();
    }

    public void add(GridBagConstraints c, Component comp)
    {
        container.add(comp, c.clone());
        last = comp;
    }

    /**
     * Ends the current row after its last component; does nothing when no row is open.
     */
    public void endRow()
    {
        if (last != null) {
            GridBagConstraints c = layout.getConstraints(last);
            c.gridwidth = GridBagConstraints.REMAINDER;
            layout.setConstraints(last, c);
            last = null;
        }
    }

    public void endRow(Component comp)
    {
        endRow(getDefaultConstraints(), comp);
    }

    public void endRow(GridBagConstraints c, Component comp)
    {
        add(c, comp);
        endRow();
    }

    public void addCentered(Component comp)
    {
        endRow();
        GridBagConstraints c = getDefaultConstraints();
        c.anchor = GridBagConstraints.CENTER;
        endRow(c, comp);
    }

    public void addVerticalSpace()
    {
        endRow();
        endRow(getDefaultConstraints(), Box.createVerticalStrut(10));
    }
}
