package com.klg.jclass.util.swing;

import com.klg.jclass.util.Version;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Arrays;

import javax.swing.JComboBox;
import javax.swing.JToggleButton;

/**
 * A Font chooser bean that rests on a toolbar.
 * This component displays a number of controls so a user can choose
 * fonts that match their need.  The controls included selecting the
 * font type, size, and optional style.  Style controls can be configured
 * to allow bold, italic, and underline.
 *
 * Other customizations on the JCFontChooserBar are:
 * <ul>
 * <li>Set the font list by setting setNameList()
 * <li>Turn tooltips on or off by setting setToolTipEnabled()
 * </ul>
 *
 * Font changes can be listened for by registering a
 * JCFontListener.  The listener can listen for either of the two
 * events:
 * <ul>
 * <li>fontChanged - User selected a new font.
 * <li>fontChanging - A new font has been chosen and can be canceled or
 *     altered by the listener.
 * </ul>
 *
 * Event is triggered when the user changes one part of the font
 * (name, size, style). These are called individually rather than
 * running all at once.
 *
 */
public class JCFontChooserBar  extends JCFontChooser implements ActionListener,ItemListener
{
    // Bar style. Users who want to hide some controls
    // can set the styles directly.
    /** Style bitmask to render no buttons. */
    public  static final int STYLE_CONTROL_NONE = 0;

    /** Style bitmask to render the Bold button * */
    public  static final int STYLE_CONTROL_BOLD = 1;

    /** Style bitmask to render the Italic button * */
    public  static final int STYLE_CONTROL_ITALIC = 2;

    /** Style bitmask to render the Underline button * */
    public  static final int STYLE_CONTROL_UNDERLINE = 4;

    /** Style bitmask to render all controls */
    public  static final int STYLE_CONTROL_ALL =
        STYLE_CONTROL_BOLD + STYLE_CONTROL_ITALIC + STYLE_CONTROL_UNDERLINE;

    // Icon pixel patterns.
    private  static final String [] BOLD_ICON_PIXELS =
                                     {"             ",
                                      "             ",
                                      "             ",
                                      "  XXXXXXXX   ",
                                      "   XXX  XXX  ",
                                      "   XXX  XXX  ",
                                      "   XXX  XXX  ",
                                      "   XXXXXXX   ",
                                      "   XXX  XXX  ",
                                      "   XXX  XXX  ",
                                      "   XXX  XXX  ",
                                      "  XXXXXXXX   ",
                                      "             ",
                                      "             ",
                                      "             "};

    /**
     * Like the other patterns, this has 15 rows of 13 characters, matching JCIconCreator(13, 15)
     * in buildUi. Only 'X' cells get the colour set there.
     */
    private  static final String [] ITALIC_ICON_PIXELS =
                                     {"             ",
                                      "             ",
                                      "             ",
                                      "       XXXXXX",
                                      "        XXX  ",
                                      "       XXX   ",
                                      "      XXX    ",
                                      "     XXX     ",
                                      "    XXX      ",
                                      "   XXX       ",
                                      "  XXX        ",
                                      "XXXXXX       ",
                                      "             ",
                                      "             ",
                                      "             "};

    private  static final String [] UNDERLINE_ICON_PIXELS =
                                     {"             ",
                                      "             ",
                                      "             ",
                                      "  XXXX XXXX  ",
                                      "   XX   XX   ",
                                      "   XX   XX   ",
                                      "   XX   XX   ",
                                      "   XX   XX   ",
                                      "   XX   XX   ",
                                      "   XX   XX   ",
                                      "   XX   XX   ",
                                      "    XXXXX    ",
                                      "             ",
                                      "  XXXXXXXXX  ",
                                      "             "};

    /** The combo box displaying the available fonts */
    protected JComboBox fontComboBox;
    /** The combo box displaying the available font sizes */
    protected JComboBox sizeComboBox;

    /** The button toggle to activate/deactivate bold */
    protected JToggleButton boldButton;
    /** The button toggle to activate/deactivate italics */
    protected JToggleButton italicButton;
    /** The button toggle to activate/deactivate underline */
    protected JToggleButton underlineButton;

    /** This bar's style: Can be any of the static STYLE_CONTROL_XXX integers.
     *  Use the appropriate constants to set/kept track of the components displayed.
     */
    protected int styleControls = STYLE_CONTROL_ALL;

    /** Whether this bar's tooltips are turned on or off */
    protected boolean toolTipEnabled;

