package com.valbeza.ui;

import com.valbeza.JExpress.Installer.JExpressInstaller;
import com.valbeza.io.Log;
import com.valbeza.runtime.OS;
import com.valbeza.util.PropertyList;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * One step of the installer's wizard. The installer shows the steps in turn: on entering one it
 * sets its buttons from the is...ButtonEnabled() hooks and the Next label and icon, then calls
 * setActive(true); Next asks isOk() before leaving, and a step may move on by itself with
 * showNextPanel().
 */
public class WizardPanel extends JPanel
{
    private final PropertyList properties;
    private final Log errorLog;

    public WizardPanel(PropertyList properties, Log errorLog)
    {
        this.properties = properties;
        this.errorLog = errorLog;
    }

    /**
     * The installer's shared settings.
     */
    public PropertyList getPropertyList()
    {
        return properties;
    }

    public Log getErrorLog()
    {
        return errorLog;
    }

    public void setActive(boolean active)
    {
    }

    /**
     * Whether the wizard may leave this step by Next.
     */
    public boolean isOk()
    {
        return true;
    }

    /**
     * Forgets what isOk stored; called when the user goes back from this step.
     */
    public void reset()
    {
    }

    public void userCanceled()
    {
    }

    public boolean isNextButtonEnabled()
    {
        return true;
    }

    public boolean isPreviousButtonEnabled()
    {
        return true;
    }

    public boolean isCancelButtonEnabled()
    {
        return true;
    }

    public String getNextButtonLabel()
    {
        return JExpressInstaller.getInstaller().getLocalizedString("NextButton");
    }

    public String getNextButtonIconName()
    {
        return getDefaultNextButtonIconName();
    }

    /**
     * Icon names are resources beside this class.
     */
    public String getDefaultNextButtonIconName()
    {
        return "next.png";
    }

    public String getDefaultInstallButtonIconName()
    {
        return "install.png";
    }

    public String getDefaultFinishedButtonIconName()
    {
        return "finished.png";
    }

    /**
     * Moves the wizard on from this step; ignored when this step is no longer the current one.
     */
    public void showNextPanel()
    {
        JExpressInstaller.getInstaller().showNextPanel(this);
    }

    /**
     * The wizard's Next button, shared by all steps.
     */
    public JButton getNextButton()
    {
        return JExpressInstaller.getInstaller().getNextButton();
    }

    /**
     * Skips (false) or restores (true) the steps whose getName() is name.
     */
    public void setEnabledNamedPanel(String name, boolean enabled)
    {
        JExpressInstaller.getInstaller().setEnabledNamedPanel(name, enabled);
    }

    /**
     * Ends the installation as failed.
     */
    public void abort()
    {
        JExpressInstaller.getInstaller().abort();
    }

    public boolean isWindows()
    {
        return OS.isWindows();
    }
}
