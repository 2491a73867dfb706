/*
 * Shows an installer wizard page where the user picks the installation directory, then checks that
 * choice and records it in the shared property list. The constructors call initialize to build the
 * title, text field and Browse button. setActive calls resetDir, which fills the field from stored
 * properties or from candidates built by getDirPath. getDirPath tests each candidate parent by
 * creating and removing directories and a probe file. isOk runs dirOk and a write probe, then
 * stores "applicationDirectory" plus, for servlet or multi-component installs, a key suffixed with
 * the name field. The name field and defaultDirectory are shared by resetDir, browse and the
 * property keys.
 */
package com.valbeza.JExpress.Installer;

import com.valbeza.JExpress.JExpressConstants;
import com.valbeza.io.FileGroup;
import com.valbeza.io.Log;
import com.valbeza.runtime.JRE;
import com.valbeza.runtime.OS;
import com.valbeza.runtime.WindowsOS;
import com.valbeza.ui.DirectorySelectionDialog;
import com.valbeza.ui.FileGroupsListEditor;
import com.valbeza.ui.GridBagControl;
import com.valbeza.ui.ListEditor;
import com.valbeza.ui.LocaleTranslator;
import com.valbeza.ui.UiUtilities;
import com.valbeza.ui.WizardPanel;
import com.valbeza.util.PropertyList;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Enumeration;
import java.util.Locale;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

public class DirectoryPanel extends WizardPanel implements JExpressConstants, InstallPropertyNames, InstallerConstants
{
    private JLabel title;
    private JTextField dirname;
    private JButton browseButton;
    private WindowsOS winOS;
    /**
     * Component or servlet name, appended to property keys such as "applicationDirectory" + name
     * and to the proposed path; setActive may replace it with the install type.
     */
    private String name;
    /**
     * Cache for getLastServletName; it stays null until that method finds at least one file group.
     */
    private String lastServletName;
    /**
     * Directory last proposed by resetDir or chosen in browse; browse passes it to the selection
     * dialog as the starting point.
     */
    private File defaultDirectory;

    /**
     * In silent mode only resetDir runs, so the text field still gets a default value for isOk to
     * read.
     */
    public void setActive(boolean active)
    {
	if (active) {

	    boolean silentInstall = getPropertyList().getBooleanProperty("silentInstall", false);

	    JExpressInstaller.getInstaller().logToInstaller("silent install " + String.valueOf(silentInstall));

	    if (!silentInstall) {

		// Next stays disabled while the page is prepared; resetDir, called at the end, enables it
		// again and gives it focus.
		getNextButton().setEnabled(false);

                if (JExpressInstaller.getInstaller().multipleComponents()) {
                    // Set the title to "<install type> <install dir text>"
                    String titleText = getPropertyList().getProperty("installType", "");
                    if (titleText != null && titleText.length() > 0) {
                        String installDirText = getLocalizedString("InstallDir");
                        UiUtilities.update(title, titleText + (char)' ' + installDirText);
                        // Later property keys then use the install type, e.g. installType "Server"
                        // gives the title "Server " plus the localized InstallDir text and the key
                        // "applicationDirectoryServer".
                        name = titleText;
                    }
                }

                boolean charSetOk = true;
                String language = CustomInstaller.getLanguage();
                if (language.equals(Locale.JAPANESE.getLanguage())) {
                    // The string concatenation puts "lib" directly after the returned home path;
                    // no separator is added here.
                    File japaneseFontFile = new File(JRE.getActiveJavaHome() + "lib", "font.properties." + Locale.JAPANESE.getLanguage());
                    charSetOk = japaneseFontFile.exists();
                }

                // the browse button is disabled on old JVMs, Netware, or when the font is missing
                String version = System.getProperty("java.version");
                // Plain string comparison, character by character, so "1.1.5" sorts before "1.1.6"
                // and disables Browse.
                if (version.compareTo("1.1.6") < 0 || OS.isNetware() || !charSetOk) {
                    browseButton.setEnabled(false);
                }

            }

            resetDir();

	}
    }

