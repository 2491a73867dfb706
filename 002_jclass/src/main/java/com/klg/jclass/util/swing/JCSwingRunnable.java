package com.klg.jclass.util.swing;

import javax.swing.SwingUtilities;

/**
	Runnable that queues itself on the Swing event thread when constructed.
*/
public abstract class JCSwingRunnable
implements Runnable {

	protected Object argument = null;

	public JCSwingRunnable() {
		this(null);
    }

	/**
	 * The argument is stored before queuing. When built off the event thread, run may start before
	 * a subclass constructor finishes, so run should rely only on argument.
	 */
	public JCSwingRunnable(Object h) {
		argument = h;
		SwingUtilities.invokeLater(this);
		// yield is static and only a hint; ordering is not guaranteed.
		Thread.currentThread().yield();
	}

    public abstract void run();
}
