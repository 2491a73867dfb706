package com.klg.jclass.cell.editors;

import javax.swing.JTextArea;

/**
 * Edits text in a text area that wraps lines at word boundaries.
 */
public class JCWordWrapCellEditor extends JCMultilineCellEditor {

    public JCWordWrapCellEditor() {
        ((JTextArea)text).setLineWrap(true);
        ((JTextArea)text).setWrapStyleWord(true);
    }
}
