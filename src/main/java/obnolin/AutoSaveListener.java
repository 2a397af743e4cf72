/*
 * Passes every action event it receives, unchanged, to the owning report options panel's
 * autoSaveChanged handler.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AutoSaveListener implements ActionListener {
   final ReportOptionsPanel owner;
   
   AutoSaveListener(ReportOptionsPanel x) {
      owner = x;
   }
   
   @Override
   public void actionPerformed(ActionEvent event) {
      owner.autoSaveChanged(event);
   }
}
