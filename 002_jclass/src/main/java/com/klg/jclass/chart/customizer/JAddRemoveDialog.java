package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCCustomizerPage;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * This base class has a panel that contains an editor for an object at the top
 * with buttons at the bottom for "Add,Preview(optional),Remove,Cancel" functions
 * appropriate for dialogs with a model and property for things in an add-remove list.
 * The subclasses can define a model and property object to be added.
 * The model may be maintained while the object is an item to be added.
 * Always the edited object is stored in the "value" field and a PropertyChangeEvent
 * is triggered upon a button action.
 */
public class JAddRemoveDialog
        extends JPropertyPage
        implements ActionListener {

    private JLabel titleLabel;

    protected JPropertyPage editorPage;
    protected JPanel editorPanel;
    protected JButton addButton;
    protected JButton previewButton;
    protected JButton removeButton;
    protected JButton cancelButton;
    /**
     * mode2 starts at 0, which matches neither code, so the setMode call at the end of init always
     * takes effect.
     */
    public static int MODE_ADD = 1;
    public static int MODE_REMOVE = 3;
    private int mode2 = 0;
    private Object attachedObject;

    private Object value;
    protected Object model;

    /**
     * Maps a dialog's simple class name to the page embedded as its editor.
     */
    private static String[][] editorNames = {
                                                {"ChartDataViewDialog", "DataViewCustomizer"},
                                                {"JCAxisDialog", "AxisCustomizer"},
                                                {"JChartLabelDialog", "ChartLabelTabs"},

    };

    //---------------------------------------- Interfaces

    public void actionPerformed(ActionEvent ae) {
        // Action on button
        if (ae.getSource() == cancelButton) {
            cancelAction();
        }
        else if (ae.getSource() == previewButton) {
            // previewButton is null when hasPreview is false, and no event source matches null.
            previewAction();
        }
        else if (ae.getSource() == removeButton) {
            removeAction();
        }
        else {
            // Every other source, the add button included, ends here.
            addAction();
        }
    }


    //--------------------------------------- implementation of PropertyPage methods

    /**
     * This is the typical implementation called by button actions.
     * Subclasses can override this to provide a specialized action.
     * Called when the "Add" button is pressed.
     */
    public void addAction() {
        // Without registered listeners nobody is notified. Listeners get property name "" with old
        // value null and the current value.
        if (changeSupport == null)
            return;
        changeSupport.firePropertyChange("", null, getValue());
    }

    /**
     * Cancels the dialog
     */
    public void cancelAction() {
        // Disposes the whole enclosing frame, not just this panel.
        JCCustomizerPage.getFrame(this).dispose();
    }


    /**
     * This can be overriden to provide a different name.
     * However, for the object type and property names similar to existing ones,
     * the editor name is looked up in the editorNames table.
     */
    public String getEditorName() {
        // Looked up by simple class name, so JCAxisDialog gets "AxisCustomizer". Unlisted
        // subclasses get "JFieldEditor".
        String c = getClass().getName();
        c = c.substring(c.lastIndexOf(".") + 1);
        for (int i = 0; i < editorNames.length; i++) {
            if (editorNames[i][0].equals(c))
                return editorNames[i][1];
        }
        return "JFieldEditor";
    }

    public int getMode() {
        return mode2;
    }


    public static String getPageName() {
        String s = "JAddRemoveDialog";
        return s;
    }

    public static String getPageTitle() {
        return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key137");
    }

    public Object getValue() {
        return value;
    }

    /**
     * Subclasses can override this to provide a preview button.
     * Subclasses must override showPreview to do something reasonable.
     */
    public boolean hasPreview() {
        // Consulted only in init. The preview button exists only if this returned true at that
        // time.
        return false;
    }

    public void init() {
        super.init();
        setToolTipText(getPageTitle());
        setLayout(new BorderLayout());
        // add a JPanel for the editor
        editorPanel = new JPanel();
        editorPanel.setLayout(new BorderLayout());
        // Runs inside init, so an overriding getEditorName cannot rely on state a subclass sets up
        // after super.init().
        editorPage = JPropertyPage.getPage(getEditorName());
        editorPage.init();
        editorPanel.add(editorPage, BorderLayout.CENTER);
        // add the button panel
        JPanel panel = new JPanel();
        panel.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 2));
        addButton = new JButton(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key133"));
        addButton.addActionListener(this);
        panel.add(addButton);
        if (hasPreview()) {
            previewButton = new JButton(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key134"));
            previewButton.addActionListener(this);
            panel.add(previewButton);
        }
        removeButton = new JButton(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key135"));
        removeButton.addActionListener(this);
        panel.add(removeButton);

        cancelButton = new JButton(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key136"));
        cancelButton.addActionListener(this);
        panel.add(cancelButton);
        editorPanel.add(panel, BorderLayout.SOUTH);
        // add this to our main panel
        add(editorPanel, BorderLayout.CENTER);
        // Starts with add enabled and remove disabled.
        setMode(MODE_ADD);
    }


    /**
     * Test method
     */
    public static void main(String[] args) {
        JFrame frame;
        try {
            frame = (JFrame) Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame").newInstance();
        } catch (Exception e) {
            System.out.println(e);
            frame = new JFrame();
        }
        frame.setTitle(getPageTitle());
        JPropertyPage page = new JAddRemoveDialog();
        page.setBackground(Color.lightGray);
        page.init();
        frame.getContentPane().add(page);
        frame.pack();
        Dimension size = page.getPreferredSize();
        frame.setSize(size.width + 200, size.height + 100);
        frame.show();
    }

    public void previewAction() {
        showPreview();
    }

    /**
     * This is the action for a remove operation.
     * Subclasses can override this to provide a specialized action.
     * Called when the "Remove" button is pressed.
     */
    public void removeAction() {
        // Fires the same event shape as addAction: property name "" with old value null.
        if (changeSupport == null)
            return;
        changeSupport.firePropertyChange("", null, getValue());
    }

    /**
     * A repeated mode does nothing. A code other than MODE_ADD or MODE_REMOVE is recorded but
     * leaves both buttons as they were.
     */
    public void setMode(int mode) {
        if (mode == mode2)
            return;
        mode2 = mode;
        if (mode == MODE_ADD) {
            addButton.setEnabled(true);
            removeButton.setEnabled(false);
        }
        else if (mode == MODE_REMOVE) {
            addButton.setEnabled(false);
            removeButton.setEnabled(true);
        }
    }

    /**
     * Set up the model
     */
    public void setModel(Object model) {
        // A null model is ignored and the previous one kept.
        if (model == null)
            return;
        this.model = model;
    }

    /**
     * Null is ignored, so the last non-null object stays the value fired on add or remove.
     */
    public void setObject(Object axis) {
        if (axis == null)
            return;
        this.value = axis;
    }

    public void setValue(Object axis) {
        setObject(axis);
    }

    /**
     * Show the preview.
     * Subclasses must override this do something reaonable.
     *
     */
    public void showPreview() {
    }

}
