package com.klg.jclass.cell.editors;

import javax.swing.JTextArea;

/**
 * Edits text of several lines in a text area; Enter starts a new line.
 */
public class JCMultilineCellEditor extends JCStringCellEditor {

    public JCMultilineCellEditor() {
        super(new JTextArea());
    }
}
