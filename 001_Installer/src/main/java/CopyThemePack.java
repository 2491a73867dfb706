/*
 * Copies the theme pack file named by the themePackFilename property from the installer's
 * temporary directory into the application's JExpress subdirectory, logs the outcome, then moves
 * to the next panel. A missing name, a missing source file, a missing target directory and a copy
 * error are each only logged and never stop the installation.
 */
import com.valbeza.JExpress.Installer.CustomInstaller;
import com.valbeza.JExpress.Installer.InstallPropertyNames;
import com.valbeza.JExpress.Installer.InstallerConstants;
import com.valbeza.JExpress.Installer.StatusPanel;
import com.valbeza.JExpress.JExpressConstants;
import com.valbeza.io.FileSystem;
import com.valbeza.io.Log;
import com.valbeza.util.PropertyList;

import java.io.File;

/**
 * Panel which installs the included theme pack
 */
public class CopyThemePack
extends StatusPanel
implements JExpressConstants, InstallPropertyNames, InstallerConstants {

  public void setActive(boolean b) {
    if (b) {
      incrementProgressBar();

      // Find the file
      String themePackFilename = getPropertyList().getProperty("themePackFilename", "");
      File fromThemePackFile = new File(CustomInstaller.getTempDirectory(), themePackFilename);
      // Both tests are needed: with an empty name, fromThemePackFile is the temporary directory
      // itself, which may well exist.
      if (themePackFilename.length() > 0 && fromThemePackFile.exists()) {
        String appDir = getPropertyList().getProperty("applicationDirectory");
        File f = new File(appDir, "JExpress");
        // The target directory is not created here; if it is absent the copy is skipped.
        if (f.exists()) {
          try {
            File toThemePackFile = new File(f, themePackFilename);
            FileSystem.copyFile(fromThemePackFile, toThemePackFile);
            CustomInstaller.logToInstaller("Copied theme pack: " + themePackFilename);
          }
          catch (Exception te) {
            CustomInstaller.logException("Unable to install the theme pack: " + themePackFilename, te);
          }
        }
        else {
          CustomInstaller.logToInstaller("Theme pack " + themePackFilename + " not found");
        }
      }
      else {
        CustomInstaller.logToInstaller("No theme pack included");
      }
      showNextPanel();
    }
  }

  private final void deleteSubdirectory(String applicationDirectory, String subdirectory) {
    File f = new File(applicationDirectory, subdirectory);
    FileSystem.removeDirectory(f);
  }

  public String getName() {
    return "CopyThemePack";
  }

  /**
   * Main constructor
   */
  public CopyThemePack(PropertyList pl, Log el) {
    super(pl, el);
    String config = getLocalizedString("Configuring");
    String msg = getLocalizedString("InstallingThemePack");
    initPanel(config, msg, "");
  }

}
