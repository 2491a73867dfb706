package com.klg.jclass.chart.beans;

import com.klg.jclass.util.JCTypeConverter;

import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyEditor;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * This is a JClass-specific PropertyEditor which does the layout for a
 * number of the image-based radio button panels used throughout JClassChart
 */
public class RadioButtonImageEditor extends JPanel implements PropertyEditor, ItemListener {
    protected transient Image[] images;
    protected String[] tags;
    /**
     * values[x] is the property value shown by buttons[x], and tags pairs with values when
     * converting to a name, so these arrays must line up by position.
     */
    protected int[] values;
    protected String prefix = "";
    protected int rows, columns, count;
    protected boolean upperCase = true;
    private JPanel buttonPanel = null;
    private Object[] buttons = null;
    private JRadioButton selectedButton = null;
    protected PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

 /**
  *  Register a property change listener
  *  @param l  the PropertyChangeListener to register
  */
    public void addPropertyChangeListener(PropertyChangeListener l) {
        changeSupport.addPropertyChangeListener(l);
    }
 /**
  *  Return a string which can represent the property in the
  *  Designer's property sheet
  */
    public String getAsText() {
        return "Click to edit ...";
    }
    /**
     * Returns the value mapped to the given button, or -1 if the button
     * is not one of ours
     */
    protected int indexOfButton(JRadioButton button) {
        // Answers the mapped value, not the position. buttons is null until init has run, so this
        // must not be called before then. A null button matches nothing and gives -1.
        int answer = -1;
        for (int x = 0; x < buttons.length; x++) {
            if (buttons[x] == button) { answer = x; break; }
        }
        if (answer >= 0) {
            answer = values[answer];
        }
        return answer;
    }
    /**
     * This signifies that this property has a custom editor
     * Called by the Designer.
     */
    public Component getCustomEditor() {
        return (Component) this;
    }
    /**
     * Convert the property to a java string.
     */
    public String getJavaInitializationString() {
        if (getValue() == null) {
            return "NULL"; //NOTRANS
        }
        String ans = null;
        // With prefix "Chart." and selected tag "bar" this gives "Chart.BAR".
        if (upperCase) {
            ans = prefix + getSelectedTag().toUpperCase();
        } else {
            ans = prefix + getSelectedTag();
        }
        return ans;
    }
    /**
     * returns the button whose value matches the id sent
     */
    protected JRadioButton buttonAt(int id) {
        JRadioButton answer = null;
        for (int x = 0; x < buttons.length; x++) {
            // Matches on values, not position. The first button holding that value wins, and null
            // comes back when no button has it.
            if (values[x] == id) { answer = (JRadioButton) buttons[x]; break; }
        }
        return answer;
    }
    public String[] getTags() {
        return null;
    }
    /**
     * Gets the property value.
     */
    public Object getValue() {
        // Always an Integer, and -1 while no button has been selected.
        return new Integer(indexOfButton(selectedButton));
    }
    /**
     * Returns the item inside our tags arrays that corresponds to the image
     * at the position of selectedButton
     */
    protected String getSelectedTag() {
        return JCTypeConverter.fromEnum(indexOfButton(selectedButton), tags, values);
    }

    /**
     * from the tags, names, rows, columns that were sent to us
     * inside init, we should build a grid, a border, an image
     * on the button, and a selection listener for the button
     */
    protected void buildLayout() {
        // A one-cell grid makes the titled button panel fill the whole editor.
        setLayout(new GridLayout(1, 1));
        setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 2));
        buttonPanel = new JPanel();
        buttonPanel.setBorder(BorderFactory.
            createTitledBorder(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key174")));
        // Swing's GridLayout ignores columns when rows is nonzero, and it throws when both are
        // zero.
        buttonPanel.setLayout(new GridLayout(rows, columns));
        buttons = new Object[count];
        ButtonGroup buttonGroup = new ButtonGroup();
        // images needs at least count entries, because button x takes images[x].
        for (int x = 0; x < count; x++) {
            AbstractButton markerButton = new JRadioButton(
                new ImageIcon(images[x]));
            buttons[x] = markerButton;
            // The group keeps a single button selected, and itemStateChanged ignores the
            // deselected button's event.
            buttonGroup.add(markerButton);
            buttonPanel.add(markerButton);
            markerButton.addItemListener(this);
        }
        this.add(buttonPanel);
    }
    /**
     * this should be called by the inherited classes to store
     * the number of buttons, the clear names of the ids, the ids,
     * images for the icons to present, rows and columns for the
     * layout we are doing, and the prefix used for the
     * initialization string
     */
    public void init(int total, String[] names, int[] positions, Image[] icons,
        int row, int col, String newPrefix) {
        count = total;
        tags = names;
        values = positions;
        images = icons;
        rows = row;
        columns = col;
        prefix = newPrefix;
        buildLayout();
    }
    /**
     * Do we paint the button differently?
     */
    public boolean isPaintable() {
        return true;
    }
    /**
     * Called if a user selects another item to edit
     */
    public void itemStateChanged(ItemEvent e) {
        JRadioButton button = null;
        if (e.getSource() instanceof JRadioButton) {
            button = (JRadioButton) e.getSource();
        }
        if (button != null) {
            if (e.getStateChange() == ItemEvent.SELECTED) {
                // Ignoring the already selected button stops the setSelected call inside
                // selectButton from causing a second selection and a second change event.
                if (button != selectedButton) {
                    if (button.isSelected()) {
                        selectButton(button, true);
                    }
                }
            }
        }
    }
    /**
     * draws a string vertically centered inside the rectangle sent
     * in the graphics object sent
     */
    public void paintValue(Graphics gfx, Rectangle box) {
        String str = JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key163");
        if (str == null) {
            str = new String("");
        }
        FontMetrics fm = gfx.getFontMetrics();
        // With a box height of 20 and an ascent of 12, vPad is 4 and the baseline sits at box.y +
        // 16, which centres the ascent in the box.
        int vPad = (box.height - fm.getAscent()) / 2;
        gfx.drawString(str, box.x, box.y + box.height - vPad);
    }
    /**
     * Unregister a property change listener
     */
    public void removePropertyChangeListener(PropertyChangeListener l) {
        changeSupport.removePropertyChangeListener(l);
    }
    /**
     * Sets the property value by parsing a given String.
     */
    public void setAsText(String text) throws IllegalArgumentException {
    }
    /**
     * Sets the current button to be selected and paints its border,
     * clearing the border of the previously selected button.
     * Then, if action is set, we fire the change that a property has changed!
     */
    protected void selectButton(JRadioButton newButton, boolean action) {
        // A value with no button keeps the current selection and fires nothing.
        if (newButton == null) {
            return;
        }
        if (selectedButton != null) {
            selectedButton.setBorderPainted(false);
        }
        newButton.setBorderPainted(true);
        // selectedButton is set before setSelected so that the resulting item event already sees
        // this button as selected.
        selectedButton = newButton;
        selectedButton.setSelected(true);
        if (action) {
            // Null old and new values make PropertyChangeSupport always fire, so listeners must
            // read the new value through getValue.
            changeSupport.firePropertyChange("", null, null);
        }
    }
    /**
     * Sets the property value.
     */
    public void setValue(Object newValue) {
        // newValue must be a Number holding one of the entries in values.
        selectButton(buttonAt(((Number) newValue).intValue()), true);
    }
    /**
     * This signifies that this property has a custom editor
     * Called by the Designer.
     */
    public boolean supportsCustomEditor() {
        return true;
    }
}
