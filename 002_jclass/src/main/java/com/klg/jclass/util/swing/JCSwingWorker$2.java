package com.klg.jclass.util.swing;

import javax.swing.SwingUtilities;

final class JCSwingWorker$2
        implements Runnable {

    private final JCSwingWorker worker;

    JCSwingWorker$2(JCSwingWorker worker) {
        this.worker = worker;
    }

    @Override
    public void run() {
        // The result and the cleared thread are stored together under the worker's lock, so a
        // reader holding the lock sees both or neither.
        synchronized (worker) {
            JCSwingWorker.setValue(worker, worker.construct());
            JCSwingWorker.setThread(worker, null);
        }
        // Queued after the lock is released, so finished does not run while the lock is held.
        SwingUtilities.invokeLater(worker.doFinished);
        Thread.currentThread().yield();
    }
}
