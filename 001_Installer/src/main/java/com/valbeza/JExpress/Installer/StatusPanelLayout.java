/*
 * Holds, in static fields, the one set of status labels used by the installer's status screen, and
 * builds the panel that shows them. getPanel must be called before any label update, because the
 * label fields stay null until then. Each later call replaces the labels, so updates always go to
 * the newest panel. The progress-bar methods pass straight through to StatusProgressBar.
 */
package com.valbeza.JExpress.Installer;

import com.valbeza.ui.GridBagControl;
import com.valbeza.ui.LocaleTranslator;
import com.valbeza.ui.UiLayoutUtilities;

import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class StatusPanelLayout 
    implements InstallerConstants
{
    private static JPanel panel = null;
    private static GridBagControl gc;
    
    private static JLabel upperStatusLabel;
    private static JLabel lowerStatusLabel;
    private static JLabel progressBarLabel;
    
    public static JPanel getPanel()
    {
        // Each call builds a fresh panel and grid controller and overwrites the static fields,
        // leaving labels from any earlier panel unreferenced here.
        panel = new JPanel();
        gc = new GridBagControl(panel);
        
        // Top padding
        gc.addVerticalSpace();
        
        // The upper status label
        upperStatusLabel = new JLabel(" ", JLabel.CENTER);
        // The upper and lower lines use bold 12-point fonts set through LocaleTranslator, while
        // the progress-bar line keeps the label's default font.
        LocaleTranslator.setFont(upperStatusLabel, new Font("Bold", Font.BOLD, 12));
        gc.addCentered(upperStatusLabel);
        gc.endRow();
        
        // The lower status label
        lowerStatusLabel = new JLabel(" ", JLabel.CENTER);
        LocaleTranslator.setFont(lowerStatusLabel, new Font("BigFont", Font.BOLD, 12));
        gc.addCentered(lowerStatusLabel);
        gc.endRow();
        
        // The progress bar label
        progressBarLabel = new JLabel(" ", JLabel.CENTER);
        gc.addCentered(progressBarLabel);
        gc.endRow();
        
        // Bottom padding
        gc.addVerticalSpace();
        
        return panel;
    }
    
    public static void startProgressBar()
    {
        StatusProgressBar.startProgressBar();
    }

    /**
     * Matches StatusPanel.stopProgressBar: the bar is set to 100, stopped, and the upper line is
     * cleared.
     */
    public static void stopProgressBar()
    {
        StatusProgressBar.updateProgressBar(100);
        StatusProgressBar.stopProgressBar();
        updateUpperStatusLabel("");
    }

    public static void updateProgressBar(int percent)
    {
        StatusProgressBar.updateProgressBar(percent);
    }
    
    public static void incrementProgressBar()
    {
        StatusProgressBar.incrementProgressBar();
    }

    /**
     * Each label update goes through UiLayoutUtilities.update instead of calling setText directly.
     */
    public static void updateProgressBarLabel(String status)
    {
        UiLayoutUtilities.update(progressBarLabel, status);
    }
    
    public static void updateUpperStatusLabel(String status)
    {
        UiLayoutUtilities.update(upperStatusLabel, status);
    }
    
    public static void updateLowerStatusLabel(String status)
    {
        UiLayoutUtilities.update(lowerStatusLabel, status);
    }
}
