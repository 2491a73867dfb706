package com.valbeza.JExpress.Installer;

/**
 * Keys of the control file that only the installer core reads.
 */
public interface InstallPropertyNames
{
    /** Name of the licence text shown before the directory step, beside the control file. */
    String LicenseFileKey = "licenseFile";
    /** Directory whose whole tree is installed; relative to the control file. */
    String PayloadDirectoryKey = "payloadDirectory";
    /** Class names of the steps run after the files are installed, separated by commas. */
    String CustomAfterInstallClassesKey = "customAfterInstallClasses";
}
