import com.valbeza.JExpress.Installer.JExpressCustomClass;
import com.valbeza.io.Log;
import com.valbeza.util.PropertyList;
import com.valbeza.util.Sort;

/**
 * References the custom classes used by the full installer
 */
public class CustomFullInstaller {

  /**
   * As in the evaluation installer, the objects are built and dropped, so the empty properties and
   * log serve only construction.
   */
  public CustomFullInstaller() {
    PropertyList properties = new PropertyList();
    Log errorLog = new Log("errors");

    // Custom classes
    new JExpressCustomClass(properties, errorLog);

    // Existing platform properties
    new BackupProperties(properties, errorLog);
    // Backup and restore are listed together because they handle the same platform.properties
    // files.
    new RestoreProperties(properties, errorLog);

    // User theme pack
    new CopyThemePack(properties, errorLog);

    // Classes
    new CopyClassFiles(properties, errorLog);

    // Update the updater's settings
    new CustomerUpdatePanel(properties, errorLog);

    // Browser names
    new FindBrowserName(properties, errorLog);
    new RequestBrowserName(properties, errorLog);

    new Sort();
  }

}
