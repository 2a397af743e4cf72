/*
 * Forwards each action event from the component it is registered on to the owning
 * ReportOptionsPanel's splitItemsActionChanged method.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SplitItemsListener implements ActionListener {
   final ReportOptionsPanel owner;
   
   SplitItemsListener(ReportOptionsPanel x) {
      owner = x;
   }
   
   @Override
   public void actionPerformed(ActionEvent event) {
      owner.splitItemsActionChanged(event);
   }
}
