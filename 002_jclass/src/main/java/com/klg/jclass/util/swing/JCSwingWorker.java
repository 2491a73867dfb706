package com.klg.jclass.util.swing;

import javax.swing.SwingUtilities;

/**
 * Does a piece of work on a thread of its own and then reports back on the event thread.
 * Constructing a worker queues it on the event thread, where start is called; construct then
 * runs on a new thread, and once it returns finished is called on the event thread, where
 * getValue gives what construct returned.
 */
public abstract class JCSwingWorker {

    private Object value;
    private Thread thread;

    /** Calls finished; queued on the event thread when construct is done. */
    final Runnable doFinished = new CallFinished(this);

    /** Runs construct on the worker thread. */
    final Runnable doConstruct = new RunConstruct(this);

    public JCSwingWorker() {
        SwingUtilities.invokeLater(new StartWorker(this));
    }

    static Thread getThread(JCSwingWorker worker) {
        return worker.thread;
    }

    static void setThread(JCSwingWorker worker, Thread thread) {
        worker.thread = thread;
    }

    static void setValue(JCSwingWorker worker, Object value) {
        worker.value = value;
    }

    /** Does the work, off the event thread, and returns its result. */
    public abstract Object construct();

    /** Called on the event thread after construct has returned. */
    public void finished() {
    }

    /** Called on the event thread just before the worker thread starts. */
    public void start() {
    }

    /** The result of construct, or null while it runs. */
    public synchronized Object getValue() {
        return value;
    }

    private static final class CallFinished
            implements Runnable {

        private final JCSwingWorker worker;

        CallFinished(JCSwingWorker worker) {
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

    private static final class RunConstruct
            implements Runnable {

        private final JCSwingWorker worker;

        RunConstruct(JCSwingWorker worker) {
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

    private static final class StartWorker
            implements Runnable {

        private final JCSwingWorker worker;

        StartWorker(JCSwingWorker worker) {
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
}
