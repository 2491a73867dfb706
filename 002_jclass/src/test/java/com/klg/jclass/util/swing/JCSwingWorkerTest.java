/*
 * Checks that a worker, started by its constructor alone, runs construct off the event thread and
 * then runs finished on it, where getValue returns what construct built.
 */
package com.klg.jclass.util.swing;

import static org.junit.jupiter.api.Assertions.*;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class JCSwingWorkerTest {

    @Test
    void constructRunsOffTheEventThreadAndFinishedOnIt() throws Exception {
        CompletableFuture<Boolean> constructOnEdt = new CompletableFuture<>();
        CompletableFuture<Object[]> done = new CompletableFuture<>();
        // No start call is made, so creating the worker must be enough to launch the work.
        new JCSwingWorker() {
            public Object construct() {
                constructOnEdt.complete(SwingUtilities.isEventDispatchThread());
                return "result";
            }
            public void finished() {
                done.complete(new Object[] {SwingUtilities.isEventDispatchThread(), getValue()});
            }
        };
        // Waits up to 10 seconds for finished to run.
        Object[] r = done.get(10, TimeUnit.SECONDS);
        assertFalse(constructOnEdt.get());
        assertEquals(Boolean.TRUE, r[0]);
        assertEquals("result", r[1]);
    }
}
