/*
 * Creates one temporary directory on first request and shares it until cleanup(). cleanup()
 * deletes it unless cleanup was disabled, then forgets it so the next request creates a new one.
 */
package com.valbeza.io;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * The installer's temporary directory, removed by cleanup() while cleanup is enabled.
 */
public class TempFiles
{
    private static boolean cleanupEnabled = true;
    private static File tempDirectory;

    public static void setCleanupEnabled(boolean enabled)
    {
        cleanupEnabled = enabled;
    }

    public static synchronized File getTempDirectory()
    {
        if (tempDirectory == null) {
            try {
                tempDirectory = Files.createTempDirectory("jex").toFile();
            }
            catch (IOException e) {
                // When no directory can be created, the system temp directory itself is used;
                // cleanup compares against it and leaves it in place.
                tempDirectory = new File(System.getProperty("java.io.tmpdir"));
                return tempDirectory;
            }
        }
        return tempDirectory;
    }

    public static synchronized void cleanup()
    {
        if (cleanupEnabled && tempDirectory != null
                && !tempDirectory.equals(new File(System.getProperty("java.io.tmpdir")))) {
            FileSystem.removeDirectory(tempDirectory);
        }
        tempDirectory = null;
    }
}
