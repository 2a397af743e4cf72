/*
 * Passes every action event unchanged to the owning ReportOptionsPanel's lineThicknessChanged and
 * keeps no state of its own.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LineThicknessListener implements ActionListener {
   final ReportOptionsPanel owner;
   
   LineThicknessListener(ReportOptionsPanel x) {
      owner = x;
   }
   
   @Override
   public void actionPerformed(ActionEvent event) {
      owner.lineThicknessChanged(event);
   }
}
