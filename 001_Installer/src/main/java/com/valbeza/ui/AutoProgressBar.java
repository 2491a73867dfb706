package com.valbeza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JProgressBar;
import javax.swing.Timer;

/**
 * Moves a progress bar on by itself, one step every half second, while work of unknown length
 * runs. It stops one step short of the end.
 */
public class AutoProgressBar implements ActionListener
{
    private final JProgressBar bar;
    private final Timer timer = new Timer(500, this);

    public AutoProgressBar(JProgressBar bar)
    {
        this.bar = bar;
    }

    /**
     * Starting a running bar changes nothing.
     */
    public void start()
    {
        if (!timer.isRunning()) {
            timer.start();
        }
    }

    public void stop()
    {
        timer.stop();
    }

    public void actionPerformed(ActionEvent e)
    {
        if (bar.getValue() < bar.getMaximum() - 1) {
            bar.setValue(bar.getValue() + 1);
        }
    }
}
