/*
 * Hands every action event to the ReportOptionsPanel it was made with, through
 * photoQualityChanged, doing nothing else itself.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PhotoQualityListener implements ActionListener {
   final ReportOptionsPanel owner;
   
   PhotoQualityListener(ReportOptionsPanel x) {
      owner = x;
   }
   
   @Override
   public void actionPerformed(ActionEvent event) {
      owner.photoQualityChanged(event);
   }
}
