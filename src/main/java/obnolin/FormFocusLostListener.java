/*
 * Passes each focus-lost event to the owning ReportOptionsPanel's summaryTitleFocusLost; other
 * focus events are ignored by FocusAdapter.
 */
package obnolin;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FormFocusLostListener extends FocusAdapter {
   final ReportOptionsPanel owner;
   
   FormFocusLostListener(ReportOptionsPanel x) {
      owner = x;
   }
   
   @Override
   public void focusLost(FocusEvent event) {
      owner.summaryTitleFocusLost(event);
   }
}
