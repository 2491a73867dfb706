package com.klg.jclass.chart.customizer;

import javax.swing.JButton;

/**
 * A JButton with arbitrary user data referencing an object
 */

public class JButtonUserData extends JButton {

    /**
     * Any object the button should carry. It is null until set, and the label-only constructor
     * leaves it null.
     */
    private Object userData = null;

    /**
     * Default constructor.
     */
    public JButtonUserData(String label) {
        // Passes a null icon, giving a text-only button.
        super(label, null);
    }

    /**
     * Constructor with user data
     */
    public JButtonUserData(String label, Object userData1) {
        super(label);
        userData = userData1;
    }

    /**
     * returns the user data
     */
    public Object getUserData() {
        return userData;
    }

    /**
     * setes the user data
     */
    public void setUserData(Object userData1) {
        userData = userData1;
    }
}
