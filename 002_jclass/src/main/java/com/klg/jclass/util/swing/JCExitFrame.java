package com.klg.jclass.util.swing;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

/**
 * A frame for stand-alone programs: closing it ends the program.
 */
public class JCExitFrame extends JFrame {

    /**
     * Creates a frame with the given title that exits when it is closed.
     */
    public JCExitFrame(String title) {
        super(title);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                System.exit(0);
            }
        });
    }
}
