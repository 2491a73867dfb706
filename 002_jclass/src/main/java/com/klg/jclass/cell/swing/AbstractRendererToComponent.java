package com.klg.jclass.cell.swing;

import com.klg.jclass.cell.JCCellInfo;
import com.klg.jclass.cell.JCCellRenderer;
import com.klg.jclass.cell.JCComponentCellRenderer;
import com.klg.jclass.cell.JCLightCellRenderer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.SwingConstants;

/**
 * Class <code>AbstractRendererToComponent</code> a utility class
 * for converting a renderer to a component on the fly.
 */
public class AbstractRendererToComponent implements JCCellInfo {

    /** A heavyweight component.  This could be the value of the cell. */
    protected JComponent rendererComponent;

    /** A heavyweight component.  This could represent the table. */
    protected JComponent parentComponent;

    /** A lightweight renderer.  The work is done here. */
    protected JCComponentCellRenderer renderer;

    /** The value drawn in a cell. */
    protected Object value;


    /** 
     * Default constructor, does nothing.
     */
    public AbstractRendererToComponent() {
	// nothing
    }


    /** 
     * Create with a renderer.
     * @param renderer the renderer
     */
    public AbstractRendererToComponent(JCCellRenderer renderer) {
        // This goes through setRenderer so that lightweight renderers get wrapped.
        setRenderer(renderer);
    }


    /**
     * Return the background color.
     * @return the background color
     */
    public Color getBackground() {
	// Colors, font and alignment come from parentComponent. Insets and the drawing area come from
	// rendererComponent.
	if (parentComponent == null) {
	    return Color.gray;
	}
        return parentComponent.getBackground();
    }


    /**
     * Return the border insets.
     * @return the border insets
     */
    public Insets getBorderInsets() {
	if (rendererComponent == null) {
	    return new Insets(0,0,0,0);
	}
        // Border insets and margin insets both return the same component insets.
        return rendererComponent.getInsets();
    }

    /**
     * Return the border style.
     * @return a border style
     */
    public int getBorderStyle() {
        return 0;
    }

    /**
     * Return clip hints.
     * @return clip hints
     */
    public int getClipHints() {
        return 0;
    }

    /**
     * Return the data type.
     * @return the data type
     */
    public Class getDataType() {
	// A null value has a null type.
	return value == null ? null : value.getClass();
    }

    /**
     * Return the drawing area.
     * @return the drawing area
     */
    public Rectangle getDrawingArea() {
	// Without a renderer component this is null rather than an empty rectangle. getBounds is in
	// the parent's coordinates.
	return (rendererComponent == null)? null : rendererComponent.getBounds();
    }


    /**
     * Return the font.
     * @return the font
     */
    public Font getFont() {
	// The font is null until a parent component is set.
	return (parentComponent == null)? null : parentComponent.getFont();
    }


    /**
     * Return the foreground color.
     * @return the foreground color
     */
    public Color getForeground() {
	if (parentComponent == null) {
	    return Color.black;
	}
        return parentComponent.getForeground();
    }


    /**
     * Return the horizontal alignment.
     * @return the horizontal alignment
     */
    public int getHorizontalAlignment() {
	if (parentComponent == null) {
	    return SwingConstants.CENTER;
	}
        float alignX = parentComponent.getAlignmentX();
        return alignX < 0.5f ? SwingConstants.LEFT
            : alignX > 0.5f ? SwingConstants.RIGHT : SwingConstants.CENTER;
    }
    

    /**
     * Return the margin insets.
     * @return the margin insets
     */
    public Insets getMarginInsets() {
	if (rendererComponent == null) {
	    return new Insets(0,0,0,0);
	}
        return rendererComponent.getInsets();
    }


    /**
     * Return the parent component.
     * @return the parent component
     */
    public JComponent getParentComponent() {
        return parentComponent;
    }


    /**
     * Return the renderer.
     * @return the renderer
     */
    public JCCellRenderer getRenderer() {
	// For a lightweight renderer this returns the wrapper, not the object passed to setRenderer.
	return renderer;
    }

    /**
     * Return the renderer component.
     * @return the component
     */
    public JComponent getRendererComponent() {
        return rendererComponent;
    }

    /**
     * Return selectAll flag.
     * @return false
     */
    public boolean getSelectAll() {
        return false;
    }


    /**
     * Return the selected background color.
     * @return the selected background color
     */
    public Color getSelectedBackground() {
	if (parentComponent == null) {
	    return Color.blue;
	}
        return parentComponent.getBackground();
    }


    /**
     * Return the selected foreground color.
     * @return the selected foreground color
     */
    public Color getSelectedForeground() {
	if (parentComponent == null) {
	    return Color.black;
	}
	return parentComponent.getForeground();
    }


    /**
     * Return the value displayed by this renderer.
     */
    public Object getValue() {
	return value;
    }

    /**
     * Return the vertical alignment.
     * @return the vertical alignment
     */
    public int getVerticalAlignment() {
	if (parentComponent == null) {
	    return SwingConstants.CENTER;
	}
	float alignY = parentComponent.getAlignmentY();
	return alignY < 0.5f ? SwingConstants.TOP
	    : alignY > 0.5f ? SwingConstants.BOTTOM : SwingConstants.CENTER;
    }


    /**
     * Return editable.
     * @return editable
     */
    public boolean isEditable() {
        return true;
    }

    /**
     * Return enabled.
     * @return enabled
     */
    public boolean isEnabled() {
        return true;
    }


    /**
     * Set the parent component.
     * @param parentComponent the component
     */
    public void setParentComponent(JComponent parentComponent) {
	this.parentComponent = parentComponent;
    }


    /** 
     * Set the renderer.
     * @param renderer the renderer
     */
    public void setRenderer(JCCellRenderer renderer) {
        // Lightweight renderers are wrapped. Anything else is cast, so a renderer of neither kind
        // throws ClassCastException. A null renderer leaves the field null.
        this.renderer = (renderer instanceof JCLightCellRenderer)?
	    new LightRendererToComponentRenderer((JCLightCellRenderer) renderer) :
	    (JCComponentCellRenderer)renderer;
    }


    /**
     * Set the renderer component.
     * @param rendererComponent the component
     */
    public void setRendererComponent(JComponent rendererComponent) {
	this.rendererComponent = rendererComponent;
    }

    /**
     * Set the value.
     * @param value the value to set
     */
    public void setValue(Object value) {
	this.value = value;
    }

}
