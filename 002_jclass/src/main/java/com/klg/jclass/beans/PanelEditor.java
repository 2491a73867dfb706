package com.klg.jclass.beans;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyEditor;

import javax.swing.JPanel;

/**
 * The panel is its own custom editor, and subclasses supply the editing UI.
 */
public abstract class PanelEditor extends JPanel implements PropertyEditor {

   protected PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
   protected Object value = null;

   public void addPropertyChangeListener(PropertyChangeListener listener) {
      changeSupport.addPropertyChangeListener(listener);
   }

   public String getAsText() {
      // A null return tells builder tools the value cannot be edited as text, so they use the
      // custom editor.
      return null;
   }

   public Component getCustomEditor() {
      return this;
   }

   public String getJavaInitializationString() {
      return "";
   }

   public String[] getTags() {
      return null;
   }

   public Object getValue() {
      return value;
   }

   public boolean isPaintable() {
      return true;
   }

   public void paintValue(Graphics gfx, Rectangle box) {
   }

   public void removePropertyChangeListener(PropertyChangeListener listener) {
      changeSupport.removePropertyChangeListener(listener);
   }

   /**
    * Set the property value by parsing a given String.  May raise java.lang.IllegalArgumentException if either the String is badly formatted or if this kind of property can't be expressed as text.
    * @param text  The string to be parsed.
    */
   public void setAsText(String text) throws IllegalArgumentException {
      // Text input is always rejected, with the text itself as the message.
      throw new IllegalArgumentException(text);
   }

   /**
    * The value is stored as given and no property change is fired, so listeners hear nothing from
    * this method.
    */
   public void setValue(Object new_value) {
      try {
         value = new_value;
      }
      catch (Exception e) {
         e.printStackTrace(System.out);
      }
   }

   public boolean supportsCustomEditor() {
      return true;
   }
}
