package com.klg.jclass.util.swing;

import com.klg.jclass.util.JCListenerList;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.font.TextAttribute;
import java.util.Enumeration;
import java.util.Map;

import javax.swing.JComponent;

/**
 * Abstract class that provides all the behavior for choosing and
 * managing Font objects.
 *
 */
public abstract class JCFontChooser extends JComponent
{
    // listener list
    private JCListenerList listenerList = null;

     /* the font name */
    private String fontName = "";
     /* the font size */
    private int fontSize = 10;

     /* set to true if the font is bold */
    private boolean bold = false;
     /* set to true if the font is italic */
    private boolean italic = false;
     /* set to true if the font is underlined */
    private boolean underline = false;

     /* used to save the font before it is changed */
    protected Font savedFont;
     /* used to save the underline flag before it is changed */
    protected boolean savedUnderline;

    /** The list of font names to choose from */
    private String nameList[];
    /** The list of font sizes */
    private static String fontSizes[] = {"8", "9", "10", "11", "12", "13",
                                         "14", "16", "18", "20", "24", "28",
                                         "32", "36", "48", "72"};

    // Default settings
    private static final String DEFAULT_FAMILY = "Serif";
    /**
     * Used only when no font is given. DEFAULT_STYLE 0 is STYLE_PLAIN.
     */
    private static final int DEFAULT_SIZE = 12;
    private static final int DEFAULT_STYLE = 0;

    /**   The style value to indicate a plain font */
    public  static final int STYLE_PLAIN = 0;

    /** The style value to indicate a bold font */
    public  static final int STYLE_BOLD = 1;

    /** The style value to indicate a italic font */
    public  static final int STYLE_ITALIC = 2;

    /** The style value to indicate a underlined font */
    public  static final int STYLE_UNDERLINE = 4;

    /** Composite of all style values */
    public  static final int STYLE_ALL = STYLE_BOLD + STYLE_ITALIC + STYLE_UNDERLINE;


    /**
     * Create a JCFontChooser with the default font.
     */
    public JCFontChooser() {
        this(DEFAULT_FAMILY, DEFAULT_STYLE, DEFAULT_SIZE, false);
    }
    /**
     * Create a JCFontChooser with the given font.
     *
     * @param font The font to start with.
     */
    public JCFontChooser(Font font) {
        // A Font style has no underline bit, so the flag is read from the font's attributes.
        this(font.getName(), font.getStyle(), font.getSize(), isUnderline(font));
    }
    /**
     * Create a JCFontChooser with the given font.
     *
     * @param font The font to start with.
     * @param underline Underlined or not.
     */
    public JCFontChooser(Font font, boolean underline) {
        this(font.getName(), font.getStyle(), font.getSize(), underline);
    }
    /**
     * Create a JCFontChooser with the given font.
     *
     * @param name The font name.
     * @param style The font style.
     * @param size The font size
     * @param underline Underlined or not
     *
     * @see Font#getName
     * @see Font#getStyle
     * @see Font#getSize
     */
    public JCFontChooser(String name, int style, int size, boolean underline) {
        // Every constructor ends here. The values pass through the same clamps as later changes:
        // an empty name becomes "Serif" and a size below 1 becomes 1.
        applyFont(name, style, size, underline);
    }

    /**
     * Add a JCFontEvent listener to the list.
     *
     * @param l The listener to add.
     *
     * @see #removeJCFontListener(JCFontListener)
     */
    public synchronized void addJCFontListener(JCFontListener l) {
        // The returned list replaces the stored one. Add and remove are synchronized with each
        // other.
        listenerList = JCListenerList.add(listenerList, l);
    }

    //
    // Event Handling
    //
    /**
     * Fires a JCFontEvent to all the listeners.
     *
     * @param evt The event to fire.
     */
    protected void fireFontChanged(JCFontEvent evt) {
        Enumeration e = JCListenerList.elements(listenerList);
        while (e.hasMoreElements())
            ((JCFontListener)e.nextElement()).fontChanged(evt);
    }

    /**
     * Fires a JCFontEvent to all the listeners.
     * This is the same as the fontChanged event, except that the event can be used
     * to cancel or change the font change.
     *
     * @param evt The event to fire.
     */
    protected void fireFontChanging(JCFontEvent evt) {
        // Fired before fontChanged. Listeners get the event object and may mark it cancelled or
        // give it a different font, which the caller then reads back.
        Enumeration e = JCListenerList.elements(listenerList);
        while (e.hasMoreElements())
            ((JCFontListener)e.nextElement()).fontChanging(evt);
    }

    /**
     * Get the name of the font.
     *
     * @see #setFontName(String)
     */
    protected String getFontName() {
        return fontName;
    }

