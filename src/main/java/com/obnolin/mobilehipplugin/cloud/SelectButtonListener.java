/*
 * Action listener that passes each click event unchanged to the viewTemplates method of the panel
 * it was built with.
 */
package com.obnolin.mobilehipplugin.cloud;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectButtonListener implements ActionListener {
    final CloudSyncPanel panel;
    SelectButtonListener(CloudSyncPanel panel) {
        super();
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        panel.viewTemplates(evt);
    }

}
