package com.valbeza.ui;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;

/**
 * A modal dialog in which the user picks a directory.
 */
public class DirectorySelectionDialog
{
    private static File defaultDirectory;
    private final Component owner;
    private String prompt;
    private File selection;

    public DirectorySelectionDialog(Component owner)
    {
        this.owner = owner;
    }

    /**
     * The directory shown first; when it does not exist yet, its nearest existing parent.
     */
    public static void setDefaultDirectory(File dir)
    {
        defaultDirectory = dir;
    }

    public void setPrompt(String prompt)
    {
        this.prompt = prompt;
    }

    /**
     * Blocks until the user chooses or cancels.
     */
    public void show()
    {
        File start = defaultDirectory;
        while (start != null && !start.isDirectory()) {
            start = start.getAbsoluteFile().getParentFile();
        }
        JFileChooser chooser = new JFileChooser(start);
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        chooser.setDialogTitle(prompt);
        selection = null;
        if (chooser.showDialog(owner, null) == JFileChooser.APPROVE_OPTION) {
            selection = chooser.getSelectedFile();
        }
    }

    /**
     * The chosen directory, or null when the dialog was cancelled.
     */
    public File getSelection()
    {
        return selection;
    }
}
