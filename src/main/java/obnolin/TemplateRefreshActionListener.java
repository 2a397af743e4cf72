/*
 * Responds to any action by calling PhotoPage.clearAllPhotos with true, whatever the event's
 * source or command.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TemplateRefreshActionListener implements ActionListener {

    final TemplateInfo templateInfo;

    TemplateRefreshActionListener(TemplateInfo templateInfo) {
        this.templateInfo = templateInfo;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        PhotoPage.clearAllPhotos(true);
    }
}
