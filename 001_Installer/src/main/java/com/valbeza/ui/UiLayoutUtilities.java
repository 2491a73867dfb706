/*
 * Helpers for building and updating the installer's Swing views. An update whose label or progress
 * bar is null does nothing, and the others run through the event thread.
 */
package com.valbeza.ui;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.border.Border;

public class UiLayoutUtilities
{
    public static Border getMarginBorder(int margin)
    {
        return BorderFactory.createEmptyBorder(margin, margin, margin, margin);
    }

    /**
     * Like UiUtilities.update; a label that was never created is skipped.
     */
    public static void update(JLabel label, String text)
    {
        if (label != null) {
            UiUtilities.update(label, text);
        }
    }

    public static void update(final JProgressBar bar, final int percent)
    {
        if (bar != null) {
            // Queued when called off the event thread, so the bar may change after this returns.
            UiUtilities.onEventThread(new Runnable() {
                public void run()
                {
                    bar.setValue(percent);
                }
            });
        }
    }
}
