/*
 * Checks that showMessage, called from the test thread, returns while its dialog is still open,
 * and that the dialog carries the given title, message and message type.
 */
package com.klg.jclass.util.swing;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.GraphicsEnvironment;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class JCMessageHelperTest {

    /**
     * Returns the first showing dialog whose title matches exactly, or null when none is open.
     */
    private static JDialog find(String title) {
        for (Window w : Window.getWindows())
            if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle()))
                return (JDialog) w;
        return null;
    }

    @Test
    void showsMessageOnTheEventThreadWithoutBlockingTheCaller() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        // The polling loop below can only run if this call returns while the dialog is still open.
        JCMessageHelper.showMessage(null, "Disk is full", "Saving", JOptionPane.WARNING_MESSAGE, false);
        JDialog d = null;
        // Waits up to about 5 seconds for the dialog to appear.
        for (int i = 0; i < 200 && d == null; i++) {
            Thread.sleep(25);
            d = find("Saving");
        }
        assertNotNull(d);
        JOptionPane pane = (JOptionPane) d.getContentPane().getComponent(0);
        assertEquals("Disk is full", pane.getMessage());
        assertEquals(JOptionPane.WARNING_MESSAGE, pane.getMessageType());
        JDialog shown = d;
        // Disposes the dialog on the event thread so it does not outlive the test.
        SwingUtilities.invokeAndWait(shown::dispose);
    }
}
