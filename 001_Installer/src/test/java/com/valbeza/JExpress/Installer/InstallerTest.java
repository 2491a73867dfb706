/*
 * Runs the installer end to end by calling main of the class "load" through reflection, mostly
 * with -a so that the installer's end leaves the test VM running. The static helpers read
 * installer fields such as current, panels, exited and aborted on the Swing event thread through
 * onEdt. They poll with deadlines, so a stuck installer fails the test instead of hanging it.
 * Silent installs go through install, or through installInOwnVm when the working directory or PATH
 * must differ. Wizard tests find and fill text fields by walking each step's component tree.
 */
package com.valbeza.JExpress.Installer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valbeza.ui.WizardPanel;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the installer as a user does, through load, in applet mode (-a) so that its end leaves the
 * test VM running. Needs a display (xvfb-run).
 */
class InstallerTest
{
    /**
     * Resolved against the working directory, so the tests must run where example/jex.control
     * exists.
     */
    static final String Example = new File("example/jex.control").getAbsoluteFile().toURI().toString();

    @TempDir
    Path tmp;

    /** Starts load and waits for the installer it creates to show its first step. */
    static JExpressInstaller load(String... args) throws Exception
    {
        // The earlier installer is kept so that the loop below can tell when load has created a
        // new one.
        JExpressInstaller old = JExpressInstaller.getInstaller();
        // The cast to Object passes args as the one String[] parameter instead of spreading it as
        // varargs.
        Class.forName("load").getMethod("main", String[].class).invoke(null, (Object)args);
        long end = System.currentTimeMillis() + 20000;
        // The loop waits until getInstaller returns a new object whose current is no longer
        // negative, read on the event thread, polling every 50 ms for at most 20 s.
        while (JExpressInstaller.getInstaller() == old || onEdt(() -> JExpressInstaller.getInstaller().current < 0)) {
            assertTrue(System.currentTimeMillis() < end, "installer not started");
            Thread.sleep(50);
        }
        return JExpressInstaller.getInstaller();
    }

