/*
 * Passes every item selection change it receives, unchanged, to the owning report options panel's
 * clientAddressChanged handler.
 */
package obnolin;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ClientAddressListener implements ItemListener {
   final ReportOptionsPanel owner;
   
   ClientAddressListener(ReportOptionsPanel x) {
      owner = x;
   }
   
   @Override
   public void itemStateChanged(ItemEvent event) {
      owner.clientAddressChanged(event);
   }
}
