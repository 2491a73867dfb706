package com.valbeza.JExpress.Installer;

import com.valbeza.io.Log;
import com.valbeza.ui.GridBagControl;
import com.valbeza.ui.LocaleTranslator;
import com.valbeza.ui.UiLayoutUtilities;
import com.valbeza.ui.WizardPanel;
import com.valbeza.util.PropertyList;

import java.awt.Font;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The last step: tells that the installation is complete. Its Next button reads Finish and ends
 * the installer.
 */
public class FinalPanel extends WizardPanel implements InstallPropertyNames, InstallerConstants
{
    /**
     * The "installation complete" message. A subclass may declare its own static createDonePanel;
     * the constructor uses the one of the class actually built.
     */
    public static JPanel createDonePanel()
    {
        JPanel donePanel = new JPanel();
        GridBagControl gc = new GridBagControl(donePanel);
        gc.addVerticalSpace();
        JLabel done = new JLabel(getLocalizedString("InstallationComplete"), JLabel.CENTER);
        LocaleTranslator.setFont(done, new Font("Bold", Font.BOLD, 12));
        gc.addCentered(done);
        gc.addVerticalSpace();
        return donePanel;
    }

    public static String getLocalizedString(String key)
    {
        return JExpressInstaller.getInstaller().getLocalizedString(key);
    }

    public void setActive(boolean active)
    {
        if (active) {
            JExpressInstaller.getInstaller().setStatus(getLocalizedString("InstallationComplete"));
            JExpressInstaller.getInstaller().logToInstaller("Installation complete");
        }
    }

    public boolean isPreviousButtonEnabled()
    {
        return false;
    }

    public boolean isCancelButtonEnabled()
    {
        return false;
    }

    public String getNextButtonLabel()
    {
        return getLocalizedString("FinishedButton");
    }

    public String getNextButtonIconName()
    {
        return getDefaultFinishedButtonIconName();
    }

    public String getName()
    {
        return "FinalPanel";
    }

    public FinalPanel(PropertyList properties, Log errorLog)
    {
        super(properties, errorLog);
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        setBorder(UiLayoutUtilities.getMarginBorder(12));

        JPanel donePanel;
        try {
            // a static method is not overridden, so the subclass's version is found by name
            donePanel = (JPanel)getClass().getMethod("createDonePanel").invoke(null);
        }
        catch (Exception e) {
            JExpressInstaller.getInstaller().logException(this, "Unable to create the done panel", e);
            donePanel = createDonePanel();
        }
        add(donePanel);
    }
}
