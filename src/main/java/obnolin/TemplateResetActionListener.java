/*
 * Responds to any action by calling PhotoPage.bulkImport, whatever the event's source or command.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TemplateResetActionListener implements ActionListener {

    final TemplateInfo templateInfo;

    TemplateResetActionListener(TemplateInfo templateInfo) {
        this.templateInfo = templateInfo;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        PhotoPage.bulkImport();
    }
}
