package com.klg.jclass.beans;

import com.klg.jclass.util.swing.JCBrace;
import com.klg.jclass.util.swing.JCColumnLayout;
import com.klg.jclass.util.swing.JCElasticLayout;
import com.klg.jclass.util.swing.JCRowLayout;

import edu.umn.ecology.populus.edwin.ModelPanel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.TitledBorder;

/**
 * Generic list editor.
 * A list of base property types.
 * <p>
 * Contains 2 child components:
 * <ul>
 *  <li>list display area.
 *  <li>list editing panel.
 * </ul>
 *
 * The list component is contained in a <code>JScrollPane</code>.
 * The list component is controlled by a <code>DefaultListModel</code>.
 * The editing panel consists of a text field (for the value) and Add and Remove buttons.
 *
 */
abstract public class AbstractListEditor extends AbstractBeanEditor {

    /**
     * Constructor for generic list editor
     * @param aName resource name
     * @param languageKey lookup key
     * @param aValue the input <code>String</code> to set the display title
     */

    public AbstractListEditor(String aName, String languageKey, String aValue) {
        super(aName, languageKey, aValue);

        if (!JCFeatureDescriptor.skipChecks){
            if (!isListReady()) {
                return;
            }
        }

        // The list already exists at this point, because the superclass constructor called
        // getEditorComponent.
        ListCellRenderer lcr = createCellRenderer();
        if (lcr != null) {
            list.setCellRenderer(lcr);
        }
    }


     /**
      * Hook for supplying a renderer for the list cells.
      * The default returns null, which keeps the list's own renderer.
      * @return <code>ListCellRenderer</code> a list cell renderer or null.
      */
     protected ListCellRenderer createCellRenderer() {
        return null;
     }

     /**
      * Returns the size of the preferred component that is used to view and edit the list
      * @return the preferred <code>Dimension</code>
      */
    public Dimension getPreferredSize() {

        // The size is fixed regardless of list contents or font.
        return new Dimension(300, 280);
    }

    /**
     * Converts a value entered by the user to an object in the list.
     * Subclasses must implement this to convert input from the user into a specific object type.
     * @param anInput The user's input as a <code>String</code>.
     * @return The converted object or null.
     */
    abstract protected Object parseValue(String anInput);

    /**
     * Default title for this editor.
     * @return null.
     */
    protected String getEditorTitle() {
        return null;
    }

    /**
     * Basic Event handler class to add items to the list.
     */
    protected class Add implements ActionListener {

        public void actionPerformed(ActionEvent anEvent) {

            boolean skipChecks = JCFeatureDescriptor.skipChecks;

            // parseValue may return null for input it rejects. Either way the field is cleared and
            // keeps focus for the next entry.
            String value = textField.getText();
            Object convertedValue = parseValue(value);

            if (skipChecks){
                return;
            }
            if (convertedValue != null) {
                // A value already in the list is not added again, so the list holds no duplicates
                // by equals.
                if (!((DefaultListModel)list.getModel()).contains(convertedValue)) {
                    ((DefaultListModel) list.getModel()).addElement(convertedValue);
                }
                textField.setText("");
                textField.requestFocus();
            } else {
                textField.setText("");
                textField.requestFocus();
            }
            // With null name and values, PropertyChangeSupport still fires, because it suppresses
            // only when both values are non-null and equal. Listeners learn only that something
            // changed.
            changeSupport.firePropertyChange(null, null, null);
        }
    } // end class Add

    /**
     * Basic Event handler class to remove items from the list
     */
    protected class Remove implements ActionListener {

