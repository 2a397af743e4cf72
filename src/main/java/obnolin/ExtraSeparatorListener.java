/*
 * Passes every action event unchanged to the owning ReportOptionsPanel's extraSeparatorChanged and
 * keeps no state of its own.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExtraSeparatorListener implements ActionListener {
   final ReportOptionsPanel owner;
   
   ExtraSeparatorListener(ReportOptionsPanel x) {
      owner = x;
   }
   
   @Override
   public void actionPerformed(ActionEvent event) {
      owner.extraSeparatorChanged(event);
   }
}
