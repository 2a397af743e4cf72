/*
 * Hands every action event to the ReportOptionsPanel it was made with, through photoLayoutChanged,
 * doing nothing else itself.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PhotoLayoutListener implements ActionListener {
   final ReportOptionsPanel owner;
   
   PhotoLayoutListener(ReportOptionsPanel x) {
      owner = x;
   }
   
   @Override
   public void actionPerformed(ActionEvent event) {
      owner.photoLayoutChanged(event);
   }
}