    /**
     * Returns true only when dirOk accepts the path and a probe entry can be created and removed
     * inside it; the accepted path is then stored in the property list.
     */
    public boolean isOk()
    {
	boolean ok = false;
	boolean validDirName = true;

	File newDir = new File(dirname.getText());

	boolean silentInstall = getPropertyList().getBooleanProperty("silentInstall", false);

	JExpressInstaller.getInstaller().logToInstaller("silent install: " + String.valueOf(silentInstall));

	ok = dirOk(newDir, silentInstall);

	if (ok) { // be sure we can create files in the dir
	    File test = new File(newDir, "zosJexTemp");
	    // The probe name is first created as a directory and removed, then written as a one-byte
	    // file and removed; both rounds must succeed.
	    test.mkdirs();
	    if (test.exists()) {
		test.delete();

		test = new File(newDir, "zosJexTemp");
		try {
		    test.delete();
		    ok = !test.exists();

		    if (ok) {
			FileOutputStream o = new FileOutputStream(test);
			o.write(0xbe);
			o.close();

			ok = test.exists();

			if (ok) {
			    test.delete();
			    ok = !test.exists();
			}

		    }
		}
		catch (Throwable e) {
		    ok = false;
		}
	    }
	    else {
		ok = false;
	    }

	    // Interactively, returning false keeps the user on this page; in silent mode the error is
	    // logged and the installer aborts.
	    if (!ok) {
		if (!silentInstall) {
		    UiUtilities.note(getLocalizedString("WriteProtected"), getLocalizedString("Ok"));
		    JExpressInstaller.getInstaller().logToInstaller("unable to create a file in " + newDir.getPath());
		}
		else {
		    JExpressInstaller.getInstaller().logError(getLocalizedString("WriteProtected"));
		    abort();
		}
	    }

	}

	if (ok) {
	    // The generic key is always set, so later steps can read it whatever kind of install this
	    // is.
	    getPropertyList().setProperty("applicationDirectory", newDir.getPath());

	    if (JExpressInstaller.getInstaller().isServlet() || JExpressInstaller.getInstaller().multipleComponents()) {
		getPropertyList().setProperty("applicationDirectory" + name, newDir.getPath());
		JExpressInstaller.getInstaller().logToInstaller(name + ": " + newDir.getPath());
	    }

	    // Moves a JVM location template under the component's parent, e.g. path
	    // "/opt/MyApp/Server" with name "Server" gives base "/opt/MyApp"; "[$AppDir]/jre" then
	    // becomes "/opt/MyApp/jre".
	    boolean jvmInstalledInTempDir = getPropertyList().getBooleanProperty("nativeJvmInstalledInTemp", false);
            // Translate the JVM installation to the component tree as well.
	    if (jvmInstalledInTempDir && JExpressInstaller.getInstaller().multipleComponents()) {
		String appDir = newDir.getPath();
		// The last occurrence of separator plus name is used, and everything from it onward is
		// dropped; if the name is absent, the JVM setting is left unchanged.
		int index = appDir.lastIndexOf(File.separator + name);
		if (index != -1) {
		    appDir = appDir.substring(0, index); // drop off the component name

		    String predefinedJvmDir = getPropertyList().getProperty("predefinedJvmInstallDir", "");
		    index = predefinedJvmDir.indexOf("[$AppDir]");
		    if (index >= 0) {
			index += "[$AppDir]".length();
			String subdir = predefinedJvmDir.substring(index);
			File newJvmDir = new File(appDir, subdir);
			getPropertyList().setProperty("predefinedJvmInstallDir", newJvmDir.getPath());
		    }
		}
	    }

	}
	else if (silentInstall) {
	    // In silent mode a rejected directory ends the installer instead of returning to the page.
	    JExpressInstaller.getInstaller().exit();
	}

	return ok;
    }

    public String getNextButtonLabel()
    {
	String nextButtonLabel;

	// The Install label replaces Next on the page that ends the wizard, as decided by
	// showInstallButton.
	if (showInstallButton()) {
	    nextButtonLabel = getLocalizedString("InstallButton");
	}
	else {
	    nextButtonLabel = getLocalizedString("NextButton");
	}

	return nextButtonLabel;
    }

    public String getNextButtonIconName()
    {
	String nextButtonIconName;
	if (showInstallButton()) {
	    nextButtonIconName = getDefaultInstallButtonIconName();
	}
	else {
	    nextButtonIconName = getDefaultNextButtonIconName();
	}

	return nextButtonIconName;
    }

