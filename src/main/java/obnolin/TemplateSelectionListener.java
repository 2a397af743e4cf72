/*
 * List selection listener that forwards every selection event to TemplatePanel.onTemplateSelected,
 * including the interim ones fired while the selection is still adjusting; that method filters
 * them out.
 */
package obnolin;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class TemplateSelectionListener implements ListSelectionListener{
    
        final TemplatePanel templatePanel;
        
        TemplateSelectionListener(TemplatePanel templatePanel) {
            this.templatePanel = templatePanel;
        }
        
        @Override
        public void valueChanged(ListSelectionEvent evt) {                                        
            templatePanel.onTemplateSelected(evt);
        }
}