    /**
     * Get the size of the font.
     *
     * @see #setFontSize(int)
     */
    protected int getFontSize() {
        return fontSize;
    }

     /**
      * Returns the list of font names in the font combo box.
      *
      * @return An array of Strings that represent the fonts that are currently
      *     displayed in the font name combo box.
      *
      * @see #setNameList(String[])
      * @see #loadFontNames()
      */
    public String[] getNameList() {
        return nameList;
    }

     /**
      * Get the currently selected Font.
      * This also includes the underline flag.
      *
      * *Note*: Underline is the only style not to be directly supported by AWT.
      *
      * @return A Font representing the currently selected font.
      *
      * @see #setSelectedFont(Font)
      * @see #setSelectedFont(String, int, int, boolean)
      * @see #setSelectedFont(Font, boolean)
      */
    public Font getSelectedFont() {
        // STYLE_BOLD and STYLE_ITALIC have the same values as Font.BOLD and Font.ITALIC, so the
        // sum is a valid Font style. Underline never enters this number.
        int style = STYLE_PLAIN;
        if (bold) style += STYLE_BOLD;
        if (italic) style += STYLE_ITALIC;
        Font font = new Font(getFontName(), style, getFontSize());

        // Underline can only be carried as a TextAttribute, so a second Font is built from the
        // attribute map. When underline is off, it has the same attributes as the first.
        Map attributes = font.getAttributes();
        if (underline == true)
            attributes.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
        font  = new Font(attributes);

        return font;
    }

     /**
      * Gets a String array representing the font sizes that
      * appear in the size combo box.
      *
      * @return An array of Strings representing the font size values.
      */
    protected static String[] getFontSizes() {
        return fontSizes;
    }

     /**
      * Get the bold flag.
      *
      * @return true if the font is bold, false otherwise.
      *
      * @see #setBold(boolean)
      */
    protected boolean isBold() {
        return bold;
    }

     /**
      * Get the italic flag.
      *
      * @return true if the font is italicized, false otherwise.
      *
      * @see #setItalic(boolean)
      */
    protected boolean isItalic() {
        return italic;
    }

     /**
      * Get the underlined flag.
      *
      * @return true if the font is underlined, false otherwise.
      *
      * @see #setUnderlineFlag(boolean)
      */
    public boolean isUnderline() {
        return underline;
    }

     /**
      * Get the underlined flag for the given font.
      *
      * @param font The font to interrogate.
      * @return true if the font is underlined, false otherwise.
      */
    public static boolean isUnderline(Font font) {
        Map attributes = font.getAttributes();
        Object underlineAttribute = attributes.get(TextAttribute.UNDERLINE);
        // Only UNDERLINE_ON counts as underlined. A missing attribute or any other underline value
        // gives false.
        if(underlineAttribute == null) return false;
        boolean underline = underlineAttribute.equals(TextAttribute.UNDERLINE_ON);
        return underline;
    }

    /**
     * Remove a JCFontEvent listener from the list.
     *
     * @param l The listener to remove.
     *
     * @see #addJCFontListener(JCFontListener)
     */
    public synchronized void removeJCFontListener(JCFontListener l) {
        listenerList = JCListenerList.remove(listenerList, l);
    }

     /**
      * Set the bold flag.
      *
      * @param bold true if the font should be bold, false otherwise.
      *
      * @see #isBold
      */
    protected void setBold(boolean bold) {
        this.bold = bold;
    }

     /**
      * Set the font's name.
      *
      * @param fontName A String containing the name of the font.
      *
      * @see #getFontName()
      */
    protected void setFontName(String fontName) {
        this.fontName = fontName;
        // A null or empty name falls back to "Serif", so fontName never holds null or an empty
        // name.
        if (fontName != null && fontName.length() != 0)
            this.fontName = fontName;
        else
            this.fontName = new String(DEFAULT_FAMILY);
    }

     /**
      * Set the font's size.
      *
      * @param fontSize An integer containing the size of the font.
      *
      * @see #getFontSize()
      */
    protected void setFontSize(int fontSize) {
        // Sizes of zero or below are clamped, so -5 or 0 becomes 1.
        this.fontSize = (fontSize>0) ? fontSize : 1;
    }

     /**
      * Apply the given font.
      *
      * @param font The font to apply.
      * @param underline Underlined or not.
      */
    protected void applyFont(Font font, boolean underline) {
        applyFont(font.getName(), font.getStyle(), font.getSize(), underline);
    }

