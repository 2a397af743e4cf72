/*
 * Forwards Refresh button clicks to the owning panel's onRefreshClicked, which clears the table
 * and reloads the inspection list from the server.
 */
package com.obnolin.mobilehipplugin.cloud;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshButtonListener implements ActionListener {

    final CloudInspectionPanel owner;

    RefreshButtonListener(CloudInspectionPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.onRefreshClicked(e);
    }
}
