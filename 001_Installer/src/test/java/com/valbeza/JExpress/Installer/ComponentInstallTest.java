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
        for (int i = 0; i < payload.length; i++) {
            Path file = tmp.resolve("payload/" + payload[i]);
            Files.createDirectories(file.getParent());
            Files.writeString(file, payload[i]);
        }
        Path file = Files.writeString(tmp.resolve("jex.control"), "packageName=Suite\npayloadDirectory=payload\n"
            + "defaultApplicationDirectory=" + tmp.resolve("Suite").toString().replace("\\", "\\\\") + "\n" + lines);
        return file.toUri().toString();
    }

    @Test
    void servletInstallPutsEachGroupIntoTheDirectoryOfItsOwnStep() throws Exception
    {
        String url = control("fileGroupsTypes=Client,Server\n", "Client/client.txt", "Server/lib/server.txt");
        File chosen = tmp.resolve("chosen").toFile();
        JExpressInstaller installer = InstallerTest.load(url, "-a");
        List<String> steps = new ArrayList<>();
        InstallerTest.drive(installer, chosen, step -> {
            if (step instanceof DirectoryPanel) {
                steps.add(step.getName() + ": " + installer.getNextButton().getText());
                InstallerTest.textFields(step).get(0).setText(new File(chosen, step.getName()).getPath());
            }
        });
        assertEquals(List.of("DirectoryPanelClient: Next", "DirectoryPanelServer: Install"), steps);
        assertTrue(new File(chosen, "DirectoryPanelClient/client.txt").isFile());
        assertTrue(new File(chosen, "DirectoryPanelServer/lib/server.txt").isFile());
        assertFalse(new File(chosen, "DirectoryPanelServer/client.txt").exists());

        // silently each group goes where its step proposes: the default directory and the group's name
        JExpressInstaller silent = InstallerTest.load(url, "-q", tmp.resolve("q").toString(), "-a");
        InstallerTest.waitForExit(silent);
        assertFalse(silent.aborted);
        assertTrue(new File(tmp.toFile(), "Suite/Client/client.txt").isFile());
        assertTrue(new File(tmp.toFile(), "Suite/Server/lib/server.txt").isFile());
    }

    @Test
    void multiComponentInstallTitlesTheDirectoryStepWithTheInstallType() throws Exception
    {
        String url = control("installType=Client\n", "client.txt");
        File chosen = tmp.resolve("chosen").toFile();
        JExpressInstaller installer = InstallerTest.load(url, "-a");
        boolean[] titled = {false};
        InstallerTest.drive(installer, chosen, step -> titled[0] |= step instanceof DirectoryPanel
            && InstallerTest.showsText(step, "Client " + installer.getLocalizedString("InstallDir")));
        assertTrue(titled[0]);
        assertTrue(new File(chosen, "client.txt").isFile());
        assertEquals(chosen.getPath(), installer.getPropertyList().getProperty("applicationDirectoryClient"));
    }
}
