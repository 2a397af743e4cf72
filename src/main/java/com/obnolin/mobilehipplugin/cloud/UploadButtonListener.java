/*
 * Forwards each Upload Template click, with its event, to the owning panel's uploadTemplate.
 */
package com.obnolin.mobilehipplugin.cloud;

class UploadButtonListener implements java.awt.event.ActionListener {

    final CloudSyncPanel panel;

    UploadButtonListener(CloudSyncPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(java.awt.event.ActionEvent evt) {
        panel.uploadTemplate(evt);
    }
}
