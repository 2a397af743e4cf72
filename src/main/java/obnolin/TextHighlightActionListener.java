/*
 * Forwards each action event from the component it is registered on to the owning
 * ReportOptionsPanel's photoBorderPlaceholder method, unchanged.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TextHighlightActionListener implements ActionListener {
   final ReportOptionsPanel owner;
   
   TextHighlightActionListener(ReportOptionsPanel x) {
      owner = x;
   }
   
   @Override
   public void actionPerformed(ActionEvent event) {
      owner.photoBorderPlaceholder(event);
   }
}
