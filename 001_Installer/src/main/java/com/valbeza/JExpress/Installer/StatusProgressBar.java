/*
 * Keeps one shared progress bar, with a maximum of 100, and its AutoProgressBar driver in static
 * fields. Every public operation first calls initProgressBar, which creates both objects lazily on
 * first use.
 */
package com.valbeza.JExpress.Installer;

import com.valbeza.ui.AutoProgressBar;
import com.valbeza.ui.UiLayoutUtilities;

import javax.swing.JProgressBar;

public class StatusProgressBar
{
    private static JProgressBar progressBar;
    private static AutoProgressBar autoProgress;
    private static int currentPercentage = 0;
    
    public static JProgressBar getProgressBar()
    {
        progressBar = new JProgressBar();
        progressBar.setMaximum(100);
        return progressBar;
    }
    
    public static void startProgressBar()
    {
        initProgressBar();
        autoProgress.start();
    }

    public static void stopProgressBar()
    {
        initProgressBar();
        autoProgress.stop();
    }

    public static void updateProgressBar(int percent)
    {
        initProgressBar();
        UiLayoutUtilities.update(progressBar, percent);
    }
    
    public static void incrementProgressBar()
    {
        initProgressBar();
        // The counter only counts its own calls: after updateProgressBar(50), the next increment
        // shows 1, not 51.
        currentPercentage++;
        UiLayoutUtilities.update(progressBar, currentPercentage);
    }

    private final static void initProgressBar()
    {
        if( progressBar == null )
        {
            progressBar = new JProgressBar();
            progressBar.setMaximum(100);
        }
        if( autoProgress == null )
        {
            // The driver is started as soon as it is created, so even a first call to
            // stopProgressBar starts it before stopping it.
            autoProgress = new AutoProgressBar(progressBar);
            autoProgress.start();
        }
    }
}
