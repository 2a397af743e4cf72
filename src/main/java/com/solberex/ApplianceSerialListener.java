/*
 * On each action event, copies the serial combo's selected item, as text, into the panel's
 * ApplianceInfo as its serial, replacing the earlier value; a selection must exist.
 */
package com.solberex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApplianceSerialListener implements ActionListener {
    final ApplianceEntryPanel applianceEntryPanel;

    ApplianceSerialListener(ApplianceEntryPanel applianceEntryPanel) {
        this.applianceEntryPanel = applianceEntryPanel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        applianceEntryPanel.applianceInfo.setSerial(applianceEntryPanel.serial.getSelectedItem().toString());
    }

}
