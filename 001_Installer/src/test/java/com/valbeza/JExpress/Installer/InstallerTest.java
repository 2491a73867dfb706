package com.valbeza.JExpress.Installer;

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
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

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
    static final String Example = new File("example/jex.control").getAbsoluteFile().toURI().toString();

    @TempDir
    Path tmp;

    /** Starts load and waits for the installer it creates to show its first step. */
    static JExpressInstaller load(String... args) throws Exception
    {
        JExpressInstaller old = JExpressInstaller.getInstaller();
        Class.forName("load").getMethod("main", String[].class).invoke(null, (Object)args);
        long end = System.currentTimeMillis() + 20000;
        while (JExpressInstaller.getInstaller() == old || onEdt(() -> JExpressInstaller.getInstaller().current < 0)) {
            assertTrue(System.currentTimeMillis() < end, "installer not started");
            Thread.sleep(50);
        }
        return JExpressInstaller.getInstaller();
    }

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

    static JTextField findTextField(Container c)
    {
        for (Component child : c.getComponents()) {
            JTextField f = (child instanceof JTextField) ? (JTextField)child
                : (child instanceof Container) ? findTextField((Container)child) : null;
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    static String uninstallRecords(File appDir) throws Exception
    {
        return Files.readString(new File(appDir, "JExpress/uninstall").toPath());
    }

    @Test
    void wizardInstallsIntoTheDirectoryChosen() throws Exception
    {
        File dir = tmp.resolve("chosen").toFile();
        JExpressInstaller installer = load(Example, "-a");
        StringBuilder licence = new StringBuilder();
        boolean shown = false;
        long end = System.currentTimeMillis() + 30000;
        while (!onEdt(() -> installer.exited)) {
            assertTrue(System.currentTimeMillis() < end, "wizard did not end");
            shown |= onEdt(() -> {
                WizardPanel step = installer.panels.elementAt(installer.current);
                if (step instanceof TextPanel) {
                    licence.append(((TextPanel)step).getText());
                }
                if (step instanceof DirectoryPanel) {
                    findTextField(step).setText(dir.getPath());
                }
                boolean showing = step.isShowing();
                if (installer.getNextButton().isEnabled()) {
                    installer.getNextButton().doClick();
                }
                return showing;
            });
            Thread.sleep(100);
        }
        assertTrue(shown);
        assertTrue(licence.toString().contains("Example licence"));
        assertTrue(new File(dir, "docs/usage.txt").isFile());
        assertTrue(uninstallRecords(dir).contains("delfile\t" + new File(dir, "readme.txt").getCanonicalPath()));
    }

    @Test
    void silentInstallGoesIntoTheDirectoryAfterQ() throws Exception
    {
        File dir = tmp.resolve("silent dir").toFile();
        boolean[] opened = {false};
        AWTEventListener listener = e -> opened[0] |= e.getID() == WindowEvent.WINDOW_OPENED;
        Toolkit.getDefaultToolkit().addAWTEventListener(listener, AWTEvent.WINDOW_EVENT_MASK);
        try {
            waitForExit(load(Example, "-q", dir.getPath(), "-a"));
        }
        finally {
            Toolkit.getDefaultToolkit().removeAWTEventListener(listener);
        }
        assertFalse(opened[0]);
        assertTrue(new File(dir, "readme.txt").isFile());
        assertTrue(new File(dir, "jex.log").isFile());
    }

    @Test
    void customStepsNamedInTheControlFileRunAfterTheFiles() throws Exception
    {
        Path payload = Files.createDirectories(tmp.resolve("payload/com/valbeza/JExpress/Build"));
        Files.writeString(payload.resolve("JExpressRegistration.class"), "x");
        Files.writeString(payload.resolve("Kept.class"), "x");
        Path control = Files.writeString(tmp.resolve("jex.control"),
            "packageName=Custom\npayloadDirectory=payload\ncustomAfterInstallClasses=TIPanel, FinalJExpressPanel\n");
        File dir = tmp.resolve("app").toFile();
        JExpressInstaller installer = load(control.toUri().toString(), "-q", dir.getPath(), "-a");
        waitForExit(installer);
        File build = new File(dir, "com/valbeza/JExpress/Build");
        assertTrue(new File(build, "Kept.class").isFile());
        assertFalse(new File(build, "JExpressRegistration.class").exists());
        String log = Files.readString(new File(dir, "jex.log").toPath());
        assertTrue(log.contains(": FinalJExpressPanel"));
        assertFalse(log.contains(": FinalPanel"));
    }

    @Test
    void silentInstallIntoAnUncreatableDirectoryAborts() throws Exception
    {
        File file = Files.writeString(tmp.resolve("file"), "x").toFile();
        JExpressInstaller installer = load(Example, "-q", new File(file, "app").getPath(), "-a");
        waitForExit(installer);
        assertTrue(installer.aborted);
        assertFalse(installer.installed);
    }
}
