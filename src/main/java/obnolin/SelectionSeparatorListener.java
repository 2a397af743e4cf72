/*
 * Forwards each action event from the component it is registered on to the owning
 * ReportOptionsPanel's selectionSeparatorChanged method, unchanged.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectionSeparatorListener implements ActionListener {
   final ReportOptionsPanel owner;
   
   SelectionSeparatorListener(ReportOptionsPanel x) {
      owner = x;
   }
   
   @Override
   public void actionPerformed(ActionEvent event) {
      owner.selectionSeparatorChanged(event);
   }
}
