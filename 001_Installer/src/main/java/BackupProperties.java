/*
 * Backs up each platform's properties file when the panel is activated, then moves to the next
 * panel without any user input. setActive reads applicationDirectory from the shared property
 * list. Only if its platforms subdirectory exists does it pass that directory to
 * backupAllPlatforms. That method copies platform.properties to platform.properties.bak in each
 * entry, and if any copy fails it calls eraseBackups so no partial set of backups is left. All
 * navigation buttons are disabled, so the panel advances only through showNextPanel.
 */
import com.valbeza.JExpress.Installer.InstallPropertyNames;
import com.valbeza.JExpress.Installer.InstallerConstants;
import com.valbeza.JExpress.Installer.JExpressInstaller;
import com.valbeza.JExpress.Installer.StatusPanel;
import com.valbeza.JExpress.JExpressConstants;
import com.valbeza.io.FileSystem;
import com.valbeza.io.Log;
import com.valbeza.ui.UiPopups;
import com.valbeza.util.PropertyList;

import java.io.File;

/**
 * Panel which backs up the platform.properties file of each platform
 */
public class BackupProperties
extends StatusPanel
implements JExpressConstants, InstallPropertyNames, InstallerConstants {

  /**
   * Activate the panel
   */
  public void setActive(boolean b) {
    if (b) {
      // A missing property falls back to an empty string, which the length check below treats like
      // null, skipping the backup.
      String applicationDirectory = getPropertyList().getProperty("applicationDirectory", "");
      // Does the platforms directory exist?
      if (applicationDirectory != null &&
          applicationDirectory.length() > 0) {
        File platformsDir = new File(applicationDirectory, "platforms");
        if (platformsDir.exists() && platformsDir.isDirectory()) {
          this.backupAllPlatforms(platformsDir);
        }
      }
      // Runs whether or not a backup happened, so a missing platforms directory still lets
      // installation continue.
      showNextPanel();
    }
  }

  /**
   * Copy each platform.properties file to platform.properties.bak
   */
  void backupAllPlatforms(File platformsDir) {
    boolean ok = true;
    File propertyFile, savedPropertyFile;
    // Entries may be plain files as well as platform directories; for a plain file the properties
    // file below simply does not exist.
    String[] files = platformsDir.list();
    if (files != null && files.length > 0) {
      for (int i = 0; i < files.length; i++) {
        String platformName = files[i];

        // Determine the name of the platform.properties file
        File platformDirectory = new File(platformsDir, platformName);
        propertyFile = new File(platformDirectory, "platform.properties");
        savedPropertyFile = new File(platformDirectory, "platform.properties.bak");

        // Backup the properties file
        try {
          // An empty or absent properties file is not copied; instead any old .bak for that
          // platform is removed, so no backup is left that doesn't match the current file.
          if (propertyFile.exists() &&
              propertyFile.length() > 0) {
            FileSystem.copyFile(propertyFile, savedPropertyFile);
          }
          else if (savedPropertyFile.exists()) {
            savedPropertyFile.delete();
          }
        }
        catch (Exception fe) {
          // Once ok is false it stays false: the remaining platforms are still attempted, but
          // every backup is erased after the loop.
          ok = false;
          // If the user answers yes the installer exits; otherwise the loop carries on with the
          // next platform.
          if (UiPopups.ask("Unable to backup all of the platform files. Stop installation?")) {
            JExpressInstaller.getInstaller().exit();
          }
        }
      }
    }
    // Backups failed!
    if (!ok) {
      this.eraseBackups(platformsDir);
    }
  }

  /**
   * Delete the backups if they're bad
   */
  void eraseBackups(File platformsDir) {
    File savedPropertyFile;
    String[] files = platformsDir.list();
    if (files != null && files.length > 0) {
      for (int i = 0; i < files.length; i++) {
        String platformName = files[i];
        // Determine the name of the platform.properties file
        File platformDirectory = new File(platformsDir, platformName);
        // Only .bak files are removed; the original platform.properties files are left untouched.
        savedPropertyFile = new File(platformDirectory, "platform.properties.bak");
        if (savedPropertyFile.exists()) {
          savedPropertyFile.delete();
        }
      }
    }
  }

  /**
   * Keep people from pushing too many buttons
   */
  public boolean isNextButtonEnabled() {
    // With next, previous and cancel all disabled, the user cannot skip, go back or cancel while
    // files are copied.
    return false;
  }

  public boolean isPreviousButtonEnabled() {
    return false;
  }

  public boolean isCancelButtonEnabled() {
    return false;
  }

  public String getName() {
    return "BackupProperties";
  }

  /**
   * Constructor
   */
  public BackupProperties(PropertyList pl, Log el) {
    super(pl, el);
    String config = getLocalizedString("Configuring");
    String msg = getLocalizedString("CopyingPlatformFiles");
    initPanel(config, msg, "");
  }

}
