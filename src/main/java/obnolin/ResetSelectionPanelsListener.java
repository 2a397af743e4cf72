/*
 * Forwards each action event from the component it is registered on to the owning
 * ReportOptionsPanel's selectionResetPlaceholder method, unchanged.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetSelectionPanelsListener implements ActionListener {
   final ReportOptionsPanel owner;
   
   ResetSelectionPanelsListener(ReportOptionsPanel x) {
      owner = x;
   }
   
   @Override
   public void actionPerformed(ActionEvent event) {
      owner.selectionResetPlaceholder(event);
   }
}
