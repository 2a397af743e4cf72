/*
 * Action listener that passes each click event to the downloadInspections method of the panel it
 * holds, doing no other work itself.
 */
package com.obnolin.mobilehipplugin.cloud;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UploadButtonListener2 implements ActionListener {
    final CloudSyncPanel panel;
    UploadButtonListener2(CloudSyncPanel panel) {
        super();
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        panel.downloadInspections(evt);
    }

}
