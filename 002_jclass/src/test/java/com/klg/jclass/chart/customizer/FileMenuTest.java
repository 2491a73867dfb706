/*
 * Drives the customizer frame's File menu from start to finish. A chart header is saved to a text
 * file. The file is then read into a fresh chart by one menu item, and by another item it replaces
 * a chart inside its parent. The frame's file dialog is swapped by reflection for one that never
 * shows and always answers with a temp file, so no user input is needed. Each test ends by
 * disposing every window on the event thread.
 */
package com.klg.jclass.chart.customizer;

import static org.junit.jupiter.api.Assertions.*;

import com.klg.jclass.chart.JCChart;

import java.awt.FileDialog;
import java.awt.Frame;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JPanel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileMenuTest {

    /**
     * JUnit creates this directory for each test and deletes it afterwards, so the saved file does
     * not outlive the run.
     */
    @TempDir
    Path dir;

    @AfterEach
    void close() throws Exception {
        PageKit.disposeWindows();
    }

    /** A file dialog that answers with the given file instead of asking. */
    private static FileDialog answering(File file) {
        return new FileDialog(new Frame()) {
            public void setVisible(boolean b) {
            }

            public String getDirectory() {
                // Returns the parent with a trailing separator, as a real dialog's directory has,
                // so joining it with getFile gives the full path.
                return file.getParent() + File.separator;
            }

            public String getFile() {
                return file.getName();
            }
        };
    }

    private static ChartCustomizerFrame customizerOn(JCChart chart, File file) throws Exception {
        ChartCustomizer page = new ChartCustomizer();
        page.init();
        ChartCustomizerFrame frame = new ChartCustomizerFrame();
        frame.getContentPane().add(page);
        frame.setObject(chart);
        // The answering dialog goes into the frame's private field, so menu actions that ask for a
        // file get the temp file without blocking on a user.
        PageKit.setField(frame, ChartCustomizerFrame.class, "fileDialog", answering(file));
        return frame;
    }

    @Test
    void saveWritesParamsThatLoadAndLoadAllReadBack() throws Exception {
        File file = dir.resolve("chart.txt").toFile();
        JCChart chart = new JCChart();
        ((JLabel) chart.getHeader()).setText("Quarterly Sales");
        JMenu fileMenu = customizerOn(chart, file).getJMenuBar().getMenu(0);
        // Item 2 writes the chart as PARAM tags, and the check looks for the header text tag in
        // the written file.
        fileMenu.getItem(2).doClick();
        String saved = new String(Files.readAllBytes(file.toPath()));
        assertTrue(saved.contains("<PARAM NAME=\"header.text\" VALUE=\"Quarterly Sales\">"), saved);

        JCChart target = new JCChart();
        // Item 1 applies the saved params to the chart the frame already edits, so target itself
        // gets the header.
        customizerOn(target, file).getJMenuBar().getMenu(0).getItem(1).doClick();
        assertEquals("Quarterly Sales", ((JLabel) target.getHeader()).getText());

        JPanel parent = new JPanel();
        JCChart original = new JCChart();
        parent.add(original);
        ChartCustomizerFrame frame = customizerOn(original, file);
        // Item 0 builds a new chart from the file and swaps it in for the original inside parent.
        // The frame then edits the new chart, as the next asserts check.
        frame.getJMenuBar().getMenu(0).getItem(0).doClick();
        JCChart loaded = (JCChart) parent.getComponent(0);
        assertNotSame(original, loaded);
        assertSame(loaded, frame.getObject());
        assertEquals("Quarterly Sales", ((JLabel) loaded.getHeader()).getText());
    }
}
