package com.klg.jclass.util.swing;

import java.awt.Component;
import java.awt.Container;

/**
    Utility methods for Swing.
*/


public class JCSwingUtilities {

    /**
        Static method used to iterate over all components contained 
        inside a container and recursivly set their  
        enabled state to a given value.
    */
    
    public static void setEnabled(Component c, boolean en) {
        // Children are set before the container itself, at every depth. A null component throws
        // NullPointerException at setEnabled.
        if (c instanceof Container) {
            Component[] children = ((Container)c).getComponents();
            for (int i=0; i<children.length; i++) {
                setEnabled(children[i],en);
            }
        }
        c.setEnabled(en);
    }
}
