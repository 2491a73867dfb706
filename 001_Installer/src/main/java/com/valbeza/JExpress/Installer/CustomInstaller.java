/*
 * Static shortcuts that give custom step classes the installer's language, temporary directory and
 * logs. Each delegates to the instance stored by the JExpressInstaller constructor, so they work
 * only after one has been built.
 */
package com.valbeza.JExpress.Installer;

import com.valbeza.io.TempFiles;

/**
 * Static access to the running installer for custom steps.
 */
public class CustomInstaller
{
    public static String getLanguage()
    {
        return JExpressInstaller.getInstaller().getLanguage();
    }

    /**
     * The installer's temporary directory.
     */
    public static String getTempDirectory()
    {
        return TempFiles.getTempDirectory().getPath();
    }

    public static void logToInstaller(String msg)
    {
        JExpressInstaller.getInstaller().logToInstaller(msg);
    }

    public static void logException(String msg, Throwable e)
    {
        JExpressInstaller.getInstaller().logException(CustomInstaller.class, msg, e);
    }
}
