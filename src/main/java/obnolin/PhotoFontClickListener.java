/*
 * Forwards every mouse click to the owning ReportOptionsPanel's pickPhotoFont, passing the event
 * on unchanged.
 */
package obnolin;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PhotoFontClickListener extends MouseAdapter {
   final ReportOptionsPanel owner;
   
   PhotoFontClickListener(ReportOptionsPanel x) {
      owner = x;
   }
   
   @Override
   public void mouseClicked(MouseEvent event) {
      owner.pickPhotoFont(event);
   }
}