    /**
     * Servlet installs clear only their own suffixed key; all others clear the generic key, which
     * lets resetDir fall back to other sources.
     */
    public void reset() {

	if (JExpressInstaller.getInstaller().isServlet()) {
	    getPropertyList().removeProperty("applicationDirectory" + name);
	}
	else {
	    getPropertyList().removeProperty("applicationDirectory");
	}
	getPropertyList().removeProperty("oldApplicationDirectory");
    }

    /**
     * Servlet panels get distinct names, e.g. name "Orders" gives "DirectoryPanelOrders", so each
     * servlet has its own page.
     */
    public String getName()
    {
	String panelName = "DirectoryPanel";
	if (name != null && JExpressInstaller.getInstaller().isServlet()) {
	    panelName += name;
	}

	return panelName;
    }

    //
    // Private
    //

    private final void initialize(String name, String description)
    {
        if (name == null) {
            name = getLocalizedString("InstallDir");
        }

        if (description == null) {
            description = getLocalizedString("DirToolTip");
        }

        this.name = name;

        final int Margin = 12;

        Border emptyBorder = new EmptyBorder(Margin, Margin, Margin, Margin);

        setLayout(new javax.swing.BoxLayout(this, javax.swing.BoxLayout.Y_AXIS));
        setBorder(emptyBorder);

        GridBagConstraints labelForTextConstraints = GridBagControl.getDefaultConstraints();
        labelForTextConstraints.anchor = GridBagConstraints.EAST;

        GridBagConstraints labelConstraints = GridBagControl.getDefaultConstraints();
        labelConstraints.anchor = GridBagConstraints.CENTER;

        GridBagConstraints textConstraints = GridBagControl.getDefaultConstraints();
        textConstraints.weightx = 1.0;
        textConstraints.fill = GridBagConstraints.HORIZONTAL;

        GridBagConstraints buttonConstraints = GridBagControl.getDefaultConstraints();
        buttonConstraints.fill = GridBagConstraints.HORIZONTAL;

        JPanel p = new JPanel();

        GridBagControl gc = new GridBagControl(p);

        gc.addVerticalSpace();


        // The label is the name of this panel
        String titleText = null;
        // when installing a servlet, the title is the description
        if ( JExpressInstaller.getInstaller().isServlet() ) {
          titleText = description;
        }
        if ( ( titleText == null ) || ( titleText.length() <= 0 ) ) {
          titleText = name;
        }
        title = new JLabel( titleText );
        LocaleTranslator.setFont(title, new java.awt.Font("Bold", Font.BOLD, 12));

        gc.addCentered(title);

        gc.endRow();
        gc.addVerticalSpace();

        dirname = new JTextField();
        // The tooltip is the description of this panel
        dirname.setToolTipText(description);
        dirname.setEditable(true);
        gc.add(textConstraints, dirname);

        browseButton = new JButton(getLocalizedString("BrowseButton"));
        gc.endRow(buttonConstraints, browseButton);

        gc.addVerticalSpace();

        add(p);

        // One listener instance handles the Browse button and sends clicks to
        // browseButton_Clicked.
        Action lAction = new Action();

        browseButton.addActionListener(lAction);

        // winOS is used later by getDirPath to ask for the program directory on Windows.
        winOS = new WindowsOS();

        WindowsOS.clearError();

    }

    // the install button is shown when:
    //
    // 1) the installer says we should
    //
    // 2) if a servlet, only when this panel's name matches the last servlet name

    private final boolean showInstallButton()
    {
	boolean showInstall = JExpressInstaller.getInstaller().showInstallButton();

	if (JExpressInstaller.getInstaller().isServlet()) {
	    if (name != null) {
		// only the panel for the last servlet shows the Install button
		if (!name.equals(getLastServletName())) {
		    showInstall = false;
		}
	    }
	}
	return showInstall;
    }

    /**
     * Parses "fileGroupsTypes" and keeps the name of the last group. If the list is empty the
     * result stays null, the list is parsed again on each call, and no servlet page matches it.
     */
    private final String getLastServletName()
    {
	if (lastServletName == null) {
	    Enumeration types;
	    FileGroup type;

	    FileGroupsListEditor fileGroups = new FileGroupsListEditor(new ListEditor());
	    fileGroups.fromString(getPropertyList().getProperty("fileGroupsTypes", ""));

	    types = fileGroups.getItems().elements();

	    while (types.hasMoreElements()) {

		type = (FileGroup)types.nextElement();
                    lastServletName = type.getName();
	    }

	}
	return lastServletName;
    }

    //
    // Action Event Listener
    //

