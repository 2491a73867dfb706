package com.valbeza.JExpress.Installer;

/**
 * Where the uninstall records go: appDir/JExpress/uninstall, one "delfile\t<path>" or
 * "deldir\t<path>" line each.
 */
public interface InstallerConstants
{
    String UninstallFilename = "uninstall";
    String DeleteFileRecord = "delfile\t";
    String DeleteDirRecord = "deldir\t";
}
