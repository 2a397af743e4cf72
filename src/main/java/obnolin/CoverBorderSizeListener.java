/*
 * Passes each action event unchanged to coverBorderSizeChanged on the ReportOptionsPanel given at
 * construction.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CoverBorderSizeListener implements ActionListener {
   final ReportOptionsPanel owner;
   
   CoverBorderSizeListener(ReportOptionsPanel x) {
      owner = x;
   }
   
   @Override
   public void actionPerformed(ActionEvent event) {
      owner.coverBorderSizeChanged(event);
   }
}