    class Action implements ActionListener
    {
	/**
	 * Only events from browseButton are handled; all other sources are ignored.
	 */
	public void actionPerformed(ActionEvent event)
	{
	    Object object = event.getSource();
	    if (object == browseButton) {
		browseButton_Clicked(event);
	    }
	}
    }

    private final void browseButton_Clicked(ActionEvent event)
    {
	browse();
    }

    /**
     * An existing directory is accepted silently, or interactively after a Yes/No question. A
     * missing one is created with mkdirs. Creation failure shows a note or, in silent mode, logs
     * and aborts, and any exception counts as an invalid name.
     */
    private final boolean dirOk(File newDir, boolean silentInstall)
    {
	boolean ok = false;
	boolean validDirName = true;

	if (validDirName) {

	    if (newDir.exists() && newDir.isDirectory()) {
		if (silentInstall) {
		    ok = true;
		}
		else {
		    Object[] warnings = {newDir.getPath(), getLocalizedString("DirectoryExists")};
		    ok = UiUtilities.ask(warnings, getLocalizedString("Question"), getLocalizedString("Yes"), getLocalizedString("No"));

		    JExpressInstaller.getInstaller().logToInstaller(newDir.getPath() + " already exists");
		}
	    }
	    else {
		try {
		    newDir.mkdirs();

		    // Success is judged by whether the path exists after mkdirs, not by mkdirs' return
		    // value, so a directory that already existed also passes.
		    File testDir = new File(newDir.getPath());
		    if (!testDir.exists()) {
			ok = false;
			if (!silentInstall) {
			    Object[] warnings = {getLocalizedString("UnableToCreate") + (char)' ' + newDir.getPath()};
			    UiUtilities.note(warnings, getLocalizedString("Ok"));
			    JExpressInstaller.getInstaller().logToInstaller("unable to create " + newDir.getPath());
			}
			else {
			    getErrorLog().write(getLocalizedString("UnableToCreate") + (char)' ' + newDir.getPath());
			    abort();
			}
		    }
		    else {
			ok = true;

			JExpressInstaller.getInstaller().logToInstaller("created " + newDir.getPath());
		    }
		}
		catch (Throwable t) {
		    ok = false;
		    JExpressInstaller.getInstaller().logToInstaller("invalid directory name " + newDir.getPath());
		}
	    }

	}

	return ok;
    }

    /**
     * Sources in order: stored per-name or generic "applicationDirectory", then
     * "oldApplicationDirectory", then getDirPath on "defaultApplicationDirectory", then on
     * "safePackageName", then user.home, then user.dir.
     */
    private final void resetDir()
    {
	String dirPath;

	boolean dirPredefined = false;

	// get the last chosen directory name from the properties:

	if (JExpressInstaller.getInstaller().isServlet()) {
	    dirPath = getPropertyList().getProperty("applicationDirectory" + name);
	}
	else {
	    dirPath = getPropertyList().getProperty("applicationDirectory");
	}

	if (dirPath == null) {
	    dirPath = getPropertyList().getProperty("oldApplicationDirectory");
	}

	// Stored values are shown exactly as saved; only computed defaults get the component name
	// appended below.
	if (dirPath != null) {
	    dirPredefined = true;
	}

	if (dirPath == null) { // nothing set in properties? try the default application directory:

	    String defaultDir = getPropertyList().getProperty("defaultApplicationDirectory");

	    dirPath = getDirPath(defaultDir);
	}

	if (dirPath == null) { // nothing set in properties? try the safe package name:

	    String packageName = getPropertyList().getProperty("safePackageName");

	    dirPath = getDirPath(packageName);
	}

	if (dirPath == null) { // <home>

	    File subdir = new File(System.getProperty("user.home"));
	    if (subdir != null && subdir.getPath().length() > 0) {
		dirPath = subdir.getPath();
	    }
	}

	if (dirPath == null) {
	    File subdir = new File(System.getProperty("user.dir"));
	    if (subdir != null && subdir.getPath().length() > 0) {
		dirPath = subdir.getPath();
	    }
	}

	if (dirPath != null) {

	    // For example, computed default "/opt/MyApp" with name "Server" becomes
	    // "/opt/MyApp/Server".
	    if (!dirPredefined && (JExpressInstaller.getInstaller().isServlet() || JExpressInstaller.getInstaller().multipleComponents())) {
		dirPath += (File.separator + name);
	    }

	    File dir = new File(dirPath);
	    defaultDirectory = dir;

	    UiUtilities.update(dirname, dir.getPath());
	}

	// Next is enabled even if no path could be found, leaving the field as it was.
	getNextButton().setEnabled(true);
	getNextButton().requestFocus();

    }

