package com.klg.jclass.chart.customizer;

import java.awt.Component;

import javax.swing.JApplet;
import javax.swing.JFrame;

class DialogFrame extends JFrame {
    /**
     * This counts frames created minus dispose calls, shared across all DialogFrames.
     */
    private static int openCount = 0;

    /**
     * Constructs a DialogFrame.
     */
    public DialogFrame() {
        registerFrame();
    }

    /**
     * Constructs a DialogFrame with a title.
     */
    public DialogFrame(String title) {
        super(title);
        registerFrame();
    }

    private void registerFrame() {
        // With DISPOSE_ON_CLOSE, closing the window goes through dispose below, so the count drops
        // on close too.
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        openCount++;
    }

    /**
     * Frees the resources of the frame and all of its children.
     */
    public synchronized void dispose() {
        Component[] components = this.getContentPane().getComponents();

        for (int i = 0; i < components.length; i++) {
            // Applets in the content pane are destroyed before the frame releases its resources.
            if (components[i] instanceof JApplet) {
                ((JApplet) components[i]).destroy();
            }
        }
        super.dispose();

        unregisterFrame();
    }

    private void unregisterFrame() {
        //Decrements the frames open
        openCount--;
    }
}
