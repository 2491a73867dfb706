/*
 * Edits a Font property through a JCFontChooserPane held in the panel that getEditorComponent
 * builds. The pane is created only there, and setValue with a font, getValue and
 * getJavaInitializationString for an underlined font all read it, so getEditorComponent has to run
 * first. Selection changes in the pane are copied into the font and underline fields and announced
 * through the inherited changeSupport.
 */
package com.klg.jclass.beans;

import com.klg.jclass.util.swing.JCFontChooser;
import com.klg.jclass.util.swing.JCFontChooserPane;
import com.klg.jclass.util.swing.JCFontEvent;
import com.klg.jclass.util.swing.JCFontListener;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 *  The JCFontChooser property editor class.
 */

public class FontChooserEditor extends AbstractBeanEditor implements JCFontListener {

    public final static String TITLE = "Font Chooser";

	/**
	 * Replaced by a new pane on each getEditorComponent call; this editor registers as that pane's
	 * font listener.
	 */
	protected JCFontChooserPane fontChooserPane;
    protected Font font;
    protected boolean underline;

    public FontChooserEditor() {
        super("com.klg.jclass.beans.resources.LocaleInfo", TITLE, "Font Editor");
    }

    public Component getEditorComponent() {
        Container panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

        fontChooserPane = new JCFontChooserPane();
        fontChooserPane.addJCFontListener(this);
        panel.add(fontChooserPane);

        return panel;
    }

    protected String getEditorTitle() {
        return null;
    }

    public void fontChanged(JCFontEvent e) {
        if (e.getSource() == fontChooserPane) {
            font = fontChooserPane.getSelectedFont();
            underline = fontChooserPane.isUnderline();
            // Events from any other pane are ignored. The change event carries a null name and
            // null values, so listeners read the new font through getValue.
            changeSupport.firePropertyChange(null, null, null);
        }
    }

    public void fontChanging(JCFontEvent e) {
    }

    public static void main(String[] args) {
        JFrame frame = new JFrame();
        frame.getContentPane().add(new FontChooserEditor());
        frame.pack();
        frame.show();
    }

    public void setValue(Object o) {
        if(!JCFeatureDescriptor.skipChecks){
            if (o == null) {
                font = null;
                return;
            }
        }
        // Copies the font by rebuilding it from its attribute map; a non-Font argument fails the
        // cast.
        font = new Font(((Font) o).getAttributes());

        fontChooserPane.setSelectedFont(font);

        underline = fontChooserPane.isUnderline();

    }

    public Object getValue() {
        // Combines the stored font with the pane's current underline setting.
        return JCFontChooser.setUnderline(font, fontChooserPane.isUnderline());
    }

    /**
     * Produces Java source: "null" when there is no font, otherwise a Font constructor call. For
     * example, plain 12-point "Dialog" becomes new java.awt.Font("Dialog", 0, 12), wrapped in
     * JCFontChooser.setUnderline when underline was last seen set.
     */
    public String getJavaInitializationString() {
        if(!JCFeatureDescriptor.skipChecks){
            if (font == null) {
                return "null";
            }
        }

        if (underline) {
            return "com.klg.jclass.util.swing.JCFontChooser.setUnderline(" +
                   "new java.awt.Font(\"" + font.getFontName()
                   + "\", " + font.getStyle()
                   + ", " + font.getSize() + ")," + fontChooserPane.isUnderline() + ")";
        } else {
            // bit 4 is the underline flag
            return "new java.awt.Font(\"" + font.getFontName()
                   + "\", " + (font.getStyle() & (~4))
                   + ", " + font.getSize() + ")";
        }

    }
}
