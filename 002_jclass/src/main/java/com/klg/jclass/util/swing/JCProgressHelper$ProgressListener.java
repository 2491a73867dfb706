/*
 * Forwards a process's progress events into a JCProgressHelper: begin sets its message and range
 * and starts its timer, each unit updates the bar and message, end completes it, and errors are
 * only logged.
 */
package com.klg.jclass.util.swing;

import com.klg.jclass.util.JCDebug;
import com.klg.jclass.util.progress.JCProgressEvent;
import com.klg.jclass.util.progress.JCProgressListener;

class JCProgressHelper$ProgressListener
   implements JCProgressListener {
   private final JCProgressHelper helper;

   JCProgressHelper$ProgressListener(JCProgressHelper _helper){
      helper = _helper;
   }
   
   public void processingBegin(JCProgressEvent event) {
      helper.setStaticMessage(event.getProcessName());
      helper.setMinimum(0); // Root of process is always starting at zero 
      helper.setMaximum(event.getUnitCount());
      helper.startProgress();
      JCDebug.println("JCProgressHelper", "BEGIN "+
                      event.getProcessName());
   }

   public void processingEnd(JCProgressEvent event) {
      JCDebug.println("JCProgressHelper", "Completed "+
                      event.getProcessName());
      helper.completeProgress();
   }

   public void processingError(JCProgressEvent event) {
      JCDebug.println("JCProgressHelper", "Error in "+
                      event.getProcessName());
   }

   public void processingUnit(JCProgressEvent event) {
      // When the user has cancelled, the event is marked aborted, yet the message and bar are
      // still updated for this unit.
      if(!helper.isOkayToContinue()){
         event.setAbort(true);
      }
      helper.setDynamicMessage(event.getUnitName());
      // Once a popup is requested, this waits until the bar shows the value.
      helper.updateProgress(event.getCurrentUnit());
      JCDebug.println("JCProgressHelper", ""+event.getCurrentUnit()+ " of "
                      + event.getUnitCount());
   }

}