    /**
     * Turns a configured name into a full path. It unifies separators, handles drive letters, and
     * resolves rooted names against the current drive and relative names against a platform root.
     * The result is null for empty input, or when the path exists but is not a directory.
     */
    private final String getDirPath(String defaultDir)
    {
	String dirPath = null;

	if (defaultDir != null && defaultDir.length() > 0) {

	    boolean done = false;

	    String colon = ":";

	    File newDirectory = null;

	    // Both slash kinds become the platform separator, so "Vendor/MyApp" and "Vendor\MyApp" are
	    // treated alike.
	    defaultDir = defaultDir.replace('/', File.separatorChar);
	    defaultDir = defaultDir.replace('\\', File.separatorChar);

	    // A colon at index 1 marks a drive: on Windows "D:MyApp" becomes "D:\MyApp" and "D:"
	    // becomes "D:\"; elsewhere "D:/MyApp" loses its drive to give "/MyApp", and shorter names
	    // become empty.
	    if (defaultDir.length() >= 2 && colon.equals(defaultDir.substring(1, 2))) {
		if (isWindows()) {
                    // between "c:" and the rest of the path there should be a separator, so add one if necessary
		    if (defaultDir.length() >= 3 && !(File.separator.equals(defaultDir.substring(2, 3)))) {

			String newDir = defaultDir.substring(0,2) + File.separator + defaultDir.substring(2);
			defaultDir = newDir;
		    }
		    else if (defaultDir.length() == 2) {
			defaultDir += File.separator; // only a drive is specified in this directory name
		    }
		    done = true;
		    newDirectory = new File(defaultDir);
		}
		else if ( defaultDir.length() > 3 ) {
		    defaultDir = defaultDir.substring(2); // drop the drive
		}
		else {
		    defaultDir = "";
		}

	    }

	    if (!done) {

		// A rooted name on Windows gets the drive of the working directory, e.g. user.dir
		// "C:\work" and "\MyApp" give "C:\MyApp".
		if (defaultDir.startsWith(File.separator)) {
		    if (OS.isWindows()) {
			File newDir = new File(System.getProperty("user.dir"));
			String newDirName;
			try {
			    newDirName = newDir.getCanonicalPath();
			}
			catch (Throwable e) {
			    newDirName = newDir.getAbsolutePath();
			}

			if (newDirName.length() >= 2 && colon.equals(newDirName.substring(1, 2))) {
			    defaultDir = newDirName.substring(0, 2) + defaultDir;
			}
			newDirectory = new File(defaultDir);
		    }
		    else {
			newDirectory = new File(defaultDir);
		    }
		}
		else {

		    // A relative name needs a parent; each branch below picks the first candidate where
		    // dirNameOk succeeds.
		    File rootDirectory;
		    if (!OS.isWindows() && !OS.isWindowsNT()) {
			if (OS.isUnix()) {

			    String dirName = null;

			    String homeDir = System.getProperty("user.home", File.separator);

			    // On Mac OS X, /Applications is tried first, then the Applications folder in the
			    // home directory.
			    if (OS.isMacOsX()) {
                                 // try /Applications, then <home>/Applications
				String AppDirName =  "Applications";
				dirName = dirNameOk(File.separator + AppDirName, defaultDir);
				if (dirName == null) {
				    File homeAppDir = new File(homeDir, "Applications");
				    dirName = dirNameOk(homeAppDir, defaultDir);
				}
			    }
			    if (dirName == null) {
				dirName = getUnixInstallDir(defaultDir);
			    }
			    if (dirName == null) {
				dirName = dirNameOk(System.getProperty("user.home", File.separator), defaultDir);
			    }
			    if (dirName == null) {
				dirName = dirNameOk(System.getProperty("user.dir", File.separator), defaultDir);
			    }
			    // If every probe fails, the working directory is used without being tested.
			    if (dirName == null) {
				dirName = System.getProperty("user.dir", File.separator);
			    }

			    rootDirectory = new File(dirName);
			}
			else {
			    String dirName = System.getProperty("user.dir", File.separator);
			    rootDirectory = new File(dirName);
			}
		    }
		    else { // Windows
			String dir = null;

			try {
			    // Any error from the registry lookup is swallowed so the fixed fallback below
			    // applies.
			    dir = winOS.programManagerDirectory();
			} catch (Throwable e) {
                            // leave dir null so the standard program files directory is used
			}

			if (dir == null || dir.length() <= 0) {
			    dir = "C:\\Program Files";
			    JExpressInstaller.getInstaller().logToInstaller("trying standard program files directory " + dir);
			}

			String dirName = dirNameOk(dir, defaultDir);

			// If the program directory is not writable, the home directory is used without being
			// tested.
			if (dirName == null) {
			    dirName = System.getProperty("user.home", File.separator);
			}
			if (dirName == null) {
			    dirName = System.getProperty("user.dir", File.separator);
			}

			rootDirectory = new File(dirName);
		    }

		    // Joins root and name, e.g. root "/usr/local" and "MyApp" give "/usr/local/MyApp".
		    newDirectory = new File(rootDirectory, defaultDir);
		}
	    }

	    // A path that exists as a plain file yields null, so resetDir moves to its next source.
	    if (newDirectory != null) {
		if (newDirectory.exists()) {
		    if (newDirectory.isDirectory()) {
			dirPath = newDirectory.getPath();
		    }
		}
		else { // could be created
		    dirPath = newDirectory.getPath();
		}
	    }
	}

	return dirPath;
    }

