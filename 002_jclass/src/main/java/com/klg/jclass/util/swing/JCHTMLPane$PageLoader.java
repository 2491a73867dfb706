package com.klg.jclass.util.swing;

import java.awt.Cursor;
import java.io.IOException;
import java.net.URL;

/**
 * Loads a page into a target pane on the event thread, after the link event that asked for it,
 * showing the wait cursor on the pane whose link was followed meanwhile.
 */
class JCHTMLPane$PageLoader extends JCSwingRunnable
{
	JCHTMLPane$PageLoader(JCHTMLPane source, JCHTMLPane target, URL url)
	{
		super(waitOn(source, new Object[] {source, target, url}));
	}

	// The cursor is set before the loader is queued, so run always finds it set.
	private static Object waitOn(JCHTMLPane source, Object[] args)
	{
		source.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		return args;
	}

	public void run()
	{
		Object[] args = (Object[]) argument;
		JCHTMLPane source = (JCHTMLPane) args[0];
		try {
			((JCHTMLPane) args[1]).setPage((URL) args[2]);
		} catch (IOException ex) {
			System.out.println("IOException: " + ex);
			source.getToolkit().beep();
		} finally {
			source.setCursor(Cursor.getDefaultCursor());
		}
	}
}
