/*
 * Moves installer files within the application directory when activated and registers them with a
 * CustomUninstaller. First JavaApp.exe moves into the JExpressInstaller subdirectory; then every
 * top-level .class file moves into the package directory built from a dotted name. After that, a
 * fixed list of installer files, the bundled jvm files, and the platforms and com directories are
 * registered. Finally append is called with the application directory. Each move copies and then
 * deletes, so a source is removed only after its copy succeeds; failures are logged and never stop
 * the panel.
 */
import com.valbeza.JExpress.Installer.CustomUninstaller;
import com.valbeza.JExpress.Installer.InstallPropertyNames;
import com.valbeza.JExpress.Installer.JExpressInstaller;
import com.valbeza.JExpress.Installer.StatusPanel;
import com.valbeza.JExpress.JExpressConstants;
import com.valbeza.io.FileSystem;
import com.valbeza.io.Log;
import com.valbeza.util.PropertyList;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Panel which copies the class files into com\denova\JExpress\Build
 */
public class CopyClassFiles
extends StatusPanel
implements JExpressConstants, InstallPropertyNames {

  public void setActive(boolean b) {
    if (b) {
      incrementProgressBar();

      boolean ok = false;
      File appDir = new File(getPropertyList().getProperty("applicationDirectory"));
      // The dots become path separators, e.g. com/valbeza/JExpress/Build on Unix.
      File packageDir = new File(appDir, "com.valbeza.JExpress.Build".replace('.', File.separatorChar));

      CustomUninstaller u = new CustomUninstaller();
        // Move the Windows launcher
        try {
          File fromFile = new File(appDir, "JavaApp.exe");
          File toDir = new File(appDir, "JExpressInstaller");
          File toFile = new File(toDir, "JavaApp.exe");
          // Any old copy at the target is deleted first, so the target ends up holding only the
          // freshly copied launcher.
          toFile.delete();
          FileSystem.copyFile(fromFile, toFile);
          // Record the copied file for uninstallation
          u.deleteFile(toFile.getPath());
          // Reached only if the copy succeeded, so a failed copy leaves the original launcher in
          // place.
          fromFile.delete();
        }
        catch (FileNotFoundException fnfe) {
          JExpressInstaller.getInstaller().logToInstaller("Standard Windows wrapper not found");
        }
        catch (Throwable t) {
          JExpressInstaller.getInstaller().logException(this, "Unable to copy standard Windows wrapper", t);
        }

      // Move the class files
      String[] filenames = appDir.list();
      for (int fileIndex = 0; fileIndex < filenames.length; fileIndex++) {
        String filename = filenames[fileIndex];
        if (filename.endsWith(".class")) {
          File fromFile = new File(appDir, filename);
          File toFile = new File(packageDir, filename);
          try {
            FileSystem.copyFile(fromFile, toFile);
            // Record the copied file for uninstallation
            u.deleteFile(toFile.getPath());
            fromFile.delete();
          }
          catch (Throwable t) {
            JExpressInstaller.getInstaller().logException(this, "Unable to copy class files", t);
          }
        }
        // Yields after every entry, class file or not, giving other threads a chance to run during
        // a long directory scan.
        Thread.yield();
      }

      // Record the remaining installer files and directories for uninstallation
      String appDirname = appDir.getPath();
      u.deleteFile(appDirname + File.separator + "JExpressInstaller.jar");
      u.deleteFile(appDirname + File.separator + "JExpressUpdater.jar");
      u.deleteFile(appDirname + File.separator + "JExpressUninstaller.jar");
      u.deleteFile(appDirname + File.separator + "jex.log");
      u.deleteFile(appDirname + File.separator + "errors.log");
      u.deleteFile(appDirname + File.separator + "files.properties");
      u.deleteFile(appDirname + File.separator + "jex.control");
      u.deleteFile(appDirname + File.separator + "jex.developer");
      u.deleteFile(appDirname + File.separator + "platforms" + File.separator + "Windows" + File.separator + "jrewin.exe");
      u.deleteFile(appDirname + File.separator + "platforms" + File.separator + "Linux" + File.separator + "jrelnx.bin");
      u.deleteFile(appDirname + File.separator + "platforms" + File.separator + "Solaris" + File.separator + "jresol.bin");
      // These two directories are registered with deleteDirIfEmpty rather than deleteFile like the
      // entries above.
      u.deleteDirIfEmpty(appDirname + File.separator + "platforms");
      u.deleteDirIfEmpty(appDirname + File.separator + "com");
      // Called after every file and directory has been registered, with the application directory
      // path.
      u.append(appDirname);

      showNextPanel();
    }
  }

  public String getName() {
    return "CopyClassFiles";
  }

  /**
   * Main constructor
   */
  public CopyClassFiles(PropertyList pl, Log el) {
    super(pl, el);
    String config = getLocalizedString("Configuring");
    String msg = getLocalizedString("CopyingPlatformFiles");
    initPanel(config, msg, "");
  }

}