     /**
      * Create a font selector with the default font.
      */
    public JCFontChooserBar()
    {
        // The superclass constructor has already applied the font, but the controls do not exist
        // until buildUi, which ends by syncing them to that font.
        super();
        buildUi();
    }

     /**
      * Create a font selector with the given font.
      *
      * @param font The font to start with.
      */
    public JCFontChooserBar(Font font)
    {
        super(font);
        buildUi();
    }

     /**
      * Create a font selector with the given font.
      *
      * @param font The font to start with.
      * @param underline Underlined or not.
      */
    public JCFontChooserBar(Font font, boolean underline)
    {
        super(font, underline);
        buildUi();
    }

     /**
      * Create a font selector with the given font.
      *
      * @param name The font name.
      * @param style The font style.
      * @param size The font size
      * @param underline Underlined or not
      *
      * @see JComponent#getFont
      * @see JComponent#setFont
      * @see Font#getName
      * @see Font#getStyle
      * @see Font#getSize
      */
    public JCFontChooserBar(String name, int style, int size, boolean underline)
    {
        super(name, style, size, underline);
        buildUi();
    }

     /**
      * Listen for user interaction with the Bold, Italic, Underline button toggles.
      *
      * @param e An ActionEvent fired by the button toggles.
      */
    public void actionPerformed(ActionEvent e)
    {
            // Each toggle saves the font before changing one flag. Its flag code is 4 for bold, 5
            // for italic and 6 for underline. The combo boxes use 2 for name and 3 for size, and
            // setSelectedFont uses 1 for the whole font.
            if(e.getSource() == boldButton)
            {
                saveCurrentFont();
                // The toggle has already switched state when the action fires, so isSelected is
                // the new value.
                setBold(((JToggleButton)e.getSource()).isSelected());
                // bold changed
                fireFontEvent(4);
            }
            else if(e.getSource() == italicButton)
            {
                saveCurrentFont();
                setItalic(((JToggleButton)e.getSource()).isSelected());
                // italic changed
                fireFontEvent(5);
            }
            else if(e.getSource() == underlineButton)
            {
                saveCurrentFont();
                setUnderlineFlag(((JToggleButton)e.getSource()).isSelected());
                // underline changed
                fireFontEvent(6);
            }
    }

     /**
      * Used to notify a font change.
      *
      * It will:
      * <ol>
      * <li>Create the Font event from the previously saved font.
      * This allows a handler to cancel the font change and return to the font
      * before the change.
      * <li>Call fireFontChanging() with the event.
      * Listeners can interrogate the event and cancel the event if desired
      * or change the value of the font.
      *
      * If the fontChanging event has set cancelFontChange to true, the previous
      * font is reinstated.
      * However, if the fontChanging event set the fontChanged flag, the new font
      * that was set through the event will be applied.
      * <li>Finally a fontChanged event will be fired if the fontEvent was
      * not canceled.
      * </ol>
      *
      * @param flags
      * Event flags indicating which parts of the font have changed
      */
    protected void fireFontEvent(int flags)
    {
        // cause event to be fired and see if it is cancelled or changed
        JCFontEvent event = new JCFontEvent(this,
                                            flags,
                                            savedFont, savedUnderline,
                                            getSelectedFont(), isUnderline(),
                                            true);
        // Listeners receive both the saved font and the font now applied, and may cancel the
        // change or supply a different font.
        fireFontChanging(event);

        // cancel the operation and return the old font.
        if(event.isCancelFontChange())
        {
            // A cancel restores both the saved font and the separately saved underline flag, then
            // moves the controls back.
            applyFont(savedFont, savedUnderline);
            syncControls();
        }
        // or change the font if the event handler said so
        else if(event.isFontChanged())
        {
            applyFont(event.getFont(), event.getUnderline());
            syncControls();
        }

        // fontChanged goes out only when the change was not cancelled. It reports the font as it
        // stands after any change made by a fontChanging listener.
        if(!event.isCancelFontChange())
        {
            // notify all non canceling listeners that the font has been
            // changed in some fashion
            // (probably a new font)
            JCFontEvent newEvent = new JCFontEvent(this,
                                                   flags,
                                                   savedFont, savedUnderline,
                                                   getSelectedFont(), isUnderline(),
                                                   false);
            fireFontChanged(newEvent);
        }
    }

     /**
      * Get the about information for this bar. For this bar,
      * we return the version identifier for JClass.
      *
      * @see #setAbout
      */
    public String getAbout() {
        return Version.getVersionString();
    }

