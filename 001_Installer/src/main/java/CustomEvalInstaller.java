import com.valbeza.JExpress.Installer.JExpressCustomClass;
import com.valbeza.io.Log;
import com.valbeza.util.PropertyList;
import com.valbeza.util.Sort;

/**
 * References the custom classes used by the evaluation installer
 */
public class CustomEvalInstaller {

  /**
   * Each object is built and dropped at once. This constructor only ties these classes together,
   * which is why the shared properties and log stay empty.
   */
  public CustomEvalInstaller() {
    PropertyList properties = new PropertyList();
    Log errorLog = new Log("errors");

    // Custom classes
    new JExpressCustomClass(properties, errorLog);
    new CopyClassFiles(properties, errorLog);
    new CopyPlatformFiles(properties, errorLog);
    new TIPanel(properties, errorLog);

    // Browser names
    new FindBrowserName(properties, errorLog);
    new RequestBrowserName(properties, errorLog);

    // Final panel
    new FinalJExpressPanel(properties, errorLog);
    new Sort();
  }

}
