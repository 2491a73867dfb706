package com.valbeza.ui;

import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.text.JTextComponent;

public class LocaleTranslator
{
    /**
     * Sets font, unless it cannot show the component's text (e.g. Japanese); then the logical
     * Dialog font of the same style and size is used.
     */
    public static void setFont(JComponent c, Font font)
    {
        String text = null;
        if (c instanceof JLabel) {
            text = ((JLabel)c).getText();
        }
        else if (c instanceof JTextComponent) {
            text = ((JTextComponent)c).getText();
        }
        if (text != null && font.canDisplayUpTo(text) >= 0) {
            font = new Font(Font.DIALOG, font.getStyle(), font.getSize());
        }
        c.setFont(font);
    }
}
