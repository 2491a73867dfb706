package com.klg.jclass.cell.editors;

import com.klg.jclass.cell.JCCellEditor;
import com.klg.jclass.cell.JCCellEditorEvent;
import com.klg.jclass.cell.JCCellEditorListener;
import com.klg.jclass.cell.JCCellInfo;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.SwingConstants;

/**
 * Edits a Boolean with a check box. A click on the box stops the editing with the new state,
 * and the editor tells its listeners.
 */
public class JCCheckBoxCellEditor implements JCCellEditor {

    /** The check box that does the editing. */
    protected JCheckBox box = new JCheckBox();

    /** The value the editing started with. */
    protected Object value;

    /** The JCCellEditorListeners. */
    protected Vector listeners = new Vector();


    public JCCheckBoxCellEditor() {
        box.setHorizontalAlignment(SwingConstants.CENTER);
        box.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // a listener may remove itself while it is told
                JCCellEditorEvent event = new JCCellEditorEvent(JCCheckBoxCellEditor.this);
                for (Enumeration en = ((Vector)listeners.clone()).elements(); en.hasMoreElements(); ) {
                    ((JCCellEditorListener)en.nextElement()).editingStopped(event);
                }
            }
        });
    }

    public void initialize(AWTEvent event, JCCellInfo info, Object value) {
        this.value = value;
        box.setSelected(Boolean.TRUE.equals(value));
    }

    public Component getComponent() {
        return box;
    }

    public Object getCellEditorValue() {
        return box.isSelected() ? Boolean.TRUE : Boolean.FALSE;
    }

    public boolean stopCellEditing() {
        return true;
    }

    /**
     * Puts back the state the editing started with.
     */
    public void cancelCellEditing() {
        box.setSelected(Boolean.TRUE.equals(value));
    }

    public void addCellEditorListener(JCCellEditorListener l) {
        listeners.addElement(l);
    }

    public void removeCellEditorListener(JCCellEditorListener l) {
        listeners.removeElement(l);
    }
}
