/*
 * Action named "forward" that steps the owning help pane forward through its history; disabled
 * until the help pane enables it.
 */
package com.klg.jclass.util.swing;

import java.awt.event.ActionEvent;

class JCHelpPane$ActionForward extends com.klg.jclass.util.swing.JCAction
{
	private final JCHelpPane helpPane;

	JCHelpPane$ActionForward( JCHelpPane peer )
	{
		super("forward");
		helpPane = peer;
		setEnabled(false);
	}
	public void actionPerformed(ActionEvent e)
		{
		helpPane.goForward();
		}
};
