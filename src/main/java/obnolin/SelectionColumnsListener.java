/*
 * Forwards each action event from the component it is registered on to the owning
 * ReportOptionsPanel's selectionColumnsChanged method.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectionColumnsListener implements ActionListener {
   final ReportOptionsPanel owner;
   
   SelectionColumnsListener(ReportOptionsPanel x) {
      owner = x;
   }
   
   @Override
   public void actionPerformed(ActionEvent event) {
      owner.selectionColumnsChanged(event);
   }
}
