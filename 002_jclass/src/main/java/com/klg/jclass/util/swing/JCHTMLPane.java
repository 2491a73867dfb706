package com.klg.jclass.util.swing;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLFrameHyperlinkEvent;

/**
 * A read-only pane showing an HTML page. Its links are followed in the pane itself.
 */
public class JCHTMLPane extends JEditorPane implements HyperlinkListener {

    /** Constructs an empty pane. */
    public JCHTMLPane() {
        setContentType("text/html");
        setEditable(false);
        addHyperlinkListener(this);
    }

    /**
     * Constructs a pane for page, which is either a URL, the name of a file, or HTML text.
     */
    public JCHTMLPane(String page) {
        this();
        URL url = toURL(page);
        if (url != null)
            load(url);
        else
            setText(page);
    }

    /** Constructs a pane showing the page at url. */
    public JCHTMLPane(URL url) {
        this();
        load(url);
    }

    /** The URL page names, or null if it names none. */
    protected static URL toURL(String page) {
        if (page == null)
            return null;
        try {
            return new URL(page);
        } catch (MalformedURLException e) {
        }
        File file = new File(page);
        try {
            if (file.isFile())
                return file.toURI().toURL();
        } catch (MalformedURLException e) {
        }
        return null;
    }

    // A failed load is only printed; the pane stays empty.
    private void load(URL url) {
        try {
            setPage(url);
        } catch (IOException ex) {
            System.out.println("IOException: " + ex);
        }
    }

    /** Loads the page of an activated link. */
    protected void followLink(URL url) {
        new JCHTMLPane$PageLoader(this, this, url);
    }

    public void hyperlinkUpdate(HyperlinkEvent e) {
        if (e.getEventType() != HyperlinkEvent.EventType.ACTIVATED)
            return;
        if (e instanceof HTMLFrameHyperlinkEvent)
            ((HTMLDocument) getDocument()).processHTMLFrameHyperlinkEvent((HTMLFrameHyperlinkEvent) e);
        else
            followLink(e.getURL());
    }
}
