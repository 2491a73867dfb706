package com.klg.jclass.util.swing;

final class JCSwingWorker$1
        implements Runnable {

    private final JCSwingWorker worker;

    JCSwingWorker$1(JCSwingWorker worker) {
        this.worker = worker;
    }

    /**
     * Calls finished on whatever thread runs this runnable.
     */
    @Override
    public void run() {
        worker.finished();
    }
}
