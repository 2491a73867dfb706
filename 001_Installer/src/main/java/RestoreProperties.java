/*
 * When the panel becomes active it advances the progress bar, restores each platform's saved
 * property file under the application directory and then moves on to the next panel. For every
 * entry in the "platforms" folder, a non-empty platform.properties.bak is copied over
 * platform.properties. A failed copy shows a note to the user but does not stop the loop, so the
 * remaining platforms are still restored.
 */
import com.valbeza.JExpress.Installer.InstallPropertyNames;
import com.valbeza.JExpress.Installer.InstallerConstants;
import com.valbeza.JExpress.Installer.StatusPanel;
import com.valbeza.JExpress.JExpressConstants;
import com.valbeza.io.FileSystem;
import com.valbeza.io.Log;
import com.valbeza.ui.UiUtilities;
import com.valbeza.util.PropertyList;

import java.io.File;

public class RestoreProperties extends StatusPanel implements JExpressConstants, InstallPropertyNames, InstallerConstants {

    public void setActive(boolean active) {

        if (active == true) {
            incrementProgressBar();

            // The default is "", so an unset property and an empty value both skip the restore
            // below.
            String applicationDirectory = getPropertyList().getProperty("applicationDirectory", "");
            if ((applicationDirectory != null) && (applicationDirectory.length() > 0)) {
                File platformsDir = new File(applicationDirectory, "platforms");
                // If there is no platforms folder, nothing is restored, but the panel still
                // advances.
                if (platformsDir.exists() && platformsDir.isDirectory()) {
                    restoreAllPlatforms(platformsDir);
                }
            }

            showNextPanel();
        }
    }

    void restoreAllPlatforms(File platformsDir) {
        boolean ok = true;

        // list() gives null if the path can't be read as a directory, and an empty array if there
        // are no platforms; both fall through with nothing done.
        String files[] = platformsDir.list();
        if ((files != null) && (files.length > 0)) {
            for (int i = 0; i < files.length; i++) {
                String platformName = files[i];
                // Each entry is treated as a platform folder; for a plain file the .bak path below
                // can't exist, so it is skipped.
                File platformDirectory = new File(platformsDir, platformName);
                File propertyFile = new File(platformDirectory, "platform.properties");
                File savedPropertyFile = new File(platformDirectory, "platform.properties.bak");
                try {
                    // A zero-length backup is ignored, so an empty .bak never overwrites the
                    // current properties.
                    if (savedPropertyFile.exists() && (savedPropertyFile.length() > 0)) {
                        FileSystem.copyFile(savedPropertyFile, propertyFile);
                    }
                }
                catch (Exception fe) {
                    ok = false;
                    // This note is shown once for each platform whose copy fails.
                    UiUtilities.note("Unable to restore all of the platform files. Check files manually.");
                }
            }
        }  // if there are installed platforms
    }


    public String getName() {
        return "RestoreProperties";
    }

    /**
     * RestoreProperties() constructor
     *
     * @param properties the properties that the install program knows about
     * @param errorLog the error log to write errors to
     */
    public RestoreProperties(PropertyList properties, Log errorLog) {
        super(properties, errorLog);
        String configuringMessage = getLocalizedString("Configuring");
        String menusMessage = getLocalizedString("CopyingPlatformFiles");
        initPanel(configuringMessage, menusMessage, "");
    }
}