     /**
      * Get the controls that will be displayed in this bar.
      *
      * @return One or more style bitmasks that represent the bar style:
      *
      * @see #setStyleControls(int)
      */
    public int getStyleControls(){
        return styleControls;
    }

     /**
      * Create all the components and wire them together.
      * This is called by the constructor to grab hold of the various components.
      *
      * @see #populateFontCombo
      * @see #syncControls
      */
    protected void buildUi()
    {
        setLayout(new JCRowLayout());

        // font combo
        fontComboBox = new JComboBox();
        // The name list must be loaded before populateFontCombo reads it.
        loadFontNames();
        populateFontCombo();
        // The listener is added after the items so that filling the combo box, which selects its
        // first item, fires no font event.
        fontComboBox.addItemListener(this);
        add(fontComboBox);

        // size combo
        sizeComboBox = new JComboBox();
        for(int ii = 0; ii < getFontSizes().length; ii++)
        {
            sizeComboBox.addItem(getFontSizes()[ii]);
        }
        // Editable, so the user can type any value. itemStateChanged ignores text that is not a
        // number.
        sizeComboBox.setEditable(true);
        sizeComboBox.addItemListener(this);
        add(sizeComboBox);

        // horizontal separator
        add(JCBrace.createHorizontalBrace(8));

        // icon creator
        // 13 is the number of columns
        // 15 is the number of rows
        JCIconCreator bic = new JCIconCreator(13, 15);
        // Only 'X' is given a colour. The same creator is reused for all three icons and cleared
        // between patterns.
        bic.setColor('X', Color.black);

        // bold
        bic.setPixels(BOLD_ICON_PIXELS);
        boldButton = new JToggleButton(bic.getIcon());
        boldButton.addActionListener(this);
        add(boldButton);

        // italic
        bic.clear();
        bic.setPixels(ITALIC_ICON_PIXELS);
        italicButton = new JToggleButton(bic.getIcon());
        italicButton.addActionListener(this);
        add(italicButton);

        // underline
        bic.clear();
        bic.setPixels(UNDERLINE_ICON_PIXELS);
        underlineButton = new JToggleButton(bic.getIcon());
        underlineButton.addActionListener(this);
        add(underlineButton);

        // align all the font settings to be consistent
        syncControls();

        // tooltips
        setToolTipEnabled(true);

        // All sizes follow the font combo's height. At a height of 24, the size combo is 58 by 24
        // and each button is 24 by 24.
        Dimension size = fontComboBox.getPreferredSize();

        //size ratio = 2:1
        sizeComboBox.setPreferredSize(new Dimension(2*size.height + 10, size.height));

        // make the buttons squares
        boldButton.setPreferredSize(new Dimension(size.height, size.height));

        italicButton.setPreferredSize(new Dimension(size.height, size.height));
        underlineButton.setPreferredSize(new Dimension(size.height, size.height));
    }

     /**
      * Whether this chooser's tooltips are displayed.
      *
      * @return true if tooltips are displayed, false otherwise.
      *
      * @see #setToolTipEnabled(boolean)
      */
    public boolean isToolTipEnabled()
    {
        return toolTipEnabled;
    }

     /**
      * Listen for item selections in the font name and size combo boxes.
      */
    public void itemStateChanged(ItemEvent e) {
        // A selection change fires a DESELECTED event for the old item and a SELECTED event for
        // the new one. Only the second is handled, so each change fires one font event.
        if (e.getStateChange() != ItemEvent.SELECTED)
            return;

         // Font changed
        if(e.getSource() == fontComboBox) {
            saveCurrentFont();
            setFontName(e.getItem().toString());

            // name changed
            fireFontEvent(2);

            // Font size changed
        }
        else if(e.getSource() == sizeComboBox) {
            try {
                saveCurrentFont();
                // A typed value like "abc" throws, and the font keeps its size. "0" or a negative
                // number is clamped to 1 by setFontSize.
                setFontSize(Integer.parseInt(e.getItem().toString()));
                // size changed
                fireFontEvent(3);

            }
            catch(NumberFormatException ex) {
                // User entered a non-number
            }
        }
    }

     /**
      * Set the about information for this bar: This is of no use
      * for this font bar, so the method is stubbed
      *
      * @see #getAbout
      */
    public void setAbout(String about) {
    }

