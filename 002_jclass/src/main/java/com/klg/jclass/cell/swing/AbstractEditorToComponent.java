package com.klg.jclass.cell.swing;

import com.klg.jclass.cell.JCCellEditor;
import com.klg.jclass.cell.JCCellInfo;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.SwingConstants;

/**
 * Class <code>AbstractEditorToComponent</code> a convenience class
 * for creating components on the fly based on lightweight editors.
 */
public class AbstractEditorToComponent implements JCCellInfo {

    /** The lightweight cell editor doing the work. */
    protected JCCellEditor editor;

    /** A temporary heavyweight component for JClass Cell methods. */
    protected JComponent component;


    /** Default constructor, does nothing. */
    public AbstractEditorToComponent() {        
	// nothing
    }


    /**
     * Create with a lightweight editor.
     * @param editor the editor
     */
    public AbstractEditorToComponent(JCCellEditor editor) {
	// The default constructor leaves editor null. It must be set before getDataType is called.
	this.editor = editor;
    }


    /**
     * Return the background color.
     * @return the background color
     */
    public Color getBackground() {
        // Until setComponent is called, the colors fall back to gray, black and blue.
        if (component == null) {
	    return Color.gray;
	}
	return component.getBackground();
    }


    /**
     * Return the border insets.
     * @return the border insets
     */
    public Insets getBorderInsets() {
        // Insets, border style and clip hints are fixed. Zero clip hints mean JCStringCellRenderer
        // never draws clip arrows for this info.
        return new Insets(0,0,0,0);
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
     * Return the component.
     * @return the component
     */
    public JComponent getComponent() {
        return component;
    }

    /**
     * Return the data type.
     * @return the data type
     */
    public Class getDataType() {
        // This needs a non-null editor whose current value is not null.
        return editor.getCellEditorValue().getClass();
    }

    /**
     * Return the drawing area.
     * @return the drawing area
     */
    public Rectangle getDrawingArea() {
	// A new zero-size rectangle is returned on every call.
	return new Rectangle(0,0,0,0);
    }


    /**
     * Return the editor.
     * @return the editor
     */
    public JCCellEditor getEditor() {
        return editor;
    }


    /**
     * Return the font.
     * @return the font
     */
    public Font getFont() {
        if (component == null) {
	    // The font is null without a component, so callers must supply their own.
	    return null;
	}
	return component.getFont();
    }


    /**
     * Return the foreground color.
     * @return the foreground color
     */
    public Color getForeground() {
	if (component == null) {
	    return Color.black;
	}
        return component.getForeground();
    }


    /**
     * Return the horizontal alignment.
     * @return the horizontal alignment
     */
    public int getHorizontalAlignment() {
	if (component == null) {
	    return SwingConstants.CENTER;
	}
        float alignX = component.getAlignmentX();
        return alignX < 0.5f ? SwingConstants.LEFT
            : alignX > 0.5f ? SwingConstants.RIGHT : SwingConstants.CENTER;
    }
    

    /**
     * Return the margin insets.
     * @return the margin insets
     */
    public Insets getMarginInsets() {
        return new Insets(0,0,0,0);
    }


    /**
     * Return if text is selected all when the editor is invoked.
     * @return if text is selected when the editor appears
     */
    public boolean getSelectAll() {
        return false;
    }


    /**
     * Return the selected background color.
     * @return the selected background color
     */
    public Color getSelectedBackground() {
	if (component == null) {
	    return Color.blue;
	}
        // The selected colors are the component's ordinary colors. Subclasses that know the table
        // override them.
        return component.getBackground();
    }


    /**
     * Return the selected foreground color.
     * @return the selected foreground color
     */
    public Color getSelectedForeground() {
	if (component == null) {
	    return Color.black;
	}
	return component.getForeground();
    }


    /**
     * Return the vertical alignment.
     * @return the vertical alignment
     */
    public int getVerticalAlignment() {
	if (component == null) {
	    return SwingConstants.CENTER;
	}
	float alignY = component.getAlignmentY();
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


    /** Set the component.  
     * @param component the component
     */
    public void setComponent(JComponent component) {
	this.component = component;
    }


    /** Set the editor. 
     * @param editor the editor
     */
    public void setEditor(JCCellEditor editor) {
        this.editor = editor;
    }

}
