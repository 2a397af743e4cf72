/*
 * Forwards each action event from the component it is registered on to the owning
 * ReportOptionsPanel's resetDamageSeparators method, unchanged.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetDamageSeparatorsListener implements ActionListener {
   final ReportOptionsPanel owner;
   
   ResetDamageSeparatorsListener(ReportOptionsPanel x) {
      owner = x;
   }
   
   @Override
   public void actionPerformed(ActionEvent event) {
      owner.resetDamageSeparators(event);
   }
}
