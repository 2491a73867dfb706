package com.klg.jclass.util.swing;

import java.awt.Component;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Shows message dialogs from any thread: the dialog is always opened on the event thread, and
 * the caller does not wait for it.
 */
public class JCMessageHelper implements Runnable {

    protected int messageType;
    protected MessageWrapper wrapper;

    protected JCMessageHelper(int messageType, MessageWrapper wrapper) {
        this.messageType = messageType;
        this.wrapper = wrapper;
    }

    /**
     * Builds the runnable that shows the dialog. Run on the event thread, so the runnable, which
     * queues itself while being built, has its message type set before it runs.
     */
    public void run() {
        new MessageDialog(messageType, wrapper);
    }

    /**
     * Shows message in a dialog of the given JOptionPane message type over parent, beeping first
     * when beep is set.
     */
    public static void showMessage(Component parent, String message, String title,
                                   int messageType, boolean beep) {
        SwingUtilities.invokeLater(new JCMessageHelper(messageType, new MessageWrapper(parent, message, title, beep)));
    }

    /** Shows an error message, with a beep. */
    public static void showError(Component parent, String message, String title) {
        showMessage(parent, message, title, JOptionPane.ERROR_MESSAGE, true);
    }

    /**
     * Shows a message dialog of the given JOptionPane type, beeping first when the wrapper's
     * wrapEnabled is set.
     */
    private static final class MessageDialog extends JCSwingRunnable
    {
        private final int messageType;

        MessageDialog(int mt, Object wrapperArgument)
        {
            super(wrapperArgument);
            messageType = mt;
        }
        public void run()
        {
            MessageWrapper w = (MessageWrapper)argument;
            if (w.wrapEnabled)
                new JOptionPane().getToolkit().beep();
            JOptionPane.showMessageDialog(w.component, w.message, w.title, messageType);
        }
    }
}
