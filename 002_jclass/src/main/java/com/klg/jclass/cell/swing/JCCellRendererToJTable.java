/*
 * Adapts a JCCellRenderer for JTable: for each cell, getTableCellRendererComponent records the
 * table, the value and whether the cell is editable and focused, then passes itself as cell info
 * to the wrapped renderer and styles the returned component. The selection color getters read that
 * stored state, so they reflect the most recent cell; with no parent they return the look-and-feel
 * table defaults.
 */
package com.klg.jclass.cell.swing;

import com.klg.jclass.cell.JCCellRenderer;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;

/**
 An implementation of the TableCellRenderer interface that wraps around an instance of JCCellRenderer,
 enabling JTable to use a JCCellRenderer.
 */
public class JCCellRendererToJTable extends AbstractRendererToComponent implements TableCellRenderer {
	protected static Border emptyBorder;
	protected boolean editable;
	protected boolean focused;

	/**
	 * Constructor taking a JCCellRenderer.
	 */
	public JCCellRendererToJTable(JCCellRenderer c) {
		super(c);
		// Padding of 1 pixel top and bottom and 2 pixels left and right, used for unfocused cells;
		// the field is static, so each new instance replaces the shared border.
		emptyBorder = new EmptyBorder(1, 2, 1, 2);
	}

	/**
	 * Get the selection background color based on the current look and feel.
	 */
	public Color getSelectedBackground() {

		Color bg = UIManager.getColor("Table.selectionBackground");

		if (parentComponent != null) {
			if (editable) {
				if (focused) {
					String laf = UIManager.getLookAndFeel().getID();
					// For an editable, focused cell under the Metal, Motif or Windows look and
					// feel, the component's own background replaces the table's selection color.
					if (laf.equals("Metal")) bg = getBackground();
					else if (laf.equals("Motif")) bg = getBackground();
					else if (laf.equals("Windows")) bg = getBackground();
					else bg = ((JTable) parentComponent).getSelectionBackground();
				}
				else bg = ((JTable) parentComponent).getSelectionBackground();
			}
			else bg = ((JTable) parentComponent).getSelectionBackground();
		}

		return bg;
	}

	/**
	 * Get the selection foreground color based on the current look and feel.
	 */
	public Color getSelectedForeground() {

		Color bg = UIManager.getColor("Table.selectionForeground");

		if (parentComponent != null) {
			if (editable) {
				if (focused) {
					String laf = UIManager.getLookAndFeel().getID();
					// Unlike the background, Metal keeps the table's selection foreground here;
					// Motif and Windows use the component's own foreground.
					if (laf.equals("Metal")) bg = ((JTable) parentComponent).getSelectionForeground();
					else if (laf.equals("Motif")) bg = getForeground();
					else if (laf.equals("Windows")) bg = getForeground();
					else bg = ((JTable) parentComponent).getSelectionForeground();
				}
				else bg = ((JTable) parentComponent).getSelectionForeground();
			}
			else bg = ((JTable) parentComponent).getSelectionForeground();
		}

		return bg;
	}

	public Component getTableCellRendererComponent(JTable table,
	                                               Object value,
	                                               boolean isSelected,
	                                               boolean hasFocus,
	                                               int row,
	                                               int column) {
		// set parent component
		setParentComponent(table);

		// set value
		setValue(value);

		// Both are stored before the wrapped renderer runs, because it receives this object and
		// the color getters read these fields.
		editable = table.isCellEditable(row, column);
		focused = hasFocus;

		// get renderer component from the supplied JCCellRenderer
		Component c = renderer.getRendererComponent(this, value, isSelected);
		// Only a JComponent result is made opaque and given a border: the focus highlight border
		// when focused, otherwise the padding border.
		if (c instanceof JComponent) {
			((JComponent) c).setOpaque(true);
			setRendererComponent((JComponent) c);
			if (hasFocus) {
				((JComponent) c).setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
			}
			else {
				((JComponent) c).setBorder(emptyBorder);
			}
		}
		return c;
	}
}
