package com.klg.jclass.util.swing;

import javax.swing.JOptionPane;

// Option pane with a single "Cancel" option, used as the
// content of the progress dialog.
class JCProgressHelper$ProgressPane
   extends JOptionPane {
   private final JCProgressHelper helper;

   JCProgressHelper$ProgressPane(JCProgressHelper _helper,
      Object msg){
      // A single "Cancel" option. Pressing it sets the pane's value, which makes isOkayToContinue
      // return false.
      super(msg,  JOptionPane.INFORMATION_MESSAGE,
            JOptionPane.YES_NO_OPTION,  null,
            new Object[] { "Cancel" }, null);
      helper = _helper;
   }

   /** 
     * Limits message lines to 60 characters.
     */
   public int getMaxCharactersPerLineCount() {
       return 60;
   }
}
