package com.klg.jclass.util.swing;

/**
 * A JCElasticLayout that lines components up left to right in one row.
 */
public class JCRowLayout extends JCElasticLayout {

    /** Space between components when none is given. */
    public static final int DEFAULT_GAP = 5;

    public JCRowLayout() {
        this(DEFAULT_GAP);
    }

    /**
     * @param gap horizontal space between neighbouring components
     */
    public JCRowLayout(int gap) {
        super(HORIZONTAL, gap);
    }
}
