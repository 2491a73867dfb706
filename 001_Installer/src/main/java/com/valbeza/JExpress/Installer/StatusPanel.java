/*
 * Provides the wizard step shown while work runs: a panel with upper, lower and progress-bar
 * status lines plus a progress bar. It holds no state of its own. Every call is passed on to the
 * static StatusPanelLayout and StatusProgressBar, so all StatusPanel instances drive the same
 * shared labels and bar. Next, Previous and Cancel are all reported as disabled.
 */
package com.valbeza.JExpress.Installer;

import com.valbeza.io.Log;
import com.valbeza.ui.UiLayoutUtilities;
import com.valbeza.ui.WizardPanel;
import com.valbeza.util.PropertyList;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class StatusPanel 
    extends WizardPanel 
    implements InstallerConstants
    
{
    
    /**
     * Unused lines are set to a single space instead of an empty string, so each label keeps its
     * text height in the layout.
     */
    public void initPanel(String lowerStatus)
    {
        StatusPanelLayout.updateUpperStatusLabel(" ");
        StatusPanelLayout.updateLowerStatusLabel(lowerStatus);
        StatusPanelLayout.updateProgressBarLabel(" ");
    }
    
    public void initPanel(String upperStatus, String lowerStatus)
    {
        StatusPanelLayout.updateUpperStatusLabel(upperStatus);
        StatusPanelLayout.updateLowerStatusLabel(lowerStatus);
        StatusPanelLayout.updateProgressBarLabel(" ");
    }
    public void initPanel(String upperStatus, String lowerStatus, String progressBarStatus)
    {
        StatusPanelLayout.updateUpperStatusLabel(upperStatus);
        StatusPanelLayout.updateLowerStatusLabel(lowerStatus);
        StatusPanelLayout.updateProgressBarLabel(progressBarStatus);
    }
    
    public void startProgressBar()
    {
        StatusProgressBar.startProgressBar();
    }

    /**
     * The bar is forced to 100 before it is stopped, so a finished step always ends on a full bar;
     * the upper line is then cleared.
     */
    public void stopProgressBar()
    {
        StatusProgressBar.updateProgressBar(100);
        StatusProgressBar.stopProgressBar();
        StatusPanelLayout.updateUpperStatusLabel("");
    }

    public void updateProgressBar(int percent)
    {
        StatusProgressBar.updateProgressBar(percent);
    }
    
    public void incrementProgressBar()
    {
        StatusProgressBar.incrementProgressBar();
    }

    public void updateProgressBarLabel(String status)
    {
        StatusPanelLayout.updateProgressBarLabel(status);
    }
    
    public void updateUpperStatusLabel(String status)
    {
        StatusPanelLayout.updateUpperStatusLabel(status);
    }
    
    public void updateLowerStatusLabel(String status)
    {
        StatusPanelLayout.updateLowerStatusLabel(status);
    }
    
    /**
     * All three buttons are off, so the user cannot leave or cancel this step while it is shown.
     */
    public boolean isNextButtonEnabled()
    {
        return false;
    }

    public boolean isPreviousButtonEnabled()
    {
        return false;
    }

    public boolean isCancelButtonEnabled()
    {
        return false;
    }

    protected String getLocalizedString(String key)
    {
        return JExpressInstaller.getInstaller().getLocalizedString(key);
    }
    
    public StatusPanel(PropertyList properties, Log errorLog)
    {
        super(properties, errorLog);
        
        final int Margin = 12;
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));              
        setBorder(UiLayoutUtilities.getMarginBorder(Margin));
        
        // getPanel builds new labels on every call, so the labels updated through this class are
        // those of the most recently constructed StatusPanel.
        JPanel panel = StatusPanelLayout.getPanel();
        add(panel);           
    }
    
  
}
