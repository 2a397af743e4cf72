/*
 * Passes every action event unchanged to the owning ReportOptionsPanel's headerLayoutChanged and
 * keeps no state of its own.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FormActionListener implements ActionListener {
   final ReportOptionsPanel owner;
   
   FormActionListener(ReportOptionsPanel x) {
      owner = x;
   }
   
   @Override
   public void actionPerformed(ActionEvent event) {
      owner.headerLayoutChanged(event);
   }
}
