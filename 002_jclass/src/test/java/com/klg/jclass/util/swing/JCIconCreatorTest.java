/*
 * Builds a 3 by 2 icon from rows of characters and a character-to-color map, paints it into an
 * image, and checks the colors of single pixels.
 */
package com.klg.jclass.util.swing;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

import org.junit.jupiter.api.Test;

class JCIconCreatorTest {

    @Test
    void buildsIconFromPixelStrings() {
        JCIconCreator creator = new JCIconCreator(3, 2);
        creator.setColor('R', Color.red);
        creator.setColor('B', Color.blue);
        // Each string is one row and each character one pixel; no color is set for the space.
        creator.setPixels(new String[] {"R B", "BBR"});
        ImageIcon icon = creator.getIcon();
        assertEquals(3, icon.getIconWidth());
        assertEquals(2, icon.getIconHeight());
        BufferedImage img = new BufferedImage(3, 2, BufferedImage.TYPE_INT_ARGB);
        icon.paintIcon(null, img.getGraphics(), 0, 0);
        assertEquals(Color.red.getRGB(), img.getRGB(0, 0));
        // Alpha 0 at the space shows that a character with no color leaves its pixel transparent.
        assertEquals(0, img.getRGB(1, 0) >>> 24);
        assertEquals(Color.blue.getRGB(), img.getRGB(2, 0));
        assertEquals(Color.red.getRGB(), img.getRGB(2, 1));
    }
}
