/*
 * Passes every item selected and deselected event, unchanged, to the report options panel's
 * alphabetItemsChanged.
 */
package obnolin;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class AlphabetItemsListener implements ItemListener {
   final ReportOptionsPanel owner;
   
   AlphabetItemsListener(ReportOptionsPanel x) {
      owner = x;
   }
   
   @Override
   public void itemStateChanged(ItemEvent event) {
      owner.alphabetItemsChanged(event);
   }
}
