package com.klg.jclass.util.swing;

import com.klg.jclass.util.JCDebug;

import java.net.URL;

/**
 * Contents pane whose links load into the help pane's view pane instead of into this pane.
 */
class JCHelpPane$ContentsPane extends JCHTMLPane
{
	private final JCHelpPane helpPane;

/**
* Construct a new empty contents pane.
*/
	public JCHelpPane$ContentsPane(JCHelpPane peer)
	{
	    super();
	    helpPane = peer;
	}

/**
* Construct a new contents pane for the specified string.
*
* @param   url        The URL for the contents pane.
*/
	public JCHelpPane$ContentsPane(JCHelpPane peer, String url)
	{
	    super(url);
	    helpPane = peer;
	}

/**
* Construct a new contents pane for the specified URL.
*
* @param   url        The URL for the contents pane.
*/
	public JCHelpPane$ContentsPane(JCHelpPane peer, URL url)
	{
	    super(url);
	    helpPane = peer;
	}

/**
* Handle a link.  Overrides parent to load the link into the view pane.
*
* @param   url        The target URL for the link.
*/
	protected void followLink(URL url)
	{
		JCDebug.println("htmlpane", "followLink");
		// The target is the help pane's view pane, so the contents page itself stays in place.
		new JCHTMLPane$PageLoader(this, helpPane.viewPane, url);
	}
};