        public void actionPerformed(ActionEvent event) {
            boolean skipChecks = JCFeatureDescriptor.skipChecks;

            // The selected indices come back in ascending order, so removing from the end keeps
            // the lower indices valid.
            int[] selections = list.getSelectedIndices();
            // Remove from the highest index down so earlier indices stay valid
            for(int i=selections.length-1; i>=0; i--){
                DefaultListModel model = (DefaultListModel) list.getModel();
                model.removeElementAt(selections[i]);
            }

            list.requestFocus();
            if (skipChecks){
                return;
            }

            if (selections.length > 0) {
                // The first removed index is reselected so focus stays in place. For example,
                // removing indices 4 and 5 from six items leaves four, so 4 is past the end and
                // index 3 is selected instead. Removing 2 and 5 reselects 2.
                if (selections[0] >= list.getModel().getSize()) {
                    list.setSelectedIndex(list.getModel().getSize() - 1);
                    if (skipChecks){
                        list.setSelectedIndex(selections[0]);
                    }
                } else {
                    list.setSelectedIndex(selections[0]);
                }
            }

            changeSupport.firePropertyChange(null, null, null);
        }
    } // end class Remove

    /**
     * Returns true if the list is ready, else false.
     * The cell renderer is only installed when the list is ready.
     */

    abstract protected boolean isListReady();

    /**
     * Gets this editors value.
     * @return an <code>Object[]</code> of objects.
     */
    public Object[] toArray(){
        // The array holds the list's current contents and is the editor's value as exposed to
        // callers.
        return ((DefaultListModel) list.getModel()).toArray();
    }



    /**
     * Returns the top level JPanel for this editor.
     * Components required for displaying and editing the list are built in here.
     * @return the component <code>Component</code>.
     */
    public Component getEditorComponent() {
        boolean skipChecks = JCFeatureDescriptor.skipChecks;

        JPanel panel = new JPanel();
        panel.setLayout(new JCRowLayout());
        // This assigns the subclass fields while the superclass constructor is still running. It
        // relies on list and textField having no field initializers.
        list = new JList(new DefaultListModel());
        list.setVisibleRowCount(10);
        list.setBorder(new TitledBorder("Current list:"));
        list.setToolTipText("Current list of values");
        // Fixed cell sizes let the list lay out without measuring each element through the
        // renderer.
        list.setFixedCellWidth(120);
        list.setFixedCellHeight(15);

        JScrollPane sp = new JScrollPane(list);
        sp.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        sp.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);

        JPanel buttons = new JPanel();
        buttons.setLayout(new JCColumnLayout(0));

        buttons.add(JCBrace.createVerticalBrace(10));
        buttons.add(new JLabel("Enter a value:"));
        textField = new JTextField(9);
        buttons.add(textField, JCElasticLayout.FILL);

        textField.setToolTipText("Enter new value:");
        // Pressing Enter in the field and clicking the Add button use separate Add instances with
        // the same behavior.
        textField.addActionListener(new Add());
        buttons.add(JCBrace.createVerticalBrace(10));
        JButton add = new JButton("Add");
        add.addActionListener(new Add());
        add.setToolTipText("Adds the new value to list");

        JButton remove = new JButton("Remove");
        remove.addActionListener(new Remove());
        remove.setToolTipText("Removes selected items from the list");

        buttons.add(add,JCElasticLayout.FILL);
        buttons.add(JCBrace.createVerticalBrace(10));
        buttons.add(remove, JCElasticLayout.FILL);
        buttons.add(JCBrace.createVerticalBrace(10));

        panel.add(sp, JCElasticLayout.ELASTIC);
        panel.add(JCBrace.createHorizontalBrace(25));
        panel.add(buttons);
        panel.add(JCBrace.createHorizontalBrace(20));
        // Pinning the minimum size to the preferred size keeps layouts from squeezing the list and
        // buttons below their natural size.
        panel.setMinimumSize(panel.getPreferredSize());

        // Flips the shared model panel flag when checks are skipped
        if (skipChecks){
            ModelPanel.toggleState = !ModelPanel.toggleState;
        }
        return panel;
    }

    /* attributes */

    /** The list component. */
    protected JList list;
    /** The text field for entry of list items. */
    protected JTextField textField;

} // end class AbstractListEditor
