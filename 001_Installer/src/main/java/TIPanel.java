import com.valbeza.JExpress.Installer.InstallerConstants;
import com.valbeza.JExpress.Installer.StatusPanel;
import com.valbeza.JExpress.JExpressConstants;
import com.valbeza.io.Log;
import com.valbeza.util.PropertyList;

import java.io.File;

public class TIPanel extends StatusPanel implements JExpressConstants, InstallerConstants {

    public void setActive(boolean active) {

        if (active == true) {
            // remove the registration class from the installed build package
            String applicationDirectory = getPropertyList().getProperty("applicationDirectory", "");
            // The default is "", so this check always passes when the property is absent.
            if (applicationDirectory != null) {
                // Turns the package name into a relative path, e.g. "com/valbeza/JExpress/Build"
                // where the separator is '/'.
                String packageDir = "com.valbeza.JExpress.Build".replace('.', File.separatorChar);
                File f = new File(applicationDirectory, packageDir);
                f = new File(f, "JExpressRegistration.class");
                // If the file is absent, delete() just returns false; the result is not checked
                // and the panel still advances.
                f.delete();
            }

            showNextPanel();
        }
    }

    /**
     * TIPanel() constructor
     *
     * @param properties the properties that the install program knows about
     * @param errorLog the error log to write errors to
     */
    public TIPanel(PropertyList properties, Log errorLog) {
        super(properties, errorLog);

        String configuringMessage = getLocalizedString("Configuring");
        String copyingMessage = getLocalizedString("SettingUpJExpress");
        initPanel(configuringMessage, copyingMessage, "");
    }
}
