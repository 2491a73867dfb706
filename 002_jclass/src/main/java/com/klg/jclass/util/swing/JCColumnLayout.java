package com.klg.jclass.util.swing;

/**
 * A JCElasticLayout that stacks components top to bottom in one column.
 */
public class JCColumnLayout extends JCElasticLayout {

    /** Space between components when none is given. */
    public static final int DEFAULT_GAP = 5;

    public JCColumnLayout() {
        this(DEFAULT_GAP);
    }

    /**
     * @param gap vertical space between neighbouring components
     */
    public JCColumnLayout(int gap) {
        super(VERTICAL, gap);
    }
}
