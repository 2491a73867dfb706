package com.klg.jclass.cell.swing;

import com.klg.jclass.cell.JCCellEditor;
import com.klg.jclass.cell.JCCellEditorEvent;
import com.klg.jclass.cell.JCCellEditorListener;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;
import java.util.Enumeration;
import java.util.EventObject;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;

/**
 * Class <code>JCCellEditorToJTable</code> is for editing Swing tables
 * with <code>JCCellEditor</code> implementations.
 *
 * The purpose of this class is to convert <code>JCCellEditor</code> implementations
 * to the <code>TableCellEditor</code> Swing interface.
 */
public class JCCellEditorToJTable
    extends AbstractEditorToComponent
    implements TableCellEditor {
    
    /**
     * Vector of <code>CellEditorListeners</code>.
     */
    protected Vector listeners = new Vector();


    /**
     * Vector of <code>JCCellEditorListeners</code>.  For removing
     * listeners.
     */
    protected Vector listenerWrappers = new Vector();


    /** Event passed to the listeners, created on first use. */
    protected transient ChangeEvent changeEvent = null;


    /**
     * A copy of the current event.  Only used during initializing.
     */
    protected transient EventObject currentEvent = null;


    /**
     * Default constructor, does nothing.
     */
    public JCCellEditorToJTable() {
        
    }


    /**
     * Construct with a reference to the <code>JCCellEditor</code>.
     */
    public JCCellEditorToJTable(JCCellEditor editor) {
        super(editor);
    }


    /**
     * Add a <code>CellEditorListener</code>.
     * @param l the listener to add
     */
    public void addCellEditorListener(CellEditorListener l) {
        // listeners and listenerWrappers are parallel: index i of one matches index i of the
        // other. Adding the same listener twice registers two wrappers.
        JCCellEditorToCellEditorListener wrapper =
	    new JCCellEditorToCellEditorListener(this, l);
	listeners.add(l);
	listenerWrappers.add(wrapper);
	// editor must already be set, which the default constructor does not do.
	editor.addCellEditorListener(wrapper);
    }


    /**
     * Invoke the same method on the editor.  Then call the
     * cell editor listeners.
     *
     */
    public void cancelCellEditing() {
        editor.cancelCellEditing();
	// One ChangeEvent with this as its source is created on first use and shared by every
	// notification.
	for (Enumeration e = listeners.elements(); e.hasMoreElements(); ) {
	    if (changeEvent == null) {
		changeEvent = new ChangeEvent(this);
	    }
	    ((CellEditorListener)e.nextElement()).editingCanceled(changeEvent);
	}
    }


    /**
     * Return the insets used for drawing the border of this cell's
     * component.
     * @return the border insets
     * @see AbstractEditorToComponent#getBorderInsets()
     */
    public Insets getBorderInsets() {
	// The Table getters here are valid only after getTableCellEditorComponent has stored the
	// table. Before that, component is null.
	return ((JTable)component).getInsets();
    }


    /**
     * Return the value of the editor.
     * @return the current value of the editor
     */
    public Object getCellEditorValue() {
        return editor.getCellEditorValue();
    }


    /**
     * Return the insets used for positioning the cell's
     * contents from the edges.
     * @return the margin insets
     * @see AbstractEditorToComponent#getMarginInsets()
     */
    public Insets getMarginInsets() {
	return ((JTable)component).getInsets();
    }


    /**
     * Return the selected background color.
     * @return the selected background color
     */
    public Color getSelectedBackground() {
	return ((JTable)component).getSelectionBackground();
    }


    /**
     * Return the selected foreground color.
     * @return the selected foreground color
     */
    public Color getSelectedForeground() {
	return ((JTable)component).getSelectionForeground();
    }


    /**
     * Return the <code>JTable</code> component.
     * @param table the JTable, which is just a UI component
     * @param value value the value to assign
     * @param isSelected if the cell is selected or not
     * @param row the row of cell
     * @param column the column of the cell
     * @return the editor for the specified cell
     * @see TableCellEditor#getTableCellEditorComponent(JTable,Object,boolean,int,int)
     */
    public Component getTableCellEditorComponent(JTable table,
                                                 Object value,
                                                 boolean isSelected,
                                                 int row,
                                                 int column) {

	// The table is stored before initialize, so the editor's queries on this cell info already see
	// the table.
	setComponent(table);

	// last event that started editing
	editor.initialize((AWTEvent)currentEvent, this, value);

	return editor.getComponent();
    }


    /**
     * Is the specified cell editable?  Yes.  Usually the case
     * when table editors are used.
     * @param e the event doing the editing
     * @return true (always)
     * @see TableCellEditor#isCellEditable(EventObject)
     */
    public boolean isCellEditable(EventObject e) {
	/* currentEvent used by getTableCellEditorComponent() */
	currentEvent = e;
        return true;
    }


    /**
     * Remove a <code>CellEditorListener</code>.
     * @param l the listener to remove
     */
    public void removeCellEditorListener(CellEditorListener l) {
	for (int i = 0; i < listeners.size(); i++) {
	    // The comparison is by identity. Every matching entry is removed, along with its wrapper
	    // at the same index.
	    if (l == listeners.elementAt(i)) {
		listeners.remove(i);
		JCCellEditorListener wrapper =
		    (JCCellEditorListener)listenerWrappers.remove(i);
		editor.removeCellEditorListener(wrapper);
		// The next element has shifted into index i, so i is checked again.
		i--;
	    }
	}
    }


    /**
     * Should the cell be selected?  Yes.  Usually the case
     * when table editors are used.
     * @param e the event doing the editing
     * @return true (always)
     * @see TableCellEditor#shouldSelectCell(EventObject)
     */
    public boolean shouldSelectCell(EventObject e) {
	/* currentEvent used by getTableCellEditorComponent() */
	currentEvent = e;
        return true;
    }


    /**
     * Invoke the same method on the editor.  Then call the
     * cell editor listeners.
     * @return true if stopping is allowed, false otherwise
     * @see TableCellEditor#stopCellEditing()
     */
    public boolean stopCellEditing() {
        // Listeners are notified only when the editor accepts the stop. The editor's answer is
        // returned unchanged.
        boolean ret = editor.stopCellEditing();
	if (ret) {
	    for (Enumeration e = listeners.elements(); e.hasMoreElements(); ) {
		if (changeEvent == null) {
		    changeEvent = new ChangeEvent(this);
		}
		((CellEditorListener)e.nextElement()).editingStopped(changeEvent);
	    }
	}
        return ret;
    }


    /**
     * Class <code>JCCellEditorToCellEditorListener</code> forwards
     * <code>JCCellEditorListener</code> events to a Swing
     * <code>CellEditorListener</code>.
     */
    public static class JCCellEditorToCellEditorListener implements JCCellEditorListener {

        /** My table editor. */
        private final JCCellEditorToJTable owner;

        /** CellEditorListener to delegate to. */
        protected CellEditorListener delegate;

        
        /** 
         * Create with the owner and delegate <code>CellEditorListener</code>
         * @param owner the table editor that owns this listener
         * @param delegate the listener to delegate to
         */
        public JCCellEditorToCellEditorListener(JCCellEditorToJTable owner,
					        CellEditorListener delegate) {
	    this.owner = owner;
	    this.delegate = delegate;
        }


        /** 
         * Editing was canceled.  Invoke this in the <code>JCCellEditorListener</code>.
         * @param e the event
         */
        public void editingCanceled(JCCellEditorEvent e) {
	    // Each forwarded event is new, and its source is the lightweight editor event's source,
	    // not this table editor.
	    delegate.editingCanceled(new ChangeEvent(e.getSource()));
        }

        
        /** 
         * Editing was stopped.  Invoke this in the <code>JCCellEditorListener</code>.
         * @param e the event
         */
        public void editingStopped(JCCellEditorEvent e) {
	    delegate.editingStopped(new ChangeEvent(e.getSource()));
        }

    }

}
