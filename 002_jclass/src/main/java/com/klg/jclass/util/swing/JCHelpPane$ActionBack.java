/*
 * Action named "back" that steps the owning help pane back through its history; it starts
 * disabled.
 */
package com.klg.jclass.util.swing;

import java.awt.event.ActionEvent;

class JCHelpPane$ActionBack extends com.klg.jclass.util.swing.JCAction
{
	private final JCHelpPane helpPane;
	
	JCHelpPane$ActionBack( JCHelpPane peer )
	{
		super("back");
		helpPane = peer;
		setEnabled(false);
	}
	public void actionPerformed(ActionEvent e)
		{
		helpPane.goBack();
		}
};
