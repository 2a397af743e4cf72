package com.obnolin.mobilehipplugin.cloud;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * No-op action bound to Tab, Left and Right on the inspection table, replacing the table's default
 * handling of those keys.
 */
class TableKeyNavigationAction extends AbstractAction {

    final CloudInspectionPanel owner;

    TableKeyNavigationAction(CloudInspectionPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Consumes the key so it does not move between cells
    }
}
