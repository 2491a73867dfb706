/*
 * Exercises the help pane with real HTML files written to a temporary folder. Activating a link in
 * the contents pane loads that page in the view pane, and back and forward walk the history while
 * their actions enable and disable. Pages load asynchronously, so each check polls from the test
 * thread and reads the pane only on the event thread through onEdt. A second test shows that a
 * string given to the HTML pane is treated as markup, not as a location.
 */
package com.klg.jclass.util.swing;

import static org.junit.jupiter.api.Assertions.*;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.Callable;

import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JCHelpPaneTest {

    @TempDir
    Path dir;

    /**
     * Writes a small HTML file under the temp folder and returns its file URL.
     */
    private URL page(String name, String body) throws Exception {
        Path p = dir.resolve(name);
        Files.writeString(p, "<html><body>" + body + "</body></html>");
        return p.toUri().toURL();
    }

    /**
     * Runs the callable on the event thread, waits for it to finish, and rethrows any exception on
     * the calling thread; the one-element arrays carry the result and the exception out of the
     * lambda.
     */
    private static <T> T onEdt(Callable<T> c) throws Exception {
        Object[] r = new Object[1];
        Exception[] ex = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try { r[0] = c.call(); } catch (Exception e) { ex[0] = e; }
        });
        if (ex[0] != null) throw ex[0];
        @SuppressWarnings("unchecked") T t = (T) r[0];
        return t;
    }

    /**
     * Polls every 25 ms, up to 200 tries or about 5 seconds, until the view page is the given URL
     * and its text holds a body; checking the URL alone could pass before the content has arrived.
     */
    private static void awaitView(JCHelpPane pane, URL url) throws Exception {
        for (int i = 0; i < 200; i++) {
            if (url.equals(onEdt(pane::getViewPage)) && onEdt(() -> pane.getViewPane().getText().contains("<body>")))
                return;
            Thread.sleep(25);
        }
        fail("view page never became " + url);
    }

    @Test
    void followsContentsLinksAndGoesBackAndForward() throws Exception {
        URL a = page("a.html", "page A");
        URL b = page("b.html", "page B");
        URL toc = page("toc.html", "<a href=\"b.html\">B</a>");
        JCHelpPane pane = onEdt(() -> new JCHelpPane(toc, a));
        awaitView(pane, a);
        onEdt(() -> {
            JCHTMLPane contents = pane.getContentsPane();
            // Simulates a click on the link by firing an ACTIVATED event for b directly from the
            // contents pane.
            contents.fireHyperlinkUpdate(new HyperlinkEvent(contents, HyperlinkEvent.EventType.ACTIVATED, b));
            return null;
        });
        awaitView(pane, b);
        assertEquals(toc, onEdt(pane::getContentsPage));
        assertTrue(onEdt(() -> pane.getViewPane().getText()).contains("page B"));
        assertTrue(onEdt(() -> pane.backAction.isEnabled()));
        onEdt(() -> { pane.goBack(); return null; });
        awaitView(pane, a);
        assertTrue(onEdt(() -> pane.getViewPane().getText()).contains("page A"));
        assertTrue(onEdt(() -> pane.forwardAction.isEnabled()));
        onEdt(() -> { pane.goForward(); return null; });
        awaitView(pane, b);
        // Back on the newest page, there is nothing further forward.
        assertFalse(onEdt(() -> pane.forwardAction.isEnabled()));
    }

    @Test
    void pageStringMayBeHtmlText() throws Exception {
        JCHTMLPane pane = onEdt(() -> new JCHTMLPane("<html><body>Hello <b>there</b></body></html>"));
        assertEquals("Hello there", onEdt(() -> pane.getDocument().getText(0, pane.getDocument().getLength())).trim());
        // A pane loaded from text has no page URL.
        assertNull(onEdt(pane::getPage));
    }
}
