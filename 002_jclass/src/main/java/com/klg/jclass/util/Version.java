package com.klg.jclass.util;

/**
 * The version of the util classes.
 */
public class Version {

    public static final int MAJOR = 1;
    public static final int MINOR = 0;

    public static String getVersionString() {
        return "Version " + MAJOR + "." + MINOR;
    }
}
