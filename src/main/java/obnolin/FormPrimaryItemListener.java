/*
 * Passes every item state change to the owning ReportOptionsPanel's continuousPagesChanged and
 * keeps no state of its own.
 */
package obnolin;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class FormPrimaryItemListener implements ItemListener {
   final ReportOptionsPanel owner;
   
   FormPrimaryItemListener(ReportOptionsPanel x) {
      owner = x;
   }
   
   @Override
   public void itemStateChanged(ItemEvent event) {
      owner.continuousPagesChanged(event);
   }
}
