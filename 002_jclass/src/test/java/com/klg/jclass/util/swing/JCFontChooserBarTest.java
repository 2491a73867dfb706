/*
 * Drives the font chooser bar on the event thread and checks its listener protocol. Each font
 * change sends fontChanging before fontChanged. A listener that sets the cancel flag during
 * fontChanging stops the change, and the bar keeps its old font and button state. setSelectedFont
 * follows the same protocol as the style buttons. A last test checks that setNameList replaces the
 * combo box entries.
 */
package com.klg.jclass.util.swing;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class JCFontChooserBarTest {

    /**
     * Listener that logs the order of callbacks and keeps each fontChanged event for later
     * inspection; while cancel is true it cancels every change.
     */
    static class Recorder implements JCFontListener {
        final List<String> calls = new ArrayList<>();
        final List<JCFontEvent> events = new ArrayList<>();
        boolean cancel;
        public void fontChanging(JCFontEvent e) {
            calls.add("changing");
            // The flag is written on every call, so a false cancel also clears any cancel request
            // made earlier on the same event.
            e.setCancelFontChange(cancel);
        }
        public void fontChanged(JCFontEvent e) {
            calls.add("changed");
            events.add(e);
        }
    }

    @Test
    void boldButtonPicksBoldFontAndFiresFontEvent() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JCFontChooserBar bar = new JCFontChooserBar(new Font("Serif", Font.PLAIN, 12));
            Recorder r = new Recorder();
            bar.addJCFontListener(r);
            bar.boldButton.doClick(0);
            // One click gives exactly one changing/changed pair, in that order.
            assertEquals(List.of("changing", "changed"), r.calls);
            JCFontEvent e = r.events.get(0);
            assertSame(bar, e.getSource());
            assertTrue(e.getFont().isBold());
            assertFalse(e.getOldFont().isBold());
            assertTrue(bar.getSelectedFont().isBold());
        });
    }

    @Test
    void cancellingListenerRestoresOldFont() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JCFontChooserBar bar = new JCFontChooserBar(new Font("Serif", Font.PLAIN, 12));
            Recorder r = new Recorder();
            r.cancel = true;
            bar.addJCFontListener(r);
            bar.italicButton.doClick(0);
            // The cancelled change never reaches fontChanged, and the italic toggle is rolled back
            // along with the font.
            assertEquals(List.of("changing"), r.calls);
            assertFalse(bar.getSelectedFont().isItalic());
            assertFalse(bar.italicButton.isSelected());
        });
    }

    @Test
    void setSelectedFontFiresOnePairAndCancelKeepsTheFont() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JCFontChooserBar bar = new JCFontChooserBar(new Font("Serif", Font.PLAIN, 12));
            Recorder r = new Recorder();
            bar.addJCFontListener(r);
            bar.setSelectedFont(new Font("SansSerif", Font.PLAIN, 20));
            assertEquals(List.of("changing", "changed"), r.calls);
            assertEquals("Serif", r.events.get(0).getOldFont().getName());
            // From here on every change is cancelled, so the Monospaced request leaves the
            // SansSerif font set by the previous call.
            r.cancel = true;
            bar.setSelectedFont(new Font("Monospaced", Font.PLAIN, 24));
            assertEquals("SansSerif", bar.getSelectedFont().getName());
        });
    }

    @Test
    void setNameListReplacesTheFontNames() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JCFontChooserBar bar = new JCFontChooserBar(new Font("Serif", Font.PLAIN, 12));
            bar.setNameList(new String[] {"Serif", "SansSerif"});
            // The two names replace the list rather than being added to it.
            assertEquals(2, bar.fontComboBox.getItemCount());
        });
    }
}
