/*
 * Passes each focus-lost event to the owning ReportOptionsPanel's coverTitleFocusLost; other focus
 * events are ignored by FocusAdapter.
 */
package obnolin;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FormSecondaryFocusLostListener extends FocusAdapter {
   final ReportOptionsPanel owner;
   
   FormSecondaryFocusLostListener(ReportOptionsPanel x) {
      owner = x;
   }
   
   @Override
   public void focusLost(FocusEvent event) {
      owner.coverTitleFocusLost(event);
   }
}
