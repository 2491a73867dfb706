package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.applet.JCFileAccessor;
import com.klg.jclass.chart.applet.JCFilePersistor;
import com.klg.jclass.chart.applet.PropertyLoadFactory;
import com.klg.jclass.chart.applet.PropertyLoadModel;
import com.klg.jclass.chart.applet.PropertySaveFactory;
import com.klg.jclass.chart.applet.PropertySaveModel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JApplet;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * ChartCustomizerFrame is a JFrame that contains a ChartCustomizer page.
 *
 */
@SuppressWarnings("serial")
public class ChartCustomizerFrame extends JFrame
    implements ActionListener
{

    /**
     * No file transfer function.
     */
    public static final int MODE_NONE = 0;

    /**
     * Replace the associated chart with a new one loaded from the current file.
     */
    public static final int MODE_OPEN = 1;

    /**
     * Load the current file into the associated chart.
     */
    public static final int MODE_OPEN_ALL = 2;

    /**
     * Save the current object using the current file being transferred.
     */
    public static final int MODE_SAVE = 3;


    /**
     * Shared by all frames. The process exits only when the last frame is disposed and this flag
     * is set.
     */
    private static boolean exitOnClose = false;
    /**
     * Number of frames created and not yet disposed. initFrame, and addNotify for a disposed frame
     * shown again, increment it; onFrameDisposed decrements it.
     */
    private static int frameCount = 0;

    private JMenuItem loadItem, loadAllItem, saveItem, closeItem;
    private FileDialog fileDialog = null;
    /**
     * actionPerformed sets this before showing the file dialog, and transferFile reads it to
     * choose save, replace or load.
     */
    private int mode = MODE_NONE;
    private JCChart chart = null;


    // All ChartCustomizerFrames created.
    protected static Vector frames = new Vector();

    /**
     * Create a new, initially invisible ChartCustomizerFrame.
     */
    public ChartCustomizerFrame() {
        super();
        createMenus();
    }


    /**
     * Open the dialog with the given title.
     * The JFrame is invisible until the show() method is called.
     */
    public ChartCustomizerFrame(String title) {
        super(title);
        createMenus();
    }


    /**
     * A look-and-feel change always applies to every registered page and frame, not just this one.
     */
    static void applyLookAndFeel(final String laf) {
        applyLookAndFeelToAll(laf);
    }


    /**
     * Action handler for this frame.
     */
    public void actionPerformed(ActionEvent event) {
        // Open, open-all and save share one lazily created file dialog. Only the title, the dialog
        // mode and the stored transfer mode differ.
        Object src = event.getSource();
        if (src == saveItem || src == loadItem || src == loadAllItem) {
            if (fileDialog == null) {
                fileDialog = new FileDialog(new JFrame());
            }
            if (src == saveItem) {
                fileDialog.setTitle(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key36"));
                fileDialog.setMode(FileDialog.SAVE);
                mode = MODE_SAVE;
            }
            else if (src == loadItem) {
                fileDialog.setTitle(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key35"));
                fileDialog.setMode(FileDialog.LOAD);
                mode = MODE_OPEN;
            } else {
                fileDialog.setTitle( JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key35") );
                fileDialog.setMode( FileDialog.LOAD );
                mode = MODE_OPEN_ALL;
            }
            // FileDialog is modal, so this blocks until the user picks a file or cancels.
            fileDialog.setVisible(true);
            String path = fileDialog.getDirectory();
            String file = fileDialog.getFile();
            // Cancelling leaves the directory or file null, and an empty file name is also
            // ignored.
            if (path != null && file != null) {
                if (!file.equals("")) {
                    transferFile(path + file);
                }
            }
        }
    }


    private void initFrame() {
        // Both constructors reach this through createMenus, so each frame is counted and listed
        // once.
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frameCount++;
        frames.addElement(this);
    }

    /**
     * Applets among the frame's top-level components are destroyed before disposal. The frame
     * count then drops, which may exit the process.
     */
    public synchronized void dispose() {
        Component comp[] = getComponents();
        for (int lc = 0; lc < comp.length; ++lc) {
            if (comp[ lc ] instanceof JApplet) {
                ((JApplet)comp[ lc ]).destroy();
            }
        }
        super.dispose();
        if (frames.removeElement(this)) {
            onFrameDisposed();
        }
    }

    /**
     * A disposed frame that is shown again, as JCChart.launchCustomizer and the add/remove dialogs
     * do, is listed and counted again.
     */
    public void addNotify() {
        super.addNotify();
        if (!frames.contains(this)) {
            frames.addElement(this);
            frameCount++;
        }
    }

    /**
     * Saves or loads the chart properties using the given file,
     * according to the current mode.
     */
    protected void transferFile(String pathAndFileName) {
        if (mode == MODE_SAVE) {
            JCChart chart = (JCChart)getObject();
            JCFilePersistor accessor = new JCFilePersistor(pathAndFileName, chart);
            PropertySaveModel mod = PropertySaveFactory.makeSaver(chart, new JCChart());
            // With no saver for this chart, nothing is written.
            if (mod == null) {
                return;
            }
            mod.saveProperties(accessor, null);

        } else if (mode == MODE_OPEN) {
            // Open swaps the chart in its container for a new one that keeps the name, then loads
            // the file into the new chart. The chart must already have a parent.
            JCChart original = (JCChart)getObject();
            JCChart clone = new JCChart();
            clone.setName(original.getName());
            // default to give all charts a name
            if (clone.getName() == null) {
                clone.setName("");
            }
            Container parent = original.getParent();
            parent.remove(original);
            // Container.add appends, so the new chart goes to the end of the parent's children,
            // not to the original's index.
            parent.add(clone);
            JCFileAccessor ds = new JCFileAccessor(pathAndFileName, clone);
            PropertyLoadModel mod = PropertyLoadFactory.makeLoader(clone);
            if (mod != null) {
                mod.loadProperties(ds, null);
            }

            // Now set the current object to work with the new chart.
            setObject(clone);

            // Validate the parent to pick up any size changes
            parent.validate();

        } else if (mode == MODE_OPEN_ALL) {
            // Open-all loads into the existing chart in place, so its container and its page
            // binding stay as they were.
            JCChart chart = (JCChart)getObject();

            // default to give all charts a name
            if (chart.getName() == null) {
                chart.setName("");
            }

            JCFileAccessor ds = new JCFileAccessor(pathAndFileName, chart);
            PropertyLoadModel mod = PropertyLoadFactory.makeLoader(chart);
            if (mod == null) {
                return;
            }
            mod.loadProperties(ds, null);
        }
    }

    /**
    * Get the object being customized by the contained property page.
    * @return the customized object, or null if there is no property page
    */
    public Object getObject() {
        JPropertyPage p = findPropertyPage(this);
        if (p != null) {
            return p.getObject();
        }
        return null;
    }

    /**
     * Depth-first search for a JPropertyPage. At the top level it searches the content pane, so
     * the menu bar is not visited. Returns null when no page is found.
     */
    private JPropertyPage findPropertyPage(Container parent) {
        JPropertyPage page = null;
        Component comps[] = (parent == this ? getContentPane() : parent).getComponents();
        for (int lc = 0; lc < comps.length; ++lc) {
            if (comps[ lc ] instanceof JPropertyPage) {
                page = (JPropertyPage)comps[ lc ];
                break;
            } else if (comps[ lc ] instanceof Container) {
                page = findPropertyPage((Container)comps[ lc ]);
                if (page != null) {
                    break;
                }
            }
        }
        return page;
    }

    /**
     * Also registers the frame through initFrame, which both constructors rely on.
     */
    private void createMenus() {
        initFrame();
        JMenuBar menuBar = new JMenuBar();
        setJMenuBar(menuBar);

        JMenu fileMenu = new JMenu(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key106"));
        menuBar.add(fileMenu);

        loadItem = new JMenuItem(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key53"));
        loadItem.addActionListener(this);
        // The mnemonic is the first character of a bundle string, so that string must not be
        // empty.
        fileMenu.setMnemonic(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key308").charAt(0));
        fileMenu.add(loadItem);

        loadAllItem = new JMenuItem(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key29"));
        loadAllItem.addActionListener(this);
        fileMenu.add(loadAllItem);

        saveItem = new JMenuItem(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key107"));
        saveItem.addActionListener(this);
        fileMenu.add(saveItem);

        fileMenu.addSeparator();

        closeItem = new JMenuItem(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key108"));
        closeItem.addActionListener( new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                dispose();
            }
        });
        fileMenu.add(closeItem);

        // look and feel
        JMenu lnfMenu = new JMenu(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key310"));
        JMenuItem windows = new JMenuItem(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key311"));
        JMenuItem motif = new JMenuItem(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key312"));
        JMenuItem swing = new JMenuItem(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key313"));
        lnfMenu.setMnemonic(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key309").charAt(0));
        lnfMenu.add(windows);
        lnfMenu.add(motif);
        lnfMenu.add(swing);
        menuBar.add(lnfMenu);
        windows.addActionListener( new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                applyLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
            }
        });
        motif.addActionListener( new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                applyLookAndFeel("com.sun.java.swing.plaf.motif.MotifLookAndFeel");
            }
        });
        swing.addActionListener( new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                applyLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");
            }
        });
    }


    /**
     * Sets the global look and feel and refreshes the given component tree. A null component
     * counts as success and changes nothing. On failure, the exception type and message are
     * appended to errors and false is returned.
     */
    private static boolean setLookAndFeel(String lookAndFeelClass, Component inWhat, StringBuffer errors) {
        boolean worked = true;  // good / bad
        Component set = inWhat;

        if (set == null) {
            return true;
        }
        try {
            UIManager.setLookAndFeel(lookAndFeelClass);
            SwingUtilities.updateComponentTreeUI(set);
        } catch (ClassNotFoundException e) {
            worked = false;
            errors.append("ClassNotFoundException " + e.getMessage());
        } catch (InstantiationException e) {
            worked = false;
            errors.append("InstantiationException " + e.getMessage());
        } catch (IllegalAccessException e) {
            worked = false;
            errors.append("IllegalAccessException " + e.getMessage());
        } catch (UnsupportedLookAndFeelException e) {
            worked = false;
            errors.append("UnsupportedLookAndFeelException " + e.getMessage());
        }
        return worked;
    }

    /**
     * Must run once per disposed frame, so the count reaches zero only when every frame is gone.
     */
    private void onFrameDisposed() {
        // When the last frame closes, exit the application if requested
        --frameCount;
        if (frameCount != 0) return;
        if (exitOnClose) {
            System.exit(0);
        }
    }

    /**
     * Determine whether the customiser will exit the runtime environment
     * when it is closed.<p>
     *
     * @param exit true if to exit after close, false otherwise
     */
    public void setExitOnClose(boolean exit) {
            exitOnClose = exit;
    }

    /**
    * Set the object, which in this case is a chart.
    * @param obj the object to customize
    */
    public void setObject(Object obj) {
        // Only JCChart objects are accepted; anything else fails this cast before the page is
        // updated.
        chart = (JCChart)obj;
        JPropertyPage p = findPropertyPage(this);
        if (p != null) {
            p.setObject(obj);
        }
    }


    // Apply the specified look and feel to all open windows.
    private static void applyLookAndFeelToAll(final String laf) {
        // Pages are updated before frames. The first failure stops both loops, and the collected
        // errors appear in one dialog.
        int size = JPropertyPage.pages.size();
        int fsize = frames.size();
        boolean worked = true;
        StringBuffer errors = new StringBuffer();

        // put progress cursor over first frame
        ((JFrame)frames.elementAt(0)).setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        for (int lc = 0;lc < size;++lc) {
            worked = setLookAndFeel(laf, (JPropertyPage)JPropertyPage.pages.elementAt(lc), errors);
            if (!worked) {
                break;
            }
        }
        if (worked) {
            // now do any top-level frames
            for (int lc = 0;lc < fsize;++lc) {
                worked = setLookAndFeel(laf, (JFrame)frames.elementAt(lc), errors);
                if (!worked) {
                    break;
                }
            }
        }
        if (!worked) {
            JOptionPane.showMessageDialog(null, JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key314") + "\n" + errors.toString(), JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key315"),JOptionPane.ERROR_MESSAGE);
        }
        // remove progress cursor
        ((JFrame)frames.elementAt(0)).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

}
