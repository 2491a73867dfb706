package com.valbeza.runtime;

import java.io.File;

/**
 * Which operating system the installer runs on, from the os.name property.
 */
public class OS
{
    private static String name()
    {
        return System.getProperty("os.name", "");
    }

    public static boolean isWindows()
    {
        return name().startsWith("Windows");
    }

    /**
     * The NT family: every Windows except 95, 98 and Me.
     */
    public static boolean isWindowsNT()
    {
        String n = name();
        return isWindows() && !n.contains("95") && !n.contains("98") && !n.contains("Me");
    }

    public static boolean isMacOsX()
    {
        return name().startsWith("Mac OS X");
    }

    public static boolean isNetware()
    {
        return name().toLowerCase().startsWith("netware");
    }

    /**
     * Unix-like: Linux, Solaris, the BSDs, macOS, ... (any system with '/' paths but NetWare).
     */
    public static boolean isUnix()
    {
        return !isWindows() && !isNetware() && File.separatorChar == '/';
    }
}
