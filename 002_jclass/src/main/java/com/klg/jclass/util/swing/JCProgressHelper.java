package com.klg.jclass.util.swing;

import com.klg.jclass.util.JCDebug;
import com.klg.jclass.util.progress.JCProgressListener;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.lang.reflect.InvocationTargetException;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * This class helps perform processes in background threads and provide 
 * feedback to a user in the form of a progress bar and optionally a 
 * message area.  The user can also abort the process.
 * <P>
 * The listener returned by {@link #createProgressListener()} sets and
 * updates the state of the progress bar when it receives processingBegin
 * and processingUnit events.  Its processingEnd method calls
 * {@link #completeProgress() completeProgress}, which resets the helper
 * ready for a new process.
 * <P>
 * <TABLE ALIGN='CENTER' cellspacing=0 border=2 width=90%>
 * <TR><TD VALIGN="TOP" ALIGN="LEFT">
 * <B>When To Use Progress Listeners Vs.  Progress Helper</B><BR>
 * In cases where you want feedback in the form of any component (such as
 * a status view set on a status bar), use the progress listener directly.
 * In order to create a progress listener that reuses the progress helper
 * code, call {@link #createProgressListener()} to get a listener that will
 * control the progress helpers state.</TD></TR></TABLE>
 * 
 * <P>
 * <B>Reusabilty</B></BR>
 * A helper can be reused for a new process by calling {@link
 * #startProgress() startProgress} again.  If the helper is not reusable,
 * {@link #completeProgress() completeProgress} is called first.
 *  
 * <P>
 * A progress window is shown when a specific amount of time passes since
 * the call to {@link #startProgress() startProgress}. In order to avoid 
 * displaying a window when it isnt needed, a calculation is done at each 
 * unit of the process to estimate the total time.
 */
public class JCProgressHelper {
    // Component used as the parent of the progress window
    protected Component     parentComponent;

    // Static message is set once per startProgress
    protected String        staticMessage;

    // Dynamic  message is set each processingUnit
    protected String        dynamicMessage  = " ";

    /**
     * Created on the event thread by showPopup and set back to null by completeProgress, so null
     * here means no popup is currently built.
     */
    protected JProgressBar  progressBar;
    protected JDialog       dialog;
    protected String        title;
    protected JOptionPane   optionPane;
    protected JLabel        messageLabel;
    protected boolean       cancelable, modal, autoPopup;

    /**
     * value starts at minimum, and updateProgress treats value - minimum as the number of
     * completed units.
     */
    protected int           maximum, minimum, value;

    // Time to wait before even deciding what to do
    protected long          timeToDecideToPopup = 500;
    // Time to wait before showing popup

    protected long          timeToPopup  = 2000;
    protected long          startTime;
    // Counts startProgress calls so a timer thread of an earlier run ends without a popup.
    private volatile int    runCount;

    // Needed for timeToPopup thread
    protected boolean       popupRequested = false;
    /**
     * Set by completeProgress and cleared by startProgress. The timer thread and showPopup both
     * check it, so a finished process never opens a dialog.
     */
    protected boolean 		completed 	   = false;

    // Reusability property
    protected boolean       reusable       = true;

    /**
     * Creates a helper with the given parent, no static message set, 
     * no progress bar range and an auto popup with no cancel option and
     * not modal.
     * 
     * @param parent The component to use as a parent to the progress 
     * dialog.
     */
    public JCProgressHelper(Component parent) {
        // The range 0..0 gives no usable estimate until setRange or setMaximum is called.
        this(parent, null, 0, 0, true, false, false);
    }

    /**
     * Creates a helper with the given parent, static message and range 
     * and an auto popup with no cancel option and not modal.
     * 
     * @param parent The component to use as a parent to the progress 
     * dialog.
     * 
     * @param message The static message to use for showing in the 
     * dialog.
     * 
     * @param minimum The minimum range of the progress bar.
     * 
     * @param maximum The maximum range of the progress bar.
     */
    public JCProgressHelper(Component parent, String message, int minimum,
            int maximum) {
        this(parent, message, minimum, maximum, true, false, false);
    }

    /**
     * Create a helper and specify all parameters.
     * 
     * @param parent The component to use as a parent to the progress 
     * dialog.  If a Component, the dialog will sized and located in its
     * centre.
     * 
     * @param message The static message to use for showing in the 
     * dialog.
     * 
     * @param minimum The minimum range of the progress bar.
     * 
     * @param maximum The maximum range of the progress bar.
     * 
     * @param autoPopup The dialogs display should be dynamic and automatically 
     * popup if necessary.
     * 
     * @param cancel The dialog to display a cancel button.
     * 
     * @param modal The dialog should be modal
     */
    public JCProgressHelper(Component parent, String message, int minimum,
            int maximum, boolean autoPopup, boolean cancel, boolean modal) {
        this.parentComponent = parent;
        this.staticMessage   = message;
        this.maximum         = maximum;
        this.minimum         = minimum;
        this.value           = minimum;
        this.autoPopup       = autoPopup;
        this.cancelable      = cancel;
        this.modal           = modal;
    }

    /**
     * Clean up progress helper, this will be called when you are finished 
     * with the progress screen and resets the progress helper.
     * The dialog, progress bar and message label references are released.
     */
    public void completeProgress() {
    	// Both flags are set on the caller's thread before the event is queued, so a sleeping
    	// timer thread or a later showPopup sees the completion at once.
    	this.completed = true;
    	this.popupRequested = false;   	
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
            	// completeProgress can run before any popup was built, or twice, and then there is
            	// nothing to release.
            	if (dialog == null) {
            		return;
            	}
                // startProgress may already have released the pane of this run.
                if (optionPane != null) {
                    optionPane.setInputValue(new Integer(JOptionPane.OK_OPTION));
                }
                dialog.dispose();
                dialog       = null;
                progressBar  = null;
                messageLabel = null;
            }
        });
    }

    /**
     * Creates and returns a JCProgressListener.  When the process for which
     * this listener is passed to will call back into this helper during 
     * each event (processingBegin, processingUnit and processingEnd). 
     */
    public JCProgressListener createProgressListener() {
        return new JCProgressHelper$ProgressListener(this);
    }

    /**
     * Returns whether a process should continue.  If the dialog is 
     * currently being displayed and the user has clicked the cancel 
     * button, this will return false.
     */
    public boolean isOkayToContinue() {
        // optionPane stays null until the first popup, so a process with no dialog yet is never
        // cancelled.
        Object value = optionPane;
        if (value == null) {
            return true;
        }
        value = optionPane.getValue();
        // The pane's value stays UNINITIALIZED_VALUE until the user acts on the dialog. Any other
        // value stops the process.
        return (value == JOptionPane.UNINITIALIZED_VALUE);
    }

    // Show the popup window.
    protected synchronized void showPopup() {
        // This is set before the completed check so the timer thread gives up even when no popup
        // is shown. Only the first request of a run goes on, so a single dialog is built.
        if (popupRequested) {
            return;
        }
        popupRequested = true;
        if (completed) {
            return;
        }
        // Swing components are built on the event thread, because showPopup is called from the
        // timer thread or the worker.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                progressBar = new JProgressBar(minimum, maximum);
                progressBar.setValue(value);

                // Add a component with the dynamic message if
                // there is a dynamic message.
                Object msg = null;
                // The initial " " and setDynamicMessage's mapping of null to "" keep this
                // non-null, so the label branch is the usual one.
                if (dynamicMessage != null) {
                    messageLabel = new JLabel(dynamicMessage);
                    JPanel vbox  = new JPanel();
                    vbox.setLayout(new BoxLayout(vbox, BoxLayout.Y_AXIS));
                    vbox.add(progressBar);
                    vbox.add(messageLabel);
                    msg = new Object[] { staticMessage, vbox };
                } else {
                    msg = new Object[] { staticMessage, progressBar };
                }

                final JCProgressHelper$ProgressPane pp =
                        new JCProgressHelper$ProgressPane(JCProgressHelper.this, msg);
                optionPane = pp;

                // Disable the button if it is not to be "cancelable"
                if (!cancelable) {
                    // The pane's only option is "Cancel". With the button disabled the value stays
                    // uninitialized, so isOkayToContinue stays true. This relies on the pane's
                    // second child being a panel whose first child is the button.
                    pp.setInitialValue("Cancel");
                    JButton btn = (JButton) ((JPanel) pp.getComponent(1))
                            .getComponent(0);
                    btn.setEnabled(false);
                }

                dialog = pp.createDialog(parentComponent, title);

                // Center the dialog over the parent
                if (parentComponent instanceof Component) {
					Component realParent = (Component) parentComponent;
                    Dimension size = dialog.getSize();
                    Point p = new Point(0, 0);
                    SwingUtilities.convertPointToScreen(p, realParent);
                    Dimension parent = realParent.getSize();
                    // p is the parent's origin in screen coordinates. Example: parent
                    // 800x600 at (100,50) with a 300x100 dialog gives x = 100 + 250 = 350 and y =
                    // 50 + 250 = 300.
                    p.x += (parent.width - size.width) >> 1;
                    p.y += (parent.height - size.height) >> 1;
                    dialog.setLocation(p);
                }

                // A non-modal dialog returns immediately since
                // we are in the Toolkit thread.
                dialog.setModal(modal);
                // When modal, this call blocks inside the event until the dialog closes.
                dialog.setVisible(true);
                JCDebug.println("JCProgressHelper", "Popup Now Visible");
            }
        });
    }

    public void setDynamicMessage(final String msg) {
        // This compares references, so only the very same String object skips the update.
        if (dynamicMessage == msg) {
            return;
        }
        // Set it here as well so that popup can just read this value
        if (msg == null) {
            // null is stored as "" so showPopup still builds the label.
            dynamicMessage = "";
        } else {
            dynamicMessage = msg;
        }

        // Dialog is not visable, don't update anything else
        if (messageLabel == null) {
            // With no popup yet, the stored text is picked up when showPopup builds the label.
            return;
        }

        // Update the dialog with the new dynamic message.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // Checked again because completeProgress may clear the label before this event
                // runs.
                if (messageLabel == null) {
                	return;
                }
                messageLabel.setText(dynamicMessage);
            }
        });
    }

    public void setMaximum(final int size) {
        // The field is written now and read when the event runs, so the last value written wins.
        maximum = size;

        // Run in an event so we don't need to synchronize this data
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                if (progressBar == null) {
                    return;
                }
                progressBar.setMaximum(maximum);
            }
        });
    }

    public void setMinimum(final int size) {
        minimum = size;

        // Run in an event so we don't need to synchronize this data
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                if (progressBar == null) {
                    return;
                }
                progressBar.setMinimum(minimum);
            }
        });
    }

    /**
     * Both bounds are applied in one event, so the bar gets the new range in a single step.
     */
    public void setRange(final int min, final int max) {
        minimum = min;
        maximum = max;

        // Run in an event so we don't need to synchronize this data
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                if (progressBar == null) {
                    return;
                }
                progressBar.setMinimum(minimum);
                progressBar.setMaximum(maximum);
            }
        });
    }

    public void setStaticMessage(String msg) {
        staticMessage = msg;
    }

    public void setTimeToDecideToPopup(long time) {
        timeToDecideToPopup = time;
    }

    public void setTimeToPopup(long time) {
        timeToPopup = time;
    }

    public void startProgress() {
        if (completed) {
            completed      = false;
            popupRequested = false;
        } else {
            // A helper that is not reusable closes any open dialog of the previous run first. That
            // release itself runs later on the event thread.
            if (!reusable) {
                completeProgress();
            }
            completed = false;
            popupRequested = false;
        }

        // Baseline for the per-unit time estimate in updateProgress.
        startTime   = System.currentTimeMillis();
        // The pane of an earlier run is released, so its value does not stop this run.
        optionPane  = null;
        final int run = ++runCount;


        // Thread that calls the showPopup if necessary.
        // This thread exits if completeProgress is called or a popup
        // was already requested when timeToPopup passes.
        final Runnable showPopup = new Runnable() {
            public void run() {
                boolean interrupted = false;
                try {
                    // After timeToPopup the popup opens even if updateProgress is never called,
                    // unless the process completed or a popup was already requested.
                    Thread.sleep(timeToPopup);
                } catch (InterruptedException e) {
                    interrupted = true;
                }

                // End this thread if interrupted, a popup was requested
                // or completeProgress is called.
                if (interrupted) {
                    return;
                }
                if (popupRequested) {
                    return;
                }
                if (completed) {
                    return;
                }
                if (run != runCount) {
                    return;
                }
                showPopup();
            }
        };
        new Thread(showPopup).start();
    }

    /**
     * Sets the value of the current unit of progress.  If the elapsed time 
     * is at least the time to decide when to popup, the time needed for
     * all units is estimated as the average time per completed unit
     * multiplied by the number of units. If the estimated time exceeds
     * timeToPopup setting, a popup will be displayed.  
     */
    public void updateProgress(int value) {
        // Stored before any popup exists so showPopup starts the bar at the current position.
        this.value = value;
        if (!popupRequested) {
            long time = System.currentTimeMillis() - startTime;

            // If the time we have used so far is too much to be good,
            // decide what to do.
            if (time >= timeToDecideToPopup) {
            	// No completed units yet, so no estimate can be made
            	long done = this.value - this.minimum;
            	// The first unit at minimum gives done == 0, which would divide by zero below.
            	if (done == 0) {
            		return;
            	}
            	// Only now calculate the estimated time
            	time /= done;
            	long units = this.maximum - this.minimum;
            	long estimatedTime = time * units;
            	if (estimatedTime > timeToPopup) {
            		// From here on popupRequested is true, so later calls skip the estimate and go
            		// straight to the update below.
            		showPopup();
            	} else {
            		return;
            	}
   
            } else {
                // No need to calculate estimated time, continue.
                return;
            }
        }

        // Do the actual update.
        final int progressValue = value;
        Runnable doUpdate = new Runnable() {
            public void run() {
                if (progressBar == null) {
                    return;
                }
                progressBar.setValue(progressValue);
            }
        };

        // Only return AFTER the update has occured. The underlying
        // process should not return or anything until the input to
        // be processed is updated.
        try {
            // Blocks the worker until the bar shows the value. invokeAndWait throws an Error if
            // called on the event thread; an interrupt is restored and an
            // InvocationTargetException is dropped.
            SwingUtilities.invokeAndWait(doUpdate);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (InvocationTargetException e) {
        }
    }
}
