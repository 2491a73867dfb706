/*
 * Places one bundled jvm file into the matching platform subdirectory of the application's
 * platforms directory and records it in the uninstall script. setActive tries Windows, then Linux,
 * then Solaris through getTargetDir. It stops at the first jvm file that exists in the working
 * directory and whose platform directory exists. That file is copied, and a delfile line with its
 * canonical target path is appended to the uninstall file under applicationDirectory/JExpress.
 * Copy and record failures are logged separately, and the panel always advances.
 */
import com.valbeza.JExpress.Installer.InstallPropertyNames;
import com.valbeza.JExpress.Installer.InstallerConstants;
import com.valbeza.JExpress.Installer.JExpressInstaller;
import com.valbeza.JExpress.Installer.StatusPanel;
import com.valbeza.JExpress.JExpressConstants;
import com.valbeza.io.FileSystem;
import com.valbeza.io.Log;
import com.valbeza.util.PropertyList;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;

/**
 * Panel which copies the bundled jvm into its platform directory
 */
public class CopyPlatformFiles
extends StatusPanel
implements JExpressConstants, InstallerConstants, InstallPropertyNames {

  /**
   * Each platform pairs a subdirectory name under platforms with the jvm file name expected for
   * it.
   */
  static final String WindowsDir = "Windows";
  static final String WindowsJvm = "jrewin.exe";

  static final String LinuxDir = "Linux";
  static final String LinuxJvm = "jrelnx.bin";

  static final String SolarisDir = "Solaris";
  static final String SolarisJvm = "jresol.bin";

  /**
   * Copy the jvm and record it in the uninstall script
   */
  public void setActive(boolean b) {
    if (b) {
      incrementProgressBar();
      boolean ok = false;

      // Determine the name of the platforms dir
      String appDir = getPropertyList().getProperty("applicationDirectory");
      File platformsDir = new File(appDir, "platforms");
      String platformsDirName;
      try {
        // The canonical path resolves links and '..' parts; if computing it throws, the absolute
        // path is used so a name is always available.
        platformsDirName = platformsDir.getCanonicalPath();
      }
      catch (Throwable t) {
        platformsDirName = platformsDir.getAbsolutePath();
      }

      // Choose the proper platform in which to place the jvm
      String sourceFilename = WindowsJvm;
      // The order sets priority when several jvm files are present: Windows before Linux, Linux
      // before Solaris. E.g. if only jrelnx.bin exists and platforms/Linux is a directory, this
      // call returns null and the Linux call returns that directory.
      String targetDirName = this.getTargetDir(sourceFilename, platformsDirName, WindowsDir);
      if (targetDirName == null) {
        sourceFilename = LinuxJvm;
        targetDirName = this.getTargetDir(sourceFilename, platformsDirName, LinuxDir);
      }
      if (targetDirName == null) {
        sourceFilename = SolarisJvm;
        targetDirName = this.getTargetDir(sourceFilename, platformsDirName, SolarisDir);
      }

      // Copy
      if (targetDirName != null) {
        try {
          FileSystem.copyFile(sourceFilename, targetDirName);
          // Update the uninstall script
          String directory = appDir + File.separator + "JExpress";
          File u = new File(directory, "uninstall");
          try {
            // The true flag opens the uninstall script in append mode, so earlier entries are
            // kept.
            FileOutputStream o = new FileOutputStream(u.getPath(), true);
            PrintWriter pWriter = new PrintWriter(o);
            // Save the canonical name for uninstallation
            File t = new File(targetDirName, sourceFilename);
            String targetName;
            try {
              targetName = t.getCanonicalPath();
            }
            catch (Throwable t2) {
              targetName = t.getAbsolutePath();
            }
            // Each entry is one line: the command delfile, a tab, then the full path of the
            // installed jvm file.
            pWriter.println("delfile\t" + targetName);
            pWriter.close();
            o.close();
          }
          catch (Throwable t2) {
            JExpressInstaller.getInstaller().logException(this, "Unable to record " + sourceFilename + " in " + u.getPath(), t2);
          }
        }
        catch (Throwable t) {
          JExpressInstaller.getInstaller().logException(this, "Unable to copy " + sourceFilename + " to " + targetDirName, t);
        }
      }
      showNextPanel();
    }
  }

  /**
   * Returns the canonical, or failing that absolute, path of platformsDirName/platformName. It
   * does so only when jvmName exists relative to the working directory and that platform path is
   * an existing directory; otherwise it returns null.
   */
  private final String getTargetDir(String jvmName, String platformsDirName, String platformName) {
    String targetDirName = null;
    File sourceDir = new File(jvmName);
    if (sourceDir.exists()) {
      File targetDir = new File(platformsDirName, platformName);
      if (targetDir.exists() && targetDir.isDirectory()) {
        try {
          targetDirName = targetDir.getCanonicalPath();
        }
        catch (Throwable t2) {
          targetDirName = targetDir.getAbsolutePath();
        }
      }
    }
    return targetDirName;
  }

  /**
   * Main constructor
   */
  public CopyPlatformFiles(PropertyList pl, Log el) {
    super(pl, el);
    String config = getLocalizedString("Configuring");
    String msg = getLocalizedString("CopyingPlatformFiles");
    initPanel(config, msg, "");
  }

}
