/*
 * Passes every item state change to the owning ReportOptionsPanel's printNoCommentsChanged and
 * keeps no state of its own.
 */
package obnolin;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class FormItemListenerSix implements ItemListener {
   final ReportOptionsPanel owner;
   
   FormItemListenerSix(ReportOptionsPanel x) {
      owner = x;
   }
   
   @Override
   public void itemStateChanged(ItemEvent event) {
      owner.printNoCommentsChanged(event);
   }
}
