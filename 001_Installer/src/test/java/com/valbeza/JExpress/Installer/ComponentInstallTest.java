/*
 * Checks two kinds of install, run through InstallerTest's load and drive helpers. With a control
 * file that lists file groups in fileGroupsTypes, the wizard is expected to show one directory
 * step per group, and a silent install is expected to put each group under the -q directory. With
 * a control file that names an installType, the directory step's title is expected to carry that
 * type. Each test writes its own control file and payload into the JUnit temporary directory tmp
 * through control.
 */
package com.valbeza.JExpress.Installer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Servlet installs (file groups in fileGroupsTypes) and multi-component installs (installType),
 * run through load as in InstallerTest. Needs a display (xvfb-run).
 */
class ComponentInstallTest
{
    @TempDir
    Path tmp;

    /** Writes the control file tmp/jex.control with these lines and the payload files named. */
    String control(String lines, String... payload) throws Exception
    {
        // Each payload file holds its own relative name, so a file read back shows which group it
        // came from, for example "Server/lib/server.txt".
        for (int i = 0; i < payload.length; i++) {
            Path file = tmp.resolve("payload/" + payload[i]);
            Files.createDirectories(file.getParent());
            Files.writeString(file, payload[i]);
        }
        // Backslashes are doubled because the Properties text form reads a backslash as an escape.
        // The default directory tmp/Suite is what the silent part later checks was never created.
        Path file = Files.writeString(tmp.resolve("jex.control"), "packageName=Suite\npayloadDirectory=payload\n"
            + "defaultApplicationDirectory=" + tmp.resolve("Suite").toString().replace("\\", "\\\\") + "\n" + lines);
        // load takes this URI string as its first argument.
        return file.toUri().toString();
    }

    @Test
    void servletInstallPutsEachGroupIntoTheDirectoryOfItsOwnStep() throws Exception
    {
        String url = control("fileGroupsTypes=Client,Server\n", "Client/client.txt", "Server/lib/server.txt");
        File chosen = tmp.resolve("chosen").toFile();
        JExpressInstaller installer = InstallerTest.load(url, "-a");
        List<String> steps = new ArrayList<>();
        // drive has already typed chosen into the first field before calling this. Overwriting it
        // with chosen/<step name> gives each group's step its own directory.
        InstallerTest.drive(installer, chosen, step -> {
            if (step instanceof DirectoryPanel) {
                // The button label is read before drive presses it, so only the last directory
                // step is expected to read "Install".
                steps.add(step.getName() + ": " + installer.getNextButton().getText());
                InstallerTest.textFields(step).get(0).setText(new File(chosen, step.getName()).getPath());
            }
        });
        assertEquals(List.of("DirectoryPanelClient: Next", "DirectoryPanelServer: Install"), steps);
        assertTrue(new File(chosen, "DirectoryPanelClient/client.txt").isFile());
        assertTrue(new File(chosen, "DirectoryPanelServer/lib/server.txt").isFile());
        // Confirms that the Client group did not also land in the Server step's directory.
        assertFalse(new File(chosen, "DirectoryPanelServer/client.txt").exists());

        // silently each group goes into the -q directory plus the group's name, none into the default
        File q = tmp.resolve("q").toFile();
        JExpressInstaller silent = InstallerTest.load(url, "-q", q.getPath(), "-a");
        InstallerTest.waitForExit(silent);
        assertFalse(silent.aborted);
        assertEquals("Client/client.txt", Files.readString(q.toPath().resolve("Client/client.txt")));
        assertEquals("Server/lib/server.txt", Files.readString(q.toPath().resolve("Server/lib/server.txt")));
        assertFalse(new File(tmp.toFile(), "Suite").exists());
        // The log is expected in the last group's directory and to name the directory each group
        // went to.
        String log = Files.readString(q.toPath().resolve("Server/jex.log"));
        assertTrue(log.contains("Client: " + new File(q, "Client").getPath()), log);
        assertTrue(log.contains("Server: " + new File(q, "Server").getPath()), log);
    }

    @Test
    void multiComponentInstallTitlesTheDirectoryStepWithTheInstallType() throws Exception
    {
        String url = control("installType=Client\n", "client.txt");
        File chosen = tmp.resolve("chosen").toFile();
        JExpressInstaller installer = InstallerTest.load(url, "-a");
        boolean[] titled = {false};
        // With |=, one matching step is enough. The expected title is the install type, a space,
        // then the localized "InstallDir" text.
        InstallerTest.drive(installer, chosen, step -> titled[0] |= step instanceof DirectoryPanel
            && InstallerTest.showsText(step, "Client " + installer.getLocalizedString("InstallDir")));
        assertTrue(titled[0]);
        assertTrue(new File(chosen, "client.txt").isFile());
        // The chosen directory is expected to be stored under "applicationDirectory" followed by
        // the install type.
        assertEquals(chosen.getPath(), installer.getPropertyList().getProperty("applicationDirectoryClient"));
    }
}
