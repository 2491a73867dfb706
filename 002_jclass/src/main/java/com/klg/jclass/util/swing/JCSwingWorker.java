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
    final Runnable doFinished = new JCSwingWorker$1(this);

    /** Runs construct on the worker thread. */
    final Runnable doConstruct = new JCSwingWorker$2(this);

    public JCSwingWorker() {
        SwingUtilities.invokeLater(new JCSwingWorker$3(this));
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
}
