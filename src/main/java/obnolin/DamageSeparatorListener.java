/*
 * Passes every action event unchanged to the owning ReportOptionsPanel's damageSeparatorChanged
 * and keeps no state of its own.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DamageSeparatorListener implements ActionListener {
   final ReportOptionsPanel owner;
   
   DamageSeparatorListener(ReportOptionsPanel x) {
      owner = x;
   }
   
   @Override
   public void actionPerformed(ActionEvent event) {
      owner.damageSeparatorChanged(event);
   }
}
