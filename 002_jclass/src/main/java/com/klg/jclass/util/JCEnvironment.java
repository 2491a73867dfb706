package com.klg.jclass.util;

import javax.swing.LookAndFeel;
import javax.swing.UIManager;

/**
 * Facts about the environment the classes run in.
 */
public class JCEnvironment {

    /** Whether the classes run inside the Visual Cafe builder, whose bean classes are present. */
    public static boolean isVisualCafe() {
        try {
            Class.forName("com.symantec.itools.vcafe.beans.ObjectReferenceAttributes");
            return true;
        } catch (Throwable t) {
            return false;
        }
    }

    /**
     * The adjustment in pixels a named workaround needs in the current environment, 0 when it
     * does not apply. "MotifPreferedWidthAjustment" widens text fields under the Motif look and
     * feel, whose borders are thicker.
     */
    public static int isWorking(String workaround) {
        if ("MotifPreferedWidthAjustment".equals(workaround)) {
            LookAndFeel laf = UIManager.getLookAndFeel();
            if (laf != null && "Motif".equals(laf.getID()))
                return 4;
        }
        return 0;
    }
}
