/*
 * Passes every item selection change it receives, unchanged, to the owning report options panel's
 * companyEveryPageChanged handler.
 */
package obnolin;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class CompanyEveryPageListener implements ItemListener {
   final ReportOptionsPanel owner;
   
   CompanyEveryPageListener(ReportOptionsPanel x) {
      owner = x;
   }
   
   @Override
   public void itemStateChanged(ItemEvent event) {
      owner.companyEveryPageChanged(event);
   }
}
