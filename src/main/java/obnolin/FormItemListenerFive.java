/*
 * Passes every item state change to the owning ReportOptionsPanel's indentItemChanged and keeps no
 * state of its own.
 */
package obnolin;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class FormItemListenerFive implements ItemListener {
   final ReportOptionsPanel owner;
   
   FormItemListenerFive(ReportOptionsPanel x) {
      owner = x;
   }
   
   @Override
   public void itemStateChanged(ItemEvent event) {
      owner.indentItemChanged(event);
   }
}
