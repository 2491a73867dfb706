/*
 * Base class for the chart customizer's property pages. It loads pages and their frame by class
 * name through reflection, holds the object a page edits, and passes property change events on to
 * an overridable hook. getPage builds a page from a name, getFramedPage runs init on it and places
 * it alone in a newly loaded frame, and resizeFrame sizes that frame from the page's preferred
 * size. Listeners are kept in a PropertyChangeSupport created on first use, and every page that
 * runs init is appended to the static pages vector shared by all instances.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCCustomizerPage;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.beans.Customizer;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenuBar;

public abstract class JPropertyPage extends JCCustomizerPage implements Customizer,
                       PropertyChangeListener {
    protected static Color paleGray     = new Color(232, 232, 232);
    protected static Color lightGrayColor  = Color.lightGray;
    protected static Color whiteColor   = Color.white;
    protected static Color cyanColor    = Color.cyan;
    protected static Color darkGrayColor = Color.darkGray;
    protected static Color yellowColor  = Color.yellow;
    /**
     * Stays null until the first listener is added; before then removePropertyChangeListener
     * returns without doing anything.
     */
    protected PropertyChangeSupport changeSupport = null;

    /**
     * One vector for every page in the class loader; init appends to it, so each init call adds
     * the page once more.
     */
    protected static Vector pages = new Vector();
    protected Object object         = null;
    protected boolean initialized = false;

    /**
     * customizerPackage is joined with frameClassName, defaultPageClassName or a requested page
     * name to form the fully qualified class names loaded by reflection.
     */
    public static String customizerPackage = "com.klg.jclass.chart.customizer";
    public static String frameClassName = "ChartCustomizerFrame";
    public static String defaultPageClassName = "DefaultPropertyPage";
    /**
     * Shared by all pages; while set, the pages that read it skip their usual checks.
     */
    public static boolean fastPath = false;


    public void addPropertyChangeListener(PropertyChangeListener l) {
        PropertyChangeSupport tempChangeSupport = changeSupport;
        if (tempChangeSupport == null) {
        tempChangeSupport = changeSupport = new PropertyChangeSupport(this);
        }
        tempChangeSupport.addPropertyChangeListener(l);
    }

    public JFrame getDialogFrame() {
        return(new DialogFrame());

    }

    /**
     * Builds the named page through getPage, runs init on it and shows it as the only child of a
     * new frame; if no page could be built it returns null and shows nothing.
     */
    public JPropertyPage getFramedPage(String staticMethName) {
        JPropertyPage currPage = getPage(staticMethName);
        if (currPage != null) {
            currPage.init();
            JFrame pframe = (JFrame)getPropertyFrame();
            // For the chart label, axis and data view pages the first menu of the frame's menu bar
            // is removed; val is zero only when the name equals one of those three descriptor
            // entries.
            int val = staticMethName.compareTo(OutlinedPropertyPage.chartLabelDesc[1]);
            if (val == 0) {
                JMenuBar tempBar = pframe.getJMenuBar();
                tempBar.remove(0);
            } else {
                val = staticMethName.compareTo(OutlinedPropertyPage.axisDesc[1]);
                if (!(val == 0)) {
                    val = staticMethName.compareTo(OutlinedPropertyPage.dataViewDesc[1]);
                }
                if (val == 0) {
                    JMenuBar tempBar = pframe.getJMenuBar();
                    tempBar.remove(0);
                }
            }

            // A one-by-one grid makes the page fill the whole content pane.
            pframe.getContentPane().setLayout(new GridLayout(1,1));
            pframe.setBackground(Color.lightGray);
            pframe.getContentPane().add(currPage);
            resizeFrame(currPage);
            pframe.show();
        }

        return(currPage);

    }

    public Object getObject() {
        return(object);
    }

    /*
     * Searches this page and its enclosing property pages for the first
     * object whose class is named cname.
     */
    public static Object getObjectByClass(JPropertyPage pp, String cname) {
        // Compares the full class name, so an object of a subclass does not match. Containers that
        // are not JPropertyPage instances are skipped on the way up, and reaching the top of the
        // tree returns null.
        while (true) {
            Object resultO = pp.getObject();
            if (resultO.getClass().getName().equals(cname)) {
                return(resultO);
            }
            Container pCont = pp.getParent();
            while (pCont != null && !(pCont instanceof JPropertyPage)) {
                pCont = pCont.getParent();
            }
            if (pCont == null) {
                return(null);
            }
            pp = (JPropertyPage)pCont;
        }
    }


    /** Static method for getting a particular property page. This allows
     *  property pages to be manipulated programatically.
     */

    public static JPropertyPage getPage(String name) {
        JPropertyPage thisPage = null;
        // For example, the name "LabelValuePage" becomes
        // "com.klg.jclass.chart.customizer.LabelValuePage"; newInstance needs a public no-argument
        // constructor.
        String longClassName = customizerPackage +
                               "." + name;

        try {
            Class pageClass = Class.forName(longClassName);
            thisPage = (JPropertyPage)pageClass.newInstance();
        } catch (Throwable t) {
            try {
                Class pageClass = Class.forName(customizerPackage +
                                                "." + defaultPageClassName);
                thisPage = (JPropertyPage)pageClass.newInstance();
                thisPage.setObject(name);
            } catch (Throwable t2) {
                System.out.println(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key2") +
                                   " " + name);
                thisPage = null;
            }
        }
        return(thisPage);
    }

    /**
     * These are static, so subclasses hide them rather than override them; a call inside this
     * class, such as the one in init, binds to this version.
     */
    public static String getPageName() {
        return("JPropertyPage");
    }

    public static String getPageTitle() {
        return(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key3"));
    }

    /**
     * Each call loads and creates a new frame; on failure an error is shown and the inherited
     * frame is returned instead.
     */
    public Frame getPropertyFrame() {
        String longClassName = customizerPackage +
                               "." + frameClassName;

        try {
            Class frameClass = Class.forName(longClassName);
            return((JFrame)frameClass.newInstance());
        } catch (Exception e) {
            JCCustomizerPage.showError(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key2") +
                                       " " + longClassName);
            return(super.getPropertyFrame());
        }
    }


    /**
     * Sets a one-cell grid that a subclass may replace after calling this, and registers the page
     * in the shared pages vector.
     */
    public void init() {
        setLayout(new GridLayout(1,1));
        setToolTipText(getPageTitle());
        pages.addElement(this);
        this.initialized = true;
    }

    /**
     * propertyChange - implementation of PropertyChangeListener
     */
    public void propertyChange(PropertyChangeEvent evt) {
        propertyChanged(evt.getSource(), evt.getNewValue());
    }

    /**
     * propertyChanged - called in propertyChange to allow overriding.
     */
    public void propertyChanged(Object src, Object value) {
        if (object == null) {
            return;
        }
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        PropertyChangeSupport tempChangeSupport = changeSupport;
        if (tempChangeSupport == null) {
        return;
        }
        tempChangeSupport.removePropertyChangeListener(l);

    }

    /**
     * Packs first so the layout is computed, then adds 10 pixels of width and 50 of height: a
     * preferred size of 300 by 200 gives a frame of 310 by 250.
     */
    public static void resizeFrame(JComponent page) {
        JFrame frame = (JFrame)JCCustomizerPage.getFrame(page);
        frame.pack();
        Dimension preferredSize = page.getPreferredSize();
        Dimension newSize = new Dimension();
        newSize.width = preferredSize.width + 10;
        newSize.height = preferredSize.height + 50;
        frame.setSize(newSize);
        return;
    }

    /**
     * Re-applies the current object, so a subclass's setObject override can refresh its controls.
     */
    public void setObject() {
        setObject(getObject());
    }

    public void setObject(Object o) {
        object = o;

    }
}
