/*
 * Describes the help pane as a bean, with three page properties naming a URLEditor class plus the
 * useToolBar flag, and hands them with its icons to the base class.
 */
package com.klg.jclass.util.swing;

import com.klg.jclass.beans.JCPropertyDescriptor;

public class JCHelpPaneBeanInfo extends com.klg.jclass.beans.ComponentBeanInfo
{
    /**
     * These names must match the JCHelpPane accessors, such as getViewPage and setViewPage, under
     * bean naming rules.
     */
    public static final String contentsPageName = "contentsPage";
    public static final String viewPageName = "viewPage";
    public static final String titlePageName = "titlePage";
    public static final String useToolBarName = "useToolBar";

    protected static final JCPropertyDescriptor[] propertyDescriptors3 = {

        new JCPropertyDescriptor(contentsPageName,
            "com.klg.jclass.util.swing.beans.URLEditor"),
        new JCPropertyDescriptor(viewPageName,
            "com.klg.jclass.util.swing.beans.URLEditor"),
        new JCPropertyDescriptor(titlePageName,
            "com.klg.jclass.util.swing.beans.URLEditor"),
	new JCPropertyDescriptor(useToolBarName,
	    "useToolBar", "useToolBar", true, 0, null)
	    
    };

    /**
     * Four icon paths: the 16-pixel image is listed twice, then the 32-pixel image twice.
     */
    protected static final String[] iconPaths = new String[] {
        "icons/JCHelpPaneIcon16.gif",
        "icons/JCHelpPaneIcon16.gif",
        "icons/JCHelpPaneIcon32.gif",
        "icons/JCHelpPaneIcon32.gif"
    };

    public JCHelpPaneBeanInfo()
    {
    super(propertyDescriptors3, null, "resources.LocaleInfo", iconPaths);
    }
}
