/*
 * Passes every mouse click unchanged to the owning ReportOptionsPanel's pickPhotoEditingColor;
 * other mouse events are ignored by MouseAdapter.
 */
package obnolin;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class LineColorClickListener extends MouseAdapter {
   final ReportOptionsPanel owner;
   
   LineColorClickListener(ReportOptionsPanel x) {
      owner = x;
   }
   
   @Override
   public void mouseClicked(MouseEvent event) {
      owner.pickPhotoEditingColor(event);
   }
}
