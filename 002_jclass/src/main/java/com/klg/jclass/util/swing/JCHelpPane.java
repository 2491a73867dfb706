package com.klg.jclass.util.swing;

import com.klg.jclass.util.Version;

import java.awt.Component;
import java.io.IOException;
import java.net.URL;
import java.util.Stack;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.RootPaneContainer;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;

/**
 * When a title pane exists this split is vertical, with the title on top and a separate horizontal
 * split below; otherwise this split itself holds the contents on the left and the view on the
 * right.
 */
public class JCHelpPane extends JSplitPane
{
    protected JCHTMLPane        contentsPane;       // the contents pane
    protected JCHTMLPane        viewPane;           // the main view pane
    protected JCHTMLPane        titlePane;          // the title pane
    protected JSplitPane        horizontalPane;     // split between contents and view
    protected JSplitPane        verticalPane = null; // the main split pane (only if title is there)

    protected boolean           useToolBar = true;  // whether to use the built-in tools
    protected JToolBar          toolBar;            // the tool bar created by this pane
    protected JToolBar          altToolBar;         // alternate tool bar holding the buttons
    protected JToolBar          auxToolBar;         // auxiliary tool bar holding the buttons
    protected JButton           forwardButton;      // forward button
    protected JButton           backButton;         // back button
    protected JCAction          forwardAction = new JCHelpPane$ActionForward(this); // forward action
    protected JCAction          backAction = new JCHelpPane$ActionBack(this);   // back action
    protected JCHelpPane$PageListener pageListener; // tracks page changes of the view pane

    /**
     * Holds the view URLs in visit order; historyIndex is the current entry and -1 while the
     * history is empty.
     */
    protected Stack           pageHistory = new Stack(); // page history
    protected int               historyIndex	= -1;		// index of current page
    /**
     * Counts page changes started by back or forward, so the page listener does not record them as
     * new history.
     */
    protected int				pendingNavigations = 0;

    // cached RootPaneContainer class
    static Class rootPaneContainerClass;

/**
* Construct a new help pane with empty contents and view pages.
*/
    public JCHelpPane()
    {
	contentsPane = new JCHelpPane$ContentsPane(this);
	viewPane = new JCHTMLPane();
	layoutPanes();
    }

/**
* Construct a new help pane with the specified pages.  The page strings may
* use any form acceptable to the JCHTMLPane constructors.
* A listener on the view pane tracks page changes for the page history.
* Title is null.
*
* @param   contentsPage        The contents to display in the contents pane.
* @param   viewPage            The contents to display in the view pane.
*/
    public JCHelpPane(String contentsPage, String viewPage)
    {
	contentsPane = new JCHelpPane$ContentsPane(this, contentsPage);
	viewPane = new JCHTMLPane(viewPage);
	layoutPanes();
    }
/**
* Construct a new help pane with the specified pages. The page strings may
* use any form acceptable to the JCHTMLPane constructors.
* A listener on the view pane tracks page changes for the page history.
*
* @param   contentsPage        The contents to display in the contents pane.
* @param   viewPage            The contents to display in the view pane.
* @param   titlePage           The contents to display in the title pane.
*/
    public JCHelpPane(String contentsPage, String viewPage, String titlePage)
    {
	contentsPane = new JCHelpPane$ContentsPane(this, contentsPage);
	viewPane = new JCHTMLPane(viewPage);
	if (titlePage != null)
		titlePane = new JCHTMLPane(titlePage);
	layoutPanes();
    }
/**
* Construct a new help pane with the specified pages.
* A listener on the view pane tracks page changes for the page history.
* Title is null.
*
* @param   contentsPage        The contents to display in the contents pane.
* @param   viewPage            The contents to display in the view pane.
*/
    public JCHelpPane(URL contentsPage, URL viewPage)
    {
	contentsPane = new JCHelpPane$ContentsPane(this, contentsPage);
	viewPane = new JCHTMLPane(viewPage);
	layoutPanes();
    }
/**
* Construct a new help pane with the specified pages.
* A listener on the view pane tracks page changes for the page history.
*
* @param   contentsPage        The contents to display in the contents pane.
* @param   viewPage            The contents to display in the view pane.
* @param   titlePage           The contents to display in the title pane.
*/
    public JCHelpPane(URL contentsPage, URL viewPage, URL titlePage)
    {
	contentsPane = new JCHelpPane$ContentsPane(this, contentsPage);
	viewPane = new JCHTMLPane(viewPage);
	if (titlePage != null)
		titlePane = new JCHTMLPane(titlePage);
	layoutPanes();
    }

