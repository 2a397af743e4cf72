/*
 * Hands each action event unchanged to damageColumnsChanged on the ReportOptionsPanel given at
 * construction.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DamageColumnsListener implements ActionListener {
   final ReportOptionsPanel owner;
   
   DamageColumnsListener(ReportOptionsPanel x) {
      owner = x;
   }
   
   @Override
   public void actionPerformed(ActionEvent event) {
      owner.damageColumnsChanged(event);
   }
}
