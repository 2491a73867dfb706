package com.klg.jclass.chart;

import com.klg.jclass.util.JCListenerList;
import com.klg.jclass.util.swing.JCExitFrame;

import java.applet.Applet;
import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JToolTip;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

/**
 *  Chart-level constants, methods, and variables.
 */
public class
JCChart extends JComponent
    implements Changeable,
	       Serializable,
	       KeyListener,
	       MouseListener,
	       MouseMotionListener   {

    protected JCChartArea chartArea = null;
    protected JCLegend legend = null;
    protected JComponent footer = null;
    protected JComponent header = null;

    protected Vector dataViews = new Vector();
    protected Vector triggers = new Vector();

    protected JCListenerList chartListeners = null;
    protected JCListenerList pickListeners = null;

    protected JCChartLabelManager chartLabelManager = null;

    /** @undocumented */
    protected Applet applet = null;

    private boolean warningDialog = true;

    private boolean batched = false;

    // Allows interactive changes such as opening the customizer
    private boolean allowUserChanges = false;

    private int reserved;
    private int reservedCount;

    public static final int NO_INDEX = -1;
    public static final int NONE2 = 0;
    public static final int FLAG_1 = 1;
    public static final int FLAG_2 = 2;
    public static final int FLAG_3 = 3;
    public static final int FLAG_4 = 4;
    public static final int FLAG_5 = 5;
    public static final int FLAG_6 = 6;
    public static final int FLAG_7 = 7;
    public static final int FLAG_8 = 8;
    public static final int FLAG_9 = 9;
    public static final int FLAG_10 = 10;
    public static final int FLAG_11 = 11;
    public static final int FLAG_12 = 12;
    // The chart types under the names JCChartEnumMappings.chartTypeNames gives them
    public static final int PLOT = NONE2, SCATTER_PLOT = FLAG_1, HILO = FLAG_5, HILO_OPEN_CLOSE = FLAG_6,
	CANDLE = FLAG_7, AREA = FLAG_8, BAR = FLAG_9, STACKING_BAR = FLAG_10, PIE = FLAG_11, STACKING_AREA = FLAG_12;

    public static final String INVALID_TRIGGER_INDEX_MESSAGE = "Invalid EventTrigger index.";

    protected String customizerClassName =
	"com.klg.jclass.chart.customizer.ChartCustomizer";

    //---------
    // Defaults for data.
    //--------
    protected int lineColorIndex;
    protected int symbolColorIndex;
    protected int fillColorIndex;

    protected int symbolShapeIndex;

    private Dimension lastDimension = new Dimension(-1, -1);


    // Layout hints for the chart's child components.
    protected Rectangle chartAreaLayoutHints =
		   new Rectangle(Integer.MAX_VALUE, Integer.MAX_VALUE,
				 Integer.MAX_VALUE, Integer.MAX_VALUE);
    protected Rectangle legendLayoutHints =
		   new Rectangle(Integer.MAX_VALUE, Integer.MAX_VALUE,
				 Integer.MAX_VALUE, Integer.MAX_VALUE);
    protected Rectangle headerLayoutHints =
		   new Rectangle(Integer.MAX_VALUE, Integer.MAX_VALUE,
				 Integer.MAX_VALUE, Integer.MAX_VALUE);
    protected Rectangle footerLayoutHints =
		   new Rectangle(Integer.MAX_VALUE, Integer.MAX_VALUE,
				 Integer.MAX_VALUE, Integer.MAX_VALUE);

    private int spacing = 5;

    //-----
    // Reset/cancel key handling (compared against the typed key character).
    //-----
    protected int resetKey = 'r';

    protected int cancelKey = 'c';

    //-----
    // Change flag (public)
    //-----
    private boolean changedFlag = false;

    /**
     * Track the current customizer page
     */
    protected transient JCCustomizerPage customizerPage = null;


    //================================================================
    // Construction
    //================================================================

    /**
     *  Constructor.
     *  Constructs a new chart with a default chart type.
     *  <p>
     *  Creates a data view and sets its chart type to 0.
     * @see com.klg.jclass.chart.ChartDataView
     * @see com.klg.jclass.chart.JCChart.JCChart(int)
     */
    public JCChart() {
	try {
	    initComponents();
	    ((ChartDataView)dataViews.elementAt(0)).setChartType(0);

	} catch (Exception e) {
	    e.printStackTrace(System.out);
	}
    }


    /**
     * Constructor.
     * Constructs a new chart using the passed in chart type.
     * <p>
     * Creates a data view and sets its chart type to the passed in value.
     * @see com.klg.jclass.chart.ChartDataView
     */
    public JCChart(int chartType) {
	initComponents();
	((ChartDataView)dataViews.elementAt(0)).setChartType(chartType);
    }


    //================================================================
    //
    // PUBLIC METHODS
    //
    //================================================================

    /**
     * Add a new JCChartListener.
     * A ChartEvent is generated when particular actions occur. Any
     * number of ChartListeners can be added to the chart.
     * @param listener JCChartListener to add
     */
    public void addChartListener(JCChartListener listener) {
	chartListeners = JCListenerList.add(chartListeners, listener);
    }


    /**
     * Adds a new data view to the chart at the given location.
     * @param index location in the data view vector to add
     * @return ChartDataView The new data view
     */
    public ChartDataView addDataView(int index) {
	ChartDataView dv = new ChartDataView();
	setDataView(index, dv);
        return(dv);
    }


    public void addNotify() {
	super.addNotify();
	doLayout();
    }

    /**
     * Add a new JCPickListener.
     * A PickEvent is generated when the user picks a data point.
     * Any number of PickListeners can be added to the chart.
     * @param listener JCPickListener class to add
     */
    public void addPickListener(JCPickListener listener) {
	pickListeners = JCListenerList.add(pickListeners, listener);
    }

    /**
     * Add a new EventTrigger.
     * Creates an EventTrigger and adds it to the JCChart list of
     * triggers. Returns the created EventTrigger.
     * @return EventTrigger The new event trigger
     */
    public EventTrigger addTrigger() {
        EventTrigger et = null;
        try {
            EventTrigger newTrig = new EventTrigger();
            triggers.addElement(newTrig);
            et = newTrig;
        } catch (Exception e) {};
        return(et);
    }


    public void cancel() {

	chartArea.doCancel();
    }


    public JToolTip createToolTip() {

	JToolTip toolTip = super.createToolTip();
	if (chartLabelManager != null) {
	    chartLabelManager.getCurrentDwellLabel();
	    JComponent labelComp = chartLabelManager
	                           .getCurrentDwellLabelComponent();
	    if (labelComp != null) {

		toolTip.add(labelComp);
		labelComp.setLocation(0,0);
		toolTip.setPreferredSize(labelComp.getPreferredSize());

		return toolTip;
            }
        }
        return super.createToolTip();
    }

    /**
     * Causes this container to lay out its components.  Most programs
     * should not call this method directly, but should invoke
     * the <code>validate</code> method instead.
     * @see JComponent#doLayout
     * @see java.awt.LayoutManager#layoutContainer
     */
    public void doLayout() {
	try {
	    layoutChart();
	} catch (Exception e) {
	    e.printStackTrace(System.out);
	}
    }


    //-------------------
    // Find the visible data view that uses the given axis.
    //-------------------
    ChartDataView findDataViewForAxis(JCAxis axis) {
        if (axis == null) {
            return null;
	}
	int size = dataViews.size();
        for (int dc = 0; dc < size; dc++) {
            ChartDataView dv = (ChartDataView)dataViews.elementAt(dc);
            if (dv.getXAxis() == axis || dv.getYAxis() == axis) {
                if (dv.isVisible()) {
                    return dv;
		}
	    }
	}

        return null;
    }

    /**
     * Returns a ChartDataView with a matching name, or null if one
     * is not found.
     * @param name Name of data view to find
     */
    public ChartDataView findDataView(String name) {
        if (name != null && name.length() != 0) {
            if (dataViews == null || dataViews.size() == 0) {
                return null;
	    }

            for (int dvc = 0; dvc < dataViews.size(); dvc++) {
                ChartDataView dv = (ChartDataView)dataViews.elementAt(dvc);
                if (dv.getName().equals(name)) {
                    return dv;
		}
	    }
	}
        return null;

    }


    /**
     * Gets the EventTrigger with a matching key modifier.
     * @param modifiers The modifier key to be matched for the trigger.
     * @return EventTrigger The EventTrigger
     */
    public EventTrigger findMatchingTrigger(int modifiers) {

	int newModifiers = EventTrigger.normalizeModifiers(modifiers);
	if (triggers == null) {
	    return null;
	}
        for (int tc = 0; tc < triggers.size(); tc++) {

            EventTrigger t = (EventTrigger)triggers.elementAt(tc);
            if (t.modifiers == newModifiers) {
	        return t;
	    }

	}
        return null;
    }


    /**
     * @undocumented
     * Notify chart listeners that the chart has been painted.
     */
    public void firePaint() {

	Enumeration e = JCListenerList.elements(chartListeners);

        while (e.hasMoreElements()) {
	    ((JCChartListener)e.nextElement()).paintChart(this);
	}
    }

    /**
     * Returns company and product information
     */
    public String getAbout() {
	return JCVersion.getVersionString();
    }

    public boolean getAllowUserChanges() {
        return (allowUserChanges);
    }

    public int getCancelKey() {
	return cancelKey;
    }

    /**
     *  Indicates whether this component or any of its
     *  sub-components have been changed.
     *  <p>
     *  This method is an alias for <code>isChanged()</code>.
     *  @return <code>true</code> if the chart or one
     *   or more of its sub-components has changed; otherwise
     *   <code>false</code>.
     *  @see com.klg.jclass.chart.JCChart.isChanged(int)
     */
    public boolean getChanged() {

	//
 	// Determine if JCChart or JCChartArea have changed.
	//
	return (chartArea.isChanged() ||
		legend.isChanged() ||
		!chartArea.isValid() ||
		!legend.isValid() ||
		!header.isValid() ||
		!footer.isValid());
    }


    /**
     *  Indicates whether specific items of this component
     *  or its sub-components has changed.
     *  <p>
     *  Specify the component to verify with the flags listed in
     *  <i>ChartConst</i>.
     *  @param flags  Flags for the items to check.
     *  @return <code>true</code> if the chart or the
     *   specified sub-component has changed; otherwise
     *   <code>false</code>.
     *  @see ChartConst
     */
    public boolean getChanged(int flags) {

	//
 	// Determine if JCChart or JCChartArea have changed.
	//
	return (chartArea.isChanged(flags) ||
		legend.isChanged(flags) ||
		!chartArea.isValid() ||
		!legend.isValid() ||
		!header.isValid() ||
		!footer.isValid());
    }


    /**
     * Gets the JCChartArea.
     * The chart area contains all the drawing routines to draw the data
     * and the chart content.
     * @return JCChartArea The chart area
     */
    public JCChartArea getChartArea() { return this.chartArea; }


    /**
     * Gets the ChartLabelManager, creating the default one if none is set.
     */
    public JCChartLabelManager getChartLabelManager() {

        JCChartLabelManager ret = chartLabelManager;
	if (ret == null) {
	    try {
	        chartLabelManager = (JCChartLabelManager)
		                 Class.forName(
				 "com.klg.jclass.chart.JCDefaultChartLabelManager").newInstance();
	        chartLabelManager.setParentChart(this);
	    } catch (Exception e) {}
	}

	return chartLabelManager;
    }


    /**
     * Returns the component located at the x,y location.
     */
    public Component getComponentAt(int x, int y) {

	if (!contains(x, y)) {
	    return null;
	}

	int count = getComponentCount();

      Component children[] = getComponents();

        for (int i = 0 ; i < count ; i++) {

	    Component child = children[i];

	    if (child == null) continue;
	    Point loc = child.getLocation();
	    if (child.isShowing() == false) continue;
	    if (!child.contains(x - loc.x, y - loc.y)) continue;
	    return child;
	}
        return this;
    }


    /**
     * @undocumented
     */
    public String getCustomizerName() {
	return customizerClassName;
    }


    /**
     * Gets the list of data views in the chart.
     * A chart may contain multiple data views, each which may contain multiple
     * data series.
     */
    public List getDataView() {
        return (dataViews == null || dataViews.size() == 0 ? null :
		(List) (new Vector(dataViews)));
    }


    /**
     * Gets the data view specified by the given index.
     */
    public ChartDataView getDataView(int index) {

	ChartDataView dv = null;
	try { dv = (ChartDataView)dataViews.get(index); }
	catch (Exception e) {}
	return dv;
    }


    /**
     * Returns a Rectangle containing the chart drawing area.
     */
    public Rectangle getDrawingArea() {

	Rectangle r = new Rectangle();
	this.getDrawingArea(r);
	return r;
    }


    /**
     * Returns a Rectangle containing the chart drawing area.
     * This is passed by reference as a parameter.
     */
    public void getDrawingArea(Rectangle r) {

	Insets in = this.getInsets();
	if (in == null) {
	    in = new Insets(0, 0, 0, 0);
	}

	r.setBounds(in.left, in.top,
             Math.max(0,getSize().width - (in.left+in.right)),
             Math.max(0,getSize().height - (in.top+in.bottom)));
    }


    /**
     * Returns the drawing area height.
     * This is the available height within the chart component's
     * bounding box and within the margins.
     */
    public int getDrawingAreaHeight() {
        Insets in = this.getInsets();
	int height = 0;
	if (in != null) {
	    height = in.top + in.bottom;
	}

	return Math.max(0, getSize().height - height);
    }


    /**
     * Returns the drawing area width.
     */
    public int getDrawingAreaWidth() {
        Insets in = this.getInsets();
	int width = 0;
	if (in != null) {
	    width = in.left + in.right;
	}
        return Math.max(0, getSize().width - width);
    }

    /**
     * Return the fill color index.
     * @return int fill color index
     * @see com.klg.jclass.chart.JCChart#setFillColorIndex
     */
    public int getFillColorIndex() {
	return fillColorIndex;
    }


    /**
     * Returns the footer Component.
     */
    public JComponent getFooter() {
	return footer;
    }

    /**
     * Returns the header Component.
     */
    public JComponent getHeader() {
	return header;
    }

    /**
     * Returns the layout hints for the passed in JComponent.
     */
    public Rectangle getLayoutHints(JComponent comp) {

        if (comp == chartArea) return chartAreaLayoutHints;
        if (comp == legend) return legendLayoutHints;
        if (comp == header) return headerLayoutHints;
        if (comp == footer) return footerLayoutHints;

	return null;

    }

    /**
     * Gets the Legend.
     * @return JCLegend The legend
     */
    public JCLegend getLegend() {
        return(this.legend);
    }

    /**
     * Return the line color index.
     * @return int line color index
     * @see com.klg.jclass.chart.JCChart#setLineColorIndex
     */
    public int getLineColorIndex() {
	return lineColorIndex;
    }


    /**
     * Returns the number of data views in the chart.
     * @return int The number of data views
     */
    public int getNumData() {
	int numData = 0;
        try { numData = dataViews.size(); } catch (Exception e) {}
        return(numData);
    }


    /**
     * Returns the number of event triggers in the chart.
     */
    public int getNumTriggers() {
	int numTrig = 0;
        try { numTrig = triggers.size(); } catch (Exception e) {}
        return(numTrig);
    }


    /**
     * @undocumented.
     * Get the dataViews container.
     */
    protected List getDataViewList() {
	return dataViews;
    }

    public int getResetKey() {
	return resetKey;
    }

    public Object getSource() {
	return this;
    }


    /**
     * Return the symbol color index.
     * @return int symbol color index
     * @see com.klg.jclass.chart.JCChart#setSymbolColorIndex
     */
    public int getSymbolColorIndex() {
	return symbolColorIndex;
    }


    /**
     * Return the symbol shape index.
     * @return int symbol shape index
     * @see com.klg.jclass.chart.JCChart#setSymbolShapeIndex
     */
    public int getSymbolShapeIndex() {
	return symbolShapeIndex;
    }


    /**
     *	Returns the tooltip location for a particular mouse event.
     *	Uses the current dwell label's attach point when one is available.
     */
    public Point getToolTipLocation(MouseEvent e) {

        Point pt = null;

	if (chartLabelManager != null) {
	    pt = chartLabelManager.getCurrentDwellLabelAttachPoint();
	    if (pt != null) {
	        return pt;
	    }
	}

	return super.getToolTipLocation(e);
    }


    /**
     *	Returns the text to display at a particular mouse event location.
     */
    public String getToolTipText(MouseEvent e) {

    	if (getComponentAt(e.getX(), e.getY()) instanceof JCChartArea) {
	    if (chartLabelManager != null) {
		// only supress tooltip if we located a dwell we are currently on.
		if (!chartLabelManager.locateCurrentDwellLabel(e.getX(), e.getY())) {
		    return super.getToolTipText(e);
		}
		else return "";
	    }
        }
    	return super.getToolTipText(e);
    }


    /**
     * Returns an EventTrigger for the specified index.
     * @param index Index of the EventTrigger to retrieve
     * @return EventTrigger The EventTrigger
     */
    public EventTrigger getTrigger(int index) {

        EventTrigger trig = null;
        try { trig = (EventTrigger)triggers.elementAt(index); } catch (Exception e) {};
        return(trig);

    }


    /**
     * Returns the UI delegate for this component.
     */
     public JCChartUI getUI() {
        return (JCChartUI)ui;
    }


    /**
     * Returns a string that indicates the UI that this component uses.
     * This method is intended for use by the UIManager.
     */
     public String getUIClassID() {
        return "JCChartUI";
    }


    /**
     * @undocumented
     */
    public boolean hasChartLabelManager() {
        return chartLabelManager != null;
    }


    /**
     * instantiate the main components specified by architecture
     */
    private void initComponents() {

        setOpaque(true);

	super.setLayout(new DefaultChartLayout());

        header = new javax.swing.JLabel();
	// start off as invisible
	header.setVisible(false);
        add(header);

        chartArea = new JCChartArea();
        add(chartArea);
	chartArea.setParentChart(this);

        footer = new javax.swing.JLabel();
	// start off as invisible
	footer.setVisible(false);
        add(footer);

        legend = new JCGridLegend();
        add(legend);

	resetDefaults();
	addDataView(0);

	enableEvents(AWTEvent.KEY_EVENT_MASK);
	enableEvents(AWTEvent.MOUSE_EVENT_MASK);
	enableEvents(AWTEvent.MOUSE_MOTION_EVENT_MASK);

	// Register the UI class before creating the UI delegate.
        UIManager.getDefaults().put("JCChartUI",
                                          "com.klg.jclass.chart.JCChartUI");
        setUI(JCChartUI.createUI(this));
    }


    /**
     * Returns the batched property.
     * When true, multiple changes to the chart do not result in multiple
     * invalidates/validates/repaints. When the property is set to false,
     * changes result in an invalidate/validate/repaint.
     * @see com.klg.jclass.chart.JCChart#recalc
     * @see com.klg.jclass.chart.JCChart#update
     */
    public boolean isBatched() {
	return batched;
    }

    /**
     *  Indicates whether this component or any of its
     *  sub-components have been changed.
     *  <p>
     *  This method is an alias for <code>getChanged()</code>.
     *  @return <code>true</code> if the chart or one
     *   or more of its sub-components has changed; otherwise
     *   <code>false</code>.
     *  @see com.klg.jclass.chart.JCChart#getChanged
     */
    public final boolean isChanged() {
        return getChanged();
    }

    /**
     *  Indicates whether specific items of this component
     *  or its sub-components has changed.
     *  <p>
     *  Specify the component to verify with the flags listed in
     *  <i>ChartConst</i>.
     *  <p>
     *  This method is an alias for <code>getChanged(flags)</code>.
     *  @param flags  Flags for the items to check.
     *  @return <code>true</code> if the chart or any of its
     *   subcomponents has changed; otherwise <code>false</code>.
     *  @see com.klg.jclass.chart.JCChart#getChanged(int)
     *  @see ChartConst
     */
    public final boolean isChanged(int flags) {
        return getChanged(flags);
    }

    /**
     * Indicates that this component is traversable.
     */
    public boolean isFocusTraversable() {
        return true;
    }


    /**
     * Return if we should display warning when there is an error.
     * @return boolean Whether we should display warnings
     */
    public boolean isWarningDialog() {
	return warningDialog;
    }


    public void keyPressed(KeyEvent e) {

	int keyCode = e.getKeyChar();

	if (keyCode == resetKey) {
            reset();
	} else if (keyCode == cancelKey) {
            cancel();
	}
    }


    public void keyReleased(KeyEvent e) {}
    public void keyTyped(KeyEvent e) {}

    /**
     * @undocumented
     * Open up customizer page
     */
    protected void launchCustomizer(Point p) {

	if (allowUserChanges == true) {

	    if (customizerPage == null) {
		// show a wait cursor while the customizer loads
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		try {
		    JCCustomizerPage page = (JCCustomizerPage)Class.forName(getCustomizerName()).newInstance();
		    page.init();
		    customizerPage = page;
		} catch (Exception e) {
		    e.printStackTrace(System.out);	
		    customizerPage = null;
		    ErrorDialog.showComponentError(this, JCChartBundle.string("com.klg.jclass.chart.Key20") + "\n" + e);
		}

		// restore it to default after the customizer load
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
						    
	    } 
	    if (customizerPage != null) {
                customizerPage.setObject(this);
		customizerPage.launch();
	    }
        }
    }


    /**
     * @undocumented
     */
    public static void main(String args[]) {

        JCExitFrame jcef = new JCExitFrame("JClass Chart");

	JCChart chart = new JCChart();
	chart.setAllowUserChanges(true);
	// action 6 opens the customizer
	chart.setTrigger(0, new EventTrigger(InputEvent.META_MASK, 6));

	jcef.getContentPane().setLayout(new GridLayout(1,1));
	jcef.getContentPane().add(chart);
        jcef.pack();
	jcef.setSize(500, 300);
	jcef.show();

    }


    /**
     * Create the chart from the saved file.
     * @param fileName file to load from which to create chart
     * @return JCChart representation of the file name passed in
     */
    public static JCChart makeChart(String fileName) {

	JCChart mc = null;

        try {
            FileInputStream istream = new FileInputStream(fileName);
            try {
                ObjectInputStream p = new ObjectInputStream(istream);
                mc = (JCChart)p.readObject();
                p.close();
            } finally {
                istream.close();
            }
        }
	catch (Exception e) {
	    e.printStackTrace(System.out);
	    mc = null;
	}
        return(mc);
    }
    /**
     * @undocumented
     */
    public void mouseClicked(MouseEvent e) {

    }


    /**
     * @undocumented
     */
    public void mouseDragged(MouseEvent e) {

	int x = e.getX();
	int y = e.getY();

	if (chartArea.getActionHandler() == null) return;

	chartArea.actionMove(x - chartArea.getLocation().x, y - chartArea.getLocation().y);
    }


    /**
     * @undocumented
     */
    public void mouseEntered(MouseEvent e) {}


    /**
     * @undocumented
     */
    public void mouseExited(MouseEvent e) {}


    /**
     * @undocumented
     */
    public void mouseMoved(MouseEvent e) {}


    /**
     * @undocumented
     */
    public void mousePressed(MouseEvent e) {

        int x = e.getX();
	int y = e.getY();

	boolean popUpEvent = e.isMetaDown();
	if (!popUpEvent) {
	    popUpEvent = ((e.getModifiers()&InputEvent.BUTTON2_MASK)!=0);

	    if (!popUpEvent) {
		if (isFocusTraversable()) {
		    requestFocus();
		}
	    }
	}
	
	// Get the trigger.
	EventTrigger trigger = findMatchingTrigger(e.getModifiers());
	if (trigger != null) {

	int action = trigger.action;

	if (!allowUserChanges) {

	    // actions 3 and 6 require user changes to be allowed
	    if (action == 3 ||
		action == 6) {
		return;
	    }
        }

	// action 4 picks a data point
	if (action == 4) {

	    sendPickEvent(pick(new Point(x, y), null));
	    return;
	}

	// action 6 opens the customizer
	if (action == 6) {
	    launchCustomizer(new Point(x,y));
	    return;
	}

	if (getComponentAt(x, y) == chartArea) {
	    chartArea.actionStart(trigger, x - chartArea.getLocation().x, y - chartArea.getLocation().y);
	}
	}
    }


    /**
     * @undocumented
     */
    public void mouseReleased(MouseEvent e) {

        int x = e.getX();
	int y = e.getY();

	if (chartArea.getActionHandler() == null) return;

	chartArea.actionEnd(x - chartArea.getLocation().x, y - chartArea.getLocation().y);
    }


    public void paint(Graphics g) {
	super.paint(g);
	firePaint();
    }


    protected void paintChildren(Graphics g) {

	super.paintChildren(g);

	JCChartLabelManager clm = chartLabelManager;
	if (clm != null) {
	    clm.paintConnectors(g);
	}
    }

    /**
     *  Draws the contents of the component. Use this to ensure
     *  that the chart has transparency if it is not opaque.
     */
    public void paintComponent(Graphics g) {

        if (g == null) return;

	Graphics g2 = g.create();
        if (isOpaque()) {
	    // only change the color when it differs from the background
	    if (!g2.getColor().equals(getBackground())) {
	        g2.setColor(getBackground());
	    }

	    Rectangle rect = getBounds();
            g2.fillRect(0, 0, rect.width, rect.height);
    	}
    	if (g2 != null) {
    	    g2.dispose();
    	}

	setChanged(false, 0);
    }


    //-----------------------
    // Lays out the chart, recalculating only when something has changed.
    //------------------------
    private void layoutChart() {

	Dimension d = new Dimension();
	d.width  = getDrawingAreaWidth();
	d.height = getDrawingAreaHeight();

	// Only do something if we have a drawing area.
        if ((d.width <= 0) || (d.height <= 0)) return;

        getInsets();

	if (!chartArea.isChanged(8) &&
	     chartArea.isValid()) {

	    if ((d.width != lastDimension.width) ||
		(d.height != lastDimension.height)) {

	        recalc();
	    }
            else if (legend.isChanged(2) ||
		     legend.isChanged(8) ||
		     !legend.isValid() ||
		     !header.isValid() ||
		     !footer.isValid()) {

		recalc();
	    } else {
		// Nothing else to lay out; refresh the chart area only.
		if (chartArea.isChanged(2)) {
	            recalc();
		} else if (!chartArea.isValid()) {
	            recalc();
		}
		repaint();
		return;
	    }
	} else {

	    recalc();
	}

	if (chartLabelManager != null) {
	    chartLabelManager.markAllChartLabelsForRecalc();
	}
	lastDimension = d;

	super.doLayout();

	repaint();
    }


    /**
     * The pick method allows data points in the ChartDataView and the ChartLegend
     * to be picked.<br><br>
     * This method can be called upon to return the JCDataIndex.
     * <p>
     * Use the JCChart unpick method to convert the data index Point to a pixel Point.
     * @see com.klg.jclass.chart.JCChart#unpick(com.klg.jclass.chart.ChartDataView,int,int)
     * @param point the pixel point at which to pick
     * @param view the ChartDataView to consider - or all visible data views if null
     */
    public JCDataIndex pick(Point point, ChartDataView view) {

	Component comp = getComponentAt(point.x, point.y);
	if (comp == null) {
	    return null;
	}

	Point pp = new Point(point.x - comp.getLocation().x, point.y - comp.getLocation().y);
	if (comp instanceof JCLegend) {
	    return legend.pick(pp, view);
	}
	if (comp instanceof JCChartArea) {
	    return chartArea.pickDataIndex(pp, view, -1);
	}

       	JCDataIndex dPoint = new JCDataIndex(-1, null, -1);
	dPoint.object = comp;
	return dPoint;
    }


    public void printAll(Graphics g) {

    	super.printAll(g);
    }


    protected void processKeyEvent(KeyEvent e) {

        super.processKeyEvent(e);

	int id = e.getID();

	switch (id) {
	case KeyEvent.KEY_TYPED:
        	keyTyped(e);
	    break;
	case KeyEvent.KEY_PRESSED:
        	keyPressed(e);
	    break;
	case KeyEvent.KEY_RELEASED:
        	keyReleased(e);
	    break;
	}
    }


    protected void processMouseEvent(MouseEvent e) {

       	super.processMouseEvent(e);

      	if (e.isConsumed()) return;

	int id = e.getID();

	switch (id) {
	case MouseEvent.MOUSE_CLICKED:
	    mouseClicked(e);
	    break;
	case MouseEvent.MOUSE_PRESSED:
       	    mousePressed(e);
	    break;
	case MouseEvent.MOUSE_RELEASED:
      	    mouseReleased(e);
	    break;
	case MouseEvent.MOUSE_ENTERED:
	    mouseEntered(e);
	    break;
	case MouseEvent.MOUSE_EXITED:
	    mouseExited(e);
	    break;
        }
    }


    protected void processMouseMotionEvent(MouseEvent e) {

    	super.processMouseMotionEvent(e);

      	if (e.isConsumed()) return;

	int id = e.getID();

	switch (id) {
	case MouseEvent.MOUSE_MOVED:
	    mouseMoved(e);
	   break;
	case MouseEvent.MOUSE_DRAGGED:
	    mouseDragged(e);
	    break;
	}
    }


    /**
     *
     * Build the chart from the current settings of the chart area
     * and legend. The build takes place only if the chart has changed.
     */
    public void recalc() {

	if (!isChanged(2)) {
            return;
	}

	try {
	    chartArea.recalc();
	    legend.recalc();
	} catch (Exception e) {
	    e.printStackTrace(System.out);
	}
	setChanged(false, 0);
    }


    /**
     * Removes a JCChartListener.
     * @param listener JCChartListener to remove
     */
    public void removeChartListener(JCChartListener listener) {
	chartListeners = JCListenerList.remove(chartListeners, listener);
    }

    /**
     * Removes a ChartDataView.
     * @param index location in the data view vector to remove
     */
    public void removeDataView(int index) {

	ChartDataView data = null;
        try {
	    data = (ChartDataView)dataViews.elementAt(index);
	    chartArea.dataViewRemoved(data);
            dataViews.remove(index);
            updateDrawingOrders();
	    setChanged(true, 548);
        } catch (Exception e) {};
    }

    /**
     * Removes a JCPickListener.
     * @param listener JCPickListener class to remove
     */
    public void removePickListener(JCPickListener listener) {
	pickListeners = JCListenerList.remove(pickListeners, listener);
    }


    /**
     * Removes an EventTrigger from JCChart.
     * Removes the EventTrigger specified by the given index from the list of
     * the chart's triggers.
     * @param index Index of the EventTrigger to remove
     */
    public void removeTrigger(int index) {
        try { triggers.removeElementAt(index); } catch (Exception e) {}
    }

    void updateDrawingOrders() {
	int size = dataViews.size();
	for (int i = 0 ; i < size ; i++) {
	    ((ChartDataView)dataViews.elementAt(i)).setDrawingOrder(i);
	}
    }


    /**
     *  Component override: request that this component get
     *  the keyboard focus, and send it a focus-gained event
     *  if it is focus traversable.
     */
    public void requestFocus() {
        super.requestFocus();
	if (!isFocusTraversable()) return;
      	processEvent(new FocusEvent(this, FocusEvent.FOCUS_GAINED));
    }


    /**
     * Resets the chart area.
     */
    public void reset() {
	chartArea.doReset();
    }

    /**
     * @undocumented.
     */
    public void resetDefaults() {

        lineColorIndex = 0;
	fillColorIndex = 0;
        symbolColorIndex = 0;
	symbolShapeIndex = 1;
    }

    public void rotate() {}
    public void rotateEnd() {}
    public void rotateStart() {}

    /**
     * Scales the given axis by dividing its minimum and maximum by the factor.
     * @param axis Axis to be scaled
     */
    public void scale(double factor, JCAxis axis, boolean adjustPosition) {

	if (axis == null) {
	    return;
	}

	axis.min.value /= factor;
	axis.min.derived = false;
	axis.max.value /= factor;
	axis.max.derived = false;

	axis.setChanged(true, 2, false);
	fireChartChanged(axis);
	if (adjustPosition) {
	    chartArea.setChanged(true, 2);
	}
    }


    void fireChartChanged(JCAxis axis) {
	JCChartEvent chartEvt = new JCChartEvent(this, axis);
	Enumeration e = JCListenerList.elements(chartListeners);

        while (e.hasMoreElements()) {
	    ((JCChartListener)e.nextElement()).changeChart(chartEvt);
	}

    }


    /**
     * Sends the PickEvent to all PickEvent Listeners.
     */
    public void sendPickEvent(JCDataIndex tInfo) {
	JCPickEvent pickEvt = new JCPickEvent(this, tInfo);
	Enumeration e = JCListenerList.elements(pickListeners);

        while (e.hasMoreElements()) {
	    ((JCPickListener)e.nextElement()).pick(pickEvt);
	}
    }


    /**
     * Set the about information. Has no effect.
     */
    public void setAbout(String info) {
    }

    /**
     * Sets whether the user may change the chart interactively.
     */
    public void setAllowUserChanges(boolean allow) {
        allowUserChanges = allow;
    }

    public void setBackground(Color c) {
        super.setBackground(c);
	setChanged(true, 514);
    }


    /**
     * Sets the batched property.
     * When true, multiple changes to the chart do not result in multiple
     * invalidate/validate/repaints. When false, changes result in an
     * invalidate/validate/repaint.
     * @see com.klg.jclass.chart.JCChart#recalc
     * @see com.klg.jclass.chart.JCChart#update
     */
    public void setBatched(boolean batched) {

	if (this.batched == batched) {
	    return;
	}

	this.batched = batched;

	if (!batched) {
	    update();
	}

    }

    public void setCancelKey(int cancelKey) {
	this.cancelKey = cancelKey;
    }


    /**
     *  Indicates that this component requires redrawing.
     *  <p>
     *  Use the flags specified in ChartConst to specify which
     *  sub-components have changed.
     *  <p>
     *  This method is the main interface a sub-component
     *  will call to notify its parent that it has changed.
     *  <p>
     *
     *  @param status  <code>true</code> to indicate this component
     *		needs a redraw/repaint;
     *		<code>false</code> to turn off repaints.
     *
     *  @param flags  Flags for the items to set.
     *
     *  @see com.klg.jclass.chart.JCChart#setChanged(boolean,int,boolean)
     *  @see ChartConst
     */
    public void setChanged(boolean status, int flags) {

        if (status == changedFlag) {
	    return;
	}

	changedFlag = status;
	if (!changedFlag) {
	    return;
	}

	// Propagate the relevant flags to the legend.
	int compFlags = 0;
	if ((flags & 0x20) > 0) {
	    compFlags |= 2;
	}
	if ((flags & 0x10) > 0) {
	    compFlags |= 1;
	}
        if (compFlags != 0) {
	    legend.setChanged(true, compFlags, false);
	}
	// Propagate the relevant flags to the chart area.
	compFlags = 0;
	if ((flags & 4) > 0) {
	    compFlags |= 2;
	}
	if ((flags & 0x200) > 0) {
	    compFlags |= 2;
	}
	if ((flags & 0x100) > 0) {
	    compFlags |= 1;
	}
	if (compFlags != 0) {
	    chartArea.setChanged(true, compFlags, false);
	}
	if (isBatched()) {
	    invalidate();
	    return;
	}
	if ((flags&2)>0 || ((flags&4)>0)) {
	    update();
	} else if ((flags&1)>0) {
	    repaint();
	}
    }


    /**
     *  Indicates that this component requires redrawing.
     *  <p>
     *  This method is the main interface a sub-component
     *  will call to notify its parent that it has changed.
     *
     *  @param status  <code>true</code> to indicate this component
     *		needs a redraw/repaint;
     *		<code>false</code> to turn off repaints.
     *
     *  @param flags  Flags for the items to set.
     *
     *  @param recurse  if <code>true</code>, set the changed flags and
     *    propagate them to the sub-components;
     *    if <code>false</code>, only set this component's changed state.
     *
     *  @see #isChanged
     *  @see #setChanged(boolean,int)
     */
    public void setChanged(boolean status, int flags, boolean recurse) {

	if (recurse)
	    setChanged( status, flags );
	else
	    changedFlag = status;
    }


    /**
     * Sets the chart area.
     * @param newChartArea the new JCChartArea
     */
    public void setChartArea(JCChartArea newChartArea) {

	if (newChartArea == null) {
	    return;
	}
	if (chartArea != null) {
	    remove(chartArea);
	}

	chartArea = newChartArea;
	add(chartArea);
	chartArea.setParentChart(this);

	setChanged(true, 548);
    }


    /**
     * Sets the chart label manager.
     * @param newCLmanager the new JCChartLabelManager
     */
    public void setChartLabelManager(JCChartLabelManager newCLmanager) {

	if (chartLabelManager == newCLmanager) {
	    return;
	}
	chartLabelManager = newCLmanager;
	chartLabelManager.setParentChart(this);
    }


    public void setCustomizerName(String customizerName) {
	if (customizerName == null) {
	    return;
	}
	customizerClassName = customizerName;
    }
    
    
    /**
     * Sets a data view in the chart.
     * Replaces the data view at the given index, or appends it when the
     * index equals the number of data views.
     * @param index Location in the data view vector to add
     * @param view The ChartDataView to use
     */
    public void setDataView(int index, ChartDataView view) {

	if (index < 0 || index > dataViews.size()) {
	    throw new IllegalArgumentException("Invalid ChartDataView index in JCChart");
	}

	if (view != null) {
	    view.setParent(this);
	}

        if (index < 0) {
            dataViews.add(index, view);
	    updateDrawingOrders();
	    chartArea.updateDataViews();
	    setChanged(true, 548);
            return;
        }

	if (index < dataViews.size()) {

	    dataViews.set(index, view);
        } else {

	    dataViews.add(index, view);
	}
	updateDrawingOrders();
	chartArea.updateDataViews();
	setChanged(true, 548);
    }


    /**
     * Sets the list of data views in the chart.
     */
    public void setDataView(List views) {

        dataViews = new Vector();

	if (views == null) {
	    return;
	}

	for (Iterator iter = views.iterator(); iter.hasNext(); ) {
	    ChartDataView view = (ChartDataView) iter.next();

	    // The list may contain null views.
	    if (view != null) {
		view.setParent(this);
	    }
	    dataViews.add(view);
	}
	chartArea.updateDataViews();
        setChanged(true, 548);
    }

    /** Set the fill color index.
     * @param index fill color index
     * @see com.klg.jclass.chart.JCChart#getFillColorIndex
     */
    public void setFillColorIndex(int index) {
	fillColorIndex = index;
    }


    /**
     * Set the chart font.
     */
    public void setFont(Font f) {

	super.setFont(f);
	setChanged(true, 546);
    }


    /**
     * Sets the footer.
     */
    public void setFooter(JComponent component) {
	
	if (component == null) {
	    return;
	}

	if (footer != null) remove(footer);

 	footer = component;
	add(footer);
	setChanged(true, 548);
    }


    /**
     * Set the chart foreground color.
     */
    public void setForeground(Color c) {
	
	super.setForeground(c);

	setChanged(true, 514);
    }


    /**
     * Sets the header.
     */
    public void setHeader(JComponent component) {

	if (component == null) {
	    return;
	}

	if (header != null) remove(header);

	header = component;
	add(header);

        setChanged(true, 548);
    }


    /**
     * @undocumented
     */
    public void setLayout(LayoutManager mgr) {
	if (true) {
	    super.setLayout(mgr);
	}
    }


    /**
     * Set the layout hints for the passed in JComponent.
     * (For example, where to position the JCLegend
     * relative to the JCChartArea.)
     */
    public void setLayoutHints(JComponent comp, Rectangle r) {

        if (comp == chartArea) {
	    chartAreaLayoutHints = r;
	} else if (comp == legend) {
	    legendLayoutHints = r;
	} else if (comp == header) {
	    headerLayoutHints = r;
	} else if (comp == footer) {
	    footerLayoutHints = r;
	}

	comp.invalidate();
	validate();
    }


    /**
     * Sets the Legend for the chart.
     * @param newLegend The new legend
     */
    public void setLegend(JCLegend newLegend) {

	if (newLegend == null) {
	    return;
	}

	if (legend != null) {
	    remove(legend);
	}
 	legend = newLegend;
        add(legend);

    	setChanged(true, 548);
    }



    /**
     *  Set the line color index.
     */
    public void setLineColorIndex(int index) {
	lineColorIndex = index;
    }


    public void setResetKey(int resetKey) {
	this.resetKey = resetKey;
    }

    /**
     * Set the symbol color index.
     */
    public void setSymbolColorIndex(int index) {
	symbolColorIndex = index;
    }


    /**
     * Set the symbol shape index.
     */
    public void setSymbolShapeIndex(int index) {
	symbolShapeIndex = index;
    }


    /**
     * Sets an EventTrigger for a specified event.
     * Inserts the EventTrigger <code>trigger</code> into the JCChart list of
     * triggers at the location <code>index</code>. A null trigger removes
     * the EventTrigger at that location.
     * @param index Index of the EventTrigger to set
     * @param trigger The new EventTrigger to add
     */
    public void setTrigger(int index, EventTrigger trigger) {

	if (triggers == null) {
	    return;
	}

	if (trigger == null) {
	    if (index < 0 || index >= triggers.size()) {
	        throw new IllegalArgumentException(INVALID_TRIGGER_INDEX_MESSAGE);
	    }
	    removeTrigger(index);
	    return;
        } else {
	    if (index < 0 || index > triggers.size()) {
	        throw new IllegalArgumentException(INVALID_TRIGGER_INDEX_MESSAGE);
	    }
	    triggers.insertElementAt(trigger, index);
	}

    }

    /**
     * Sets the UI delegate to be used.
     */
    public void setUI(ComponentUI ui) {
	super.setUI(ui);
    }

    /**
     * Set if warnings should be displayed.<br><br>
     */
    public void setWarningDialog(boolean warningDialog) {
	if (this.warningDialog == warningDialog) {
	    return;
	}
	this.warningDialog = warningDialog;
    }

    /**
     * @undocumented.
     * Returns an image of this chart as displayed.
     */
    public Image snapshot() {

        Image img = createImage(getSize().width, getSize().height);
	Graphics g = null;

        if (img != null) {
            g = img.getGraphics();
            g.setClip(0, 0, getSize().width, getSize().height);
            paint(g);
            g.dispose();
        }
        return(img);
    }


    /**
     * Translates the ChartDataViews along the specified axis.
     *
     * @param percent  Amount by which to shift the axis.
     *
     * @param axis  The axis along which to translate the ChartDataViews.
     *
     * @param recalc If true, mark the chart area as needing recalculation.
     */
    public void translate(double percent, JCAxis axis, boolean recalc) {

	if (axis == null) {
	    return;
	}

        axis.shift(percent);
	fireChartChanged(axis);

	if (!recalc) {
	    return;
	}

	chartArea.setChanged(true, 2);
    }


    /**
     * @undocumented
     * Set up prior to translate.
     */
    public void translateStart(JCAxis axis) {
	if (axis == null) {
	    return;
	}
	axis.min.derived = false;
	axis.max.derived = false;

	fireChartChanged(axis);
	axis.setChanged(true, 2, false);

    }


    /**
     * Converts a point of the given series to a pixel Point.
     */
    public Point unpick(int point, ChartDataViewSeries series) {
	if (series == null) {
	    return null;
	}
	return unpick(series.getParent(), point, series.getParent().getSeriesIndex(series));
    }


    /**
     * Converts a data index to a pixel Point in chart coordinates,
     * or returns null if the point is outside the series.
     */
    public Point unpick(ChartDataView view, int point, int seriesIndex) {

	if (seriesIndex == -1) {
	    return null;
	}
	if (seriesIndex >= 0) {
	    ChartDataViewSeries series = view.getSeries(seriesIndex);
	    int firstPoint = series.getFirstPoint();
	    int lastPoint = series.getLastPoint();
	    if (point < firstPoint || point > lastPoint) {
		return null;
	    }
	}

	Point p = chartArea.getDataViewDrawer(view).toPoint(point, seriesIndex);
	if (p != null) {
	    Point loc = chartArea.getLocation();
	    p.x += loc.x;
	    p.y += loc.y;
	    Rectangle da = chartArea.getDrawingArea();
	    p.x += da.x;
	    p.y += da.y;
	}
	return p;
    }


    /**
     * Invalidates the chart and validates it again if it is showing.
     */
    public void update() {
	invalidate();
	if (!isShowing()) {
	    return;
	}
	validate();
    }


    public void updateUI() {
	setUI((JCChartUI) UIManager.getUI(this));
    }


    /**
     * Zooms the given axis to the range between start and end.
     * Ranges smaller than the axis' minimum span are ignored.
     */
    public void zoom(double start, double end, JCAxis axis, boolean recalc) {

	if (axis == null) {
	    return;
	}

	double minSpan = JCChartUtil.minimumSpan(axis.precision.value);
	double span = 0.0;
	if (!axis.logarithmic) {
	    span = Math.abs(start - end);
	} else {
	    span = Math.abs(JCChartUtil.log10(start) - JCChartUtil.log10(end));
	}
	if (span < minSpan) {
	    return;
	}

	if (start > end) {
	    double tmp = start;
	    start = end;
	    end = tmp;
	}

	axis.min.value = start;
	axis.min.derived = false;
	axis.max.value = end;
	axis.max.derived = false;
	axis.setChanged(true, 2, false);
	fireChartChanged(axis);

	if (!recalc) {
	    return;
	}
	chartArea.setChanged(true, 2);
    }
}
