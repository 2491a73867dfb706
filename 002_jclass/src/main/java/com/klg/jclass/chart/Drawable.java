package com.klg.jclass.chart;

import java.awt.Graphics;

/**
 * Something that draws itself into a graphics context.
 */
public interface Drawable {

    public void draw(Graphics g);
}
