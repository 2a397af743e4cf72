/*
 * Passes every item-state change to the ReportOptionsPanel it was made with, through
 * printDescriptionChanged, doing nothing else itself.
 */
package obnolin;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class PrintDescriptionListener implements ItemListener {
   final ReportOptionsPanel owner;
   
   PrintDescriptionListener(ReportOptionsPanel x) {
      owner = x;
   }
   
   @Override
   public void itemStateChanged(ItemEvent event) {
      owner.printDescriptionChanged(event);
   }
}
