/*
 * Handles no pointer input: the press, drag, release and move overrides all have empty bodies, so
 * these events do nothing here.
 */
package com.klg.jclass.chart;

class ScaleHandler extends ActionHandler
{
    @Override
    void handlePress(final int x, final int y) {
    }
    
    @Override
    void handleDrag(final int x, final int y) {
    }
    
    @Override
    void handleRelease(final int x, final int y) {
    }
    
    @Override
    void handleMove(final int x, final int y) {
    }
}
