/*
 * Forwards each action event it receives, unchanged, to photoBorderSizeChanged on the
 * ReportOptionsPanel passed to its constructor.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PhotoBorderSizeListener implements ActionListener {
   final ReportOptionsPanel owner;
   
   PhotoBorderSizeListener(ReportOptionsPanel x) {
      owner = x;
   }
   
   @Override
   public void actionPerformed(ActionEvent event) {
      owner.photoBorderSizeChanged(event);
   }
}
