package com.klg.jclass.util.swing;

import java.awt.Component;
import java.awt.Dimension;
import java.io.Serializable;

/**
 * An invisible component of fixed size that keeps a gap between its neighbours. Unlike a
 * JCSpring it does not stretch.
 */
public class JCBrace extends Component implements Serializable {

    protected Dimension size;

    public JCBrace(int width, int height) {
        size = new Dimension(width, height);
    }

    /** A brace width pixels wide and no height. */
    public static JCBrace createHorizontalBrace(int width) {
        return new JCBrace(width, 0);
    }

    /** A brace height pixels high and no width. */
    public static JCBrace createVerticalBrace(int height) {
        return new JCBrace(0, height);
    }

    public Dimension getMinimumSize() {
        return new Dimension(size);
    }

    public Dimension getPreferredSize() {
        return new Dimension(size);
    }

    public Dimension getMaximumSize() {
        return new Dimension(size);
    }
}
