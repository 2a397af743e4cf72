/*
 * Forwards each action event from the component it is registered on to the owning
 * ReportOptionsPanel's damageResetPlaceholder method.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetDamagePanelsListener implements ActionListener {
   final ReportOptionsPanel owner;
   
   ResetDamagePanelsListener(ReportOptionsPanel x) {
      owner = x;
   }
   
   @Override
   public void actionPerformed(ActionEvent event) {
      owner.damageResetPlaceholder(event);
   }
}
