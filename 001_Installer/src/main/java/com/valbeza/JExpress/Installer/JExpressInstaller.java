package com.valbeza.JExpress.Installer;

import com.valbeza.JExpress.JExpressConstants;
import com.valbeza.io.FileGroup;
import com.valbeza.io.FileSystem;
import com.valbeza.io.Log;
import com.valbeza.io.TempFiles;
import com.valbeza.ui.FileGroupsListEditor;
import com.valbeza.ui.ListEditor;
import com.valbeza.ui.UiUtilities;
import com.valbeza.ui.WizardPanel;
import com.valbeza.util.PropertyList;
import com.valbeza.util.Sort;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashSet;
import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingUtilities;

/**
 * The installer: reads the control file, builds the wizard of steps and runs it, interactively or
 * silently.
 *
 * The control file is a property list. Besides the keys the steps read (packageName,
 * defaultApplicationDirectory, customBeforeInstallWizardPanelClass, ...) it names the licence text
 * (licenseFile), the directory tree to install (payloadDirectory) and the steps to run after the
 * files are installed (customAfterInstallClasses). Steps are made from a class name with a
 * (PropertyList, Log) constructor, in this order: NoticesPanel, TextPanel with the licence,
 * DirectoryPanel, the before-install class, the InstallPanel that copies the files, the
 * after-install classes, FinalPanel.
 *
 * A control file that lists file groups (fileGroupsTypes) makes a servlet install: one
 * DirectoryPanel per group in place of the single one, and each group's folder of the payload goes
 * into the directory chosen on its panel. One that names installType (the component installed)
 * makes a multi-component install, which DirectoryPanel titles and stores under that name.
 */
public class JExpressInstaller implements JExpressConstants, InstallPropertyNames, InstallerConstants
{
    private static JExpressInstaller installer;

    private static final String[][] EnglishStrings = {
        {"AboutToInstall", "You are about to install"},
        {"Installing", "Installing"},
        {"RightsReserved", "All rights reserved."},
        {"InstallDir", "Installation directory"},
        {"DirToolTip", "The directory into which the application is installed"},
        {"BrowseButton", "Browse..."},
        {"SelectDir", "Select the installation directory"},
        {"InstallButton", "Install"},
        {"NextButton", "Next"},
        {"PreviousButton", "Previous"},
        {"CancelButton", "Cancel"},
        {"FinishedButton", "Finish"},
        {"DirectoryExists", "already exists. Install into it anyway?"},
        {"Question", "Question"},
        {"Yes", "Yes"},
        {"No", "No"},
        {"Ok", "OK"},
        {"UnableToCreate", "Unable to create"},
        {"WriteProtected", "Unable to write into the installation directory."},
        {"LoadingFile", "Loading..."},
        {"Configuring", "Configuring"},
        {"CopyingPlatformFiles", "Copying the platform files"},
        {"InstallingThemePack", "Installing the theme pack"},
        {"UpdatingVersion", "Updating the installed version"},
        {"SettingUpJExpress", "Setting up the installed files"},
        {"FindingBrowser", "Looking for a web browser"},
        {"BrowserName", "Web browser:"},
        {"JvmBundleNotice", "Java runtimes to bundle with your installers are described at"},
        {"InstallationComplete", "The installation is complete."},
        {"TrialNotice", "This is a trial version of"},
        {"ControlFileError", "Unable to read the control file"},
        {"InstallFailed", "The installation failed:"},
    };

    private final PropertyList properties = new PropertyList();
    private final Properties strings = new Properties();
    private final String language;
    private final boolean appletInstall;
    private final Log installerLog;
    private final Log errorLog;
    private URL controlLocation;

    final Vector panels = new Vector();
    private final HashSet disabledPanels = new HashSet();
    private Vector fileGroups;
    int current = -1;
    boolean installed;
    boolean aborted;
    boolean exited;

    private final JPanel installerPanel = new JPanel(new BorderLayout());
    private final CardLayout cards = new CardLayout();
    private final JPanel cardPanel = new JPanel(cards);
    private JLabel statusLabel;
    private JButton previousButton;
    private JButton nextButton;
    private JButton cancelButton;

    public static JExpressInstaller getInstaller()
    {
        return installer;
    }

