package com.klg.jclass.chart;

/**
 * The version of the chart classes.
 */
public class JCVersion {

    public static final int MAJOR = 1;
    public static final int MINOR = 0;

    public static String getVersionString() {
        return "Chart Version " + MAJOR + "." + MINOR;
    }
}
