package com.klg.jclass.cell.swing;

import com.klg.jclass.cell.JCCellInfo;
import com.klg.jclass.cell.JCComponentCellRenderer;
import com.klg.jclass.cell.JCLightCellRenderer;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;

/**
 * An implementation of the JCComponentCellRenderer interface that wraps around an instance of
 * JCLightCellRenderer and paints through it.
 */
public class LightRendererToComponentRenderer extends JComponent implements JCComponentCellRenderer {
	/**
	 * The JCLightCellRenderer that is wrapped.
	 */
	JCLightCellRenderer renderer;
	/**
	 * The current cell
	 */
	JCCellInfo cellInfo;
	/**
	 * The value associated with current cell
	 */
	Object value;
	/**
	 * The selected state
	 */
	boolean selected;

	/**
	 * Constructor taking the renderer to wrap.
	 */
	public LightRendererToComponentRenderer(JCLightCellRenderer el) {
		renderer = el;
	}

	public Dimension getPreferredSize() {
		// Without graphics the renderer cannot measure, so a fixed size is used.
		Graphics g = getGraphics();
		// getGraphics returns null while the component is not displayable, for example before it
		// is added to a shown hierarchy.
		if (g == null)
			return new Dimension(17, 17);
		try {
			return renderer.getPreferredSize(g, cellInfo, value);
		} finally {
			g.dispose();
		}
	}

	/**
	 * Gets the component associated with this renderer.
	 *
	 * @param info	 The cellInfo object that encapsulates the information about a cell.
	 * @param value     The value of the cell, and it is expected to be of the same type that this renderer can render.
	 * @param selected  If True, then the cell needs to be painted in a selected state.
	 * @return Component
	 */
	public Component getRendererComponent(JCCellInfo info, Object value, boolean selected) {
		// Each call overwrites the state and returns this same component, so it only reflects the
		// most recent cell. Paint before the next call.
		cellInfo = info;
		this.value = value;
		this.selected = selected;
		return this;

	}

	public void paintComponent(java.awt.Graphics g) {
		Dimension size = getSize();
		// getRendererComponent must have run first, or cellInfo is null here. Both branches fill
		// the whole size with a background color, then call super and draw.
		if (selected) {
			g.setColor(cellInfo.getSelectedBackground());
		}
		else {
			g.setColor(cellInfo.getBackground());
			// The fill comes before the renderer draws, so the cell content sits on top of the
			// background.
			g.fillRect(0, 0, size.width, size.height);
			super.paintComponent(g);
			renderer.draw(g, cellInfo, value, selected);
			return;
		}
		g.fillRect(0, 0, size.width, size.height);
		super.paintComponent(g);
		renderer.draw(g, cellInfo, value, selected);
	}
}
