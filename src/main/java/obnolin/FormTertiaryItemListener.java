/*
 * Passes every item state change to the owning ReportOptionsPanel's coverDesignerChanged and keeps
 * no state of its own.
 */
package obnolin;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class FormTertiaryItemListener implements ItemListener {
   final ReportOptionsPanel owner;
   
   FormTertiaryItemListener(ReportOptionsPanel x) {
      owner = x;
   }
   
   @Override
   public void itemStateChanged(ItemEvent event) {
      owner.coverDesignerChanged(event);
   }
}
