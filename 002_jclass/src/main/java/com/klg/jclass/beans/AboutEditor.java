package com.klg.jclass.beans;

import java.awt.BorderLayout;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JScrollPane;

/**
 * Editor of the about property. Its custom editor shows the bean's about text in an AboutPanel;
 * the text is only shown, since the beans ignore a new about value.
 */
public class AboutEditor extends PanelEditor {

   protected AboutPanel aboutPanel = new AboutPanel();

   public AboutEditor() {
      setLayout(new BorderLayout());
      add(new JScrollPane(aboutPanel), BorderLayout.CENTER);
   }

   public void paintValue(Graphics gfx, Rectangle box) {
      if (value != null) {
         FontMetrics fm = gfx.getFontMetrics();
         int vc = (box.height - fm.getAscent()) / 2;
         gfx.drawString(value.toString(), box.x + 2, box.y + box.height - vc);
      }
   }

   public void setValue(Object new_value) {
      super.setValue(new_value);
      aboutPanel.setVersion(new_value == null ? "" : new_value.toString());
   }
}
