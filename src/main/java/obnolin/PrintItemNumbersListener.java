/*
 * Hands every action event to the ReportOptionsPanel it was made with, through
 * printItemNumbersChanged, doing nothing else itself.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrintItemNumbersListener implements ActionListener {
   final ReportOptionsPanel owner;
   
   PrintItemNumbersListener(ReportOptionsPanel x) {
      owner = x;
   }
   
   @Override
   public void actionPerformed(ActionEvent event) {
      owner.printItemNumbersChanged(event);
   }
}
