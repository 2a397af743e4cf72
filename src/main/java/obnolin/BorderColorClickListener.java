/*
 * Passes every mouse click on its component, with the event, to the report options panel's
 * pickPhotoBorderColor.
 */
package obnolin;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class BorderColorClickListener extends MouseAdapter {
   final ReportOptionsPanel owner;
   
   BorderColorClickListener(ReportOptionsPanel x) {
      owner = x;
   }
   
   @Override
   public void mouseClicked(MouseEvent event) {
      owner.pickPhotoBorderColor(event);
   }
}
