package com.valbeza.runtime;

import java.io.File;

public class JRE
{
    /**
     * The home directory of the running Java, ending with a separator.
     */
    public static String getActiveJavaHome()
    {
        String home = System.getProperty("java.home", "");
        if (!home.endsWith(File.separator)) {
            home += File.separator;
        }
        return home;
    }
}
