/*
 * On each action event, stores the text of the model combo's selected item as the model of the
 * panel's ApplianceInfo; the combo needs a selection when it fires.
 */
package com.solberex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApplianceModelListener implements ActionListener {
    final ApplianceEntryPanel applianceEntryPanel;

    ApplianceModelListener(ApplianceEntryPanel applianceEntryPanel) {
        this.applianceEntryPanel = applianceEntryPanel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        applianceEntryPanel.applianceInfo.setModel(applianceEntryPanel.model.getSelectedItem().toString());
    }

}
