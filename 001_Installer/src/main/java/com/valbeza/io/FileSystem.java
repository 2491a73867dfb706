package com.valbeza.io;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class FileSystem
{
    /**
     * Copies from over to, creating the missing parent directories of to. A missing source throws
     * FileNotFoundException.
     */
    public static void copyFile(File from, File to) throws IOException
    {
        if (!from.isFile()) {
            throw new FileNotFoundException(from.getPath());
        }
        File parent = to.getAbsoluteFile().getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    /**
     * to may be an existing directory, which receives a file of the same name, or a file name.
     */
    public static void copyFile(String from, String to) throws IOException
    {
        File fromFile = new File(from);
        File toFile = new File(to);
        if (toFile.isDirectory()) {
            toFile = new File(toFile, fromFile.getName());
        }
        copyFile(fromFile, toFile);
    }

    /**
     * Deletes dir and everything in it; what cannot be deleted is left.
     */
    public static void removeDirectory(File dir)
    {
        File[] files = dir.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory() && !Files.isSymbolicLink(files[i].toPath())) {
                    removeDirectory(files[i]);
                }
                else {
                    files[i].delete();
                }
            }
        }
        dir.delete();
    }
}
