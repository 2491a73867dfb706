package com.klg.jclass.util.internal;

import com.klg.jclass.util.swing.JCIconCreator;

import java.awt.Color;
import java.awt.Component;
import java.awt.Image;

import javax.swing.ImageIcon;

/**
 * Product information shared by the about boxes: the logo, drawn from a pixel map.
 */
public class JClassInfo {

    /**
     * When true, the about dialog is built without its buttons and logo and keeps its pane.
     */
    public static boolean stateFlag = false;

    // '.' is the background, 'B' blue, 'R' red and 'W' white
    private static final String[] LOGO_PIXELS = {
        "................................",
        ".BBBBBBBBBBBBBBBBBBBBBBBBBBBBBB.",
        ".BBBBBBBBBBBBBBBBBBBBBBBBBBBBBB.",
        ".BBWWWWWWWWWWWWWWWWWWWWWWWWWWBB.",
        ".BBWWWWWWWWWWWWWWWWWWWWWWWWWWBB.",
        ".BBWWWWWWWWWWWWWWWWWWWWRRRRWWBB.",
        ".BBWWWWWWWWWWWWWWWWWWWWRRRRWWBB.",
        ".BBWWWWWWWWWWWWWWWWWWWWRRRRWWBB.",
        ".BBWWWWWWWWWWWWWWWRRRWWRRRRWWBB.",
        ".BBWWWWWWWWWWWWWWWRRRWWRRRRWWBB.",
        ".BBWWWWWWWWWWWWWWWRRRWWRRRRWWBB.",
        ".BBWWWWWWWWWWRRRWWRRRWWRRRRWWBB.",
        ".BBWWWWWWWWWWRRRWWRRRWWRRRRWWBB.",
        ".BBWWWWWRRRWWRRRWWRRRWWRRRRWWBB.",
        ".BBWWWWWRRRWWRRRWWRRRWWRRRRWWBB.",
        ".BBWWWWWRRRWWRRRWWRRRWWRRRRWWBB.",
        ".BBWWWWWRRRWWRRRWWRRRWWRRRRWWBB.",
        ".BBWWWWWWWWWWWWWWWWWWWWWWWWWWBB.",
        ".BBBBBBBBBBBBBBBBBBBBBBBBBBBBBB.",
        ".BBBBBBBBBBBBBBBBBBBBBBBBBBBBBB.",
        "................................"
    };

    /**
     * The logo as an icon, on the given background; null leaves the background transparent.
     */
    public static ImageIcon makeKLIcon(Color background) {
        JCIconCreator creator = new JCIconCreator(LOGO_PIXELS[0].length(), LOGO_PIXELS.length);
        creator.setColor('.', background);
        creator.setColor('B', new Color(0, 51, 153));
        creator.setColor('R', new Color(204, 0, 0));
        creator.setColor('W', Color.white);
        creator.setPixels(LOGO_PIXELS);
        return creator.getIcon();
    }

    /** The logo as an image, on the background of the component that shows it. */
    public static Image makeKLImage(Component c) {
        return makeKLIcon(c.getBackground()).getImage();
    }
}
