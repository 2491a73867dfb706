/*
 * On activation, constructs a CustomUninstaller when the applicationDirectory value is non-null,
 * then goes straight to the next panel; deactivation does nothing.
 */
import com.valbeza.JExpress.Installer.CustomUninstaller;
import com.valbeza.JExpress.Installer.InstallPropertyNames;
import com.valbeza.JExpress.Installer.StatusPanel;
import com.valbeza.io.Log;
import com.valbeza.util.PropertyList;

/**
 * Status panel which moves on to the next panel when activated
 */
public class CheckForPDFReader
extends StatusPanel
implements InstallPropertyNames {

  /**
   * Constructor
   */
  public CheckForPDFReader(PropertyList pl, Log el) {
    super(pl, el);
    String msg = getLocalizedString("UpdatingVersion");
    initPanel(msg);
  }

  /**
   * Activate the panel
   */
  public void setActive(boolean b) {
    if (b) {
      String applicationDirectory = getPropertyList().getProperty("applicationDirectory", "");
      if (applicationDirectory != null) {
        new CustomUninstaller();
      }
      // Always advances, so this panel never waits for the user.
      showNextPanel();
    }
  }

}
