/*
 * Forwards Delete button clicks to the owning panel's onDeleteClicked, which gathers the checked
 * rows and asks for confirmation.
 */
package com.obnolin.mobilehipplugin.cloud;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DeleteButtonListener implements ActionListener {

    final CloudInspectionPanel owner;

    DeleteButtonListener(CloudInspectionPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.onDeleteClicked(e);
    }
}