    /**
     * Tries /usr/local/bin, /usr/local, /opt (only if present) and then the home directory,
     * returning the first parent under which dirNameOk can create defaultDir; the result is the
     * parent, not the joined path.
     */
    private final String getUnixInstallDir(String defaultDir)
    {
	String Dir1 = "/usr/local/bin";
	String Dir2 = "/usr/local";
	String Dir3 = "/opt";

	String dirName = null;

	if (dirName == null) {
	    dirName = dirNameOk(Dir1, defaultDir);
	}
	if (dirName == null) {
	    dirName = dirNameOk(Dir2, defaultDir);
	}
	if (dirName == null) {
	    File testFile;

	    testFile = new File(Dir3);
	    if (testFile.exists()) {
		dirName = dirNameOk(Dir3, defaultDir);
	    }
	}
	if (dirName == null) {
	    String homeDir = System.getProperty("user.home");
	    if (homeDir != null && homeDir.length() > 0) {
		dirName = dirNameOk(homeDir, defaultDir);
	    }
	}
	return dirName;
    }

    /**
     * Canonicalizes the parent and falls back to the absolute path if that fails, then delegates
     * to the String version.
     */
    private final String dirNameOk(File parentDir, String defaultDir)
    {
	String parentDirName;
	try {
	    parentDirName = parentDir.getCanonicalPath();
	}
	catch (Throwable e) {
	    parentDirName = parentDir.getAbsolutePath();
	}
	return dirNameOk(parentDirName, defaultDir);
    }

    /**
     * Returns parentDir when defaultDir can exist under it and a probe file can be written there,
     * or null otherwise. Directories that this call created are removed again, so probing leaves
     * no trace.
     */
    private final String dirNameOk(String parentDir, String defaultDir)
    {
	String dirName = null;

	// are we allowed to create this directory?:

	File f = new File(parentDir, defaultDir);
	// Only a true result from mkdirs, meaning this call created the directory, triggers the
	// cleanup below.
	boolean newDir = f.mkdirs();

	f = new File(parentDir, defaultDir);
	if (f.exists() && f.isDirectory()) {
	    File test = new File(f, "zosJexTest");
	    try {
		FileOutputStream o = new FileOutputStream(test);
		o.close();
		test.delete();

		dirName = parentDir;
	    }
	    catch (Throwable e) {
	    }

	    // if this is a new directory,
	    // clean up by removing any directories we created:

	    if (newDir) {
		// Removes the leaf, then each ancestor within defaultDir while empty, e.g. parent "/opt"
		// and "Vendor/MyApp" remove "/opt/Vendor/MyApp", then "/opt/Vendor"; parentDir itself is
		// never removed.
		f.delete();
		int index = defaultDir.lastIndexOf(File.separator);
		boolean hasSeparator = false;
		if (index != -1) {
		    hasSeparator = true;
		}
		boolean more = hasSeparator;
		while (more) {
		    defaultDir = defaultDir.substring(0, index);
		    f = new File(parentDir, defaultDir);
		    if (f != null) {
			String[] files = f.list();
			if (files.length <= 0) {
			    f.delete();
			    index = defaultDir.lastIndexOf(File.separator);
			    boolean hasNextSeparator = false;
			    if (index != -1) {
				hasNextSeparator = true;
			    }
			    more = hasNextSeparator;
			}
			else { // folder is not empty
			    more = false;
			}
		    }
		    else {
			more = false;
		    }
		}
		return dirName;
	    }
	}

	return dirName;
    }

