package com.valbeza.runtime;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Windows services: the program files directory and registry look-ups (through the reg tool).
 * It can be created on any system; elsewhere the look-ups find nothing and set the error.
 */
public class WindowsOS
{
    private static String lastError;

    public static void clearError()
    {
        lastError = null;
    }

    public static String getError()
    {
        return lastError;
    }

    /**
     * The directory programs are installed into, e.g. "C:\Program Files", or null.
     */
    public String programManagerDirectory()
    {
        String dir = null;
        if (OS.isWindows()) {
            dir = System.getenv("ProgramFiles");
        }
        else {
            lastError = "not Windows";
        }
        return dir;
    }

    /**
     * The string value valueName ("" for the default value) of the registry key, with %VARS%
     * expanded, or null when it is missing.
     */
    public String queryWindowsRegistry(String key, String valueName)
    {
        if (!OS.isWindows()) {
            lastError = "not Windows";
            return null;
        }
        String value = null;
        try {
            String[] cmd = (valueName.length() > 0)
                ? new String[] {"reg", "query", key, "/v", valueName}
                : new String[] {"reg", "query", key, "/ve"};
            Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
            BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
            String line;
            while ((line = in.readLine()) != null) {
                int i = line.indexOf("REG_");
                if (i > 0 && line.substring(0, i).trim().equalsIgnoreCase(valueName.length() > 0 ? valueName : "(Default)")) {
                    int j = line.indexOf(' ', i);
                    value = (j > 0) ? expand(line.substring(j).trim()) : "";
                }
            }
            in.close();
            if (p.waitFor() != 0) {
                lastError = "registry value not found: " + key + "\\" + valueName;
            }
        }
        catch (Exception e) {
            lastError = e.toString();
        }
        return value;
    }

    private String expand(String s)
    {
        int start = s.indexOf('%');
        int end = (start >= 0) ? s.indexOf('%', start + 1) : -1;
        if (end < 0) {
            return s;
        }
        String env = System.getenv(s.substring(start + 1, end));
        return s.substring(0, start) + ((env != null) ? env : "") + expand(s.substring(end + 1));
    }
}
