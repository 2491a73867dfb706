package com.klg.jclass.util.swing.beans;

import com.klg.jclass.beans.EnumEditor;
import com.klg.jclass.util.swing.JCSpinNumberBox;

/** Property editor choosing the spin box's operation among the JCSpinNumberBox constants. */
public class SpinNumberBoxOperationEditor extends EnumEditor {

    public SpinNumberBoxOperationEditor() {
        super(new String[] {"INTEGER", "FLOATING_POINT"},
              new int[] {JCSpinNumberBox.INTEGER, JCSpinNumberBox.FLOATING_POINT},
              "com.klg.jclass.util.swing.JCSpinNumberBox.");
    }
}
