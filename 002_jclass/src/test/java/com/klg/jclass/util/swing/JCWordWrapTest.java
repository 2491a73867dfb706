/*
 * Checks that wrapText breaks text to a pixel width using the given separator, and that replace
 * copes with a replacement that contains the search text or is shorter than it.
 */
package com.klg.jclass.util.swing;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class JCWordWrapTest {

    @Test
    void wrapsTextToTheWidth() {
        FontMetrics fm = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics()
                .getFontMetrics(new Font("Monospaced", Font.PLAIN, 12));
        String text = "the quick brown fox jumps over the lazy dog again and again";
        // The width fits three monospaced words, so the sentence must split into more than two
        // lines.
        int width = fm.stringWidth("the quick brown");
        String wrapped = JCWordWrap.wrapText(text, fm, width, "\n", false);
        String[] lines = wrapped.split("\n");
        assertTrue(lines.length > 2);
        for (String line : lines)
            assertTrue(fm.stringWidth(line) <= width, line);
        // Removing the separators gives back the exact input, so wrapping only inserts breaks and
        // drops no spaces.
        assertEquals(text, wrapped.replace("\n", ""));
    }

    @Test
    void replaceHandlesAReplacementThatHoldsTheSearchText() {
        // The inserted "&amp;" contains "&", yet it is not replaced again.
        assertEquals("a&amp;b", JCWordWrap.replace("a&b", "&", "&amp;"));
        // a shorter replacement is searched again, so runs of spaces shrink to one
        assertEquals("a b", JCWordWrap.replace("a   b", "  ", " "));
    }
}
