package com.valbeza.io;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The copy rules the custom steps rest on: a target directory or file name (CopyPlatformFiles,
 * WinDesktop), missing parents created and a missing source reported (CopyClassFiles).
 */
class FileSystemTest
{
    @TempDir
    Path tmp;

    @Test
    void copyFileIntoADirectoryOrToAFileName() throws Exception
    {
        String from = Files.writeString(tmp.resolve("jrelnx.bin"), "jre").toString();
        File dir = Files.createDirectories(tmp.resolve("platforms/Linux")).toFile();
        FileSystem.copyFile(from, dir.getPath());
        assertEquals("jre", Files.readString(new File(dir, "jrelnx.bin").toPath()));

        File to = tmp.resolve("a/b/App.LNK").toFile();
        FileSystem.copyFile(from, to.getPath());
        assertEquals("jre", Files.readString(to.toPath()));

        assertThrows(FileNotFoundException.class, () -> FileSystem.copyFile(new File(tmp.toFile(), "missing"), to));
    }
}
