/*
 * Passes every item selection change it receives, unchanged, to the owning report options panel's
 * companyCoverChanged handler.
 */
package obnolin;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class CompanyCoverListener implements ItemListener {
   final ReportOptionsPanel owner;
   
   CompanyCoverListener(ReportOptionsPanel x) {
      owner = x;
   }
   
   @Override
   public void itemStateChanged(ItemEvent event) {
      owner.companyCoverChanged(event);
   }
}
