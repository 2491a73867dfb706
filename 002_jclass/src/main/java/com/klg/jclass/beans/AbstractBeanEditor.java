package com.klg.jclass.beans;

import com.klg.jclass.util.swing.JCBrace;
import com.klg.jclass.util.swing.JCColumnLayout;
import com.klg.jclass.util.swing.JCElasticLayout;
import com.klg.jclass.util.swing.JCHTMLPane;

import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyEditor;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

/**
 * Generic class to set a JClass component property,
 * The class contains a help text panel, which contains html-enabled text.
 * This allows the editor to provide hyperlinks to the user to help them
 * configure the component.
 * <p>
 * Overridden methods include:
 * <ul>
 *  <li>setValue
 *  <li>getValue
 *  <li>getEditorTitle
 *  <li>isPaintable
 *  <li>paintValue
 *  <li>getJavaInitializationString
 *  <li>setAsText
 *  <li>getAsText
 *  <li>getTags
 *  <li>getCustomEditor
 *  <li>supportsCustomEditor
 * </ul>
 */

public abstract class AbstractBeanEditor extends JPanel implements PropertyEditor {


    /**
     * Creates an AbstractBeanEditor.
     * @param resourceName a <code>String</code> resource bundle path.
     * @param languageChoice a <code>String</code> help text resource key.
     * @param aName a <code>String</code> shown when painting the value.
     */
    public AbstractBeanEditor(String resourceName, String languageChoice, String aName) {
        // This value is only what paintValue draws. The help text shown in the pane comes from the
        // resource lookup below.
        text = aName;
        String helpText = aName;

        if (!JCFeatureDescriptor.skipChecks){
            if (helpText==null){
                // A null name is replaced with an empty string so that paintValue always has text
                // to draw.
                text = "";
            }
            // The resource bundle must be registered before the lookup below, or the key cannot be
            // resolved.
            JCBeanInfo.getLocaleManager().add(resourceName);

            helpText = JCBeanInfo.getLocaleManager().getString(languageChoice);
        }
        if (!JCFeatureDescriptor.skipChecks){
            if (helpText==null) {
                // An unknown help key fails here, before any child component is built.
                throw new IllegalArgumentException("Invalid help key \"" + languageChoice + "\" specified.");
            }
            this.setLayout(new JCColumnLayout());

            // This is a call to an overridden method during construction. It runs before the
            // subclass's own field initializers, so fields it assigns must not have initializers
            // in the subclass, or they would be reset afterwards.
            Component custom = getEditorComponent();

            add(custom);
            JCBrace brace = JCBrace.createVerticalBrace(2);
            add(brace);
            helpPane = new JCHTMLPane(helpText);
        }

        // The help pane goes last and is marked elastic, so it takes the space left after the
        // editor component and brace.
        JScrollPane sp = new JScrollPane(helpPane);
        add(sp, JCElasticLayout.ELASTIC);
        sp.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
    }

    /**
     * supportsCustomEditors always returns true.
     * @return <code>boolean</code>.
     */
    public boolean supportsCustomEditor() {
        return true;
    }

    /**
     * getCustomEditor always returns this.
     * @return <code>Component</code>.
     */
    public Component getCustomEditor() {
        return this;
    }

    /**
     * isPaintable always returns true.
     * @return <code>boolean</code>
     */
    public boolean isPaintable() {
        return true;
    }

    /**
     * getTags defaults to returning null.
     * @return <code>String[]</code>.
     */
    public String[] getTags() {
        return null;
    }

    /**
     * setAsText defaults to doing nothing.
     * @param aString <code>String</code> not used in this method.
     * @exception IllegalArgumentException On input errors.
     */
    public void setAsText(String aString) throws IllegalArgumentException {

    }

    /**
     * getAsText defaults to returning null.
     * @return <code>String</code>
     */
    public String getAsText() {
        return null;
    }

    /**
     * Gets a <code>String</code> representing the legal values for this editor.
     * @return <code>String</code> initialization string.
     */
    abstract public String getJavaInitializationString();

    /**
     * Adds the provided property change listener.
     * @param listener
     */
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(listener);
    }

    /**
     * Get the value of the edited property.
     * @return Object <code>property value</code>
     */
    abstract public Object getValue();

    /**
     * Set the value of the edited property.
     * @param aValue <code>Object</code>
     */
    abstract public void setValue(Object aValue);

    /**
     * Remove the provided property change listener.
     * @param listener
     */
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.removePropertyChangeListener(listener);
    }

    /**
     * paintValue().  When a Graphics (g) and a Rectangle (r) is passed to this method
     * the editor should paint a representation of the current value within
     * the given rectangle.
     * @param g <code>Graphics</code>
     * @param r <code>Rectangle</code>
     */
    public void paintValue(Graphics g, Rectangle r) {
        FontMetrics fm = g.getFontMetrics();
        // Centers the font ascent vertically. With height 20 and ascent 12, vc is 4 and the
        // baseline sits at y+16. The text is inset 2 pixels from the left edge.
        int vc = (r.height - fm.getAscent()) / 2;
        g.drawString(text, r.x + 2, r.y + r.height - vc);
    }

    /**
     * Gets the main editor component
     * @return the <code>Component</code>
     */
    abstract public Component getEditorComponent();

    /**
     * Sets the HTML help text in the help tab
     * @param aText a <string> wrapped in HTML control tags.
     */

    public void setHTMLHelpText(String aText) {
        // The text is shown as given, with no resource lookup. Compare setHelpText, which treats
        // its argument as a key.
        helpPane.setText(aText);
    }

    /**
     * Sets the help text in the help tab
     * @param aText a <code>String<code> reference to the help string.
     */
    public void setHelpText(String aText) {
        // The argument is a resource key, not the text itself. An unknown key throws
        // IllegalArgumentException.
        String helpText = JCBeanInfo.getLocaleManager().getString(aText);
        if (!JCFeatureDescriptor.skipChecks){
            if (helpText==null) {
                throw new IllegalArgumentException("Invalid help key \"" + aText + "\" specified.");
            }
            helpPane.setText(helpText);
        }
    }

    /**
     * Gets the title for this editor
     * @return a title <code>String</code>.
     */
    abstract protected String getEditorTitle();

/* Attributes */
    /**
     * Support for property change events
     */
     protected PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
     /**
      * Component used for the help text
      */
     protected JCHTMLPane helpPane;

     protected String text;

} // end class AbstractBeanEditor
