/*
 * Builds a Swing tabbed property page whose tabs come from tables of {title, page name} rows. init
 * passes getPages() to makeTabs, which asks createPage to load each named page by reflection and
 * adds it under its title. The edited object is kept in one field and is pushed only to the
 * selected page, first by setObject and then again by stateChanged each time a tab is selected.
 * Page initialization can be deferred through the static firstPageFlag, which every instance
 * shares. stateChanged finishes any page that is still uninitialized when its tab comes up.
 */
package com.klg.jclass.chart.customizer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class TabbedPropertyPage extends JPropertyPage implements ChangeListener {

    /**
     * Each row pairs a localized tab title with a page name for createPage; getPages returns this
     * one-row table, so by default a single tab holds the page named PropertyPage.
     */
    protected String[][] rootPages = {
	{ JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key67"),
	  "PropertyPage" },
    };

    /**
     * makeTabs turns row order into tab order; entries such as ChartTabs are loaded by name like
     * any other page.
     */
    protected String[][] chartTabPages = {
	{ JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key68"),
	  "ChartTabs" },
	{ JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key69"),
	  "DataViewList" },
	{ JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key70"),
	  "ChartAxisList" },
	{ JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key71"),
	  "ChartAreaTabs" },
        { JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key72"),
	  "LegendTabs" },
        { JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key73"),
	  "TitleTabs" }
    };

    protected String[][] chartPages = {
	{ JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key74"),
	  "ChartGeneralPage" },
	{ JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key76"),
	  "ChartColorPage" },
 	{ JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key77"),
	  "ChartBorderPage" },
 	{ JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key78"),
	  "ChartTriggerPage" },
    };

    protected String[][] chartTypePages = {
 	{ JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key79"),
	  "BarChartPage" },
 	{ JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key80"),
	  "PieChartPage" },
  	{ JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key81"),
	  "CandleChartPage" },
  	{ JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key82"),
	  "HiLoChartPage" },
  	{ JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key344"),
	  "AreaChartPage" },
    };

    protected String[][] viewPages = {
	{ JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key83"),
	  "ViewAxisPage" },
	{ JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key84"),
	  "AxisRelationPage" },
	{ JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key85"),
	  "AxisPlacementPage" },
    };

    protected String[][] dataViewPages = {
	{ JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key74"),
	  "DataViewGeneralPage" },
	{ JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key86"),
	  "ChartDataList" },
	{ JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key87"),
	  "AxisOrientPage" },
	{ JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key88"),
	  "DataStyleList" },
	{ JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key89"),
	  "DataViewLabelPage" },
	{ JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key317"),
	  "DataBindingTabs" },
    };

    /**
     * ChartColorPage and ChartBorderPage recur across tables, but createPage makes a new instance
     * for each row, so each tab owns its own page object.
     */
    protected String[][] chartAreaPages = {
	{ JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key74"),
	  "ChartAreaGeneralPage" },
	{ JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key90"),
	  "AreaLocationPage" },
	{ JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key91"),
	  "View3DPage" },
	{ JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key76"),
	  "ChartColorPage" },
	{ JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key77"),
	  "ChartBorderPage" },
	{ JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key92"),
	  "PlotAreaTabs" },
    };

    protected String[][] plotAreaPages = {
	{ JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key75"),
	  "PlotAreaMarginPage" },
	{ JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key76"),
	  "ChartColorPage" },
	{ JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key77"),
	  "PlotAreaBorderPage" },
    };

    protected String[][] axisPages = {
	{ JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key74"),
	  "AxisGeneralPage" },
	{ JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key93"),
	  "AxisAnnoPage" },
 	{ JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key94"),
	  "AxisScalePage" },
	{ JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key95"),
	  "AxisTitlePage" },
	{ JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key89"),
	  "AxisLabelTabs" },
	{ JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key96"),
	  "AxisGridPage" },
    };

    /**
     * Unlike the other tables this one is static, so all instances share the same array.
     */
    protected static String[][] labelPages = {
	{ JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key97"),
	  "LabelValuePage" },
	{ JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key98"),
	  "TimeLabelPage" },
	{ JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key99"),
	"ValueLabelPage" },
    };

    protected String[][] stylePages = {
	{ JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key100"),
	  "FillStylePage" },
	{ JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key101"),
	  "LineStylePage" },
	{ JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key102"),
	  "SymbolStylePage" },
    };

    protected String[][] headerFooterPages = {
	{ JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key103"),
	  "HeaderTabs" },
	{ JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key104"),
	  "FooterTabs" },
	{ JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key105"),
	  "ChartLabelList" },
    };

    protected String[][] legendPages = {
	{ JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key74"),
	  "LegendGeneralPage" },
	{ JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key90"),
	  "AreaLocationPage" },
	{ JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key76"),
	  "ChartColorPage" },
	{ JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key77"),
	  "ChartBorderPage" }
    };

    protected String[][] titlePages = {
	{ JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key74"),
	  "TitleGeneralPage" },
	{ JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key90"),
	  "AreaLocationPage" },
	{ JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key76"),
	  "ChartColorPage" },
	{ JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key77"),
	  "ChartBorderPage" }
    };

    protected String[][] chartLabelPages = {
	{ JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key74"),
	  "ChartLabelGeneralPage" },
	{ JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key114"),
	  "ChartLabelAttachPage" },
	{ JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key90"),
	  "ChartLabelLocationPage" },
	{ JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key76"),
	  "ChartColorPage" },
	{ JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key77"),
	  "ChartBorderPage" },
    };

    protected String[][] dataBoundPages = {
	{ JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key319"),
	  "DataBoundSourcePage" },
    };

    /**
     * init assigns this only after makeTabs returns, so it is still null while the first tabs are
     * being added.
     */
    protected JTabbedPane tabPane;

    /**
     * Set whenever createPage loads a page class; stateChanged lays this page out once and then
     * clears it.
     */
    private boolean needsLayout = false;

    /**
     * The object being edited; setObject hands it to the selected page, and stateChanged hands it
     * over again on each tab change.
     */
    Object object = null;

    /**
     * Static, so clearing it in stateChanged changes how later createPage calls behave in every
     * instance; nothing shown sets it back to true.
     */
    private static boolean firstPageFlag = true;

    public TabbedPropertyPage() { }

    public JPropertyPage getCurrentPage() {
        JPropertyPage propertyPage = null;
        Component comp = null;
        // Builds the tabs lazily if init has not run yet.
        if (tabPane == null)
            init();
        // A selected component that is not a JPropertyPage makes the cast throw, and that case
        // returns null, as does having no selection.
        try {
            comp = tabPane.getSelectedComponent();
            propertyPage = (JPropertyPage)comp;
            if (propertyPage == null)
                return null;
	} catch (Exception e) { return null; }
	return propertyPage;
    }

    public Object getObject() { return object; }

    public static String getPageName() {
	return "TabbedPropertyPage"; 
    }

    public static String getPageTitle() {
	return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key7");
    }

    public String[][] getPages() {
	return rootPages; 
    }

    /**
     * Reads this page's own tabPane, not the source of a change event; with no selection the index
     * is -1 and null is returned.
     */
    private String getSelectedTitle() {
	String selectedTitle = null;

	int index = tabPane.getSelectedIndex();
	if (index >= 0)
	    selectedTitle = tabPane.getTitleAt(index);

	return selectedTitle;
    }

    // While firstPageFlag is set, only the first chart pages are initialized right away;
    // other pages are initialized once their tab gets selected.
    protected JComponent createPage(String pageName) {

        JComponent comp;
	try {
	    String fullName;
	    if (firstPageFlag &&
		((pageName.compareTo("ChartTabs") == 0) ||
                 (pageName.compareTo("ChartGeneralPage") == 0)))
	        fullName = new StringBuffer(
                          "com.klg.jclass.chart.customizer.")
					.append(pageName).toString();
	    else
	        fullName = new StringBuffer(
                          "com.klg.jclass.chart.customizer.").append(pageName).toString();
            // The page class needs a public no-argument constructor and must be a JPropertyPage;
            // otherwise the exception sends control to the fallback below.
            comp = (JPropertyPage)((Class.forName(fullName)).newInstance());

	    // Pages left uninitialized here are initialized in stateChanged when their tab is first
	    // selected.
	    if (firstPageFlag && 
		((pageName.compareTo("ChartTabs") == 0) ||
                 (pageName.compareTo("ChartGeneralPage") == 0))) { 
		((JPropertyPage)comp).init();
	    } else if (!firstPageFlag)
		((JPropertyPage)comp).init();

	    needsLayout = true;

	} catch (Exception e) {
	    // The second attempt treats pageName as a fully qualified class name, so pages outside
	    // this package can also be listed.
	    try {
                comp = (JPropertyPage)((Class.forName(pageName)).newInstance());

		if (!firstPageFlag)
		    ((JPropertyPage)comp).init();

		needsLayout = true;

	    } catch (Exception ee) {
		// If neither name loads, a DefaultPropertyPage holding the page name is used instead, so a
		// component is still returned and needsLayout is left unchanged.
		DefaultPropertyPage dpp = new DefaultPropertyPage();
		dpp.init();
		dpp.setObject(pageName);
		comp = dpp;
	    }
	}

	return comp;
    }

    public void init() {
	super.init();

	setToolTipText(getPageTitle());

	// Adding the first tab to an empty JTabbedPane selects it and fires stateChanged, so the first
	// page is initialized and given the current object while makeTabs is still running.
	tabPane = makeTabs(getPages());
        this.add(tabPane);
    }

    public static void main(String args[]) {

	JFrame frame;
	try {
	    // A custom frame class is tried by name; any failure prints the exception and falls back
	    // to a plain JFrame.
	    frame = (JFrame) Class.forName(
        "com.klg.jclass.chart.customizer.JCustomizerCustomFrame").newInstance();
	} catch (Exception e) {
	    System.out.println(e);
	    frame = new JFrame();
	}
	frame.setTitle(getPageTitle());

	TabbedPropertyPage page = new TabbedPropertyPage();
	page.setBackground(Color.lightGray);
	page.init();

	frame.getContentPane().add(page);
	frame.pack();

	Dimension size = page.getPreferredSize();
	// The frame is made larger than the page's preferred size: a 400 by 300 page gives a 600 by
	// 400 frame.
	frame.setSize(size.width + 200, size.height + 100);

	frame.show();
    }

    public JTabbedPane makeTabs(String[][] tabs) {
	JTabbedPane pane = new JTabbedPane();
 	// The listener is registered before any tab is added, so the selection of the first tab is
 	// seen.
 	pane.addChangeListener(this);

	JComponent comp;
	for(int i = 0; i < tabs.length; i++) {
	    comp = createPage(tabs[i][1]);
	    pane.addTab(tabs[i][0], comp);
	}
	return pane;
    }

    /**
     * Only the selected page is updated now; other pages receive the object when their tab is
     * selected.
     */
    public void setObject(Object obj) {
	object = obj;

	updateCurrentPage();
    }

    public void stateChanged(ChangeEvent e) {

	if (!(e.getSource() instanceof JTabbedPane)) return;

	JTabbedPane tp = (JTabbedPane)e.getSource();
	if (tp == null) return;

        JPropertyPage propertyPage = null;
        Component comp = null;

        // Any exception, such as a ClassCastException from a tab that is not a JPropertyPage or a
        // null selected title, ends handling silently.
        try {
	    comp = tp.getSelectedComponent();
	    propertyPage = (JPropertyPage)comp;
	    // A selected tab with no component is filled lazily: its title is matched against the
	    // getPages() rows to find the page name and the tab index.
	    if (propertyPage == null) {
		String selectedTitle = getSelectedTitle();
		String[][] pages = getPages();
		int index = -1;
 		String pageName = null;

		for (int ii = 0; ii < pages.length; ii++) {
		    if (selectedTitle.compareTo(pages[ii][0]) == 0) {
			pageName = pages[ii][1];
			index = ii;
			break;
		    }
		}

		// Clearing the shared flag makes this call and all later createPage calls initialize pages
		// at once.
		firstPageFlag = false;

		comp = createPage(pageName);
		propertyPage = (JPropertyPage)comp;
		// If no title matched, index stays -1 and the tab's component is not replaced.
		if ((propertyPage != null) && (index >= 0))
		    tabPane.setComponentAt(index, comp);
	    }

	    if (propertyPage == null)
		return;
	    
	    // Pages created while firstPageFlag was set are initialized here on their first selection.
	    if (!propertyPage.initialized) 
		((JPropertyPage)propertyPage).init();
	    
	    ((JPropertyPage)propertyPage).setObject(getObject());
	    ((JPropertyPage)propertyPage).doLayout();

	    // The outer page is laid out only after a new page class was loaded, and then the flag is
	    // cleared.
	    if (!needsLayout)
		return;
	    doLayout();
	    needsLayout = false;
	    
        } catch (Exception except) { }
    }

    public void updateCurrentPage() {
	// getCurrentPage may run init first; nothing happens when no JPropertyPage is selected.
	JPropertyPage pp = getCurrentPage();
	if (pp == null) return;

	pp.setObject(getObject());
    }

}
