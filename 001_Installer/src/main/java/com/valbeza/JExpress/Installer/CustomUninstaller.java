/*
 * Builds the uninstall file for one application directory. deleteFile and deleteDirIfEmpty queue
 * tab-separated records with canonical paths, and append writes them out in the order they were
 * queued, then clears the queue for the next directory.
 */
package com.valbeza.JExpress.Installer;

import com.valbeza.JExpress.JExpressConstants;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Vector;

/**
 * Collects uninstall records and appends them to the application's uninstall file.
 */
public class CustomUninstaller implements JExpressConstants, InstallerConstants
{
    private final Vector records = new Vector();

    public void deleteFile(String path)
    {
        records.addElement(DeleteFileRecord + canonical(path));
    }

    public void deleteDirIfEmpty(String path)
    {
        records.addElement(DeleteDirRecord + canonical(path));
    }

    /**
     * Appends the records collected so far, then the application directory itself, to
     * appDir/JExpress/uninstall, and starts a new collection.
     */
    public void append(String appDir)
    {
        deleteDirIfEmpty(appDir);
        File dir = new File(appDir, JExpressDirName);
        dir.mkdirs();
        try {
            // The writer opens in append mode, so each call adds after earlier records instead of
            // replacing them. If writing fails, the error is logged and the queued records are
            // still cleared.
            PrintWriter out = new PrintWriter(new FileWriter(new File(dir, UninstallFilename), true));
            try {
                for (int i = 0; i < records.size(); i++) {
                    out.println(records.elementAt(i));
                }
            }
            finally {
                out.close();
            }
        }
        catch (IOException e) {
            JExpressInstaller.getInstaller().logException(this, "Unable to write the uninstall records", e);
        }
        records.removeAllElements();
    }

    private String canonical(String path)
    {
        File f = new File(path);
        try {
            // Falls back to the absolute path when resolving the canonical path fails.
            return f.getCanonicalPath();
        }
        catch (IOException e) {
            return f.getAbsolutePath();
        }
    }
}
