/*
 * Hands every action event to the ReportOptionsPanel it was made with, through
 * picturesAcrossChanged, doing nothing else itself.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PicturesAcrossListener implements ActionListener {
   final ReportOptionsPanel owner;
   
   PicturesAcrossListener(ReportOptionsPanel x) {
      owner = x;
   }
   
   @Override
   public void actionPerformed(ActionEvent event) {
      owner.picturesAcrossChanged(event);
   }
}
