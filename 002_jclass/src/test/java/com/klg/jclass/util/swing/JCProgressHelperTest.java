/*
 * Feeds progress events to the helper's listener from a plain thread. With short decide and popup
 * delays, it checks that a dialog appears, that its bar shows the latest unit, and that
 * processingEnd closes the dialog and clears the field. A second test cancels a run through the
 * option pane and checks that events in the next run are not aborted, so a cancel does not carry
 * over between runs. The helper's dialog fields are read inside invokeAndWait.
 */
package com.klg.jclass.util.swing;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import com.klg.jclass.util.progress.JCProgressEvent;
import com.klg.jclass.util.progress.JCProgressListener;

import java.awt.GraphicsEnvironment;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class JCProgressHelperTest {

    @Test
    void showsProgressOfWorkOnAnotherThread() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        JCProgressHelper helper = new JCProgressHelper(null);
        // Delays of 50 ms to decide and 100 ms to pop up are short next to the eight 60 ms units
        // below, so the dialog should be up well before the loop ends.
        helper.setTimeToDecideToPopup(50);
        helper.setTimeToPopup(100);
        JCProgressListener l = helper.createProgressListener();
        Object src = new Object();
        int[] seen = new int[1];
        JDialog[] dialog = new JDialog[1];
        Thread worker = new Thread(() -> {
            l.processingBegin(new JCProgressEvent(src, 0, "row", "Sorting", 10, 0));
            for (int i = 1; i <= 8; i++) {
                try { Thread.sleep(60); } catch (InterruptedException e) { }
                JCProgressEvent ev = new JCProgressEvent(src, 0, "row " + i, "Sorting", 10, i);
                l.processingUnit(ev);
                assertFalse(ev.isAborted());
            }
            try {
                // Reads the dialog and the bar value on the event thread after unit 8, so seen
                // should be 8; -1 marks a missing bar.
                SwingUtilities.invokeAndWait(() -> {
                    dialog[0] = helper.dialog;
                    seen[0] = helper.progressBar == null ? -1 : helper.progressBar.getValue();
                });
            } catch (Exception e) { throw new RuntimeException(e); }
            l.processingEnd(new JCProgressEvent(src, 0, "row", "Sorting", 10, 10));
        });
        worker.start();
        // Waits at most 10 seconds; a failed assertion inside the worker only ends that thread, so
        // the checks here are what fail the test.
        worker.join(10000);
        assertNotNull(dialog[0]);
        assertEquals(8, seen[0]);
        assertEquals(10, helper.progressBar == null ? 10 : helper.progressBar.getMaximum());
        // The empty task runs only after the events already queued, so work posted by
        // processingEnd has run before the checks below.
        SwingUtilities.invokeAndWait(() -> { });
        assertFalse(dialog[0].isShowing());
        assertNull(helper.dialog);
    }

    @Test
    void cancelledRunDoesNotAbortTheNextRun() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        JCProgressHelper helper = new JCProgressHelper(null, null, 0, 10, true, true, false);
        helper.setTimeToPopup(50);
        JCProgressListener l = helper.createProgressListener();
        Object src = new Object();
        l.processingBegin(new JCProgressEvent(src, 0, "row", "Sorting", 10, 0));
        JDialog[] dialog = new JDialog[1];
        // Polls up to 100 times at 50 ms intervals for the dialog to appear.
        for (int i = 0; i < 100 && dialog[0] == null; i++) {
            Thread.sleep(50);
            SwingUtilities.invokeAndWait(() -> dialog[0] = helper.dialog);
        }
        assertNotNull(dialog[0]);
        // Setting the option pane value to Cancel stands for the user pressing Cancel during the
        // first run.
        SwingUtilities.invokeAndWait(() -> helper.optionPane.setValue("Cancel"));
        l.processingEnd(new JCProgressEvent(src, 0, "row", "Sorting", 10, 10));
        // A 5 second popup delay keeps the dialog from showing during the short second run.
        helper.setTimeToPopup(5000);
        l.processingBegin(new JCProgressEvent(src, 0, "row", "Sorting", 10, 0));
        JCProgressEvent ev = new JCProgressEvent(src, 0, "row 0", "Sorting", 10, 0);
        l.processingUnit(ev);
        l.processingEnd(new JCProgressEvent(src, 0, "row", "Sorting", 10, 10));
        // The unit event of the new run must not carry the earlier cancel.
        assertFalse(ev.isAborted());
    }
}
