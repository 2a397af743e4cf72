/*
 * Action listener that passes every action event straight to TemplatePanel.onDefaultCheckChanged
 * of the panel given at construction.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DefaultCheckListener implements ActionListener{
    
    final TemplatePanel templatePanel;
    
    DefaultCheckListener(TemplatePanel templatePanel) {
        this.templatePanel = templatePanel;
    }
    
    @Override
    public void actionPerformed(ActionEvent evt) {                                              
        templatePanel.onDefaultCheckChanged(evt);
    }
}
