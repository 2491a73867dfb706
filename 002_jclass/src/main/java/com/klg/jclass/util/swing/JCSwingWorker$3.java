package com.klg.jclass.util.swing;

final class JCSwingWorker$3
        implements Runnable {

    private final JCSwingWorker worker;

    JCSwingWorker$3(JCSwingWorker worker) {
        this.worker = worker;
    }

    /**
     * start runs before the thread is created. The thread is stored before it starts, so getThread
     * is non-null when construct begins.
     */
    @Override
    public void run() {
        worker.start();
        JCSwingWorker.setThread(worker, new Thread(worker.doConstruct));
        JCSwingWorker.getThread(worker).start();
    }
}