    /**
     * @param controlUrl a URL or file name of the control file; null means file:///jex.control
     * @param appletInstall when true, exit() leaves the Java VM running
     * @param silentInstall install into installDirectory without showing the wizard
     */
    public JExpressInstaller(String controlUrl, boolean appletInstall, boolean silentInstall, String installDirectory, String extraParameters)
    {
        installer = this;
        this.appletInstall = appletInstall;
        language = Locale.getDefault().getLanguage();
        for (int i = 0; i < EnglishStrings.length; i++) {
            strings.setProperty(EnglishStrings[i][0], EnglishStrings[i][1]);
        }
        File temp = TempFiles.getTempDirectory();
        installerLog = new Log(new File(temp, "jex").getPath());
        installerLog.setLogging(true);
        errorLog = new Log(new File(temp, "errors").getPath());
        errorLog.setLogging(true);

        readControlFile((controlUrl != null) ? controlUrl.trim() : DefaultControlUrl);
        FileGroupsListEditor groups = new FileGroupsListEditor(new ListEditor());
        groups.fromString(properties.getProperty("fileGroupsTypes", ""));
        fileGroups = groups.getItems();
        // The frame and DirectoryPanel read -q only from these properties. A servlet install puts
        // each group into the -q directory plus the group's name, as its step proposes.
        if (silentInstall) {
            properties.setProperty("silentInstall", "true");
            properties.setProperty("applicationDirectory", installDirectory);
            for (int i = 0; i < fileGroups.size(); i++) {
                String name = ((FileGroup)fileGroups.elementAt(i)).getName();
                properties.setProperty("applicationDirectory" + name, new File(installDirectory, name).getPath());
            }
        }
        if (extraParameters != null && extraParameters.length() > 0) {
            logToInstaller("extra parameters: " + extraParameters);
        }
        buildFrame();
        createPanels();
    }

    private void readControlFile(String url)
    {
        logToInstaller("control file: " + url);
        try {
            try {
                controlLocation = new URL(url);
                if (controlLocation.getProtocol().length() <= 1) {
                    throw new MalformedURLException(url); // a drive letter, e.g. C:\jex.control
                }
            }
            catch (MalformedURLException e) {
                controlLocation = new File(url).getAbsoluteFile().toURI().toURL();
            }
            InputStream in = controlLocation.openStream();
            try {
                properties.load(in);
            }
            finally {
                in.close();
            }
        }
        catch (Exception e) {
            logException(this, getLocalizedString("ControlFileError") + " " + url, e);
            aborted = true;
        }
    }

