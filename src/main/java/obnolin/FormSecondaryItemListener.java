/*
 * Passes every item state change to the owning ReportOptionsPanel's agentInfoChanged and keeps no
 * state of its own.
 */
package obnolin;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class FormSecondaryItemListener implements ItemListener {
   final ReportOptionsPanel owner;
   
   FormSecondaryItemListener(ReportOptionsPanel x) {
      owner = x;
   }
   
   @Override
   public void itemStateChanged(ItemEvent event) {
      owner.agentInfoChanged(event);
   }
}
