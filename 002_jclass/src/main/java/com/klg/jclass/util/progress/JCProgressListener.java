package com.klg.jclass.util.progress;

import java.util.EventListener;

/**
 * Receives the progress of a process: its start, each unit done, errors and its end.
 */
public interface JCProgressListener extends EventListener {

    public void processingBegin(JCProgressEvent event);

    public void processingEnd(JCProgressEvent event);

    public void processingError(JCProgressEvent event);

    public void processingUnit(JCProgressEvent event);
}