    //
    // Directory Browser
    //

    private final void browse()
    {
	// The dialog opens at defaultDirectory, which is set by resetDir or an earlier browse.
	DirectorySelectionDialog fileDialog = new DirectorySelectionDialog(this);
	DirectorySelectionDialog.setDefaultDirectory(defaultDirectory);
	fileDialog.setPrompt(getLocalizedString("SelectDir"));
	fileDialog.show();

	File newDir = fileDialog.getSelection();

	if (newDir != null) {
	    String defaultDirName = getDefaultSubdir();

	    // The lowercase copy is used only for the ends-with test; the field shows newDir with its
	    // original case.
	    String newDirName = newDir.getPath().toLowerCase();

	    JExpressInstaller.getInstaller().logToInstaller("defaultDirName: " + defaultDirName);
	    JExpressInstaller.getInstaller().logToInstaller("newDirName: " + newDirName);

	    // append the default subdirectory unless the selection already ends with it

	    if (defaultDirName != null && !newDirName.endsWith(defaultDirName.toLowerCase())) {
		JExpressInstaller.getInstaller().logToInstaller("newDirName doesn't end with defaultDirName");
		newDirName = dirNameOk(newDir, defaultDirName);
		if (newDirName != null && newDirName.length() > 0) {
		    newDir = new File(newDir, defaultDirName);
		    JExpressInstaller.getInstaller().logToInstaller("added defaultDirName to newDirName: " + newDir.getPath());
		}
		else {
		    JExpressInstaller.getInstaller().logToInstaller("new directory name is not ok");
		}
	    }

	    UiUtilities.update(dirname, newDir.getPath());

	    // Kept so the next browse starts from this choice.
	    defaultDirectory = newDir;
	}
    }

    //
    // Utilities
    //

    private final String getLocalizedString(String key)
    {
	return JExpressInstaller.getInstaller().getLocalizedString(key);
    }

    //
    // Subdir
    //

    private final String getDefaultSubdir()
    {
	String defaultDirName = getPropertyList().getProperty("defaultApplicationDirectory");
	String defaultSubdirName = null;

	if (defaultDirName != null && defaultDirName.length() > 0) {
	    String colon = ":";

	    defaultDirName = defaultDirName.replace('/', File.separatorChar);
	    defaultDirName = defaultDirName.replace('\\', File.separatorChar);

	    if (isWindows() && defaultDirName.length() >= 2 && colon.equals(defaultDirName.substring(1, 2))) {
		defaultSubdirName = null;
		JExpressInstaller.getInstaller().logToInstaller("default directory name starts with drive spec");
	    }
	    else if (defaultDirName.startsWith(File.separator)) {
		defaultSubdirName = null;
		JExpressInstaller.getInstaller().logToInstaller("default directory name starts with file separator");
	    }
	    else {
		defaultSubdirName = defaultDirName;
		JExpressInstaller.getInstaller().logToInstaller("default directory name: " + defaultSubdirName);
	    }
	}
	else {
	    JExpressInstaller.getInstaller().logToInstaller("no default directory name defined");
	}

	return defaultSubdirName;
    }

    /**
     * Clearing here makes getLastServletName compute the value on first use.
     */
    private final void initLastServletName() {

	// determined lazily by getLastServletName()
	lastServletName = null;
    }

    //
    // Construction
    //

    public DirectoryPanel(PropertyList properties, Log errorLog)
    {
	super(properties, errorLog);

	initLastServletName();
	// Localized defaults serve as name and tooltip when no component name is given.
	initialize(getLocalizedString("InstallDir"), getLocalizedString("DirToolTip"));
    }

    public DirectoryPanel(PropertyList properties, Log errorLog, String name, String description)
    {
	super(properties, errorLog);

	initLastServletName();
	// A null name or description is replaced by localized text inside initialize.
	initialize(name, description);
    }
}
