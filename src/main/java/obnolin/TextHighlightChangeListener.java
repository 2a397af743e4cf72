/*
 * Forwards each change event from the component it is registered on to the owning
 * ReportOptionsPanel's textHighlightChanged method, unchanged.
 */
package obnolin;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class TextHighlightChangeListener implements ChangeListener {
   final ReportOptionsPanel owner;
   
   TextHighlightChangeListener(ReportOptionsPanel x) {
      owner = x;
   }
   
   @Override
   public void stateChanged(ChangeEvent event) {
      owner.textHighlightChanged(event);
   }
}
