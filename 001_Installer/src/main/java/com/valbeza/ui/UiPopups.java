/*
 * Asks a yes/no question under an empty title, using the installer's localized Yes and No labels.
 */
package com.valbeza.ui;

import com.valbeza.JExpress.Installer.JExpressInstaller;

public class UiPopups
{
    /**
     * A yes/no question; true for yes.
     */
    public static boolean ask(String question)
    {
        return UiUtilities.ask(new Object[] {question}, "", JExpressInstaller.getInstaller().getLocalizedString("Yes"),
            JExpressInstaller.getInstaller().getLocalizedString("No"));
    }
}
