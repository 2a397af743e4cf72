/*
 * Forwards each item event, selected or deselected, to the owning ReportOptionsPanel's
 * romanNumeralsChanged method.
 */
package obnolin;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class RomanNumeralsListener implements ItemListener {
   final ReportOptionsPanel owner;
   
   RomanNumeralsListener(ReportOptionsPanel x) {
      owner = x;
   }
   
   @Override
   public void itemStateChanged(ItemEvent event) {
      owner.romanNumeralsChanged(event);
   }
}
