package com.klg.jclass.cell.editors;

import com.klg.jclass.cell.JCCellEditor;
import com.klg.jclass.cell.JCCellEditorEvent;
import com.klg.jclass.cell.JCCellEditorListener;
import com.klg.jclass.cell.JCCellInfo;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.text.JTextComponent;

/**
 * Edits a cell value as text. Subclasses turn the text into a value of their class and refuse
 * text that is not one. Escape in the text cancels the editing, and Enter in a one-line field
 * stops it; the editor tells its listeners of both. When the container stops or cancels the
 * editing itself, it tells its own listeners.
 */
public class JCStringCellEditor implements JCCellEditor {

    /** The component that holds the text. */
    protected JTextComponent text;

    /** The value the editing started with. */
    protected Object value;

    /** The JCCellEditorListeners. */
    protected Vector listeners = new Vector();


    /**
     * Default constructor: the text is edited in a one-line field.
     */
    public JCStringCellEditor() {
        this(new JTextField());
        text.registerKeyboardAction(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (stopCellEditing()) {
                    fireEditingEnded(true);
                }
            }
        }, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), JComponent.WHEN_FOCUSED);
    }


    /**
     * Create with the component that holds the text.
     * @param text the text component
     */
    protected JCStringCellEditor(JTextComponent text) {
        this.text = text;
        text.registerKeyboardAction(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cancelCellEditing();
                fireEditingEnded(false);
            }
        }, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_FOCUSED);
    }

    public void initialize(AWTEvent event, JCCellInfo info, Object value) {
        this.value = value;
        text.setText(format(value));
    }

    public Component getComponent() {
        return text;
    }

    /**
     * The text as a value, or null while the text is not one.
     */
    public Object getCellEditorValue() {
        try {
            return parse(text.getText());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Text that is not a value is refused: false is returned and the editing goes on.
     */
    public boolean stopCellEditing() {
        try {
            parse(text.getText());
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Puts back the text of the value the editing started with.
     */
    public void cancelCellEditing() {
        text.setText(format(value));
    }

    public void addCellEditorListener(JCCellEditorListener l) {
        listeners.addElement(l);
    }

    public void removeCellEditorListener(JCCellEditorListener l) {
        listeners.removeElement(l);
    }

    /**
     * The text shown for a value.
     * @param value the value
     * @return its text, empty for null
     */
    protected String format(Object value) {
        return (value == null) ? "" : value.toString();
    }

    /**
     * The value of a text.
     * @param s the text
     * @return the value
     * @exception Exception when the text is not a value of the editor's class
     */
    protected Object parse(String s) throws Exception {
        return s;
    }

    /**
     * Tell the listeners that the editing was stopped or cancelled. A listener may remove
     * itself while it is told, so a copy of the listeners is walked.
     * @param stopped true for stopped, false for cancelled
     */
    protected void fireEditingEnded(boolean stopped) {
        JCCellEditorEvent event = new JCCellEditorEvent(this);
        for (Enumeration e = ((Vector)listeners.clone()).elements(); e.hasMoreElements(); ) {
            JCCellEditorListener l = (JCCellEditorListener)e.nextElement();
            if (stopped) {
                l.editingStopped(event);
            } else {
                l.editingCanceled(event);
            }
        }
    }
}
