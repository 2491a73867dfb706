package com.klg.jclass.util.swing;

import java.awt.Font;
import java.util.EventObject;

/**
 * Tells of a font chosen in a JCFontChooser. The flags say which part changed: 1 the whole
 * font, 2 the name, 3 the size, 4 bold, 5 italic, 6 underline. A fontChanging listener may
 * cancel the change, or replace the font through setFont and setUnderline.
 */
public class JCFontEvent extends EventObject {

    protected int flags;
    protected Font oldFont;
    protected boolean oldUnderline;
    protected Font font;
    protected boolean underline;
    /** true for a fontChanging event, false for a fontChanged event */
    protected boolean changing;
    protected boolean cancelFontChange = false;
    protected boolean fontChanged = false;

    public JCFontEvent(Object source, int flags, Font oldFont, boolean oldUnderline,
                       Font font, boolean underline, boolean changing) {
        super(source);
        this.flags = flags;
        this.oldFont = oldFont;
        this.oldUnderline = oldUnderline;
        this.font = font;
        this.underline = underline;
        this.changing = changing;
    }

    public int getFlags() {
        return flags;
    }

    /** The font after the change. */
    public Font getFont() {
        return font;
    }

    /** The font before the change. */
    public Font getOldFont() {
        return oldFont;
    }

    public boolean getOldUnderline() {
        return oldUnderline;
    }

    public boolean getUnderline() {
        return underline;
    }

    public boolean isCancelFontChange() {
        return cancelFontChange;
    }

    public boolean isChanging() {
        return changing;
    }

    /** Whether a listener replaced the font or the underline flag. */
    public boolean isFontChanged() {
        return fontChanged;
    }

    /** Asks the chooser to go back to the old font. */
    public void setCancelFontChange(boolean cancel) {
        cancelFontChange = cancel;
    }

    /** Asks the chooser to take this font instead. */
    public void setFont(Font font) {
        this.font = font;
        fontChanged = true;
    }

    public void setUnderline(boolean underline) {
        this.underline = underline;
        fontChanged = true;
    }
}
