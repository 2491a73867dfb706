/*
 * Fills the browserName property with the path of a web browser when the property is still blank,
 * as a step that moves on by itself. On activation, setActive calls findBrowser. On Windows,
 * findBrowser reads the command registered for http links and takes the program path out of it.
 * Elsewhere, it searches PATH for known browser commands. A path it finds is stored and logged,
 * and the wizard moves on whether or not one was found.
 */
import com.valbeza.JExpress.Installer.InstallPropertyNames;
import com.valbeza.JExpress.Installer.JExpressInstaller;
import com.valbeza.JExpress.Installer.StatusPanel;
import com.valbeza.io.Log;
import com.valbeza.runtime.WindowsOS;
import com.valbeza.util.PropertyList;

import java.io.File;
import java.util.StringTokenizer;

/**
 * Status panel which looks for the user's web browser and keeps it in the property browserName,
 * unless that is set already, then moves on
 */
public class FindBrowserName extends StatusPanel implements InstallPropertyNames {

  static final String HttpCommandKey = "HKEY_CLASSES_ROOT\\http\\shell\\open\\command";
  /**
   * Tried in this order: every PATH directory is searched for one name before the next name is
   * tried, so an earlier name wins even when a later one sits earlier on PATH.
   */
  static final String[] UnixBrowsers = { "xdg-open", "firefox", "chromium", "google-chrome", "open" };

  public void setActive(boolean b) {
    if (b) {
      if (getPropertyList().getProperty("browserName", "").length() <= 0) {
        String browser = findBrowser();
        if (browser != null) {
          getPropertyList().setProperty("browserName", browser);
          JExpressInstaller.getInstaller().logToInstaller("web browser: " + browser);
        }
      }
      showNextPanel();
    }
  }

  /**
   * On Windows the program that opens http links, e.g. from "\"C:\\...\\firefox.exe\" -url \"%1\"";
   * elsewhere the first known browser on the PATH
   */
  String findBrowser() {
    String browser = null;
    if (isWindows()) {
      WindowsOS.clearError();
      String command = new WindowsOS().queryWindowsRegistry(HttpCommandKey, "");
      if (command == null) {
        JExpressInstaller.getInstaller().logToInstaller("no http command: " + WindowsOS.getError());
      }
      // A quoted program path ends at the second quote: "C:\Apps\x.exe" -url "%1" gives
      // C:\Apps\x.exe.
      if (command != null && command.startsWith("\"") && command.indexOf('"', 1) > 0) {
        browser = command.substring(1, command.indexOf('"', 1));
      }
      else if (command != null && command.length() > 0) {
        browser = new StringTokenizer(command).nextToken();
        // An unquoted path may contain spaces, so the prefixes ending before each space are tried
        // in turn, then the whole command, until one is an existing file. For C:\Apps Dir\x.exe
        // -new, C:\Apps is skipped and C:\Apps Dir\x.exe is taken. If no prefix exists as a file,
        // the first token stays.
        for (int i = command.indexOf(' '); ; i = command.indexOf(' ', i + 1)) {
          String candidate = command.substring(0, (i < 0) ? command.length() : i);
          if (new File(candidate).isFile()) {
            browser = candidate;
            break;
          }
          if (i < 0) {
            break;
          }
        }
      }
    }
    else {
      String path = System.getenv("PATH");
      for (int i = 0; browser == null && i < UnixBrowsers.length; i++) {
        StringTokenizer dirs = new StringTokenizer((path != null) ? path : "", File.pathSeparator);
        while (browser == null && dirs.hasMoreTokens()) {
          File f = new File(dirs.nextToken(), UnixBrowsers[i]);
          if (f.isFile() && f.canExecute()) {
            browser = f.getPath();
          }
        }
      }
    }
    return browser;
  }

  public String getName() {
    return "FindBrowserName";
  }

  public FindBrowserName(PropertyList pl, Log el) {
    super(pl, el);
    initPanel(getLocalizedString("Configuring"), getLocalizedString("FindingBrowser"));
  }

}
