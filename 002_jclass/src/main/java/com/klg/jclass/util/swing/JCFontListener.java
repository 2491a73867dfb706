package com.klg.jclass.util.swing;

import java.util.EventListener;

/**
 * Listens to a JCFontChooser. fontChanging comes first and may cancel or alter the change;
 * fontChanged follows unless the change was cancelled.
 */
public interface JCFontListener extends EventListener {

    public void fontChanged(JCFontEvent e);

    public void fontChanging(JCFontEvent e);
}
