/*
 * Passes every item state change to the owning ReportOptionsPanel's continuedHeaderChanged and
 * keeps no state of its own.
 */
package obnolin;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class FormItemListenerSeven implements ItemListener {
   final ReportOptionsPanel owner;
   
   FormItemListenerSeven(ReportOptionsPanel x) {
      owner = x;
   }
   
   @Override
   public void itemStateChanged(ItemEvent event) {
      owner.continuedHeaderChanged(event);
   }
}
