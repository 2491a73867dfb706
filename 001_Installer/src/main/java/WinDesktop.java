/*
 * On activation under Windows it copies the shortcut for each configured menu entry from the
 * program-menu folder to the desktop folder, and registers each copy with a CustomUninstaller.
 * Both folders are looked up in the user's shell-folder registry keys. Any exception is logged and
 * swallowed, so the install always continues to the next panel. Logging is lazy: plain messages
 * are written only if the log file already exists, while exceptions always create and enable the
 * log.
 */
import com.valbeza.JExpress.Installer.CustomUninstaller;
import com.valbeza.JExpress.Installer.InstallPropertyNames;
import com.valbeza.JExpress.Installer.StatusPanel;
import com.valbeza.io.FileSystem;
import com.valbeza.io.Log;
import com.valbeza.runtime.WindowsOS;
import com.valbeza.util.PropertyList;

import java.io.File;
import java.util.Enumeration;

/**
 * WinDesktop is used as a panel that notifies the user that JExpress 
 * is creating the desktop menu.
 */
public class WinDesktop extends StatusPanel implements InstallPropertyNames {
    /**
     * log(String) checks for this name plus ".log" in the working directory before writing
     * anything.
     */
    private static final String LogFilename              = "windesktop";

    private static final String ShellFoldersKey          = "HKEY_CURRENT_USER\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders";              // NOI18N
    private static final String UsersShellFoldersKey     = "HKEY_CURRENT_USER\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\User Shell Folders";         // NOI18N

    /**
     * Created on first use by startLog; stopLogging tolerates it still being null.
     */
    Log desktopLog = null;

    WindowsOS winOS;

    /**
    * WinDesktop() constructor
    *
    * @param properties the properties that the install program knows about
    * @param errorLog the error log to write errors to
    */
    public WinDesktop(PropertyList properties, Log errorLog) {
        super(properties, errorLog);
        initPanel("Adding the menus", "to your desktop");  // NOI18N
        winOS = new WindowsOS();
    }

    /**
    * Copies the menus to the desktop when the panel becomes active.
    *
    * @param active true if we're active in the install program
    */
    public void setActive(boolean active) {

        if (active == true) {
            // Errors from setDesktop are dropped here, so stopLogging and showNextPanel always
            // run.
            try {

                if (isWindows()) {
                    setDesktop();
                }
            }
            catch (Exception e) {
            }

            stopLogging();
            showNextPanel();
        }
    }

    public void setDesktop() throws Exception {
        WindowsOS.clearError();
        log("setting up desktop"); // NOI18N

        String fromDir, toDir;

        fromDir = getMenusDir();
        toDir = getDesktopDir();
        
        log("copying menus from: " + fromDir); // NOI18N
        log("                to: " + toDir); // NOI18N
        // Both paths end with a separator, added by the lookups, so names can be concatenated
        // directly, e.g. menus dir + "Apps" + separator + "Tool" + ".LNK".
        if (stringHasContent(fromDir) && stringHasContent(toDir)) {
            CustomUninstaller customUninstaller = new CustomUninstaller();
            String applicationDirectory = getPropertyList().getProperty("applicationDirectory", "");

            try {
            
                // Names the subfolder of the program menu that holds this package's shortcuts.
                String menuName = getPropertyList().getProperty("packageName", "Java applications");

                // Each value in this list is itself a serialized PropertyList; only entries whose
                // parsed longName is non-empty produce a shortcut.
                PropertyList menus = getPropertyList().getPropertyListProperty("menus");
                Enumeration menusEnum = menus.propertyNames();
                while (menusEnum.hasMoreElements()) {
                    String name = (String)menusEnum.nextElement();
                    String propsString = menus.getProperty(name);
                    if (propsString != null) {
                        PropertyList props = new PropertyList();
                        props.fromString(propsString);
                        String longName = props.getProperty("longName");
                        if (stringHasContent(longName)) {
                            String fromFname = fromDir + menuName + File.separator + longName + ".LNK"; // NOI18N
                            File f = new File(fromFname);
                            String toFname;
                            // A .LNK is preferred; otherwise the .PIF name is used without
                            // checking that it exists, and a failed copy is just logged below.
                            if (f.exists()) {
                                toFname = toDir + longName + ".LNK"; // NOI18N
                            }
                            else {
                                fromFname = fromDir + menuName + File.separator + longName + ".PIF"; // NOI18N
                                toFname = toDir + longName + ".PIF"; // NOI18N
                            }

                            try {
                                FileSystem.copyFile(fromFname, toFname);
                                log("copied " + fromFname + " to " + toFname); // NOI18N
                                // Reached only if the copy did not throw, so only desktop files
                                // that were actually created are registered for deletion.
                                customUninstaller.deleteFile(toFname);
                            }
                            catch (Exception e) {
                                log(e);
                            }
                        }
                    }
                }
                // Called once after the loop; it is skipped if an exception escapes the loop body.
                customUninstaller.append(applicationDirectory);
            }
            catch (Exception e) {
                log(e);
            }
        }
        else {
            log("menus and/or desktop directories unknown"); // NOI18N
        }
    }

