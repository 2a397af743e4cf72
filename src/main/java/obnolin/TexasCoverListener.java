/*
 * Passes every item selection change it receives, unchanged, to the owning report options panel's
 * texasCoverChanged handler.
 */
package obnolin;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class TexasCoverListener implements ItemListener {
   final ReportOptionsPanel owner;
   
   TexasCoverListener(ReportOptionsPanel x) {
      owner = x;
   }
   
   @Override
   public void itemStateChanged(ItemEvent event) {
      owner.texasCoverChanged(event);
   }
}
