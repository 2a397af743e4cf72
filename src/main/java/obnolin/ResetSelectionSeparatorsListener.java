/*
 * Forwards each action event from the component it is registered on to the owning
 * ReportOptionsPanel's resetSelectionSeparators method, unchanged.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetSelectionSeparatorsListener implements ActionListener {
   final ReportOptionsPanel owner;
   
   ResetSelectionSeparatorsListener(ReportOptionsPanel x) {
      owner = x;
   }
   
   @Override
   public void actionPerformed(ActionEvent event) {
      owner.resetSelectionSeparators(event);
   }
}