    /**
     * Registry values are tried in order: User Shell Folders "Common Programs", then "Programs",
     * then Shell Folders "Common Programs", then "Programs". The first value that names an
     * existing path wins. If none does, the last query result is returned as is, possibly null or
     * a path that doesn't exist.
     */
    public String getMenusDir() {
        boolean found = false;

        // Try "User Shell Folders" first, then "Shell Folders"
        String currentUsersMenuDir = winOS.queryWindowsRegistry(UsersShellFoldersKey, "Common Programs"); // NOI18N

        if (!dirOk(currentUsersMenuDir)) {
            // Try Multiple Users w/o the Common folder using UsersShellFoldersKey
            currentUsersMenuDir = winOS.queryWindowsRegistry(UsersShellFoldersKey, "Programs"); // NOI18N

            if (!dirOk(currentUsersMenuDir)) { // Try for SingleUser using ShellFoldersKey
                currentUsersMenuDir = winOS.queryWindowsRegistry(ShellFoldersKey, "Common Programs"); // NOI18N
            }

            if (!dirOk(currentUsersMenuDir)) { // Try Multiple Users w/o the Common folder using ShellFoldersKey
                currentUsersMenuDir = winOS.queryWindowsRegistry(ShellFoldersKey, "Programs"); // NOI18N
            }
        }

        // The separator is appended only to an existing path, so callers can append file names
        // directly.
        if (dirOk(currentUsersMenuDir) && !currentUsersMenuDir.endsWith(File.separator)) {
            currentUsersMenuDir = currentUsersMenuDir + File.separator;
        }

        if (currentUsersMenuDir != null) {
            log("current users menu dir " + currentUsersMenuDir); // NOI18N
        }
        return currentUsersMenuDir;
    }

    /**
     * The same four-step fallback as getMenusDir, using the "Common Desktop" and "Desktop" values.
     */
    public String getDesktopDir() {
        String desktopDir = winOS.queryWindowsRegistry(UsersShellFoldersKey, "Common Desktop"); // NOI18N

        if (!dirOk(desktopDir)) {
            // Try Multiple Users w/o the Common folder using UsersShellFoldersKey
            desktopDir = winOS.queryWindowsRegistry(UsersShellFoldersKey, "Desktop"); // NOI18N

            if (!dirOk(desktopDir)) { // Try for SingleUser using ShellFoldersKey
                desktopDir = winOS.queryWindowsRegistry(ShellFoldersKey, "Common Desktop"); // NOI18N
            }

            if (!dirOk(desktopDir)) { // Try Multiple Users w/o the Common folder using ShellFoldersKey
                desktopDir = winOS.queryWindowsRegistry(ShellFoldersKey, "Desktop"); // NOI18N
            }
        }

        if (dirOk(desktopDir) && !desktopDir.endsWith(File.separator)) {
            desktopDir = desktopDir + File.separator;
        }

        if (desktopDir != null) {
            log("desktop dir " + desktopDir); // NOI18N
        }
        return desktopDir;
    }

    /**
     * Returns true only for a non-empty name whose path exists.
     */
    private boolean dirOk(String dirName) {
        boolean ok = false;
        if (dirName != null && dirName.length() > 0) {
            File dir = new File(dirName);
            ok = dir.exists();
        }
        return ok;
    }

    // Only logs when the log file already exists
    private void log(String s) {
        // The name is resolved against the current working directory.
        File f = new File(LogFilename + ".log");
        if (f.exists()) {
            startLog();
            desktopLog.write(s);
        }
    }

    private boolean stringHasContent(String s) {
        return (s != null) && (s.length() > 0);
    }

    /**
     * Unlike log(String), this always creates the log and forces logging on, so errors are
     * recorded even when no log file existed before.
     */
    private void log(Exception e) {
        startLog();
        desktopLog.setLogging(true);
        desktopLog.write(e);
    }

    private void startLog() {
        if (desktopLog == null) {
            desktopLog = new Log(LogFilename);
            desktopLog.setLogging(true);
        }
    }

    private void stopLogging() {
        if (desktopLog != null) {
            desktopLog.stopLogging();
        }
    }

}
