package com.klg.jclass.util.swing;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

/**
* JCMenu is an implementation of <b>JMenu</b>.
*/
public class JCMenu extends JMenu
{
/**
* Default constructor. Uses no string, and passes the default false
* for tearoff.
*/
    public JCMenu()             
    {
	super();
    }
/**
* Constructor that takes a default value for <I>text</I>. Passes
* the default false for tearoff.
*
* @param text    The text describing this menu (the menu label)
*/
    public JCMenu(String text)   
    {
	super(text);
    }
/**
* Constructor that takes a default value for <I>text</I> and a
* boolean <I>tearoff</I> indicating if the menu is tearable. 
*
* @param text    The text describing this menu (the menu label)
* @param tearoff <code>true</code> if the menu is tearable
*/
    public JCMenu(String text, boolean tearoff)
    {
	super(text, tearoff);
    }
/**
* Add menu item with specified action.
*
* @param    a       The Action.
* @return           The menu item.
*/
    public JMenuItem add (Action a)
    {
        // The menu item also takes the action's "Mnemonic" and "Accelerator" values. A mnemonic of
        // 0 is treated as none, and a non-Integer value fails the cast.
        JMenuItem c = super.add(a);
        Integer mnemonic = (Integer) a.getValue("Mnemonic");
        if ((mnemonic != null) && (mnemonic.intValue() != 0))
            c.setMnemonic(mnemonic.intValue());
        KeyStroke ks = (KeyStroke) a.getValue("Accelerator");
        if (ks != null) c.setAccelerator(ks);
        return c;
    }
}