     /**
      * Align the controls to match the font.
      *
      * @see #getFontName()
      * @see #getFontSize()
      * @see #isBold()
      * @see #isItalic()
      * @see #isUnderline()
      */
    protected void syncControls()
    {
        // setSelectedItem on a combo box whose selection changes fires itemStateChanged, so the
        // item listeners are detached while syncing and the handlers above are not re-entered.
        // Button setSelected fires no ActionEvent, so the toggles do not re-enter actionPerformed.
        // On the non-editable font combo, a name not in the list leaves the selection as it was.
        fontComboBox.removeItemListener(this);
        sizeComboBox.removeItemListener(this);
        fontComboBox.setSelectedItem(getFontName());
        // Sizes are compared as strings because the size combo holds strings.
        sizeComboBox.setSelectedItem(new Integer(getFontSize()).toString());
        fontComboBox.addItemListener(this);
        sizeComboBox.addItemListener(this);
        boldButton.setSelected(isBold());
        italicButton.setSelected(isItalic());
        underlineButton.setSelected(isUnderline());
    }

     /**
      * Load the font list combo box with font names.
      *
      * @see #getNameList
      * @see #setNameList
      */
    protected void populateFontCombo()
    {
        // Items are appended. Entries already in the combo box stay. getNameList must not return
        // null.
        for(int ii = 0; ii < getNameList().length; ii++)
        {
            fontComboBox.addItem(getNameList()[ii]);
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
    public void setNameList(String[] nameList)
    {
        super.setNameList(nameList);
        boolean listening = Arrays.asList(fontComboBox.getItemListeners()).contains(this);
        fontComboBox.removeItemListener(this);
        fontComboBox.removeAllItems();
        populateFontCombo();
        fontComboBox.setSelectedItem(getFontName());
        if(listening)
        {
            fontComboBox.addItemListener(this);
        }
    }

     /**
      * Set the selected font.
      *
      * @param font The font to select.
      *
      * @see #getSelectedFont
      */
    public void setSelectedFont(Font font)
    {
        setSelectedFont(font.getName(), font.getStyle(), font.getSize(), JCFontChooser.isUnderline(font));
    }

     /**
      * Set the selected font.
      *
      * @param font The font to select.
      * @param underline Underlined or not
      *
      * @see #setSelectedFont(String, int, int, boolean)
      */
    public void setSelectedFont(Font font, boolean underline)
    {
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
      * @see #getSelectedFont
      */
    public void setSelectedFont(String name, int style, int size, boolean underline)
    {
        // Save, apply, sync, then fire. The saved font must be taken before applying, or the event
        // would report the new font as the old one.
        saveCurrentFont();
        super.setSelectedFont(name, style, size, underline);
        syncControls();

        // whole font changed
        fireFontEvent(1);
    }

     /**
      * Set the visible controls.
      *
      * @param styleControls Bitmask representing the styles to display.
      *
      * @see #getStyleControls
      */
    public void setStyleControls(int styleControls)
    {
        this.styleControls = styleControls;
        updateStyleControls();
    }

     /**
      * Enables or disables this bar's component's tooltips.
      *
      * @param b boolean tip on or off
      *
      * @see #isToolTipEnabled
      */
    public void setToolTipEnabled(boolean b)
    {
        toolTipEnabled = b;
        // A null tooltip text removes the tooltip. The enabled state is stored first, so
        // isToolTipEnabled matches what is shown.
        if(b == true)
        {
            fontComboBox.setToolTipText("Font");
            sizeComboBox.setToolTipText("Font Size");
            boldButton.setToolTipText("Bold");
            italicButton.setToolTipText("Italic");
            underlineButton.setToolTipText("Underline");
        }
        else
        {
            fontComboBox.setToolTipText(null);
            sizeComboBox.setToolTipText(null);
            boldButton.setToolTipText(null);
            italicButton.setToolTipText(null);
            underlineButton.setToolTipText(null);
        }
    }

     /**
      * Enable or disable the style controls.
      */
    protected void updateStyleControls()
    {
        // Removing all three and adding back the chosen ones keeps them in bold, italic, underline
        // order at the end of the row. The mask is tested bit by bit, so 5 shows bold and
        // underline.
        remove(boldButton);        remove(italicButton);        remove(underlineButton);
        if((styleControls & STYLE_CONTROL_BOLD)>0)        {
            add(boldButton);
        }
        if((styleControls & STYLE_CONTROL_ITALIC)>0)        {
            add(italicButton);
        }
        if((styleControls & STYLE_CONTROL_UNDERLINE)>0)        {
            add(underlineButton);
        }
        invalidate();
    }
}
