package com.klg.jclass.util.swing;

/**
 * A component that can stretch in an elastic layout. The elasticity along an axis is its share
 * of the spare space there; 0 means it keeps its preferred size.
 */
public interface JCElastic {

    public int getHorizontalElasticity();

    public int getVerticalElasticity();
}
