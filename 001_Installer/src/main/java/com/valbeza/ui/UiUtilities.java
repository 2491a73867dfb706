package com.valbeza.ui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.Toolkit;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.text.JTextComponent;

/**
 * Swing helpers of the installer: look and feel, message boxes, centering and thread-safe updates.
 */
public class UiUtilities
{
    public static void setLookAndFeel()
    {
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        }
        catch (Throwable e) {
            // the default look and feel stays
        }
    }

    public static void noteError(String msg)
    {
        System.err.println(msg);
        JOptionPane.showMessageDialog(null, msg, "Error", JOptionPane.ERROR_MESSAGE);
    }

    public static void note(String msg)
    {
        note(new Object[] {msg}, "OK");
    }

    public static void note(String msg, String buttonLabel)
    {
        note(new Object[] {msg}, buttonLabel);
    }

    /**
     * A modal message of one or more lines with a single button.
     */
    public static void note(Object[] lines, String buttonLabel)
    {
        Object[] options = {buttonLabel};
        JOptionPane.showOptionDialog(null, lines, "", JOptionPane.DEFAULT_OPTION,
            JOptionPane.INFORMATION_MESSAGE, null, options, options[0]);
    }

    /**
     * A modal question; true when the yes button is chosen.
     */
    public static boolean ask(Object[] lines, String title, String yes, String no)
    {
        Object[] options = {yes, no};
        return JOptionPane.showOptionDialog(null, lines, title, JOptionPane.YES_NO_OPTION,
            JOptionPane.QUESTION_MESSAGE, null, options, options[0]) == 0;
    }

    public static void centerOnScreen(Component c)
    {
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension size = c.getSize();
        c.setLocation(Math.max(0, (screen.width - size.width) / 2), Math.max(0, (screen.height - size.height) / 2));
    }

    public static JPanel centerLabel(JLabel label)
    {
        JPanel p = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
        p.add(label);
        return p;
    }

    public static void update(final JLabel label, final String text)
    {
        onEventThread(new Runnable() {
            public void run()
            {
                label.setText(text);
            }
        });
    }

    public static void update(final JTextComponent field, final String text)
    {
        onEventThread(new Runnable() {
            public void run()
            {
                field.setText(text);
            }
        });
    }

    public static void update(final JViewport viewport, final Point position)
    {
        onEventThread(new Runnable() {
            public void run()
            {
                viewport.setViewPosition(position);
            }
        });
    }

    /**
     * Runs r at once on the event thread, otherwise queues it there without waiting, so a caller
     * that the event thread waits for cannot deadlock.
     */
    static void onEventThread(Runnable r)
    {
        if (SwingUtilities.isEventDispatchThread()) {
            r.run();
        }
        else {
            SwingUtilities.invokeLater(r);
        }
    }
}
