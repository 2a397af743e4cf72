/*
 * Passes every item selection change it receives, unchanged, to the owning report options panel's
 * summaryAtEndChanged handler.
 */
package obnolin;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SummaryAtEndListener implements ItemListener {
   final ReportOptionsPanel owner;
   
   SummaryAtEndListener(ReportOptionsPanel x) {
      owner = x;
   }
   
   @Override
   public void itemStateChanged(ItemEvent event) {
      owner.summaryAtEndChanged(event);
   }
}
