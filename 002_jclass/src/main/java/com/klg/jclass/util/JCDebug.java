package com.klg.jclass.util;

/**
 * Debug output by category. A category prints only when it is named in the comma separated
 * system property "com.klg.jclass.util.debug" (or that property is "all").
 */
public class JCDebug {

    private static final String categories = System.getProperty("com.klg.jclass.util.debug");

    private static boolean isEnabled(String category) {
        if (categories == null)
            return false;
        if (categories.trim().equals("all"))
            return true;
        String[] list = JCStringTokenizer.parse(categories, ',');
        for (int i = 0; i < list.length; i++) {
            if (list[i].trim().equals(category))
                return true;
        }
        return false;
    }

    /** Reports message with the calling stack when condition is false; execution goes on. */
    public static void assert__2(boolean condition, String message) {
        if (!condition) {
            System.err.println("Assertion failed: " + message);
            new Throwable().printStackTrace();
        }
    }

    public static void printStackTrace(String category, Exception e) {
        if (isEnabled(category))
            e.printStackTrace();
    }

    public static void println(String category, String message) {
        if (isEnabled(category))
            System.err.println(category + ": " + message);
    }
}
