package com.klg.jclass.cell.editors;

import com.klg.jclass.cell.JCCellEditor;
import com.klg.jclass.cell.JCCellEditorListener;
import com.klg.jclass.cell.JCCellInfo;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * The editor of an Image or of an image's bytes (byte[]): it shows the picture and keeps the
 * value. Nothing in it ends the editing, so it has no listeners to tell; its container stops or
 * cancels the editing and tells its own.
 */
public class JCImageCellEditor implements JCCellEditor {

    /** The label that shows the picture. */
    protected JLabel label = new JLabel();

    /** The value, kept as it was given. */
    protected Object value;


    public JCImageCellEditor() {
        label.setHorizontalAlignment(SwingConstants.CENTER);
    }

    public void initialize(AWTEvent event, JCCellInfo info, Object value) {
        this.value = value;
        if (value instanceof Image) {
            label.setIcon(new ImageIcon((Image)value));
        } else if (value instanceof byte[]) {
            label.setIcon(new ImageIcon((byte[])value));
        } else {
            label.setIcon(null);
        }
    }

    public Component getComponent() {
        return label;
    }

    public Object getCellEditorValue() {
        return value;
    }

    public boolean stopCellEditing() {
        return true;
    }

    public void cancelCellEditing() {
    }

    public void addCellEditorListener(JCCellEditorListener l) {
    }

    public void removeCellEditorListener(JCCellEditorListener l) {
    }
}
