/*
 * Records the view pane's "page" changes in the help pane's history, and uses the pending counter
 * to tell new pages from back/forward replays.
 */
package com.klg.jclass.util.swing;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class JCHelpPane$PageListener implements PropertyChangeListener
{
	private final JCHelpPane helpPane;
	
	JCHelpPane$PageListener(JCHelpPane peer)
	{
		helpPane = peer;
	}
/**
* Monitor change of page - keep track of history
* for back/forward navigation.
*/
	public void propertyChange(PropertyChangeEvent e)
		{
		if (!e.getPropertyName().equals ("page"))
			return;
		// Zero pending means a fresh navigation, so entries beyond historyIndex are dropped and
		// the new page is pushed as current.
		if (helpPane.pendingNavigations == 0)
			{
			for( int k=helpPane.pageHistory.size()-1; k>helpPane.historyIndex; k--)
				helpPane.pageHistory.pop();
			helpPane.pageHistory.push(e.getNewValue());
			helpPane.historyIndex = helpPane.pageHistory.size()-1;
			}
		helpPane.updateNavigationButtons();
		if (helpPane.pendingNavigations != 0)
			helpPane.pendingNavigations--;
		}
};