    public void addNotify()
    {
	super.addNotify();
	if (useToolBar)
	    installToolBar();
    }

/**
* Traverse the history stack backwards if possible.
* Does nothing if the back action is not enabled.
*/
    protected void goBack()
    {
	if (!backAction.isEnabled())
		return;
	// The counter is raised before the page is set, so the page event that follows is not pushed
	// as a new entry.
	pendingNavigations++;
	historyIndex--;
	updateNavigationButtons();
	setViewPage((URL)pageHistory.elementAt(historyIndex));
    }

/**
* Loads the named class, rethrowing a missing class as NoClassDefFoundError.
*/
    static Class loadClass(String className)
    {
        try {
            return Class.forName(className);
	    } catch (java.lang.ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
	    }
    }

/**
* Add the back and forward buttons to the first tool bar of the
* enclosing content pane, creating a tool bar if there is none.
*/
    protected void installToolBar()
    {
	// The RootPaneContainer class is looked up once and then reused from the static field.
	Class rootPaneContainerClass = JCHelpPane.rootPaneContainerClass;
	if (rootPaneContainerClass == null)
		{
		rootPaneContainerClass = JCHelpPane.loadClass("javax.swing.RootPaneContainer");
		JCHelpPane.rootPaneContainerClass = rootPaneContainerClass;
		}
	RootPaneContainer rp = (RootPaneContainer)SwingUtilities.getAncestorOfClass(rootPaneContainerClass, this);
	// Outside a root pane container no buttons are installed; addNotify tries again when the pane
	// is added to one.
	if (rp == null)
		return;
	JComponent contentPane = (JComponent)rp.getContentPane();
	JToolBar tb = null;
	Component [] cmp = contentPane.getComponents();
	// Only the first JToolBar among the content pane's direct children is reused.
	for (int k = 0; k < cmp.length; k++)	// look for an existing toolbar
		if (cmp[k] instanceof JToolBar)
			{
			tb = (JToolBar)cmp[k];
			if (tb != toolBar)
				altToolBar = tb;
			break;
			}
	// toolBar is set only when this pane creates the bar, so turning the tools off removes only a
	// bar this pane owns.
	if (tb == null)		// if none, add ours
		{
		toolBar = tb = new JToolBar();
		contentPane.add(tb, "North");
		contentPane.invalidate();
		contentPane.validate();
		}

	// These null checks stop repeated addNotify calls from adding a second pair of buttons.
	if (backButton == null)
		backButton = tb.add(backAction);
	if (forwardButton == null)
		forwardButton = tb.add(forwardAction);
    }

/**
* Update enabled state of navigation buttons
*/
    protected void updateNavigationButtons()
    {
	// Back needs an entry before the current one. With 3 entries, index 2 enables back and
	// disables forward, and index 0 does the reverse. On an empty history the index is -1, which
	// equals size - 1, so forward stays off.
	if (historyIndex < 1)
		backAction.setEnabled(false);
	else
		backAction.setEnabled(true);
	if (historyIndex == (pageHistory.size() - 1))
		forwardAction.setEnabled(false);
	else
		forwardAction.setEnabled(true);
    }

/**
* Traverse the history stack forwards if possible.
* Does nothing if the forward action is not enabled.
*/
    protected void goForward()
    {
	if (!forwardAction.isEnabled())
		return;
	pendingNavigations++;
	historyIndex++;
	updateNavigationButtons();
	setViewPage((URL)pageHistory.elementAt(historyIndex));
    }

/**
* Get the current version string for the help pane.
*/
    public String getAbout()
    {
    return Version.getVersionString();
    }

/**
* Get the current contents page.
*/
    public URL getContentsPage()
    {
	return contentsPane.getPage();
    }

/**
* Get the contents pane.
*/
    public JCHTMLPane getContentsPane()
    {
	return contentsPane;
    }

/**
* Get the horizontal pane.
*/
    public JSplitPane getHorizontalPane()
    {
	return horizontalPane;
    }

/**
* Get the current title page.
*/
    public URL getTitlePage()
    {
	if (titlePane == null)
		return null;
	else
		return titlePane.getPage();
    }

/**
* Get the vertical pane.
*/
    public JSplitPane getVerticalPane()
    {
	return verticalPane;
    }

/**
* Get the current view page.
*/
    public URL getViewPage()
    {
	return viewPane.getPage();
    }

/**
* Get the view pane.
*/
    public JCHTMLPane getViewPane()
    {
	return viewPane;
    }

/**
* Check whether the built-in tools are used.
*/
    public boolean isUseToolBar()
    {
	return useToolBar;
    }
/**
* Reset the help stack. Clears history.
*/
    public void resetHelpStack()
    {
	// Resetting the counter as well means the next page change is recorded as the first entry.
	pageHistory = new Stack();
	historyIndex = -1;
	pendingNavigations = 0;
	backAction.setEnabled (false);
	forwardAction.setEnabled (false);
    }

/**
* Set the about string.  Does nothing.
*
* @param   str        The version string (ignored).
*/
    public void setAbout(String str)
    {
    }

/**
* Set the current contents page.
*
* @param   pageURL        The URL of the content to display in the content pane.
*/
    public void setContentsPage(URL pageURL)
    {
	// A failed load is only printed; the old page stays and the caller is not told.
	try {
		contentsPane.setPage(pageURL);
		} catch (IOException ex) {System.out.println("IOException: " + ex);}
    }

/**
* Set the current title page.
*
* @param   pageURL        The URL of the content to display in the title pane.
*/
    public void setTitlePage(URL pageURL)
    {
	// With a title pane already present, a new URL just reloads it and keeps the layout.
	if ((pageURL != null) && (titlePane != null))
		{
		try {
			titlePane.setPage(pageURL);
			} catch (IOException ex) {System.out.println("IOException: " + ex);}
		return;
		}
	// A null URL drops the title pane, and the relayout turns this split back into the horizontal
	// one.
	if (pageURL == null)
		{
		titlePane = null;
                layoutPanes();
		return;
    		}
	if (titlePane == null)
		{
		titlePane = new JCHTMLPane(pageURL);
                }
        layoutPanes();
    }

/**
* Set whether the built-in tools are used.
*
* @param   tools        true=use the help bar.
*/
    public void setUseToolBar(boolean tools)
    {
	if (tools == useToolBar)
		return;
	boolean isopen = false;
	// Here tools is false. Which branch runs depends on where the buttons live: alternate bar
	// (buttons removed), auxiliary bar (only the listeners detached), or this pane's own bar (the
	// whole bar removed).
	if (tools == isopen)
		{
		if (altToolBar != null)
			{
			altToolBar.remove(backButton);
			altToolBar.remove(forwardButton);
			backButton = null;
			forwardButton = null;
			altToolBar = null;
			}
		else if (auxToolBar != null)
			{
			backButton.removeActionListener(backAction);
			forwardButton.removeActionListener(forwardAction);
			forwardButton = null;
			backButton = null;
			auxToolBar = null;
			}
		else
			if (toolBar != null)
				{
				toolBar.getParent().remove(toolBar);
				forwardButton = null;
				backButton = null;
				toolBar = null;
				}
		useToolBar = tools;
		return;
		}
	// If the pane is not displayable yet, addNotify installs the tools later, because useToolBar
	// is now true.
	isopen = isDisplayable();
	if (isopen)
		{
		installToolBar();
		}

	useToolBar = tools;
    }

/**
* Set the current view page.
*
* @param   pageURL        The URL of the content to display in the view pane.
*/
    public void setViewPage(URL pageURL)
    {
	try {
		viewPane.setPage (pageURL);
		} catch (IOException ex) {System.out.println("IOException: " + ex);}
    }

/**
* Layout the panes according to the current content pattern.
*/
    protected void layoutPanes()
    {
	// Old children are cleared first, because this method runs again whenever the title pane is
	// added or removed.
	if (getComponentCount() != 0)
		{
		setTopComponent (null);
		setBottomComponent (null);
		}
	// The listener is attached only once, although layoutPanes is called again on every title
	// change.
	if (pageListener == null)		// monitor page changes...
		{
                pageListener = new JCHelpPane$PageListener(this);
		viewPane.addPropertyChangeListener(pageListener);
		}
	if (titlePane == null)
		{			// no title pane - no split
		verticalPane = null;
                horizontalPane = this;
		horizontalPane.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
		}
	else
		{
		verticalPane = this;
		verticalPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
		JScrollPane sp = new JScrollPane();
		sp.setViewportView(titlePane);
		// The title never shows a vertical scroll bar.
		sp.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
		verticalPane.setTopComponent(sp);
                // An inner split pane that already exists is emptied and reused; a new one is made
                // only when this split had been serving as the horizontal one.
                if ((horizontalPane == this) || (horizontalPane == null) )
                    horizontalPane = new JSplitPane();
		else
			{
			if (horizontalPane.getComponentCount() != 0)
				{
				horizontalPane.setLeftComponent(null);
				horizontalPane.setRightComponent(null);
				}
			}
		verticalPane.setBottomComponent(horizontalPane);
		// Gives the title 60 pixels of height.
		verticalPane.setDividerLocation(60);
		}

	// Fresh scroll panes wrap the contents and view on each layout.
	JScrollPane sp = new JScrollPane();
	sp.setViewportView(contentsPane);
	horizontalPane.setLeftComponent(sp);

	sp = new JScrollPane();
	sp.setViewportView(viewPane);
	horizontalPane.setRightComponent(sp);
	// Gives the contents pane 200 pixels of width.
	horizontalPane.setDividerLocation(200);
    }
}