     /**
      * Apply the given font.
      *
      * @param name The font name.
      * @param style The font style.
      * @param size The font size
      * @param underline Underlined or not
      *
      * @see #setSelectedFont(String, int, int, boolean)
      * @see #setSelectedFont(Font)
      * @see #setSelectedFont(Font, boolean)
      */
    protected void applyFont(String name, int style, int size, boolean underline) {
        setFontName(name);
        setFontSize(size);
        // Only bits 1 and 2 of style are read. Style 3 sets both bold and italic. Bit 4,
        // STYLE_UNDERLINE, is ignored, and underline comes only from the flag argument.
        setBold((style & STYLE_BOLD)!=0);
        setItalic((style & STYLE_ITALIC)!=0);
        setUnderlineFlag(underline);
    }

     /**
      * Set the italic flag.
      *
      * @param italic true if the font should be italicized, false otherwise.
      *
      * @see #isItalic
      */
    protected void setItalic(boolean italic) {
        this.italic = italic;
    }

     /**
      * Load the list of available font family names, skipping the
      * bold, bold italic and italic variants.
      *
      * @see #getNameList
      * @see #setNameList
      */
    protected void loadFontNames() {
	// Two passes over the same filter: the first counts the kept names so the array has exactly
	// that size, and the second fills it. Both passes must skip the same names, or the array would
	// overrun or keep null slots.
	GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
	String [] nameArray = ge.getAvailableFontFamilyNames();
	int i;
	int count = 0;
	for (i = 0; i < nameArray.length; i++) {
	    // ".bolditalic" needs its own test because it does not end with ".italic".
	    if (nameArray[i].endsWith(".bold") ||
		nameArray[i].endsWith(".bolditalic"))
		continue;
	    if (nameArray[i].endsWith(".italic"))
		continue;
	    count++;
	}

	this.nameList = new String[count];
	int index = 0;
	for (i = 0; i < nameArray.length; i++) {
	    if (nameArray[i].endsWith(".bold") ||
		nameArray[i].endsWith(".bolditalic"))
		continue;
	    if (nameArray[i].endsWith(".italic"))
		continue;
	    nameList[index++] = nameArray[i];
	}
    }

     /**
      * Sets the list of names in the font name combo box.
      *
      * @param nameList An array of Strings that represent the names of the fonts
      *	     that appear in the font family combo box.
      *
      * @see #getNameList
      * @see #loadFontNames()
      */
    protected void setNameList(String[] nameList) {
        // The caller's array is stored as given.
        this.nameList = nameList;
    }

     /**
      * Save the current font settings.
      */
    protected void saveCurrentFont() {
        // Called before every change so fireFontEvent can report the old font and restore it on
        // cancel. The underline flag is saved as well because applyFont takes it as a separate
        // argument.
        savedFont = getSelectedFont();
        savedUnderline = isUnderline();
    }

     /**
      * Set the selected font.
      *
      * @param font The font to select.
      *
      * @see #getSelectedFont()
      */
    protected void setSelectedFont(Font font) {
        setSelectedFont(font.getName(), font.getStyle(), font.getSize(), isUnderline(font));
    }

     /**
      * Set the selected font.
      *
      * @param font The font to select.
      * @param underline Underlined or not
      *
      * @see #setSelectedFont(String, int, int, boolean)
      */
    protected void setSelectedFont(Font font, boolean underline) {
        setSelectedFont(font.getName(), font.getStyle(), font.getSize(), underline);
    }

     /**
      * Set the selected font.
      *
      * @param name The font name.
      * @param style The font style.
      * @param size The font size
      * @param underline Underlined or not
      *
      * @see #getSelectedFont()
      */
    protected void setSelectedFont(String name, int style, int size, boolean underline) {
        applyFont(name, style, size, underline);
    }

     /**
      * Create or update a modified font with underline enabled or disabled.
      *
      * @param font The font to modify
      * @param on Set underline on or off
      * @return A copy of the given font with the underline status
      * modified.
      */
    public static Font setUnderline(Font font, boolean on)
            {
        Map attributes = font.getAttributes();

        // Removal of the UNDERLINE attribute may be unsupported
        try
            {
            // Clearing first means that the put below leaves UNDERLINE_ON as the only underline
            // value. With on false, the result carries no underline whenever the removal succeeds.
            attributes.remove(TextAttribute.UNDERLINE);
            }
        catch (UnsupportedOperationException e)
            {
            }

        if (on == true)
            attributes.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
        // Builds a new Font from the attributes and returns it.
        font  = new Font(attributes);

        return font;
            }

     /**
      * Set the underlined flag.
      *
      * @param underline true if the font should be underlined, false otherwise.
      *
      * @see #isUnderline
      */
    protected void setUnderlineFlag(boolean underline) {
        this.underline = underline;
    }
}
