/*
 * On each action event, stores the text of the applianceArea combo's selected item as the
 * appliance type of the panel's ApplianceInfo, replacing the earlier value.
 */
package com.solberex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApplianceTypeListener implements ActionListener {
    final ApplianceEntryPanel applianceEntryPanel;

    ApplianceTypeListener(ApplianceEntryPanel applianceEntryPanel) {
        this.applianceEntryPanel = applianceEntryPanel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        applianceEntryPanel.applianceInfo.setApplianceType(applianceEntryPanel.applianceArea.getSelectedItem().toString());
    }

}
