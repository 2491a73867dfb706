/*
 * Holds one editor, renderer and cell-type key for the ClassCells list that owns it.
 */
package com.klg.jclass.cell;

public class EditorRendererRegistry$ClassCells$Cell {

	public String key = null;
	public Object editor;
	public Object renderer;
	private final EditorRendererRegistry$ClassCells owner;

	public EditorRendererRegistry$ClassCells$Cell(EditorRendererRegistry$ClassCells owner2) {
		this.owner = owner2;
	}

	/**
	 * Editor and renderer may be instances or Class objects. ClassCells swaps a Class for a new
	 * instance on first lookup.
	 */
	public EditorRendererRegistry$ClassCells$Cell(EditorRendererRegistry$ClassCells owner2, Object ed, Object rd, String k) {
		this.owner = owner2;
		editor = ed;
		renderer = rd;
		key = k;
	}

	/**
	 * Called on a replaced cell.
	 */
	public void dispose() {
		editor = null;
		renderer = null;
		key = null;
	}
}
