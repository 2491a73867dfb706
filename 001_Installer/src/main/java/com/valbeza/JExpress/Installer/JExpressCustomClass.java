/*
 * A wizard step that shows a centred bold trial notice with the package name beneath it, taken
 * from packageName and blank when that is unset.
 */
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
 * The before-install step of a trial copy: tells the user that a trial version is installed.
 * Naming it in customBeforeInstallWizardPanelClass marks the installation as a trial.
 */
public class JExpressCustomClass extends WizardPanel implements InstallPropertyNames
{
    public String getName()
    {
        // This name is what the installer logs for the step and what setEnabledNamedPanel matches
        // to enable or skip it.
        return "JExpressCustomClass";
    }

    public JExpressCustomClass(PropertyList properties, Log errorLog)
    {
        super(properties, errorLog);
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        // The box layout stacks the single inner panel, which GridBagControl fills with the notice
        // and name between two vertical spaces.
        setBorder(UiLayoutUtilities.getMarginBorder(20));

        JPanel p = new JPanel();
        GridBagControl gc = new GridBagControl(p);
        gc.addVerticalSpace();
        JLabel notice = new JLabel(JExpressInstaller.getInstaller().getLocalizedString("TrialNotice"), JLabel.CENTER);
        LocaleTranslator.setFont(notice, new Font("Bold", Font.BOLD, 12));
        gc.addCentered(notice);
        gc.addCentered(new JLabel(getPropertyList().getProperty("packageName", ""), JLabel.CENTER));
        gc.addVerticalSpace();
        add(p);
    }
}
