/*
 * Forwards every mouse click, whatever its button or count, to pickCoverBorderColor on the given
 * ReportOptionsPanel.
 */
package obnolin;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CoverBorderColorClickListener extends MouseAdapter {
   final ReportOptionsPanel owner;
   
   CoverBorderColorClickListener(ReportOptionsPanel x) {
      owner = x;
   }
   
   @Override
   public void mouseClicked(MouseEvent event) {
      owner.pickCoverBorderColor(event);
   }
}