    private void buildFrame()
    {
        cardPanel.setPreferredSize(new Dimension(540, 340));
        statusLabel = new JLabel(" ");
        statusLabel.setBorder(BorderFactory.createEmptyBorder(4, 12, 4, 12));
        previousButton = new JButton(getLocalizedString("PreviousButton"));
        nextButton = new JButton(getLocalizedString("NextButton"));
        cancelButton = new JButton(getLocalizedString("CancelButton"));
        previousButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                previous();
            }
        });
        nextButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                next();
            }
        });
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                cancel();
            }
        });

        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(previousButton);
        buttons.add(nextButton);
        buttons.add(cancelButton);
        JPanel south = new JPanel(new BorderLayout());
        south.add(new JSeparator(), BorderLayout.NORTH);
        south.add(statusLabel, BorderLayout.CENTER);
        south.add(buttons, BorderLayout.SOUTH);
        installerPanel.add(cardPanel, BorderLayout.CENTER);
        installerPanel.add(south, BorderLayout.SOUTH);
    }

    private void createPanels()
    {
        addPanel(new NoticesPanel(properties, errorLog));
        String license = properties.getProperty(LicenseFileKey, "");
        if (license.length() > 0) {
            TextPanel licensePanel = new TextPanel(properties, errorLog);
            licensePanel.setTextFilename(license);
            addPanel(licensePanel);
        }
        if (isServlet()) {
            for (int i = 0; i < fileGroups.size(); i++) {
                String name = ((FileGroup)fileGroups.elementAt(i)).getName();
                addPanel(new DirectoryPanel(properties, errorLog, name, name + ' ' + getLocalizedString("InstallDir")));
            }
        }
        else {
            addPanel(new DirectoryPanel(properties, errorLog));
        }
        addCustomPanel(properties.getProperty("customBeforeInstallWizardPanelClass", ""));
        addPanel(new InstallPanel(properties, errorLog));
        StringTokenizer names = new StringTokenizer(properties.getProperty(CustomAfterInstallClassesKey, ""), ", \t");
        while (names.hasMoreTokens()) {
            addCustomPanel(names.nextToken());
        }
        addPanel(new FinalPanel(properties, errorLog));
    }

    private void addPanel(WizardPanel panel)
    {
        cardPanel.add(panel, String.valueOf(panels.size()));
        panels.addElement(panel);
    }

    /**
     * Adds a step made by reflection, so classes of the default package can be named too.
     */
    private void addCustomPanel(String className)
    {
        className = className.trim();
        if (className.length() > 0) {
            try {
                Object panel = Class.forName(className).getConstructor(PropertyList.class, Log.class).newInstance(properties, errorLog);
                addPanel((WizardPanel)panel);
            }
            catch (Throwable e) {
                logException(this, "Unable to create the custom class " + className, e);
            }
        }
    }

    //
    // Running the wizard
    //

    /**
     * Shows the first step; called on the event thread once the panel is in its frame.
     */
    public void start()
    {
        if (aborted) {
            if (!isSilent()) {
                UiUtilities.noteError(getLocalizedString("ControlFileError"));
            }
            exit();
            return;
        }
        logToInstaller("installing " + properties.getProperty("packageName", "") + " in " + language);
        activate(nextIndex(-1));
    }

    private boolean isSilent()
    {
        return properties.getBooleanProperty("silentInstall", false);
    }

    /**
     * Enters step index. The current step changes before the old one is deactivated, so a step
     * that asks to move on once it was left is ignored (TextPanel's reader thread, when a silent
     * install has already passed it with Next). In a silent install any step that does not move
     * on by itself (as status steps do) is passed with Next.
     */
    private void activate(int index)
    {
        WizardPanel old = (current >= 0) ? (WizardPanel)panels.elementAt(current) : null;
        WizardPanel panel = (WizardPanel)panels.elementAt(index);
        current = index;
        cards.show(cardPanel, String.valueOf(index));
        if (old != null) {
            old.setActive(false);
        }
        previousButton.setEnabled(panel.isPreviousButtonEnabled() && previousIndex(index) >= 0);
        nextButton.setEnabled(panel.isNextButtonEnabled());
        nextButton.setText(panel.getNextButtonLabel());
        String iconName = panel.getNextButtonIconName();
        URL icon = (iconName != null) ? WizardPanel.class.getResource(iconName) : null;
        nextButton.setIcon((icon != null) ? new ImageIcon(icon) : null);
        cancelButton.setEnabled(panel.isCancelButtonEnabled());
        logToInstaller("step " + index + ": " + ((panel.getName() != null) ? panel.getName() : panel.getClass().getName()));

        panel.setActive(true);
        if (isSilent() && current == index && !exited && !(panel instanceof StatusPanel)) {
            next();
        }
    }

    /**
     * Leaves the current step if its isOk() agrees; after the last step the installer ends. In a
     * silent install a refusal fails the installation.
     */
    void next()
    {
        if (current < 0 || exited) {
            return;
        }
        if (((WizardPanel)panels.elementAt(current)).isOk()) {
            if (!exited) {
                moveOn();
            }
        }
        else if (isSilent()) {
            abort();
        }
    }

    private void moveOn()
    {
        int index = nextIndex(current);
        if (index < 0) {
            exit();
        }
        else {
            activate(index);
        }
    }

    void previous()
    {
        int index = previousIndex(current);
        if (index >= 0) {
            ((WizardPanel)panels.elementAt(current)).reset();
            activate(index);
        }
    }

    void cancel()
    {
        ((WizardPanel)panels.elementAt(current)).userCanceled();
        exit();
    }

    /**
     * Moves on from step from, unless another step is current by now. Callable from any thread.
     */
    public void showNextPanel(final WizardPanel from)
    {
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run()
                {
                    showNextPanel(from);
                }
            });
        }
        else if (!exited && current >= 0 && panels.elementAt(current) == from) {
            moveOn();
        }
    }

    private int nextIndex(int index)
    {
        for (int i = index + 1; i < panels.size(); i++) {
            if (!disabledPanels.contains(panels.elementAt(i))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The wizard goes back neither to nor past a status step, which has done its work.
     */
    private int previousIndex(int index)
    {
        for (int i = index - 1; i >= 0; i--) {
            WizardPanel panel = (WizardPanel)panels.elementAt(i);
            if (panel instanceof StatusPanel) {
                break;
            }
            if (!disabledPanels.contains(panel)) {
                return i;
            }
        }
        return -1;
    }

    public void setEnabledNamedPanel(String name, boolean enabled)
    {
        for (int i = 0; i < panels.size(); i++) {
            WizardPanel panel = (WizardPanel)panels.elementAt(i);
            if (name.equals(panel.getName())) {
                if (enabled) {
                    disabledPanels.remove(panel);
                }
                else {
                    disabledPanels.add(panel);
                }
            }
        }
    }

    /**
     * True when Next of the current step starts the file copy, with only status steps between.
     */
    public boolean showInstallButton()
    {
        for (int i = nextIndex(current); i >= 0; i = nextIndex(i)) {
            WizardPanel panel = (WizardPanel)panels.elementAt(i);
            if (panel instanceof InstallPanel) {
                return true;
            }
            if (!(panel instanceof StatusPanel)) {
                return false;
            }
        }
        return false;
    }

    /**
     * True when the control file lists file groups (fileGroupsTypes), each installed on its own.
     */
    public boolean isServlet()
    {
        return fileGroups.size() > 0;
    }

    /**
     * True when the control file names the component being installed (installType).
     */
    public boolean multipleComponents()
    {
        return properties.getProperty("installType", "").length() > 0;
    }

    //
    // Installing the files
    //

    /**
     * Copies the payload tree into applicationDirectory, or in a servlet install each group's
     * folder of it into the group's applicationDirectory+name, then puts the theme pack into the
     * temporary directory. Runs on the install step's thread.
     */
    void installFiles(StatusPanel step) throws IOException
    {
        String payload = properties.getProperty(PayloadDirectoryKey, "");
        File from = (payload.length() > 0) ? toFile(new URL(controlLocation, payload)) : null;
        if (isServlet()) {
            for (int i = 0; i < fileGroups.size(); i++) {
                String name = ((FileGroup)fileGroups.elementAt(i)).getName();
                installTree(step, (from != null) ? new File(from, name) : null, properties.getProperty("applicationDirectory" + name));
            }
        }
        else {
            installTree(step, from, properties.getProperty("applicationDirectory"));
        }

        // The theme pack, beside the control file, waits in the temporary directory for CopyThemePack.
        String themePack = properties.getProperty("themePackFilename", "");
        File themePackFile = toFile(new URL(controlLocation, themePack));
        if (themePack.length() > 0 && themePackFile.isFile()) {
            FileSystem.copyFile(themePackFile, new File(TempFiles.getTempDirectory(), themePack));
        }
        installed = true;
    }

    /**
     * Copies the tree from (none when null) into appDirName, creates its JExpress directory and
     * records every file and directory for uninstalling.
     */
    private void installTree(StatusPanel step, File from, String appDirName) throws IOException
    {
        File appDir = new File(appDirName);
        logToInstaller("installing into " + appDir.getPath());
        File jexDir = new File(appDir, JExpressDirName);
        jexDir.mkdirs();
        CustomUninstaller uninstaller = new CustomUninstaller();
        if (from != null) {
            if (!from.isDirectory()) {
                throw new FileNotFoundException(from.getPath());
            }
            Vector files = new Vector();
            Vector dirs = new Vector();
            listTree(from, "", files, dirs);
            for (int i = 0; i < dirs.size(); i++) {
                new File(appDir, (String)dirs.elementAt(i)).mkdirs();
            }
            for (int i = 0; i < files.size(); i++) {
                String name = (String)files.elementAt(i);
                File to = new File(appDir, name);
                step.updateLowerStatusLabel(name);
                FileSystem.copyFile(new File(from, name), to);
                uninstaller.deleteFile(to.getPath());
                step.updateProgressBar((i + 1) * 100 / files.size());
            }
            for (int i = dirs.size() - 1; i >= 0; i--) {
                uninstaller.deleteDirIfEmpty(new File(appDir, (String)dirs.elementAt(i)).getPath());
            }
            logToInstaller(files.size() + " files installed");
        }
        uninstaller.deleteDirIfEmpty(jexDir.getPath());
        uninstaller.append(appDir.getPath());
    }

    private static File toFile(URL url)
    {
        try {
            return new File(url.toURI());
        }
        catch (Exception e) {
            return new File(url.getPath()); // e.g. a relative file: URL
        }
    }

    private void listTree(File dir, String path, Vector files, Vector dirs)
    {
        String[] names = dir.list();
        if (names != null) {
            new Sort().sort(names);
            for (int i = 0; i < names.length; i++) {
                String name = (path.length() > 0) ? path + File.separator + names[i] : names[i];
                File f = new File(dir, names[i]);
                if (f.isDirectory()) {
                    dirs.addElement(name);
                    listTree(f, name, files, dirs);
                }
                else {
                    files.addElement(name);
                }
            }
        }
    }

    /**
     * Ends a failed file copy: tells the user (unless silent) and aborts.
     */
    void installFailed(Throwable e)
    {
        logException(this, getLocalizedString("InstallFailed"), e);
        if (!isSilent()) {
            UiUtilities.noteError(getLocalizedString("InstallFailed") + " " + e.getMessage());
        }
        abort();
    }

    //
    // Ending
    //

    public void abort()
    {
        aborted = true;
        logError("installation aborted");
        exit();
    }

    /**
     * Ends the run: closes the logs (copied into the application directory once files are
     * installed), removes the temporary files and the frame, and ends the Java VM with status 0,
     * or 1 after abort(), unless this is an applet install.
     */
    public void exit()
    {
        if (exited) {
            return;
        }
        exited = true;
        logToInstaller("exiting");
        installerLog.stopLogging();
        errorLog.stopLogging();
        String appDir = properties.getProperty("applicationDirectory");
        if (installed && appDir != null) {
            copyLog("jex.log", appDir);
            copyLog("errors.log", appDir);
        }
        TempFiles.cleanup();
        Window frame = SwingUtilities.getWindowAncestor(installerPanel);
        if (frame != null) {
            frame.dispose();
        }
        if (!appletInstall) {
            System.exit(aborted ? 1 : 0);
        }
    }

    private void copyLog(String name, String appDir)
    {
        File log = new File(TempFiles.getTempDirectory(), name);
        if (log.exists()) {
            try {
                FileSystem.copyFile(log, new File(appDir, name));
            }
            catch (IOException e) {
                // the log stays behind only
            }
        }
    }

    //
    // Services for the steps
    //

    public Component getInstallerPanel()
    {
        return installerPanel;
    }

    public JButton getNextButton()
    {
        return nextButton;
    }

    public PropertyList getPropertyList()
    {
        return properties;
    }

    public String getProperty(String key, String def)
    {
        return properties.getProperty(key, def);
    }

    /**
     * The ISO code of the user's language, e.g. "en".
     */
    public String getLanguage()
    {
        return language;
    }

    /**
     * The text for key, or key itself when there is none.
     */
    public String getLocalizedString(String key)
    {
        return strings.getProperty(key, key);
    }

    /**
     * A resource of the installation: a file beside the control file, else one in the installer.
     */
    public InputStream getResourceAsStream(String name)
    {
        try {
            return new URL(controlLocation, name).openStream();
        }
        catch (Exception e) {
            return JExpressInstaller.class.getResourceAsStream("/" + name);
        }
    }

    public void setStatus(String status)
    {
        UiUtilities.update(statusLabel, status);
        logToInstaller(status);
    }

    public void logToInstaller(String msg)
    {
        installerLog.write(msg);
    }

    public void logError(String msg)
    {
        errorLog.write(msg);
        installerLog.write("error: " + msg);
    }

    public void logException(Object source, String msg, Throwable e)
    {
        String from = (source instanceof Class) ? ((Class)source).getName() : (source != null) ? source.getClass().getName() : "";
        errorLog.write(from + ": " + msg);
        errorLog.write(e);
        installerLog.write("error: " + msg + ": " + e);
    }
}