    /**
     * The callable runs on the event thread while the caller waits. A checked exception is wrapped
     * in a RuntimeException, which invokeAndWait reports to the caller as an
     * InvocationTargetException.
     */
    static <T> T onEdt(Callable<T> c) throws Exception
    {
        AtomicReference<T> result = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.set(c.call());
            }
            catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // invokeAndWait returns only after the task has run, so the value is already set here.
        return result.get();
    }

    static void waitForExit(JExpressInstaller installer) throws Exception
    {
        long end = System.currentTimeMillis() + 20000;
        while (!onEdt(() -> installer.exited)) {
            assertTrue(System.currentTimeMillis() < end, "installer did not end");
            Thread.sleep(50);
        }
    }

    /** The text fields in c, in the order of its layout. */
    static List<JTextField> textFields(Container c)
    {
        List<JTextField> fields = new ArrayList<>();
        // The search is depth first in getComponents order, so get(0) is the first text field in
        // layout order. A JTextField is itself a Container, so testing it first keeps the search
        // from descending into it.
        for (Component child : c.getComponents()) {
            if (child instanceof JTextField) {
                fields.add((JTextField)child);
            }
            else if (child instanceof Container) {
                fields.addAll(textFields((Container)child));
            }
        }
        return fields;
    }

    static boolean showsText(Container c, String text)
    {
        for (Component child : c.getComponents()) {
            // A label counts only while it is showing, so text on hidden labels does not match.
            if ((child instanceof JLabel && ((JLabel)child).getText().contains(text) && child.isShowing())
                    || (child instanceof Container && showsText((Container)child, text))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Goes through the wizard as a user: on each step shown calls onStep, types dir into the
     * directory step, then presses Next when it is enabled, until the installer ends.
     */
    static void drive(JExpressInstaller installer, File dir, Consumer<WizardPanel> onStep) throws Exception
    {
        // The wizard gets 30 s, against 20 s for waitForExit.
        long end = System.currentTimeMillis() + 30000;
        while (!onEdt(() -> installer.exited)) {
            assertTrue(System.currentTimeMillis() < end, "wizard did not end");
            // One step is handled per pass, wholly on the event thread. The directory is typed
            // before onStep runs, so a callback can overwrite it.
            onEdt(() -> {
                WizardPanel step = (WizardPanel)installer.panels.elementAt(installer.current);
                if (step instanceof DirectoryPanel) {
                    textFields(step).get(0).setText(dir.getPath());
                }
                onStep.accept(step);
                // While Next is disabled nothing is clicked, and the pass is repeated after the
                // sleep.
                if (installer.getNextButton().isEnabled()) {
                    installer.getNextButton().doClick();
                }
                return null;
            });
            // The sleep runs off the event thread, giving the installer time to act on the click.
            Thread.sleep(100);
        }
    }

    static String uninstallRecords(File appDir) throws Exception
    {
        // Tests look in this file for tab-separated "delfile" records.
        return Files.readString(new File(appDir, "JExpress/uninstall").toPath());
    }

    static String canonical(File dir, String name) throws Exception
    {
        // The canonical form is used so that a path reached through links still matches the
        // recorded one.
        return new File(dir, name).getCanonicalPath();
    }

    Path write(String name, String text) throws Exception
    {
        Path file = tmp.resolve(name);
        // Parent directories are created, so nested names such as
        // "payload/platforms/Linux/platform.properties" can be written directly.
        Files.createDirectories(file.getParent());
        return Files.writeString(file, text);
    }

    /**
     * Installs silently into tmp/app with a control file of these lines and the payload
     * tmp/payload; returns that directory.
     */
    File install(String control) throws Exception
    {
        // The payload directory is created even when a test adds no files to it, because the
        // control file always names it.
        Files.createDirectories(tmp.resolve("payload"));
        Path file = write("jex.control", "packageName=Test\npayloadDirectory=payload\n" + control);
        File dir = tmp.resolve("app").toFile();
        // -q gives the target directory of the silent install, and -a keeps the VM running.
        JExpressInstaller installer = load(file.toUri().toString(), "-q", dir.getPath(), "-a");
        waitForExit(installer);
        assertFalse(installer.aborted);
        return dir;
    }

    /**
     * Installs silently into tmp/app as the README does: load in a Java VM of its own, started
     * in tmp with PATH set to path.
     */
    File installInOwnVm(String control, String path) throws Exception
    {
        Files.createDirectories(tmp.resolve("payload"));
        Path file = write("jex.control", "packageName=Test\npayloadDirectory=payload\n" + control);
        File dir = tmp.resolve("app").toFile();
        // The child VM gets the class path entry that "load" was loaded from.
        String classes = new File(Class.forName("load").getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
        // The child runs the same java as this VM and has no -a, so its exit code can be checked.
        ProcessBuilder pb = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-cp", classes, "load", file.toUri().toString(), "-q", dir.getPath());
        // The child starts in tmp, so files such as tmp/jrelnx.bin sit in its current directory.
        // Its output goes to tmp/out.txt.
        pb.directory(tmp.toFile()).redirectErrorStream(true).redirectOutput(tmp.resolve("out.txt").toFile());
        // PATH is replaced entirely: with an empty string for the runtime copy, and with only the
        // fake browser's directory for the browser search.
        pb.environment().put("PATH", path);
        Process p = pb.start();
        // waitFor returns false if 60 s pass first.
        assertTrue(p.waitFor(60, TimeUnit.SECONDS));
        assertEquals(0, p.exitValue());
        return dir;
    }

    @Test
    void wizardInstallsIntoTheDirectoryChosen() throws Exception
    {
        File dir = tmp.resolve("chosen").toFile();
        JExpressInstaller installer = load(Example, "-a");
        StringBuilder licence = new StringBuilder();
        boolean[] shown = {false};
        drive(installer, dir, step -> {
            if (step instanceof TextPanel) {
                licence.append(((TextPanel)step).getText());
            }
            // Set once any step is actually on screen.
            shown[0] |= step.isShowing();
        });
        assertTrue(shown[0]);
        assertTrue(licence.toString().contains("Example licence"));
        assertTrue(new File(dir, "docs/usage.txt").isFile());
        // readme.txt comes from the example payload and is expected to be recorded for deletion at
        // uninstall.
        assertTrue(uninstallRecords(dir).contains("delfile\t" + canonical(dir, "readme.txt")));
        // the welcome step keeps its own margin; the copyright part has its own
        assertEquals(20, ((WizardPanel)installer.panels.elementAt(0)).getBorder().getBorderInsets(null).top);
    }

    @Test
    void silentInstallGoesIntoTheDirectoryAfterQ() throws Exception
    {
        File dir = tmp.resolve("silent dir").toFile();
        boolean[] opened = {false};
        // Records any window opening anywhere in the application, since a silent run must open
        // none.
        AWTEventListener listener = e -> opened[0] |= e.getID() == WindowEvent.WINDOW_OPENED;
        Toolkit.getDefaultToolkit().addAWTEventListener(listener, AWTEvent.WINDOW_EVENT_MASK);
        try {
            waitForExit(load(Example, "-q", dir.getPath(), "-a"));
        }
        finally {
            // The listener is removed in finally, so later tests are not affected.
            Toolkit.getDefaultToolkit().removeAWTEventListener(listener);
        }
        assertFalse(opened[0]);
        assertTrue(new File(dir, "readme.txt").isFile());
        assertTrue(new File(dir, "jex.log").isFile());
    }

    @Test
    void silentInstallKeepsTheControlFileWhenParametersFollowInEitherCase() throws Exception
    {
        File dir = tmp.resolve("q then P").toFile();
        // -q comes before -P here, and lower-case -p comes before -Q below. Both orders must still
        // take the first argument as the control file.
        JExpressInstaller installer = load(Example, "-q", dir.getPath(), "-P", "x=1", "-a");
        waitForExit(installer);
        assertFalse(installer.aborted);
        assertTrue(new File(dir, "readme.txt").isFile());

        dir = tmp.resolve("p then Q").toFile();
        installer = load(Example, "-p", "x=1", "-Q", dir.getPath(), "-a");
        waitForExit(installer);
        assertFalse(installer.aborted);
        assertTrue(new File(dir, "readme.txt").isFile());
    }

    @Test
    void directoryStepProposesADirectoryWhenTheDefaultCannotBeCreated() throws Exception
    {
        Files.createDirectories(tmp.resolve("payload"));
        // A single 300-character name is longer than file systems commonly allow, so the default
        // directory cannot be created.
        Path file = write("jex.control", "packageName=T\npayloadDirectory=payload\ndefaultApplicationDirectory=" + "x".repeat(300) + "\n");
        JExpressInstaller installer = load(file.toUri().toString(), "-a");
        WizardPanel step = null;
        // Next is pressed until the directory step appears, for at most 10 steps. The first check
        // passes because null is not an instance of DirectoryPanel.
        for (int i = 0; !(step instanceof DirectoryPanel); i++) {
            assertTrue(i < 10, "no directory step");
            step = onEdt(() -> {
                installer.getNextButton().doClick();
                return (WizardPanel)installer.panels.elementAt(installer.current);
            });
        }
        WizardPanel directoryStep = step;
        // The field is expected to hold a proposed directory in place of the one that failed.
        assertFalse(onEdt(() -> textFields(directoryStep).get(0).getText()).isEmpty());
        onEdt(() -> {
            // The wizard is cancelled, and the test waits for the exit before ending.
            installer.cancel();
            return null;
        });
        waitForExit(installer);
    }

    @Test
    void backupAndRestoreKeepThePlatformPropertiesOfAnEarlierInstall() throws Exception
    {
        // The earlier install already has "old" while the payload brings "new".
        write("app/platforms/Linux/platform.properties", "old");
        write("payload/platforms/Linux/platform.properties", "new");
        File dir = install("customBeforeInstallWizardPanelClass=BackupProperties\ncustomAfterInstallClasses=RestoreProperties\n");
        assertEquals("old", Files.readString(new File(dir, "platforms/Linux/platform.properties").toPath()));
        // The backup is expected to hold the earlier content too.
        assertEquals("old", Files.readString(new File(dir, "platforms/Linux/platform.properties.bak").toPath()));
    }

    @Test
    void copyClassFilesMovesTheClassesAndTheLauncher() throws Exception
    {
        write("payload/JavaApp.exe", "exe");
        write("payload/Main.class", "x");
        write("payload/Held.class", "x");
        // A directory at Held.class's target path makes its move impossible. The file is then
        // expected to stay at the top level.
        write("payload/com/valbeza/JExpress/Build/Held.class/in-the-way", "x"); // its copy fails
        File dir = install("customAfterInstallClasses=CopyClassFiles\n");
        // The launcher is expected inside JExpressInstaller/ and no longer at the top level.
        assertTrue(new File(dir, "JExpressInstaller/JavaApp.exe").isFile());
        assertFalse(new File(dir, "JavaApp.exe").exists());
        assertTrue(new File(dir, "com/valbeza/JExpress/Build/Main.class").isFile());
        assertFalse(new File(dir, "Main.class").exists());
        assertTrue(new File(dir, "Held.class").isFile());
        assertTrue(uninstallRecords(dir).contains("delfile\t" + canonical(dir, "com/valbeza/JExpress/Build/Main.class")));
    }

    @Test
    void copyPlatformFilesCopiesTheRuntimeFromTheCurrentDirectory() throws Exception
    {
        write("jrelnx.bin", "jre");
        write("payload/platforms/Linux/platform.properties", "p");
        // A VM of its own is needed because the runtime is taken from the current directory, which
        // here must be tmp.
        File dir = installInOwnVm("customAfterInstallClasses=CopyPlatformFiles\n", "");
        assertTrue(new File(dir, "platforms/Linux/jrelnx.bin").isFile());
        assertTrue(uninstallRecords(dir).contains("delfile\t" + canonical(dir, "platforms/Linux/jrelnx.bin")));
    }

    @Test
    void copyThemePackInstallsThePackBesideTheControlFile() throws Exception
    {
        write("theme.pack", "theme");
        // theme.pack lies beside jex.control in tmp.
        File dir = install("themePackFilename=theme.pack\ncustomAfterInstallClasses=CopyThemePack\n");
        assertEquals("theme", Files.readString(new File(dir, "JExpress/theme.pack").toPath()));
    }

    @Test
    void tiPanelRemovesTheRegistrationClassAfterCopyClassFiles() throws Exception
    {
        write("payload/JExpressRegistration.class", "x");
        write("payload/Kept.class", "x");
        // The list is comma separated and runs in order, so TIPanel sees the classes after
        // CopyClassFiles has moved them into Build.
        File dir = install("customAfterInstallClasses=CopyClassFiles, TIPanel\n");
        File build = new File(dir, "com/valbeza/JExpress/Build");
        assertTrue(new File(build, "Kept.class").isFile());
        assertFalse(new File(build, "JExpressRegistration.class").exists());
        assertFalse(new File(dir, "JExpressRegistration.class").exists());
    }

    @Test
    void checkForPdfReaderPassesOnToTheNextStep() throws Exception
    {
        File dir = install("customAfterInstallClasses=CheckForPDFReader, CopyThemePack\n");
        // The log is expected to show that CopyThemePack ran after CheckForPDFReader.
        assertTrue(Files.readString(new File(dir, "jex.log").toPath()).contains(": CopyThemePack"));
    }

    @Test
    void findBrowserNameFindsABrowserOnThePath() throws Exception
    {
        Path browser = write("bin/firefox", "#!/bin/sh\n");
        // The script must be executable to count as a browser on the PATH.
        browser.toFile().setExecutable(true);
        File dir = installInOwnVm("customAfterInstallClasses=FindBrowserName\n", browser.getParent().toString());
        assertTrue(Files.readString(new File(dir, "jex.log").toPath()).contains("web browser: " + browser));
    }

    @Test
    void evaluationListOfTheExampleRunsInTheWizard() throws Exception
    {
        File dir = tmp.resolve("eval").toFile();
        JExpressInstaller installer = load(new File("example/eval.control").toURI().toString(), "-a");
        List<String> shown = new ArrayList<>();
        boolean[] notice = {false}, trialBeforeFiles = {false};
        drive(installer, dir, step -> {
            shown.add(step.getName());
            // True when the custom class step is shown while readme.txt does not yet exist, that
            // is, before the files are copied.
            trialBeforeFiles[0] |= "JExpressCustomClass".equals(step.getName()) && !new File(dir, "readme.txt").exists();
            if ("RequestBrowserName".equals(step.getName())) {
                // This path is later expected as the browserName property.
                textFields(step).get(0).setText("/opt/browser/run");
            }
            // The notice text is taken from FinalPanel's own localized strings.
            notice[0] |= step instanceof FinalPanel && showsText(step, FinalPanel.getLocalizedString("JvmBundleNotice"));
        });
        assertEquals("TrialWelcomePanel", shown.get(0));
        assertTrue(trialBeforeFiles[0]);
        assertEquals("FinalJExpressPanel", shown.get(shown.size() - 1));
        // The list is expected to end with FinalJExpressPanel in place of FinalPanel.
        assertFalse(shown.contains("FinalPanel"));
        assertTrue(notice[0]);
        assertEquals("/opt/browser/run", installer.getPropertyList().getProperty("browserName"));
        assertTrue(new File(dir, "readme.txt").isFile());
    }

    /** Installs the full list of the example, filling the customer's update settings with each entry of tries in turn. */
    JExpressInstaller installFull(File dir, String[]... tries) throws Exception
    {
        JExpressInstaller installer = load(new File("example/full.control").toURI().toString(), "-a");
        int[] tried = {0};
        drive(installer, dir, step -> {
            // The step is matched by its class name. Once every entry of tries is used, the panel
            // is left as it is and Next is still pressed.
            if (step.getClass().getName().equals("CustomerUpdatePanel") && tried[0] < tries.length) {
                List<JTextField> fields = textFields(step);
                // Fills the first three fields in layout order. The asserts read them as licensee
                // name, user name and password, so each entry needs three values.
                for (int i = 0; i < 3; i++) {
                    fields.get(i).setText(tries[tried[0]][i]);
                }
                // The next entry is used only if the panel is shown again after a rejection.
                tried[0]++;
            }
        });
        return installer;
    }

    @Test
    void customerUpdatePanelWritesTheSettingsOfTheFullList() throws Exception
    {
        File dir = tmp.resolve("full").toFile();
        installFull(dir, new String[] {"Ann Smith", "ann1", "12345678"});
        Properties update = new Properties();
        update.load(new StringReader(Files.readString(new File(dir, "JExpress/update.control").toPath())));
        assertEquals("Ann Smith", update.getProperty("licenseeName"));
        assertEquals("ann1", update.getProperty("userName"));
        assertEquals("12345678", update.getProperty("password"));
        assertTrue(new File(dir, "JExpress/theme.pack").isFile());
    }

    @Test
    void customerUpdatePanelRejectsAnEmptyFieldAndAShortSerial() throws Exception
    {
        List<String> notes = new ArrayList<>();
        // Records each dialog's title and disposes of it later on the event thread, so a rejection
        // message does not block drive.
        AWTEventListener closer = e -> {
            if (e.getID() == WindowEvent.WINDOW_OPENED && e.getSource() instanceof JDialog) {
                notes.add(((JDialog)e.getSource()).getTitle());
                SwingUtilities.invokeLater(((JDialog)e.getSource())::dispose);
            }
        };
        Toolkit.getDefaultToolkit().addAWTEventListener(closer, AWTEvent.WINDOW_EVENT_MASK);
        File dir = tmp.resolve("full").toFile();
        try {
            installFull(dir, new String[] {"Ann", "", "12345678"}, new String[] {"Ann", "ann1", "1234567"},
                new String[] {"Ann", "ann1", "12345678"});
        }
        finally {
            Toolkit.getDefaultToolkit().removeAWTEventListener(closer);
        }
        // One rejection is expected for the empty user name and one for the seven-digit password.
        // The third entry is accepted.
        assertEquals(2, notes.size());
        assertTrue(Files.readString(new File(dir, "JExpress/update.control").toPath()).contains("password=12345678"));
    }

    @Test
    void statusPanelShowsTheProgressBarLabel() throws Exception
    {
        // Uses StatusPanelLayout's static methods alone, with no installer running.
        JPanel panel = StatusPanelLayout.getPanel();
        StatusPanelLayout.updateProgressBarLabel("Copying");
        assertTrue(onEdt(() -> {
            // Only direct children of the panel are searched.
            for (Component child : panel.getComponents()) {
                if (child instanceof JLabel && ((JLabel)child).getText().equals("Copying")) {
                    return true;
                }
            }
            return false;
        }));
    }

    @Test
    void silentInstallIntoAnUncreatableDirectoryAborts() throws Exception
    {
        // A regular file as the parent makes the app directory impossible to create.
        File file = Files.writeString(tmp.resolve("file"), "x").toFile();
        JExpressInstaller installer = load(Example, "-q", new File(file, "app").getPath(), "-a");
        waitForExit(installer);
        assertTrue(installer.aborted);
        // An aborted run is expected not to count as installed.
        assertFalse(installer.installed);
    }
}
