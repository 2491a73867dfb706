/*
 * Checks on the event thread that the about dialog shows, loads its limited-message text, and
 * closes from its OK button. It also checks that the listener passed to the constructor receives
 * item events that are all selections. A second test checks that setting a new message after the
 * dialog is shown leaves exactly one scroll pane in the content pane. Both tests are skipped when
 * no display is present.
 */
package com.klg.jclass.util.internal;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.GraphicsEnvironment;
import java.awt.event.ItemEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class AboutDialogTest {

    @Test
    void opensWithMessageLogoAndHideBox() throws Exception {
        // A real window must be shown, so the test is skipped rather than failed on a headless
        // machine.
        assumeFalse(GraphicsEnvironment.isHeadless());
        List<Integer> states = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            AboutDialog d = new AboutDialog(e -> states.add(e.getStateChange()));
            d.setLimitedMessage();
            d.pack();
            d.setVisible(true);
            assertTrue(d.isShowing());
            assertTrue(d.htmlPane.isShowing());
            String text = d.htmlPane.getText();
            assertTrue(text.contains("LITE version"), text);
            d.okButton.doClick(0);
            assertFalse(d.isShowing());
            d.dispose();
        });
        // This runs after invokeAndWait has returned, so every item event fired while the dialog
        // was open has been recorded; at least one must have arrived, and each must be a
        // selection.
        assertFalse(states.isEmpty());
        for (int s : states)
            assertEquals(ItemEvent.SELECTED, s);
    }

    @Test
    void newMessageReplacesTheShownScrollPane() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        SwingUtilities.invokeAndWait(() -> {
            AboutDialog d = new AboutDialog(null);
            d.pack();
            d.setVisible(true);
            d.setLimitedMessage();
            d.validate();
            // Counts only scroll panes held directly by the content pane; a count of 2 would mean
            // the old pane stayed beside the new one.
            long panes = Arrays.stream(d.getContentPane().getComponents()).filter(c -> c instanceof JScrollPane).count();
            d.dispose();
            assertEquals(1, panes);
        });
    }
}
